package com.draremex.yijian.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerTest;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.utils.downloader.service.SyncService;
import com.draremex.yijian.video.activity.VideoActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The user's steps the video and live tests share: home after the exam choice, logging in
 * through the app's screens, opening the free videos and watching.
 */
public abstract class VideoTestSteps extends ServerTest {

    protected static final String PHONE = "13800000000";

    private static boolean syncServiceCreated;

    /**
     * SyncService keeps its manager in a static field that ServerTest doesn't drop: it would
     * hold the previous test's database.
     */
    @Before
    public void dropSyncManager() throws Exception {
        Field manager = SyncService.class.getDeclaredField("SYNC_MANAGER");
        manager.setAccessible(true);
        manager.set(null, null);
        syncServiceCreated = false;
    }

    @Before
    public void chooseADirection() {
        chooseDirection601();
    }

    protected static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Logs in from the Me tab with the phone and password, then goes back to the study tab. */
    protected static void logIn(HomeActivity home) {
        home.findViewById(R.id.rb_home_me).performClick();
        home.findViewById(R.id.tv_me_fg_login_btn).performClick();
        logInOn(next(home, com.draremex.yijian.login.login.LoginActivity.class));
        home.findViewById(R.id.rb_home_study).performClick();
    }

    /** Study tab -> free videos -> the first course; on mobile data the user goes on playing. */
    protected static VideoActivity openFreeVideos(HomeActivity home) {
        home.findViewById(R.id.iv_free_video).performClick();
        Activity free = next(home, com.draremex.yijian.study.activity.StudyFreeVideoActivity.class);
        RecyclerView courses = free.findViewById(R.id.recycler_view);
        idleUntil(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0);
        layOut(courses);
        courses.getChildAt(0).performClick();
        VideoActivity video = next(free, VideoActivity.class);
        View goOn = video.findViewById(R.id.ll_continue_playing);
        idleUntil(goOn::isShown);
        goOn.performClick();
        return video;
    }

    protected static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    /** Taps the row of the video list whose title is the given one. */
    protected static void tapVideo(VideoActivity video, String name) {
        RecyclerView list = video.findViewById(R.id.recycler_view);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_shop_name_allow);
            if (name.equals(title.getText().toString())) {
                list.getChildAt(i).findViewById(R.id.ll_root_box_allow).performClick();
                return;
            }
        }
        throw new AssertionError("no video " + name);
    }

    /** Lets the player play for the given seconds of looper time. */
    protected static void watch(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(5);
        }
    }

    /**
     * The network comes up: the sync service the app started hears of it (a started service
     * is created by the test under Robolectric) and sends the watch records.
     */
    protected static void networkComesUp() {
        if (!syncServiceCreated) {
            Intent service;
            do {
                service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            } while (service != null && !SyncService.class.getName().equals(service.getComponent().getClassName()));
            Robolectric.buildService(SyncService.class, service).create();
            syncServiceCreated = true;
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
