/*
 * Covers the settings screen, reached by tapping the settings row in the Me tab, both logged out
 * and logged in. Taps go through AccountTest.tap, which spaces them at least a second apart and
 * idles the main looper first. Dialogs are CustomDialog fragments found through inDialog. SpUtil
 * preferences and the server's session table show the effects.
 */
package com.draremex.yijian.generalpart.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.login.AccountTest;
import com.draremex.yijian.login.resetpassword.ResetPasswordActivity;
import com.draremex.yijian.select.selectcategory.SelectCategoryActivity;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The settings screen, opened from the Me tab. */
public class SettingTest extends AccountTest {

    /**
     * open fails with an AssertionError if the started screen is not SettingActivity.
     */
    private static SettingActivity settings(HomeActivity home) {
        tap(meTab(home).findViewById(R.id.rl_me_fg_setting_item));
        return open(SettingActivity.class, next(home));
    }

    @Test
    public void loggedOutTheSwitchesWorkAndTheAccountRowsAskForALogin() {
        SettingActivity settings = settings(startHome());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_setting_logout_btn).getVisibility());
        // Reads the current value, so the test holds whatever the starting setting is. For
        // example, with true the tap must store false and show setting_net_switch_off.
        boolean monet = SpUtil.getInstance().isMonet();
        ImageView net = settings.findViewById(R.id.iv_setting_switch_net_model);
        tap(net);
        assertEquals(!monet, SpUtil.getInstance().isMonet());
        assertEquals(monet ? R.drawable.setting_net_switch_off : R.drawable.setting_net_switch_on, shadowOf(net.getDrawable()).getCreatedFromResId());

        tap(settings.findViewById(R.id.rl_setting_clear_cache_item));
        tap(inDialog(settings, R.id.tv_dialog_confirm));
        // The cache-cleared toast comes asynchronously after the confirm, so the test waits for
        // it.
        idleUntil(() -> "缓存已清除".equals(toast()));
        assertEquals("缓存已清除", toast());

        tap(settings.findViewById(R.id.rl_setting_reset_password_item));
        assertEquals("请先登录", toast());
        tap(settings.findViewById(R.id.rl_setting_syn_record));
        assertEquals("请先登录", toast());
        // When logged out, reset-password and sync records show only the login prompt toast and
        // start no screen.
        assertNull(shadowOf(settings).peekNextStartedActivity());

        tap(settings.findViewById(R.id.rl_setting_switch_direction_item));
        Intent category = next(settings);
        assertEquals(SelectCategoryActivity.class.getName(), category.getComponent().getClassName());
    }

    @Test
    public void aDialogShownWhenTheScreenTurnsIsShownAgain() {
        HomeActivity home = startHome();
        tap(meTab(home).findViewById(R.id.rl_me_fg_setting_item));
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, next(home)).setup();
        tap(settings.get().findViewById(R.id.rl_setting_clear_cache_item));
        assertNotNull(inDialog(settings.get(), R.id.tv_dialog_confirm));

        // Recreating the activity stands for a screen turn. The dialog is a fragment, so after
        // recreate it must be found again in the new activity.
        settings.recreate();
        assertNotNull(inDialog(settings.get(), R.id.tv_dialog_confirm));
    }

    @Test
    public void loggedInResetOpensAndLogoutAsksFirstThenEndsTheSessionEverywhere() {
        HomeActivity home = startHome();
        logInByPassword(home, PHONE, PASSWORD);
        // The session key is kept so the test can later check that the server dropped it.
        String sk = SpUtil.getInstance().getSK();
        // A new home reads the stored login, and its Me tab is checked after logout.
        HomeActivity again = startHome();
        SettingActivity settings = settings(again);

        tap(settings.findViewById(R.id.rl_setting_reset_password_item));
        assertEquals(ResetPasswordActivity.class.getName(), next(settings).getComponent().getClassName());

        tap(settings.findViewById(R.id.tv_setting_logout_btn));
        tap(inDialog(settings, R.id.tv_dialog_cancel));
        // Cancelling the dialog must leave the login in place.
        assertTrue(SpUtil.getInstance().isLogin());

        tap(settings.findViewById(R.id.tv_setting_logout_btn));
        tap(inDialog(settings, R.id.tv_dialog_confirm));
        idleUntil(settings::isFinishing);
        assertFalse(SpUtil.getInstance().isLogin());
        assertNull(SpUtil.getInstance().getSK());
        // Logout must end the session on the server as well as clearing the local key.
        assertNull(server.state().userBySession(sk));
        // The home that was already open must show the login button again, so logout reaches
        // screens opened earlier.
        assertEquals(View.VISIBLE, meTab(again).findViewById(R.id.tv_me_fg_login_btn).getVisibility());
    }
}
