package com.draremex.yijian.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerTest;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.SpUtil;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * The study tests' common steps: the exam choice the onboarding leaves (一建, category 9), home,
 * and logging in through the app's login screens.
 */
public abstract class StudyServerTest extends ServerTest {

    @Before
    public void chooseTheExam() {
        SpUtil sp = SpUtil.getInstance();
        sp.setCategoryId(9);
        sp.setCategoryChildId(100343);
        // keeps the login screen on the stand-in server (environments are 0..4)
        sp.putInt("ENVIRONMENT_URL_COUNT", 99);
    }

    protected static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        measure(home);
        return home;
    }

    protected static void measure(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
    }

    /** Lays a list out on a tall screen so that all its rows are there to tap. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /** Taps the study tab's goods row of the given name (once the list has loaded). */
    protected static void tapGoods(HomeActivity home, String name) {
        tap(home.findViewById(R.id.rb_home_study));
        ListView goods = home.findViewById(R.id.id_goods_list);
        idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        for (int i = 0; i < goods.getAdapter().getCount(); i++) {
            if (name.equals(((Goods4SaleVo) goods.getAdapter().getItem(i)).goodsName)) {
                goods.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no goods " + name);
    }

    /** The next screen the activity started, as the app started it. */
    protected static Intent next(Activity activity) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        measure(activity);
        return activity;
    }

    /**
     * A tap as a user makes it, a second or more after the last one (the app's double-tap guard
     * compares wall-clock times; its last-tap time is moved back instead of waiting).
     */
    protected static void tap(View view) {
        try {
            Field last = AvoidDoubleClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as the seeded user (13800000000 / 123456) from the Me tab's login button. */
    protected static void logIn(HomeActivity home) {
        tap(home.findViewById(R.id.rb_home_me));
        tap(home.findViewById(R.id.tv_me_fg_login_btn));
        logInOn(open(home, LoginActivity.class));
        assertTrue(SpUtil.getInstance().isLogin());
    }
}
