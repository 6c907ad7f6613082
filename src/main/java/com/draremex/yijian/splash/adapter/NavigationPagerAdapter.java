/*
 * Supplies one NavigationFragment per guide page, taking each page's picture and text resource
 * from two parallel lists owned by the caller.
 */
package com.draremex.yijian.splash.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.draremex.yijian.splash.navigation.NavigationFragment;

import java.util.List;

public class NavigationPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;

    private List<Integer> mDrawableResourceIds;
    private List<Integer> mTextRecourceIds;

    public NavigationPagerAdapter(FragmentManager fm, List<Integer> drawableResourceIds, List<Integer> textRecourceIds) {
        super(fm);
        mFragmentManager = fm;
        mDrawableResourceIds = drawableResourceIds;
        mTextRecourceIds = textRecourceIds;
    }

    @Override
    public NavigationFragment getItem(int position) {
        // Both lists are read at the same position, so the text list must be at least as long as
        // the drawable list. getCount is passed so each page can draw the full row of indicators.
        NavigationFragment navigationFragment = NavigationFragment.newInstance(position, getCount(),  mDrawableResourceIds.get(position), mTextRecourceIds.get(position));
        return navigationFragment;
    }

    @Override
    public int getCount() {
        // The drawable list alone sets the page count, and a null list gives zero pages.
        return mDrawableResourceIds == null ? 0 : mDrawableResourceIds.size();
    }

}
