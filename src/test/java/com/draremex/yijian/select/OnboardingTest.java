/*
 * Runs the first-run screens under Robolectric against the server from ServerTest: the guide's
 * privacy dialog, the category list, the direction list, and the settings entry back into the
 * category choice. Each screen is built directly from an Intent with the extras it reads, so each
 * step can be tested on its own. next() waits for the activity a screen starts and pops it.
 * Results are checked in three places: the started Intents, whether each activity is finishing,
 * and the ids and subject trees that SpUtil stores.
 */
package com.draremex.yijian.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ServerTest;
import com.draremex.yijian.common.UrlCommon;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.generalpart.setting.SettingActivity;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.select.selectcategory.SelectCategoryActivity;
import com.draremex.yijian.select.selectdirection.SelectDirectionActivity;
import com.draremex.yijian.splash.navigation.NavigationActivity;
import com.draremex.yijian.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * First run and the exam choice: the guide's privacy agreement, choosing a category and a
 * direction, and re-entering the choice from the settings.
 */
public class OnboardingTest extends ServerTest {

    /**
     * Waits through idleUntil until the activity has started another one, then removes that Intent
     * from the shadow's queue. A second call therefore sees only a later start.
     */
    private static Intent next(Activity activity) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static NavigationActivity startGuide() {
        // Opens the guide with ENTER_NAVIGATION_LABLE set to 1, the same value SplashActivityTest
        // finds in the Intent the splash sends on first run.
        Intent intent = new Intent().putExtra("ENTER_NAVIGATION_LABLE", 1);
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }

    private static SelectCategoryActivity startCategoryChoice(int enterType) {
        // enterType 0 is the first-run entry and 1 is the settings entry. The tests below show
        // they differ in where a pick leads and in how back behaves.
        Intent intent = new Intent().putExtra("ENTER_SELECT_DIRECTION_TYPE", enterType);
        return Robolectric.buildActivity(SelectCategoryActivity.class, intent).setup().get();
    }

    private static SelectDirectionActivity startDirectionChoice(int categoryId, int enterType) {
        // category_id picks the category whose directions the screen requests from the server.
        Intent intent = new Intent().putExtra("category_id", categoryId).putExtra("ENTER_SELECT_DIRECTION_TYPE", enterType);
        return Robolectric.buildActivity(SelectDirectionActivity.class, intent).setup().get();
    }

