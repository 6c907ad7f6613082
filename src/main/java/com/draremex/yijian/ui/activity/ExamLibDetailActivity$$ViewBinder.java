/*
 * Connects the view fields of ExamLibDetailActivity to its inflated layout and later releases
 * them. bind asks the ButterKnife Finder for each view by resource ID inside source, casts it to
 * the type of the matching field and assigns it. The quoted field name is passed along so that a
 * missing view can be reported by name. unbind sets the same sixteen fields to null, so any field
 * added to or removed from one method needs the same change in the other.
 */
package com.draremex.yijian.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class ExamLibDetailActivity$$ViewBinder<T extends ExamLibDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails instead of returning null, so every ID listed here must exist in the
     * layout the activity inflates. castView then converts the found View to the field's declared
     * type (ViewPager, ImageView, TextView, LinearLayout, RelativeLayout or Button).
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_exam, "field 'vpExam'");
        target.vpExam = finder.castView(view, R.id.vp_exam, "field 'vpExam'");
        view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
        target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_right_button, "field 'moreIv'");
        target.moreIv = finder.castView(view, R.id.iv_right_button, "field 'moreIv'");
        view = finder.findRequiredView(source, R.id.iv_center_button, "field 'ivCenterButton'");
        target.ivCenterButton = finder.castView(view, R.id.iv_center_button, "field 'ivCenterButton'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.rl_content_root_box, "field 'rlContentRootBox'");
        target.rlContentRootBox = finder.castView(view, R.id.rl_content_root_box, "field 'rlContentRootBox'");
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
        target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
        // dialogView, llNoNetWork and rlContentRootBox are the three panels the activity switches
        // between while questions load, so all three must be present in the layout.
        view = finder.findRequiredView(source, R.id.dialog_view, "field 'dialogView'");
        target.dialogView = finder.castView(view, R.id.dialog_view, "field 'dialogView'");
        view = finder.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetWork'");
        target.llNoNetWork = finder.castView(view, R.id.ll_no_network, "field 'llNoNetWork'");
        view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
        target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
        view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
        target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
        view = finder.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'");
        target.btnLoadToo = finder.castView(view, R.id.btn_load_too, "field 'btnLoadToo'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection'");
        target.ivCollection = finder.castView(view, R.id.iv_collection, "field 'ivCollection'");
        view = finder.findRequiredView(source, R.id.iv_error_delete, "field 'ivErrorDelete'");
        target.ivErrorDelete = finder.castView(view, R.id.iv_error_delete, "field 'ivErrorDelete'");
    }

    /**
     * Clears the references in the same order bind set them. After this call the fields are null,
     * so code that touches them must run only while the activity is bound.
     */
    @Override public void unbind(T target) {
        target.vpExam = null;
        target.backIv = null;
        target.tvTitle = null;
        target.moreIv = null;
        target.ivCenterButton = null;
        target.llContent = null;
        target.rlContentRootBox = null;
        target.navigationBar = null;
        target.dialogView = null;
        target.llNoNetWork = null;
        target.ivLoading = null;
        target.tvLoading = null;
        target.btnLoadToo = null;
        target.tvTime = null;
        target.ivCollection = null;
        target.ivErrorDelete = null;
    }
}
