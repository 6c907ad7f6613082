/*
 * A screen for adding or editing one delivery address: recipient name, phone, a province and city
 * chosen in a bottom-sheet picker, and a detailed address line. The "tag" extra decides the title,
 * the button text and whether the fields are prefilled from a serialized address. The province and
 * city list is fetched into shared preferences under "SigAdds", and the picker only opens once
 * that entry is non-empty. Saving checks the fields and sends the ids to the server. On success it
 * replaces the cached user's address list with the new entry, posts "refresh_address" on EventBus
 * and closes.
 */
package com.draremex.yijian.other.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.BaseInfo;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.ui.view.CityPickerServer;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.RegUtils;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpdateReceivingAddressActivity extends BaseNotifyColorActivity implements View.OnClickListener {
    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.btn_save_address)
    Button btnSaveAddress;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.et_consignee)
    EditText etConsignee;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_delivery_details_address)
    EditText etDeliveryDetailsAddress;
    /**
     * Only "add_address" and "update_address" change the screen; any other value keeps the
     * layout's default title and button text and skips analytics on save.
     */
    private String tag = "";
    /**
     * Province and city ids sent on save and used to preselect the picker. They start at fixed
     * defaults and are replaced by prefilled data or by a confirmed picker choice.
     */
    private int currentCityId = 378, currentPosId = 2;
    /**
     * Stay null until an address is prefilled or the picker is confirmed, so the completeness
     * check in uploadAddress refuses to save before then.
     */
    private String mProvinceName, mCityName;
    private SpUtil spUtil;
    private LoginResponse.DataBean.AddressInfo addressInfo;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_update_receive_address;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // getStringExtra yields null when the extra is absent.
        tag = intent.getStringExtra("tag");
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        tvDeliveryAddress.setOnClickListener(this);
        btnSaveAddress.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // spUtil must be assigned here before selectAddress reads the cached list from it.
        spUtil = SpUtil.getInstance(this);
        // The list is fetched only when nothing is cached yet, so later visits reuse the stored
        // response.
        if (StringUtils.isEmpty(spUtil.getString("SigAdds"))) {
            getProvincesAndCities();
        }
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        if (!StringUtils.isEmpty(tag)) {
            if (tag.equals("add_address")) {
                initTitle(getResources().getString(R.string.add_address));
                btnSaveAddress.setText(getResources().getString(R.string.save_address));
            } else if (tag.equals("update_address")) {
                initTitle(getResources().getString(R.string.edit_address));
                btnSaveAddress.setText(getResources().getString(R.string.save_change));
                // In edit mode the address passed as "user_data" fills every field, including the
                // ids and names the save step relies on.
                this.setAddressData((LoginResponse.DataBean.AddressInfo) getIntent().getSerializableExtra("user_data"));
            }
        }
    }

    private void setAddressData(LoginResponse.DataBean.AddressInfo addressInfo) {
        etConsignee.setText(addressInfo.name);
        etPhoneNumber.setText(addressInfo.mobile);
        // Shown joined with no separator, while showCity inserts a space between the two names.
        tvDeliveryAddress.setText(addressInfo.province + addressInfo.city);
        etDeliveryDetailsAddress.setText(addressInfo.addr);
        // Copying the ids means saving without reopening the picker sends the same province and
        // city. The picker also opens on this selection.
        this.currentPosId = addressInfo.provinceId;
        this.currentCityId = addressInfo.cityId;
        this.mProvinceName = addressInfo.province;
        this.mCityName = addressInfo.city;

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //友盟页面统计
        ZhugeSDK.getInstance().init(getApplicationContext());
        //诸葛页面统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delivery_address:
                selectAddress();
                break;
            case R.id.btn_save_address:
                // Analytics fire on every tap, before validation, so refused saves are counted
                // too.
                if (tag.equals("add_address")) {
                    AnalyzeUtils.trackEvent("我-个人资料-点击保存地址按钮", "保存地址按钮", "点击次数");
                } else if (tag.equals("update_address")) {
                    AnalyzeUtils.trackEvent("我-个人资料-点击保存修改按钮", "保存修改按钮", "点击次数");
                }
                uploadAddress();
                break;
        }
    }

    private void uploadAddress() { // 给服务器上传地址
        // Without a connection nothing is read or checked, only the network error is shown.
        if (!NetworkUtils.isNetWorkConnected(this)) {// 没有连接网络
            ToastUtil.show(this, R.string.network_error);
        } else {
            String consignee = etConsignee.getText().toString().trim();
            String phone = etPhoneNumber.getText().toString().trim();
            String detailsAddress = etDeliveryDetailsAddress.getText().toString().trim();
            // Province and city names come only from the picker or prefill. For example, a typed
            // name, phone and detail with no city picked leave mCityName null; isEmpty(null) is
            // true, so the incomplete-address toast shows.
            if (TextUtils.isEmpty(consignee) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(mProvinceName) || TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(detailsAddress)) {
                ToastUtil.show(this, "请填写完整收货地址");
                return;
            } else if (!RegUtils.isPhone(phone)) {
                ToastUtil.show(this, getResources().getString(R.string.phone_error1));
                return;
            } else {
                addDeliveryAddr(consignee, phone, currentPosId, currentCityId, detailsAddress);
            }
        }
    }

    private void selectAddress() {
        // The picker cannot open until getProvincesAndCities has stored data. That fetch starts
        // from initData and is requested again here while the data is still missing.
        if (StringUtils.isEmpty(spUtil.getString("SigAdds"))) {
            Toast.makeText(this, "很抱歉,报考地信息暂时没有加载出来", Toast.LENGTH_SHORT).show();
            getProvincesAndCities();
        } else {
            final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            View view = View.inflate(this, R.layout.dialog_delivery_address, null);
            final CityPickerServer cityPicker = (CityPickerServer) view.findViewById(R.id.citypicker);
            // Opens the picker on the current ids, so an edited address starts at its saved
            // province and city.
            cityPicker.setProvince(currentPosId, currentCityId);
            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

            // 点击关闭dialog
            tv_cancel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // Ids and names change only on confirm; cancel keeps the previous selection.
                    currentPosId = cityPicker.getProvineCode();
                    currentCityId = cityPicker.getCityCode();
                    showCity(cityPicker.getProvineName(), cityPicker.getCityName());
                }
            });

            // The sheet spans the screen width, and the window is pinned to the bottom with zero
            // offsets.
            dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.x = 0;
            params.y = 0;
            dialogWindow.setAttributes(params);

            dialog.show();
        }

    }

    private void showCity(String mProvinceName, String mCityName) {
        this.mProvinceName = mProvinceName;
        this.mCityName = mCityName;
        tvDeliveryAddress.setText(mProvinceName + " " + mCityName);
    }

    private void getProvincesAndCities() {
        // The request runs on the io scheduler and the result is stored as its toString form on
        // the main thread. Errors are swallowed, so the entry stays empty and the next tap on the
        // address field fetches again.
        ApiService.getInstance().getExamAreas("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object baseInfo) {
                spUtil.putString("SigAdds", baseInfo.toString());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    private void addDeliveryAddr(final String name, final String mobile, final int provinceId, final int cityId, final String addr) {
        // The server call runs on the io scheduler and both callbacks run on the main thread,
        // which lets them show toasts and finish the activity.
        ApiService.getInstance().addDeliveryAddress(name, mobile, provinceId, cityId, addr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseInfo>() {
            @Override
            public void call(BaseInfo baseInfo) {
                // The cache update, event and finish below run only when s == 1.
                if (baseInfo.s != 1) {
                    ToastUtil.show(UpdateReceivingAddressActivity.this, "保存失败");
                    return;
                }
                ToastUtil.show(UpdateReceivingAddressActivity.this, "保存成功！");

                // The cached list is rebuilt with this one address, so any other addresses the
                // cached user held are dropped.
                LoginResponse.DataBean.AddressInfo address = new LoginResponse.DataBean.AddressInfo();
                List<LoginResponse.DataBean.AddressInfo> addressInfoList = new ArrayList<LoginResponse.DataBean.AddressInfo>();
                address.name = name;
                address.mobile = mobile;
                address.provinceId = provinceId;
                address.cityId = cityId;
                address.addr = addr;
                // The names come from the fields set by prefill or showCity, not from the method's
                // parameters.
                address.province = mProvinceName;
                address.city = mCityName;
                addressInfoList.add(address);
                // User data is keyed by the uid as a string, so the profile written back under
                // String.valueOf(uid) is the one getUser reads.
                LoginResponse.DataBean dataBean = spUtil.getUser();
                dataBean.deliveryAddr = addressInfoList;
                // A JSONException is only printed; the event is still posted and the screen still
                // closes.
                try {
                    spUtil.setPersonInfo(String.valueOf(spUtil.getUid()), dataBean);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // Subscribers listening for this string can reload the address after the save.
                EventBus.getDefault().post("refresh_address");
                finish();
            }
        }, new Action1<Throwable>() {
            // On error the screen stays open and shows a message.
            @Override
            public void call(Throwable throwable) {
                ToastUtil.show(UpdateReceivingAddressActivity.this, R.string.network_error);
            }
        });
    }
}
