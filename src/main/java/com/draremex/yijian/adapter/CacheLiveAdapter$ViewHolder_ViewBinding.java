/*
 * Fills the ten view fields of a CacheLiveAdapter.ViewHolder from one inflated item view and keeps
 * a reference to the holder until unbind. The constructor must run first, and unbind can run only
 * once. After it runs, every field it set is null again.
 */
package com.draremex.yijian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

/**
 * Binds each ViewHolder field to its view by id; the field names here must match those in
 * ViewHolder.
 */
public class CacheLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. Its null value is also what makes a repeated unbind throw
   * IllegalStateException.
   */
  private CacheLiveAdapter.ViewHolder target;

  @UiThread
  public CacheLiveAdapter$ViewHolder_ViewBinding(CacheLiveAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView fails when the id is missing from the inflated layout, so every bound id
    // must exist there.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvDownloadCountInfo = Utils.findRequiredViewAsType(source, R.id.tv_download_count_info, "field 'tvDownloadCountInfo'", TextView.class);
    target.tvDownloadSize = Utils.findRequiredViewAsType(source, R.id.tv_download_size, "field 'tvDownloadSize'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.ivIconNext = Utils.findRequiredViewAsType(source, R.id.iv_icon_next, "field 'ivIconNext'", ImageView.class);
    // Two field names differ from their ids: currentSize takes tv_current_size and sumSize takes
    // tv_size. When renaming a layout view, follow the id, not the field. The string argument only
    // names the field in the error that findRequiredViewAsType raises when the view is missing or
    // has the wrong type.
    target.currentSize = Utils.findRequiredViewAsType(source, R.id.tv_current_size, "field 'currentSize'", TextView.class);
    target.sumSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'sumSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheLiveAdapter.ViewHolder target = this.target;
    // The holder is taken into a local and this.target is cleared before the fields are nulled, so
    // a second call throws instead of touching an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvCount = null;
    target.pbProgress = null;
    target.tvDownloadCountInfo = null;
    target.tvDownloadSize = null;
    target.tvProgress = null;
    target.ivIconNext = null;
    target.currentSize = null;
    target.sumSize = null;
  }
}
