/*
 * Runs a goods detail screen as the view side of a presenter pair. beforeSetContentView creates
 * the presenter, obtainParam hands it the intent extras, and initData registers with EventBus and
 * asks the presenter for the detail. The presenter answers through the contract callbacks: the
 * loading, no-network and content states, and finally refreshView with the response, which
 * rebuilds the subject tags, the image pager with its dots, the prices and the WebView
 * description. Tag taps and the purchase button go back to the presenter, and goPurchase and
 * goLogin open the pay or login screen. An "ORDER_FINISH" string on EventBus closes the screen,
 * and onDestroy unregisters and releases the presenter.
 */
package com.draremex.yijian.study.goods.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.study.adapter.ImagePaperAdapter;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.contract.GoodsInfoContract;
import com.draremex.yijian.study.goods.presenter.GoodsInfoPresenter;
import com.draremex.yijian.study.goods.repository.GoodsInfoRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.StickyScrollView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Goods detail screen. It loads one item by id and shows an image pager with dot indicators, the
 * prices, an HTML description and a purchase button that requires login. Goods sold per subject
 * ("goods_id_list" / "goods_name_list") show the subjects as tags that switch the goods shown.
 */
public class GoodsInfoActivity extends BaseNotifyColorActivity implements View.OnClickListener, DefaultCommonView.ReloadClickListener, GoodsInfoContract.View {

