/*
 * Covers the login flow from the Me tab: phone entry, then password or captcha login, using the
 * helpers in AccountTest. PHONE is a user the server knows, and NEW_PHONE starts with no account.
 * Known numbers go to the password screen. Unknown numbers go through a confirmation dialog to the
 * captcha screen. Results are checked in SpUtil and in the server's state, including users,
 * sessions and issued captchas.
 */
package com.draremex.yijian.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.common.UrlCommon;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.login.loginbycaptcha.LoginByCaptchaActivity;
import com.draremex.yijian.login.loginbypassword.LoginByPasswordActivity;
import com.draremex.yijian.server.State;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The phone-number screen, login by password and by captcha, from the Me tab. */
public class LoginTest extends AccountTest {
    /**
     * A number with no account on the server, as the captcha tests assert before it registers.
     */
    private static final String NEW_PHONE = "13900000002";

    @Test
    public void phoneEntryChecksTheNumberAndTheAgreementAndRoutesKnownAndNewNumbers() {
        LoginActivity login = loginScreen(startHome());
        View button = login.findViewById(R.id.iv_login);
        // The login button stays hidden until a number is typed.
        assertEquals(View.GONE, button.getVisibility());

        // A number starting with 2 is refused with the wrong-number toast.
        type(login, R.id.et_login_input_phone_number, "23800000000");
        assertEquals(View.VISIBLE, button.getVisibility());
        tap(button);
        assertEquals("请输入正确的手机号", toast());

        type(login, R.id.et_login_input_phone_number, PHONE);
        tap(button);
        // A valid number with the agreement unticked is refused, and no screen starts.
        assertEquals("请勾选用户隐私协议", toast());
        assertNull(shadowOf(login).peekNextStartedActivity());

        tap(login.findViewById(R.id.tvAgreement));
        Intent agreement = next(login);
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement link opens the web view with the privacy agreement URL in the url extra.
        assertEquals(UrlCommon.USER_PRIVACY_AGREEMENT, agreement.getStringExtra("url"));

        // A direct click ticks the box; the checkbox needs no spaced tap.
        login.findViewById(R.id.cbAgreement).performClick();
        tap(button);
        // A known number goes straight to the password screen, with the number passed in
        // PHONE_NUMBER.
        Intent password = next(login);
        assertEquals(LoginByPasswordActivity.class.getName(), password.getComponent().getClassName());
        assertEquals(PHONE, password.getStringExtra("PHONE_NUMBER"));

        LoginActivity other = loginScreen(startHome());
        enterPhone(other, NEW_PHONE);
        // An unknown number first asks for confirmation in a dialog; confirming opens the captcha
        // screen.
        tap(inDialog(other, R.id.tv_dialog_confirm));
        Intent captcha = next(other);
        assertEquals(LoginByCaptchaActivity.class.getName(), captcha.getComponent().getClassName());
        assertEquals(NEW_PHONE, captcha.getStringExtra("PHONE_NUMBER"));
    }

    @Test
    public void passwordLoginStoresTheSessionAndTheMeTabShowsTheUser() {
        HomeActivity home = startHome();
        logInByPassword(home, PHONE, PASSWORD);
        SpUtil sp = SpUtil.getInstance();
        assertTrue(sp.isLogin());
        // The stored session key must belong to uid 10000 on the server, the account for PHONE.
        assertEquals(10000, server.state().userBySession(sp.getSK()).uid);

        HomeActivity again = startHome();
        View me = meTab(again);
        // On a new home the Me tab hides the login button and shows the server's nickname.
        assertEquals(View.GONE, me.findViewById(R.id.tv_me_fg_login_btn).getVisibility());
        assertEquals(server.state().userByMobile(PHONE).nickName, ((TextView) me.findViewById(R.id.tv_me_fg_user_nickname)).getText().toString());

        // the exam chosen before the login is the user's: the exam tab shows its chapters
        again.findViewById(R.id.rb_home_exam).performClick();
        ExpandableListView chapters = again.findViewById(R.id.ev_exam);
        idleUntil(() -> chapters.getExpandableListAdapter() != null && chapters.getExpandableListAdapter().getGroupCount() > 0);
        // After login the stored category id must be 9, the one the tests expect from the choice
        // made before login.
        assertEquals(9, sp.getCategoryId());
        assertTrue(chapters.getExpandableListAdapter().getGroupCount() > 0);
    }

