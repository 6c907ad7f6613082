/*
 * Checks 我的问答 on the Me tab in two stages on one HomeActivity. Before login the row shows a toast
 * and starts nothing; after logging in through the login button the same row opens the Q&A center.
 * There, page 0 lists answered questions and page 1, reached through its tab, lists the waiting
 * ones, whose number also appears in the tab's badge.
 */
package com.draremex.yijian.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.QaCenterActivity;
import com.draremex.yijian.generalpart.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 我的问答 on the Me tab: refused before logging in, then the user's answered and unanswered
 * questions.
 */
public class QaCenterTest extends ExamUserTest {

    @Test
    public void myQuestionsAnsweredAndWaiting() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_home_me).performClick();
        tap(home.findViewById(R.id.rl_me_fg_qa_list_item));
        assertEquals("请先登录", toastText());
        // peekNextStartedActivity leaves the queue untouched, so null here proves the refused tap
        // started no screen.
        assertNull(shadowOf(home).peekNextStartedActivity());

        tap(home.findViewById(R.id.tv_me_fg_login_btn));
        // Logs in on the login screen the button started, so the next tap runs as the seeded user.
        logIn(shadowOf(home).getNextStartedActivity());
        tap(home.findViewById(R.id.rl_me_fg_qa_list_item));
        QaCenterActivity qa = open(QaCenterActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView answered = page(qa, 0).getView().findViewById(R.id.recycler_view);
        idleUntil(() -> answered.getAdapter() != null && answered.getAdapter().getItemCount() > 0);
        assertEquals(2, answered.getAdapter().getItemCount());
        tap(qa.findViewById(R.id.rl_qa_center_tab_no_response));
        RecyclerView waiting = page(qa, 1).getView().findViewById(R.id.recycler_view);
        idleUntil(() -> waiting.getAdapter() != null && waiting.getAdapter().getItemCount() > 0);
        assertEquals(1, waiting.getAdapter().getItemCount());
        // The badge shows the same number as the waiting list holds.
        assertEquals("1", ((TextView) qa.findViewById(R.id.tv_no_response_count)).getText().toString());
    }
}
