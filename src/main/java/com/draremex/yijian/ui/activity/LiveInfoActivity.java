package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.adapter.GoodsDetailCourseAdapter;
import com.draremex.yijian.adapter.GoodsDetailTeacherAdapter;
import com.draremex.yijian.adapter.ImagePaperAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.goods.GoodsInfo;
import com.draremex.yijian.ui.base.BaseNotifyColorActivity;
import com.draremex.yijian.ui.view.DefaultCommonView;
import com.draremex.yijian.ui.view.PullToZoomScrollView;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Goods detail screen for a live course, opened with a "goods_id" long extra. It shows an image
 * pager, a price block and three tabs (description HTML, course sheet, teachers), and leads on to
 * purchase or login.
 */
public class LiveInfoActivity extends BaseNotifyColorActivity implements View.OnClickListener, DefaultCommonView.ReloadClickListener {

    @Bind(R.id.rl_back)
    RelativeLayout rl_back;
    @Bind(R.id.rl_whole)
    RelativeLayout rl_whole;
    @Bind(R.id.scrollview)
    PullToZoomScrollView scrollview;
    @Bind(R.id.default_common_view)
    DefaultCommonView default_common_view;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @Bind(R.id.rl_course_info_root)
    RelativeLayout rl_course_info_root;
    @Bind(R.id.tv_course_name)
    TextView tv_course_name;
    @Bind(R.id.tv_course_topic)
    TextView tv_course_topic;
    @Bind(R.id.tv_origin_price)
    TextView tv_origin_price;
    @Bind(R.id.tv_current_price_integer)
    TextView tv_current_price_integer;
    @Bind(R.id.tv_current_price_decimal)
    TextView tv_current_price_decimal;
    @Bind(R.id.tv_current_price_dot)
    TextView tv_current_price_dot;
    @Bind(R.id.rl_course_info_bottom)
    RelativeLayout rl_course_info_bottom;
    @Bind(R.id.tv_course_time)
    TextView tv_course_time;
    @Bind(R.id.tv_subject_name)
    TextView tv_subject_name;
    @Bind(R.id.tv_course_count)
    TextView tv_course_count;
    @Bind(R.id.tv_course_people_count)
    TextView tv_course_people_count;
    @Bind(R.id.tv_delivery_price)
    TextView tv_delivery_price;
    @Bind(R.id.tv_sold_count)
    TextView tv_sold_count;
    @Bind(R.id.tv_total_price_integer)
    TextView tv_total_price_integer;
    @Bind(R.id.tv_total_price_decimal)
    TextView tv_total_price_decimal;
    @Bind(R.id.tv_total_price_dot)
    TextView tv_total_price_dot;
    @Bind(R.id.tv_purchase)
    TextView tv_purchase;
    @Bind(R.id.rl_course_introduce)
    RelativeLayout rl_course_introduce;
    @Bind(R.id.tv_tab_course_name)
    TextView tv_tab_course_name;
    @Bind(R.id.v_line_introduce)
    View v_line_introduce;
    @Bind(R.id.rl_course_sheet)
    RelativeLayout rl_course_sheet;
    @Bind(R.id.tv_tab_course_sheet)
    TextView tv_tab_course_sheet;
    @Bind(R.id.v_line_sheet)
    View v_line_sheet;
    @Bind(R.id.rl_teacher_introduce)
    RelativeLayout rl_teacher_introduce;
    @Bind(R.id.tv_tab_teacher_introduce)
    TextView tv_tab_teacher_introduce;
    @Bind(R.id.v_line_teacher)
    View v_line_teacher;
    @Bind(R.id.web_view)
    WebView web_view;
    @Bind(R.id.course_sheet_recycler_view)
    RecyclerView course_sheet_recycler_view;
    @Bind(R.id.teacher_introduce_recycler_view)
    RecyclerView teacher_introduce_recycler_view;
    @Bind(R.id.ll_course_recycler_view)
    LinearLayout ll_course_recycler_view;
    @Bind(R.id.tv_course_total)
    TextView tv_course_total;
    @Bind(R.id.ll_teacher_introduce_view)
    LinearLayout ll_teacher_introduce_view;
    @Bind(R.id.ll_course_info_root)
    LinearLayout ll_course_info_root;
    @Bind(R.id.tv_left_count)
    TextView tv_left_count;
    @Bind(R.id.tv_stop_countdown)
    TextView tv_stop_countdown;
    private LayoutInflater inflater;
    /**
     * Read once in obtainParam. It is 0 when the intent has no "goods_id", and the request is
     * still sent with that value.
     */
    private long goodsId;
    ArrayList<ImageView> imageViewList;
    ArrayList<ImageView> indicatorList;
    private ArrayList<String> imagePathList;
    private GoodsDetailCourseAdapter courseAdapter;
    private GoodsDetailTeacherAdapter teacherAdapter;
    /**
     * Null until the first load whose reply passes the s == 1 check. The purchase branch of
     * onClick reads hasTextBook from it.
     */
    private GoodsInfo.DataBean goodsInfoData;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_info;
    }

    @Override
    protected void obtainParam(Intent in) {
        goodsId = in.getLongExtra("goods_id", 0);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(this);
        tv_purchase.setOnClickListener(this);
        rl_course_introduce.setOnClickListener(this);
        rl_course_sheet.setOnClickListener(this);
        rl_teacher_introduce.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().a(this);
        // Set before the first load because refreshView inflates every pager page through this
        // inflater.
        inflater = LayoutInflater.from(this);
        getGoodsDetail();
    }

    /**
     * Loads goods info for goodsId. When offline, no request is made: the error view is shown and
     * the content hidden. When online, the loading view is shown while the request runs. The
     * reload button and the login result also call this, so each step sets visibility in full
     * instead of relying on an earlier state.
     */
    private void getGoodsDetail() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            default_common_view.setVisibility(View.VISIBLE);
            default_common_view.showNetworkErrorView();
            rl_whole.setVisibility(View.GONE);
        } else {
            default_common_view.setVisibility(View.VISIBLE);
            default_common_view.showLoadingView();
            ApiService.getInstance().getGoodsInfo(goodsId)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Action1<GoodsInfo>() {
                        @Override
                        public void call(GoodsInfo goodsInfo) {
                            onGoodsInfoLoaded(goodsInfo);
                        }

                        // Content is revealed for any reply, even a null one or one that fails the
                        // s == 1 check. Only s == 1 replaces goodsInfoData and redraws the screen.
                        // A non-null reply that fails shows goodsInfo.m as a toast.
                        public void onGoodsInfoLoaded(GoodsInfo goodsInfo) {
                            rl_whole.setVisibility(View.VISIBLE);
                            default_common_view.setVisibility(View.GONE);
                            if (goodsInfo != null && goodsInfo.s == 1) {
                                goodsInfoData = goodsInfo.data;
                                refreshView();
                            } else if (goodsInfo != null) {
                                ToastUtil.showToast(LiveInfoActivity.this, goodsInfo.m);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onGoodsInfoError(throwable);
                        }

                        public void onGoodsInfoError(Throwable throwable) {
                            // Every failure, whatever its cause, is reported with the same
                            // no-network text.
                            ToastUtil.showToast(LiveInfoActivity.this, getResources().getString(R.string.no_network_text));
                        }
                    });
        }
    }

    @Override
    protected void initView() {
        // The header is 260 dp, converted to pixels for this device's density.
        scrollview.setTopViewHeight(DensityUtils.dpToPx(this, 260));
        default_common_view.setReloadClickListener(this);
        LinearLayoutManager courseLinearLayoutManager = new LinearLayoutManager(this);
        courseLinearLayoutManager.b(LinearLayoutManager.VERTICAL);
        course_sheet_recycler_view.setLayoutManager(courseLinearLayoutManager);
        // Fixed size lets RecyclerView skip measuring itself again when setModules or setTeachers
        // changes the items.
        course_sheet_recycler_view.setHasFixedSize(true);
        LinearLayoutManager teacherLinearLayoutManager = new LinearLayoutManager(this);
        teacherLinearLayoutManager.b(LinearLayoutManager.VERTICAL);
        teacher_introduce_recycler_view.setLayoutManager(teacherLinearLayoutManager);
        teacher_introduce_recycler_view.setHasFixedSize(true);
        courseAdapter = new GoodsDetailCourseAdapter(this);
        teacherAdapter = new GoodsDetailTeacherAdapter(this);
        course_sheet_recycler_view.setAdapter(courseAdapter);
        teacher_introduce_recycler_view.setAdapter(teacherAdapter);
        // Done here, before any data arrives, so the client, the image script and the JavaScript
        // setting apply to the first loadDataWithBaseURL.
        initWebView();
    }


    /**
     * Rebuilds the whole screen from goodsInfoData. It runs after every successful load, so it
     * replaces the views and adapters it creates instead of adding to them.
     */
    private void refreshView() {
        imagePathList = new ArrayList<>();
        // A null imgUrls leaves an empty list, which later gives a single default page.
        if (goodsInfoData.imgUrls != null ) {
            imagePathList  = goodsInfoData.imgUrls;
        }
        imageViewList = new ArrayList<>();
        indicatorList = new ArrayList<>();
        // drop the dots of an earlier load before adding new ones
        ll_indicator.removeAllViews();
        // Dots are only made for two or more images, one dot per image.
        if (imagePathList.size()<2){
            ll_indicator.setVisibility(View.GONE);
        }
        int size = imagePathList.size();
        if (size > 1){
            for (int i = 0; i < size; i++) {
                ImageView mPoint = new ImageView(this);
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // These sizes and margins are raw pixels, not dp.
                mParams.leftMargin = 10;// 设置点点点view的左边距
                mParams.rightMargin = 10;// 设置点点点view的右边距
                mParams.height = 10;
                mParams.width = 10;
                // The first dot starts pressed to match setCurrentItem(0) below.
                if (i == 0) {
                    mPoint.setBackgroundResource(R.drawable.point_pressed);
                } else {
                    mPoint.setBackgroundResource(R.drawable.point_unpressed);
                }
                ll_indicator.addView(mPoint, mParams);
                indicatorList.add(mPoint);
            }
        }
        for (int i = 0; i < imagePathList.size(); i++) {
            ImageView img = (ImageView) inflater.inflate(R.layout.goods_image, null);
            imageViewList.add(img);
            Glide.with(this).load(imagePathList.get(i)).d(R.drawable.course_default).into(img);
        }
        // With no images the pager still gets one page showing course_default, so the adapter is
        // never empty.
        if (size == 0){
            ImageView firstView = (ImageView) inflater.inflate(R.layout.goods_image, null);
            imageViewList.add(firstView);
            firstView.setImageResource(R.drawable.course_default);
         }
        // A new adapter on each load drops the pages of the earlier load.
        ImagePaperAdapter adapter = new ImagePaperAdapter(imageViewList);
        vp.setAdapter(adapter);
        //从第一项开始显示
        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(new LiveInfoActivity.PageChangeListener());
        tv_course_name.setText(goodsInfoData.goodsName);
        tv_course_topic.setText(goodsInfoData.saleTopic);
        tv_course_time.setText(TimeUtils.formatDate(goodsInfoData.saleStartDate) + "--" + TimeUtils.formatDate(goodsInfoData.saleStopDate));
        // The lesson count is followed by 课时, e.g. 24 gives "24课时".
        tv_course_count.setText(goodsInfoData .allClassNum +"课时");
        // The first module's subject is shown. The text is left unchanged when modules is null or
        // empty.
        if (goodsInfoData.modules != null && goodsInfoData.modules.size() != 0) {
            tv_subject_name.setText(goodsInfoData.modules.get(0).subjectShortName);
        }
        tv_sold_count.setText(String.format(getResources().getString(R.string.sold_count2), goodsInfoData.virtualSoldNum));
        // e.g. studentsLimit 50 gives "限额50名". Further down, a limit of 0 hides this view.
        tv_course_people_count.setText("限额"+ goodsInfoData.studentsLimit +"名");
        // amountReal is the struck-through price. amount, below, fills both the current price and
        // the total price.
        String origin_price = StringUtils.formatPrice(goodsInfoData.amountReal);
        tv_origin_price.setText(origin_price);
        tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        String current_price = StringUtils.formatPrice(goodsInfoData.amount);
        // The split is at a literal dot, escaped for the regex, e.g. "99.00" gives "99" and "00".
        // Index 1 needs formatPrice to return a string that contains a dot.
        String[] current_price_split = current_price.split("\\.");
        tv_current_price_integer.setText(current_price_split[0]);
        tv_current_price_decimal.setText(current_price_split[1]);
        tv_current_price_dot.setVisibility(View.VISIBLE);

        tv_total_price_integer.setText(current_price_split[0]);
        tv_total_price_decimal.setText(current_price_split[1]);
        tv_total_price_dot.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the view's space, so the layout does not shift when there is no limit.
        if (goodsInfoData.studentsLimit == 0 ) {
            tv_course_people_count.setVisibility(View.INVISIBLE);
        } else {
            tv_course_people_count.setVisibility(View.VISIBLE);
        }
         // The else branch re-enables the button because a reload, for example after login, can
         // bring a different purchased value.
         if (goodsInfoData.purchased) {
            tv_purchase.setClickable(false);
            tv_purchase.setEnabled(false);
            tv_purchase.setText("已购买");
            tv_purchase.setBackgroundColor(getResources().getColor(R.color.divide_gray));
        } else {
            tv_purchase.setEnabled(true);
            tv_purchase.setClickable(true);
            tv_purchase.setBackgroundColor(getResources().getColor(R.color.black));
        }
        tv_total_price_integer.setText(current_price_split[0]);
        tv_total_price_decimal.setText(current_price_split[1]);
        tv_total_price_dot.setVisibility(View.VISIBLE);
        // Total lessons is the sum of the liveList sizes across all modules, e.g. modules with 3
        // and 5 lives give 8. Every liveList has to be non-null. A null modules list gives 0.
        int totalSize = 0;
        if (goodsInfoData.modules != null) {
            for (int i = 0; i < goodsInfoData.modules.size(); i++) {
                totalSize  = totalSize + goodsInfoData.modules.get(i).liveList.size();
            }
        }
        tv_course_total.setText(String.format(getString(R.string.source_total), totalSize));
        courseAdapter.setModules(goodsInfoData.modules);
        teacherAdapter.setTeachers(goodsInfoData.teachers);
        web_view.setVisibility(View.VISIBLE);
        // The description is an HTML fragment rendered against about:blank. Its images are resized
        // once onPageFinished runs.
        web_view.loadDataWithBaseURL("about:blank",goodsInfoData.description, "text/html", "UTF-8", null);
    }

    private void initWebView() {
        // Returning true after loadUrl keeps links from the description inside this WebView.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (web_view != null) {
                    web_view.loadUrl("javascript:(function(){var script = document.createElement('script');script.type = 'text/javascript';script.text = \"function ResizeImages() { var myimg;for(i=0;i <document.images.length;i++){myimg = document.images[i];myimg.setAttribute('style','max-width:100%;height:auto');}}\";document.getElementsByTagName('head')[0].appendChild(script);})()");
                    web_view.loadUrl("javascript:ResizeImages()");
                }
                super.onPageFinished(view, url);
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });

        WebSettings webSettings = web_view.getSettings();
        webSettings.setLoadWithOverviewMode(true);//自适应手机屏幕
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF -8");
    }

    /**
     * Purchase: a logged-in user goes to ReviewOrderActivity when hasTextBook is 1, otherwise to
     * PurchaseActivity. Both get goodsInfoData as "GOODS_DATA_BEAN". Anyone else goes to login
     * with request code 111. Each tab shows exactly one of the three panes and highlights its own
     * label.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_purchase:
                AnalyzeUtils.trackEvent("图书详情页", "点击立即购买", "点击立即购买");
                if (SpUtil.getInstance(this).isLogin()) {
                    Intent intentPurchase;
                    if (goodsInfoData.hasTextBook == 1) {
                        intentPurchase = new Intent(this, ReviewOrderActivity.class);
                    } else {
                        intentPurchase = new Intent(this, PurchaseActivity.class);
                    }
                    intentPurchase.putExtra("GOODS_DATA_BEAN", goodsInfoData);
                    startActivity(intentPurchase);
                } else {
                    Intent intentLogin = new Intent(this, LoginActivity.class);
                    intentLogin.putExtra("VIDEO_TO_LOGIN", true);
                    startActivityForResult(intentLogin, 111);
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_course_introduce:
                switchIndicator(1);
                web_view.setVisibility(View.VISIBLE);
                ll_course_recycler_view.setVisibility(View.GONE);
                ll_teacher_introduce_view.setVisibility(View.GONE);
                break;
            case R.id.rl_course_sheet:
                switchIndicator(2);
                web_view.setVisibility(View.GONE);
                ll_course_recycler_view.setVisibility(View.VISIBLE);
                ll_teacher_introduce_view.setVisibility(View.GONE);
                break;
            case R.id.rl_teacher_introduce:
                switchIndicator(3);
                web_view.setVisibility(View.GONE);
                ll_course_recycler_view.setVisibility(View.GONE);
                ll_teacher_introduce_view.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            getGoodsDetail();
        }
    }

    /**
     * Keeps the dots in step with the selected page and, when the pager is idle, jumps between the
     * first and last page.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        boolean isSettling = false;

        //onPageScrollStateChanged 参数state取值：
        //1！滑动中  2：滑动结束  0：什么都没做，就是停着
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 1:
                    // A new drag clears the flag, and a settle after release sets it. Only an idle
                    // state reached with the flag clear triggers the jump below.
                    isSettling = false;
                    break;
                case 2:
                    isSettling = true;
                    break;
                case 0:
                    // 当页面切换完毕，判断当前位置是在首页还是尾页，如果是则切换到对应尾页或者首页，达到循环的目的。
                    if (vp.getCurrentItem() == vp.getAdapter().getCount() - 1 && !isSettling) {
                        vp.setCurrentItem(0);
                    } else if (vp.getCurrentItem() == 0 && !isSettling) {
                        vp.setCurrentItem(vp.getAdapter().getCount() - 1);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        //初始 position ：0
        @Override
        public void onPageSelected(int position) {
            // Pages and dots map one to one by position. indicatorList is empty when there are
            // fewer than two images, so no dot changes then.
            for (int i = 0; i < indicatorList.size(); i++) {
                if (i == position) {
                    indicatorList.get(position).setBackgroundResource(R.drawable.point_pressed);
                } else {
                    indicatorList.get(i).setBackgroundResource(R.drawable.point_unpressed);
                }
            }
        }
    }

    /**
     * 1, 2 and 3 select the description, sheet and teacher tab. The chosen tab gets a visible
     * underline and black text. The others get an INVISIBLE line, which keeps its space, and
     * c999999 text. Any other value changes nothing.
     */
    private void switchIndicator(int position) {
        switch (position) {
            case 1:
                v_line_introduce.setVisibility(View.VISIBLE);
                v_line_sheet.setVisibility(View.INVISIBLE);
                v_line_teacher.setVisibility(View.INVISIBLE);
                tv_tab_course_name.setTextColor(getResources().getColor(R.color.black));
                tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.c999999));
                tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.c999999));
                break;
            case 2:
                v_line_introduce.setVisibility(View.INVISIBLE);
                v_line_sheet.setVisibility(View.VISIBLE);
                v_line_teacher.setVisibility(View.INVISIBLE);
                tv_tab_course_name.setTextColor(getResources().getColor(R.color.c999999));
                tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.black));
                tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.c999999));
                break;
            case 3:
                v_line_introduce.setVisibility(View.INVISIBLE);
                v_line_sheet.setVisibility(View.INVISIBLE);
                v_line_teacher.setVisibility(View.VISIBLE);
                tv_tab_course_name.setTextColor(getResources().getColor(R.color.c999999));
                tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.c999999));
                tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }
    /**
     * Closes this screen when an "ORDER_FINISH" string event arrives. It is delivered on the main
     * thread, so calling finish here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        if (event.equals("ORDER_FINISH")) {
            finish();
        }
    }
    @Override
    public void onReloadClick() {
        getGoodsDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics library records the time spent on
        // this screen.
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
        EventBus.getDefault().c(this);
    }
}
