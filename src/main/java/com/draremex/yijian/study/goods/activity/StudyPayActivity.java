/*
 * Runs the checkout screen for one study product. It shows the name, service end date and price,
 * and lets the user pick WeChat or Alipay and a coupon. For goods with a textbook or of kind 5 it
 * also asks for a delivery address, then has PurchaseContract.Presenter create the order. Goods
 * data reach the presenter from the launching intent. MyCouponsPresenter feeds refreshData, which
 * filters coupons and preselects the cheapest option, and MyCouponsActivity can override that
 * choice. Payment results arrive as EventBus strings, and PurchaseHandler turns delayed messages
 * into row re-enabling or the success page.
 */
package com.draremex.yijian.study.goods.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.coupons.activity.MyCouponsActivity;
import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;
import com.draremex.yijian.generalpart.coupons.contract.CouponsContract;
import com.draremex.yijian.generalpart.coupons.presenter.MyCouponsPresenter;
import com.draremex.yijian.generalpart.coupons.repository.CouponsRemoteDataSource;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.activity.UpdateReceivingAddressActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.contract.PurchaseContract;
import com.draremex.yijian.study.goods.presenter.PurchasePresenter;
import com.draremex.yijian.study.goods.repository.PurchaseRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.CancelAndSureDialog;
import com.draremex.yijian.widget.CustomDialog;
import com.draremex.yijian.widget.DefaultCommonView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both view contracts so the purchase presenter and the coupons presenter can call back
 * into this one activity.
 */
public class StudyPayActivity extends BaseNotifyColorActivity implements View.OnClickListener, CouponsContract.View,PurchaseContract.View {

