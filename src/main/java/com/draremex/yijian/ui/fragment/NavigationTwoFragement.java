/*
 * Fragment showing one image, with a method that spins the image a full turn about its vertical
 * axis while fading it in, both over 1000 ms. afterCreate does nothing, so the animation runs only
 * when animateBottomImage is called from outside.
 */
package com.draremex.yijian.ui.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.uibase.BaseFragment;

public class NavigationTwoFragement extends BaseFragment {


    @BindView(R.id.iv_bottom)
    ImageView ivBottom;


    @Override
    protected int getContentView() {
        return R.layout.fragment_navigation_two;
    }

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

    private void rotateyAnimRun(ImageView view, int duration) {
        ObjectAnimator.ofFloat(view, "rotationY", 0.0F, 360.0F).setDuration(duration).start();
    }

    /**
     * Starting alpha at 0 hides the image at the first frame, so each repeated call makes it
     * vanish and fade back in over the same 1000 ms.
     */
    private void contentAnamRunToo(ImageView view, int duration) {
        ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F).setDuration(duration).start();
    }
}
