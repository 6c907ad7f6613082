/*
 * Logs the seeded account in through the home screen, then logs the same account in again straight
 * through the API, so the server drops the first session. When home is opened again, the overlay
 * screen must be started exactly once and must show the server's message. Confirming it must clear
 * the stored login and bring back the "me" tab's login button.
 */
package com.draremex.yijian.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.generalpart.overlay.OverlayActivity;
import com.draremex.yijian.login.AccountTest;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A session the server dropped because the same account logged in elsewhere. */
public class DroppedSessionTest extends AccountTest {

    @Test
    public void aLoginElsewhereShowsTheServersMessageOnceAndConfirmingLogsOut() {
        logInByPassword(startHome(), PHONE, PASSWORD);
        // the same account logs in on another device
        assertEquals(1, ApiService.createApiService3().login(PHONE, PASSWORD, 1).toBlocking().single().s);

        HomeActivity home = startHome();
        View me = meTab(home);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The overlay start is read from the application's shadow, not home's.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent overlay = shadowOf(app).getNextStartedActivity();
        assertEquals(OverlayActivity.class.getName(), overlay.getComponent().getClassName());
        settle();
        // After settling, no second start may be queued: the message appears once even if several
        // requests get the dropped-session answer.
        assertNull(shadowOf(app).peekNextStartedActivity());

        OverlayActivity screen = Robolectric.buildActivity(OverlayActivity.class, overlay).setup().get();
        assertEquals("您的账号已在其他设备登录,请重新登录", ((TextView) screen.findViewById(R.id.tv_overlay_title)).getText().toString());
        // Confirming logs out: both the login flag and the session key are cleared.
        tap(screen.findViewById(R.id.tv_overlay_confirm));
        assertFalse(SpUtil.getInstance().isLogin());
        assertNull(SpUtil.getInstance().getSK());
        // The "me" tab of the home screen built before the overlay shows its login button again.
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_me_fg_login_btn).getVisibility());
    }
}
