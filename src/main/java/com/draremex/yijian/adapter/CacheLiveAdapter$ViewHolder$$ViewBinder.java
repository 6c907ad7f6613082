package com.draremex.yijian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

/**
 * Binds each ViewHolder field to its view by id; the field names here must match those in
 * ViewHolder.
 */
public class CacheLiveAdapter$ViewHolder$$ViewBinder<T extends CacheLiveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, so every bound id
    // must exist there.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pb_progress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.tv_download_count_info, "field 'tvDownloadCountInfo'");
    target.tvDownloadCountInfo = finder.castView(view, R.id.tv_download_count_info, "field 'tvDownloadCountInfo'");
    view = finder.findRequiredView(source, R.id.tv_download_size, "field 'tvDownloadSize'");
    target.tvDownloadSize = finder.castView(view, R.id.tv_download_size, "field 'tvDownloadSize'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.iv_icon_next, "field 'ivIconNext'");
    target.ivIconNext = finder.castView(view, R.id.iv_icon_next, "field 'ivIconNext'");
    view = finder.findRequiredView(source, R.id.tv_current_size, "field 'currentSize'");
    target.currentSize = finder.castView(view, R.id.tv_current_size, "field 'currentSize'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'sumSize'");
    target.sumSize = finder.castView(view, R.id.tv_size, "field 'sumSize'");
  }

  /**
   * Clears every bound field so the holder no longer holds its views.
   */
  @Override public void unbind(T target) {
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
