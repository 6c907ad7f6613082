/*
 * Binds the five views of AskQuestionActivity by id into its fields and sets them back to null on
 * unbind; the activity's text watcher checks for that null state.
 */
package com.draremex.yijian.exam.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class AskQuestionActivity_ViewBinding implements Unbinder {
  private AskQuestionActivity target;

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view is of
    // another type.
    target.iv_left_button = Utils.findRequiredViewAsType(source, R.id.iv_left_button, "field 'iv_left_button'", ImageView.class);
    target.tv_commit_question = Utils.findRequiredViewAsType(source, R.id.tv_commit_question, "field 'tv_commit_question'", TextView.class);
    target.tv_cannot_ask_question_hint = Utils.findRequiredViewAsType(source, R.id.tv_cannot_ask_question_hint, "field 'tv_cannot_ask_question_hint'", TextView.class);
    target.et_discribe_question = Utils.findRequiredViewAsType(source, R.id.et_discribe_question, "field 'et_discribe_question'", EditText.class);
    target.tv_char_count = Utils.findRequiredViewAsType(source, R.id.tv_char_count, "field 'tv_char_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_left_button = null;
    target.tv_commit_question = null;
    target.tv_cannot_ask_question_hint = null;
    target.et_discribe_question = null;
    target.tv_char_count = null;
  }
}
