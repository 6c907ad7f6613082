/*
 * Fragment with two buttons whose handling matches the guide activity's. One logs a tracking event
 * and opens login; the other logs an event, stores login state 3, and opens category selection or
 * the home screen depending on the saved categories. The host is reached through getActivity() and
 * finished after each navigation, so both paths need the fragment to be attached. afterCreate only
 * wires the click listeners, so animateHouseImage's 1000 ms spin and fade-in on the house image
 * runs only when called from outside.
 */
package com.draremex.yijian.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.select.selectcategory.SelectCategoryActivity;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.SpUtil;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationThreeFragement extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.btn_register_fast)
    Button btnRegisterFast;
    @BindView(R.id.btn_youke)
    Button btnYouke;
    @BindView(R.id.iv_house)
    ImageView ivHouse;

    @Override
    protected int getContentView() {
        return R.layout.fragment_navigation_three;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // 点击事件监听
        bindClickListeners();

    }

    /**
     * 播放动画
     */
    public void animateHouseImage() {
        rotateyAnimRun(ivHouse, 1000);
        contentAnamRunToo(ivHouse, 1000);

    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // This fragment is the listener for both buttons, so onClick tells them apart by view id.
        btnRegisterFast.setOnClickListener(this);
        btnYouke.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_fast:
                JSONObject  jsonObject = new JSONObject();
                // put is declared to throw JSONException, so this catch is required even with
                // fixed strings.
                try {
                    jsonObject.put("立即登录", "按钮点击");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ZhugeSDK.getInstance().track(getActivity(), "引导页", jsonObject);

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // Sends the same tag value PagerActivity sends, so the login screen receives
                // identical extras from either entry point.
                intent.putExtra("tag", "PagerActivity");
                startActivity(intent);
                // Finishing the host activity, not just this fragment, closes the whole guide so
                // that back does not return to it.
                getActivity().finish();
                break;
            case R.id.btn_youke:
                JSONObject  jsonObject2 = new JSONObject();
                try {
                    jsonObject2.put("我先看看", "按钮点击");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ZhugeSDK.getInstance().track(getActivity(), "引导页", jsonObject2);
                // Stored before the category check, so login state 3 is saved on both branches.
                SpUtil.getInstance(getActivity()).setLoginState(3);
                // An empty saved list, size 0, leads to category selection with tag "register"; a
                // non-empty list opens the home screen directly.
                if (SpUtil.getInstance(getActivity()).getSelectedCategories().size() == 0) {
                    Intent intent2 = new Intent(getActivity(), SelectCategoryActivity.class);
                    intent2.putExtra("tag", "register");
                    startActivity(intent2);
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getActivity(), HomeActivity.class));
                    getActivity().finish();
                }
                break;


        }
    }

    private void rotateyAnimRun(ImageView view, int duration) {
        ObjectAnimator.ofFloat(view, "rotationY", 0.0F, 360.0F).setDuration(duration).start();
    }

    /**
     * Alpha from 0 to 1 makes the image invisible at the first frame, so each call makes it vanish
     * and fade back in.
     */
    private void contentAnamRunToo(ImageView view, int duration) {
        ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F).setDuration(duration).start();
    }
}
