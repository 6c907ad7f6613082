/*
 * Links nine fields of MyRewardActivity to views of its layout and releases them on unbind. The
 * constructor writes each found view into the activity. unbind clears the stored target first and
 * then the same nine fields, so binding and unbinding each run once per instance.
 */
package com.draremex.yijian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class MyRewardActivity_ViewBinding implements Unbinder {
    private MyRewardActivity target;

    @UiThread
    public MyRewardActivity_ViewBinding(MyRewardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyRewardActivity_ViewBinding(final MyRewardActivity target, View source) {
        this.target = target;

        View view;
        // closeIv is bound from the shared left title-button id, so the reward layout must contain
        // that id with an ImageView behind it.
        view = Utils.findRequiredView(source, R.id.iv_left_button, "field 'closeIv'");
        target.closeIv = Utils.castView(view, R.id.iv_left_button, "field 'closeIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lv_reward, "field 'lvReward'");
        // lvReward must be a framework ListView, so any other view type under lv_reward fails the
        // cast at bind time.
        target.lvReward = Utils.castView(view, R.id.lv_reward, "field 'lvReward'", ListView.class);
        view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetWork'");
        target.llNoNetWork = Utils.castView(view, R.id.ll_no_network, "field 'llNoNetWork'", LinearLayout.class);
        // The no-network panel, the loading dialog, the retry button and the empty panel are all
        // required lookups, so each must exist in the layout even if the screen starts with it
        // hidden.
        view = Utils.findRequiredView(source, R.id.dialog_view, "field 'dialogView'");
        target.dialogView = Utils.castView(view, R.id.dialog_view, "field 'dialogView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_network_error, "field 'tvNetWorkError'");
        target.tvNetWorkError = Utils.castView(view, R.id.tv_network_error, "field 'tvNetWorkError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'");
        target.btnLoadToo = Utils.castView(view, R.id.btn_load_too, "field 'btnLoadToo'", Button.class);
        view = Utils.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
        target.ivLoading = Utils.castView(view, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
        target.tvLoading = Utils.castView(view, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_no_reward, "field 'llNoReward'");
        target.llNoReward = Utils.castView(view, R.id.ll_no_reward, "field 'llNoReward'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRewardActivity target = this.target;
        // Throws on a repeated unbind, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeIv = null;
        target.lvReward = null;
        target.llNoNetWork = null;
        target.dialogView = null;
        target.tvNetWorkError = null;
        target.btnLoadToo = null;
        target.ivLoading = null;
        target.tvLoading = null;
        target.llNoReward = null;
    }
}
