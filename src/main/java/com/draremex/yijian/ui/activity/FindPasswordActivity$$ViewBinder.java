package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = (ImageView) finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.iv_username_delete, "field 'ivUsernameDelete' and method 'ivUsernameDelete'");
    target.ivUsernameDelete = (ImageView) finder.castView(view, R.id.iv_username_delete, "field 'ivUsernameDelete'");
    // A debouncing listener makes a burst of near-simultaneous taps run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ivUsernameDelete(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = (EditText) finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetCode' and method 'btn_getcode'");
    target.btnGetCode = (Button) finder.castView(view, R.id.btn_getcode, "field 'btnGetCode'");
    // Same debouncing for get-code. The handler also disables the button itself while the request
    // is in flight.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.btn_getcode(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
  }

  /**
   * Clears every bound field after unbinding. A field added in bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.ivUsernameDelete = null;
    target.etUsername = null;
    target.btnGetCode = null;
    target.tvTopTitle = null;
  }
}
