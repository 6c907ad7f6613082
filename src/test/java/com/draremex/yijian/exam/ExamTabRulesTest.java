/*
 * Checks the edge cases of the exam tab's jobs against the server state and the screen. These
 * cases are a written answer kept across swipes, settings refused with no question kind, settings
 * that narrow by the user's answers, a network error from a host with nothing listening, sync
 * gating by a preference, and chapter trees saved locally. The tests reuse ExamTabJobsTest's
 * static helpers and the base class's tap, log-in, tap-again order. A hand-in is checked by
 * polling the records the server keeps for the seeded user until one with status 102 for the
 * outline appears.
 */
package com.draremex.yijian.exam;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.common.UrlCommon;
import com.draremex.yijian.exam.activity.AnswerSheetForLibActivity;
import com.draremex.yijian.exam.activity.ChapterSettingActivity;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.exam.fragment.ExamSingleFragment;
import com.draremex.yijian.utils.OrmLiteUtil;
import com.draremex.yijian.utils.SpUtil;
import com.google.gson.JsonObject;
import com.litesuits.orm.LiteOrm;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/**
 * The rules and error paths under the exam tab's jobs: the written-answer box, the chapter
 * settings' refusals and failures, and when the record sync is asked for.
 */
public class ExamTabRulesTest extends ExamTabTestBase {

    /**
     * Reads the text view inside the app's own toast layout, not the toast's plain message.
     */
    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /**
     * The first tap opens the login screen; after logging in, the second tap opens the settings.
     */
    private ChapterSettingActivity openSettingsLoggedIn(ExamSingleFragment tab) {
        tab.getView().findViewById(R.id.tv_setting).performClick();
        logIn(home);
        tab.getView().findViewById(R.id.tv_setting).performClick();
        return next(home, ChapterSettingActivity.class);
    }

    /** A written answer (the case question of section 2.1 of 管理) is kept as typed, also after swiping away and back. */
    @Test
    public void aWrittenAnswerSurvivesSwipingAndIsHandedIn() {
        ExamSingleFragment tab = openExamTab();
        ((RadioGroup) tab.getView().findViewById(R.id.rg_exam_subjects)).check(3);
        // Switching subjects reloads the tree asynchronously, so the test waits until the first
        // row of the second group shows the other subject's section.
        idleUntil(() -> "2.1 网络计划技术（案例）".equals(treeName(tab)));
        tapSlowly(sectionRow(tab, 1, 0).findViewById(R.id.rl));
        logIn(home);
        tapSlowly(sectionRow(tab, 1, 0).findViewById(R.id.rl));
        ExamLibDetailActivity detail = next(home, ExamLibDetailActivity.class);
        ViewPager pager = detail.findViewById(R.id.vp_exam);
        // This case section has two questions, and the written answer goes on the second one.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1, false);
        // Idling creates page 1, so its answer box exists before the text is typed.
        shadowOf(getMainLooper()).idle();
        ((EditText) ExamTabJobsTest.page(detail, 1).getView().findViewById(R.id.et_material_answer_content)).setText("计算工期为22天");
        pager.setCurrentItem(0, false);
        // Leaving page 1 and coming back checks that the typed text outlives the page's view.
        pager.setCurrentItem(1, false);
        shadowOf(getMainLooper()).idle();

        detail.findViewById(R.id.iv_center_button).performClick();
        AnswerSheetForLibActivity sheet = next(detail, AnswerSheetForLibActivity.class);
        sheet.findViewById(R.id.tv_commit_answer).performClick();
        ExamTabJobsTest.confirmDialog(sheet);
        idleUntil(() -> handedIn(10321) != null);
        // The one written answer counts as one done question.
        assertEquals(1, handedIn(10321).get("doneQuestionCount").getAsInt());
    }

