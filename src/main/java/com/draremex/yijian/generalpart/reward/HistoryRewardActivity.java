/*
 * Shows a screen listing past reward tasks and opens the detail of a tapped task in a web page.
 * The base activity builds the presenter through createLoader. Each onStart asks the presenter to
 * fetch the list, and the presenter answers through onRequestSuccess, onRequestError or showToast.
 * A success fills the adapter and shows the list, while an error hides the list and shows the
 * empty layout. Tapping an item hands that item's detailContent to WebViewActivity with a fixed
 * title.
 */
package com.draremex.yijian.generalpart.reward;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.adapter.HistoryRewardAdapter;
import com.draremex.yijian.generalpart.bean.TaskInfoResponse;
import com.draremex.yijian.generalpart.bean.TaskListResponse;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;

public class HistoryRewardActivity
        extends BaseMVPActivity<HistoryRewardPresenter, IHistoryRewardContract.View, IHistoryRewardContract.Model>
    implements IHistoryRewardContract.View{


    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @BindView(R.id.rv_history_reward)
    RecyclerView mRvHistoryReward;
    @BindView(R.id.ll_history_reward_empty)
    LinearLayout mLlHistoryRewardEmpty;
    private HistoryRewardAdapter mRewardAdapter;

    /**
     * Plain launcher with no extras, so getArguments has nothing to read.
     */
    public static void startAction(Context context){
        Intent intent = new Intent(context,HistoryRewardActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_reward;
    }

    @Override
    public void getArguments(Intent intent) {

    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        if(mTvTitlebarTitle!=null){
            mTvTitlebarTitle.setText(getResources().getString(R.string.history_reword_title));
        }
    }

    @Override
    public void initData() {
        // mRewardAdapter is created here and is used by initListener and onRequestSuccess, so
        // initData must run before either of them.
        mRewardAdapter = new HistoryRewardAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRvHistoryReward.setLayoutManager(manager);
        // setHasFixedSize(false) lets the list re-measure itself as the number of rows changes.
        mRvHistoryReward.setHasFixedSize(false);
        mRvHistoryReward.setItemAnimator(new DefaultItemAnimator());
        mRvHistoryReward.setAdapter(mRewardAdapter);
    }

    @Override
    public void initListener() {
        // Depends on initData having built the adapter; a null adapter here would throw.
        mRewardAdapter.setOnItemClickListener(new HistoryRewardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, TaskInfoResponse data) {
                // The page shown is whatever detailContent the tapped item carries.
                WebViewActivity.startAction(HistoryRewardActivity.this
                        ,data.detailContent
                        ,getResources().getString(R.string.history_reword_detail));
            }
        });
    }

    @Override
    protected void onStart() {
        // Fetching in onStart reloads the list each time the screen returns to the foreground, not
        // just once.
        super.onStart();
        if(mPresenter!=null){
            mPresenter.getTaskListByCategoryId();
        }
    }

    @Override
    public void onRequestSuccess(TaskListResponse response) {
        // The presenter calls this only when data is non-null and non-empty, so the empty layout
        // is never swapped for a list with zero rows.
        mRewardAdapter.setData(response.data);
        if(mRvHistoryReward!=null){
            mRvHistoryReward.setVisibility(View.VISIBLE);
        }
        if(mLlHistoryRewardEmpty!=null){
            mLlHistoryRewardEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestError(String failResult) {
        // Hides the list even if an earlier load had filled it, so a failed reload shows only the
        // empty layout.
        if(mRvHistoryReward!=null){
            mRvHistoryReward.setVisibility(View.GONE);
        }
        if(mLlHistoryRewardEmpty!=null){
            mLlHistoryRewardEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this,message);
    }

    @Override
    public Loader<HistoryRewardPresenter> createLoader() {

        // The loader calls this factory to build the presenter, and each presenter gets a fresh
        // HistoryRewardModel.
        return new PresenterLoader<>(this, new PresenterFactory<HistoryRewardPresenter>() {
            @Override
            public HistoryRewardPresenter create() {
                return new HistoryRewardPresenter(new HistoryRewardModel());
            }
        });
    }

    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked() {
        finish();
    }
}