    /** Taps the list row whose name is the given text. */
    private static void tapRow(RecyclerView list, String name) {
        // The list is measured and laid out by hand at 480 by 2000 pixels so that its rows exist
        // as child views. Rows that don't fit in that height are not searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_select_item_name);
            if (name.equals(row.getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Fails with the missing row's name instead of returning as if a tap had happened.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void guideShowsThePrivacyAgreementThatOpensTheAgreementPage() {
        NavigationActivity guide = startGuide();
        // The privacy dialog is already showing once the guide is set up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The link opens WebViewActivity with UrlCommon's agreement URL in the url extra.
        dialog.findViewById(R.id.tv_privacy_agreement_link).performClick();
        Intent page = next(guide);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(UrlCommon.USER_PRIVACY_AGREEMENT, page.getStringExtra("url"));

        // Agreeing only dismisses the dialog; the guide itself stays open.
        dialog.findViewById(R.id.tv_privacy_agreement_agree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(guide.isFinishing());
    }

    @Test
    public void refusingThePrivacyAgreementLeavesTheGuide() {
        NavigationActivity guide = startGuide();
        // Refusing, unlike agreeing, finishes the guide.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_agreement_refuse).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void categoryWithoutDirectionsIsStoredWithItsSubjectsAndOpensHome() {
        SelectCategoryActivity choice = startCategoryChoice(0);
        RecyclerView list = choice.findViewById(R.id.rv_select_category);
        // Three categories are offered, taken from the server's data.
        assertEquals(3, list.getAdapter().getItemCount());

        // This category has no directions, so the tap goes straight home. It stores category
        // 100175, leaves the direction at -1, and stores a tree of three subjects.
        tapRow(list, "一消");
        Intent home = next(choice);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(choice.isFinishing());
        SpUtil sp = SpUtil.getInstance();
        assertEquals(100175, sp.getCategoryId());
        assertEquals(-1, sp.getDirectionId());
        assertEquals(3, sp.getDirectionTree().size());
    }

    @Test
    public void categoryWithDirectionsOpensTheDirectionChoice() {
        SelectCategoryActivity choice = startCategoryChoice(0);
        // This category has directions, so the tap opens the direction choice. That screen gets id
        // 9 and the same entry type 0, and no category is stored yet (-1 remains).
        tapRow(choice.findViewById(R.id.rv_select_category), "一建");
        Intent direction = next(choice);
        assertEquals(SelectDirectionActivity.class.getName(), direction.getComponent().getClassName());
        assertEquals(9, direction.getIntExtra("category_id", -1));
        assertEquals(0, direction.getIntExtra("ENTER_SELECT_DIRECTION_TYPE", -1));
        assertEquals(-1, SpUtil.getInstance().getCategoryId());
    }

    @Test
    public void directionChoiceStoresTheDirectionAndItsSubjectsAndOpensHome() {
        SelectDirectionActivity choice = startDirectionChoice(9, 0);
        RecyclerView list = choice.findViewById(R.id.rv_select_direction);
        // The directions arrive asynchronously, so the list stays empty until the server answers.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(6, list.getAdapter().getItemCount());

        // Picking a direction stores the category from the Intent (9), the direction's id (601)
        // and four subjects, then opens home.
        tapRow(list, "建筑");
        assertEquals(HomeActivity.class.getName(), next(choice).getComponent().getClassName());
        SpUtil sp = SpUtil.getInstance();
        assertEquals(9, sp.getCategoryId());
        assertEquals(601, sp.getDirectionId());
        assertEquals(4, sp.getDirectionTree().size());
    }

    @Test
    public void anEmptyDirectionListFromTheServerIsReported() {
        // The server returns no directions for category 100175. The screen reports this with a
        // custom toast whose text sits in tv_toast, not in plain toast text.
        startDirectionChoice(100175, 0);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("暂无科目数据", toast.getText().toString());
    }

    @Test
    public void settingsReenterTheCategoryChoiceWhichThenReturnsWithoutHome() {
        // Stores a prior category, so the new pick can be seen replacing it.
        SpUtil.getInstance().setCategoryId(5);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_setting_switch_direction_item).performClick();
        Intent choiceIntent = next(settings);
        assertEquals(SelectCategoryActivity.class.getName(), choiceIntent.getComponent().getClassName());
        assertEquals(1, choiceIntent.getIntExtra("ENTER_SELECT_DIRECTION_TYPE", -1));

        // The captured Intent is used as is, so the choice screen gets entry type 1 from settings.
        SelectCategoryActivity choice = Robolectric.buildActivity(SelectCategoryActivity.class, choiceIntent).setup().get();
        tapRow(choice.findViewById(R.id.rv_select_category), "一消");
        idleUntil(choice::isFinishing);
        assertTrue(choice.isFinishing());
        // With entry type 1, a pick stores the new category and finishes without starting any
        // screen.
        assertNull(shadowOf(choice).getNextStartedActivity());
        assertEquals(100175, SpUtil.getInstance().getCategoryId());
    }

    @Test
    public void backLeavesASettingsEntryAtOnceButAFirstEntryOnlyOnASecondPress() {
        SelectCategoryActivity fromSettings = startCategoryChoice(1);
        // From settings, one back press finishes the screen.
        fromSettings.onBackPressed();
        assertTrue(fromSettings.isFinishing());

        SelectCategoryActivity firstRun = startCategoryChoice(0);
        // On first run, the first press does not leave and a second press does.
        firstRun.onBackPressed();
        assertFalse(firstRun.isFinishing());
        firstRun.onBackPressed();
        assertTrue(firstRun.isFinishing());
    }
}
