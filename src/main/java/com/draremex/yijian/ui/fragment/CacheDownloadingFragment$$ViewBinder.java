package com.draremex.yijian.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class CacheDownloadingFragment$$ViewBinder<T extends CacheDownloadingFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recycler_view = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view,
                "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
        target.rl_error = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_error,
                "field 'rl_error'"), R.id.rl_error, "field 'rl_error'");
        target.iv_error = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_error,
                "field 'iv_error'"), R.id.iv_error, "field 'iv_error'");
        target.tv_error = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error,
                "field 'tv_error'"), R.id.tv_error, "field 'tv_error'");
    }

    @Override
    public void unbind(T target) {
        target.recycler_view = null;
        target.rl_error = null;
        target.iv_error = null;
        target.tv_error = null;
    }
}
