/*
 * Robolectric tests of the user's own courses, their module page, the free videos and the videos
 * bought with points, run against the server that the base test class prepares. Each test starts
 * home, logs in when it needs the user's data and taps through the app's buttons. It then builds
 * the activity from the started intent and waits with idleUntil for the asynchronous loads. The
 * points tests read and change the user's balance directly in the server's state through
 * GeneralArea. That lets them check what an exchange spent, or start from a low balance, which
 * must be set before the points screen loads it.
 */
package com.draremex.yijian.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.server.GeneralArea;
import com.draremex.yijian.study.activity.StudyFreeVideoActivity;
import com.draremex.yijian.study.activity.StudyIntegralVideoActivity;
import com.draremex.yijian.study.activity.StudyMyCourseActivity;
import com.draremex.yijian.study.activity.StudyMyModuleActivity;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.widget.ExchangeIntegralDialog;
import com.draremex.yijian.widget.IntegralRuleDialog;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * My courses and their modules, free videos and videos for points.
 */
public class MyCoursesTest extends StudyServerTest {

    @Test
    public void myCoursesListTheBoughtCourseWhoseModulesOpen() {
        HomeActivity home = startHome();
        logIn(home);
        tap(home.findViewById(R.id.tv_me_fg_my_course));
        StudyMyCourseActivity courses = open(home, StudyMyCourseActivity.class);
        RecyclerView list = courses.findViewById(R.id.id_my_goods_list);
        // Waits for the second row because the assertion below expects exactly two; a check for
        // more than zero could pass before the list is complete.
        idleUntil(() -> list.getAdapter().getItemCount() > 1);
        assertEquals(2, list.getAdapter().getItemCount());
        layOut(list);
        assertEquals("2024一建经济精讲班", ((TextView) list.getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString());

        // Tapping the first course's row opens its module page with that course's intent.
        tap(list.getChildAt(0));
        StudyMyModuleActivity modules = open(courses, StudyMyModuleActivity.class);
        RecyclerView lives = modules.findViewById(R.id.id_module_live_list);
        idleUntil(() -> lives.getAdapter() != null && lives.getAdapter().getItemCount() > 0);
        assertEquals(1, lives.getAdapter().getItemCount());
        assertEquals("2024一建经济精讲班", ((TextView) modules.findViewById(R.id.id_goods_name)).getText().toString());
        // The module page's video section stays hidden for this course.
        assertEquals(View.GONE, modules.findViewById(R.id.id_video_layout).getVisibility());
    }

    @Test
    public void aUserWithoutCoursesSeesTheRecommendation() {
        // With category 16 the user has no courses, so the page shows the recommendation list and
        // leaves its own list empty.
        SpUtil.getInstance().setCategoryId(16);
        HomeActivity home = startHome();
        logIn(home);
        tap(home.findViewById(R.id.tv_me_fg_my_course));
        StudyMyCourseActivity courses = open(home, StudyMyCourseActivity.class);
        ListView recommended = courses.findViewById(R.id.id_recommend_listview);
        idleUntil(() -> recommended.getAdapter().getCount() > 0);
        assertEquals(1, recommended.getAdapter().getCount());
        assertEquals(View.VISIBLE, courses.findViewById(R.id.ll_recommend_course).getVisibility());
        assertEquals(0, courses.<RecyclerView>findViewById(R.id.id_my_goods_list).getAdapter().getItemCount());
    }

    @Test
    public void aFreeVideoOpensTheVideoScreen() {
        HomeActivity home = startHome();
        // The free videos are reached without logging in.
        tap(home.findViewById(R.id.iv_free_video));
        StudyFreeVideoActivity free = open(home, StudyFreeVideoActivity.class);
        RecyclerView list = free.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        layOut(list);
        tap(list.getChildAt(0).findViewById(R.id.id_free_video_layout));
        Intent video = next(free);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // Reads module_id as a long and falls back to the int extra when there is none. The check
        // passes whether the app stored the id as an int or as a long: an int 3101 gives
        // getLongExtra's default of 3101.
        assertEquals(3101, video.getLongExtra("module_id", video.getIntExtra("module_id", 0)));
    }

    /**
     * Logs in, switches to the study tab and opens the points videos. It waits for both videos and
     * for the balance kept in SpUtil, then lays the list out so its rows can be tapped.
     */
    private static StudyIntegralVideoActivity openPointsVideos(HomeActivity home) {
        logIn(home);
        tap(home.findViewById(R.id.rb_home_study));
        tap(home.findViewById(R.id.iv_point_video));
        StudyIntegralVideoActivity points = open(home, StudyIntegralVideoActivity.class);
        RecyclerView list = points.findViewById(R.id.id_video_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 2 && SpUtil.getInstance().getIntegralSize() > 0);
        layOut(list);
        return points;
    }

    private int pointsOnServer() {
        // Reads user 10000's balance from the server's state; setPointsOnServer writes the same
        // key.
        return GeneralArea.of(server.state()).points(10000);
    }

    /** The seeded user's balance on the server (as points spent elsewhere would leave it). */
    @SuppressWarnings("unchecked")
    private void setPointsOnServer(int points) throws ReflectiveOperationException {
        // The balances map is private to GeneralArea, so it is reached by reflection and changed
        // in place. Calls must come before the app reads the balance, as
        // tooFewPointsOfferTheRulesInstead does.
        Field balances = GeneralArea.class.getDeclaredField("points");
        balances.setAccessible(true);
        ((Map<Integer, Integer>) balances.get(GeneralArea.of(server.state()))).put(10000, points);
    }

    @Test
    public void exchangingAPointsVideoSpendsPointsOnTheServer() {
        HomeActivity home = startHome();
        StudyIntegralVideoActivity points = openPointsVideos(home);
        RecyclerView list = points.findViewById(R.id.id_video_list);
        // Row 1 is a video not yet exchanged and shows its exchange badge; row 0 is already
        // exchanged.
        View notExchanged = list.getChildAt(1);
        assertEquals(View.VISIBLE, notExchanged.findViewById(R.id.id_exchange_tomato).getVisibility());
        tap(notExchanged);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExchangeIntegralDialog);
        // The dialog shows the current balance of 25. The server holds 15 afterwards, so this
        // exchange costs 10 (25 - 10 = 15).
        assertEquals("x25", ((TextView) dialog.findViewById(R.id.tv_exchange_integral_own)).getText().toString());
        tap(dialog.findViewById(R.id.tv_exchange_integral_sure));
        // The exchange request is answered asynchronously, so the server balance is polled before
        // asserting.
        idleUntil(() -> pointsOnServer() == 15);
        assertEquals(15, pointsOnServer());
        // The balance kept in SpUtil is updated to the same value as the server's.
        assertEquals(15, SpUtil.getInstance().getIntegralSize());

        // An exchanged video opens the player directly, with no dialog.
        tap(list.getChildAt(0));
        assertEquals(VideoActivity.class.getName(), next(points).getComponent().getClassName());
    }

    @Test
    public void tooFewPointsOfferTheRulesInstead() throws Exception {
        HomeActivity home = startHome();
        // Set before the screen opens, so the app loads a balance of 5, below the exchange cost.
        setPointsOnServer(5);
        StudyIntegralVideoActivity points = openPointsVideos(home);
        tap(((RecyclerView) points.findViewById(R.id.id_video_list)).getChildAt(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_exchange_integral_sure));
        // Confirming without enough points leaves the dialog open, and no exchange happens.
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.tv_exchange_integral_cancel));
        assertFalse(dialog.isShowing());
        // Cancelling that dialog opens the points rules dialog in its place.
        assertTrue(ShadowDialog.getLatestDialog() instanceof IntegralRuleDialog);
        assertEquals(5, pointsOnServer());
    }
}
