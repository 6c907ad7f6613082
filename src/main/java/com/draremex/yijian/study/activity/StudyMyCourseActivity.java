/*
 * Shows the user's own course list and falls back to a one-item recommendation list fetched from
 * the general goods listing. initData chooses the path from the stored login state: logged-in
 * users go through coursePresent to refreshMyCourseData or refreshMyCourseFail, and others go
 * straight to getGoodsListFromNet. A failed course load chains into that same recommendation
 * fetch, whose result arrives in refreshGoodsList or refreshGoodsListFaild. Each callback only
 * flips visibility on the shared status view, the empty filler and the recommendation block. Both
 * presenters are created in beforeSetContentView and released in onDestroy.
 */
package com.draremex.yijian.study.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.study.adapter.StudyGoodsListAdapter;
import com.draremex.yijian.study.adapter.StudyMyCourseAdapter;
import com.draremex.yijian.study.contract.MyCourseView;
import com.draremex.yijian.study.contract.StudyContract;
import com.draremex.yijian.study.goods.activity.GoodsInfoActivity;
import com.draremex.yijian.study.goods.activity.LiveInfoActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.presenter.MyCoursePresent;
import com.draremex.yijian.study.presenter.StudyPresenter;
import com.draremex.yijian.study.repository.StudyRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.FullyLinearLayoutManager;

import java.util.ArrayList;

/**
 * 我的课程列表
 */

