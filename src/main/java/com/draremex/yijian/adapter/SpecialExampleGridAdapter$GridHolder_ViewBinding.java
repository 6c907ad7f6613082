/*
 * Fills the nine view fields of a SpecialExampleGridAdapter.GridHolder from one grid cell view and
 * clears them in unbind. The binding keeps the holder only from construction until the single
 * allowed unbind.
 */
package com.draremex.yijian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class SpecialExampleGridAdapter$GridHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and unbind. unbind relies on its null value to reject a
   * second call.
   */
  private SpecialExampleGridAdapter.GridHolder target;

  @UiThread
  public SpecialExampleGridAdapter$GridHolder_ViewBinding(SpecialExampleGridAdapter.GridHolder target, View source) {
    this.target = target;

    // findRequiredView fails when an ID is absent from the view, so every ID below must exist in
    // the inflated layout.
    target.iv_top_white = Utils.findRequiredViewAsType(source, R.id.iv_top_white, "field 'iv_top_white'", ImageView.class);
    target.iv_bottom_white = Utils.findRequiredViewAsType(source, R.id.iv_bottom_white, "field 'iv_bottom_white'", ImageView.class);
    // Each lookup also casts the view to the given class. If the layout's rb_score were not a
    // RatingBar, binding would fail here with the field name from the string argument in the
    // message.
    target.rb_score = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rb_score'", RatingBar.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_bg_mask = Utils.findRequiredViewAsType(source, R.id.iv_bg_mask, "field 'iv_bg_mask'", ImageView.class);
    target.iv_center_icon = Utils.findRequiredViewAsType(source, R.id.iv_center_icon, "field 'iv_center_icon'", ImageView.class);
    target.tv_center_text = Utils.findRequiredViewAsType(source, R.id.tv_center_text, "field 'tv_center_text'", TextView.class);
    target.tv_lesson_name = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tv_lesson_name'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialExampleGridAdapter.GridHolder target = this.target;
    // Clearing this.target first means a repeated unbind throws. The field nulling below then
    // drops every view reference the holder had.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top_white = null;
    target.iv_bottom_white = null;
    target.rb_score = null;
    target.iv_bg = null;
    target.iv_bg_mask = null;
    target.iv_center_icon = null;
    target.tv_center_text = null;
    target.tv_lesson_name = null;
    target.tv_teacher_name = null;
  }
}
