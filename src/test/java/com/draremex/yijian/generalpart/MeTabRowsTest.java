/*
 * Exercises the Me tab rows and the screens they lead to, plus the WeChat account page, web pages
 * and the APK download service, which are started on their own. tapMeRow builds a HomeActivity,
 * switches to the Me tab, taps a row of its MeFragment and returns the intent that row started, or
 * null. open then checks that intent's target and builds it. Many tests first call
 * chooseDirection601 and log the seeded user in through the login screen, and pause runs between
 * taps that follow closely. The checks read screen texts, the latest toast or dialog, started
 * intents, and the test server's state or files.
 */
package com.draremex.yijian.generalpart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerTest;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.generalpart.aboutapp.AboutUsActivity;
import com.draremex.yijian.generalpart.bean.UpdateVersionResponse;
import com.draremex.yijian.generalpart.connectus.ConnectUsActivity;
import com.draremex.yijian.generalpart.fragmentme.MeFragment;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.generalpart.qqgroup.JoinQQGoupActivity;
import com.draremex.yijian.generalpart.reward.HistoryRewardActivity;
import com.draremex.yijian.generalpart.updateversion.UpdateVersionActivity;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.generalpart.wechat.AttentionWechatActivity;
import com.draremex.yijian.integral.activity.IntegralStasticsActivity;
import com.draremex.yijian.integral.bean.IntegralRecord;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.service.ApkUpdateService;
import com.draremex.yijian.ui.activity.MyRewardDetailsActivity;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.widget.IntegralRuleDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The Me tab's rows other than the account: points statistics, reward history, contact us, the
 * group screen, about with the update screen, web pages with the share board, and the screens
 * nothing opens (the WeChat account page and the APK download service) when they are started.
 */
public class MeTabRowsTest extends ServerTest {

    /** Waits out AvoidDoubleClickUtil's one-second guard, as a user's next tap does. */
    private static void pause() {
        try {
            // 1100 ms is 100 ms past the one-second guard, so the next click is not dropped as a
            // double click.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the interruption is not lost.
            Thread.currentThread().interrupt();
        }
    }

    /** Logs the seeded user in through the login and password screens. */
    private static void logIn() {
        // Builds the login screen with ENTER_LOGIN_TYPE 3 and hands it to the inherited logInOn.
        logInOn(Robolectric.buildActivity(LoginActivity.class,
                new Intent(YiJianApplication.getInstance(), LoginActivity.class).putExtra("ENTER_LOGIN_TYPE", 3)).setup().get());
        // Confirms the stored session before any row that needs login is tapped.
        assertTrue(SpUtil.getInstance().isLogin());
        // Pauses so the first tap after login is not dropped by the double-click guard.
        pause();
    }

