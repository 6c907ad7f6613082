/*
 * Shows the list of free video course modules for the category, child category and direction
 * stored in SpUtil. initView sets up the RecyclerView and asks MasterTeacherPresenter for goods.
 * The presenter answers through the MasterTeacherView callbacks, which fill the adapter or switch
 * between the empty layout and the network-error view. The top-right area opens a popup with two
 * season rows that ask the presenter for the matching module set. That area is shown only when
 * refreshGoodsSize reported more than one goods item before refreshRightText runs, and the status
 * view's reload button repeats the first request.
 */
package com.draremex.yijian.study.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.study.adapter.StudyFreeVideoRecyclerAdapter;
import com.draremex.yijian.study.contract.MasterTeacherContract;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.presenter.MasterTeacherPresenter;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.FullyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 名师点拨视频列表界面
 */
public class StudyFreeVideoActivity extends BaseNotifyColorActivity implements View.OnClickListener, MasterTeacherContract.MasterTeacherView {

    @BindView(R.id.iv_left_button)
    ImageView iv_left_button;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.rl_null_fill)
    RelativeLayout rl_null_fill;

    @BindView(R.id.rl_top_right_click_area)
    RelativeLayout rl_top_right_click_area;

    @BindView(R.id.tv_right_button)
    TextView tv_right_button;

    @BindView(R.id.default_common_view)
    DefaultCommonView every_status_view;

    @BindView(R.id.rl_network_error)
    RelativeLayout no_net_error_layout;

    private String[] seasons = new String[]{"2016考季", "2017考季"};
    private SpUtil spUtil;
    private PopupWindow popupWindow;
    private MasterTeacherPresenter presenter;
    public StudyFreeVideoRecyclerAdapter adapter;
    /**
     * Starts at -1 so the season switch stays hidden until the presenter reports a count.
     */
    private int goodsSize = -1;//返回商品列表size，大于1显示切换按钮，否则影藏之

    @Override
    protected void beforeSetContentView() {
        // The presenter receives this activity as its view; initView, onClick and onDestroy all
        // use this one instance.
        presenter = new MasterTeacherPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_free_video;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        rl_top_right_click_area.setOnClickListener(this);
        // Reload from the network-error view reruns the same request as the first load, using the
        // current stored filter values.
        every_status_view.setReloadClickListener(new DefaultCommonView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                getDataFromNet();
            }
        });
    }

    @Override
    protected void initData() {
        // spUtil must be assigned before getDataFromNet, which initView calls and which reads
        // every filter value from it.
        spUtil = SpUtil.getInstance(this);
    }

    @Override
    protected void initView() {
        Drawable drawable = getResources().getDrawable(R.drawable.title_pull_down_width_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top_right_click_area.getLayoutParams();
        // The width is given in dp and converted to pixels, so it scales with screen density.
        layoutParams.width = DensityUtils.dip2px(this, 100);


        // A vertical FullyLinearLayoutManager with setHasFixedSize(false) lets the list change
        // size when setData replaces the modules.
        FullyLinearLayoutManager mLinearLayoutManager = new FullyLinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLinearLayoutManager);
        recycler_view.setHasFixedSize(false);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new StudyFreeVideoRecyclerAdapter(this);
        recycler_view.setAdapter(adapter);
        // The first load starts only after the adapter is attached, so refreshData always has an
        // adapter to fill.
        getDataFromNet();
    }

    /**
     * 从网络加载数据
     */
    private void getDataFromNet() {
        // A direction id of -1 means none is stored, so null is sent; otherwise the id is sent as
        // text, e.g. 5 becomes "5". Both branches send the same goods tag.
        if (spUtil.getDirectionId() == -1) {
            presenter.getExtGoods(StudyFreeVideoActivity.this, spUtil.getCategoryId(), spUtil.getCategoryChildId(), null, "@免费");
        } else {
            presenter.getExtGoods(StudyFreeVideoActivity.this, spUtil.getCategoryId(), spUtil.getCategoryChildId(), spUtil.getDirectionId() + "", "@免费");
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Three ids share this listener: the title area opens the popup, and the two popup rows
        // ask the presenter for the newer or the older module set.
        switch (view.getId()) {
            case R.id.rl_top_right_click_area:
                showPopWindow(view);
                break;
            case R.id.tv_new:
                presenter.get17Modules();
                break;
            case R.id.tv_old:
                presenter.get16Modules();
                break;
        }
    }

    @Override
    public void refreshData(ArrayList<GoodsModuleVo> listDatas) {
        // Success replaces the adapter data and hides both the empty layout and the status view,
        // undoing any earlier dataError or netError.
        adapter.setData(listDatas);
        rl_null_fill.setVisibility(View.GONE);
        every_status_view.setVisibility(View.GONE);
    }

    @Override
    public void refreshVideoIdData(ArrayList<Integer> idDatas) {

    }

    @Override
    public void refreshVideoIdDataFaild() {

    }

    @Override
    public void show16VideoView() {
        // tv_old and tv_new are assigned only in createPopWindow, so these selection updates rely
        // on the popup existing, as showPopWindow ensures before it calls showWhichYear.
        tv_old.setSelected(true);
        tv_new.setSelected(false);
    }

    @Override
    public void show17VideoView() {
        tv_old.setSelected(false);
        tv_new.setSelected(true);
    }

    @Override
    public void refreshTitle(String title) {
        initTitle(title);
    }

    @Override
    public void refreshRightText(String title) {
        // Relies on refreshGoodsSize having run first: with goodsSize 2 the label is set and the
        // area shown; with 1 or the initial -1 the area is hidden and the label left untouched.
        if (goodsSize > 1) {
            initRightText(title);
            rl_top_right_click_area.setVisibility(View.VISIBLE);
        } else {
            rl_top_right_click_area.setVisibility(View.GONE);
        }
    }

    @Override
    public void dataError() {
        // No title came from the presenter, so it falls back to the master_teach string, and the
        // empty layout replaces the status view.
        initTitle(getResources().getString(R.string.master_teach));
        rl_null_fill.setVisibility(View.VISIBLE);
        every_status_view.setVisibility(View.GONE);
    }

    @Override
    public void netError() {
        // Both the status view and its network-error child are made visible, and the empty layout
        // is hidden so only one state shows.
        every_status_view.setVisibility(View.VISIBLE);
        no_net_error_layout.setVisibility(View.VISIBLE);
        rl_null_fill.setVisibility(View.GONE);
    }

    @Override
    public void refreshGoodsSize(int size) {
        this.goodsSize = size;
    }

    private void showPopWindow(View view) {
        // The popup is built on the first click and reused on every later one.
        if (popupWindow == null) {
            createPopWindow();
        }
        // showWhichYear runs before the popup appears, so the presenter can mark the current
        // season through show16VideoView or show17VideoView.
        presenter.showWhichYear();
        Drawable drawable = getResources().getDrawable(R.drawable.title_pull_up_width_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Shifts the drop-down 5dp left of the anchor. popupWindow is non-null here, so the
        // instanceof test is true and the analytics agent's showAsDropDown displays it.
        int xOffset = -DensityUtils.dip2px(this, 5);
        if (!(popupWindow instanceof PopupWindow)) {
            popupWindow.showAsDropDown(view, xOffset, 0);
        } else {
            VdsAgent.showAsDropDown(popupWindow, view, xOffset, 0);
        }
    }

    TextView tv_old;
    TextView tv_new;

    private void createPopWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View pop_view = inflater.inflate(R.layout.pop_window_study_free_video_chose_season, null);
        tv_old = (TextView) pop_view.findViewById(R.id.tv_old);
        tv_new = (TextView) pop_view.findViewById(R.id.tv_new);
        tv_old.setOnClickListener(this);
        tv_new.setOnClickListener(this);
        // The popup is 90dp by 104dp, converted to pixels; the background drawable is set together
        // with outside-touchable so that a touch outside dismisses it.
        popupWindow = new PopupWindow(pop_view, DensityUtils.dip2px(this, 90), DensityUtils.dip2px(this, 104));
        popupWindow.setFocusable(true);
        //设置点击外部消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.drawable.title_pull_down_width_white);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
        });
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
        // The presenter is released together with the activity.
        presenter.onDestroy();
    }
}
