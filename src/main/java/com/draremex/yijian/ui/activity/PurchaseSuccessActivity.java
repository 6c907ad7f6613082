/*
 * Shows the post-payment screen for an item passed in through the intent, and collects a delivery
 * address when the item ships and the cached login data has none. initView chooses between the
 * address form and the plain confirmation from the goods kind, the textbook flag and the cached
 * address list, and onBackPressed blocks leaving in that same case. Submitting checks the form,
 * then sends the address save and the order's address update as two independent requests; the
 * address response closes the page. Every exit goes through orderFinish, which posts ORDER_FINISH
 * on EventBus before finishing.
 */
package com.draremex.yijian.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.BaseInfo;
import com.draremex.yijian.bean.LoginResponse;
import com.draremex.yijian.bean.goods.GoodsInfo;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.ui.view.CityPickerServer;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.RegUtils;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述：购买成功页面
 */
public class PurchaseSuccessActivity extends BaseNotifyColorActivity implements View.OnClickListener {
    @BindView(R.id.tv_go_home)
    TextView tv_go_home;
    @BindView(R.id.tv_go_order_list)
    TextView tv_go_order_list;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @BindView(R.id.iv_left_button)
    ImageView iv_left_button;
    @BindView(R.id.tv_payed)
    TextView tv_payed;