    @BindView(R.id.iv_left_button)
    ImageView iv_left_button;
    @BindView(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.id_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.id_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_total_price_integer)
    TextView tv_total_price_integer;
    @BindView(R.id.tv_total_price_decimal)
    TextView tv_total_price_decimal;
    @BindView(R.id.tv_total_price_dot)
    TextView tv_total_price_dot;
    @BindView(R.id.id_weixin_pay)
    ImageView iv_wxpay;
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.id_zhifubao_pay)
    ImageView iv_zhifubao;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;

    @BindView(R.id.id_study_pay_choose_coupons_layout)
    LinearLayout choose_coupons_layout;
    @BindView(R.id.id_study_pay_coupon_use_num)
    TextView tv_pay_coupon_num;
    @BindView(R.id.id_study_pay_coupon_price)
    TextView tv_pay_coupon_price;
    @BindView(R.id.id_study_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.id_study_pay_all_price)
    TextView tv_pay_all_price;


    @BindView(R.id.default_common_view)
    DefaultCommonView default_common_view;

    /**
     * Carries delayed messages back to this activity: what 0 opens the success page, while 1 and 2
     * make the WeChat and Alipay rows clickable again.
     */
    private PurchaseHandler handler;
    /**
     * Copied from the presenter in initView and null before that; onResume, onClick and the coupon
     * code all read it, so initView must have run first.
     */
    private Goods4SaleVo goods4SaleVo;

    /**
     * Selected payment channel, where false means Alipay, so Alipay is used unless the WeChat row
     * was tapped.
     */
    private boolean isWXPay = false;

    private PurchaseContract.Presenter mPresenter;

    @BindView(R.id.rl_address_root)
    RelativeLayout mRlAddressRoot;
    @BindView(R.id.rl_user_address_info)
    RelativeLayout mRlUserAddressInfo;
    @BindView(R.id.iv_address_icon)
    ImageView mIvAddressIcon;
    @BindView(R.id.iv_arrows_icon)
    ImageView mIvArrowsIcon;
    @BindView(R.id.tv_no_address_hint)
    TextView mTvNoAddressHint;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView mTvUserAddress;
    @BindView(R.id.id_img_addr)
    ImageView iv_addr;
    /**
     * Cached by setUserAddressContent and read again by the address-row click, which chooses
     * update or add mode from its first delivery address.
     */
    private LoginResponse.DataBean userinfo;
    /**
     * True only when the first delivery address has province, city, street, name and mobile all
     * non-empty; buying goods that ship is blocked while it is false.
     */
    private boolean isHasAddress;

    @Override
    protected void beforeSetContentView() {
        // Both presenters are built here because obtainParam and initData call into them.
        mPresenter = new PurchasePresenter(this, PurchaseRepository.getInstance(this));
        couponsPresenter=new MyCouponsPresenter(this, CouponsRemoteDataSource.getInstance(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_pay;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // The goods bean travels as a Serializable extra; initView reads it back through the
        // presenter rather than from the intent.
        mPresenter.setGoodsInfo((Goods4SaleVo) intent.getSerializableExtra("GOODS_DATA_BEAN"));
        // A missing extra defaults to false.
        mPresenter.setIsNewCustom(intent.getBooleanExtra("IS_NEW_EXCLUSIVE",false));
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        // Every registered click lands in onClick, which switches on the view id.
        rl_top_left_click_area.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        tv_purchase.setOnClickListener(this);
        mRlAddressRoot.setOnClickListener(this);
        choose_coupons_layout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Must exist before any purchase click, since onClick posts delayed messages to it.
        handler = new PurchaseHandler(this);

        // setUserAddressContent reads the logged-in user from this SpUtil instance.
        spUtil = SpUtil.getInstance(this);

        // Registered here and unregistered in onDestroy; receiveEvent handles the payment result
        // strings.
        EventBus.getDefault().register(this);

        mPresenter.generatePaymentUtil(this);
        mPresenter.getProvincesAndCities(this);

        // The list arrives in refreshData, which picks a default coupon and rewrites the price
        // views.
        couponsPresenter.getCouponsList(this,false);
    }

    @Override
    protected void initView() {
        tv_title.setText("支付中心");
        // goods4SaleVo is set here, and onResume and refreshData later depend on it.
        goods4SaleVo=mPresenter.getGoodsInfo();
        String s1 = StringUtils.getFloatForTwoDim(mPresenter.getGoodsInfo().amount);
        // The original price stays in tv_pay_all_price; coupon changes update tv_pay_price and the
        // large split total instead.
        tv_pay_all_price.setText("¥ "+s1);
        tv_goods_name.setText(goods4SaleVo.goodsName);
        // serviceLimitType 0 means a count of days from today; otherwise serviceDateLimit is a
        // fixed timestamp, and a value of 0 leaves the end-time view unset.
        if (goods4SaleVo.serviceLimitType == 0) {
            try {
                //如果服务期限为使用天数的则显示到期时间
                String s = TimeUtils.plusDay(goods4SaleVo.serviceDayLimit, TimeUtils.getFormatDateYear()).substring(0, 11);
                tv_end_time.setText(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            if (0 != goods4SaleVo.serviceDateLimit) {
                tv_end_time.setText(TimeUtils.getFormatDate(goods4SaleVo.serviceDateLimit));
            }
        }
        //支付价格设置
        String price = StringUtils.getFloatForTwoDim(goods4SaleVo.amount);
        // The two-decimal string is split at the dot into integer and fraction views, so a price
        // formatted as 99.50 shows 99 and 50.
        String[] split = price.split("\\.");
        tv_total_price_integer.setText(split[0]);
        tv_total_price_decimal.setText(split[1]);
        tv_total_price_dot.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The address block appears only for goods with a textbook or of kind 5. It is redone on
        // every resume, so after returning from the address editor it shows whatever user record
        // SpUtil holds at that time.
        if (goods4SaleVo.hasTextBook == 1 || goods4SaleVo.goodsKind == 5){
            if (mRlAddressRoot!=null){
                mRlAddressRoot.setVisibility(View.VISIBLE);
            }
            if (iv_addr!=null){
                iv_addr.setVisibility(View.VISIBLE);
            }
            setUserAddressContent();

        }
    }

    /**
     * 设置用户地址信息
     */
    private void setUserAddressContent() {
        //获取用户信息
        userinfo = spUtil.getUser();
        //存在地址列表
        if (userinfo.deliveryAddr != null && userinfo.deliveryAddr.size() > 0) {
            //获取第一个地址实体类
            LoginResponse.DataBean.AddressInfo address = userinfo.deliveryAddr.get(0);

            //收货人名称
            if (!TextUtils.isEmpty(address.name)) {
                // Only the first entry of deliveryAddr is shown; each field is written only when
                // non-empty, so an empty field keeps the view's earlier text.
                mTvUserName.setText("收货人:" + address.name);
            }
            //收货人手机
            if (!TextUtils.isEmpty(address.mobile)) {
                mTvUserPhone.setText(address.mobile);
            }
            //地址
            if (TextUtils.isEmpty(address.province)||TextUtils.isEmpty(address.city)||TextUtils.isEmpty(address.addr)){

            }else {
                // Province, city and street are joined with no separator, and only when all three
                // are present.
                mTvUserAddress.setText(address.province + address.city + address.addr);
            }


            //判断用户信息是否存在
            if (!TextUtils.isEmpty(address.province)
                    && !TextUtils.isEmpty(address.city)
                    && !TextUtils.isEmpty(address.addr)
                    && !TextUtils.isEmpty(address.name)
                    && !TextUtils.isEmpty(address.mobile)) {
                isHasAddress = true;
            } else {
                isHasAddress = false;
            }
        } else {
            //没有地址实体
            isHasAddress = false;
        }

        // Switches between the filled address block with the location icon and the no-address hint
        // with the no_location icon; the null checks skip any view that was not bound.
        if (isHasAddress) {
            //有地址
            if (mRlUserAddressInfo != null) {
                mRlUserAddressInfo.setVisibility(View.VISIBLE);
            }
            if (mTvNoAddressHint != null) {
                mTvNoAddressHint.setVisibility(View.GONE);
            }
            if (mIvAddressIcon != null) {
                mIvAddressIcon.setImageResource(R.drawable.location);
            }
        } else {
            //无地址
            if (mRlUserAddressInfo != null) {
                mRlUserAddressInfo.setVisibility(View.GONE);
            }
            if (mTvNoAddressHint != null) {
                mTvNoAddressHint.setVisibility(View.VISIBLE);
            }
            if (mIvAddressIcon != null) {
                mIvAddressIcon.setImageResource(R.drawable.no_location);
            }
        }
    }

    @Override
    public void showNoNetworkToast() {
        ToastUtil.show(this, getString(R.string.public_network_error_text));
    }

    @Override
    public void showToast(String str) {
        ToastUtil.show(this, str);
    }

    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_left_click_area:
                // The back arrow and the system back key both go through the exit confirmation
                // dialog.
                isSureExit();
                break;
            case R.id.ll_wechat:
                // Only records the channel and swaps the check icons; nothing is sent until
                // tv_purchase is tapped.
                isWXPay = true;
                iv_wxpay.setImageResource(R.drawable.cache_checked);
                iv_zhifubao.setImageResource(R.drawable.cache_unchecked);
                break;
            case R.id.ll_alipay:
                isWXPay = false;
                iv_zhifubao.setImageResource(R.drawable.cache_checked);
                iv_wxpay.setImageResource(R.drawable.cache_unchecked);
                break;
            case R.id.tv_purchase:
                //判断是否购买实体书
                if (goods4SaleVo.hasTextBook == 1 || goods4SaleVo.goodsKind == 5) {
                    if (isHasAddress) {
                        // An empty couponsId means no coupon; otherwise the selected coupon's
                        // numeric id is sent as a string.
                        String couponsId="";
                        if (selectedCoupon!=null){
                            couponsId=selectedCoupon.couponId+"";
                        }
                        if (isWXPay) {
                            // Sends channel weixin, then makes the WeChat row unclickable; message
                            // 1 makes it clickable again after 2000 ms through PurchaseHandler.
                            mPresenter.createOrder(this, this, "weixin",couponsId);
                            ll_wechat.setClickable(false);
                            handler.sendEmptyMessageDelayed(1, 2000);
                        } else {
                            // Same as the WeChat branch with channel alipay, the Alipay row and
                            // message 2.
                            mPresenter.createOrder(this, this, "alipay",couponsId);
                            ll_alipay.setClickable(false);
                            handler.sendEmptyMessageDelayed(2, 2000);
                        }
                    } else {
                        showEditAddressDialog();
                    }

                } else {
                    // Same order creation as above, for goods that need no delivery address.
                    String couponsId="";
                    if (selectedCoupon!=null){
                        couponsId=selectedCoupon.couponId+"";
                    }
                    if (isWXPay) {
                        mPresenter.createOrder(this, this, "weixin",couponsId);
                        ll_wechat.setClickable(false);
                        handler.sendEmptyMessageDelayed(1, 2000);
                    } else {
                        mPresenter.createOrder(this, this, "alipay",couponsId);
                        ll_alipay.setClickable(false);
                        handler.sendEmptyMessageDelayed(2, 2000);
                    }
                }

                break;
            case R.id.rl_address_root:
                //地址列表有信息时修改地址,否则添加地址
                if (userinfo.deliveryAddr != null && userinfo.deliveryAddr.size() > 0 && userinfo.deliveryAddr.get(0) != null) {
                    LoginResponse.DataBean.AddressInfo address = userinfo.deliveryAddr.get(0);
                    Intent intent = new Intent(this, UpdateReceivingAddressActivity.class);
                    intent.putExtra("tag", "update_address");
                    intent.putExtra("user_data", address);
                    startActivity(intent);
                } else {
                    toAddAddressActivity();
                }

                break;
            case R.id.id_study_pay_choose_coupons_layout:
                Intent intent3 = new Intent(this, MyCouponsActivity.class);
                // The source flag 1, the goods, the current selection and the full coupon list go
                // to MyCouponsActivity; its answer returns to onActivityResult under request code
                // 111.
                intent3.putExtra("from",1);
                intent3.putExtra("goods",goods4SaleVo);
                intent3.putExtra("SELECTED_COUPONS",selectedCoupon);
                intent3.putExtra("COUPONS_LIST",mCouponsList);
                startActivityForResult(intent3,111);
                break;
        }
    }

    /**
     * Full unfiltered list from the last refreshData, passed on to MyCouponsActivity.
     */
    private ArrayList<GetCouponsResponse.DataBean> mCouponsList;
    private MyCouponsPresenter couponsPresenter;
    /**
     * Coupon applied to the order, or null for none. refreshData's best pick or onActivityResult
     * sets it, and a payment success or failure event clears it.
     */
    private GetCouponsResponse.DataBean selectedCoupon=null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result Intent keeps the current selection. A returned null coupon clears it and
        // shows 未使用, and coupon types other than 1 and 2 are ignored.
        if (requestCode==111){
            if (data!=null){
                GetCouponsResponse.DataBean coupon_info=data.getParcelableExtra("COUPONS");
                if (coupon_info!=null){
                    if (coupon_info.couponType==1){
                        //满减券
                        selectedCoupon=coupon_info;
                        refreshCouponsNumPrice(coupon_info);
                    }else if (coupon_info.couponType==2){
                        //折扣券
                        selectedCoupon=coupon_info;
                        refreshCouponsPerPrice(coupon_info);
                    }
                }else {
                    selectedCoupon=null;
                    noUseCouponView("未使用");
                }
            }
        }
    }

    /**
     * 退出支付Activity
     */
    private void isSureExit() {
        // Only the cancel button gets a listener here, and it finishes the activity.
        CustomDialog dialog = new CustomDialog.Builder()
                .title("")
                .content(R.string.study_pay_exit_content)
                .confirmContent(R.string.study_pay_continue)
                .cancelContent(R.string.study_pay_cancel)
                .setOnCancelListener(new CustomDialog.CancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        StudyPayActivity.this.finish();
                    }
                })
                .build();
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 弹出dialog用于提示确认支付时没有地址时,让用户往地址面添加地址
     */
    private void showEditAddressDialog() {
        // The right button dismisses the dialog and opens the add-address page; the left button
        // only dismisses it.
        final CancelAndSureDialog submitDialog = new CancelAndSureDialog(this);
        submitDialog.setTitleAndContent("", getResources().getString(R.string.add_address));
        submitDialog.setRightButtonName(getResources().getString(R.string.edit_address));
        submitDialog.setLeftButtonName(getResources().getString(R.string.jy_back));
        submitDialog.setDialogSureListener(new CancelAndSureDialog.DialogSureListener() {
            @Override
            public void setSure() {
                submitDialog.dismiss();
                toAddAddressActivity();
            }
        });

        submitDialog.setDialogCancelListener(new CancelAndSureDialog.DialogCancelListener() {
            @Override
            public void setCancel() {
                submitDialog.dismiss();
            }
        });
        submitDialog.show();
    }

    /**
     * 跳转到添加地址页
     */
    private void toAddAddressActivity() {
        // Tag add_address comes with no user_data extra, unlike the update_address path in
        // onClick.
        Intent intent = new Intent(this, UpdateReceivingAddressActivity.class);
        intent.putExtra("tag", "add_address");
        startActivity(intent);
    }

    private void purchaseSuccess() {
        // Passes the goods and the presenter's order id to the success page; handler message 0 is
        // the only caller.
        Intent intent = new Intent(this, StudyPaySuccessActivity.class);
        intent.putExtra("GOODS_DATA_BEAN", mPresenter.getGoodsInfo());
        intent.putExtra("ORDER_ID", mPresenter.getOrderId());
        startActivity(intent);
    }

    /**
     * ThreadMode.MAIN delivers these strings on the UI thread, so the view, dialog and toast calls
     * here run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {

        // ORDER_FINISH closes this page.
        if (event.equals("ORDER_FINISH")) {
            finish();
        } else if (event.equals("WECHAT_PAY_SUCCESS") || event.equals("ALIPAY_SUCCESS")) {
            // On a success event the success page opens 1000 ms later through message 0.
            selectedCoupon=null;
            //跳转到支付成功页面
            handler.sendEmptyMessageDelayed(0, 1000);
        } else if (event.equals("WECHAT_PAY_FAILED") || event.equals("ALIPAY_FAILED")) {
            // On failure the coupon list is fetched again; with the selection dropped here, its
            // refreshData callback picks a default coupon anew.
            couponsPresenter.getCouponsList(this,false);
            selectedCoupon=null;
            DialogUtil.hideDialog();
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Static and holding the activity through a WeakReference, so a pending delayed message does
     * not by itself keep the activity reachable.
     */
    private static class PurchaseHandler extends Handler {
        private StudyPayActivity activity;
        private WeakReference<StudyPayActivity> reference;

        PurchaseHandler(StudyPayActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // Resolves the weak reference on the first message and keeps the result in activity;
            // if the activity is already gone, the message is dropped.
            if (activity == null) {
                activity = reference.get();
            }

            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    activity.purchaseSuccess();
                    break;
                case 1:
                    activity.ll_wechat.setClickable(true);
                    break;
                case 2:
                    activity.ll_alipay.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Coupons callback. It stores the full list and keeps coupons with status 1 that fit this
     * goods and pass getUseCouponsList. It shows how many are usable, then preselects the coupon
     * giving the lowest price to pay.
     */
    @Override
    public void refreshData(ArrayList<GetCouponsResponse.DataBean> data, int summaryCount) {
        mCouponsList=data;
        //筛选状态可用的券
        ArrayList<GetCouponsResponse.DataBean> couponsStatusList=new ArrayList<>();
        // data is iterated directly, so a null list here would throw.
        for (GetCouponsResponse.DataBean o : data) {
            if (o.couponStatus==1){
                couponsStatusList.add(o);
            }
        }
        if (couponsStatusList.size()>0){
            //有可用的券
            //开始筛选符合条件的
            ArrayList<GetCouponsResponse.DataBean> result=new ArrayList<>();
            //获取商品id和分类id
            int goodsId = goods4SaleVo.goodsId;
            int categoryId= goods4SaleVo.categoryId;
            for (GetCouponsResponse.DataBean o : couponsStatusList) {
                //未限制分类或分类id相同
                if (o.categoryIds.size()==0){
                    if (getUseCouponsList(o).size()>0){
                        result.addAll(getUseCouponsList(o));
                    }
                }else if (o.categoryIds.contains(categoryId)){
                    if (o.goodsIds.size()==0){
                        if (getUseCouponsList(o).size()>0){
                            result.addAll(getUseCouponsList(o));
                        }
                    }else if (o.goodsIds.contains(goodsId)){
                        //商品id相同
                        if (getUseCouponsList(o).size()>0){
                            result.addAll(getUseCouponsList(o));
                        }
                    }
                }
            }
            if (result.size()>0){
                //有符合条件的券
                tv_pay_coupon_num.setText(result.size()+"张可用");
                tv_pay_coupon_num.setVisibility(View.VISIBLE);
                //选取最优券
                float numCouponsMaxPrice=0;
                float perCouponsMaxPrice=10;
                GetCouponsResponse.DataBean numCoupons = null;
                GetCouponsResponse.DataBean perCoupons=null;
                for (GetCouponsResponse.DataBean o : result) {
                    if (o.couponType==1){
                        //满减券
                        if (o.nominalAmount>numCouponsMaxPrice){
                            numCouponsMaxPrice=o.nominalAmount;
                            numCoupons=o;
                        }
                    }else if (o.couponType==2){
                        //折扣券
                        if (o.nominalAmount<perCouponsMaxPrice){
                            perCouponsMaxPrice=o.nominalAmount;
                            perCoupons=o;
                        }
                    }
                }
                if (numCoupons!=null&&perCoupons!=null){
                    //有两种优惠券
                    //goods4SaleVo.amount:现价
                    //amount*perCoupons.nominalAmount*0.1:打折券之后的价格
                    //amount-numCoupons.nominalAmount:满减券之后的价格
                    if (goods4SaleVo.amount-numCoupons.nominalAmount>goods4SaleVo.amount*perCoupons.nominalAmount*0.1){
                        //折扣券最优
                        selectedCoupon=perCoupons;
                        refreshCouponsPerPrice(perCoupons);
                    }else {
                        //满减券最优
                        selectedCoupon=numCoupons;
                        refreshCouponsNumPrice(numCoupons);
                    }
                }else if (numCoupons!=null&&perCoupons==null){
                    selectedCoupon=numCoupons;
                    refreshCouponsNumPrice(numCoupons);
                    //只有满减券
                }else if (numCoupons==null&&perCoupons!=null){
                    selectedCoupon=perCoupons;
                    refreshCouponsPerPrice(perCoupons);
                    //只有折扣券
                }else {
                    // Reached when every usable coupon is a reduction of 0 or less or a discount
                    // of 10 or more.
                    noUseCouponView("无可用");
                }
            }else {
                //无可用的券
                noUseCouponView("无可用");
            }
        }else {
            //无可用的券
            noUseCouponView("无可用");
        }
    }

    @Override
    public void back2Buy(GetCouponsResponse.DataBean bean) {

    }

    /**
     * Returns a list holding bean if it is usable now, else an empty list. The current time must
     * lie strictly between limitStartDate and limitEndDate, and limitAmount must be strictly below
     * the goods amount. The saving must fall inside couponMin..couponMax inclusive. A reduction's
     * saving is its nominalAmount; a discount of 9 on amount 200 saves 200 × (1 − 0.9) = 20.
     */
    private ArrayList<GetCouponsResponse.DataBean> getUseCouponsList(GetCouponsResponse.DataBean bean){
        ArrayList<GetCouponsResponse.DataBean> result=new ArrayList<>();
        if (bean.limitStartDate<System.currentTimeMillis()&&bean.limitEndDate>System.currentTimeMillis()){
            //在限制时间之内
            if (bean.limitAmount<goods4SaleVo.amount){
                //在限制金额之内
                if (bean.couponType==1){
                    //满减券  优惠金额在couponMin和couponMax之间的可用
                    if ((bean.nominalAmount<goods4SaleVo.couponMax&&bean.nominalAmount>goods4SaleVo.couponMin)||bean.nominalAmount==goods4SaleVo.couponMax||bean.nominalAmount==goods4SaleVo.couponMin){
                            //优惠金额在区间内
                            result.add(bean);
                    }
                }else if (bean.couponType==2){
                    //折扣券  计算折扣之后的优惠金额  在couponMin和couponMax之间的可用
                    if (((goods4SaleVo.amount*(1-bean.nominalAmount*0.1))<goods4SaleVo.couponMax&&(goods4SaleVo.amount*(1-bean.nominalAmount*0.1))>goods4SaleVo.couponMin)||((goods4SaleVo.amount*(1-bean.nominalAmount*0.1))==goods4SaleVo.couponMax)||(goods4SaleVo.amount*(1-bean.nominalAmount*0.1))==goods4SaleVo.couponMin){
                        //优惠金额在区间内
                        result.add(bean);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Applies a full-reduction coupon: the face value shows as the saving and amount minus it as
     * the price, so 15 off 100 gives 85.
     */
    private void refreshCouponsNumPrice(GetCouponsResponse.DataBean bean){
        //减掉面额
        if (tv_pay_coupon_price!=null){
            tv_pay_coupon_price.setText("¥-"+bean.nominalAmount);
        }
        if (tv_pay_price!=null){
            tv_pay_price.setText("¥"+StringUtils.getDoubleForTwoDim(goods4SaleVo.amount-bean.nominalAmount));
        }
        refreshPayPrice(StringUtils.getFloatForTwoDim(goods4SaleVo.amount-bean.nominalAmount));
    }

    /**
     * Applies a discount coupon: the saving is amount × (1 − n × 0.1) and the price amount × n ×
     * 0.1, so 8 on 100 shows a saving of 20 and a price of 80.
     */
    private void refreshCouponsPerPrice(GetCouponsResponse.DataBean bean){

        //按折扣计算优惠金额和支付价格
        if (tv_pay_coupon_price!=null){
            tv_pay_coupon_price.setText("¥-"+StringUtils.getDoubleForTwoDim(goods4SaleVo.amount*(1-bean.nominalAmount*0.1)));
        }
        if (tv_pay_price!=null){
            tv_pay_price.setText("¥"+StringUtils.getDoubleForTwoDim(goods4SaleVo.amount*bean.nominalAmount*0.1));
        }
        refreshPayPrice(StringUtils.getFloatForTwoDim(goods4SaleVo.amount*bean.nominalAmount*0.1f));
    }

    /**
     * Writes payPrice into the large integer and fraction views by splitting at the dot, so the
     * string needs one dot; an empty string leaves them unchanged. The saving text is recoloured
     * either way.
     */
    private void refreshPayPrice(String payPrice){

        if (!TextUtils.isEmpty(payPrice)){
            //当前真实支付价格
            if (tv_total_price_integer!=null&&tv_total_price_decimal!=null&&tv_total_price_dot!=null){
                String[] split = payPrice.split("\\.");
                tv_total_price_integer.setText(split[0]);
                tv_total_price_decimal.setText(split[1]);
                tv_total_price_dot.setVisibility(View.VISIBLE);
            }


        }
        //设置优惠券文本颜色
        if (tv_pay_coupon_price!=null){
            tv_pay_coupon_price.setTextColor(getResources().getColor(R.color.study_main_color));
        }

    }

    @Override
    public void cancelUse(ArrayList<GetCouponsResponse.DataBean> mInvalidCouponsList) {

    }

    /**
     * Resets to no coupon: text goes in the saving slot in the muted colour, the usable count is
     * hidden and the full amount is shown as the price.
     */
    private void noUseCouponView(String text){
        //优惠券区域
        if (tv_pay_coupon_price!=null){
            tv_pay_coupon_price.setText(text);
            tv_pay_coupon_price.setTextColor(getResources().getColor(R.color.study_free_video_item_module_name_color));
        }
        //优惠券数量区域
        if (tv_pay_coupon_num!=null){
            tv_pay_coupon_num.setVisibility(View.GONE);
        }
        //现在价格区域
        if (tv_pay_price!=null){
            tv_pay_price.setText("¥"+goods4SaleVo.amount);
        }
        //支付价格区域
        refreshPayPrice(goods4SaleVo.amount+"");
    }

    @Override
    public void getCouponsListFailed() {
        ToastUtil.show(this, getString(R.string.public_network_error_text));
    }

    /**
     * Shows the loading state in default_common_view, which hideLoadingView hides again.
     */
    @Override
    public void showLoadingView() {
        default_common_view.showLoadingView();
        default_common_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        default_common_view.setVisibility(View.GONE);
    }

    /**
     * A network failure shows both a toast and the no-network state in the same overlay.
     */
    @Override
    public void showNoNetworkView() {
        ToastUtil.show(this, getString(R.string.public_network_error_text));
        default_common_view.showNoNetwork();
        default_common_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void doFinish() {

    }

    /**
     * System back asks for confirmation just like the top-left button.
     */
    @Override
    public void onBackPressed() {
        isSureExit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume for the analytics session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initData and releases both presenters made in
        // beforeSetContentView.
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
        couponsPresenter.onDestroy();
    }
}
