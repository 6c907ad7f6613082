/*
 * Binds the seven widgets of a downloaded live-class row to the fields of
 * CacheLiveDownloadedAdapter.RecyclerHolder, and clears them again. The constructor looks up each
 * view by resource id inside the row view with Butter Knife's Utils.findRequiredViewAsType. That
 * call throws if a view is missing or has another type, and the quoted field name goes into its
 * message. unbind nulls each field once, and a second call throws IllegalStateException.
 */
package com.draremex.yijian.cache.adapter;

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

public class CacheLiveDownloadedAdapter$RecyclerHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
     */
    private CacheLiveDownloadedAdapter.RecyclerHolder target;

    @UiThread
    public CacheLiveDownloadedAdapter$RecyclerHolder_ViewBinding(CacheLiveDownloadedAdapter.RecyclerHolder target,
            View source) {
        this.target = target;

        // Each class argument must match the element type in the row layout, or the lookup fails
        // at bind time.
        target.ll_click_area = Utils.findRequiredViewAsType(source, R.id.ll_click_area, "field 'll_click_area'", LinearLayout.class);
        target.rl_check_box = Utils.findRequiredViewAsType(source, R.id.rl_check_box, "field 'rl_check_box'", RelativeLayout.class);
        target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
        target.iv_flag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'iv_flag'", ImageView.class);
        target.tv_video_name = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tv_video_name'", TextView.class);
        target.ll_download_info = Utils.findRequiredViewAsType(source, R.id.ll_download_info, "field 'll_download_info'", LinearLayout.class);
        target.tv_video_size = Utils.findRequiredViewAsType(source, R.id.tv_video_size, "field 'tv_video_size'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CacheLiveDownloadedAdapter.RecyclerHolder target = this.target;
        // Guards against double unbind, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_click_area = null;
        target.rl_check_box = null;
        target.iv_check = null;
        target.iv_flag = null;
        target.tv_video_name = null;
        target.ll_download_info = null;
        target.tv_video_size = null;
    }
}
