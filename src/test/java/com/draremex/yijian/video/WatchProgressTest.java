package com.draremex.yijian.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.server.MediaArea;
import com.draremex.yijian.video.activity.VideoActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;

/**
 * Watch progress: what was watched is kept on the phone, sent to the server when the network
 * comes up, and each video resumes where it was left.
 */
public class WatchProgressTest extends VideoTestSteps {

    private static final int UID = 10000;
    private static final String FIRST = "一建备考公开课：如何规划复习";
    private static final String SECOND = "一建备考公开课：历年真题分析";

    private List<JsonObject> sent(long videoId) {
        return MediaArea.of(server.state()).watchRecords(UID, videoId);
    }

    private static void assertAbout(int expected, int seconds) {
        assertTrue(seconds + " s, expected about " + expected, seconds >= expected - 2 && seconds <= expected + 6);
    }

    @Test
    public void progressReachesTheServerAndEachVideoResumesWhereItWasLeft() throws Exception {
        HomeActivity home = home();
        logIn(home);
        VideoActivity video = openFreeVideos(home);
        watch(120);
        tapVideo(video, SECOND);
        watch(60);
        // the app keeps a record's watch time in whole seconds of the clock and the server takes
        // the newer record as the video watched last: the second record comes a second later
        Thread.sleep(1000);
        video.findViewById(R.id.iv_back).performClick();
        assertTrue(video.isFinishing());

        networkComesUp();
        idleUntil(() -> sent(511).size() == 1 && sent(512).size() == 1);
        assertAbout(120, sent(511).get(0).get("end").getAsInt());
        assertAbout(60, sent(512).get(0).get("end").getAsInt());

        // the video watched last plays first, from where it was left, the other from its own place:
        // what is sent next goes on from there
        VideoActivity again = openFreeVideos(home);
        watch(10);
        tapVideo(again, FIRST);
        watch(10);
        again.findViewById(R.id.iv_back).performClick();
        networkComesUp();
        idleUntil(() -> sent(511).size() == 2 && sent(512).size() == 2);
        assertAbout(70, sent(512).get(1).get("end").getAsInt());
        assertAbout(130, sent(511).get(1).get("end").getAsInt());
    }

    @Test
    public void aVideoResumesFromThePhoneUntilTheServerTakesItsRecordsWhichAreSentOnce() throws Exception {
        HomeActivity home = home();
        // a logged-out user watches the first free video, which plays by itself; the server
        // refuses the records of no one
        VideoActivity video = openFreeVideos(home);
        watch(30);
        video.findViewById(R.id.iv_back).performClick();
        networkComesUp();
        letSyncRun();
        assertEquals(0, sent(511).size());

        VideoActivity again = openFreeVideos(home);
        watch(10);
        again.findViewById(R.id.iv_back).performClick();

        logIn(home);
        networkComesUp();
        idleUntil(() -> sent(511).size() == 2);
        assertAbout(30, sent(511).get(0).get("end").getAsInt());
        assertAbout(40, sent(511).get(1).get("end").getAsInt());

        letSyncRun();
        networkComesUp();
        letSyncRun();
        assertEquals(2, sent(511).size());
    }

    private static void letSyncRun() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            watch(1);
            Thread.sleep(500);
        }
    }
}
