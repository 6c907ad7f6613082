/*
 * Drives the offline cache end to end through its screens. A logged-in user queues course videos
 * and their audio on the select screen and follows them on the downloading screens. The user then
 * plays them with the server stopped and no network, and finds them again after the singletons are
 * dropped, as at a restart. The network type is set on the ConnectivityManager shadow, the
 * download speed through the server state's fileBytesPerSecond, and what was stored is read back
 * from the download manager's database with stored(). Screens are reached with open(), which takes
 * the next activity the application started, and rows are found by their shown text after a forced
 * layout.
 */
package com.draremex.yijian.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerTest;
import com.draremex.yijian.cache.activity.CacheLiveDownloadedActivity;
import com.draremex.yijian.cache.activity.CacheLiveDownloadingActivity;
import com.draremex.yijian.cache.activity.CacheLiveManageActivity;
import com.draremex.yijian.cache.activity.CacheVideoDownloadedActivity;
import com.draremex.yijian.cache.activity.CacheVideoDownloadingActivity;
import com.draremex.yijian.cache.activity.CacheVideoManageActivity;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.study.activity.StudyFreeVideoActivity;
import com.draremex.yijian.study.activity.StudyMyCourseActivity;
import com.draremex.yijian.study.activity.StudyMyModuleActivity;
import com.draremex.yijian.ui.activity.CacheClassifyActivity;
import com.draremex.yijian.ui.activity.CacheLiveActivity;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.video.activity.LiveActivity;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.video.activity.VideoSelectDownloadActivity;
import com.gensee.download.VodDownLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The offline cache: a logged-in user downloads course videos (and their audio) from the video
 * screen and live replays from the replay screen, manages the downloads under "me", and plays
 * them offline; the downloads survive a restart of the app.
 */
public class OfflineCacheTest extends ServerTest {

    /**
     * Titles of two free videos of the course and of one live replay; the helpers match them as
     * shown text to find rows.
     */
    private static final String VIDEO_1 = "一建备考公开课：如何规划复习";
    private static final String VIDEO_2 = "一建备考公开课：历年真题分析";
    private static final String REPLAY = "经济 第一章 资金时间价值";

    /**
     * The current test's home screen; logIn and the restart test set it, and meTab taps its tabs.
     */
    private HomeActivity home;

    @Before
    public void chooseADirectionAndStartFresh() throws Exception {
        chooseDirection601();
        restartTheApp();
    }

    /**
     * What a new process starts without: the app's static singletons (the download manager and
     * database among them) and the replay downloader's. The database file and the downloaded
     * files stay.
     */
    private void restartTheApp() throws Exception {
        dropSingletons();
        // VodDownLoader keeps its own static instance; clearing it lets the next use build a fresh
        // downloader.
        Field downloader = VodDownLoader.class.getDeclaredField("instance");
        downloader.setAccessible(true);
        downloader.set(null, null);
    }

    // ---- the user's steps ------------------------------------------------------------------

