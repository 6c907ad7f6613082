/*
 * Robolectric tests of today's live class, reached from the study tab with Wi-Fi as the active
 * network. A logged-in tap opens the live screen, and the looper is advanced so that joining,
 * showing the chat and switching the line finish and report through toasts. A logged-out tap leads
 * to the login screen instead.
 */
package com.draremex.yijian.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.video.activity.LiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The live class: today's live on the study tab opens it for a logged-in user, and it joins the
 * live with its lines and chat.
 */
public class LiveClassTest extends VideoTestSteps {

    /**
     * Runs before each test: the shadowed ConnectivityManager reports a connected Wi-Fi network,
     * so the app sees a connection when it checks.
     */
    @Before
    public void onWifi() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static View todaysLive(HomeActivity home) {
        View row = home.findViewById(R.id.include_rl_today_live);
        // The row is shown only once home has loaded today's live, so it is not tapped before
        // that.
        idleUntil(row::isShown);
        return row;
    }

    private static String toast() {
        // Reads the text of the app's own toast layout; fails with a NullPointerException if no
        // toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void todaysLiveOpensTheLiveClassWhichJoinsWithItsLinesAndChat() throws Exception {
        HomeActivity home = home();
        logIn(home);
        todaysLive(home).performClick();
        LiveActivity live = next(home, LiveActivity.class);
        // One second of looper time lets the join finish before its toast and title are checked.
        watch(1);

        assertEquals("加入成功", toast());
        assertEquals("二建施工管理 第一章 施工方的项目管理", ((TextView) live.findViewById(R.id.tv_video_title)).getText().toString());
        assertTrue(live.findViewById(R.id.gs_impl_chat_view).isShown());
        TextView line = live.findViewById(R.id.tv_switch_line);
        assertEquals(View.VISIBLE, line.getVisibility());
        // Switching the line takes effect after the looper advances, which then renames the button
        // and shows the success toast.
        line.performClick();
        watch(1);
        assertEquals("主线路2", line.getText().toString());
        assertEquals("切换线路成功", toast());
    }

    @Test
    public void aLoggedOutTapOnTodaysLiveAsksToLogIn() {
        HomeActivity home = home();
        todaysLive(home).performClick();
        // A guest's tap starts the login screen rather than the live class.
        next(home, LoginActivity.class);
    }
}
