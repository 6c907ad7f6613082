/*
 * Drives course buying against the server data of StudyServerTest. openPayScreen logs in from
 * home, opens a course by name, taps buy and waits for the coupon count. The tests read orders
 * back through StudyArea over server.state() and check the goods, coupon, amount, status and pay
 * type that were sent. Without a shadow the Alipay step ends in the failure toast and leaves the
 * order at status 0. With the PaidPayTask shadow the order reaches status 1 and the success page
 * opens. Other tests cover WeChat with no app installed, the address a course with a book needs,
 * my orders and my coupons.
 */
package com.draremex.yijian.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draremex.yijian.PaidPayTask;
import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.coupons.activity.MyCouponsActivity;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.other.activity.UpdateReceivingAddressActivity;
import com.draremex.yijian.server.StudyArea;
import com.draremex.yijian.study.activity.StudyMyCourseActivity;
import com.draremex.yijian.study.goods.activity.LiveInfoActivity;
import com.draremex.yijian.study.goods.activity.StudyMyOrderActivity;
import com.draremex.yijian.study.goods.activity.StudyPayActivity;
import com.draremex.yijian.study.goods.activity.StudyPaySuccessActivity;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.widget.CancelAndSureDialog;
import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying a course (coupons, address, Alipay), the pay success page, my orders and my coupons.
 */
public class BuyingTest extends StudyServerTest {

    /**
     * Reads a view's text by id. The cast throws ClassCastException if the view is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** From home, logged in: the course's page, its buy button, the pay screen with its coupons. */
    private static StudyPayActivity openPayScreen(HomeActivity home, String goodsName) {
        logIn(home);
        tapGoods(home, goodsName);
        LiveInfoActivity course = open(home, LiveInfoActivity.class);
        // The course page fills in asynchronously. Waiting for the name to match ensures the right
        // goods are loaded before buy is tapped.
        idleUntil(() -> goodsName.equals(text(course, R.id.tv_course_name)));
        tap(course.findViewById(R.id.tv_purchase));
        StudyPayActivity pay = open(course, StudyPayActivity.class);
        // A shown coupon count is the sign that the pay screen's coupons have loaded, so each test
        // starts from a priced screen.
        idleUntil(() -> pay.findViewById(R.id.id_study_pay_coupon_use_num).isShown());
        return pay;
    }

    private List<JsonObject> orders() {
        // Reads the orders the server recorded. The tests take the last entry as the order just
        // made.
        return StudyArea.of(server.state()).orders();
    }

    @Test
    public void buyingACourseTakesTheBestCouponAndLeavesTheOrderUnpaid() {
        HomeActivity home = startHome();
        StudyPayActivity pay = openPayScreen(home, "2024一建管理视频班");
        // Two coupons apply and one is preselected, giving 578.00 as the price.
        assertEquals("2张可用", text(pay, R.id.id_study_pay_coupon_use_num));
        assertEquals("¥578.00", text(pay, R.id.id_study_pay_price));
        assertEquals("578", text(pay, R.id.tv_total_price_integer));

        tap(pay.findViewById(R.id.tv_purchase));
        // Without a paying shadow, the Alipay attempt ends in the failure toast. The order already
        // exists on the server by then.
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The last order carries goods 2003, the preselected coupon 8002, amount 578, status 0 and
        // pay type alipay.
        JsonObject order = orders().get(orders().size() - 1);
        assertEquals(2003, order.get("goodsId").getAsInt());
        assertEquals(8002, order.get("couponId").getAsInt());
        assertEquals(578f, order.get("amount").getAsFloat(), 0.001f);
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("alipay", order.get("payType").getAsString());
    }

    /** The pay screen's end of a course's service days counts from the date it is given. */
    @Test
    public void theServiceDaysCountFromTheGivenDate() throws Exception {
        // 2024 is a leap year, so one day after 29 February is 1 March, at the same time of day.
        assertEquals("2024-03-01 10:00:00", TimeUtils.plusDay(1, "2024-02-29 10:00:00"));
    }

