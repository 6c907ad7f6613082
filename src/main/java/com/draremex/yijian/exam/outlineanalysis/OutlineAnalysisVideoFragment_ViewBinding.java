/*
 * Wires the fragment to its layout. The constructor looks up each required view by id, casts it
 * into the fragment's fields and routes clicks on the play button and the whole-video link through
 * debounced listeners to onViewClicked. unbind reverses this and may run only once per binding.
 */
package com.draremex.yijian.exam.outlineanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class OutlineAnalysisVideoFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as released.
     */
    private OutlineAnalysisVideoFragment target;

    /**
     * The whole-video link, kept so unbind can detach its click listener.
     */
    private View view2131232000;
    /**
     * The play button, kept for the same reason; the fragment has no field for it.
     */
    private View view2131231143;

    @UiThread
    public OutlineAnalysisVideoFragment_ViewBinding(final OutlineAnalysisVideoFragment target, View source) {
        this.target = target;

        View view;
        // A view that is absent or of another type makes the lookup throw, so the layout and the
        // fields must match.
        target.mTvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'mTvVideoName'", TextView.class);
        target.mTvVideoStartTime = Utils.findRequiredViewAsType(source, R.id.tv_video_start_time, "field 'mTvVideoStartTime'", TextView.class);
        target.mTvVideoEndTime = Utils.findRequiredViewAsType(source, R.id.tv_video_end_time, "field 'mTvVideoEndTime'", TextView.class);
        target.mTvVideoTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_video_total_time, "field 'mTvVideoTotalTime'", TextView.class);
        // The whole-video link is both a field and a click target, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.tv_show_whole_video, "field 'mTvShowWholeVideo' and method 'onViewClicked'");
        target.mTvShowWholeVideo = Utils.castView(view, R.id.tv_show_whole_video, "field 'mTvShowWholeVideo'", TextView.class);
        view2131232000 = view;
        // The debouncing listener drops a click that arrives while the previous one is still
        // pending, so a quick double tap posts one event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_outline_analysis_video_play, "method 'onViewClicked'");
        view2131231143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OutlineAnalysisVideoFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVideoName = null;
        target.mTvVideoStartTime = null;
        target.mTvVideoEndTime = null;
        target.mTvVideoTotalTime = null;
        target.mTvShowWholeVideo = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        view2131232000.setOnClickListener(null);
        view2131232000 = null;
        view2131231143.setOnClickListener(null);
        view2131231143 = null;
    }
}
