package com.draremex.yijian.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Test;

/** Login by password and by captcha, from the Me tab. */
public class LoginTest extends AccountTest {

    @Test
    public void passwordLoginStoresTheSessionAndTheMeTabShowsTheUser() {
        HomeActivity home = startHome();
        logInByPassword(home, PHONE, PASSWORD);
        SpUtil sp = SpUtil.getInstance();
        assertTrue(sp.isLogin());
        assertEquals(10000, server.state().userBySession(sp.getSK()).uid);

        HomeActivity again = startHome();
        View me = meTab(again);
        assertEquals(View.GONE, me.findViewById(R.id.tv_me_fg_login_btn).getVisibility());
        assertEquals(server.state().userByMobile(PHONE).nickName, ((TextView) me.findViewById(R.id.tv_me_fg_user_nickname)).getText().toString());
    }
}
