package com.draremex.yijian.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ExamLibFragment$$ViewBinder<T extends ExamLibFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.pagerTabIndicator = (SmartTabLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.pager_tab_indicator, "field 'pagerTabIndicator'"), R.id.pager_tab_indicator,
                "field 'pagerTabIndicator'");
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager,
                "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title,
                "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.llNoLogin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_login,
                "field 'llNoLogin'"), R.id.ll_no_login, "field 'llNoLogin'");
        target.tvToLogin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_to_login,
                "field 'tvToLogin'"), R.id.tv_to_login, "field 'tvToLogin'");
    }

    @Override
    public void unbind(T target) {
        target.pagerTabIndicator = null;
        target.viewPager = null;
        target.tvTitle = null;
        target.llNoLogin = null;
        target.tvToLogin = null;
    }
}
