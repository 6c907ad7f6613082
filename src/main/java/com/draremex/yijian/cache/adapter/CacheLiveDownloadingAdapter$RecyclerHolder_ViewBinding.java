/*
 * Binds the thirteen widgets of an in-progress download row to the fields of
 * CacheLiveDownloadingAdapter.RecyclerHolder, and clears them again. Each constructor lookup finds
 * a view by resource id in the row view and casts it to the given class with Butter Knife's
 * Utils.findRequiredViewAsType. That call throws when the view is absent or of another type, and
 * it names the field in its message. The unbind method must run at most once; it nulls every field
 * and throws on a second call.
 */
package com.draremex.yijian.cache.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class CacheLiveDownloadingAdapter$RecyclerHolder_ViewBinding implements Unbinder {
    /**
     * Holder receiving the views; nulled by unbind as the marker that bindings are gone.
     */
    private CacheLiveDownloadingAdapter.RecyclerHolder target;

    @UiThread
    public CacheLiveDownloadingAdapter$RecyclerHolder_ViewBinding(CacheLiveDownloadingAdapter.RecyclerHolder target,
            View source) {
        this.target = target;

        target.rl_check_box = Utils.findRequiredViewAsType(source, R.id.rl_check_box, "field 'rl_check_box'", RelativeLayout.class);
        target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
        target.iv_flag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'iv_flag'", ImageView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
        // Looked up as a LinearLayout, so the layout element with this id must be a LinearLayout
        // for binding to succeed.
        target.rl_download_status_box = Utils.findRequiredViewAsType(source, R.id.rl_download_status_box, "field 'rl_download_status_box'", LinearLayout.class);
        target.tv_video_size = Utils.findRequiredViewAsType(source, R.id.tv_video_size, "field 'tv_video_size'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        // Typed as ProgressBar because the adapter sets its max and progress on each bind.
        target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ProgressBar.class);
        target.tv_study_progress = Utils.findRequiredViewAsType(source, R.id.tv_study_progress, "field 'tv_study_progress'", TextView.class);
        target.rl_controller_box = Utils.findRequiredViewAsType(source, R.id.rl_controller_box, "field 'rl_controller_box'", RelativeLayout.class);
        target.iv_controller = Utils.findRequiredViewAsType(source, R.id.iv_controller, "field 'iv_controller'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CacheLiveDownloadingAdapter.RecyclerHolder target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_check_box = null;
        target.iv_check = null;
        target.iv_flag = null;
        target.ll_content = null;
        target.tv_name = null;
        target.tv_size = null;
        target.rl_download_status_box = null;
        target.tv_video_size = null;
        target.tv_status = null;
        target.pb_progress = null;
        target.tv_study_progress = null;
        target.rl_controller_box = null;
        target.iv_controller = null;
    }
}
