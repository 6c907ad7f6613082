/*
 * Fills ItemOptionViewForLib's four bound fields by id from a source view and clears them again on
 * unbind. ButterKnife.bind(this, view) in init looks this class up by name and calls the
 * two-argument constructor with the inflated layout as source.
 */
package com.draremex.yijian.exam.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.view.TextViewForImg.TiikuDataView;

public class ItemOptionViewForLib_ViewBinding implements Unbinder {
  private ItemOptionViewForLib target;

  @UiThread
  public ItemOptionViewForLib_ViewBinding(ItemOptionViewForLib target) {
    // The target is used as its own source, so the ids must lie among its descendants.
    this(target, target);
  }

  @UiThread
  public ItemOptionViewForLib_ViewBinding(ItemOptionViewForLib target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.tvOptionIcon = Utils.findRequiredViewAsType(source, R.id.tv_option_icon, "field 'tvOptionIcon'", TextView.class);
    target.tvOptionContent = Utils.findRequiredViewAsType(source, R.id.tv_option_content, "field 'tvOptionContent'", TiikuDataView.class);
    target.llOptionItemBg = Utils.findRequiredViewAsType(source, R.id.ll_option_item_bg, "field 'llOptionItemBg'", RelativeLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemOptionViewForLib target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target's methods that use these fields would hit null references.
    target.tvOptionIcon = null;
    target.tvOptionContent = null;
    target.llOptionItemBg = null;
    target.ivRight = null;
  }
}
