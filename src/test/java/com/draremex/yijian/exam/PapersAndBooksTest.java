/*
 * Checks the exam tab's tool screens against the seeded user's server data. Each test starts from
 * examTab(), opens a screen through tapLoggedIn with one of home's button ids, takes the fragment
 * of a page with page(), and waits until that list's adapter has rows before counting them. Tabs
 * are switched with performClick on the tab view, and the second page's list is then waited on in
 * the same way. Row texts are read from views the adapter builds on request.
 */
package com.draremex.yijian.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.ExamErrorAndCollectionActivity;
import com.draremex.yijian.exam.activity.ExamGoodsRecordActivity;
import com.draremex.yijian.exam.activity.ExamTrueAndSimulationActivity;
import com.draremex.yijian.exam.activity.PracticeHistoryActivity;
import com.draremex.yijian.generalpart.home.HomeActivity;

import org.junit.Test;

/**
 * The lists of the exam tab's tools for the seeded user: past papers and mock exams with their
 * scores and records, the error book and favourites, the finished practice history.
 */
public class PapersAndBooksTest extends ExamUserTest {

    /**
     * Reads one TextView inside a row view, such as one built by an adapter's getView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pastPapersAndMockExamsShowScoresAndRecords() {
        HomeActivity home = examTab();
        ExamTrueAndSimulationActivity papers = open(ExamTrueAndSimulationActivity.class, tapLoggedIn(home, R.id.exam_zt));
        GridView truePapers = page(papers, 0).getView().findViewById(R.id.gv_exam_true);
        // The adapter is filled asynchronously, so counts are read only after it reports rows.
        idleUntil(() -> truePapers.getAdapter() != null && truePapers.getAdapter().getCount() > 0);
        // Asking the adapter for a fresh row with no recycled view gives the bound texts without
        // laying out the grid.
        View first = truePapers.getAdapter().getView(0, null, truePapers);
        assertEquals(2, truePapers.getAdapter().getCount());
        // The first paper's row shows its finished count as "2次" and its score as "7分", each with
        // its unit.
        assertEquals("2次", text(first, R.id.tv_finished_count));
        assertEquals("7分", text(first, R.id.tv_score));

        // The tab view with this id switches to mock exams, which live on page 1 in a GridView
        // with the same id.
        papers.findViewById(R.id.tv_simulation_exam).performClick();
        GridView mocks = page(papers, 1).getView().findViewById(R.id.gv_exam_true);
        idleUntil(() -> mocks.getAdapter() != null && mocks.getAdapter().getCount() > 0);
        assertEquals(2, mocks.getAdapter().getCount());

        // The practice-history link on the papers screen opens the records screen, whose list
        // should hold two records.
        tap(papers.findViewById(R.id.tv_true_practice_history));
        ExamGoodsRecordActivity records = open(ExamGoodsRecordActivity.class, shadowOf(papers).getNextStartedActivity());
        RecyclerView list = records.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void errorBookAndFavouritesShowTheUsersQuestions() {
        HomeActivity home = examTab();
        ExamErrorAndCollectionActivity books = open(ExamErrorAndCollectionActivity.class, tapLoggedIn(home, R.id.exam_ct));
        // Page 0 of this screen is the error book, grouped in an ExpandableListView.
        ExpandableListView errors = page(books, 0).getView().findViewById(R.id.ev_exam);
        idleUntil(() -> errors.getExpandableListAdapter() != null && errors.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(1, errors.getExpandableListAdapter().getGroupCount());
        // The tab with this id moves to page 1, the favourites, which use the same list id.
        books.findViewById(R.id.tv_simulation_exam).performClick();
        ExpandableListView favourites = page(books, 1).getView().findViewById(R.id.ev_exam);
        idleUntil(() -> favourites.getExpandableListAdapter() != null && favourites.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(1, favourites.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void finishedPracticeHistoryListsHandedInRecords() {
        HomeActivity home = examTab();
        PracticeHistoryActivity history = open(PracticeHistoryActivity.class, tapLoggedIn(home, R.id.exam_lxls));
        // Finished records are on page 1; page 0 holds the unfinished ones.
        history.findViewById(R.id.rl_finished).performClick();
        ListView finished = page(history, 1).getView().findViewById(R.id.lv_practice_history);
        idleUntil(() -> finished.getAdapter().getCount() > 0);
        assertEquals(3, finished.getAdapter().getCount());
        // Rows come in the adapter's order, with this past paper first.
        assertEquals("2022年一建《建设工程经济》真题", text(finished.getAdapter().getView(0, null, finished), R.id.tv_item_title));
    }
}
