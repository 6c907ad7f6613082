/*
 * Drives the forgot-password flow through Robolectric against the server that AccountTest
 * provides. resetWithCaptchaSent walks from home through the phone entry and the password login to
 * the reset screen, and waits until a captcha request has answered. The tests fill the reset form
 * and check that a second password that differs from the first is refused, both on the first
 * commit and after the two had matched. passwordLogin then confirms that only the new password
 * logs in. server.state() is read back to get a valid captcha code and to find the user behind the
 * stored session key.
 */
package com.draremex.yijian.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.draremex.yijian.R;
import com.draremex.yijian.login.loginbypassword.LoginByPasswordActivity;
import com.draremex.yijian.login.resetpassword.ResetPasswordActivity;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Resetting the password from the password login's "forgot password". */
public class ResetPasswordTest extends AccountTest {

    /**
     * Builds the password login straight from an Intent that carries PHONE, skipping home and the
     * phone screen. Each call makes a fresh activity, so the attempts with the old and the new
     * password share no view state.
     */
    private static LoginByPasswordActivity passwordLogin() {
        return Robolectric.buildActivity(LoginByPasswordActivity.class, new Intent().putExtra("PHONE_NUMBER", PHONE)).setup().get();
    }

    /** The reset screen, opened from the password login's "forgot password", after a captcha was sent. */
    private ResetPasswordActivity resetWithCaptchaSent() {
        LoginByPasswordActivity login = open(LoginByPasswordActivity.class, next(enterPhone(loginScreen(startHome()), PHONE)));
        tap(login.findViewById(R.id.tv_login_password_forget_password));
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, next(login));

        type(reset, R.id.et_reset_password_phone_number, PHONE);
        tap(reset.findViewById(R.id.tv_reset_password_get_captcha));
        // The captcha request is asynchronous. reset.getKey() turns non-null only once its answer
        // is handled, and the caller types a code only after that.
        idleUntil(() -> reset.getKey() != null);
        return reset;
    }

    @Test
    public void mismatchedPasswordsAreRefusedAndTheNewPasswordReplacesTheOld() {
        ResetPasswordActivity reset = resetWithCaptchaSent();
        // Takes a valid captcha for PHONE from the server state. The only fault left in this
        // commit is then the mismatch between abc123 and abc124.
        type(reset, R.id.et_reset_password_captcha, server.state().validCaptcha(PHONE, 3).code);
        type(reset, R.id.et_reset_password_first_password, "abc123");
        type(reset, R.id.et_reset_password_second_password, "abc124");
        tap(reset.findViewById(R.id.tv_reset_password_commit));
        assertEquals("请检查您的输入是否有误", toast());
        // Besides the toast, the dedicated mismatch label must become visible.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.tv_reset_password_two_password_not_equal).getVisibility());

        // Only the second field is corrected. The captcha and the first password typed above stay
        // in place for this commit.
        type(reset, R.id.et_reset_password_second_password, "abc123");
        tap(reset.findViewById(R.id.tv_reset_password_commit));
        // A successful reset finishes the screen and logs the user in. The stored session key must
        // then map on the server to uid 10000.
        idleUntil(reset::isFinishing);
        assertTrue(SpUtil.getInstance().isLogin());
        assertEquals(10000, server.state().userBySession(SpUtil.getInstance().getSK()).uid);

        // The old PASSWORD must now be refused: the error label appears and the login screen stays
        // open.
        LoginByPasswordActivity old = passwordLogin();
        type(old, R.id.et_login_input_password, PASSWORD);
        tap(old.findViewById(R.id.iv_login_password));
        View error = old.findViewById(R.id.tv_login_password_error_password);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertFalse(old.isFinishing());

        // The new password logs in and closes the screen.
        LoginByPasswordActivity renewed = passwordLogin();
        type(renewed, R.id.et_login_input_password, "abc123");
        tap(renewed.findViewById(R.id.iv_login_password));
        idleUntil(renewed::isFinishing);
        assertTrue(renewed.isFinishing());
    }

    @Test
    public void aSecondPasswordChangedAfterAMatchIsComparedAgain() {
        // The captcha field is still empty on this first commit. The commit is refused even though
        // both passwords match.
        ResetPasswordActivity reset = resetWithCaptchaSent();
        type(reset, R.id.et_reset_password_first_password, "abc123");
        type(reset, R.id.et_reset_password_second_password, "abc123");
        tap(reset.findViewById(R.id.tv_reset_password_commit));
        assertEquals("请检查您的输入是否有误", toast());

        // A valid captcha is filled in and the second password is changed after the earlier match.
        // The commit must compare the two passwords again and not reuse the earlier result.
        type(reset, R.id.et_reset_password_captcha, server.state().validCaptcha(PHONE, 3).code);
        type(reset, R.id.et_reset_password_second_password, "abc124");
        // Clears the recorded toasts, so toast() can only return one raised by the second commit.
        ShadowToast.reset();
        tap(reset.findViewById(R.id.tv_reset_password_commit));
        assertEquals("请检查您的输入是否有误", toast());
    }
}
