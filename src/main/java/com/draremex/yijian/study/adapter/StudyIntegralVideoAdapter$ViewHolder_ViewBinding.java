/*
 * Looks up each view of a StudyIntegralVideoAdapter.ViewHolder by id in the row view, casts it,
 * stores it in the holder's matching field, and clears those fields again on unbind.
 */
package com.draremex.yijian.study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class StudyIntegralVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudyIntegralVideoAdapter.ViewHolder target;

  @UiThread
  public StudyIntegralVideoAdapter$ViewHolder_ViewBinding(StudyIntegralVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, and
    // the quoted field name appears in that error.
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.id_case_type, "field 'iv_type'", ImageView.class);
    target.case_name = Utils.findRequiredViewAsType(source, R.id.id_case_name, "field 'case_name'", TextView.class);
    target.case_tomato_size = Utils.findRequiredViewAsType(source, R.id.id_tomato_need, "field 'case_tomato_size'", TextView.class);
    target.case_title = Utils.findRequiredViewAsType(source, R.id.id_case_title, "field 'case_title'", TextView.class);
    target.case_content = Utils.findRequiredViewAsType(source, R.id.id_case_content, "field 'case_content'", TextView.class);
    target.case_speak = Utils.findRequiredViewAsType(source, R.id.id_case_speak, "field 'case_speak'", TextView.class);
    target.case_time = Utils.findRequiredViewAsType(source, R.id.id_case_time, "field 'case_time'", TextView.class);
    target.iv_tomato = Utils.findRequiredViewAsType(source, R.id.id_exchange_tomato, "field 'iv_tomato'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyIntegralVideoAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.iv_type = null;
    target.case_name = null;
    target.case_tomato_size = null;
    target.case_title = null;
    target.case_content = null;
    target.case_speak = null;
    target.case_time = null;
    target.iv_tomato = null;
  }
}
