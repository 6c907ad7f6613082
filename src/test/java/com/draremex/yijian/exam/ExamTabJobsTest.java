/*
 * Drives the exam tab through Robolectric and checks the outcomes both on screen and in the
 * server's state. Each job follows one order: tap a control, log in on the login screen that this
 * tap opens, then tap again to reach the real screen. For practice, the user chooses options page
 * by page, opens the answer sheet, confirms the dialog, and then the test waits for the handed-in
 * record. The static helpers page, choose, confirmDialog and entry are also called from
 * ExamTabRulesTest.
 */
package com.draremex.yijian.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.activity.AnswerSheetForLibActivity;
import com.draremex.yijian.exam.activity.ChapterSettingActivity;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.fragment.DoExamFragmentForLib;
import com.draremex.yijian.exam.fragment.ExamSingleFragment;
import com.draremex.yijian.generalpart.setting.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * The jobs of the exam tab: a chapter practice whose answers survive swiping, the chapter
 * settings, and the sync of the records asked for in the settings.
 */
public class ExamTabJobsTest extends ExamTabTestBase {

    /** The page of question `pos` while the pager holds it. */
    static DoExamFragmentForLib page(ExamLibDetailActivity detail, int pos) {
        // Only fragments of the detail activity that still have a view count, and they are matched
        // by their "pos" argument, so a page the pager has let go of is not found.
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DoExamFragmentForLib && fragment.getView() != null
                    && fragment.getArguments().getInt("pos") == pos) {
                return (DoExamFragmentForLib) fragment;
            }
        }
        // Fails the test when question `pos` is not among the pages the pager currently holds.
        throw new AssertionError("no page " + pos);
    }

    /**
     * Option indexes start at zero, so choose(detail, 0, 1) taps the second option of the first
     * question.
     */
    static void choose(ExamLibDetailActivity detail, int pos, int option) {
        ViewPager pager = detail.findViewById(R.id.vp_exam);
        pager.setCurrentItem(pos, false);
        // Idling lets the pager create the page for `pos` before page() looks it up.
        shadowOf(getMainLooper()).idle();
        ViewGroup options = page(detail, pos).getView().findViewById(R.id.ov_option);
        options.getChildAt(option).performClick();
    }

    static void confirmDialog(android.support.v4.app.FragmentActivity activity) {
        // The dialog is added on the main looper after the commit tap, so the fragment manager may
        // still be empty right after the tap.
        idleUntil(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                // the dialog drops a tap within half a second of the last one (wall clock)
                tapSlowly(((DialogFragment) fragment).getDialog().findViewById(R.id.tv_dialog_confirm));
                return;
            }
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void chapterPracticeKeepsItsAnswersWhenSwipingBackAndHandsThemIn() {
        ExamSingleFragment tab = openExamTab();
        // This first tap leads to the login screen, because no one is logged in yet.
        tapSlowly(sectionRow(tab, 0, 0).findViewById(R.id.rl));
        logIn(home);
        tapSlowly(sectionRow(tab, 0, 0).findViewById(R.id.rl));
        ExamLibDetailActivity detail = next(home, ExamLibDetailActivity.class);
        ViewPager pager = detail.findViewById(R.id.vp_exam);
        // Section 1.1 holds four questions, and the pager is only ready once its adapter reports
        // all of them.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);

        choose(detail, 0, 1);
        choose(detail, 1, 2);
        choose(detail, 2, 3);
        // Moving back to page 0 puts page 2 two steps away, so the count checked below only holds
        // if the three answers are kept somewhere other than the pages that took them.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        shadowOf(getMainLooper()).idle();

        detail.findViewById(R.id.iv_center_button).performClick();
        AnswerSheetForLibActivity sheet = next(detail, AnswerSheetForLibActivity.class);
        sheet.findViewById(R.id.tv_commit_answer).performClick();
        confirmDialog(sheet);
        idleUntil(() -> handedIn() != null);
        // Three of the four questions were answered, so the record must count 3 and not 4 or 0.
        assertEquals(3, handedIn().get("doneQuestionCount").getAsInt());
    }

    /** The user's handed-in record of section 1.1 (10111). */
    private JsonObject handedIn() {
        JsonObject found = null;
        // Reads the state while holding its lock, so that a record list being written at the same
        // time is not read half-changed.
        synchronized (server.state()) {
            for (JsonObject record : server.state().examRecordsOf(uid())) {
                // When several records match, the loop keeps the last one found.
                if (record.has("textStatus") && record.get("textStatus").getAsInt() == 102 && record.get("businessId").getAsInt() == 10111) {
                    found = record;
                }
            }
        }
        return found;
    }

    /** Entry `index` of setting group `group`. */
    static View entry(LinearLayout groups, int group, int index) {
        GridView grid = groups.getChildAt(group).findViewById(R.id.gv_chapter_items);
        // The grid has child views only for the rows it has laid out, so a later index is built
        // from the adapter instead, detached but carrying the same click handling.
        View row = grid.getChildCount() > index ? grid.getChildAt(index) : grid.getAdapter().getView(index, null, grid);
        return row.findViewById(R.id.ll_chapter_item);
    }

    @Test
    public void chapterSettingsAreSavedAndTheTreeFollowsThem() {
        ExamSingleFragment tab = openExamTab();
        tab.getView().findViewById(R.id.tv_setting).performClick();
        logIn(home);
        tab.getView().findViewById(R.id.tv_setting).performClick();
        ChapterSettingActivity setting = next(home, ChapterSettingActivity.class);
        LinearLayout groups = setting.findViewById(R.id.ll_chapter_setting_groups);
        idleUntil(() -> groups.getChildCount() == 2);
        // Before any change, the settings match 14 questions.
        assertEquals("符合设置的题目共14道", ((TextView) setting.findViewById(R.id.tv_chapter_setting_count)).getText().toString());

        // Toggles the second entry of the second group, which changes the second section from 3
        // questions (see ExamTabRulesTest) to 1.
        entry(groups, 1, 1).performClick();
        setting.findViewById(R.id.tv_right_button).performClick();
        idleUntil(setting::isFinishing);
        assertTrue(setting.isFinishing());
        // The tree reloads after the save finishes, so the test waits for the new progress text
        // instead of reading it at once.
        idleUntil(() -> "0/1道".contentEquals(((TextView) sectionRow(tab, 0, 1).findViewById(R.id.tv_do_exam_progress)).getText()));
        assertEquals("0/1道", ((TextView) sectionRow(tab, 0, 1).findViewById(R.id.tv_do_exam_progress)).getText().toString());
    }

    @Test
    public void theSettingsSyncRowSyncsTheRecordsInTheExamTab() {
        startHome();
        home.findViewById(R.id.rb_home_me).performClick();
        Fragment me = shownTab();
        tapSlowly(me.getView().findViewById(R.id.tv_me_fg_login_btn));
        logIn(home);
        tapSlowly(me.getView().findViewById(R.id.rl_me_fg_setting_item));
        SettingActivity settings = next(home, SettingActivity.class);
        tapSlowly(settings.findViewById(R.id.rl_setting_syn_record));
        // Tapping the sync row closes the settings at once, and the exam tab then carries out the
        // sync.
        assertTrue(settings.isFinishing());

        assertTrue(shownTab() instanceof ExamSingleFragment);
        TextView row = examTab().getView().findViewById(R.id.tv_exam_syn_record);
        idleUntil(() -> "做题记录已同步".contentEquals(row.getText()));
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("做题记录已同步", row.getText().toString());
        // After the sync, the server no longer reports that category 9 needs one, while
        // ExamTabRulesTest sees TRUE before any sync.
        assertEquals(Boolean.FALSE, ApiService.createApiService3().checkSynExamRecord(9).toBlocking().single().data);
    }
}
