package com.draremex.yijian.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * Binds the back arrow and both item images by id; unbind nulls them. findRequiredView throws if
 * an id is missing from activity_select_item.
 */
public class SelectItemActivity$$ViewBinder<T extends SelectItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.iv_left_button, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.iv_yijian, "field 'ivYijian'");
    target.ivYijian = finder.castView(view, R.id.iv_yijian, "field 'ivYijian'");
    view = finder.findRequiredView(source, R.id.iv_erjian, "field 'ivErjian'");
    target.ivErjian = finder.castView(view, R.id.iv_erjian, "field 'ivErjian'");
  }

  @Override public void unbind(T target) {
    target.backIv = null;
    target.ivYijian = null;
    target.ivErjian = null;
  }
}
