/*
 * Shows how leaving or handing in a practice is reflected on the practice history screen. A
 * practice is left with the back button after answers given by answerUpTo, and each test waits
 * until the local database holds a RecordVo before it reads the history. Handing in goes through
 * the answer sheet and waits for that table to be empty. unfinishedList opens the history from the
 * exam tab and waits for either rows or the empty view, so it serves both the tests that expect a
 * row and the one that expects none. Reopening a row is checked through the page the new practice
 * lands on, or through the extras of the intent it starts.
 */
package com.draremex.yijian.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.common.ExamConstants;
import com.draremex.yijian.exam.activity.AnswerSheetForLibActivity;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.activity.ExamTrueAndSimulationActivity;
import com.draremex.yijian.exam.activity.PracticeHistoryActivity;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.exam.view.OptionViewForLib;
import com.draremex.yijian.generalpart.home.HomeActivity;

import org.junit.Test;

/**
 * 练习历史: a chapter practice left after one answer is listed as unfinished and opens again where
 * it was left, a past paper as that paper; handed in, it leaves that list.
 */
public class PracticeHistoryTest extends ExamUserTest {

    /** Answers the questions of the practice shown from the first up to (not including) the page given. */
    private static void answerUpTo(ExamLibDetailActivity detail, int page) {
        // Each pass moves to page i, idles so that page's question is the current one, then taps
        // the second child of its option view as the answer. For page 1 only page 0 is answered
        // and the pager ends on page 1; for page 0 nothing is answered.
        ViewPager pages = detail.findViewById(R.id.vp_exam);
        for (int i = 0; i < page; i++) {
            pages.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            ((OptionViewForLib) questionPage(detail).findViewById(R.id.ov_option)).getChildAt(1).performClick();
        }
        // Ends on the given page, which the back button then leaves from.
        pages.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves the first section's practice after one answer, on its second page. */
    private void leaveAfterOneAnswer(HomeActivity home) {
        ExamLibDetailActivity detail = firstSectionPractice(home);
        answerUpTo(detail, 1);
        tap(detail.findViewById(R.id.iv_left_button));
        // The record is written to the local database after the back tap, so this wait holds back
        // the history reads that follow.
        idleUntil(() -> YiJianApplication.getDb().queryCount(RecordVo.class) > 0);
    }

    private ListView unfinishedList(HomeActivity home) {
        PracticeHistoryActivity history = open(PracticeHistoryActivity.class, tapLoggedIn(home, R.id.exam_lxls));
        ListView unfinished = page(history, 0).getView().findViewById(R.id.lv_practice_history);
        // Either end is accepted: rows appear, or the empty-history layout is shown, as after a
        // hand-in.
        idleUntil(() -> unfinished.getAdapter().getCount() > 0 || page(history, 0).getView().findViewById(R.id.ll_no_practice_history).isShown());
        return unfinished;
    }

    @Test
    public void aPracticeLeftUnfinishedIsListedAndResumesWhereItStopped() {
        HomeActivity home = examTab();
        leaveAfterOneAnswer(home);

        ListView unfinished = unfinishedList(home);
        // The list's context is the history activity, whose started intents are read next.
        PracticeHistoryActivity history = (PracticeHistoryActivity) unfinished.getContext();
        assertEquals(1, unfinished.getAdapter().getCount());
        View row = unfinished.getAdapter().getView(0, null, unfinished);
        // The row is titled with the chapter section that was left unfinished.
        assertEquals("1.1 资金时间价值的计算及应用", ((TextView) row.findViewById(R.id.tv_item_title)).getText().toString());

        row.findViewById(R.id.rl).performClick();
        ExamLibDetailActivity again = open(ExamLibDetailActivity.class, shadowOf(history).getNextStartedActivity());
        ViewPager againPages = again.findViewById(R.id.vp_exam);
        idleUntil(() -> againPages.getAdapter() != null && againPages.getAdapter().getCount() > 1);
        // The reopened practice resumes on page 1, where the first run was left after one answer.
        assertEquals(1, againPages.getCurrentItem());
    }

    @Test
    public void aPracticeHandedInLeavesTheUnfinishedList() {
        HomeActivity home = examTab();
        leaveAfterOneAnswer(home);
        // Opens the same practice again after leaving it, so the record made first is the one the
        // hand-in must clear.
        ExamLibDetailActivity detail = firstSectionPractice(home);
        ViewPager pages = detail.findViewById(R.id.vp_exam);
        // Answers every page except the last and stops on it; the next line answers the last one,
        // so every question has an answer before the sheet opens.
        answerUpTo(detail, pages.getAdapter().getCount() - 1);
        ((OptionViewForLib) questionPage(detail).findViewById(R.id.ov_option)).getChildAt(1).performClick();
        // The centre title button opens the answer sheet, whose commit button hands the practice
        // in.
        tap(detail.findViewById(R.id.iv_center_button));
        AnswerSheetForLibActivity sheet = open(AnswerSheetForLibActivity.class, shadowOf(detail).getNextStartedActivity());
        tap(sheet.findViewById(R.id.tv_commit_answer));
        // Handing in removes the stored record, leaving the table empty.
        idleUntil(() -> YiJianApplication.getDb().queryCount(RecordVo.class) == 0);

        ListView unfinished = unfinishedList(home);
        assertEquals(0, unfinished.getAdapter().getCount());
    }

    @Test
    public void aPastPaperLeftUnfinishedIsListedAndReopensAsThatPaper() {
        HomeActivity home = examTab();
        ExamTrueAndSimulationActivity papers = open(ExamTrueAndSimulationActivity.class, tapLoggedIn(home, R.id.exam_zt));
        GridView truePapers = page(papers, 0).getView().findViewById(R.id.gv_exam_true);
        idleUntil(() -> truePapers.getAdapter() != null && truePapers.getAdapter().getCount() > 0);
        // Clicking the first paper in the grid starts its practice, and the new activity is built
        // from that intent.
        truePapers.performItemClick(truePapers.getAdapter().getView(0, null, truePapers), 0, 0);
        ExamLibDetailActivity detail = open(ExamLibDetailActivity.class, shadowOf(papers).getNextStartedActivity());
        ViewPager pages = detail.findViewById(R.id.vp_exam);
        idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 1);
        answerUpTo(detail, 1);
        tap(detail.findViewById(R.id.iv_left_button));
        // As with a chapter practice, leaving after one answer stores a record to wait for.
        idleUntil(() -> YiJianApplication.getDb().queryCount(RecordVo.class) > 0);

        ListView unfinished = unfinishedList(home);
        View row = unfinished.getAdapter().getView(0, null, unfinished);
        assertEquals("2022年一建《建设工程经济》真题", ((TextView) row.findViewById(R.id.tv_item_title)).getText().toString());
        row.findViewById(R.id.rl).performClick();
        Intent again = shadowOf((PracticeHistoryActivity) unfinished.getContext()).getNextStartedActivity();
        // A past paper reopens with DO_TRUE_EXAM and its outline id, not as a chapter practice.
        assertEquals(ExamConstants.DoExamType.DO_TRUE_EXAM, again.getIntExtra("type", -1));
        assertEquals(9001, again.getIntExtra("outline_id", -1));
    }
}
