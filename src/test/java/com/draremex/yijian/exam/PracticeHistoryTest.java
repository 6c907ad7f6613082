package com.draremex.yijian.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.activity.PracticeHistoryActivity;
import com.draremex.yijian.exam.view.OptionViewForLib;
import com.draremex.yijian.generalpart.home.HomeActivity;

import org.junit.Test;

/**
 * 练习历史: a chapter practice left after one answer is listed as unfinished and opens again where
 * it was left; handed-in practice is listed as finished.
 */
public class PracticeHistoryTest extends ExamUserTest {

    @Test
    public void aPracticeLeftUnfinishedIsListedAndResumesWhereItStopped() {
        HomeActivity home = examTab();
        ExamLibDetailActivity detail = firstSectionPractice(home);
        ViewPager pages = detail.findViewById(R.id.vp_exam);
        OptionViewForLib options = detail.findViewById(R.id.ov_option);
        options.getChildAt(1).performClick();
        pages.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(detail.findViewById(R.id.iv_left_button));
        idleUntil(() -> server.state().examRecordsOf(com.draremex.yijian.utils.SpUtil.getInstance().getUid()).size() > 0);

        PracticeHistoryActivity history = open(PracticeHistoryActivity.class, tapLoggedIn(home, R.id.exam_lxls));
        ListView unfinished = page(history, 0).getView().findViewById(R.id.lv_practice_history);
        idleUntil(() -> unfinished.getAdapter().getCount() > 0);
        assertEquals(1, unfinished.getAdapter().getCount());
        View row = unfinished.getAdapter().getView(0, null, unfinished);
        assertEquals("1.1 资金时间价值的计算及应用", ((TextView) row.findViewById(R.id.tv_item_title)).getText().toString());

        row.findViewById(R.id.rl).performClick();
        ExamLibDetailActivity again = open(ExamLibDetailActivity.class, shadowOf(history).getNextStartedActivity());
        ViewPager againPages = again.findViewById(R.id.vp_exam);
        idleUntil(() -> againPages.getAdapter() != null && againPages.getAdapter().getCount() > 1);
        assertEquals(1, againPages.getCurrentItem());
    }
}
