/*
 * Attaches seventeen views of HomeFragment's layout to its fields and detaches them on unbind.
 * Each entry is a two-step pair: findRequiredView fetches the view by id from source, and castView
 * converts it to the field's class, so a missing id and a wrong class fail with separate messages.
 * The views include a ViewPager with its dot row, a pull-to-refresh frame, a StickyScrollView and
 * several no-network and hot-sale containers. unbind clears the stored target before nulling the
 * same seventeen fields, so a second call throws.
 */
package com.draremex.yijian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.yijian.widget.StickyScrollView;
import com.yalantis.phoenix.PullToRefreshView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind. Null afterwards marks the binding as cleared.
     */
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // One local View is reused for every lookup. It only carries a view from findRequiredView
        // to the matching castView.
        View view;
        // The quoted field names appear in binding error messages and should follow any rename of the
        // fields.
        view = Utils.findRequiredView(source, R.id.myviewPager, "field 'myviewPager'");
        target.myviewPager = Utils.castView(view, R.id.myviewPager, "field 'myviewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.slideView, "field 'slideView'");
        target.slideView = Utils.castView(view, R.id.slideView, "field 'slideView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.dotLayout, "field 'dotLayout'");
        target.dotLayout = Utils.castView(view, R.id.dotLayout, "field 'dotLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ptr_frame, "field 'ptr_frame'");
        target.ptr_frame = Utils.castView(view, R.id.ptr_frame, "field 'ptr_frame'", PullToRefreshView.class);
        // The id is listview in lowercase while the field is listView. The quoted text follows the
        // field.
        view = Utils.findRequiredView(source, R.id.listview, "field 'listView'");
        target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        // The view at scrollView must be the app's StickyScrollView; a plain ScrollView under this
        // id fails the cast.
        target.scrollView = Utils.castView(view, R.id.scrollView, "field 'scrollView'", StickyScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_master_teacher, "field 'ivMasterTeacher'");
        target.ivMasterTeacher = Utils.castView(view, R.id.iv_master_teacher, "field 'ivMasterTeacher'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_special_example, "field 'ivSpecialExample'");
        target.ivSpecialExample = Utils.castView(view, R.id.iv_special_example, "field 'ivSpecialExample'", ImageView.class);
        // The id iv_mission feeds the field iv_right_button. castView repeats the id, so renaming
        // either side means editing both id arguments and the quoted field name.
        view = Utils.findRequiredView(source, R.id.iv_mission, "field 'iv_right_button'");
        target.iv_right_button = Utils.castView(view, R.id.iv_mission, "field 'iv_right_button'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_yinying, "field 'tvYinYing'");
        target.tvYinYing = Utils.castView(view, R.id.tv_yinying, "field 'tvYinYing'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_hot_sale, "field 'ivHotSale'");
        target.ivHotSale = Utils.castView(view, R.id.iv_hot_sale, "field 'ivHotSale'", ImageView.class);
        // ll_no_network and ll_no_network_hot are separate containers, and both ids must exist in
        // the layout at the same time.
        view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'llNoNetwork'");
        target.llNoNetwork = Utils.castView(view, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_no_network_hot, "field 'llNoNetworkHot'");
        target.llNoNetworkHot = Utils.castView(view, R.id.ll_no_network_hot, "field 'llNoNetworkHot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_hot_sale, "field 'llHotSale'");
        target.llHotSale = Utils.castView(view, R.id.ll_hot_sale, "field 'llHotSale'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_mianfei, "field 'llMianFei'");
        target.llMianFei = Utils.castView(view, R.id.ll_mianfei, "field 'llMianFei'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_good_title, "field 'tvGoodTitle'");
        target.tvGoodTitle = Utils.castView(view, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    }

    /**
     * After this every bound view field is null, so any callback arriving later finds no views.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Reached when unbind runs twice on one binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The nulls follow the bind order. The set must match the constructor's seventeen fields,
        // or a field keeps its view after unbind.
        target.myviewPager = null;
        target.slideView = null;
        target.dotLayout = null;
        target.ptr_frame = null;
        target.listView = null;
        target.llContent = null;
        target.scrollView = null;
        target.ivMasterTeacher = null;
        target.ivSpecialExample = null;
        target.iv_right_button = null;
        target.tvYinYing = null;
        target.ivHotSale = null;
        target.llNoNetwork = null;
        target.llNoNetworkHot = null;
        target.llHotSale = null;
        target.llMianFei = null;
        target.tvGoodTitle = null;
    }
}
