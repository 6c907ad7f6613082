package com.draremex.yijian.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.base.BaseFragment;

public class NavigationOneFragement extends BaseFragment {


    @Bind(R.id.iv_bottom)
    ImageView ivBottom;


    @Override
    protected int getContentView() {
        return R.layout.fragment_navigation_one;
    }

    /**
     * Unlike NavigationTwoFragement, the animation starts as soon as the fragment is created.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // 播放动画
        animateBottomImage();
    }



    /**
     * 播放动画
     */
    public void animateBottomImage() {
        // Both animations are started on the same view, one after the other, with the same value
        // of 1000.
        rotateyAnimRun(ivBottom, 1000);
        contentAnamRunToo(ivBottom, 1000);

    }
}