    /** Home, logged in as the seeded user through the login screens of the "me" tab. */
    private void logIn() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The login button sits on the "me" tab, so that tab is selected first.
        home.findViewById(R.id.rb_home_me).performClick();
        home.findViewById(R.id.tv_me_fg_login_btn).performClick();
        // open() takes the login screen the button started; logInOn returns once SpUtil reports a
        // login or 10 s have passed, hence the check after it.
        logInOn(open(LoginActivity.class));
        assertTrue(SpUtil.getInstance().isLogin());
    }

    /** Study tab, free videos, the first course's video screen, its cache button. */
    private Activity selectDownloads() throws Exception {
        logIn();
        home.findViewById(R.id.rb_home_study).performClick();
        home.findViewById(R.id.iv_free_video).performClick();
        Activity free = open(StudyFreeVideoActivity.class);
        // The list fills only after the server answers, so the test waits for the course title
        // before tapping it.
        idleUntil(() -> shown(free, "一建备考公开课") != null);
        tapRow(free, "一建备考公开课");
        Activity video = open(VideoActivity.class);
        // Waiting for the second video's title makes sure the list has loaded before the cache
        // button is tapped.
        idleUntil(() -> shown(video, VIDEO_2) != null);
        video.findViewById(R.id.ll_download_btn).performClick();
        return open(VideoSelectDownloadActivity.class);
    }

    /** On Wi-Fi, with the server sending 20,000 bytes a second, these videos are queued in turn. */
    private void slowDownloadsOf(String... videos) throws Exception {
        Activity select = selectDownloads();
        // The select screen checks the network type on each tap, so Wi-Fi must be set before the
        // videos are tapped.
        network(ConnectivityManager.TYPE_WIFI);
        // At 20,000 bytes a second a 65,536-byte video takes about 3.3 s, long enough for a test
        // to see it in progress and pause it.
        server.state().fileBytesPerSecond = 20_000;
        for (String video : videos) {
            // Each tap on a row's root box queues that video, in the order given.
            tapIn(select, video, R.id.ll_root_box);
        }
    }

    /** The "me" tab's video cache (or live cache) entry. */
    private Activity meTab(int entry, Class<? extends Activity> type) throws Exception {
        home.findViewById(R.id.rb_home_me).performClick();
        // The tab tap and the earlier login taps come just before; the delay keeps the double-tap
        // guard from dropping the entry tap.
        afterASecond(() -> home.findViewById(entry).performClick());
        return open(type);
    }

    private static void afterASecond(Runnable tap) throws InterruptedException {
        // utils.AvoidDoubleClickUtil ignores a tap within a second of the previous one
        Thread.sleep(1100);
        tap.run();
    }

    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds connected network info of the given type and makes it the active network, which
        // is what the app reads before starting a download.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Waits up to 10 s for a start. getNextStartedActivity also removes the start from the
        // queue, so each call to open consumes one start.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A fixed 480 x 1600 window. Without measure and layout, a RecyclerView has no rows to
        // find, and isShown-based lookups see nothing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
    }

    /** The shown TextView with this text, after laying the screen out; null when none. */
    private static TextView shown(Activity activity, String text) {
        layout(activity);
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too. The
        // search is depth-first and the first match wins.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row showing the text, or null. */
    private static View row(Activity activity, String text) {
        View view = shown(activity, text);
        // Climbs from the matched text to the view directly under a RecyclerView, which is the
        // row. It stays null when the text is not shown.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String text(Activity activity, String rowText, int id) {
        View row = row(activity, rowText);
        // Returns null while the row is not shown, which lets idleUntil poll on it.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps what shows the text: the nearest view that listens for taps. */
    private static void tapRow(Activity activity, String text) {
        View view = shown(activity, text);
        assertNotNull(text + " is not shown", view);
        // The text view itself often has no click listener, so the tap goes to the nearest
        // ancestor that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void tapIn(Activity activity, String rowText, int id) {
        row(activity, rowText).findViewById(id).performClick();
    }

    private static String toast() {
        // The toast carries the app's own view, so its text is read from tv_toast in that view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private static DownloadInfo stored(String name, boolean audio) {
        for (DownloadInfo info : DownloadService.getDownloadManager(RuntimeEnvironment.getApplication()).getDb().query(DownloadInfo.class)) {
            // A negative id marks the audio entry of a video and a positive id the video itself:
            // with audio true, only rows whose id is below 0 match.
            if (info.name.equals(name) && (info.id < 0) == audio) {
                return info;
            }
        }
        return null;
    }

    private byte[] served(String file) {
        // The bytes the server serves under that file name, compared with what the app wrote.
        return server.state().files.get(file);
    }

    // ---- jobs --------------------------------------------------------------------------------

    @Test
    public void theSelectScreenRefusesMobileDataAndOnWifiDownloadsVideosAndAudioAtTheSizesTheVideoHostGives() throws Exception {
        Activity select = selectDownloads();
        // the size asked of the protected-video host stays, beside a known audio size
        idleUntil(() -> "64.00KB".equals(text(select, VIDEO_1, R.id.tv_video_size)));
        assertEquals("64.00KB", text(select, VIDEO_1, R.id.tv_video_size));

        network(ConnectivityManager.TYPE_MOBILE);
        tapIn(select, VIDEO_1, R.id.ll_root_box);
        // On mobile data the tap only shows the mobile-data toast, and the row stays not
        // downloaded.
        assertEquals(select.getString(R.string.no_monet_cache), toast());
        assertEquals("未下载", text(select, VIDEO_1, R.id.tv_download_status));

        network(ConnectivityManager.TYPE_WIFI);
        tapIn(select, VIDEO_1, R.id.ll_root_box);
        tapIn(select, VIDEO_2, R.id.ll_root_box);
        // The second video was queued after the first, so the test waits on it and then checks the
        // first as well.
        idleUntil(() -> "已下载".equals(text(select, VIDEO_2, R.id.tv_download_status)));
        assertEquals("已下载", text(select, VIDEO_1, R.id.tv_download_status));
        assertEquals("已下载", text(select, VIDEO_2, R.id.tv_download_status));

        select.findViewById(R.id.ll_audio_mode).performClick();
        // In audio mode the row shows the audio's size instead: 16.00KB is 16,384 bytes.
        assertEquals("16.00KB", text(select, VIDEO_1, R.id.tv_video_size));
        tapIn(select, VIDEO_1, R.id.ll_root_box);
        idleUntil(() -> "已下载".equals(text(select, VIDEO_1, R.id.tv_download_status)));
        // Three files are counted: two videos and one audio.
        assertEquals("正在缓存文件(3)", ((TextView) select.findViewById(R.id.tv_cached_file_sum)).getText().toString());

        // the video is kept protected (its head changed), the rest as served; the audio as served
        byte[] video = Files.readAllBytes(new File(stored(VIDEO_1, false).path).toPath());
        byte[] original = served("video-511.mp4");
        assertEquals(original.length, video.length);
        // The first 3,000 bytes differ from the served file, while the length and the rest match.
        assertFalse(Arrays.equals(Arrays.copyOf(original, 3000), Arrays.copyOf(video, 3000)));
        assertArrayEquals(Arrays.copyOfRange(original, 3000, original.length), Arrays.copyOfRange(video, 3000, video.length));
        assertArrayEquals(served("audio-511.mp3"), Files.readAllBytes(new File(stored(VIDEO_1, true).path).toPath()));
    }

    @Test
    public void finishedVideosAreListedUnderMeAndPlayOfflineFromTheirFiles() throws Exception {
        Activity select = selectDownloads();
        network(ConnectivityManager.TYPE_WIFI);
        tapIn(select, VIDEO_1, R.id.ll_root_box);
        tapIn(select, VIDEO_2, R.id.ll_root_box);
        // A progress of 65,536 is the whole video file.
        idleUntil(() -> stored(VIDEO_2, false) != null && stored(VIDEO_2, false).progress == 65536);

        Activity manage = meTab(R.id.tv_me_fg_video_cache, CacheVideoManageActivity.class);
        // The course row counts its finished videos and audio files.
        idleUntil(() -> shown(manage, "2个视频   0个音频") != null);
        tapRow(manage, "建设工程经济精讲课程");
        Activity downloaded = open(CacheVideoDownloadedActivity.class);
        idleUntil(() -> shown(downloaded, VIDEO_2) != null);
        assertNotNull(shown(downloaded, VIDEO_1));

        server.stop();
        // Clearing the active network and stopping the server forces playback to come from the
        // downloaded file.
        shadowOf((ConnectivityManager) downloaded.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapRow(downloaded, VIDEO_2);
        VideoActivity video = open(VideoActivity.class);
        TextView total = video.findViewById(R.id.tv_total_time);
        // The total time appears only once the player has read the file, so the test waits for it.
        idleUntil(() -> "10:00".contentEquals(total.getText()));
        assertEquals("10:00", total.getText().toString());
        assertEquals(VIDEO_2, ((TextView) video.findViewById(R.id.tv_video_name)).getText().toString());
    }

    @Test
    public void theDownloadingScreenPausesResumesAndDeletes() throws Exception {
        slowDownloadsOf(VIDEO_1, VIDEO_2);

        Activity manage = meTab(R.id.tv_me_fg_video_cache, CacheVideoManageActivity.class);
        manage.findViewById(R.id.include_ll_downloading).performClick();
        Activity downloading = open(CacheVideoDownloadingActivity.class);
        // With two videos queued at the slow rate, the first is downloading while the second waits
        // its turn.
        idleUntil(() -> "正在下载".equals(text(downloading, VIDEO_1, R.id.tv_status)));
        assertEquals("等待中", text(downloading, VIDEO_2, R.id.tv_status));

        // The controller box toggles one row between paused and running.
        tapIn(downloading, VIDEO_1, R.id.rl_controller_box);
        idleUntil(() -> "已暂停".equals(text(downloading, VIDEO_1, R.id.tv_status)));
        assertEquals("已暂停", text(downloading, VIDEO_1, R.id.tv_status));

        // The top-right tap enters edit mode, the check box marks the second video, and the bottom
        // button deletes it. The delete removes both the row and its database entry, and the
        // second top-right tap leaves edit mode.
        downloading.findViewById(R.id.rl_top_right_click_area).performClick();
        tapIn(downloading, VIDEO_2, R.id.rl_check_box);
        downloading.findViewById(R.id.tv_button_bottom).performClick();
        idleUntil(() -> row(downloading, VIDEO_2) == null);
        assertNull(row(downloading, VIDEO_2));
        assertNull(stored(VIDEO_2, false));
        downloading.findViewById(R.id.rl_top_right_click_area).performClick();

        // on mobile data a paused download stays paused
        network(ConnectivityManager.TYPE_MOBILE);
        tapIn(downloading, VIDEO_1, R.id.rl_controller_box);
        assertEquals(downloading.getString(R.string.no_monet_cache), toast());
        assertEquals("已暂停", text(downloading, VIDEO_1, R.id.tv_status));

        network(ConnectivityManager.TYPE_WIFI);
        // The resume runs with fileBytesPerSecond set to 0 instead of the 20,000 that kept the
        // download slow enough to pause partway.
        server.state().fileBytesPerSecond = 0;
        tapIn(downloading, VIDEO_1, R.id.rl_controller_box);
        idleUntil(() -> stored(VIDEO_1, false).progress == 65536);
        // The file ends at the full 65,536 bytes, so resuming appended only the missing part.
        assertEquals(65536, new File(stored(VIDEO_1, false).path).length());
    }

    @Test
    public void theVideoCacheShowsTheSpeedOfTheLastSecond() throws Exception {
        slowDownloadsOf(VIDEO_1);
        Activity manage = meTab(R.id.tv_me_fg_video_cache, CacheVideoManageActivity.class);
        TextView speed = manage.findViewById(R.id.tv_downloading_speed);
        // Requiring at least three digits before K/S skips the low early readings.
        idleUntil(() -> speed.getText().toString().matches("\\d{3,}K/S"));

        // 20,000 bytes a second, shown (as the code has it) in eighths: about 2500K/S, give or take 20
        int shown = Integer.parseInt(speed.getText().toString().replace("K/S", ""));
        // The 1500 bound allows for timing jitter. It would still fail if the display showed bytes
        // per second divided by 1024, about 19.
        assertTrue(speed.getText().toString(), shown > 1500);
    }

    @Test
    public void afterARestartTheListsComeBackAndAPausedDownloadResumesWhereItStopped() throws Exception {
        slowDownloadsOf(VIDEO_1, VIDEO_2);
        Activity manage = meTab(R.id.tv_me_fg_video_cache, CacheVideoManageActivity.class);
        manage.findViewById(R.id.include_ll_downloading).performClick();
        Activity downloading = open(CacheVideoDownloadingActivity.class);
        // Waits until the first video has bytes and a row, so the pause tap reaches a download
        // that has started.
        idleUntil(() -> stored(VIDEO_1, false).progress > 0 && row(downloading, VIDEO_1) != null);
        tapIn(downloading, VIDEO_1, R.id.rl_controller_box);
        // While the first video is paused, the second runs to the end. The first video's saved
        // progress must then lie strictly between 0 and the full size.
        idleUntil(() -> stored(VIDEO_2, false).progress == 65536);
        long saved = stored(VIDEO_1, false).progress;
        assertTrue(saved > 0 && saved < 65536);

        // Only the singletons go; the database file and the partial download stay on disk for the
        // new screens to find.
        restartTheApp();
        server.state().fileBytesPerSecond = 0;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Activity manageAgain = meTab(R.id.tv_me_fg_video_cache, CacheVideoManageActivity.class);
        // Only the finished second video is counted; the paused first one is not yet a cached
        // video.
        idleUntil(() -> shown(manageAgain, "1个视频   0个音频") != null);
        assertNotNull(shown(manageAgain, "1个视频   0个音频"));
        manageAgain.findViewById(R.id.include_ll_downloading).performClick();
        Activity downloadingAgain = open(CacheVideoDownloadingActivity.class);
        // The paused state is read back from the database, not carried over from before the
        // restart.
        idleUntil(() -> "已暂停".equals(text(downloadingAgain, VIDEO_1, R.id.tv_status)));
        tapIn(downloadingAgain, VIDEO_1, R.id.rl_controller_box);
        idleUntil(() -> stored(VIDEO_1, false).progress == 65536);

        // only the rest was asked for (a Range from the saved progress): the file has the served length
        File file = new File(stored(VIDEO_1, false).path);
        assertEquals(65536, file.length());
        byte[] original = served("video-511.mp4");
        // The comparison starts at byte 3,000 because the head of a kept video is changed.
        assertArrayEquals(Arrays.copyOfRange(original, 3000, original.length), Arrays.copyOfRange(Files.readAllBytes(file.toPath()), 3000, original.length));
    }

    @Test
    public void onMobileDataTheReplaysDownloadButtonQueuesNothing() throws Exception {
        enterTheReplay();
        // enterTheReplay set Wi-Fi. Switching to mobile data before the replay screen is built
        // makes it show the mobile-data toast when it is created.
        network(ConnectivityManager.TYPE_MOBILE);
        Activity replay = open(LiveActivity.class);
        assertEquals(replay.getString(R.string.no_monet_cache), toast());
        replay.findViewById(R.id.iv_vod_download).performClick();
        // The download tap on mobile data leaves the download database empty.
        assertTrue(DownloadService.getDownloadManager(replay).getDb().query(DownloadInfo.class).isEmpty());
    }

    /** My courses, the economics class, its live module, the replay's entry. */
    private void enterTheReplay() throws Exception {
        logIn();
        network(ConnectivityManager.TYPE_WIFI);
        home.findViewById(R.id.rb_home_study).performClick();
        afterASecond(() -> home.findViewById(R.id.rl_top_right_click_area).performClick());
        Activity courses = open(StudyMyCourseActivity.class);
        idleUntil(() -> shown(courses, "2024一建经济精讲班") != null);
        tapRow(courses, "2024一建经济精讲班");
        Activity modules = open(StudyMyModuleActivity.class);
        idleUntil(() -> shown(modules, "经济 精讲直播") != null);
        tapRow(modules, "经济 精讲直播");
        idleUntil(() -> shown(modules, REPLAY) != null);
        tapRow(modules, REPLAY);
        // id_in_live on the replay row starts the replay screen.
        tapIn(modules, REPLAY, R.id.id_in_live);
    }

    @Test
    public void aReplayDownloadsIsListedRetriesAfterAnErrorAndOpensOffline() throws Exception {
        enterTheReplay();
        Activity replay = open(LiveActivity.class);

        // the replay downloader's folder can't be made: the download ends in an error
        File folder = new File(replay.getFilesDir(), "vod/" + SpUtil.getInstance().getUid());
        // A plain file created where the folder should be keeps a directory from being made at
        // that path. createNewFile returns true only if nothing was there before.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        replay.findViewById(R.id.iv_vod_download).performClick();
        assertEquals("开始下载，您可以在[我-直播缓存]中查看", toast());

        Activity manage = meTab(R.id.tv_me_fg_live_cache, CacheLiveManageActivity.class);
        manage.findViewById(R.id.include_ll_downloading).performClick();
        Activity downloading = open(CacheLiveDownloadingActivity.class);
        idleUntil(() -> "下载出错".equals(text(downloading, REPLAY, R.id.tv_status)));
        assertEquals("下载出错", text(downloading, REPLAY, R.id.tv_status));
        // With the blocking file removed, the retry tap succeeds and the finished replay leaves
        // the downloading list.
        assertTrue(folder.delete());
        tapIn(downloading, REPLAY, R.id.rl_controller_box);
        idleUntil(() -> row(downloading, REPLAY) == null);

        // Opening the live cache again lists the course with its finished replay.
        Activity manageAgain = meTab(R.id.tv_me_fg_live_cache, CacheLiveManageActivity.class);
        idleUntil(() -> shown(manageAgain, "2024一建经济精讲班") != null);
        tapRow(manageAgain, "2024一建经济精讲班");
        Activity downloaded = open(CacheLiveDownloadedActivity.class);
        idleUntil(() -> shown(downloaded, REPLAY) != null);
        // the replay screen opens only on Wi-Fi (as the code has it), then plays the file without the server
        server.stop();
        tapRow(downloaded, REPLAY);
        Activity offline = open(LiveActivity.class);
        assertEquals(REPLAY, ((TextView) offline.findViewById(R.id.tv_video_title)).getText().toString());
        // Played from its file, the replay screen hides the download button.
        assertEquals(View.GONE, offline.findViewById(R.id.iv_vod_download).getVisibility());
    }

    /** A download row as the download manager stores it. */
    private static void store(String path, DownloadType type, DownloadStatus status, int goodsId, String name) {
        // Written straight to the download manager's database, skipping the download itself.
        DownloadInfo info = new DownloadInfo();
        info.path = path;
        info.type = type;
        info.status = status;
        info.goodsId = goodsId;
        info.goodsName = name;
        info.name = name;
        info.categoryId = SpUtil.getInstance().getInt("");
        DownloadService.getDownloadManager(RuntimeEnvironment.getApplication()).getDb().newOrUpdate(info);
    }

    /** The older live cache screen lists a course that has a finished replay. */
    @Test
    public void theOlderLiveCacheScreenListsACourseWithAFinishedReplay() {
        store("replay-1", DownloadType.LIVE, DownloadStatus.DONE, 2001, "2024一建经济精讲班");
        Activity live = Robolectric.buildActivity(CacheLiveActivity.class).setup().get();
        ListView list = live.findViewById(R.id.list_view);
        // Exactly one course row, from the single finished replay.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2024一建经济精讲班", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());
    }

    /** The older video cache screen, first shown empty, shows a download started while it was away. */
    @Test
    public void theOlderVideoCacheScreenShowsADownloadStartedWhileItWasAway() {
        ActivityController<CacheClassifyActivity> controller = Robolectric.buildActivity(CacheClassifyActivity.class).setup();
        CacheClassifyActivity cache = controller.get();
        // With nothing stored, the screen first shows its empty state and hides the downloading
        // area.
        assertEquals(View.VISIBLE, cache.rl_error.getVisibility());
        assertEquals(View.GONE, cache.rl_downloading_click_area.getVisibility());
        store("video-1", DownloadType.NORMAL, DownloadStatus.LOADING, 2001, VIDEO_1);
        // Pausing and resuming the screen makes it read the database again and pick up the
        // download stored while it was away.
        controller.pause().resume();
        assertEquals(View.GONE, cache.rl_error.getVisibility());
        assertEquals(View.VISIBLE, cache.rl_downloading_click_area.getVisibility());
    }
}
