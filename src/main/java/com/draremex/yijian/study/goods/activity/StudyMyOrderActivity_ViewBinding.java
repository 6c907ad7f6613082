/*
 * Binds StudyMyOrderActivity's four annotated view fields by id and clears them again in unbind.
 * Each instance serves one activity and can be unbound only once.
 */
package com.draremex.yijian.study.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.DefaultCommonView;

public class StudyMyOrderActivity_ViewBinding implements Unbinder {
    private StudyMyOrderActivity target;

    @UiThread
    public StudyMyOrderActivity_ViewBinding(StudyMyOrderActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyMyOrderActivity_ViewBinding(StudyMyOrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class, and
        // names the quoted field in that error.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", RecyclerView.class);
        target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
        target.default_common_view = Utils.findRequiredViewAsType(source, R.id.default_common_view, "field 'default_common_view'", DefaultCommonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyMyOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so a second unbind hits the exception above.
        this.target = null;

        target.backIv = null;
        target.listView = null;
        target.llNoOrder = null;
        target.default_common_view = null;
    }
}
