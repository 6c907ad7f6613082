/*
 * Covers the profile screen of a logged-in user, opened from the Me tab. Each test logs in by
 * password through the login screens first, then starts a fresh home that reads the stored
 * session. One test edits the nickname, gender and region and checks the server's user record and
 * the Me tab. The other feeds a picked file back to the avatar picker and reads the uploaded image
 * back from its URL. turn drags a NumberPicker with synthetic touch events so the region wheel
 * moves as under a finger.
 */
package com.draremex.yijian.generalpart.userinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.login.AccountTest;
import com.draremex.yijian.server.State;
import com.draremex.yijian.utils.SpUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The profile, opened from the Me tab of a logged-in user. */
public class UserInfoTest extends AccountTest {

    /** Drags the wheel up by about that many rows, as a finger does. */
    private static void turn(NumberPicker wheel, int rows) {
        // The wheel is measured and laid out at 200 by 600 so the touch coordinates below land
        // inside it.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 200, 600);
        // Treats the wheel as three rows high, so each row is 200 pixels.
        int row = 600 / 3;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 590, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 570, 0));
        // The finger moves up by rows times 200. With rows of 2 it goes from y 570 to 170, and the
        // up event is sent at the same point.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 100, 570 - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 100, 570 - rows * row, 0));
    }

    private static UserInfoActivity profile(HomeActivity home) {
        tap(meTab(home).findViewById(R.id.ll_me_fg_user_info_root));
        return open(UserInfoActivity.class, next(home));
    }

    @Test
    public void nicknameGenderAndRegionAreSavedAndTheMeTabShowsThem() {
        logInByPassword(startHome(), PHONE, PASSWORD);
        HomeActivity home = startHome();
        UserInfoActivity profile = profile(home);
        assertEquals(PHONE, ((TextView) profile.findViewById(R.id.tv_userinfo_account_number)).getText().toString());
        // Waits until the app has stored a non-empty value under SigAdds before the profile is
        // edited.
        idleUntil(() -> !SpUtil.getInstance().getString("SigAdds").isEmpty());

        type(profile, R.id.et_userinfo_nickname, "番茄二号");
        profile.findViewById(R.id.rb_userinfo_gender_man).performClick();
        tap(profile.findViewById(R.id.ll_userinfo_apply_location));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The province wheel is the first child of the picker's citypicker view.
        NumberPicker province = (NumberPicker) ((android.view.ViewGroup) picker.findViewById(R.id.citypicker)).getChildAt(0);
        turn(province, 2);
        picker.findViewById(R.id.tv_confirm).performClick();
        tap(profile.findViewById(R.id.tv_titlebar_right_menu));
        idleUntil(() -> "保存成功".equals(toast()));

        State.User user = server.state().userByMobile(PHONE);
        assertEquals("番茄二号", user.nickName);
        assertEquals("m", user.gendar);
        // The label must read the server's saved province and city joined by a space, whichever
        // row the wheel stopped on.
        assertEquals(user.province + " " + user.city, ((TextView) profile.findViewById(R.id.tv_userinfo_apply_location)).getText().toString());
        profile.finish();
        // A new home must show the saved nickname in its Me tab.
        HomeActivity back = startHome();
        assertEquals("番茄二号", ((TextView) meTab(back).findViewById(R.id.tv_me_fg_user_nickname)).getText().toString());
    }

    @Test
    public void aPickedAvatarIsUploadedAndServed() throws Exception {
        logInByPassword(startHome(), PHONE, PASSWORD);
        UserInfoActivity profile = profile(startHome());
        tap(profile.findViewById(R.id.rl_userinfo_avatar_root));
        // Tapping the avatar must start a content picker for a result.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File picture = File.createTempFile("picture", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);
        // Returns the temp file to the profile as the picked image.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        String sent = server.state().userByMobile(PHONE).headImageUrl;
        // Waits until the locally stored avatar URL differs from the server's value read just
        // after the pick.
        idleUntil(() -> !sent.equals(SpUtil.getInstance().getUser().headImageUrl));

        String url = SpUtil.getInstance().getUser().headImageUrl;
        assertEquals(server.state().userByMobile(PHONE).headImageUrl, url);
        // Downloads the served image and compares it byte for byte with the file that was picked.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