    /** Opens home on the Me tab and taps one of its rows; gives the screen that the row starts. */
    private static Intent tapMeRow(int row) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_home_me).performClick();
        MeFragment me = null;
        // Picks the MeFragment out of the fragments home holds after the tab switch.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                me = (MeFragment) fragment;
            }
        }
        // Clears intents started while home was set up, so the one returned can only come from the
        // row tap.
        shadowOf(home).clearNextStartedActivities();
        me.getView().findViewById(row).performClick();
        // Gives null when the row started nothing, as with rows refused before login.
        return shadowOf(home).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(intent);
        // Fails early, showing both class names, when the intent targets another screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toastText() {
        // Toasts use a custom view, so the text is read from its tv_toast child.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void pointsStatisticsShowTheServersBalanceAndTheRules() {
        chooseDirection601();
        // Before login the row starts no screen and shows a toast instead.
        assertNull(tapMeRow(R.id.rl_me_fg_integral_statistics_item));
        assertEquals("请先登录", toastText());
        // Keeps the taps made during login clear of the double-click guard.
        pause();

        logIn();
        IntegralStasticsActivity statistics = open(IntegralStasticsActivity.class, tapMeRow(R.id.rl_me_fg_integral_statistics_item));
        // Waits for the server's balance to arrive; 25 is shown as "共25个番茄".
        idleUntil(() -> text(statistics, R.id.tv_calendar_tomato_size).contains("25"));
        assertEquals("共25个番茄", text(statistics, R.id.tv_calendar_tomato_size));
        // With no local records for today, the empty layout shows and the record layout stays
        // hidden.
        idleUntil(() -> statistics.findViewById(R.id.id_no_tomato).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, statistics.findViewById(R.id.id_have_tomato).getVisibility());

        // The right title button opens the points rule dialog.
        statistics.findViewById(R.id.tv_right_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof IntegralRuleDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDaysPointsRecordsAreSummedByKindForThatUserAndDay() {
        chooseDirection601();
        logIn();
        int uid = SpUtil.getInstance().getUid();
        // Today's date as yyyyMMdd, the form in which the records below carry their date.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Three records are dated today for this uid, one has the date 20200101, and one is dated
        // today for uid + 1, so the screen shows whether it filters by both user and day.
        YiJianApplication.getDb().save(new IntegralRecord(2, today, 2, 1800, 0, uid));
        YiJianApplication.getDb().save(new IntegralRecord(3, today, 2, 1200, 0, uid));
        YiJianApplication.getDb().save(new IntegralRecord(4, today, 3, 20, 0, uid));
        YiJianApplication.getDb().save(new IntegralRecord(9, "20200101", 1, 600, 0, uid));
        YiJianApplication.getDb().save(new IntegralRecord(9, today, 1, 600, 0, uid + 1));

        IntegralStasticsActivity statistics = open(IntegralStasticsActivity.class, tapMeRow(R.id.rl_me_fg_integral_statistics_item));
        // Today's records switch the record layout on.
        idleUntil(() -> statistics.findViewById(R.id.id_have_tomato).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, statistics.findViewById(R.id.rl_live).getVisibility());
        // The two records dated today with 2 as their third argument feed the live row, summed as
        // 1800 + 1200 = 3000 and shown as "+5".
        assertEquals("+5", text(statistics, R.id.tv_live_plus));
        assertEquals("+4", text(statistics, R.id.tv_exam_plus));
        // The record with 3 as its third argument gives the exam row its 20 questions and "+4".
        assertEquals("20道试题", text(statistics, R.id.tv_exam));
        // The two records with 1 differ from today's user only by date or by uid, and the video
        // row staying hidden shows both were left out.
        assertEquals(View.GONE, statistics.findViewById(R.id.rl_video).getVisibility());
    }

    @Test
    public void rewardHistoryListsEndedTasksAndOpensTheirPages() {
        chooseDirection601();
        // Reward history opens without logging in.
        HistoryRewardActivity history = open(HistoryRewardActivity.class, tapMeRow(R.id.rl_me_fg_history_event_item));
        RecyclerView list = history.findViewById(R.id.rv_history_reward);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // Measuring and laying out the list at 480 by 800 makes the RecyclerView create its child
        // views, so getChildAt(0) finds a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Intent page = shadowOf(history).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The task page is a server file opened in the web screen under the title 活动详情.
        assertTrue(page.getStringExtra("url").startsWith(server.baseUrl() + "files/reward-task-"));
        assertEquals("活动详情", page.getStringExtra("TITLE_NAME"));
    }

    @Test
    public void contactUsShowsTheCourseServiceAndTheResearchOnce() {
        chooseDirection601();
        logIn();
        ConnectUsActivity contact = open(ConnectUsActivity.class, tapMeRow(R.id.rl_me_fg_connect_us_item));
        // Waits for both the research red point and the course service text before checking.
        idleUntil(() -> contact.findViewById(R.id.iv_connect_us_research_red_point).getVisibility() == View.VISIBLE
                && !text(contact, R.id.tv_connect_us_student_service_goods).isEmpty());
        assertEquals(View.VISIBLE, contact.findViewById(R.id.rl_connect_us_student_service).getVisibility());

        contact.findViewById(R.id.rl_connect_us_online_consult).performClick();
        // The online consult link carries the setting id in its url query.
        assertTrue(shadowOf(contact).getNextStartedActivity().getStringExtra("url").contains("settingid=YOUR_SETTING_ID_9&"));
        contact.findViewById(R.id.rl_connect_us_research).performClick();
        // Opening the research page clears its red point.
        assertEquals(server.baseUrl() + "files/research-9.html", shadowOf(contact).getNextStartedActivity().getStringExtra("url"));
        assertEquals(View.GONE, contact.findViewById(R.id.iv_connect_us_research_red_point).getVisibility());

        // A second contact screen, built directly, keeps the red point hidden, so the research
        // counts as seen once.
        ConnectUsActivity again = Robolectric.buildActivity(ConnectUsActivity.class).setup().get();
        idleUntil(() -> again.findViewById(R.id.rl_connect_us_research).getVisibility() == View.VISIBLE);
        // Idling again lets any later update run before the point is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, again.findViewById(R.id.iv_connect_us_research_red_point).getVisibility());
    }

    @Test
    public void theGroupScreenCopiesTheCategorysGroupAndWantsWeChat() {
        chooseDirection601();
        JoinQQGoupActivity group = open(JoinQQGoupActivity.class, tapMeRow(R.id.rl_me_fg_join_us_item));
        ClipboardManager clipboard = (ClipboardManager) group.getSystemService(Context.CLIPBOARD_SERVICE);
        // Opening the group screen copies the category's group number to the clipboard.
        assertEquals("128102005", clipboard.getText().toString());
        group.findViewById(R.id.tv_join_qq_group_jump_to_qq).performClick();
        // The jump button needs WeChat, which is not installed on the test device.
        assertEquals("您还未安装微信", toastText());

        AttentionWechatActivity wechat = Robolectric.buildActivity(AttentionWechatActivity.class).setup().get();
        // The WeChat account page shows a user count above zero, and its jump also needs WeChat.
        assertTrue(Integer.parseInt(text(wechat, R.id.tv_attention_wechat_user_count)) > 0);
        wechat.findViewById(R.id.ll_jump_to_wechat).performClick();
        assertEquals("您还未安装微信", toastText());
    }

    @Test
    public void aboutShowsANewerVersionWhoseApkTheUpdateScreenDownloadsAndOffersToInstall() throws Exception {
        chooseDirection601();
        AboutUsActivity current = open(AboutUsActivity.class, tapMeRow(R.id.rl_me_fg_about_us_item));
        assertEquals("当前版本 V3.0.0", text(current, R.id.tv_version_code));
        current.findViewById(R.id.rl_version_code).performClick();
        UpdateVersionActivity latest = open(UpdateVersionActivity.class, shadowOf(current).getNextStartedActivity());
        // With the server reporting the same version, the update screen says it is current and
        // hides the update button.
        assertEquals("当前已是最新版本", text(latest, R.id.tv_new_version_hint));
        assertEquals(View.GONE, latest.findViewById(R.id.tv_new_version_update).getVisibility());

        // Raising the server's version to 3.1.0 makes the next about screen show the new-version
        // mark.
        server.state().data.getAsJsonObject("appVersion").addProperty("version", "3.1.0");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        idleUntil(() -> about.findViewById(R.id.iv_version_new).getVisibility() == View.VISIBLE);
        about.findViewById(R.id.rl_version_code).performClick();
        UpdateVersionActivity update = open(UpdateVersionActivity.class, shadowOf(about).getNextStartedActivity());
        assertEquals("发现新版本,是否更新?", text(update, R.id.tv_new_version_hint));
        assertEquals("1.修复已知问题\n2.优化做题体验", text(update, R.id.tv_new_version_description));

        // The download needs external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This pause and the next one keep the update tap and the confirm tap clear of the
        // double-click guard.
        pause();
        update.findViewById(R.id.tv_new_version_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        // The install intent is started only once the download ends, so the wait ends when it
        // appears.
        idleUntil(() -> shadowOf(update).peekNextStartedActivity() != null);
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file at the install intent's data path must hold exactly the bytes the server serves
        // as yijian-3.0.0.apk.
        assertArrayEquals(server.state().file("yijian-3.0.0.apk"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void aWebPagesShareBoardClosesOnAChoice() {
        // Builds the web screen directly, with a reward page url and a title as extras.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(YiJianApplication.getInstance(), WebViewActivity.class)
                .putExtra("url", server.baseUrl() + "files/reward-task-1.html").putExtra("TITLE_NAME", "活动详情")).setup().get();
        assertEquals("活动详情", text(web, R.id.tv_titlebar_title));
        // The share JSON carries the url, title and description the board offers.
        web.shareDialog("{\"url\":\"" + server.baseUrl() + "files/invite.html\",\"title\":\"邀请\",\"description\":\"一起学习\"}");
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        board.findViewById(R.id.tv_wechat).performClick();
        // Idles so the dismissal that follows the choice runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(board.isShowing());
    }

    /** A reward page hands the user's id to its own host's pages, and to none that it navigates on to. */
    @Test
    public void aRewardPageTellsTheUserOnlyToItsOwnHost() throws Exception {
        String page = server.baseUrl() + "files/reward-task-1.html";
        MyRewardDetailsActivity reward = Robolectric.buildActivity(MyRewardDetailsActivity.class,
                new Intent(YiJianApplication.getInstance(), MyRewardDetailsActivity.class).putExtra("path", page)).setup().get();
        // The WebView is the first child of the ll_webview container.
        WebView web = (WebView) ((LinearLayout) reward.findViewById(R.id.ll_webview)).getChildAt(0);
        // Calling the client's onPageStarted directly sets the current page without loading it.
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        assertTrue(new JSONObject(reward.userInfo()).has("uid"));
        // A page on another host drops the uid from what userInfo returns.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://elsewhere.example/page.html", null);
        assertFalse(new JSONObject(reward.userInfo()).has("uid"));
    }

    @Test
    public void theApkServiceDownloadsTheNewVersionByteForByte() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ApkUpdateService service = Robolectric.buildService(ApkUpdateService.class).create().get();
        // A one-element array lets the anonymous handler store the file, since a captured local
        // must be effectively final.
        File[] done = new File[1];
        service.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message 11 carries the downloaded File; other messages are ignored.
                if (msg.what == 11) {
                    done[0] = (File) msg.obj;
                }
            }
        });
        UpdateVersionResponse.DataEntity version = new UpdateVersionResponse.DataEntity();
        // Only the url is set on the version entry before the download starts.
        version.url = server.baseUrl() + "files/yijian-3.0.0.apk";
        service.downloadStart(version);
        // The handler runs on the main looper, so done[0] is set only when main-looper messages
        // are processed during this wait.
        idleUntil(() -> done[0] != null);
        assertArrayEquals(server.state().file("yijian-3.0.0.apk"), Files.readAllBytes(done[0].toPath()));
    }
}
