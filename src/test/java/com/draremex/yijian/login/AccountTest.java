package com.draremex.yijian.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerTest;
import com.draremex.yijian.generalpart.fragmentme.MeFragment;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.login.loginbypassword.LoginByPasswordActivity;
import com.draremex.yijian.widget.CustomDialog;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the account tests: a user who chose an exam during onboarding, on home, who logs in
 * through the app's own screens. The stored environment is outside 0..4, so the login screen
 * keeps the stand-in server.
 */
public abstract class AccountTest extends ServerTest {
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    @Before
    public void chooseAnExamAndKeepTheStandIn() {
        chooseDirection601();
    }

    protected static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        return home;
    }

    /** Opens the Me tab and returns its view. */
    protected static View meTab(HomeActivity home) {
        home.findViewById(R.id.rb_home_me).performClick();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment && !fragment.isHidden()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** Lets the main looper and the app's I/O threads run for half a second. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The screen the activity started next, waiting for it while I/O threads work. */
    protected static Intent next(Activity activity) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static long lastTap;

    /**
     * A tap as a user makes it, at least a second after the previous one: the app's double-tap
     * guard compares wall-clock times, and ButterKnife takes a tap only after the main looper ran.
     */
    protected static void tap(View view) {
        long wait = lastTap + 1050 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        lastTap = System.currentTimeMillis();
        view.performClick();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the last toast the app showed (its own toast layout), or null. */
    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** The view of the app's dialog (CustomDialog) the activity shows, with that id. */
    protected static View inDialog(android.support.v4.app.FragmentActivity activity, int id) {
        idleUntil(() -> dialogOf(activity) != null);
        return dialogOf(activity).getDialog().findViewById(id);
    }

    private static CustomDialog dialogOf(android.support.v4.app.FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CustomDialog && fragment.isAdded()) {
                return (CustomDialog) fragment;
            }
        }
        return null;
    }

    /** From the Me tab's login button to the phone-number screen. */
    protected static LoginActivity loginScreen(HomeActivity home) {
        tap(meTab(home).findViewById(R.id.tv_me_fg_login_btn));
        return open(LoginActivity.class, next(home));
    }

    /** Types the phone, ticks the agreement and taps login. */
    protected static LoginActivity enterPhone(LoginActivity login, String phone) {
        type(login, R.id.et_login_input_phone_number, phone);
        login.findViewById(R.id.cbAgreement).performClick();
        tap(login.findViewById(R.id.iv_login));
        return login;
    }

    /** Logs in by password through the login screens, from home's Me tab. */
    protected static void logInByPassword(HomeActivity home, String phone, String password) {
        LoginByPasswordActivity screen = open(LoginByPasswordActivity.class, next(enterPhone(loginScreen(home), phone)));
        type(screen, R.id.et_login_input_password, password);
        tap(screen.findViewById(R.id.iv_login_password));
        idleUntil(screen::isFinishing);
    }
}
