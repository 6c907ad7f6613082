/*
 * Checks where the splash sends a user, under Robolectric with the server from ServerTest, based
 * only on what SpUtil has stored. With nothing stored it opens the guide. A stored category with a
 * subject tree opens home. A category that has directions also needs a stored direction.
 * returningUserOf prepares SpUtil for a returning user, and nextScreen waits for the started
 * Intent and pops it. One test restarts the splash during its delay to check that it moves on only
 * once, and another checks the study-day counter kept in the database.
 */
package com.draremex.yijian.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerTest;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.select.selectcategory.SelectCategoryActivity;
import com.draremex.yijian.splash.bean.StudyDay;
import com.draremex.yijian.splash.navigation.NavigationActivity;
import com.draremex.yijian.splash.splash.SplashActivity;
import com.draremex.yijian.utils.SpUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.litesuits.orm.db.assit.QueryBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends ServerTest {

    /**
     * Each call builds a new SplashActivity. The SpUtil singleton and the database keep their
     * state between calls within a test.
     */
    private static Activity startSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static Intent nextScreen(Activity activity) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Gives the started activity's class name, or null if nextScreen returned no Intent.
     */
    private static String routesTo(Activity splash) {
        Intent next = nextScreen(splash);
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * A one-subject tree, so the stored direction tree is non-empty.
     */
    private static ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> oneSubject() {
        GetDirectionsResponse.DataBean.SubjectListBean subject = new GetDirectionsResponse.DataBean.SubjectListBean();
        subject.subjectId = 1;
        subject.subjectName = "subject";
        ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> tree = new ArrayList<>();
        tree.add(subject);
        return tree;
    }

    /** A returning user who chose this category and has its direction tree stored. */
    private static SpUtil returningUserOf(int categoryId) {
        SpUtil sp = SpUtil.getInstance();
        sp.setFirstOpen();
        sp.setCategoryId(categoryId);
        // A stored category alone is not enough for home; the tests pair it with this non-empty
        // tree.
        sp.saveDirectionTree(oneSubject());
        return sp;
    }

    @Test
    public void withoutStoredExamDataTheGuidePagesLeadToTheCategoryChoice() {
        // With nothing stored, the splash opens the guide with ENTER_NAVIGATION_LABLE 1 and clears
        // the first-open flag.
        Intent guide = nextScreen(startSplash());
        assertEquals(NavigationActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(1, guide.getIntExtra("ENTER_NAVIGATION_LABLE", -1));
        assertFalse(SpUtil.getInstance().isFirstOpen());

        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, guide).setup().get();
        // The guide's enter button leads on to the category choice.
        navigation.findViewById(R.id.iv_navigation_enter_button).performClick();
        assertEquals(SelectCategoryActivity.class.getName(), routesTo(navigation));
    }

    @Test
    public void storedCategoryAndDirectionTreeOpenHome() {
        returningUserOf(5);
        assertEquals(HomeActivity.class.getName(), routesTo(startSplash()));
    }

    @Test
    public void comingBackDuringTheDelayOpensTheNextScreenOnce() {
        returningUserOf(5);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Leaves and returns to the splash while its delay is running. The first start that
        // follows is popped as the expected routing.
        splash.pause().stop().restart().start().resume();
        assertEquals(HomeActivity.class.getName(), routesTo(splash.get()));
        // Another 3 s of main-looper time lets any second pending jump run. None may start another
        // screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void categoryWithDirectionsNeedsAChosenDirectionForHome() {
        SpUtil sp = returningUserOf(9);
        // Category 9 with no direction id goes to the guide, not home. Storing direction 601 then
        // sends the next splash home.
        assertEquals(NavigationActivity.class.getName(), routesTo(startSplash()));
        sp.setDirectionId(601);
        assertEquals(HomeActivity.class.getName(), routesTo(startSplash()));
    }

    @Test
    public void studyDaysCountDaysNotStarts() {
        // Two starts on the same day both show day 1 and leave a single StudyDay row.
        TextView days = startSplash().findViewById(R.id.tv_splash_study_day);
        assertEquals("1", days.getText().toString());
        days = startSplash().findViewById(R.id.tv_splash_study_day);
        assertEquals("1", days.getText().toString());

        List<StudyDay> rows = YiJianApplication.getDb().query(new QueryBuilder<>(StudyDay.class));
        assertEquals(1, rows.size());
        // Moving the row's udate back makes the next start count as a new day. The shown count and
        // the stored days both become 2.
        rows.get(0).setUdate("2000-01-01");
        YiJianApplication.getDb().update(rows.get(0));

        days = startSplash().findViewById(R.id.tv_splash_study_day);
        assertEquals("2", days.getText().toString());
        rows = YiJianApplication.getDb().query(new QueryBuilder<>(StudyDay.class));
        assertEquals(2, rows.get(0).getDays());
    }
}
