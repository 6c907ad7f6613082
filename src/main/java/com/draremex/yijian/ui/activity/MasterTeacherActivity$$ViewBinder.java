package com.draremex.yijian.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class MasterTeacherActivity$$ViewBinder<T extends MasterTeacherActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recycler_view = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
        target.rl_null_fill = finder.castView((View) finder.findRequiredView(source, R.id.rl_null_fill, "field 'rl_null_fill'"), R.id.rl_null_fill, "field 'rl_null_fill'");
        target.rl_top_right_click_area = finder.castView((View) finder.findRequiredView(source, R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'"), R.id.rl_top_right_click_area, "field 'rl_top_right_click_area'");
        target.backIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_left_button, "field 'backIv'"), R.id.iv_left_button, "field 'backIv'");
    }

    @Override public void unbind(T target) {
        target.recycler_view = null;
        target.rl_null_fill = null;
        target.rl_top_right_click_area = null;
        target.backIv = null;
    }
}