    private String treeName(ExamSingleFragment tab) {
        View row = sectionRow(tab, 1, 0);
        // Returns null when no row comes back, so the wait above keeps polling instead of failing.
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_item_title)).getText().toString();
    }

    private JsonObject handedIn(int outlineId) {
        JsonObject found = null;
        synchronized (server.state()) {
            for (JsonObject record : server.state().examRecordsOf(uid())) {
                // Same match as in ExamTabJobsTest, but the outline id is passed in, so 10111 and
                // 10321 both work.
                if (record.has("textStatus") && record.get("textStatus").getAsInt() == 102 && record.get("businessId").getAsInt() == outlineId) {
                    found = record;
                }
            }
        }
        return found;
    }

    /** Settings with no question kind are refused: the screen stays, the tree keeps its counts. */
    @Test
    public void chapterSettingsWithoutAQuestionKindAreRefused() {
        ExamSingleFragment tab = openExamTab();
        ChapterSettingActivity setting = openSettingsLoggedIn(tab);
        LinearLayout groups = setting.findViewById(R.id.ll_chapter_setting_groups);
        idleUntil(() -> groups.getChildCount() == 2);
        // Tapping each of the first three entries of the second group toggles it, which leaves no
        // question kind chosen.
        for (int i = 0; i < 3; i++) {
            ExamTabJobsTest.entry(groups, 1, i).performClick();
        }
        setting.findViewById(R.id.tv_right_button).performClick();
        // The refusal is shown only as a toast, so the test waits for that text.
        idleUntil(() -> "设置保存失败".equals(lastToast()));
        assertEquals("设置保存失败", lastToast());
        assertFalse(setting.isFinishing());
        // The second section still shows 3 questions, whereas a save that succeeds changes it to
        // 1.
        assertEquals("0/3道", ((TextView) sectionRow(tab, 0, 1).findViewById(R.id.tv_do_exam_progress)).getText().toString());
    }

    /** The conditions count the user's done and wrong questions, a condition's sub-entry narrows it, and the practice follows the saved choice. */
    @Test
    public void chapterSettingConditionsAndTheirSubEntriesFollowTheUsersAnswers() {
        ExamSingleFragment tab = openExamTab();
        tapSlowly(sectionRow(tab, 0, 0).findViewById(R.id.rl));
        logIn(home);
        tapSlowly(sectionRow(tab, 0, 0).findViewById(R.id.rl));
        ExamLibDetailActivity detail = next(home, ExamLibDetailActivity.class);
        ViewPager pager = detail.findViewById(R.id.vp_exam);
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // Answers only the first two of the four questions, so two questions are done, and the
        // hand-in then gives the conditions below something to count.
        ExamTabJobsTest.choose(detail, 0, 1);
        ExamTabJobsTest.choose(detail, 1, 2);
        detail.findViewById(R.id.iv_center_button).performClick();
        AnswerSheetForLibActivity sheet = next(detail, AnswerSheetForLibActivity.class);
        sheet.findViewById(R.id.tv_commit_answer).performClick();
        ExamTabJobsTest.confirmDialog(sheet);
        idleUntil(() -> handedIn(10111) != null);

        // Already logged in, so a single tap opens the settings.
        tab.getView().findViewById(R.id.tv_setting).performClick();
        ChapterSettingActivity setting = next(home, ChapterSettingActivity.class);
        LinearLayout groups = setting.findViewById(R.id.ll_chapter_setting_groups);
        idleUntil(() -> groups.getChildCount() == 2);
        TextView count = setting.findViewById(R.id.tv_chapter_setting_count);
        ExamTabJobsTest.entry(groups, 0, 2).performClick();
        // With the third condition of the first group chosen, the two answered questions match.
        assertEquals("符合设置的题目共2道", count.getText().toString());
        ListView subEntries = groups.getChildAt(0).findViewById(R.id.lv_chapter_sub_items);
        assertEquals(View.VISIBLE, subEntries.getVisibility());
        // The sub-entry view is built from the adapter and clicked directly; choosing it narrows
        // the two matches to one.
        subEntries.getAdapter().getView(0, null, subEntries).findViewById(R.id.rl_sub).performClick();
        assertEquals("符合设置的题目共1道", count.getText().toString());
        setting.findViewById(R.id.tv_right_button).performClick();
        idleUntil(setting::isFinishing);

        tapSlowly(sectionRow(tab, 0, 0).findViewById(R.id.rl));
        ExamLibDetailActivity wrongOnly = next(home, ExamLibDetailActivity.class);
        ViewPager wrongPager = wrongOnly.findViewById(R.id.vp_exam);
        idleUntil(() -> wrongPager.getAdapter() != null && wrongPager.getAdapter().getCount() > 0);
        // After waiting for any pages, this checks that exactly one question is left, the one the
        // sub-entry kept.
        assertEquals(1, wrongPager.getAdapter().getCount());
    }

    /** An unreachable server shows the network error in place of the settings. */
    @Test
    public void chapterSettingsShowTheNetworkErrorWhenTheServerIsGone() throws Exception {
        ExamSingleFragment tab = openExamTab();
        tab.getView().findViewById(R.id.tv_setting).performClick();
        logIn(home);
        // Binds a free port and closes it when the try block ends, so the port is known but
        // nothing listens on it.
        try (ServerSocket closed = new ServerSocket(0)) {
            // Redirects the host only after logging in, so the login still reaches the server and
            // only the settings request fails to connect.
            UrlCommon.URL_HOST_NEW = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        tab.getView().findViewById(R.id.tv_setting).performClick();
        ChapterSettingActivity setting = next(home, ChapterSettingActivity.class);
        TextView message = setting.findViewById(R.id.tv_default_common_message);
        idleUntil(() -> "网络请求失败".contentEquals(message.getText()));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.default_common_view).getVisibility());
        assertEquals("网络请求失败", message.getText().toString());
    }

    /** The tab asks only while a sync is wanted, and a tab shown again after it does not sync again. */
    @Test
    public void theSyncIsAskedOnlyWhenWantedAndRunsOnce() {
        ExamSingleFragment tab = openExamTab();
        tab.getView().findViewById(R.id.tv_setting).performClick();
        logIn(home);
        home.findViewById(R.id.rb_home_me).performClick();
        home.findViewById(R.id.rb_home_exam).performClick();
        shadowOf(getMainLooper()).idle();
        TextView row = tab.getView().findViewById(R.id.tv_exam_syn_record);
        // No sync is wanted yet, so the row stays hidden after the tab is shown again.
        assertEquals(View.GONE, row.getVisibility());
        // The server still reports that a sync is needed, which shows that no sync request was
        // made.
        assertEquals(Boolean.TRUE, ApiService.createApiService3().checkSynExamRecord(9).toBlocking().single().data);

        // Setting the preference asks for a sync, and it runs the next time the exam tab is shown.
        SpUtil.getInstance().setSynbRecord(true);
        home.findViewById(R.id.rb_home_me).performClick();
        home.findViewById(R.id.rb_home_exam).performClick();
        idleUntil(() -> "做题记录已同步".contentEquals(row.getText()));
        home.findViewById(R.id.rb_home_me).performClick();
        home.findViewById(R.id.rb_home_exam).performClick();
        // Clears the row so that the wait below only passes once the tab writes the text again.
        row.setText("");
        idleUntil(() -> row.getText().length() > 0);
        assertEquals("做题记录已同步", row.getText().toString());
    }

    /**
     * treeId and uId are fixed, so two trees differ only in category and subject, and genId builds
     * the id from these fields.
     */
    private static ExamTree tree(int categoryId, int subjectId) {
        ExamTree tree = new ExamTree();
        tree.categoryId = categoryId;
        tree.subjectId = subjectId;
        tree.treeId = 3;
        tree.uId = 5;
        tree.genId();
        return tree;
    }

    /** The chapter trees of two subjects whose ids run together (1 and 12, 11 and 2) are both kept. */
    @Test
    public void chapterTreesWhoseIdsRunTogetherAreBothKept() {
        LiteOrm db = YiJianApplication.getDb();
        // Joined without a separator, both pairs would read 112, so a save that keyed on that
        // would overwrite the first tree with the second.
        db.save(tree(1, 12));
        db.save(tree(11, 2));
        // Each subject finding exactly one tree for user 5 shows that both saves were kept.
        assertEquals(1, OrmLiteUtil.queryTree(db, 12, 5).size());
        assertEquals(1, OrmLiteUtil.queryTree(db, 2, 5).size());
    }
}
