package com.draremex.yijian.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.base.BaseFragment;

public class NavigationTwoFragement extends BaseFragment {


    @Bind(R.id.iv_bottom)
    ImageView ivBottom;


    @Override
    protected int getContentView() {
        return R.layout.fragment_navigation_two;
    }

    /**
     * Empty, so nothing animates on creation; animateBottomImage must be called separately.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }


    /**
     * 播放动画
     */
    public void animateBottomImage() {
        rotateyAnimRun(ivBottom, 1000);
        contentAnamRunToo(ivBottom, 1000);

    }
}
