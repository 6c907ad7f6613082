/*
 * Shows the user's first stored delivery address, or an empty-state panel when there is none, and
 * opens the add/edit screen from its two buttons. initData registers for EventBus strings, loads
 * the stored user through SpUtil and fills the views. The edit screen is started with a tag that
 * tells it whether to add a new address or update the shown one. When a "refresh_address" event
 * arrives, the views are rebuilt from SpUtil, and an instance started with FROM_ORDER set to true
 * then closes itself.
 */
package com.draremex.yijian.other.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.SpUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageReceivingAddressActivity extends BaseNotifyColorActivity implements View.OnClickListener {

    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.btn_add_address)
    Button btnAddAddress;
    @BindView(R.id.tv_edit_address)
    TextView tvEditAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_get_people)
    TextView tvGetPeople;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    private SpUtil spUtil;

    /**
     * First stored address, kept so the edit button can hand it to the update screen; it stays
     * null until setData finds at least one address.
     */
    private LoginResponse.DataBean.AddressInfo addressInfo;

    /**
     * Read once from the launching intent's FROM_ORDER extra, which defaults to false when absent;
     * when true, a refresh event also finishes this screen.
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
        // Paired with the unregister in onDestroy; it must happen before any refresh event can
        // reach receiveEvent.
        EventBus.getDefault().register(this);
        spUtil = SpUtil.getInstance(this);
        setData();
    }

    /**
     * A null user, a null address list and an empty list all lead to the empty-state panel;
     * otherwise only element 0 is shown, so with three stored addresses the other two never appear
     * here.
     */
    private void setData() {
        LoginResponse.DataBean userInfo = spUtil.getUser();
        if (userInfo != null && userInfo.deliveryAddr != null) {
            if (userInfo.deliveryAddr.size() == 0) {
                rlAddress.setVisibility(View.GONE);
                llNoAddress.setVisibility(View.VISIBLE);
            } else {
                if (addressInfo == null)
                    addressInfo = new LoginResponse.DataBean.AddressInfo();
                addressInfo = userInfo.deliveryAddr.get(0);
                rlAddress.setVisibility(View.VISIBLE);
                llNoAddress.setVisibility(View.GONE);
                setAddressData(userInfo.deliveryAddr.get(0));
            }
        } else {
            rlAddress.setVisibility(View.GONE);
            llNoAddress.setVisibility(View.VISIBLE);
        }
    }

    private void setAddressData(LoginResponse.DataBean.AddressInfo data) {
        tvGetPeople.setText(data.name);
        tvPhoneNumber.setText(data.mobile);
        // Joins the label, one space, then province, city and addr with no separator, e.g. "P" +
        // "C" + "Street 1" gives "PCStreet 1"; a null part is printed as the text "null" by string
        // concatenation.
        tvAddress.setText(getResources().getString(R.string.address_detail) + " " + data.province + data.city + data.addr);
    }

    @Override
    protected void initView() {
        initTitle(getResources().getString(R.string.manage_receive_address));
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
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
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before the view id picks the action.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_add_address:
                toUpdateReceivingAddressActivity("add_address");
                break;
            case R.id.tv_edit_address:
                toUpdateReceivingAddressActivity("update_address");
                break;
            default:
                break;
        }
    }


    private void toUpdateReceivingAddressActivity(String tag) {
        Intent intent = new Intent(this, UpdateReceivingAddressActivity.class);
        intent.putExtra("tag", tag);
        // Only the update path attaches addressInfo; adding starts from just the tag.
        if (tag.equals("update_address")) {
            intent.putExtra("user_data", addressInfo);
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String code) {
        // Runs on the main thread because setData touches views; any other string posted on the
        // default bus is ignored.
        switch (code) {
            case "refresh_address":
                setData();
                if (fromOrder)
                    finish();
                break;
            default:
                break;
        }
    }
}
