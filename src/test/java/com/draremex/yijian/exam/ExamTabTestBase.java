package com.draremex.yijian.exam;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerTest;
import com.draremex.yijian.exam.fragment.ExamSingleFragment;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.login.login.LoginActivity;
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

    /** The seeded user logs in with a password on the login screen `from` opened. */
    protected static void logIn(Activity from) {
        logInOn(next(from, LoginActivity.class));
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