public class StudyMyCourseActivity extends BaseNotifyColorActivity implements MyCourseView, StudyContract.GoodsListView {
    @BindView(R.id.id_my_goods_list)
    RecyclerView my_goods_list_view;
    @BindView(R.id.id_recommend_iv)
    ImageView recommend_iv;
    /**
     * Shared status overlay, shown by netError; its reload button reruns initData.
     */
    @BindView(R.id.default_common_view)
    DefaultCommonView every_status_view;
    @BindView(R.id.rl_network_error)
    RelativeLayout no_net_error_layout;
    @BindView(R.id.ll_recommend_course)
    LinearLayout recommend_layout;
    @BindView(R.id.id_recommend_listview)
    ListView recommend_listView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_left_button)
    ImageView iv_back;
    /**
     * Empty-state filler; shown only when the recommendation load fails and hidden by either
     * successful callback.
     */
    @BindView(R.id.rl_null_fill)
    RelativeLayout rl_null_fill;

    private StudyMyCourseAdapter adapter;
    /**
     * Handed to StudyMyCourseAdapter at construction; later course results reach the adapter
     * through adapter.setData, not by adding to this list here.
     */
    private ArrayList<LiveGoods.DataEntity> goodsList = new ArrayList<>();
    private StudyGoodsListAdapter studyGoodsListAdapter;
    private StudyPresenter presenter;
    private int page = 1;
    private MyCoursePresent coursePresent;

    @Override
    protected void beforeSetContentView() {
        // Serves the recommendation list through StudyContract.GoodsListView callbacks, backed by
        // the shared StudyRepository instance.
        presenter = new StudyPresenter(this, StudyRepository.getInstance(this));
        // Serves the user's own course list through MyCourseView callbacks.
        coursePresent = new MyCoursePresent(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_my_course;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {
        initTitle(getString(R.string.my_class));
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        my_goods_list_view.setLayoutManager(fullyLinearLayoutManager);
        // The item set changes after each load, so the list is not declared fixed-size.
        my_goods_list_view.setHasFixedSize(false);
        my_goods_list_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new StudyMyCourseAdapter(this, goodsList);
        my_goods_list_view.setAdapter(adapter);
        // Opens StudyMyModuleActivity with the tapped entity under "goods", which that screen
        // reads back with getSerializableExtra, so the key must match on both sides.
        adapter.setOnItemClickListener(new StudyMyCourseAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, LiveGoods.DataEntity dataEntity) {
                Intent intent = new Intent(StudyMyCourseActivity.this, StudyMyModuleActivity.class);
                intent.putExtra("goods", dataEntity);
                startActivity(intent);
            }
        });

        studyGoodsListAdapter = new StudyGoodsListAdapter(this);
        recommend_listView.setAdapter(studyGoodsListAdapter);
        recommend_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current data; after refreshGoodsList that data
                // holds a single item.
                Goods4SaleVo goodsmodel = studyGoodsListAdapter.getDatas().get(position);
                Intent intent;
                // goodsKind 5 opens GoodsInfoActivity and every other kind opens LiveInfoActivity;
                // both receive the same three extras, with goods_id widened to long.
                if (goodsmodel.goodsKind == 5) {
                    intent = new Intent(StudyMyCourseActivity.this, GoodsInfoActivity.class);
                    intent.putExtra("goods_id", (long) (goodsmodel.goodsId));
                    intent.putExtra("goods_id_list", goodsmodel.goodsIdList);
                    intent.putExtra("goods_name_list", goodsmodel.goodsNameList);
                } else {
                    intent = new Intent(StudyMyCourseActivity.this, LiveInfoActivity.class);
                    intent.putExtra("goods_id", (long) (goodsmodel.goodsId));
                    intent.putExtra("goods_id_list", goodsmodel.goodsIdList);
                    intent.putExtra("goods_name_list", goodsmodel.goodsNameList);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {
        // Reload reruns all of initData, so the login state is read again and the matching path is
        // retried.
        every_status_view.setReloadClickListener(new DefaultCommonView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // The category id from shared preferences scopes the course request.
        if (spUtil.isLogin()) {
            coursePresent.getMyCourse(spUtil.getCategoryId(), this);
        } else {
            getGoodsListFromNet();
        }
    }

    private void getGoodsListFromNet() {
        // A stored direction id of -1 sends null as the direction filter; any other value, for
        // example 7, is sent as the string "7".
        if (spUtil.getDirectionId() == -1) {
            presenter.getGoodsList(this, spUtil.getCategoryId(), spUtil.getCategoryChildId(),
                    null, null, null);
        } else {
            presenter.getGoodsList(this, spUtil.getCategoryId(), spUtil.getCategoryChildId(),
                    null, spUtil.getDirectionId() + "", null);
        }
    }

    @Override
    protected void initView() {

    }


    @Override
    public void refreshGoodsList(ArrayList<Goods4SaleVo> goods4SaleVos) {
        // Only the first result is kept. An empty response leaves the adapter's previous data in
        // place but still shows the recommendation block.
        if (goods4SaleVos.size() > 0) {
            ArrayList<Goods4SaleVo> goodsModels = new ArrayList<Goods4SaleVo>();
            goodsModels.add(goods4SaleVos.get(0));
            studyGoodsListAdapter.setDatas(goodsModels);
        }
        recommend_layout.setVisibility(View.VISIBLE);
        every_status_view.setVisibility(View.GONE);
        rl_null_fill.setVisibility(View.GONE);
    }

    @Override
    public void refreshGoodsListFaild() {
        // The filler replaces the recommendation block, and its image is hidden as well.
        rl_null_fill.setVisibility(View.VISIBLE);
        recommend_iv.setVisibility(View.GONE);
        recommend_layout.setVisibility(View.GONE);
    }


    @Override
    public void refreshMyCourseData(ArrayList<LiveGoods.DataEntity> data) {
        // Hides the status view and filler but leaves recommend_layout as it was.
        adapter.setData(data);
        every_status_view.setVisibility(View.GONE);
        rl_null_fill.setVisibility(View.GONE);
    }

    @Override
    public void refreshMyCourseFail() {
        // Falls back to recommendations: the block is made visible first, then the goods request
        // is sent.
        recommend_layout.setVisibility(View.VISIBLE);
        every_status_view.setVisibility(View.GONE);
        getGoodsListFromNet();
    }

    @Override
    public void netError() {
        // Shows the overlay with its network-error layout; a later successful callback hides
        // every_status_view again.
        every_status_view.setVisibility(View.VISIBLE);
        no_net_error_layout.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        // Presenters are released after the base teardown so no callback is kept after the
        // activity is gone.
        super.onDestroy();
        presenter.onDestroy();
        coursePresent.onDestroy();
    }
}