    @BindView(R.id.rl_whole)
    RelativeLayout rl_whole;
    @BindView(R.id.scrollview)
    StickyScrollView scrollview;
    @BindView(R.id.default_common_view)
    DefaultCommonView default_common_view;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_topic)
    TextView tv_topic;
    @BindView(R.id.ll_select_subject)
    LinearLayout ll_select_subject;
    @BindView(R.id.fl_goods_tag)
    TagFlowLayout fl_goods_tag;
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.tv_current_price_integer)
    TextView tv_current_price_integer;
    @BindView(R.id.tv_current_price_decimal)
    TextView tv_current_price_decimal;
    @BindView(R.id.tv_current_price_dot)
    TextView tv_current_price_dot;
    @BindView(R.id.tv_delivery_price)
    TextView tv_delivery_price;
    @BindView(R.id.tv_sold_count)
    TextView tv_sold_count;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_total_price_integer)
    TextView tv_total_price_integer;
    @BindView(R.id.tv_total_price_decimal)
    TextView tv_total_price_decimal;
    @BindView(R.id.tv_total_price_dot)
    TextView tv_total_price_dot;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.ll_new_customer_area)
    LinearLayout ll_new_customer_area;
    @BindView(R.id.tv_new_customer_price)
    TextView tv_new_customer_price;
    @BindView(R.id.ll_qa)
    LinearLayout ll_qa;
    @BindView(R.id.rl_goods_top)
    RelativeLayout rl_goods_top;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.goods_info_image)
    RelativeLayout goods_info_image;

    /**
     * Read from the "goods_id" extra, or 0 when the extra is absent, and only handed to the
     * presenter; after a tag tap the selected id reaches the tags through refreshView's goodsId
     * argument instead.
     */
    private long goodsId;   //图书ID
    private LayoutInflater inflater;
    /**
     * Replaced on every refreshView; it is the response's headImgUrls list itself when that is
     * non-null, otherwise a new empty list.
     */
    private ArrayList<String> imagePathList;
    ArrayList<ImageView> imageViewList;
    /**
     * Index i matches pager page i when there are two or more images; otherwise it stays empty, so
     * onPageSelected has nothing to update.
     */
    ArrayList<ImageView> indicatorList;  //点的集合
    /**
     * Set at the start of refreshView(…) and read by refreshView(), so it must be assigned before
     * the view refresh runs.
     */
    private Goods4SaleVo goodsInfoData;
    private GoodsInfoContract.Presenter mPresenter;

    @Override
    protected void beforeSetContentView() {
        // Created here because obtainParam hands the intent's goods data to it.
        mPresenter = new GoodsInfoPresenter(this, GoodsInfoRepository.getInstance(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void obtainParam(Intent intent) {
        goodsId = intent.getLongExtra("goods_id",0);
        // Absent lists (a goods item sold alone) stay null, and no subject tags are shown.
        mPresenter.setGoodsData(goodsId, (ArrayList<Long>) intent.getSerializableExtra("goods_id_list"),
                (ArrayList<String>) intent.getSerializableExtra("goods_name_list"),
                intent.getBooleanExtra("IS_NEW_EXCLUSIVE", false));
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        tv_purchase.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        inflater = LayoutInflater.from(this);
        // The first load passes false, the same as the reload button, so refreshView rebuilds the
        // subject tags; a tag tap calls the presenter with true instead.
        getGoodsDetail();
    }

    private void getGoodsDetail() {
        mPresenter.getGoodsDetail(this, false);
    }

    @Override
    public void showNoNetworkView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        // The no-network view replaces the whole content area until a reload succeeds.
        rl_whole.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
        // Hidden again by hideProgressBar or by the WebView reporting progress 100.
        progress_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentView() {
        // The content is revealed on any response, but only s == 1 fills the views. A null
        // response leaves the progress bar visible.
        rl_whole.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        // Hides only the placeholder; rl_whole is shown separately by showContentView.
        default_common_view.setVisibility(View.GONE);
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
    public void hideProgressBar() {
        progress_bar.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(GoodsInfoActivity.this, msg);
    }

    @Override
    public void refreshView(boolean showDialog, boolean isNewCustom, Goods4SaleVo info, long goodsId,
                            ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList) {
        goodsInfoData = info;
        // A subject switch reloads through the dialog; the tags stay as they are then.
        if (!showDialog) {
            refreshSubjectTags(goodsId, goodsIdList, goodsNameList);
        }
        // New-customer goods are sold at the price the server gives for the new-customer type.
        if (isNewCustom) {
            ll_new_customer_area.setVisibility(View.VISIBLE);
            // The new-customer price shown is the same info.amount that refreshView splits into
            // the current and total prices.
            tv_new_customer_price.setText(StringUtils.getFloatForTwoDim(info.amount));
        } else {
            ll_new_customer_area.setVisibility(View.GONE);
        }
        refreshView();
    }

    /**
     * One tag per subject name, the one of goodsId selected; a tap loads that subject's goods.
     * Shown only when the goods come in more than one subject.
     */
    private void refreshSubjectTags(long goodsId, ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList) {
        // Fewer than two names means there is nothing to switch between, so one subject, or
        // missing lists, hides the tag row.
        if (goodsIdList == null || goodsNameList == null || goodsNameList.size() < 2) {
            ll_select_subject.setVisibility(View.GONE);
            return;
        }
        ll_select_subject.setVisibility(View.VISIBLE);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(goodsNameList) {
            @Override
            public View getView(FlowLayout parent, int position, String name) {
                TextView tag = (TextView) inflater.inflate(R.layout.item_goods_subject_tag, parent, false);
                tag.setText(name);
                return tag;
            }
        };
        // goodsIdList and goodsNameList must be in the same order, because an index into the id
        // list selects the tag of the same index. Example: ids [11, 12, 13] with goodsId 12 gives
        // index 1, so the second name is preselected. A missing id gives -1, and then no tag is
        // selected.
        int selected = goodsIdList.indexOf(goodsId);
        if (selected >= 0) {
            tagAdapter.setSelectedList(selected);
        }
        fl_goods_tag.setAdapter(tagAdapter);
        fl_goods_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag position is an index into the same ordered lists; the presenter is given
                // the index, not the id.
                mPresenter.setGoodsId(position);
                mPresenter.getGoodsDetail(GoodsInfoActivity.this, true);
                // Returning true consumes the click.
                return true;
            }
        });
    }

    @Override
    public void goPurchase(Goods4SaleVo info, boolean isNewCustom) {
        Intent intent = new Intent(this, StudyPayActivity.class);
        intent.putExtra("GOODS_DATA_BEAN", info);
        // The pay screen gets the whole goods bean plus the same new-customer flag that was read
        // from the intent.
        intent.putExtra("IS_NEW_EXCLUSIVE", isNewCustom);
        startActivity(intent);
    }

    @Override
    public void goLogin() {
        LoginActivity.startAction(this, 3);
    }

    @Override
    protected void initView() {
        // 320 dp is converted to pixels for the image area height.
        goods_info_image.getLayoutParams().height = DensityUtils.dip2px(this,320);

        default_common_view.setReloadClickListener(this);
        initWebView();
    }

    private void refreshView() {
        // Starts empty so the size checks below work when the response has no images.
        imagePathList = new ArrayList<>();
        if (goodsInfoData.headImgUrls != null){
            imagePathList = goodsInfoData.headImgUrls;
        }

        imageViewList = new ArrayList<>();
        indicatorList = new ArrayList<>();
        // drop the dots of an earlier load before adding new ones
        ll_indicator.removeAllViews();

        // The dots only appear for two or more images, because a single page needs no position
        // marker.
        if (imagePathList.size() < 2){
            ll_indicator.setVisibility(View.GONE);
        } else {
            ll_indicator.setVisibility(View.VISIBLE);
        }

        int size = imagePathList.size();
        if (size > 1){
            for(int i = 0; i < size; i++){
                ImageView point = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These sizes are raw pixels, not converted through DensityUtils like the image
                // height: a 10 px dot with 10 px of margin on each side.
                int pad = 10;
                params.leftMargin = pad;
                params.rightMargin = pad;
                params.height = 10;
                params.width = 10;

                // The first dot starts pressed because the pager is reset to page 0 below.
                if (i == 0){
                    point.setBackgroundResource(R.drawable.point_pressed);
                }else {
                    point.setBackgroundResource(R.drawable.point_unpressed);
                }

                ll_indicator.addView(point, params);
                indicatorList.add(point);
            }
        }

        for (int i = 0; i < imagePathList.size(); i++){
            ImageView imageView = (ImageView) inflater.inflate(R.layout.goods_image,null);
            imageViewList.add(imageView);
            Glide.with(this).load(imagePathList.get(i)).placeholder(R.drawable.commidity_list_default).into(imageView);
        }
        // With no images, one placeholder page is added so the pager is never empty; no dots exist
        // in this case.
        if (size == 0){
            ImageView imageView = (ImageView) inflater.inflate(R.layout.goods_image,null);
            imageViewList.add(imageView);
            imageView.setImageResource(R.drawable.commidity_list_default);
        }
        ImagePaperAdapter adapter = new ImagePaperAdapter(imageViewList);
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
        // Each refresh installs a new listener, replacing the one set on an earlier load.
        vp.setOnPageChangeListener(new PageChangeListener());
        tv_name.setText(goodsInfoData.goodsName);
        tv_title.setText(goodsInfoData.goodsName);
        tv_topic.setText(goodsInfoData.saleTopic);
        //原价
        String originPrice = StringUtils.getFloatForTwoDim(goodsInfoData.amountReal);
        tv_origin_price.setText(originPrice);
        //优惠价
        String amount = StringUtils.getFloatForTwoDim(goodsInfoData.amount);
        // The price is split on a literal dot, so the formatted amount must contain one. For
        // example, "12.50" gives "12" for the integer part and "50" for the decimal part.
        String[] amountPriceArray = amount.split("\\.");
        tv_current_price_integer.setText(amountPriceArray[0]);
        tv_current_price_decimal.setText(amountPriceArray[1]);
        tv_current_price_dot.setVisibility(View.VISIBLE);
        //已售
        tv_sold_count.setText(String.format(getResources().getString(R.string.sold_count),goodsInfoData.virtualSoldNum));
        // Strike-through is added to the paint's existing flags.
        tv_origin_price.getPaint().setFlags(tv_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        web_view.setVisibility(View.VISIBLE);
        // The description is loaded as an HTML string with no base URL; the progress bar is hidden
        // when this load reaches 100.
        web_view.loadDataWithBaseURL(null, goodsInfoData.description, "text/html", "UTF-8", null);
        // The total price reuses the current-price split, so both always show the same amount.
        tv_total_price_integer.setText(amountPriceArray[0]);
        tv_total_price_decimal.setText(amountPriceArray[1]);
        tv_total_price_dot.setVisibility(View.VISIBLE);
    }

    private void initWebView() {
        web_view.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links tapped in the description open inside this WebView, and returning true
                // tells the WebView the load was handled here.
                view.loadUrl(url);
                return true;
            }
        });
        web_view.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Intermediate progress values leave the bar visible; only a finished page hides
                // it.
                if (newProgress == 100){
                    progress_bar.setVisibility(View.GONE);
                }
            }
        });
        WebSettings settings = web_view.getSettings();
        //这两个方法使WebView能够修改屏幕大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //设置允许js代码
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        //设置可以支持缩放
        settings.setSupportZoom(true);
        //html 中文乱码
        settings.setDefaultTextEncodingName("UTF-8");
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);  //隐藏缩放按钮
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_purchase:  //立即购买
                AnalyzeUtils.trackEvent("图书详情页", "点击立即购买","点击立即购买");
                mPresenter.onPurchaseClick(this);
                break;
            case R.id.iv_back:  //返回
                finish();
                break;
            default:break;
        }
    }

    /**
     * Keeps the dots in step with the current page and wraps the pager around at either end.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener{
        /**
         * Reset to false when a drag starts, and set to true if the pager settles, meaning the
         * drag moved to another page. It is still false at idle when a drag at an end page went
         * nowhere.
         */
        boolean dragging = false;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int positionNumber) {   //当被选中时
            for (int i = 0; i < indicatorList.size(); i++){
                if (i == positionNumber){
                    indicatorList.get(positionNumber).setBackgroundResource(R.drawable.point_pressed);
                }else {
                    indicatorList.get(i).setBackgroundResource(R.drawable.point_unpressed);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {   //当滑动状态改变时
            switch (state) {
                case 1://手势滑动
                    dragging = false;
                    break;
                case 2:// 界面切换
                    dragging = true;
                    break;
                case 0:// 滑动结束
                    // 当前为最后一张，此时从右向左滑，则切换到第一张
                    if (vp.getCurrentItem() == vp.getAdapter().getCount() - 1 && !dragging) {
                        vp.setCurrentItem(0);
                    } else if (vp.getCurrentItem() == 0 && !dragging) {// 当前为第一张，此时从左向右滑，则切换到最后一张
                        vp.setCurrentItem(vp.getAdapter().getCount() - 1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String msg){
        // Any String posted on the default EventBus arrives here on the main thread; only this
        // exact value closes the screen.
        if (msg.equals("ORDER_FINISH")){
            finish();
        }
    }

    @Override
    public void onReloadClick() {
        // The reload button repeats the first load, including the tag rebuild.
        getGoodsDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // Matches the register call in initData, so the bus no longer holds this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
    }
}
