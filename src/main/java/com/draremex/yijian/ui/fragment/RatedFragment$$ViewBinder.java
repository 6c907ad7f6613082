package com.draremex.yijian.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;

public class RatedFragment$$ViewBinder<T extends RatedFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is absent, and castView
   * fails when the view is not of the field's type. Either way binding stops instead of leaving a
   * null or wrongly typed field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes one lookup and one cast. Adding a @Bind field means adding such a pair here
    // and a matching null in unbind.
    view = finder.findRequiredView(source, R.id.ll_star, "field 'll_star'");
    target.ll_star = finder.castView(view, R.id.ll_star, "field 'll_star'");
    view = finder.findRequiredView(source, R.id.rl_teacher_rate, "field 'rl_teacher_rate'");
    target.rl_teacher_rate = finder.castView(view, R.id.rl_teacher_rate, "field 'rl_teacher_rate'");
    // The id tv_title feeds the field tv_teacher. The description names the field, not the id, so
    // error messages point at tv_teacher.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_teacher'");
    target.tv_teacher = finder.castView(view, R.id.tv_title, "field 'tv_teacher'");
    // These fifteen star cells are the ones setupClickListeners collects and onClick tells apart
    // by id.
    view = finder.findRequiredView(source, R.id.rl_teacher_star_1, "field 'rl_teacher_star_1'");
    target.rl_teacher_star_1 = finder.castView(view, R.id.rl_teacher_star_1, "field 'rl_teacher_star_1'");
    view = finder.findRequiredView(source, R.id.rl_teacher_star_2, "field 'rl_teacher_star_2'");
    target.rl_teacher_star_2 = finder.castView(view, R.id.rl_teacher_star_2, "field 'rl_teacher_star_2'");
    view = finder.findRequiredView(source, R.id.rl_teacher_star_3, "field 'rl_teacher_star_3'");
    target.rl_teacher_star_3 = finder.castView(view, R.id.rl_teacher_star_3, "field 'rl_teacher_star_3'");
    view = finder.findRequiredView(source, R.id.rl_teacher_star_4, "field 'rl_teacher_star_4'");
    target.rl_teacher_star_4 = finder.castView(view, R.id.rl_teacher_star_4, "field 'rl_teacher_star_4'");
    view = finder.findRequiredView(source, R.id.rl_teacher_star_5, "field 'rl_teacher_star_5'");
    target.rl_teacher_star_5 = finder.castView(view, R.id.rl_teacher_star_5, "field 'rl_teacher_star_5'");
    // The star images are bound apart from their cells because setStarScore changes only the image
    // resource, while the cells take the clicks.
    view = finder.findRequiredView(source, R.id.iv_teacher_star_1, "field 'iv_teacher_star_1'");
    target.iv_teacher_star_1 = finder.castView(view, R.id.iv_teacher_star_1, "field 'iv_teacher_star_1'");
    view = finder.findRequiredView(source, R.id.iv_teacher_star_2, "field 'iv_teacher_star_2'");
    target.iv_teacher_star_2 = finder.castView(view, R.id.iv_teacher_star_2, "field 'iv_teacher_star_2'");
    view = finder.findRequiredView(source, R.id.iv_teacher_star_3, "field 'iv_teacher_star_3'");
    target.iv_teacher_star_3 = finder.castView(view, R.id.iv_teacher_star_3, "field 'iv_teacher_star_3'");
    view = finder.findRequiredView(source, R.id.iv_teacher_star_4, "field 'iv_teacher_star_4'");
    target.iv_teacher_star_4 = finder.castView(view, R.id.iv_teacher_star_4, "field 'iv_teacher_star_4'");
    view = finder.findRequiredView(source, R.id.iv_teacher_star_5, "field 'iv_teacher_star_5'");
    target.iv_teacher_star_5 = finder.castView(view, R.id.iv_teacher_star_5, "field 'iv_teacher_star_5'");
    view = finder.findRequiredView(source, R.id.rl_lesson_rate, "field 'rl_lesson_rate'");
    target.rl_lesson_rate = finder.castView(view, R.id.rl_lesson_rate, "field 'rl_lesson_rate'");
    view = finder.findRequiredView(source, R.id.tv_lesson, "field 'tv_lesson'");
    target.tv_lesson = finder.castView(view, R.id.tv_lesson, "field 'tv_lesson'");
    view = finder.findRequiredView(source, R.id.rl_lesson_star_1, "field 'rl_lesson_star_1'");
    target.rl_lesson_star_1 = finder.castView(view, R.id.rl_lesson_star_1, "field 'rl_lesson_star_1'");
    view = finder.findRequiredView(source, R.id.rl_lesson_star_2, "field 'rl_lesson_star_2'");
    target.rl_lesson_star_2 = finder.castView(view, R.id.rl_lesson_star_2, "field 'rl_lesson_star_2'");
    view = finder.findRequiredView(source, R.id.rl_lesson_star_3, "field 'rl_lesson_star_3'");
    target.rl_lesson_star_3 = finder.castView(view, R.id.rl_lesson_star_3, "field 'rl_lesson_star_3'");
    view = finder.findRequiredView(source, R.id.rl_lesson_star_4, "field 'rl_lesson_star_4'");
    target.rl_lesson_star_4 = finder.castView(view, R.id.rl_lesson_star_4, "field 'rl_lesson_star_4'");
    view = finder.findRequiredView(source, R.id.rl_lesson_star_5, "field 'rl_lesson_star_5'");
    target.rl_lesson_star_5 = finder.castView(view, R.id.rl_lesson_star_5, "field 'rl_lesson_star_5'");
    view = finder.findRequiredView(source, R.id.iv_lesson_star_1, "field 'iv_lesson_star_1'");
    target.iv_lesson_star_1 = finder.castView(view, R.id.iv_lesson_star_1, "field 'iv_lesson_star_1'");
    view = finder.findRequiredView(source, R.id.iv_lesson_star_2, "field 'iv_lesson_star_2'");
    target.iv_lesson_star_2 = finder.castView(view, R.id.iv_lesson_star_2, "field 'iv_lesson_star_2'");
    view = finder.findRequiredView(source, R.id.iv_lesson_star_3, "field 'iv_lesson_star_3'");
    target.iv_lesson_star_3 = finder.castView(view, R.id.iv_lesson_star_3, "field 'iv_lesson_star_3'");
    view = finder.findRequiredView(source, R.id.iv_lesson_star_4, "field 'iv_lesson_star_4'");
    target.iv_lesson_star_4 = finder.castView(view, R.id.iv_lesson_star_4, "field 'iv_lesson_star_4'");
    view = finder.findRequiredView(source, R.id.iv_lesson_star_5, "field 'iv_lesson_star_5'");
    target.iv_lesson_star_5 = finder.castView(view, R.id.iv_lesson_star_5, "field 'iv_lesson_star_5'");
    view = finder.findRequiredView(source, R.id.rl_system_rate, "field 'rl_system_rate'");
    target.rl_system_rate = finder.castView(view, R.id.rl_system_rate, "field 'rl_system_rate'");
    view = finder.findRequiredView(source, R.id.tv_system, "field 'tv_system'");
    target.tv_system = finder.castView(view, R.id.tv_system, "field 'tv_system'");
    view = finder.findRequiredView(source, R.id.rl_system_star_1, "field 'rl_system_star_1'");
    target.rl_system_star_1 = finder.castView(view, R.id.rl_system_star_1, "field 'rl_system_star_1'");
    view = finder.findRequiredView(source, R.id.rl_system_star_2, "field 'rl_system_star_2'");
    target.rl_system_star_2 = finder.castView(view, R.id.rl_system_star_2, "field 'rl_system_star_2'");
    view = finder.findRequiredView(source, R.id.rl_system_star_3, "field 'rl_system_star_3'");
    target.rl_system_star_3 = finder.castView(view, R.id.rl_system_star_3, "field 'rl_system_star_3'");
    view = finder.findRequiredView(source, R.id.rl_system_star_4, "field 'rl_system_star_4'");
    target.rl_system_star_4 = finder.castView(view, R.id.rl_system_star_4, "field 'rl_system_star_4'");
    view = finder.findRequiredView(source, R.id.rl_system_star_5, "field 'rl_system_star_5'");
    target.rl_system_star_5 = finder.castView(view, R.id.rl_system_star_5, "field 'rl_system_star_5'");
    view = finder.findRequiredView(source, R.id.iv_system_star_1, "field 'iv_system_star_1'");
    target.iv_system_star_1 = finder.castView(view, R.id.iv_system_star_1, "field 'iv_system_star_1'");
    view = finder.findRequiredView(source, R.id.iv_system_star_2, "field 'iv_system_star_2'");
    target.iv_system_star_2 = finder.castView(view, R.id.iv_system_star_2, "field 'iv_system_star_2'");
    view = finder.findRequiredView(source, R.id.iv_system_star_3, "field 'iv_system_star_3'");
    target.iv_system_star_3 = finder.castView(view, R.id.iv_system_star_3, "field 'iv_system_star_3'");
    view = finder.findRequiredView(source, R.id.iv_system_star_4, "field 'iv_system_star_4'");
    target.iv_system_star_4 = finder.castView(view, R.id.iv_system_star_4, "field 'iv_system_star_4'");
    view = finder.findRequiredView(source, R.id.iv_system_star_5, "field 'iv_system_star_5'");
    target.iv_system_star_5 = finder.castView(view, R.id.iv_system_star_5, "field 'iv_system_star_5'");
    // These three show the server averages set in loadAppraise.
    view = finder.findRequiredView(source, R.id.tv_average_teacher, "field 'tv_average_teacher'");
    target.tv_average_teacher = finder.castView(view, R.id.tv_average_teacher, "field 'tv_average_teacher'");
    view = finder.findRequiredView(source, R.id.tv_average_lesson, "field 'tv_average_lesson'");
    target.tv_average_lesson = finder.castView(view, R.id.tv_average_lesson, "field 'tv_average_lesson'");
    view = finder.findRequiredView(source, R.id.tv_average_system, "field 'tv_average_system'");
    target.tv_average_system = finder.castView(view, R.id.tv_average_system, "field 'tv_average_system'");
    // bt_submit must be bound before initStarImages runs, since that method greys the button.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
  }

  /**
   * After this every bound field is null, so views may be used only between bind and unbind. The
   * lists RatedFragment built from these fields still hold the old views.
   */
  @Override public void unbind(T target) {
    target.ll_star = null;
    target.rl_teacher_rate = null;
    target.tv_teacher = null;
    target.rl_teacher_star_1 = null;
    target.rl_teacher_star_2 = null;
    target.rl_teacher_star_3 = null;
    target.rl_teacher_star_4 = null;
    target.rl_teacher_star_5 = null;
    target.iv_teacher_star_1 = null;
    target.iv_teacher_star_2 = null;
    target.iv_teacher_star_3 = null;
    target.iv_teacher_star_4 = null;
    target.iv_teacher_star_5 = null;
    target.rl_lesson_rate = null;
    target.tv_lesson = null;
    target.rl_lesson_star_1 = null;
    target.rl_lesson_star_2 = null;
    target.rl_lesson_star_3 = null;
    target.rl_lesson_star_4 = null;
    target.rl_lesson_star_5 = null;
    target.iv_lesson_star_1 = null;
    target.iv_lesson_star_2 = null;
    target.iv_lesson_star_3 = null;
    target.iv_lesson_star_4 = null;
    target.iv_lesson_star_5 = null;
    target.rl_system_rate = null;
    target.tv_system = null;
    target.rl_system_star_1 = null;
    target.rl_system_star_2 = null;
    target.rl_system_star_3 = null;
    target.rl_system_star_4 = null;
    target.rl_system_star_5 = null;
    target.iv_system_star_1 = null;
    target.iv_system_star_2 = null;
    target.iv_system_star_3 = null;
    target.iv_system_star_4 = null;
    target.iv_system_star_5 = null;
    target.tv_average_teacher = null;
    target.tv_average_lesson = null;
    target.tv_average_system = null;
    target.bt_submit = null;
  }
}
