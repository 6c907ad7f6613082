/*
 * Hosts the exam library: a tab strip and ViewPager with one ExamSingleFragment per subject in
 * categories, each given its subject_id. When nobody is logged in it hides the pager behind a
 * login prompt and opens LoginActivity for a result. Subjects come from preferences for the
 * current uid, falling back to default subjects. A "changed_category" EventBus event only sets a
 * flag; the host must call onCategoryChanged to reload the subjects and rebuild the pager.
 * EventBus registration happens in afterCreate and is undone in onDestroy.
 */
package com.draremex.yijian.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.other.bean.GetCategoryIdResponse;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.SpUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 题库界面Fragment
 */
public class ExamLibFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    FragmentPagerItems pagerItems;

    private FragmentStatePagerAdapter pagerAdapter;

    private SpUtil spUtil;

    /**
     * Overwritten each time a page fragment is created, so it holds the subject of the most
     * recently created page, not necessarily the visible one.
     */
    private int currentSubjectId = 0 ;
    private int categoryId = 0 ;

    private List<GetCategoryIdResponse.DataEntity> categories = new ArrayList<>();

    private ArrayList<Boolean> loadedFlags = new ArrayList<>();

    ArrayList<com.draremex.yijian.exam.fragment.ExamSingleFragment> fragments = new ArrayList<>();

    @BindView(R.id.pager_tab_indicator) SmartTabLayout pagerTabIndicator;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ll_no_login) LinearLayout llNoLogin;
    @BindView(R.id.tv_to_login) TextView tvToLogin;

    private int userCategory;
    /**
     * Set by receiveEvent and cleared by onCategoryChanged, so an event triggers at most one
     * rebuild.
     */
    private boolean categoryChanged;


    @Override
    protected int getContentView() {
        return R.layout.fragment_exam_lib;
    }


    @Override protected void afterCreate(Bundle savedInstanceState) {
        ZhugeSDK.getInstance().init(getActivity());
        // Must be balanced by the unregister in onDestroy, or EventBus keeps a reference to this
        // fragment.
        EventBus.getDefault().register(this);
        spUtil = SpUtil.getInstance(getActivity());
        // Categories must be loaded before initPager, because the pager adapter's count and titles
        // read them.
        initCategory();
        initPager();
        bindListeners();
        refreshLoginState();
    }

    private void initCategory() {
        categoryId = spUtil.getCategoryId();
        loadCategories();
        userCategory = spUtil.getCategoryId();
    }

    /**
     * Logged in: the pager is rebuilt only when the login prompt is currently visible, i.e. on the
     * switch from logged out; otherwise nothing changes. Logged out: the prompt is shown on every
     * call.
     */
    public void refreshLoginState() {
        if (spUtil.isLogin()) {
            if (llNoLogin.getVisibility() == View.VISIBLE) {
                showLoggedInView();
                bindViewPager();
            }
        } else {
            showNoLoginView();
        }
    }

    private void showNoLoginView() {
        tvTitle.setVisibility(View.VISIBLE);
        llNoLogin.setVisibility(View.VISIBLE);
        pagerTabIndicator.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    private void showLoggedInView() {
        tvTitle.setVisibility(View.GONE);
        llNoLogin.setVisibility(View.GONE);
        pagerTabIndicator.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
    }

    public void onCategoryChanged() {
        // Without a pending event this does nothing, so calling it often is cheap.
        if (categoryChanged) {
            categoryChanged = false;
            loadCategories();
            bindViewPager();
        }
    }

    private void loadCategories() {
        // A uid of -1 means no user; a user with no saved subjects also gets the default subjects.
        if (spUtil.getUid() != -1) {
            categories = spUtil.getSubjectIdForUid(String.valueOf(spUtil.getUid()));
            if (categories.size() == 0) {
                categories = spUtil.getDefaultSubjects();
            }
        } else {
            categories = spUtil.getDefaultSubjects();
        }
    }

    private void initPager() {
        bindViewPager();
    }

    private void bindViewPager() {
        // A new adapter each time so the page count and titles are read again from the current
        // categories; child fragments live in this fragment's manager.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerTabIndicator.setViewPager(viewPager);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_to_login:
                openLogin();
                break;
        }
    }

    private void openLogin(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("VIDEO_TO_LOGIN", true);
        startActivityForResult(intent, 111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: the refresh runs when the login screen returns result
        // code 111, and the request code is ignored.
        if (resultCode == 111) {
            refreshLoginState();
        }
    }

    private void bindListeners() {
        tvToLogin.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Delivered on the main thread; any string other than "changed_category" is ignored, and even
     * that one does not rebuild until onCategoryChanged is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String type) {
        switch (type){
            case "changed_category":
                categoryChanged = true;
                break;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inner class, so getCount, createFragment and getPageTitle read the outer categories list
     * directly and see a reload at once.
     */
    class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        public com.draremex.yijian.exam.fragment.ExamSingleFragment createFragment(int position) {
            com.draremex.yijian.exam.fragment.ExamSingleFragment examFragment = new com.draremex.yijian.exam.fragment.ExamSingleFragment();

            // Subject id of the page at this position, passed on to the page through the
            // "subject_id" argument.
            currentSubjectId = categories.get(position).subjectId;

            Bundle bundle = new Bundle();
            bundle.putInt("subject_id", currentSubjectId);

            examFragment.setArguments(bundle);

            return examFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles use each subject's short name, matched to pages by position.
            return categories.get(position).subjectShortName;
        }
    }

}
