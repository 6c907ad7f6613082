/*
 * Runs the app's API client against the local test server on three paths: a captcha login, the
 * switch between host pairs, and the failure report when the server is down. The first two tests
 * build clients through ApiService's factory methods and block on each RxJava observable with
 * toBlocking().single(), so every answer is checked before the next request. The last test goes
 * through SplashModel and its Callback instead, and waits for the answer with ServerTest's
 * idleUntil, which runs the main looper.
 */
package com.draremex.yijian.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.draremex.yijian.ServerTest;
import com.draremex.yijian.common.LoginConstants;
import com.draremex.yijian.common.UrlCommon;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;
import com.draremex.yijian.splash.splash.SplashModel;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class ApiServiceTest extends ServerTest {
    /**
     * A phone number other than the seeded user's 13800000000, which logInOn uses.
     */
    private static final String PHONE = "13900000001";

    @Test
    public void captchaLoginAcceptsOnlyTheIssuedCaptchaAndReturnsTheSession() {
        GetCaptchaResponse code = ApiService.createNewApiService3()
                .getMessageCode(PHONE, LoginConstants.SendCaptchaType.LOGIN_TYPE).toBlocking().single();
        assertEquals(1, code.s);
        // The captcha key ties the later logins to this issued captcha. The response also carries
        // the captcha value itself, which the test reads in place of an SMS.
        String key = code.data.captchaKey;

        // A second request while the captcha is still valid is answered with 303.
        assertEquals(303, ApiService.createNewApiService3()
                .getMessageCode(PHONE, LoginConstants.SendCaptchaType.LOGIN_TYPE).toBlocking().single().s);

        // The app passes (phone, captcha key, captcha), as LoginByCaptchaPresenter does.
        LoginResponse wrong = ApiService.createApiService3()
                .phoneLogin(PHONE, key, String.valueOf(code.data.captcha + 1)).toBlocking().single();
        // captcha + 1 can never equal the issued value, so this login must fail. The same key must
        // then still work for the right captcha, as the next call shows.
        assertNotEquals(1, wrong.s);

        LoginResponse right = ApiService.createApiService3()
                .phoneLogin(PHONE, key, String.valueOf(code.data.captcha)).toBlocking().single();
        assertEquals(1, right.s);
        // A successful login carries a session key and a nonzero user id.
        assertNotNull(right.data.sk);
        assertNotEquals(0, right.data.uid);
    }

    @Test
    public void environmentSwitchChangesBothHosts() {
        // Index 2 selects the first alternate pair (URL_HOST1, URL_HOST_NEW1) and index 4 the
        // official pair. Both host fields change together on each call.
        ApiService.setBaseUrlAcrodintCount(2);
        assertEquals(UrlCommon.URL_HOST1, UrlCommon.URL_HOST);
        assertEquals(UrlCommon.URL_HOST_NEW1, UrlCommon.URL_HOST_NEW);

        ApiService.setBaseUrlAcrodintCount(4);
        assertEquals(UrlCommon.URL_HOST_OFFICIAL, UrlCommon.URL_HOST);
        assertEquals(UrlCommon.URL_HOST_NEW_OFFICIAL, UrlCommon.URL_HOST_NEW);

        // An index outside 0..4 keeps the hosts.
        ApiService.setBaseUrlAcrodintCount(5);
        // The hosts left by index 4 are still there, so index 5 changed neither field.
        assertEquals(UrlCommon.URL_HOST_OFFICIAL, UrlCommon.URL_HOST);
    }

    @Test
    public void anUnreachableServerReachesTheCallerAsAFailure() {
        // Stopping the server before the request makes the connection fail, so the model's failure
        // path runs.
        server.stop();
        AtomicReference<String> failure = new AtomicReference<>();
        new SplashModel().getSubjectListByCategoryId(5, new Callback<GetSubjectByCategoryResponse>() {
            @Override
            public void onSuccess(GetSubjectByCategoryResponse response) {
            }

            @Override
            public void onFailure(String msg) {
                failure.set(msg);
            }

            @Override
            public void onComplete() {
            }
        });
        // Waits at most 10 s while the main looper runs, so a callback posted there can arrive.
        // The assertion checks the model's own fixed message, not the network error text.
        idleUntil(() -> failure.get() != null);
        assertEquals("请求科目信息失败,退出后重试!", failure.get());
    }
}