    @BindView(R.id.ll_no_address)
    LinearLayout ll_no_address;
    @BindView(R.id.ll_delivery_area)
    LinearLayout ll_delivery_area;
    @BindView(R.id.et_receiver)
    TextView et_receiver;
    @BindView(R.id.et_phone_num)
    TextView et_phone_num;
    @BindView(R.id.tv_delivery_area)
    TextView tv_delivery_area;
    @BindView(R.id.et_detail_address)
    TextView et_detail_address;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.ll_has_address)
    LinearLayout ll_has_address;

    /**
     * Read without null checks by initView, onClick and onBackPressed, so the GOODS_DATA_BEAN
     * extra must be present.
     */
    GoodsInfo.DataBean goodsInfoData;
    /**
     * Snapshot of the cached login data taken in initData; addDeliveryAddress saves the new
     * address to SpUtil without updating this field.
     */
    LoginResponse.DataBean loginDataBean;

    //默认的省份和城市id
    private int currentProvinceId = 2;
    /**
     * The names are set only by the picker's confirm button; until then they stay null, and the
     * locally saved address copy carries null names.
     */
    private String currentProvinceName;
    private int currentCityId = 378;
    private String currentCityName;
    /**
     * Falls back to 0 when the ORDER_ID extra is absent; submitOrderWay sends it as a string.
     */
    private int orderId;
    private SpUtil spUtil;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_purchase_success;
    }

    @Override
    protected void obtainParam(Intent intent) {
        goodsInfoData = intent.getParcelableExtra("GOODS_DATA_BEAN");
        orderId = intent.getIntExtra("ORDER_ID",0);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        ll_delivery_area.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_go_home.setOnClickListener(this);
        tv_go_order_list.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        spUtil = SpUtil.getInstance(this);
        // Login data is stored per user, keyed by the uid turned into a string.
        loginDataBean = spUtil.getLoginData("" +spUtil.getUid());
    }

    @Override
    protected void initView() {
        tv_title.setText("支付中心");
        // The amount is formatted by StringUtils and shown after a yuan sign.
        String money = "¥" + StringUtils.getFloatForTwoDim(goodsInfoData.amount);
        tv_payed.setText(money);
        // goodsKind: 1 课程, 3 图书
        if(loginDataBean == null || loginDataBean.deliveryAddr == null || loginDataBean.deliveryAddr.size() == 0) {
            if(goodsInfoData.goodsKind == 3 || (goodsInfoData.goodsKind == 1 && goodsInfoData.hasTextBook == 1)) {
                ll_no_address.setVisibility(View.VISIBLE);
                ll_has_address.setVisibility(View.GONE);
            } else {
                ll_no_address.setVisibility(View.GONE);
                ll_has_address.setVisibility(View.VISIBLE);
            }

        } else {
            ll_has_address.setVisibility(View.VISIBLE);
            ll_no_address.setVisibility(View.GONE);
        }
        // For any other goods kind the button keeps its layout text.
        if(goodsInfoData.goodsKind == 1) {
            tv_go_order_list.setText(getString(R.string.my_class));
        } else if(goodsInfoData.goodsKind == 3) {
            tv_go_order_list.setText(getString(R.string.go_order));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_delivery_area:
                selectAddress();
                break;
            case R.id.tv_submit:
                AnalyzeUtils.trackEvent("付款成功页", "点击提交", "点击提交");
                //先添加收货地址,再提交订单
                String phone = et_phone_num.getText().toString().trim();
                String receiver = et_receiver.getText().toString().trim();
                String area = tv_delivery_area.getText().toString().trim();
                String address = et_detail_address.getText().toString().trim();
                if(TextUtils.isEmpty(receiver) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(area) || TextUtils.isEmpty(address)) {
                    ToastUtil.show(this, "请填写完整收货地址");
                    return;
                }
                if (!RegUtils.isPhone(phone)) {
                    ToastUtil.show(this, this.getResources().getString(R.string.phone_error1));
                    return;
                }

                // Both requests run on the io scheduler without waiting for each other, so the
                // order update goes out whether or not the address save succeeds. Only the address
                // response closes the page.
                addDeliveryAddress(receiver,phone,currentProvinceId,currentProvinceName,currentCityId,currentCityName,address);
                submitOrderWay(receiver,phone,currentProvinceId,currentCityId,address,orderId);
                break;
            case R.id.tv_go_home:
                // Goods kinds other than 1 and 3 log no event but still return home.
                if(goodsInfoData.goodsKind == 1) {
                    AnalyzeUtils.trackEvent("课程付款成功页", "返回首页", "返回首页");
                } else if(goodsInfoData.goodsKind == 3) {
                    AnalyzeUtils.trackEvent("图书付款成功页", "返回首页", "返回首页");
                }
                orderFinish(0);
                break;
            case R.id.tv_go_order_list:
                // Only kinds 1 and 3 react. A course asks listeners to open My Class, and a book
                // opens the order list.
                if(goodsInfoData.goodsKind == 1) {
                    orderFinish(1);
                } else if(goodsInfoData.goodsKind == 3) {
                    AnalyzeUtils.trackEvent("图书付款成功页", "我的订单", "我的订单");
                    orderFinish(2);
                }
                break;
            default:
                break;
        }

    }

    private void showCity(String provineName, String cityName) {
        tv_delivery_area.setText(provineName + " " + cityName);
    }

    private void selectAddress() {
        //没有报考信息就不能做此操作
        if(StringUtils.isEmpty(spUtil.getString("SigAdds"))) {
            Toast.makeText(this,"很抱歉,报考地信息暂时没有加载出来",Toast.LENGTH_SHORT).show();
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = View.inflate(this,R.layout.dialog_delivery_address,null);
        final CityPickerServer cityPicker = (CityPickerServer) contentView.findViewById(R.id.citypicker);
        // Preselects the last confirmed province and city, or the default ids before any confirm.
        cityPicker.setProvince(currentProvinceId, currentCityId);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Ids and names are copied only on confirm; cancelling leaves the earlier
                // selection and area text untouched.
                currentProvinceId = cityPicker.getProvineCode();
                currentProvinceName = cityPicker.getProvineName();
                currentCityId = cityPicker.getCityCode();
                currentCityName = cityPicker.getCityName();
                showCity(cityPicker.getProvineName(), cityPicker.getCityName());
            }
        });

        // The dialog is sized to full screen width and anchored at the bottom with zero offsets,
        // so it sits along the bottom edge.
        dialog.setContentView(contentView, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //设置对话框位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }

    private void submitOrderWay(String receiver, String phone,
                                int currentProvinceId, int currentCitityId, String address,int orderId) {
        // Sends the receiver details and region ids against the order id; the response is
        // delivered on the main thread.
        ApiService.getInstance().submitOrderAddress(receiver,phone,currentProvinceId,currentCitityId,address,String.valueOf(orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        int code = baseInfo.s;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * On any response, whatever its status, the page closes to home. Only status 1 adds the toast
     * and replaces the stored address list by a one-element list.
     */
    private void addDeliveryAddress(final String name, final String mobile, final int provinceId,
                                    final String province, final int cityId, final String city, final String addr) {
        ApiService.getInstance().addDeliveryAddress(name,mobile,provinceId,cityId,addr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        if(baseInfo.s == 1) {
                            ToastUtil.show(PurchaseSuccessActivity.this,"提交成功！");
                        } else {
                            orderFinish(0);
                            return;
                        }
                        // 把新的收货地址保存到本地登录信息中
                        LoginResponse.DataBean.AddressInfo addressInfo = new LoginResponse.DataBean.AddressInfo();
                        List<LoginResponse.DataBean.AddressInfo> addressInfoList = new ArrayList<LoginResponse.DataBean.AddressInfo>();
                        addressInfo.name = name;
                        addressInfo.mobile = mobile;
                        addressInfo.provinceId = provinceId;
                        addressInfo.cityId = cityId;
                        addressInfo.addr = addr;
                        addressInfo.province = province;
                        addressInfo.city = city;
                        addressInfoList.add(addressInfo);
                        // Read again from SpUtil instead of using the loginDataBean field, so the
                        // save writes over the latest cached copy.
                        LoginResponse.DataBean loginData = spUtil.getLoginData("" + spUtil.getUid());
                        loginData.deliveryAddr = addressInfoList;
                        try {
                            // A JSON failure is only printed; the page still closes on the next
                            // step.
                            spUtil.saveLoginData("" + spUtil.getUid(),loginData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        orderFinish(0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    // flag: 0 返回首页, 1 我的课程, 2 我的订单
    private void orderFinish(int flag) {
        // ORDER_FINISH is posted for every flag, ahead of any follow-up event or activity start.
        EventBus.getDefault().post("ORDER_FINISH");
        if(flag == 1){
            EventBus.getDefault().post("GO_TO_MY_CLASS");
        } else if(flag == 2){
            startActivity(new Intent(this,MyOrderActivity.class));
        }
        // finish runs after startActivity, so for flag 2 the order list takes this page's place.
        this.finish();
    }

    @Override
    public void onBackPressed() { //课程类，不需要填写收货地址，直接点击系统返回，直接跳首页
        // Because && binds tighter than ||, this reads as (book and no address) or (course with
        // textbook and no address), which matches the form condition in initView. For example, a
        // book with no cached address ignores back until the address is submitted.
        if(goodsInfoData.goodsKind == 3 && (loginDataBean == null || loginDataBean.deliveryAddr == null || loginDataBean.deliveryAddr.size() == 0) || //没有默认收获地址
                (goodsInfoData.goodsKind == 1 && goodsInfoData.hasTextBook == 1 && (loginDataBean == null || loginDataBean.deliveryAddr == null || loginDataBean.deliveryAddr.size() == 0))) {
            return;
        }
        // super.onBackPressed is not called; leaving always goes through orderFinish and returns
        // home.
        orderFinish(0);
    }

    @Override
    protected void onResume() { //统计时长
        super.onResume();
        // Umeng session timing needs MobclickAgent.onResume here and MobclickAgent.onPause in
        // onPause to stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
