/*
 * Renders one of the numbered guide pages: the page number travels from newInstance through the
 * fragment arguments to afterCreate. It then picks the background and bottom image for that number
 * and slides the bottom image up while fading it in. Page numbers other than 1, 2 or 3 keep
 * whatever the layout itself sets.
 */
package com.draremex.yijian.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.AnimationUtil;

public class NavigationFrontFragment extends BaseFragment {
    private int pageIndex;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.iv_one_bottom)
    ImageView iv_one_bottom;

    @Override
    protected int getContentView() {
        return R.layout.fragment_navigation_one;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // If no index was stored, this falls back to page 1. The call expects arguments to be set,
        // as newInstance does.
        pageIndex = getArguments().getInt("PAGE_INDEX", 1);
        updateBackground();
        playAnimation();
    }

    /**
     * Use this factory rather than the constructor, since afterCreate reads the page index from
     * the arguments it sets.
     */
    public static NavigationFrontFragment newInstance(int mark) {
        Bundle args = new Bundle();
        args.putInt("PAGE_INDEX", mark);
        NavigationFrontFragment navigationFrontFragment = new NavigationFrontFragment();
        navigationFrontFragment.setArguments(args);
        return navigationFrontFragment;
    }

    private void updateBackground() {
        switch (pageIndex) {
            case 1:
                rl_bg.setBackgroundResource(R.drawable.navigation_one_bg);
                iv_one_bottom.setImageResource(R.drawable.navigation_one_bottom);
                break;
            case 2:
                rl_bg.setBackgroundResource(R.drawable.navigation_two_bg);
                iv_one_bottom.setImageResource(R.drawable.navigation_two_bottom);
                break;
            case 3:
                rl_bg.setBackgroundResource(R.drawable.navigation_three_bg);
                iv_one_bottom.setImageResource(R.drawable.navigation_three_bottom);
                break;
        }
    }

    public void playAnimation() {
        // Both calls act on the same image with the same 1000 duration argument, so the upward
        // slide and the fade-in run together.
        AnimationUtil.getInstance().animateTranslationY(iv_one_bottom, 1000, 50, 0);
        AnimationUtil.getInstance().animateAlpha(iv_one_bottom, 1000, 0, 1);
    }
}
