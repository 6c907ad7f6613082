/*
 * Hosts three tab pages in one container and keeps the bottom RadioGroup and the visible page in
 * step. A page is added the first time it is shown and is afterwards only hidden or shown, so it
 * keeps its state between switches. mCurrentTab records the shown page, which lets repeated
 * requests for that page do nothing. Tab changes come from the radio buttons, from EventBus
 * strings sent by other screens, and from a category change, which rebuilds all pages. Startup
 * also runs a single version check whose result is not waited for.
 */
package com.draremex.yijian.generalpart.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.common.Constants;
import com.draremex.yijian.exam.fragment.ExamSingleFragment;
import com.draremex.yijian.generalpart.bean.UpdateVersionResponse;
import com.draremex.yijian.generalpart.fragmentme.MeFragment;
import com.draremex.yijian.generalpart.updateversion.UpdateVersionActivity;
import com.draremex.yijian.mvpbase.view.BaseCommonActivity;
import com.draremex.yijian.study.fragment.StudyFragment;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.SystemUtil;
import com.draremex.yijian.widget.DefaultCommonView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The home screen: the study, exam and "me" tabs in frame_content, switched by the bottom bar.
 * On start it checks the server for a newer app version.
 */
public class HomeActivity extends BaseCommonActivity {
    @BindView(R.id.frame_content)
    FrameLayout frame_content;
    @BindView(R.id.default_common_view)
    DefaultCommonView default_common_view;

    private RadioGroup mRgHomeTabs;
    private Fragment[] mTabFragments;
    /**
     * -1 means no page is shown yet, so the first showTab call is never skipped by its guard.
     */
    private int mCurrentTab = -1;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void getArguments(Intent intent) {

    }

    @Override
    public void initView() {
        mRgHomeTabs = (RadioGroup) findViewById(R.id.rg_home_tabs);
        // initTabs runs here, before initListener attaches the checked-change listener, so the
        // first check of the study button reaches showTab only once.
        initTabs();
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so events reach the activity for its
        // whole lifetime, including while it is in the background.
        EventBus.getDefault().register(this);
        checkUpdateVersion();
    }

    @Override
    public void initListener() {
        mRgHomeTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id falls back to index 0, the study page.
                showTab(tabIndexOf(checkedId));
            }
        });
    }

    /**
     * Builds the tab pages anew (the chosen category may have changed) and shows the study tab.
     * A page is added, and so loads its data, the first time its tab is shown.
     */
    private void initTabs() {
        // Old pages are removed before the array is replaced; otherwise the new instances would be
        // added into frame_content on top of them.
        if (mTabFragments != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : mTabFragments) {
                if (fragment.isAdded()) {
                    transaction.remove(fragment);
                }
            }
            // commitNow runs the removal at once, before the new pages are created and added
            // through selectTab.
            transaction.commitNowAllowingStateLoss();
        }
        mTabFragments = new Fragment[]{new StudyFragment(), new ExamSingleFragment(), new MeFragment()};
        // Without this reset, rebuilding while study is shown (mCurrentTab 0) would make
        // showTab(0) return early, and the new study page would never be added.
        mCurrentTab = -1;
        selectTab(0);
    }

    private void selectTab(int index) {
        // When the listener is set and the checked button changes, check already calls showTab;
        // the showTab call after it then hits the guard and does nothing.
        mRgHomeTabs.check(tabIdOf(index));
        showTab(index);
    }

    private void showTab(int index) {
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only pages already added are hidden, and a page never shown is left out of the
        // transaction. For example, on the first switch to exam, study is hidden, exam is added
        // and me is untouched.
        for (int i = 0; i < mTabFragments.length; i++) {
            if (i == index) {
                if (mTabFragments[i].isAdded()) {
                    transaction.show(mTabFragments[i]);
                } else {
                    transaction.add(R.id.frame_content, mTabFragments[i]);
                }
            } else if (mTabFragments[i].isAdded()) {
                transaction.hide(mTabFragments[i]);
            }
        }
        // The commit runs at once and allows state loss, so a switch triggered by an event after
        // the activity's state is saved still runs instead of throwing.
        transaction.commitNowAllowingStateLoss();
        mCurrentTab = index;
    }

    private static int tabIdOf(int index) {
        switch (index) {
            case 1:
                return R.id.rb_home_exam;
            case 2:
                return R.id.rb_home_me;
            default:
                return R.id.rb_home_study;
        }
    }

    private static int tabIndexOf(int checkedId) {
        if (checkedId == R.id.rb_home_exam) {
            return 1;
        }
        if (checkedId == R.id.rb_home_me) {
            return 2;
        }
        return 0;
    }

    /**
     * Other screens send the user to a tab, or report a new exam choice, through these events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        if (Constants.GO_TO_EXAM_CLASS.equals(event)) {
            selectTab(1);
        } else if (Constants.GO_TO_STUDY.equals(event)) {
            selectTab(0);
        } else if (Constants.CHANGED_CATEGORY.equals(event)) {
            initTabs();
        }
    }

    /**
     * Offers the update screen when the server names a newer version than the installed one.
     */
    private void checkUpdateVersion() {
        // When offline, no request is made, and the check is not repeated later.
        if (!NetworkUtils.isNetWorkConnected(this)) {
            return;
        }
        ApiService.createApiService3()
                .getUpdateVersion(SpUtil.getInstance(this).getCategoryId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpdateVersionResponse>() {
                    @Override
                    public void call(UpdateVersionResponse response) {
                        // All three null and status checks must pass before compareVersionFor is
                        // given the installed and the server version names; the update screen
                        // opens only when it returns true.
                        if (response != null && response.s == 1 && response.data != null
                                && SystemUtil.compareVersionFor(CommonUtils.getVersionName(HomeActivity.this), response.data.version)) {
                            UpdateVersionActivity.startAction(HomeActivity.this, response.data.url, response.data.remark);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Supplying an error action keeps a failed request from reaching RxJava's
                    // missing-handler error.
                    @Override
                    public void call(Throwable throwable) {
                        // Without an answer the app simply stays on this version.
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // CommonUtils.exit decides whether this press closes the screen; when it returns false,
        // the press is consumed.
        if (CommonUtils.exit(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
