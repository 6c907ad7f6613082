package com.draremex.yijian.generalpart.connectus;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GetAdvListResponse;
import com.draremex.yijian.study.goods.bean.OrderNew;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;

/**
 * Contact screen: online consulting (the chat page of the category), the students' service row
 * for a user with orders, the research of the category with its red point while not yet opened,
 * and opinions and suggestions with a red point while replies are unread.
 */
public class ConnectUsActivity extends BaseMVPActivity<ConnectUsPresenter, IConnectUsContract.View, IConnectUsContract.Model>
        implements IConnectUsContract.View, View.OnClickListener {

    private TextView mTvTitlebarTitle;
    private RelativeLayout mRlOnlineConsult;
    private RelativeLayout mRlStudentService;
    private TextView mTvStudentServiceGoods;
    private RelativeLayout mRlResearch;
    private ImageView mIvResearchRedPoint;
    private RelativeLayout mRlSuggestion;
    private ImageView mIvSuggestionRedPoint;

    /** The research opened by its row: the first research ad of the last answer. */
    private Advo mResearch;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ConnectUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_us;
    }

    @Override
    public void getArguments(Intent intent) {

    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        mTvTitlebarTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        mRlOnlineConsult = (RelativeLayout) findViewById(R.id.rl_connect_us_online_consult);
        mRlStudentService = (RelativeLayout) findViewById(R.id.rl_connect_us_student_service);
        mTvStudentServiceGoods = (TextView) findViewById(R.id.tv_connect_us_student_service_goods);
        mRlResearch = (RelativeLayout) findViewById(R.id.rl_connect_us_research);
        mIvResearchRedPoint = (ImageView) findViewById(R.id.iv_connect_us_research_red_point);
        mRlSuggestion = (RelativeLayout) findViewById(R.id.rl_connect_us_suggestion);
        mIvSuggestionRedPoint = (ImageView) findViewById(R.id.iv_connect_us_suggestion_red_point);
        mTvTitlebarTitle.setText(getResources().getString(R.string.connect_us_title));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_titlebar_back).setOnClickListener(this);
        mRlOnlineConsult.setOnClickListener(this);
        mRlStudentService.setOnClickListener(this);
        mRlResearch.setOnClickListener(this);
        mRlSuggestion.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            // the students' row only for a logged-in user with orders
            if (SpUtil.getInstance(this).isLogin()) {
                mPresenter.getUserOrder();
            }
            mPresenter.getUserResearch();
            mPresenter.getOptionsAndSuggestions();
        }
    }

    @Override
    public Loader<ConnectUsPresenter> createLoader() {
        return new PresenterLoader<>(this, new PresenterFactory<ConnectUsPresenter>() {
            @Override
            public ConnectUsPresenter create() {
                return new ConnectUsPresenter(new ConnectUsModel());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.rl_connect_us_online_consult:
            case R.id.rl_connect_us_student_service:
                if (mPresenter != null) {
                    WebViewActivity.startAction(this, mPresenter.getXiaoNengUrlCategoryId(),
                            getResources().getString(R.string.connect_us_online_consult));
                }
                break;
            case R.id.rl_connect_us_research:
                if (mPresenter != null && mResearch != null) {
                    mPresenter.clickToDoResearch(mResearch.adId);
                    hideResearchRedPoint();
                    WebViewActivity.startAction(this, mResearch.contentUrl, mResearch.adName);
                }
                break;
            case R.id.rl_connect_us_suggestion:
                FeedbackAPI.openFeedbackActivity(this);
                break;
        }
    }

    @Override
    public void onRequestSuccess(OrderNew orderNew) {
        mRlStudentService.setVisibility(View.VISIBLE);
        if (orderNew.data.get(0).orderGoodsInfo != null && !orderNew.data.get(0).orderGoodsInfo.isEmpty()
                && orderNew.data.get(0).orderGoodsInfo.get(0).orderGoods != null) {
            mTvStudentServiceGoods.setText(orderNew.data.get(0).orderGoodsInfo.get(0).orderGoods.goodsName);
        }
    }

    @Override
    public void onRequestError(String errMsg) {
        mRlStudentService.setVisibility(View.GONE);
    }

    @Override
    public void onGetUserResearchSuccess(GetAdvListResponse getAdvListResponse) {
        mResearch = getAdvListResponse.data.get(0);
        mRlResearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetUserResearchError(String msg) {
        mResearch = null;
        mRlResearch.setVisibility(View.GONE);
    }

    @Override
    public void showResearchRedPoint() {
        mIvResearchRedPoint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideResearchRedPoint() {
        mIvResearchRedPoint.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void onOptionsSizeBiggerThanZero() {
        mIvSuggestionRedPoint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOptionsSizeEqualsZero() {
        mIvSuggestionRedPoint.setVisibility(View.GONE);
    }
}
