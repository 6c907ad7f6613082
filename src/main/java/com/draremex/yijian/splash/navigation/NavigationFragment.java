/*
 * Renders one guide page. newInstance packs the page index, page count and two resource ids into
 * the arguments, and getArguments reads them back. initView then picks between a full-screen
 * picture and a picture-plus-text layout. It also draws a row of page indicators with the current
 * page highlighted.
 */
package com.draremex.yijian.splash.navigation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.mvpbase.view.BaseCommonFragment;

public class NavigationFragment extends BaseCommonFragment {

    @BindView(R.id.iv_navigation_top)
    ImageView mIvNavigationTop;
    @BindView(R.id.iv_navigation_text)
    ImageView mIvNavigationText;
    @BindView(R.id.iv_navigation_bg)
    ImageView mIvNavigationBg;
    @BindView(R.id.ll_navigation_index_group)
    LinearLayout mLlNavigationIndexGroup;

    private int mIndex;
    private int mTotalSize;
    private int mImageResourceId;
    private int mTextResourceId;

    /**
     * These keys must match the ones read in getArguments; a textResourceId of -1 selects the
     * full-screen layout.
     */
    public static NavigationFragment newInstance(int index, int totalSize, int imageResourceId, int textResourceId) {
        Bundle bundle = new Bundle();
        bundle.putInt("PAGE_INDEX", index);
        bundle.putInt("PAGE_TOTAL_SIZE", totalSize);
        bundle.putInt("PAGE_IMAGE_RESOURCE_ID", imageResourceId);
        bundle.putInt("PAGE_TEXT_RESOURCE_ID", textResourceId);
        NavigationFragment navigationFragment = new NavigationFragment();
        navigationFragment.setArguments(bundle);
        return navigationFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_navigation;
    }

    @Override
    public void getArguments(Bundle bundle) {
        mIndex = bundle.getInt("PAGE_INDEX");
        mTotalSize = bundle.getInt("PAGE_TOTAL_SIZE");
        mImageResourceId = bundle.getInt("PAGE_IMAGE_RESOURCE_ID");
        mTextResourceId = bundle.getInt("PAGE_TEXT_RESOURCE_ID");
    }

    @Override
    public void initView() {
        // With -1, the top and text images are hidden and the picture goes into the background
        // view.
        if (mTextResourceId == -1) {
            if (mIvNavigationTop != null) {
                mIvNavigationTop.setVisibility(View.GONE);
            }
            if (mIvNavigationText != null) {
                mIvNavigationText.setVisibility(View.GONE);
            }
            if (mIvNavigationBg != null) {
                mIvNavigationBg.setVisibility(View.VISIBLE);
                mIvNavigationBg.setImageResource(mImageResourceId);
            }
        } else {
            // Otherwise the picture goes into the top view and the text resource into the text
            // view, and the background is hidden.
            if (mIvNavigationTop != null) {
                mIvNavigationTop.setVisibility(View.VISIBLE);
                mIvNavigationTop.setImageResource(mImageResourceId);
            }
            if (mIvNavigationText != null) {
                mIvNavigationText.setVisibility(View.VISIBLE);
                mIvNavigationText.setImageResource(mTextResourceId);
            }
            if (mIvNavigationBg != null) {
                mIvNavigationBg.setVisibility(View.GONE);
            }
        }

        // Draws one indicator per page. For index 1 and total 3, the result is default, selected,
        // default, with left margins of 0, 30 and 30 pixels.
        for (int i = 0; i < mTotalSize; i++) {
            ImageView imageView = new ImageView(getActivity());
            if (i == mIndex) {
                imageView.setBackgroundResource(R.drawable.navigation_index_select);
            } else {
                imageView.setBackgroundResource(R.drawable.navigation_index_default);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (i != 0) {
                params.leftMargin = 30;
            }
            // The group view is used without a null check, so binding must be done before initView
            // runs.
            mLlNavigationIndexGroup.addView(imageView, params);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

}
