/*
 * Renders the last guide page, which offers two choices. Login records an analytics event, opens
 * LoginActivity with the "to_login" tag and finishes the host activity. Browsing as a guest
 * records an event and stores user type 3, which the code marks as a visitor. It then opens item
 * selection when no items are saved yet and the home screen otherwise, again finishing the host.
 * Unlike the other guide pages, afterCreate does not start the house animation; playAnimation must
 * be called from outside.
 */
package com.draremex.yijian.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.ui.activity.SelectItemActivity;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.AnimationUtil;
import com.draremex.yijian.utils.SpUtil;

public class NavigationLastFragment extends BaseFragment implements View.OnClickListener {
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
        setListeners();
    }

    public void playAnimation() {
        AnimationUtil.getInstance().animateTranslationY(ivHouse, 1000, 50, 0);
        AnimationUtil.getInstance().animateAlpha(ivHouse, 1000, 0, 1);
    }

    private void setListeners() {
        btnRegisterFast.setOnClickListener(this);
        btnYouke.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_fast:
                AnalyzeUtils.trackEvent("引导页-立即登录", "立即登录", "按钮点击");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("tag", "to_login");
                startActivity(intent);
                // Finishing the host removes the guide from the back stack, so pressing back from
                // login does not return here.
                getActivity().finish();
                break;
            case R.id.btn_youke:
                AnalyzeUtils.trackEvent("引导页-我先看看", "我先看看", "按钮点击");
                //游客标识

                SpUtil.getInstance(getActivity()).setUserType(3);
                // With no saved selections, the guest is sent to pick items first under the
                // "register" tag. Otherwise the guest goes straight to the home screen.
                if (SpUtil.getInstance(getActivity()).getSelectedItems().size() == 0) {
                    Intent intent1 = new Intent(getActivity(), SelectItemActivity.class);
                    intent1.putExtra("tag", "register");
                    startActivity(intent1);
                    getActivity().finish();
                } else {
                    startActivity(new Intent(getActivity(), HomeActivity.class));
                    getActivity().finish();
                }
                break;
        }
    }
}
