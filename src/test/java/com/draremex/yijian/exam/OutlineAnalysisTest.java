/*
 * Drives the outline analysis screen through the inherited helpers. A practice of the first
 * section is opened from the exam tab, the first syllabus point on its question page is tapped,
 * and the intent that tap started is built into the analysis activity. Both tests share the
 * analysis and videos fields, which openAnalysis must fill before anything reads them. Each check
 * then idles until the screen's request has landed and reads the test server's stored favourites
 * or video comments.
 */
package com.draremex.yijian.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.AskQuestionActivity;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.outlineanalysis.OutlineAnalysisActivity;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.video.activity.VideoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/**
 * The analysis of a question's syllabus point, opened from the question page: its videos page by
 * page, collecting the question, "没听懂", asking, and the full video.
 */
public class OutlineAnalysisTest extends ExamUserTest {

    private OutlineAnalysisActivity analysis;
    private ViewPager videos;

    /**
     * The wait ends only once the pager has an adapter with at least one page, so later reads of
     * the page count and of page 0 have something to find.
     */
    private void openAnalysis() {
        ExamLibDetailActivity detail = firstSectionPractice(examTab());
        ViewGroup points = questionPage(detail).findViewById(R.id.gv_kaodian);
        tap(points.getChildAt(0).findViewById(R.id.tv_item_outline_name));
        // Uses the intent the question screen started rather than building a new one, so the
        // extras the tap put in reach the analysis activity.
        analysis = open(OutlineAnalysisActivity.class, shadowOf(detail).getNextStartedActivity());
        videos = analysis.findViewById(R.id.vp_outline_analysis_content);
        idleUntil(() -> videos.getAdapter() != null && videos.getAdapter().getCount() > 0);
    }

    /**
     * Casts without checking, so the id given must belong to a TextView in the analysis layout.
     */
    private String text(int id) {
        return ((TextView) analysis.findViewById(id)).getText().toString();
    }

    @Test
    public void videosPageByPageAndTheQuestionUncollectedAndCollected() {
        openAnalysis();
        // With three videos, for example, the total label reads "/3", shown next to the position
        // label.
        assertEquals("/" + videos.getAdapter().getCount(), text(R.id.tv_outline_analysis_video_total));
        assertEquals("1", text(R.id.tv_outline_analysis_video_position));
        videos.setCurrentItem(1);
        // Idling the main looper lets the page-change callback run; without it the position label
        // would still read "1". The label is one-based, so page index 1 shows "2".
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2", text(R.id.tv_outline_analysis_video_position));

        // 101001 is one of the seeded user's favourites
        List<Integer> favourites = server.state().favoriteQuestionsOf(SpUtil.getInstance().getUid());
        // The question starts collected, so the first tap removes it and the second tap adds it
        // back.
        tap(analysis.findViewById(R.id.ll_option_collection));
        idleUntil(() -> !favourites.contains(101001));
        assertFalse(favourites.contains(101001));
        tap(analysis.findViewById(R.id.ll_option_collection));
        idleUntil(() -> favourites.contains(101001));
        assertTrue(favourites.contains(101001));
    }

    @Test
    public void notUnderstoodAskAndTheFullVideo() {
        openAnalysis();
        tap(analysis.findViewById(R.id.rl_answer_no));
        // Waits until the server has stored a comment before the first one is read.
        idleUntil(() -> server.state().videoComments.size() > 0);
        JsonObject comment = server.state().videoComments.get(0);
        assertEquals(501, comment.get("outlineVideoId").getAsInt());
        assertEquals(101001, comment.get("questionId").getAsInt());
        assertFalse(comment.get("understood").getAsBoolean());
        // Answering "not understood" also reveals the end-of-video layout.
        assertTrue(analysis.findViewById(R.id.ll_video_end_try_layout).getVisibility() == android.view.View.VISIBLE);

        tap(analysis.findViewById(R.id.ll_option_ask_question));
        // getNextStartedActivity takes this intent off the queue, so the later read for the full
        // video sees only the next start.
        Intent ask = shadowOf(analysis).getNextStartedActivity();
        assertEquals(AskQuestionActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(101001, ask.getIntExtra("EXAM_QUESTION_ID", -1));

        // instantiateItem on the pager's own adapter hands back the fragment for page 0, whose
        // view holds the full-video link.
        Fragment page = (Fragment) videos.getAdapter().instantiateItem(videos, 0);
        tap(page.getView().findViewById(R.id.tv_show_whole_video));
        open(VideoActivity.class, shadowOf(analysis).getNextStartedActivity());
        // Opening the full video closes the analysis screen.
        assertTrue(analysis.isFinishing());
    }
}
