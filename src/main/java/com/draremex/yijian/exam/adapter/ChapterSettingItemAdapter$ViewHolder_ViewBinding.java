/*
 * Wires the three views of a chapter setting row into ChapterSettingItemAdapter.ViewHolder: the
 * constructor finds each view by id in the inflated row and stores it in the holder, and unbind
 * clears those fields again.
 */
package com.draremex.yijian.exam.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ChapterSettingItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChapterSettingItemAdapter.ViewHolder target;

  @UiThread
  public ChapterSettingItemAdapter$ViewHolder_ViewBinding(ChapterSettingItemAdapter.ViewHolder target,
      View source) {
    this.target = target;
    // findRequiredViewAsType fails with the quoted field name if the row has no such id or the
    // view has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.llChapterItem = Utils.findRequiredViewAsType(source, R.id.ll_chapter_item, "field 'llChapterItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterSettingItemAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivSelect = null;
    target.llChapterItem = null;
  }
}
