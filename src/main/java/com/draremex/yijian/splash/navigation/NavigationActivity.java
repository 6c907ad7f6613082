/*
 * Shows the guide pager: it builds the page picture and text lists for the current build flavor
 * and passes them to NavigationPagerAdapter. The enter button is shown only on the last page.
 * startAction passes a label, a category id and an enter type, and getArguments reads them back.
 * The enter button later uses the label to pick the next screen and close this one. A privacy
 * agreement dialog is opened when listeners are set up.
 */
package com.draremex.yijian.splash.navigation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.yijian.BuildConfig;
import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.mvpbase.view.BaseCommonActivity;
import com.draremex.yijian.select.selectcategory.SelectCategoryActivity;
import com.draremex.yijian.select.selectdirection.SelectDirectionActivity;
import com.draremex.yijian.splash.adapter.NavigationPagerAdapter;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.widget.PrivacyAgreementDialog;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseCommonActivity {
    @BindView(R.id.vp_navigation)
    ViewPager mVpNavigation;
    @BindView(R.id.iv_navigation_enter_button)
    ImageView mIvNavigationEnterButton;

    private List<Integer> mImageResourceIds;
    private List<Integer> mTextResourceIds;
    private int mTotalSize;
    private int mEnterType;
    private int mLabel;
    private int mCategoryId;

    /**
     * The extra keys here must match getArguments; lable is used as spelled, and only 0, 1 and 2
     * lead anywhere in jumpActivityAccordingLabel.
     */
    public static void startAction(Context context, int lable, int categoryId, int enterType) {
        Intent intent = new Intent(context, NavigationActivity.class);
        intent.putExtra("ENTER_NAVIGATION_LABLE", lable);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("ENTER_SELECT_DIRECTION_TYPE", enterType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation;
    }

    @Override
    public void getArguments(Intent intent) {
        // Missing extras give label -1, which leaves the enter button doing nothing, category -1
        // and enter type 1.
        mLabel = intent.getIntExtra("ENTER_NAVIGATION_LABLE", -1);
        mCategoryId = intent.getIntExtra("category_id", -1);
        mEnterType = intent.getIntExtra("ENTER_SELECT_DIRECTION_TYPE", 1);
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, 0);
    }

    @Override
    public void initData() {
        initResources();
        // The picture count marks the last page: after initResources it is 4 for the JianZao
        // flavor and 3 otherwise.
        mTotalSize = mImageResourceIds.size();
        NavigationPagerAdapter pagerAdapter = new NavigationPagerAdapter(getSupportFragmentManager(), mImageResourceIds, mTextResourceIds);
        mVpNavigation.setAdapter(pagerAdapter);
    }

    private void initResources() {
        mImageResourceIds = new ArrayList<>();
        mImageResourceIds.add(R.drawable.navigation_fg_image_resource_1);
        mImageResourceIds.add(R.drawable.navigation_fg_image_resource_2);
        mImageResourceIds.add(R.drawable.navigation_fg_image_resource_3);

        mTextResourceIds = new ArrayList<>();
        mTextResourceIds.add(R.drawable.navigation_fg_text_resource_1);
        mTextResourceIds.add(R.drawable.navigation_fg_text_resource_2);
        mTextResourceIds.add(R.drawable.navigation_fg_text_resource_3);

        // A text id of -1 tells NavigationFragment to show the picture full screen without a text
        // image.
        switch (BuildConfig.FLAVOR) {
            // JianZao gets four pictures, and the text list is rebuilt as four -1 entries so both
            // lists stay the same length.
            case "JianZao":
                mImageResourceIds.add(R.drawable.navigation_fg_image_resource_4);

                mTextResourceIds.clear();
                int size = mImageResourceIds.size();
                for (int i = 0; i < size; i++) {
                    mTextResourceIds.add(-1);
                }
                break;

            // SiFa keeps three pictures and replaces the three text ids with -1.
            case "SiFa":
                mTextResourceIds.clear();
                int totalSize = mImageResourceIds.size();
                for (int i = 0; i < totalSize; i++) {
                    mTextResourceIds.add(-1);
                }
                break;

            // Other flavors keep three picture and text pairs.
            default:
                break;
        }
    }

    @Override
    public void initListener() {
        mVpNavigation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With 3 pages, position 2 shows the button and positions 0 and 1 hide it. Until
                // the first page change, visibility comes from the layout.
                if (position == mTotalSize - 1) {
                    if (mIvNavigationEnterButton != null) {
                        mIvNavigationEnterButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mIvNavigationEnterButton != null) {
                        mIvNavigationEnterButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The dialog opens every time initListener runs.
        showPrivacyDialog();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when CommonUtils.exit returns true.
        if (CommonUtils.exit(this)) {
            super.onBackPressed();
        }
    }


    @OnClick(R.id.iv_navigation_enter_button)
    public void onViewClicked() {
        jumpActivityAccordingLabel();
    }

    public void jumpActivityAccordingLabel() {
        // Each branch finishes this activity after starting the next screen, so back does not
        // return to the guide.
        switch (mLabel) {
            // 从启动页进入
            case 0:
                HomeActivity.startAction(this);
                finish();
                break;

            // 从选择类别进入
            case 1:
                SelectCategoryActivity.startAction(this, mEnterType);
                finish();
                break;

            // 从选择方向进入
            case 2:
                SelectDirectionActivity.startAction(this, mCategoryId, mEnterType);
                finish();
                break;

            default:
                break;
        }
    }

    private void showPrivacyDialog() {
        PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(this);
        privacyAgreementDialog.show();
    }

}
