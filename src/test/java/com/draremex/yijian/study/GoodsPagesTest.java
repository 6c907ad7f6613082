/*
 * Robolectric tests that drive the app from home to the course page, the book page and the
 * new-customer offers, checking what each screen shows once the server's data has arrived. Each
 * test builds home, logs in when it needs an owner's view, and taps a goods row. It then builds
 * the activity from the intent that tap started and waits with idleUntil for the loaded values
 * before asserting. Lists are laid out by hand before their rows are read, since nothing lays them
 * out on its own here. A test that needs a different exam category sets it before home starts,
 * which overrides the choice made before each test.
 */
package com.draremex.yijian.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.other.activity.NewExclusiveActivity;
import com.draremex.yijian.study.goods.activity.GoodsInfoActivity;
import com.draremex.yijian.study.goods.activity.LiveInfoActivity;
import com.draremex.yijian.utils.SpUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The course page, the book page and the new-customer offers.
 */
public class GoodsPagesTest extends StudyServerTest {

    /**
     * Casts the found view to TextView, so the id must name a text view on the current layout; a
     * missing id fails with a NullPointerException and another view type with a
     * ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The logged-in user owns this course, so the page shows the bought state rather than a buy
     * button.
     */
    @Test
    public void coursePageShowsTeachersSubjectsModulesLivesAndExamsOfAnOwnedCourse() {
        HomeActivity home = startHome();
        logIn(home);
        tapGoods(home, "2024一建经济精讲班");
        LiveInfoActivity course = open(home, LiveInfoActivity.class);
        // The label starts with its layout text and changes only when the course details come
        // back, so asserting without this wait would race the load.
        idleUntil(() -> "已购买".equals(text(course, R.id.tv_purchase)));
        assertEquals("已购买", text(course, R.id.tv_purchase));
        // An owned course's purchase view is disabled, so tapping it does nothing.
        assertFalse(course.findViewById(R.id.tv_purchase).isEnabled());
        assertEquals("2024一建经济精讲班", text(course, R.id.tv_course_name));
        // One tag per subject of the course; the dots test taps the second tag, at index 1, to
        // switch subjects.
        assertEquals(2, course.<TagFlowLayout>findViewById(R.id.fl_goods_tag).getChildCount());
        assertEquals(1, course.<RecyclerView>findViewById(R.id.teacher_introduce_recycler_view).getAdapter().getItemCount());
        ExpandableListView exams = course.findViewById(R.id.lv_course_exam_list);
        // The exam list is filled by a separate load, so it gets its own wait even after the
        // course name is shown.
        idleUntil(() -> exams.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(1, exams.getExpandableListAdapter().getGroupCount());

        // Tapping the sheet reveals the hidden module list, which is then filled by its own load.
        tap(course.findViewById(R.id.rl_course_sheet));
        assertEquals(View.VISIBLE, course.findViewById(R.id.ll_course_recycler_view).getVisibility());
        RecyclerView modules = course.findViewById(R.id.id_module_live_list);
        idleUntil(() -> modules.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt(0) returns null.
        layOut(modules);
        tap(modules.getChildAt(0));
        // The tapped module expands and fills its nested month list later, so each check lays the
        // outer list out again and re-finds the nested list. Its adapter may still be null before
        // the load.
        idleUntil(() -> {
            layOut(modules);
            RecyclerView months = modules.getChildAt(0).findViewById(R.id.lv_course_live_list);
            return months.getAdapter() != null && months.getAdapter().getItemCount() > 0;
        });
        // The lookup is repeated because the list found inside the wait is local to the lambda.
        RecyclerView months = modules.getChildAt(0).findViewById(R.id.lv_course_live_list);
        assertTrue(months.getAdapter().getItemCount() > 0);
    }

    /** The economics course's page, opened as a guest from home, once its details are shown. */
    private LiveInfoActivity openEconomicsCourse() {
        // No login here, so the page is seen as a guest, and it returns only after the course name
        // shows.
        HomeActivity home = startHome();
        tapGoods(home, "2024一建经济精讲班");
        LiveInfoActivity course = open(home, LiveInfoActivity.class);
        idleUntil(() -> "2024一建经济精讲班".equals(text(course, R.id.tv_course_name)));
        return course;
    }

    @Test
    public void courseSheetNamesTheTeacherOfAModule() {
        LiveInfoActivity course = openEconomicsCourse();
        tap(course.findViewById(R.id.rl_course_sheet));
        RecyclerView modules = course.findViewById(R.id.id_module_live_list);
        idleUntil(() -> modules.getAdapter().getItemCount() > 0);
        layOut(modules);
        assertEquals("王建国", ((TextView) modules.getChildAt(0).findViewById(R.id.id_teacher_name)).getText().toString());
    }

    @Test
    public void aSubjectWithSeveralPicturesShowsTheirDots() {
        LiveInfoActivity course = openEconomicsCourse();
        // The dots stay hidden for the first subject and become visible after switching to the
        // subject with several pictures.
        assertEquals(View.GONE, course.findViewById(R.id.ll_indicator).getVisibility());
        tap(course.<TagFlowLayout>findViewById(R.id.fl_goods_tag).getChildAt(1));
        idleUntil(() -> "2024一建法规精讲班（含教材）".equals(text(course, R.id.tv_course_name)));
        assertEquals("2024一建法规精讲班（含教材）", text(course, R.id.tv_course_name));
        assertEquals(View.VISIBLE, course.findViewById(R.id.ll_indicator).getVisibility());
    }

    @Test
    public void bookPageShowsTheBookAndSendsAGuestToLoginToBuy() {
        HomeActivity home = startHome();
        tapGoods(home, "一建考试教材全套");
        GoodsInfoActivity book = open(home, GoodsInfoActivity.class);
        idleUntil(() -> "一建考试教材全套".equals(text(book, R.id.tv_name)));
        assertEquals("官方教材-全国包邮", text(book, R.id.tv_topic));
        // The whole part of the price has its own view, so only that part is compared.
        assertEquals("298", text(book, R.id.tv_current_price_integer));
        tap(book.findViewById(R.id.tv_purchase));
        // A guest's purchase tap starts the login screen instead of buying; next waits until that
        // intent exists.
        assertEquals(LoginActivity.class.getName(), next(book).getComponent().getClassName());
    }

    @Test
    public void newCustomerOffersListTheOffersOfTheCategoryWithThePackageDeal() {
        HomeActivity home = startHome();
        logIn(home);
        // The offers screen is built directly rather than reached by taps; home and login come
        // first so the screen loads as a logged-in user.
        NewExclusiveActivity offers = Robolectric.buildActivity(NewExclusiveActivity.class).setup().get();
        ListView list = offers.findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        // The loading dialog must be closed once the list has loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, offers.findViewById(R.id.ll_youhui).getVisibility());
        assertEquals("只需198元", text(offers, R.id.tv_all_subject_amount));

        // The second offer, at position 1, is clicked with no row view; the app reads the
        // position, and 1 also serves as the id.
        list.performItemClick(null, 1, 1);
        Intent intent = next(offers);
        assertTrue(intent.getBooleanExtra("IS_NEW_EXCLUSIVE", false));
        // Robolectric records started activities without launching them, so the course page is
        // built here from the captured intent that carries the offer flag.
        LiveInfoActivity course = Robolectric.buildActivity(LiveInfoActivity.class, intent).setup().get();
        // The new-customer area becomes visible only after the course has loaded in offer mode, so
        // the test waits for it before reading the price.
        idleUntil(() -> course.findViewById(R.id.ll_new_customer_area).getVisibility() == View.VISIBLE);
        assertEquals("99.00", text(course, R.id.tv_new_customer_price));
        assertEquals("2024一建管理视频班", text(course, R.id.tv_course_name));
    }

    @Test
    public void aCategoryWithoutOffersHidesTheOffersAndTheLoadingDialog() {
        // Category 16 replaces the category chosen before each test, and the test expects no
        // offers for it.
        SpUtil.getInstance().setCategoryId(16);
        HomeActivity home = startHome();
        logIn(home);
        NewExclusiveActivity offers = Robolectric.buildActivity(NewExclusiveActivity.class).setup().get();
        // Waiting for the dialog to close shows the empty reply was handled; the section is
        // checked only after that.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, offers.findViewById(R.id.ll_zhuanxiang).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