    /**
     * With PaidPayTask as a shadow the payment goes through. com.alipay.sdk is instrumented so
     * that a shadow can apply to that library's classes.
     */
    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void aPaidOrderOpensThePaySuccessPageAndTheCourseIsMine() {
        HomeActivity home = startHome();
        StudyPayActivity pay = openPayScreen(home, "2024一建管理视频班");
        tap(pay.findViewById(R.id.tv_purchase));
        StudyPaySuccessActivity success = open(pay, StudyPaySuccessActivity.class);
        JsonObject order = orders().get(orders().size() - 1);
        // The server marks the order with status 1, and the success page receives its orderId as
        // ORDER_ID.
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(order.get("orderId").getAsInt(), success.getIntent().getIntExtra("ORDER_ID", 0));
        assertEquals("支付中心", text(success, R.id.tv_title));

        tap(success.findViewById(R.id.tv_go_order_list));
        StudyMyCourseActivity courses = open(success, StudyMyCourseActivity.class);
        RecyclerView list = courses.findViewById(R.id.id_my_goods_list);
        // Once the server answers, my courses list three goods.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aCouponChosenInThePickerSetsThePriceAndGoesWithTheOrder() {
        HomeActivity home = startHome();
        StudyPayActivity pay = openPayScreen(home, "2024一建管理视频班");
        tap(pay.findViewById(R.id.id_study_pay_choose_coupons_layout));
        Intent pickerIntent = next(pay);
        // The picker is started for a result, so it is built here from the captured Intent. Its
        // result is handed back by hand below.
        MyCouponsActivity picker = Robolectric.buildActivity(MyCouponsActivity.class, pickerIntent).setup().get();
        measure(picker);
        RecyclerView usable = picker.findViewById(R.id.recycler_view);
        // Waits for the two usable coupons, then lays the list out so that their rows exist as
        // children.
        idleUntil(() -> usable.getAdapter() != null && usable.getAdapter().getItemCount() == 2);
        layOut(usable);
        for (int i = 0; i < usable.getChildCount(); i++) {
            // Finds the coupon by its description text rather than by position, and taps its use
            // button.
            if ("满500元可用".equals(((TextView) usable.getChildAt(i).findViewById(R.id.tv_coupon_description)).getText().toString())) {
                tap(usable.getChildAt(i).findViewById(R.id.rl_use_now));
            }
        }
        // Tapping the back area finishes the picker; its result code and Intent carry the choice.
        tap(picker.findViewById(R.id.rl_top_left_click_area));
        assertTrue(picker.isFinishing());
        // Passes the picker's result code and Intent to the pay screen's onActivityResult.
        shadowOf(pay).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The price becomes 580.00 rather than 578.00, so a different coupon now applies. The
        // order then carries coupon 8001 and amount 580.
        assertEquals("¥580.00", text(pay, R.id.id_study_pay_price));

        tap(pay.findViewById(R.id.tv_purchase));
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = orders().get(orders().size() - 1);
        assertEquals(8001, order.get("couponId").getAsInt());
        assertEquals(580f, order.get("amount").getAsFloat(), 0.001f);
    }

    @Test
    public void weChatPayWithoutWeChatInstalledMakesNoOrder() {
        HomeActivity home = startHome();
        StudyPayActivity pay = openPayScreen(home, "2024一建管理视频班");
        int ordersBefore = orders().size();
        // Picking WeChat with no WeChat app installed stops before any order. A custom toast is
        // shown and the order count stays the same.
        tap(pay.findViewById(R.id.ll_wechat));
        tap(pay.findViewById(R.id.tv_purchase));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("您还未安装微信", toast.getText().toString());
        assertEquals(ordersBefore, orders().size());
    }

    @Test
    public void aCourseWithABookAsksForAnAddressBeforeAnyOrder() {
        HomeActivity home = startHome();
        // This course includes a book, so buy asks for an address in a CancelAndSureDialog.
        // Confirming opens the address screen with tag add_address, and still no order is made.
        StudyPayActivity pay = openPayScreen(home, "2024一建法规精讲班（含教材）");
        int ordersBefore = orders().size();
        tap(pay.findViewById(R.id.tv_purchase));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CancelAndSureDialog && dialog.isShowing());
        tap(dialog.findViewById(R.id.tv_cancel_and_sure_sure));
        Intent address = next(pay);
        assertEquals(UpdateReceivingAddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("add_address", address.getStringExtra("tag"));
        assertEquals(ordersBefore, orders().size());
    }

    @Test
    public void myOrdersListTheOrdersWithTheBooksLogisticsLink() {
        HomeActivity home = startHome();
        logIn(home);
        // My orders lists two orders. The first row's waybill opens WebViewActivity with a URL
        // ending in its postid.
        tap(home.findViewById(R.id.rl_me_fg_order_item));
        StudyMyOrderActivity myOrders = open(home, StudyMyOrderActivity.class);
        RecyclerView list = myOrders.findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        layOut(list);
        TextView sheet = list.getChildAt(0).findViewById(R.id.tv_kuaidi);
        assertEquals("运单号：SF1029384756", sheet.getText().toString());
        assertEquals("2024一建经济精讲班", ((TextView) list.getChildAt(1).findViewById(R.id.tv_order_name)).getText().toString());
        tap(list.getChildAt(0).findViewById(R.id.rl_has_kuaidi));
        Intent express = next(myOrders);
        assertEquals(WebViewActivity.class.getName(), express.getComponent().getClassName());
        assertTrue(express.getStringExtra("url").endsWith("postid=SF1029384756"));
    }

    @Test
    public void myCouponsShowThreeTabsAndUseNowGoesBackToStudy() {
        HomeActivity home = startHome();
        logIn(home);
        tap(home.findViewById(R.id.rl_me_coupons));
        MyCouponsActivity coupons = open(home, MyCouponsActivity.class);
        SmartTabLayout tabs = coupons.findViewById(R.id.pager_tab_indicator);
        // The tab titles carry their counts once the pager has an adapter: 2 unused, 0 used and 1
        // expired.
        idleUntil(() -> coupons.<android.support.v4.view.ViewPager>findViewById(R.id.vp).getAdapter() != null);
        assertEquals("未使用（2）", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("已使用（0）", ((TextView) tabs.getTabAt(1)).getText().toString());
        assertEquals("已过期（1）", ((TextView) tabs.getTabAt(2)).getText().toString());

        measure(coupons);
        RecyclerView usable = coupons.findViewById(R.id.recycler_view);
        layOut(usable);
        // Use now on an unused coupon goes back to home, which then has the study tab checked.
        tap(usable.getChildAt(0).findViewById(R.id.tv_use_now));
        assertEquals(HomeActivity.class.getName(), next(coupons).getComponent().getClassName());
        assertEquals(R.id.rb_home_study, home.<RadioGroup>findViewById(R.id.rg_home_tabs).getCheckedRadioButtonId());
    }
}
