/*
 * Generated ButterKnife binder that fills the four widget fields of an ItemOptionViewForLib from a
 * view tree and clears them again. bind looks up each id as a required view and casts it to the
 * field's type, and unbind nulls the same four fields.
 */
package com.draremex.yijian.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.view.TextViewForImg.TiikuDataView;

public class ItemOptionViewForLib$$ViewBinder<T extends com.draremex.yijian.ui.view.ItemOptionViewForLib> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a missing id is reported at bind time with the quoted field name
    // rather than leaving a null field behind.
    View view;
    view = finder.findRequiredView(source, R.id.tv_option_icon, "field 'tvOptionIcon'");
    target.tvOptionIcon = (TextView) finder.castView(view, R.id.tv_option_icon, "field 'tvOptionIcon'");
    view = finder.findRequiredView(source, R.id.tv_option_content, "field 'tvOptionContent'");
    target.tvOptionContent = (TiikuDataView) finder.castView(view, R.id.tv_option_content, "field 'tvOptionContent'");
    view = finder.findRequiredView(source, R.id.ll_option_item_bg, "field 'llOptionItemBg'");
    target.llOptionItemBg = (RelativeLayout) finder.castView(view, R.id.ll_option_item_bg, "field 'llOptionItemBg'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
  }

  @Override
  public void unbind(T target) {
    target.tvOptionIcon = null;
    target.tvOptionContent = null;
    target.llOptionItemBg = null;
    target.ivRight = null;
  }
}
