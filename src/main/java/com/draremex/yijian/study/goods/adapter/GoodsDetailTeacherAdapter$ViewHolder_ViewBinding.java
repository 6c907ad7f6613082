/*
 * Wires the three views of a teacher row into the ViewHolder's fields and clears them again. The
 * constructor looks up each id in the source view and throws if the view is missing or has another
 * type. unbind nulls the fields and may run only once per binding.
 */
package com.draremex.yijian.study.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class GoodsDetailTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailTeacherAdapter.ViewHolder target;

  @UiThread
  public GoodsDetailTeacherAdapter$ViewHolder_ViewBinding(GoodsDetailTeacherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.civ_teacher_img = Utils.findRequiredViewAsType(source, R.id.civ_teacher_img, "field 'civ_teacher_img'", ImageView.class);
    target.tv_teacher_info = Utils.findRequiredViewAsType(source, R.id.tv_teacher_info, "field 'tv_teacher_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailTeacherAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_teacher_name = null;
    target.civ_teacher_img = null;
    target.tv_teacher_info = null;
  }
}
