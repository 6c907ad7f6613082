/*
 * Lists the integral course modules for the stored category filters and lets the user unlock a
 * module with 10 points. Loading takes two steps. The goods result arrives in refreshData, which
 * keeps the modules and asks which ones were already exchanged. refreshVideoIdData marks those as
 * bought before showing the list, and refreshVideoIdDataFaild shows the list without marking.
 * Tapping a bought item opens VideoActivity; tapping any other item opens an exchange dialog that
 * depends on the point count stored in SpUtil, which a second presenter refreshes from the server
 * on every resume.
 */
package com.draremex.yijian.study.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.integral.contract.IntegralStasticsContract;
import com.draremex.yijian.integral.presenter.IntegralStasticsPresenter;
import com.draremex.yijian.integral.repository.IntegralStasticsRepository;
import com.draremex.yijian.study.adapter.StudyIntegralVideoAdapter;
import com.draremex.yijian.study.contract.MasterTeacherContract;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.presenter.MasterTeacherPresenter;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.IntegralUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.video.presenter.VideoPresenter;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.ExchangeIntegralDialog;
import com.draremex.yijian.widget.FullyLinearLayoutManager;
import com.draremex.yijian.widget.IntegralRuleDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 积分课视频界面
 */
public class StudyIntegralVideoActivity extends BaseNotifyColorActivity implements View.OnClickListener, IntegralStasticsContract.ExchangeIntegralView, MasterTeacherContract.MasterTeacherView {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.iv_left_button)
    ImageView backIv;

    @BindView(R.id.id_video_list)
    RecyclerView video_list;

    @BindView(R.id.default_common_view)
    DefaultCommonView every_status_view;

    @BindView(R.id.rl_network_error)
    RelativeLayout no_net_error_layout;

    @BindView(R.id.rl_null_fill)
    RelativeLayout no_data_layout;

    private StudyIntegralVideoAdapter studyIntegralVideoAdapter;
    private Context mContext;
    private SpUtil spUtil;

    private IntegralStasticsPresenter integralStasticsPresenter;
    /**
     * Mirrors the count kept in SpUtil. It is re-read from SpUtil on each tap of an unbought item,
     * so a count stored by returnIntegralData is picked up there.
     */
    private int integralNum = 0;//当前积分数

    private MasterTeacherPresenter presenter;

    /**
     * Holds the goods list between refreshData and the exchanged-id reply; it stays null until the
     * first successful load.
     */
    private ArrayList<GoodsModuleVo> modules;

    @Override
    protected void beforeSetContentView() {
        presenter = new MasterTeacherPresenter(this);
        // Both presenters take this activity as their view, so it implements both contracts and
        // receives callbacks from each.
        integralStasticsPresenter = new IntegralStasticsPresenter(this, this, IntegralStasticsRepository.getInstance(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_integral_video;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        backIv.setOnClickListener(this);

        every_status_view.setReloadClickListener(new DefaultCommonView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                getDataFromNet();
            }
        });

    }

    @Override
    protected void initData() {
        // This registration is paired with the unregister call in onDestroy; receiverEvent is the
        // subscriber method.
        EventBus.getDefault().register(this);

        mContext = this;
        FullyLinearLayoutManager mLinearLayoutManager = new FullyLinearLayoutManager(this);
        video_list.setLayoutManager(mLinearLayoutManager);
        video_list.setHasFixedSize(false);
        video_list.setItemAnimator(new DefaultItemAnimator());

        studyIntegralVideoAdapter = new StudyIntegralVideoAdapter(this);
        video_list.setAdapter(studyIntegralVideoAdapter);

        // The listener reads spUtil, but it runs only on a tap, and items exist only after
        // initView has assigned spUtil and started the load.
        studyIntegralVideoAdapter.setOnItemClickListener(new StudyIntegralVideoAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(final GoodsModuleVo md) {
                if (md.isBuy) {//已兑换则跳到视屏播放页面
                    Intent it = new Intent(mContext, VideoActivity.class);
                    // The extras mark the player launch as a free-course entry for this subject
                    // and module, with INTEGRAL_COURSE set to true.
                    it.putExtra("from", VideoPresenter.FROM_FREE_COURSE);
                    it.putExtra("subject_id", md.subjectId);
                    it.putExtra("module_id", md.moduleId);
                    it.putExtra("INTEGRAL_COURSE", true);//是否为积分课进去的
                    startActivity(it);
                } else {
                    // 使用10积分兑换此课程
                    final ExchangeIntegralDialog dialog = new ExchangeIntegralDialog(mContext);
                    // Points are read fresh from SpUtil on each tap; the first text shows the cost
                    // and the second the balance, e.g. "x10" and "x25".
                    integralNum = spUtil.getIntegralSize();
                    dialog.setFirstText("x10");
                    dialog.setNextText("x" + integralNum);

                    // With fewer than 10 points the dialog cannot exchange, and its cancel button
                    // becomes a link to the rules dialog.
                    if (integralNum < 10) {//够不够10个积分？
                        dialog.setRuleListener(new ExchangeIntegralDialog.RuleListener() {
                            @Override
                            public void onRule() {
                                IntegralRuleDialog dialog = new IntegralRuleDialog(StudyIntegralVideoActivity.this);// 弹框点击 积分获取规则
                                dialog.show();
                            }
                        });
                        dialog.setCancleText("积分获取规则");
                        dialog.noExchange();//无法兑换商品(积分不足10)
                        dialog.show();
                    } else {
                        dialog.setCancleText("取消");
                        dialog.canExchange();//可以兑换
                        dialog.setExchangeListener(new ExchangeIntegralDialog.ExchageTomatoListener() {
                            @Override
                            public void onExchage() {
                                // Success is applied locally first: the module is marked bought
                                // and the list redrawn. synIntegral then sends type 2, amount
                                // "10", the module id and the current time, and the stored balance
                                // drops by 10, e.g. 25 becomes 15.
                                md.isBuy = true;
                                studyIntegralVideoAdapter.notifyDataSetChanged();
                                IntegralUtil.synIntegral(spUtil.getUser().uid, IntegralUtil.getIntegralType(), 2, "10", md.moduleId, "", System.currentTimeMillis());
                                spUtil.setIntegralSize(integralNum - 10);
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        // spUtil is assigned here, just before getDataFromNet reads the filters from it.
        spUtil = SpUtil.getInstance(this);
        getDataFromNet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The reply arrives in returnIntegralData, which overwrites the stored count.
        integralStasticsPresenter.getIntegralDataForServer();//再次请求积分个数
    }

    /**
     * 从网络加载数据(不区分考季)
     */
    private void getDataFromNet() {
        // Uses the same filter rule as the free list: a -1 direction sends null, and any other id
        // is sent as text; the tag here selects integral goods.
        if (spUtil.getDirectionId() == -1) {
            presenter.getExtGoods(StudyIntegralVideoActivity.this, spUtil.getCategoryId(), spUtil.getCategoryChildId(), null, "@积分");
        } else {
            presenter.getExtGoods(StudyIntegralVideoActivity.this, spUtil.getCategoryId(), spUtil.getCategoryChildId(), spUtil.getDirectionId() + "", "@积分");
        }
    }

    @Override
    public void refreshData(ArrayList<GoodsModuleVo> modules) {
        this.modules = modules;
        // The list is not shown yet; it waits for the reply listing the exchanged ids for type 2.
        presenter.getShareOrBuy(this, IntegralUtil.getIntegralType(), 2);
    }

    @Override
    public void refreshVideoIdData(ArrayList<Integer> idDatas) {
        // An empty or null goods list leaves the views unchanged. For each module the inner loop
        // stops at the first matching id: with modules 3 and 7 and ids [7], only module 7 is
        // marked. Modules already marked stay marked.
        if (modules != null && modules.size() > 0) {
            //刷新item的购买情况
            for (int i = 0; i < modules.size(); i++) {//循环商品
                for (int j = 0; j < idDatas.size(); j++) {//循环已兑换idItems
                    if (modules.get(i).moduleId == idDatas.get(j)) {
                        modules.get(i).isBuy = true;
                        break;
                    }
                }
            }
            studyIntegralVideoAdapter.setData(modules);
            every_status_view.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshVideoIdDataFaild() {
        // The fallback shows the modules as last marked, so items bought on this screen keep their
        // state.
        if (modules != null && modules.size() > 0) {
            //兑换项数据获取失败，使用初始商品
            studyIntegralVideoAdapter.setData(modules);
            every_status_view.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(String event) {
        if (event.equals("SYN_INTEGRAL_SUCCESS")) {//同步成功
        } else if (event.equals("SYN_INTEGRAL_FAIL")) {//同步失败

        }
    }

    @Override
    public void refreshTitle(String title) {
        initTitle(title);
    }

    @Override
    public void refreshRightText(String title) {
        //不刷新
    }

    @Override
    public void dataError() {
        // The title falls back to the special_exam string, and the empty layout replaces the
        // status view.
        initTitle(getResources().getString(R.string.special_exam));
        no_data_layout.setVisibility(View.VISIBLE);
        every_status_view.setVisibility(View.GONE);
    }

    @Override
    public void netError() {
        // Both the status view and its network-error child are made visible, and the empty layout
        // is hidden so only one state shows.
        every_status_view.setVisibility(View.VISIBLE);
        no_net_error_layout.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
    }

    @Override
    public void show16VideoView() {
        //不刷新
    }

    @Override
    public void show17VideoView() {
        //不刷新
    }

    @Override
    public void refreshGoodsSize(int size) {
        //不刷新
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Only the back button uses this listener, and it closes the screen.
            case R.id.iv_left_button:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void returnIntegralData(int integralSize) {
        // The server count replaces both the field and the stored value, so the next exchange
        // check uses it.
        integralNum = integralSize;
        spUtil.setIntegralSize(integralNum);//更新当前积分
    }
}
