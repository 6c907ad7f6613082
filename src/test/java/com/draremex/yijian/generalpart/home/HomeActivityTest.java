/*
 * Drives the home screen through Robolectric against the test server. Each test starts the
 * activity with startHome after a direction has been chosen. Tab switches come either from clicks
 * on the radio buttons or from string events posted on the default EventBus. shown finds whichever
 * fragment currently fills the content frame, so tests can check which tab is up and read lists
 * that fill once the server answers. The update-check test edits the server state before home
 * starts, so the version seen at launch is already the newer one.
 */
package com.draremex.yijian.generalpart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerTest;
import com.draremex.yijian.exam.fragment.ExamSingleFragment;
import com.draremex.yijian.generalpart.fragmentme.MeFragment;
import com.draremex.yijian.generalpart.updateversion.UpdateVersionActivity;
import com.draremex.yijian.study.fragment.StudyFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The home screen with its study, exam and "me" tabs, each loading its content from the server.
 */
public class HomeActivityTest extends ServerTest {

    @Before
    public void chooseADirection() {
        // Runs before every test, so each one opens home with this direction already chosen.
        chooseDirection601();
    }

    /**
     * Built with setup(), so the activity has run through create, start and resume before it is
     * returned.
     */
    private static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Measures the decor view at a fixed 480 by 800, so the views inside have a size before
        // the tests look into them.
        home.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        return home;
    }

    /**
     * Returns the first fragment in frame_content that is added and not hidden, or null. On null,
     * the instanceof assertions fail instead of throwing.
     */
    private static Fragment shown(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.frame_content && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void tabsShowStudyExamAndMeContentFromTheServer() {
        HomeActivity home = startHome();
        assertTrue(shown(home) instanceof StudyFragment);
        ListView goods = shown(home).getView().findViewById(R.id.id_goods_list);
        // The lists fill only after the server answers, so the test waits for a non-empty adapter
        // before asserting.
        idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        assertTrue(goods.getAdapter().getCount() > 0);

        home.findViewById(R.id.rb_home_exam).performClick();
        assertTrue(shown(home) instanceof ExamSingleFragment);
        ExpandableListView chapters = shown(home).getView().findViewById(R.id.ev_exam);
        idleUntil(() -> chapters.getExpandableListAdapter() != null && chapters.getExpandableListAdapter().getGroupCount() > 0);
        assertTrue(chapters.getExpandableListAdapter().getGroupCount() > 0);

        home.findViewById(R.id.rb_home_me).performClick();
        assertTrue(shown(home) instanceof MeFragment);
        assertEquals(View.VISIBLE, shown(home).getView().findViewById(R.id.tv_me_fg_login_btn).getVisibility());
    }

    @Test
    public void eventsSwitchTabsAndANewExamChoiceRebuildsThem() {
        HomeActivity home = startHome();
        Fragment study = shown(home);
        RadioGroup tabs = home.findViewById(R.id.rg_home_tabs);

        EventBus.getDefault().post("GO_TO_EXAM_CLASS");
        assertEquals(R.id.rb_home_exam, tabs.getCheckedRadioButtonId());
        assertTrue(shown(home) instanceof ExamSingleFragment);

        // changed_category must also check the study tab again and put a new StudyFragment in
        // place; assertNotSame shows the old instance was not reused.
        EventBus.getDefault().post("changed_category");
        assertEquals(R.id.rb_home_study, tabs.getCheckedRadioButtonId());
        assertTrue(shown(home) instanceof StudyFragment);
        assertNotSame(study, shown(home));
    }

    @Test
    public void aNewExamChoiceMadeWhileHomeIsInTheBackgroundRebuildsTheTabs() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        Fragment study = shown(home);
        EventBus.getDefault().post("GO_TO_EXAM_CLASS");
        // The state is saved and the activity stopped before changed_category is posted, so the
        // event arrives while home is in the background.
        controller.pause().saveInstanceState(new Bundle()).stop();

        EventBus.getDefault().post("changed_category");
        // The tabs must be rebuilt by the time the activity is back in front, with study checked
        // and a new fragment.
        controller.restart().start().resume();
        assertEquals(R.id.rb_home_study, ((RadioGroup) home.findViewById(R.id.rg_home_tabs)).getCheckedRadioButtonId());
        assertTrue(shown(home) instanceof StudyFragment);
        assertNotSame(study, shown(home));
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdateScreen() {
        // Raises the server's app version before home starts, so the version check at launch sees
        // a newer one.
        server.state().data.getAsJsonObject("appVersion").addProperty("version", "9.9.9");
        HomeActivity home = startHome();
        // The update screen is started only after the server answers, so the test waits for a
        // started activity.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent update = shadowOf(home).getNextStartedActivity();
        assertEquals(UpdateVersionActivity.class.getName(), update.getComponent().getClassName());
    }
}
