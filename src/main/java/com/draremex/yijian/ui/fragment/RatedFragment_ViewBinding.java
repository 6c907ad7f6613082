/*
 * Binds forty-one views of RatedFragment's rating layout to its fields and clears them on unbind.
 * Three parallel groups, teacher, lesson and system, each get a container, a title TextView, five
 * RelativeLayout star cells and five ImageView stars. An ll_star LinearLayout, three average
 * TextViews and a submit Button complete the set. Every lookup goes through
 * findRequiredViewAsType, which throws on a missing id or wrong class, and unbind nulls target
 * before the same forty-one fields, so a second call throws.
 */
package com.draremex.yijian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class RatedFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind. Null marks the binding as cleared.
   */
  private RatedFragment target;

  /**
   * Runs on the UI thread, and every one of the forty-one ids must be found under source.
   */
  @UiThread
  public RatedFragment_ViewBinding(RatedFragment target, View source) {
    // If a later lookup throws, the fields assigned before it keep their views on the fragment,
    // and the rest stay unset.
    this.target = target;

    // Each field takes one lookup and one cast. Adding a @Bind field means adding such a pair here
    // and a matching null in unbind.
    // The id tv_title feeds the field tv_teacher. The description names the field, not the id, so
    // error messages point at tv_teacher.
    // These fifteen star cells are the ones setupClickListeners collects and onClick tells apart
    // by id.
    // The star images are bound apart from their cells because setStarScore changes only the image
    // resource, while the cells take the clicks.
    // These three show the server averages set in loadAppraise.
    // bt_submit must be bound before initStarImages runs, since that method greys the button.
    target.ll_star = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'll_star'", LinearLayout.class);
    target.rl_teacher_rate = Utils.findRequiredViewAsType(source, R.id.rl_teacher_rate, "field 'rl_teacher_rate'", RelativeLayout.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_teacher'", TextView.class);
    // Star cells are numbered 1 to 5 in both id and field, so rl_teacher_star_3 binds to
    // R.id.rl_teacher_star_3. The id suffix and the field suffix must stay equal when editing.
    target.rl_teacher_star_1 = Utils.findRequiredViewAsType(source, R.id.rl_teacher_star_1, "field 'rl_teacher_star_1'", RelativeLayout.class);
    target.rl_teacher_star_2 = Utils.findRequiredViewAsType(source, R.id.rl_teacher_star_2, "field 'rl_teacher_star_2'", RelativeLayout.class);
    target.rl_teacher_star_3 = Utils.findRequiredViewAsType(source, R.id.rl_teacher_star_3, "field 'rl_teacher_star_3'", RelativeLayout.class);
    target.rl_teacher_star_4 = Utils.findRequiredViewAsType(source, R.id.rl_teacher_star_4, "field 'rl_teacher_star_4'", RelativeLayout.class);
    target.rl_teacher_star_5 = Utils.findRequiredViewAsType(source, R.id.rl_teacher_star_5, "field 'rl_teacher_star_5'", RelativeLayout.class);
    // Each iv_teacher_star_n must be an ImageView and each rl_teacher_star_n a RelativeLayout. A
    // layout that changes either class fails the type check at that entry.
    target.iv_teacher_star_1 = Utils.findRequiredViewAsType(source, R.id.iv_teacher_star_1, "field 'iv_teacher_star_1'", ImageView.class);
    target.iv_teacher_star_2 = Utils.findRequiredViewAsType(source, R.id.iv_teacher_star_2, "field 'iv_teacher_star_2'", ImageView.class);
    target.iv_teacher_star_3 = Utils.findRequiredViewAsType(source, R.id.iv_teacher_star_3, "field 'iv_teacher_star_3'", ImageView.class);
    target.iv_teacher_star_4 = Utils.findRequiredViewAsType(source, R.id.iv_teacher_star_4, "field 'iv_teacher_star_4'", ImageView.class);
    target.iv_teacher_star_5 = Utils.findRequiredViewAsType(source, R.id.iv_teacher_star_5, "field 'iv_teacher_star_5'", ImageView.class);
    // The lesson group repeats the teacher pattern: container, title, five cells and five images,
    // each bound under its own id.
    target.rl_lesson_rate = Utils.findRequiredViewAsType(source, R.id.rl_lesson_rate, "field 'rl_lesson_rate'", RelativeLayout.class);
    // tv_lesson and tv_system take ids that match their names, unlike tv_teacher above.
    target.tv_lesson = Utils.findRequiredViewAsType(source, R.id.tv_lesson, "field 'tv_lesson'", TextView.class);
    target.rl_lesson_star_1 = Utils.findRequiredViewAsType(source, R.id.rl_lesson_star_1, "field 'rl_lesson_star_1'", RelativeLayout.class);
    target.rl_lesson_star_2 = Utils.findRequiredViewAsType(source, R.id.rl_lesson_star_2, "field 'rl_lesson_star_2'", RelativeLayout.class);
    target.rl_lesson_star_3 = Utils.findRequiredViewAsType(source, R.id.rl_lesson_star_3, "field 'rl_lesson_star_3'", RelativeLayout.class);
    target.rl_lesson_star_4 = Utils.findRequiredViewAsType(source, R.id.rl_lesson_star_4, "field 'rl_lesson_star_4'", RelativeLayout.class);
    target.rl_lesson_star_5 = Utils.findRequiredViewAsType(source, R.id.rl_lesson_star_5, "field 'rl_lesson_star_5'", RelativeLayout.class);
    target.iv_lesson_star_1 = Utils.findRequiredViewAsType(source, R.id.iv_lesson_star_1, "field 'iv_lesson_star_1'", ImageView.class);
    target.iv_lesson_star_2 = Utils.findRequiredViewAsType(source, R.id.iv_lesson_star_2, "field 'iv_lesson_star_2'", ImageView.class);
    target.iv_lesson_star_3 = Utils.findRequiredViewAsType(source, R.id.iv_lesson_star_3, "field 'iv_lesson_star_3'", ImageView.class);
    target.iv_lesson_star_4 = Utils.findRequiredViewAsType(source, R.id.iv_lesson_star_4, "field 'iv_lesson_star_4'", ImageView.class);
    target.iv_lesson_star_5 = Utils.findRequiredViewAsType(source, R.id.iv_lesson_star_5, "field 'iv_lesson_star_5'", ImageView.class);
    // The system group follows the same container, title, cells and images order. The three groups
    // together supply thirty star views, fifteen cells and fifteen images.
    target.rl_system_rate = Utils.findRequiredViewAsType(source, R.id.rl_system_rate, "field 'rl_system_rate'", RelativeLayout.class);
    target.tv_system = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tv_system'", TextView.class);
    target.rl_system_star_1 = Utils.findRequiredViewAsType(source, R.id.rl_system_star_1, "field 'rl_system_star_1'", RelativeLayout.class);
    target.rl_system_star_2 = Utils.findRequiredViewAsType(source, R.id.rl_system_star_2, "field 'rl_system_star_2'", RelativeLayout.class);
    target.rl_system_star_3 = Utils.findRequiredViewAsType(source, R.id.rl_system_star_3, "field 'rl_system_star_3'", RelativeLayout.class);
    target.rl_system_star_4 = Utils.findRequiredViewAsType(source, R.id.rl_system_star_4, "field 'rl_system_star_4'", RelativeLayout.class);
    target.rl_system_star_5 = Utils.findRequiredViewAsType(source, R.id.rl_system_star_5, "field 'rl_system_star_5'", RelativeLayout.class);
    target.iv_system_star_1 = Utils.findRequiredViewAsType(source, R.id.iv_system_star_1, "field 'iv_system_star_1'", ImageView.class);
    target.iv_system_star_2 = Utils.findRequiredViewAsType(source, R.id.iv_system_star_2, "field 'iv_system_star_2'", ImageView.class);
    target.iv_system_star_3 = Utils.findRequiredViewAsType(source, R.id.iv_system_star_3, "field 'iv_system_star_3'", ImageView.class);
    target.iv_system_star_4 = Utils.findRequiredViewAsType(source, R.id.iv_system_star_4, "field 'iv_system_star_4'", ImageView.class);
    target.iv_system_star_5 = Utils.findRequiredViewAsType(source, R.id.iv_system_star_5, "field 'iv_system_star_5'", ImageView.class);
    // The three average TextViews follow the groups in teacher, lesson, system order.
    target.tv_average_teacher = Utils.findRequiredViewAsType(source, R.id.tv_average_teacher, "field 'tv_average_teacher'", TextView.class);
    target.tv_average_lesson = Utils.findRequiredViewAsType(source, R.id.tv_average_lesson, "field 'tv_average_lesson'", TextView.class);
    target.tv_average_system = Utils.findRequiredViewAsType(source, R.id.tv_average_system, "field 'tv_average_system'", TextView.class);
    // bt_submit is the last entry and the only Button, so it is bound only if all forty lookups
    // before it succeed.
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so this.target can be nulled at once while the fields are
    // cleared through the local.
    RatedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reached on a second unbind, because the first one already nulled target.
    this.target = null;

    // Every one of the forty-one fields assigned in the constructor is nulled here, in the same
    // order. A field added above without its null here keeps its view after unbind.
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
    // Lesson fields are cleared in the same container, title, cells, images order used when
    // binding.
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
    // The averages and bt_submit close the list, matching the end of the constructor.
    target.tv_average_teacher = null;
    target.tv_average_lesson = null;
    target.tv_average_system = null;
    target.bt_submit = null;
  }
}
