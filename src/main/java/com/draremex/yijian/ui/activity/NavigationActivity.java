/*
 * Runs a four-page swipeable introduction: three NavigationFrontFragment pages numbered 1 to 3 and
 * a final NavigationLastFragment, shown through a state-saving pager adapter. initView builds the
 * pages in fragmentList and adds one dot per page to llPointGroup. onPageSelected then moves the
 * selected dot, hides the dots on the last page and starts the chosen page's animation. The inner
 * adapter keeps the four page fields pointing at the fragments the pager actually holds, so those
 * animation calls reach the visible page. A back press is consumed once with a toast and is only
 * passed on if it is repeated within two seconds.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.base.BaseNoStatusActivity;
import com.draremex.yijian.ui.fragment.NavigationFrontFragment;
import com.draremex.yijian.ui.fragment.NavigationLastFragment;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：欢迎界面
 */
public class NavigationActivity extends BaseNoStatusActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.vp_navigation)
    ViewPager vpNavigation;
    @Bind(R.id.ll_point_group)
    LinearLayout llPointGroup;
    @Bind(R.id.rl_navigation_bg)
    RelativeLayout rlNavigationBg;
    /**
     * Index of the dot currently drawn as selected. It starts at 0 to match the first dot that
     * initView selects, and onPageSelected uses it to reset the old dot.
     */
    private int lastPosition = 0;
    List<Fragment> fragmentList;
    /**
     * True for 2000 ms after a back press that was consumed; while it is true, the next back press
     * goes to the default handling.
     */
    private boolean isBackPressed;
    private NavigationFrontFragment oneFragment;
    private NavigationFrontFragment twoFragment;
    private NavigationFrontFragment threeFragment;
    private NavigationLastFragment lastFragment;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        // Page changes call onPageSelected below, which relies on the dots and fragments created
        // in initView.
        vpNavigation.setOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking is paired: onResume here and onPause in onPause.
        MobclickAgent.onResume(this);
        //sdk初始化
        ZhugeSDK.c().a(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initView() {
        // Each call starts a fresh list, while the null checks below reuse fragments already held
        // in the fields, such as ones assigned by instantiateItem.
        fragmentList = new ArrayList<>();

        if (oneFragment == null) {
            oneFragment = NavigationFrontFragment.newInstance(1);
        }
        if (twoFragment == null) {
            twoFragment = NavigationFrontFragment.newInstance(2);
        }
        if (threeFragment == null) {
            threeFragment = NavigationFrontFragment.newInstance(3);
        }
        if (lastFragment == null) {
            lastFragment = new NavigationLastFragment();
        }

        // Order matters: positions 0 to 3 in this list must match the indexes that onPageSelected
        // and instantiateItem switch on, with the last fragment at position 3.
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        fragmentList.add(threeFragment);
        fragmentList.add(lastFragment);
        vpNavigation.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));

        // One dot per page, so the dot index equals the page index; dot 0 starts selected, and
        // each dot gets a 30-pixel left margin.
        for (int i = 0; i < fragmentList.size(); i++) {
            ImageView iv = new ImageView(this);
            if (i == 0) {
                iv.setBackgroundResource(R.drawable.point_select);
            } else {
                iv.setBackgroundResource(R.drawable.point_normal);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 30;
            llPointGroup.addView(iv, params);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(final int i) {

       // Only the last page (index 3) hides the dot row, and INVISIBLE keeps the row's space in
       // the layout; any other index shows the row again.
       if (i == 3) {
            llPointGroup.setVisibility(View.INVISIBLE);
            lastFragment.playAnimation();

        } else if (i == 2) {
            llPointGroup.setVisibility(View.VISIBLE);
            threeFragment.playAnimation();

        } else if (i == 1) {
            llPointGroup.setVisibility(View.VISIBLE);
            twoFragment.playAnimation();

        } else {
            llPointGroup.setVisibility(View.VISIBLE);
            oneFragment.playAnimation();
        }

        // Example: swiping from page 0 to page 1 turns dot 0 normal and dot 1 selected, then sets
        // lastPosition to 1. getChildAt needs a dot for every index, which initView provides.
        llPointGroup.getChildAt(lastPosition).setBackgroundResource(R.drawable.point_normal);
        llPointGroup.getChildAt(i).setBackgroundResource(R.drawable.point_select);
        lastPosition = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back press this returns true, consuming the key. Other keys, and a second
        // back press within two seconds, return whatever the default handling returns.
        boolean bool = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && !isBackPressed) {
            isBackPressed = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // The Handler is bound to the calling UI thread, so the flag reset runs there after
            // 2000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPressed = false;
                }
            }, 2000);
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }

    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {
        public MyFrageStatePagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instances held in fragmentList rather than new ones. instantiateItem
            // points the fields at the objects the pager actually shows, restored ones included.
            return fragmentList.get(i);
        }

        /**
         * The casts assume the fragmentList order, with front fragments at positions 0 to 2 and
         * the last fragment at 3; any other position leaves the fields unchanged.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    oneFragment = (NavigationFrontFragment) fragment;
                    break;
                case 1:
                    twoFragment = (NavigationFrontFragment) fragment;
                    break;
                case 2:
                    threeFragment = (NavigationFrontFragment) fragment;
                    break;
                case 3:
                    lastFragment = (NavigationLastFragment) fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
