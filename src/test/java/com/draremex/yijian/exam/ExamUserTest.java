package com.draremex.yijian.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerTest;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * The exercises as a user meets them: a direction chosen as onboarding leaves it (category 9,
 * direction 601), home on its exam tab, and the seeded user logged in through the login screens
 * the app opens.
 */
public abstract class ExamUserTest extends ServerTest {

    @Before
    public void chooseADirection() {
        chooseDirection601();
    }

    /** Home showing its exam tab, its chapters loaded. */
    protected HomeActivity examTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_home_exam).performClick();
        idleUntil(() -> home.findViewById(R.id.ev_exam) != null && home.findViewById(R.id.ev_exam).isShown());
        return home;
    }

    /** Taps a view of the exam tab; when the login screen opens, logs in there and taps again. */
    protected Intent tapLoggedIn(HomeActivity home, int id) {
        tap(home.findViewById(id));
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
            logIn(next);
            tap(home.findViewById(id));
            next = shadowOf(home).getNextStartedActivity();
        }
        return next;
    }

    /** The seeded user logs in on the phone and password screens. */
    protected void logIn(Intent loginIntent) {
        logInOn(Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get());
        assertEquals(true, SpUtil.getInstance().isLogin());
    }

    /** The practice of the first section of the chapter tree, opened from the exam tab (logged in), its questions loaded. */
    protected ExamLibDetailActivity firstSectionPractice(HomeActivity home) {
        ExpandableListView chapters = home.findViewById(R.id.ev_exam);
        idleUntil(() -> chapters.getExpandableListAdapter() != null && chapters.getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListAdapter tree = chapters.getExpandableListAdapter();
        tap(tree.getChildView(0, 0, false, null, chapters).findViewById(R.id.rl));
        Intent practice = shadowOf(home).getNextStartedActivity();
        if (practice.getComponent().getClassName().equals(LoginActivity.class.getName())) {
            logIn(practice);
            tap(tree.getChildView(0, 0, false, null, chapters).findViewById(R.id.rl));
            practice = shadowOf(home).getNextStartedActivity();
        }
        ExamLibDetailActivity detail = open(ExamLibDetailActivity.class, practice);
        ViewPager pages = detail.findViewById(R.id.vp_exam);
        idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 1);
        return detail;
    }

    /** The question page shown. */
    protected static View questionPage(ExamLibDetailActivity detail) {
        ViewPager pages = detail.findViewById(R.id.vp_exam);
        return ((Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem())).getView();
    }

    /** The text of the toast shown last, the app's own toast layout included. */
    protected static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View own = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast);
        return own != null ? ((android.widget.TextView) own).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** A tap as a user makes it: after the app's one-second guard against double taps. */
    protected static void tap(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the screen an intent names, as the app starts it. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Fragment page(android.support.v4.app.FragmentActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index);
    }
}
