/*
 * Shows the user's delivery address, read from the stored login data, and opens
 * UpdateReceivingAddressActivity to add or edit it. initData registers with EventBus and fills the
 * view. When a "refresh_address" string event arrives, the view is refilled, and the screen closes
 * if it was opened with FROM_ORDER true. Only the first entry of the stored address list is shown
 * and passed on for editing. The registration in initData is paired with unregistration in
 * onDestroy.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.LoginResponse;
import com.draremex.yijian.ui.base.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.SpUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 调用的时候可以在调用intent的地方 putExtra("FROM_ORDER",true)来表示从订单页面而来
 */
public class ManageReceivingAddressActivity extends BaseNotifyColorActivity implements View.OnClickListener {
    @Bind(R.id.iv_left_button)
    ImageView backIv;
    @Bind(R.id.btn_add_address)
    Button btnAddAddress;
    @Bind(R.id.tv_edit_address)
    TextView tvEditAddress;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.tv_get_people)
    TextView tvGetPeople;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_no_address)
    LinearLayout llNoAddress;
    private SpUtil spUtil;
    /**
     * Set by setData to the first stored address, and sent as the "user_data" extra when editing.
     * It stays null while no address has been found.
     */
    private LoginResponse.DataBean.AddressInfo addressInfo;
    /**
     * True when the caller put FROM_ORDER; it makes a refresh event close this screen.
     */
    private boolean fromOrder;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_manage_address;
    }

    @Override
    protected void obtainParam(Intent intent) {
        fromOrder = intent.getBooleanExtra("FROM_ORDER", false);
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        btnAddAddress.setOnClickListener(this);
        tvEditAddress.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registration must happen before a refresh event is posted, or that event is missed. It
        // is undone in onDestroy.
        EventBus.getDefault().register(this);
        spUtil = SpUtil.getInstance(this);
        setData();
    }

    private void setData() {
        // The user record is looked up by the user id converted to a string.
        LoginResponse.DataBean userData = spUtil.getUserData(spUtil.getUserId() + "");
        // A missing record or a null address list shows the empty-state layout and returns early,
        // before the size check below would dereference null.
        if (userData == null || userData.deliveryAddr == null) {
            rlAddress.setVisibility(View.GONE);
            llNoAddress.setVisibility(View.VISIBLE);
            return;
        }
        if (userData.deliveryAddr.size() == 0) {
            rlAddress.setVisibility(View.GONE);
            llNoAddress.setVisibility(View.VISIBLE);
        }else {
            if (addressInfo==null){
                addressInfo=new LoginResponse.DataBean.AddressInfo();
            }
                // Only the first address is used. For example, with three stored addresses, entry
                // 0 is displayed and kept for editing.
                addressInfo=userData.deliveryAddr.get(0);
                rlAddress.setVisibility(View.VISIBLE);
                llNoAddress.setVisibility(View.GONE);
                setAddressData(userData.deliveryAddr.get(0));


        }
    }

    private void setAddressData(LoginResponse.DataBean.AddressInfo data) {

        tvGetPeople.setText(data.name);
        tvPhoneNumber.setText(data.mobile);
        // The line is the localized label, a space, and then province, city and street joined with
        // no separators.
        tvAddress.setText(getResources().getString(R.string.address_detail)+ " " + data.province + data.city + data.addr);
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        initTitle(getResources().getString(R.string.manage_receive_address));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().a(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit_address:
                AnalyzeUtils.trackEvent("我-个人资料-点击修改按钮","修改按钮","点击次数");
                toUpdateReceivingAddressActivity("update_address");
                break;
            case R.id.btn_add_address:
                AnalyzeUtils.trackEvent("我-个人资料-点击添加收货地址","添加收货地址","点击次数");
                toUpdateReceivingAddressActivity("add_address");
                break;
        }
    }

    private void toUpdateReceivingAddressActivity(String tag) {
        Intent intent = new Intent(this, UpdateReceivingAddressActivity.class);
        intent.putExtra("tag", tag);
        // Only the edit path passes the current address; the add path opens the form without one.
        if (tag.equals("update_address")) {
            intent.putExtra("user_data", addressInfo);
        }
        startActivity(intent);
    }

    /**
     * Runs on the main thread, so setData can update views directly. Strings other than
     * "refresh_address" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        switch (event) {
            case "refresh_address":
                setData();
                if (fromOrder) {
                    finish();
                }
                break;

        }

    }

}
