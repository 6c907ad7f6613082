/*
 * Shows an order confirmation screen for one goods item passed in the launching intent, with the
 * user's first stored delivery address, the item's image, name, topic and price, and a total equal
 * to the item price. obtainParam reads the goods bean, initData registers with EventBus and loads
 * the address list from login data cached by SpUtil, and initView fills the views from both.
 * String events on the main thread either reload and redraw the address ("refresh_address") or
 * close the screen ("ORDER_FINISH"). Clicks go back, open the add-address or address-management
 * screen, or forward the goods bean to PurchaseActivity.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.bean.LoginResponse;
import com.draremex.yijian.bean.goods.GoodsInfo;
import com.draremex.yijian.other.activity.ManageReceivingAddressActivity;
import com.draremex.yijian.other.activity.UpdateReceivingAddressActivity;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick handles all three clickable views registered in initListener, switching on the view
 * id.
 */
public class ReviewOrderActivity extends BaseNotifyColorActivity implements View.OnClickListener {
    @BindView(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @BindView(R.id.iv_left_button)
    ImageView iv_left_button;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**收货人信息条 赋值*/
    @BindView(R.id.ll_no_address)
    LinearLayout ll_receiver_info;                 //收货人信息条
    @BindView(R.id.tv_receiver_name)
    TextView tv_receiver_name;                     //姓名
    @BindView(R.id.et_phone_num)
    TextView tv_phone_num;                   //联系方式
    @BindView(R.id.tv_receiver_address)
    TextView tv_receiver_address;                  //收获地址;

    /**商品条*/
    @BindView(R.id.iv_pic)
    ImageView iv_pic;                              //图片
    @BindView(R.id.tv_name)
    TextView tv_name;                              //名称
    @BindView(R.id.tv_topic)
    TextView tv_topic;                             //说明
    @BindView(R.id.tv_price_integer)
    TextView tv_price_integer;                     //价格整数部分
    @BindView(R.id.tv_price_decimal)
    TextView tv_price_decimal;                     //价格小数部分
    @BindView(R.id.tv_price_dot)
    TextView tv_price_dot;                         //点

    /**配送方式赋值*/
    @BindView(R.id.tv_delivery_price)                  //配送费用
    TextView tv_delivery_price;

    /**商品价格赋值*/
    @BindView(R.id.tv_total_price_integer)
    TextView tv_total_price_integer;                     //价格整数部分
    @BindView(R.id.tv_total_price_decimal)
    TextView tv_total_price_decimal;                     //价格小数部分
    @BindView(R.id.tv_total_price_dot)
    TextView tv_total_price_dot;                         //点

    /**底部按钮*/
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;


    /**
     * Stays null if the intent lacks the extra, in which case initView fills no goods or address
     * views.
     */
    private GoodsInfo.DataBean goodsInfoData;      //商品信息

    private LoginResponse.DataBean personInfo;      //用户信息
    /**
     * Taken from personInfo.deliveryAddr; only element 0 is displayed, and a null or empty list
     * sends address taps to the add-address screen.
     */
    private List<LoginResponse.DataBean.AddressInfo> addressList;//地址信息
    private SpUtil spUtil;
    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_review_order;
    }

    @Override
    protected void obtainParam(Intent i) {
        goodsInfoData = i.getParcelableExtra("GOODS_DATA_BEAN");
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        ll_receiver_info.setOnClickListener(this);
        tv_purchase.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registration lets receiveEvent get posted tags; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        spUtil =SpUtil.getInstance(this);

        refreshAddressData();

    }

    /**处理地址信息的刷新*/
    private void refreshAddressData(){
        // The uid is turned into a string key by concatenation, e.g. uid 42 gives "42". If no
        // login data is found, addressList keeps whatever value it had before.
        personInfo = spUtil.getLoginData("" +spUtil.getUid());
        if(personInfo != null){
            addressList = personInfo.deliveryAddr;
        }
    }

    @Override
    protected void initView() {
        tv_title.setText(getString(R.string.pay));
        iv_left_button.setImageResource(R.drawable.back_black);

        if(goodsInfoData != null){
            refreshView();
        }
    }

    /**刷新View*/
    private void refreshView(){

        refreshAddressView();

        //商品条
        Glide.with(this).load(goodsInfoData.imgUrls.get(0)).placeholder(R.drawable.avarta_book_default).into(iv_pic);
        tv_name.setText(goodsInfoData.goodsName);
        tv_topic.setText(goodsInfoData.saleTopic);

        //价格
        String[] prices = StringUtils.getFloatForTwoDim(goodsInfoData.amount).split("\\.");
        tv_price_integer.setText(prices[0]);
        tv_price_decimal.setText(prices[1]);
        tv_price_dot.setVisibility(View.VISIBLE);

        // The total reuses the item price pieces, so no delivery fee is added to it.
        tv_total_price_integer.setText(prices[0]);      //这里只考虑了商品的价格
        tv_total_price_decimal.setText(prices[1]);
        tv_total_price_dot.setVisibility(View.VISIBLE);
    }

    /**刷新地址的显示*/
    private void refreshAddressView(){

        // With no address, the receiver fields are cleared.
        if(addressList != null && addressList.size() != 0){//有地址信息
            //只显示第一个地址，默认
            LoginResponse.DataBean.AddressInfo info = addressList.get(0);

            tv_receiver_name.setText(info.name);
            tv_phone_num.setText(info.mobile);
            // Province, city and street address are joined with single spaces into one line.
            tv_receiver_address.setText(info.province + " " +info.city + " " + info.addr);
        }else{
            tv_receiver_name.setText("");
            tv_phone_num.setText("");
            tv_receiver_address.setText("");
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String tag) {

        // Any other tag is ignored; MAIN thread delivery lets the handler touch views directly.
        if(tag.equals("refresh_address")){
            // The list is re-read from SpUtil before redrawing, so address changes stored there
            // show up here.
            refreshAddressData();
            refreshAddressView();
        }else if(tag.equals("ORDER_FINISH")) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_left_click_area:
                finish();
                break;

            // ll_receiver_info is bound to this id, so this case handles taps on the receiver
            // strip.
            case R.id.ll_no_address:
                AnalyzeUtils.trackEvent("订单详情页", "点击收货地址", "点击收货地址");

                // Same empty test as refreshAddressView, so the screen chosen matches what the
                // strip shows.
                if(addressList == null || addressList.size() == 0){//没有地址
                    Intent i = new Intent(this, UpdateReceivingAddressActivity.class);
                    i.putExtra("tag", "add_address");
                    startActivity(i);
                }else{//有地址
                    Intent i = new Intent(this, ManageReceivingAddressActivity.class);
                    // FROM_ORDER marks that the management screen was opened from this order
                    // screen.
                    i.putExtra("FROM_ORDER", true);
                    startActivity(i);
                }

                break;

            case R.id.tv_purchase:
                AnalyzeUtils.trackEvent("订单详情页", "点击付款", "点击付款");
                Intent intent = new Intent(this, PurchaseActivity.class);
                // Uses the same key that obtainParam reads, so the goods bean is passed on
                // unchanged.
                intent.putExtra("GOODS_DATA_BEAN",goodsInfoData);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MobclickAgent onResume and onPause calls are made in pairs around each visible
        // period of the screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in initData, so no more events reach this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