    @Test
    public void aShortOrWrongPasswordIsRefused() {
        LoginByPasswordActivity screen = open(LoginByPasswordActivity.class, next(enterPhone(loginScreen(startHome()), PHONE)));
        type(screen, R.id.et_login_input_password, "123");
        tap(screen.findViewById(R.id.iv_login_password));
        // A three-character password is refused with a toast before any request.
        assertEquals("请检查您的密码", toast());

        type(screen, R.id.et_login_input_password, "654321");
        tap(screen.findViewById(R.id.iv_login_password));
        View error = screen.findViewById(R.id.tv_login_password_error_password);
        // A wrong password of full length shows the error only after the server answers, so the
        // test waits for it.
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(SpUtil.getInstance().isLogin());
        // A refused login leaves the user logged out and keeps the screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void captchaLoginRegistersANewPhoneAndKeepsTheExamChoice() {
        LoginActivity login = loginScreen(startHome());
        enterPhone(login, NEW_PHONE);
        tap(inDialog(login, R.id.tv_dialog_confirm));
        LoginByCaptchaActivity screen = open(LoginByCaptchaActivity.class, next(login));
        // Waits until the screen holds a key, which happens once the captcha request has been
        // answered.
        idleUntil(() -> screen.getKey() != null);
        // Reads the code the server issued, so the test can type the right one.
        State.Captcha captcha = server.state().validCaptcha(NEW_PHONE, 1);

        type(screen, R.id.piv_login_captcha, captcha.code);
        tap(screen.findViewById(R.id.tv_login_catpcha_login));
        // The screen finishes once the login succeeds, and only then are the server and
        // preferences checked.
        idleUntil(screen::isFinishing);
        assertNotNull(server.state().userByMobile(NEW_PHONE));
        SpUtil sp = SpUtil.getInstance();
        assertTrue(sp.isLogin());
        assertEquals(server.state().userByMobile(NEW_PHONE).uid, sp.getUid());
        // The new account must keep the category 9 and direction 601 chosen before login.
        assertEquals(9, sp.getCategoryId());
        assertEquals(601, sp.getDirectionId());
    }

    @Test
    public void captchaScreenCountsDownRefusesShortAndWrongCodesAndSendsNoSecondCaptcha() {
        // Starts the captcha screen directly, with only the number extra.
        LoginByCaptchaActivity screen = Robolectric.buildActivity(LoginByCaptchaActivity.class,
                new Intent().putExtra("PHONE_NUMBER", NEW_PHONE)).setup().get();
        idleUntil(() -> screen.getKey() != null);
        TextView resend = screen.findViewById(R.id.tv_login_catpcha_resend_captcha);
        // Right after the first request, the resend label shows a countdown in seconds.
        assertTrue(resend.getText().toString().matches("\\d+s 后.*"));
        tap(resend);
        settle();
        // Tapping resend during the countdown must not issue a second captcha.
        assertEquals(1, server.state().captchas.size());

        // Five digits are refused locally with a toast.
        type(screen, R.id.piv_login_captcha, "12345");
        tap(screen.findViewById(R.id.tv_login_catpcha_login));
        assertEquals("请检查您的验证码输入是否正确", toast());

        // Picks a code that surely differs from the valid one: 222222 if the valid code is 111111,
        // otherwise 111111.
        String wrong = server.state().validCaptcha(NEW_PHONE, 1).code.equals("111111") ? "222222" : "111111";
        type(screen, R.id.piv_login_captcha, wrong);
        tap(screen.findViewById(R.id.tv_login_catpcha_login));
        View error = screen.findViewById(R.id.tv_login_captcha_error_captcha);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        // A wrong code must not create the account.
        assertNull(server.state().userByMobile(NEW_PHONE));
    }

    @Test
    public void reopeningTheCaptchaScreenWhileItsCaptchaIsValidShowsTheTimeOverView() {
        Intent intent = new Intent().putExtra("PHONE_NUMBER", NEW_PHONE);
        LoginByCaptchaActivity first = Robolectric.buildActivity(LoginByCaptchaActivity.class, intent).setup().get();
        idleUntil(() -> first.getKey() != null);
        LoginByCaptchaActivity second = Robolectric.buildActivity(LoginByCaptchaActivity.class, intent).setup().get();
        View over = second.findViewById(R.id.ll_captcha_time_over_view);
        idleUntil(() -> over.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, over.getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_login_catpcha_resend_captcha).getVisibility());
        assertEquals(1, server.state().captchas.size());
    }
}
