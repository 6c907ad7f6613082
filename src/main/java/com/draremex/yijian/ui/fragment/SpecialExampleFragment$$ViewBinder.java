package com.draremex.yijian.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.yalantis.phoenix.PullToRefreshView;

/**
 * Binds each annotated view of SpecialExampleFragment by its layout ID. The fields need at least
 * package access, because this class assigns them directly.
 */
public class SpecialExampleFragment$$ViewBinder<T extends SpecialExampleFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails the binding when the ID is absent from the inflated layout, so
        // every field is set before afterCreate runs.
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.gv = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gv, "field 'gv'"), R.id.gv, "field 'gv'");
        target.rl_loading = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'"), R.id.rl_loading, "field 'rl_loading'");
        target.iv_loading = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'"), R.id.iv_loading, "field 'iv_loading'");
        target.rl_error = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_error, "field 'rl_error'"), R.id.rl_error, "field 'rl_error'");
        target.tv_error = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'"), R.id.tv_error, "field 'tv_error'");
        target.rl_network_error = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_network_error, "field 'rl_network_error'"), R.id.rl_network_error, "field 'rl_network_error'");
        target.ptr_frame = (PullToRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.ptr_frame, "field 'ptr_frame'"), R.id.ptr_frame, "field 'ptr_frame'");
        target.btnLoadToo = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_load_too, "field 'btnLoadToo'"), R.id.btn_load_too, "field 'btnLoadToo'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound view, so the fragment keeps no references to views after unbinding.
        target.tv_title = null;
        target.gv = null;
        target.rl_loading = null;
        target.iv_loading = null;
        target.rl_error = null;
        target.tv_error = null;
        target.rl_network_error = null;
        target.ptr_frame = null;
        target.btnLoadToo = null;
    }
}
