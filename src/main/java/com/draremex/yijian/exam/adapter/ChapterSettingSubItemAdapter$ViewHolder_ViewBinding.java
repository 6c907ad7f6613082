/*
 * Binds the three views of a sub-item row into ChapterSettingSubItemAdapter.ViewHolder by id when
 * constructed and nulls them again in unbind.
 */
package com.draremex.yijian.exam.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ChapterSettingSubItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChapterSettingSubItemAdapter.ViewHolder target;

  @UiThread
  public ChapterSettingSubItemAdapter$ViewHolder_ViewBinding(
      ChapterSettingSubItemAdapter.ViewHolder target, View source) {
    this.target = target;
    // Each lookup fails with the named field if the row layout lacks that id or holds another view
    // type there.
    target.tvChapterSubName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_sub_name, "field 'tvChapterSubName'", TextView.class);
    target.ivChapterSub = Utils.findRequiredViewAsType(source, R.id.iv_chapter_sub, "field 'ivChapterSub'", ImageView.class);
    target.rlSub = Utils.findRequiredViewAsType(source, R.id.rl_sub, "field 'rlSub'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterSettingSubItemAdapter.ViewHolder target = this.target;
    // unbind may run once per binding; after target has been cleared, a further call throws
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChapterSubName = null;
    target.ivChapterSub = null;
    target.rlSub = null;
  }
}
