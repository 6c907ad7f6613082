/*
 * Lets the user pick an exam category from a fixed list shown in a RecyclerView. A click stores
 * the category id and asks the presenter whether the category has directions. If it does, the
 * screen opens SelectDirectionActivity and finishes; otherwise the presenter fetches the
 * category's subjects and saves them, and onRequestSuccess posts "changed_category" on EventBus
 * and finishes. The enter type read from the intent decides whether success also reopens
 * HomeActivity and whether back goes through CommonUtils.exit.
 */
package com.draremex.yijian.select.selectcategory;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.select.adapter.SelectCategoryRecyclerViewAdapter;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;
import com.draremex.yijian.select.selectdirection.SelectDirectionActivity;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择分类领域
 */
public class SelectCategoryActivity extends BaseMVPActivity<SelectCategoryPresenter, ISelectCategoryContract.View, ISelectCategoryContract.Model> implements ISelectCategoryContract.View {

    @BindView(R.id.rv_select_category)
    RecyclerView mRvSelectCategory;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    private SelectCategoryRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Starts empty and is replaced in each onStart by the presenter's list.
     */
    private ArrayList<GetDirectionsResponse.DataBean> mCategoryBeanList = new ArrayList<>();
    /**
     * Set on item click and read back by the presenter through getCategoryId.
     */
    private int mCategoryId;
    /**
     * 0 when opened from HomeActivity, per the note on startAction; 1 if the extra is missing.
     */
    private int mEnterType;

    public static void startAction(Context context, int enterType) {//enterType=0——HomeActivity
        Intent intent = new Intent(context, SelectCategoryActivity.class);
        intent.putExtra("ENTER_SELECT_DIRECTION_TYPE", enterType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_category;
    }

    @Override
    public void getArguments(Intent intent) {
        // Defaults to 1, so a launch without the extra acts like a non-home entry: no HomeActivity
        // restart and a plain back press.
        mEnterType = intent.getIntExtra("ENTER_SELECT_DIRECTION_TYPE", 1);
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        if (mTvTitlebarTitle != null) mTvTitlebarTitle.setText(getResources().getString(R.string.select_category_title));
    }

    @Override
    public void initData() {
        mRecyclerViewAdapter = new SelectCategoryRecyclerViewAdapter(SelectCategoryActivity.this);
        mRvSelectCategory.setHasFixedSize(false);
        mRvSelectCategory.setItemAnimator(new DefaultItemAnimator());
        mRvSelectCategory.setAdapter(mRecyclerViewAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When mPresenter is null the previous list is kept; on the first start that is the empty
        // list, which falls to the grid branch below.
        if (mPresenter != null) mCategoryBeanList = mPresenter.initCategoryList();

        if (mCategoryBeanList != null) {
            // Two items stack in one column; any other count uses a two-column grid.
            switch (mCategoryBeanList.size()) {
                case 2:
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SelectCategoryActivity.this, LinearLayoutManager.VERTICAL, false);
                    mRvSelectCategory.setLayoutManager(linearLayoutManager);
                    break;
                case 3:
                default:
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectCategoryActivity.this, 2, GridLayoutManager.VERTICAL, false);
                    if (mCategoryBeanList.size() == 3) {
                        // With three items, positions 0 and 1 take one span each and position 2
                        // takes both spans, so the third item fills a full row under the first
                        // two.
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                //第3个item 占2个单位格子
                                return position > 1 ? 2 : 1;
                            }
                        });
                    }
                    mRvSelectCategory.setLayoutManager(gridLayoutManager);
                    break;
            }
            mRecyclerViewAdapter.setData(mCategoryBeanList);
        }
    }

    @Override
    public void initListener() {
        mRecyclerViewAdapter.setOnItemClickListener(new SelectCategoryRecyclerViewAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, GetDirectionsResponse.DataBean dataBean) {
                if (mPresenter != null) {
                    // The presenter reads this back through getCategoryId, so it is set before the
                    // call.
                    mCategoryId = dataBean.categoryId;
                    mPresenter.judgeToSelectDirection();
                }
            }
        });
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRequestSuccess(GetSubjectByCategoryResponse response) {
        // Only the entry from HomeActivity (type 0) relaunches it; after that, every entry posts
        // the change event and closes this screen.
        if (mEnterType == 0) startActivity(new Intent(SelectCategoryActivity.this, HomeActivity.class));
        EventBus.getDefault().post("changed_category");
        finish();
    }

    @Override
    public void onRequestError(String message) {
        // Also shows the presenter's empty-data case, where the message is the response's m.
        showToast(message);
    }

    @Override
    public int getCategoryId() {
        return mCategoryId;
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(SelectCategoryActivity.this, message);
    }

    @Override
    public void toSelectDirectionActivity() {
        // Passes both the chosen category and the enter type on, then finishes so that back does
        // not return to this screen.
        SelectDirectionActivity.startAction(SelectCategoryActivity.this, getCategoryId(), mEnterType);
        finish();
    }

    @Override
    public void getSubjectList() {
        if (mPresenter != null) mPresenter.getSubjectListByCategoryId();
    }

    @Override
    public Loader<SelectCategoryPresenter> createLoader() {
        return new PresenterLoader<>(this, new PresenterFactory<SelectCategoryPresenter>() {
            @Override
            public SelectCategoryPresenter create() {
                // Each time the loader's factory runs, it builds a presenter with a fresh
                // SelectCategoryModel.
                return new SelectCategoryPresenter(new SelectCategoryModel());
            }
        });
    }

    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // For type 0 the screen closes only when CommonUtils.exit returns true; for any other
        // type, back behaves normally.
        if (mEnterType != 0 || CommonUtils.exit(SelectCategoryActivity.this)) {
            super.onBackPressed();
        }
    }
}
