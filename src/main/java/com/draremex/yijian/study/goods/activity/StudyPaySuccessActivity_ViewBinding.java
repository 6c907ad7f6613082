/*
 * Binds the seven annotated view fields of StudyPaySuccessActivity by id and nulls them again in
 * unbind, which may run only once per instance.
 */
package com.draremex.yijian.study.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class StudyPaySuccessActivity_ViewBinding implements Unbinder {
    private StudyPaySuccessActivity target;

    @UiThread
    public StudyPaySuccessActivity_ViewBinding(StudyPaySuccessActivity target) {
        // The decor view serves as the search root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyPaySuccessActivity_ViewBinding(StudyPaySuccessActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class throws here with the quoted field name in the
        // message, so the layout must contain all seven ids.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rl_top_left_click_area = Utils.findRequiredViewAsType(source, R.id.rl_top_left_click_area, "field 'rl_top_left_click_area'", RelativeLayout.class);
        target.iv_left_button = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
        target.tv_payed = Utils.findRequiredViewAsType(source, R.id.tv_payed, "field 'tv_payed'", TextView.class);
        target.ll_has_address = Utils.findRequiredViewAsType(source, R.id.ll_has_address, "field 'll_has_address'", LinearLayout.class);
        target.tv_go_home = Utils.findRequiredViewAsType(source, R.id.tv_go_home, "field 'tv_go_home'", TextView.class);
        target.tv_go_order_list = Utils.findRequiredViewAsType(source, R.id.tv_go_order_list, "field 'tv_go_order_list'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyPaySuccessActivity target = this.target;
        // Guards against a second unbind, since the target has been dropped by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the bound view fields are cleared; mPresenter and other activity state are left
        // untouched.
        target.tv_title = null;
        target.rl_top_left_click_area = null;
        target.iv_left_button = null;
        target.tv_payed = null;
        target.ll_has_address = null;
        target.tv_go_home = null;
        target.tv_go_order_list = null;
    }
}
