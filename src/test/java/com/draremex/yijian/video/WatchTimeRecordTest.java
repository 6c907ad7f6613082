package com.draremex.yijian.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draremex.yijian.R;
import com.draremex.yijian.common.UrlCommon;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.server.MediaArea;
import com.draremex.yijian.splash.splash.SplashActivity;
import com.draremex.yijian.utils.duration.StatisticsHelper;
import com.draremex.yijian.utils.duration.db.bean.DurationRecordBean;
import com.draremex.yijian.video.activity.VideoActivity;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Watch-time records: the time a video is watched is recorded on the phone and uploaded when
 * the app starts; what the server took is cleared, a failed upload is kept for the next start.
 */
public class WatchTimeRecordTest extends VideoTestSteps {

    private static final int UID = 10000;

    private Map<String, JsonObject> uploaded() {
        return MediaArea.of(server.state()).watchTimeRecords(UID);
    }

    private static List<DurationRecordBean> kept() {
        return StatisticsHelper.Companion.getInstance().getDurationRecordDao().queryAllWaitAndFailedRecord();
    }

    /** Watches the first free video for a minute (and some seconds of real time), then leaves. */
    private static void watchAMinute(HomeActivity home) throws InterruptedException {
        VideoActivity video = openFreeVideos(home);
        watch(30);
        // the timer takes a record as valid after 3 s of the real clock
        Thread.sleep(3500);
        watch(30);
        video.findViewById(R.id.iv_back).performClick();
    }

    private static void startTheApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @Test
    public void watchTimeIsRecordedAndUploadedAtTheStart() throws Exception {
        HomeActivity home = home();
        logIn(home);
        watchAMinute(home);
        idleUntil(() -> kept().size() == 1 && kept().get(0).getEp() >= 59);
        assertEquals(511, kept().get(0).getMediaItemId());

        startTheApp();
        idleUntil(() -> uploaded().size() == 1 && kept().isEmpty());
        assertTrue(kept().isEmpty());
        JsonObject record = uploaded().values().iterator().next();
        assertTrue(record.get("rid").getAsString().startsWith("video511_"));
        assertEquals(3101, record.get("mediaId").getAsInt());
        assertTrue(record.get("ep").getAsLong() - record.get("sp").getAsLong() >= 59);
    }

    @Test
    public void aFailedUploadIsKeptForTheNextStart() throws Exception {
        HomeActivity home = home();
        logIn(home);
        watchAMinute(home);
        idleUntil(() -> kept().size() == 1 && kept().get(0).getEp() >= 59);

        String host = UrlCommon.URL_HOST_NEW;
        UrlCommon.URL_HOST_NEW = "http://127.0.0.1:1/";
        startTheApp();
        idleUntil(() -> kept().get(0).getSyncStatus() == DurationRecordBean.UPLOAD_FAILED);
        assertEquals(1, kept().size());
        assertTrue(uploaded().isEmpty());

        UrlCommon.URL_HOST_NEW = host;
        startTheApp();
        idleUntil(() -> kept().isEmpty());
        assertEquals(1, uploaded().size());
    }
}
