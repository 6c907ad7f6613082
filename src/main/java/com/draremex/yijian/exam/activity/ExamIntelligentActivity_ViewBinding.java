/*
 * Binds the single back-button field of the intelligent-exam screen, looking it up in the window's
 * decor view or in a given root, and clears it on unbind, which may run only once.
 */
package com.draremex.yijian.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ExamIntelligentActivity_ViewBinding implements Unbinder {
  private ExamIntelligentActivity target;

  @UiThread
  public ExamIntelligentActivity_ViewBinding(ExamIntelligentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamIntelligentActivity_ViewBinding(ExamIntelligentActivity target, View source) {
    this.target = target;

    // Throws, with the quoted field name in the message, if iv_left_button is missing or is not an
    // ImageView.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamIntelligentActivity target = this.target;
    // A repeated unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
  }
}
