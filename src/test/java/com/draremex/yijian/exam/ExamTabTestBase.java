package com.draremex.yijian.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerTest;
import com.draremex.yijian.exam.fragment.ExamSingleFragment;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.login.loginbypassword.LoginByPasswordActivity;
import com.draremex.yijian.server.State;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * The exam tab as a user reaches it: the direction chosen at onboarding (category 9, direction
 * 601), home, the exam tab, and the app's own login screens, against the stand-in server.
 */
public abstract class ExamTabTestBase extends ServerTest {
    protected HomeActivity home;

    @Before
    public void chooseADirection() {
        chooseDirection601();
    }

    protected void startHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Home, the exam tab, its chapter tree loaded. */
    protected ExamSingleFragment openExamTab() {
        startHome();
        home.findViewById(R.id.rb_home_exam).performClick();
        ExamSingleFragment tab = examTab();
        ExpandableListView tree = tab.getView().findViewById(R.id.ev_exam);
        idleUntil(() -> tree.getExpandableListAdapter() != null && tree.getExpandableListAdapter().getGroupCount() > 0);
        return tab;
    }

    protected ExamSingleFragment examTab() {
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExamSingleFragment) {
                return (ExamSingleFragment) fragment;
            }
        }
        throw new AssertionError("no exam tab");
    }

    /** The tab home shows. */
    protected android.support.v4.app.Fragment shownTab() {
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.frame_content && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /** A row of the chapter tree as the tree shows it. */
    protected View sectionRow(ExamSingleFragment tab, int group, int child) {
        ExpandableListView tree = tab.getView().findViewById(R.id.ev_exam);
        return tree.getExpandableListAdapter().getChildView(group, child, false, null, tree);
    }

    /** The tree's rows and the login buttons drop a tap within a second of the last (wall clock). */
    protected static void tapSlowly(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
    }

    /** The screen that `from` started next, created. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The seeded user logs in with a password on the login screen `from` opened. */
    protected static void logIn(Activity from) {
        LoginActivity login = next(from, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_input_phone_number)).setText("13800000000");
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        tapSlowly(login.findViewById(R.id.iv_login));
        LoginByPasswordActivity password = next(login, LoginByPasswordActivity.class);
        ((EditText) password.findViewById(R.id.et_login_input_password)).setText("123456");
        tapSlowly(password.findViewById(R.id.iv_login_password));
        idleUntil(() -> SpUtil.getInstance().isLogin());
        assertEquals(true, SpUtil.getInstance().isLogin());
    }

    protected int uid() {
        for (State.User user : server.state().users.values()) {
            if ("13800000000".equals(user.mobile)) {
                return user.uid;
            }
        }
        throw new AssertionError("no seeded user");
    }
}
