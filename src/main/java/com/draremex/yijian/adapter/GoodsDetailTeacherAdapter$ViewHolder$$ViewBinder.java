/*
 * Connects the name, avatar and introduction views of one teacher row to the fields of
 * GoodsDetailTeacherAdapter.ViewHolder, used when that holder's constructor calls
 * ButterKnife.bind. bind finds each id in the row as a required view and casts it to the field's
 * type; unbind sets the three fields back to null.
 */
package com.draremex.yijian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class GoodsDetailTeacherAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailTeacherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    target.tv_teacher_name = finder.castView(view, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    view = finder.findRequiredView(source, R.id.civ_teacher_img, "field 'civ_teacher_img'");
    target.civ_teacher_img = finder.castView(view, R.id.civ_teacher_img, "field 'civ_teacher_img'");
    view = finder.findRequiredView(source, R.id.tv_teacher_info, "field 'tv_teacher_info'");
    target.tv_teacher_info = finder.castView(view, R.id.tv_teacher_info, "field 'tv_teacher_info'");
  }

  @Override public void unbind(T target) {
    target.tv_teacher_name = null;
    target.civ_teacher_img = null;
    target.tv_teacher_info = null;
  }
}
