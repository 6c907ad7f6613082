/*
 * Shows the directions available for one category, lets the user pick one and then closes.
 * startAction passes a category id and an entry type, and onStart asks the presenter to fetch
 * directions each time the screen becomes visible. The presenter answers through showLoading,
 * onRequestSuccess, onRequestError and hideLoading. A pick is handed to the presenter to persist,
 * then a "changed_category" event is posted on EventBus and the screen finishes, first opening
 * HomeActivity when the entry type is 0. The DefaultCommonView overlay holds both the loading and
 * the error states, and its reload button retries the fetch.
 */
package com.draremex.yijian.select.selectdirection;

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
import com.draremex.yijian.select.adapter.SelectDirectionRecyclerViewAdapter;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectDirectionActivity extends BaseMVPActivity<SelectDirectionPresenter, ISelectDirectionContract.View,
        ISelectDirectionContract.Model> implements ISelectDirectionContract.View {

    @BindView(R.id.rv_select_direction)
    RecyclerView mRvSelectDirection;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @BindView(R.id.default_common_view)
    DefaultCommonView mDefaultCommonView;

    private int mCategoryId;
    private SelectDirectionRecyclerViewAdapter mRecyclerViewAdapter;
    private int mEnterType;

    /**
     * The extra keys here must match the ones read back in getArguments. An enterType of 0 makes a
     * pick open HomeActivity and sends back presses through the exit check.
     */
    public static void startAction(Context context, int categoryId, int enterType) {
        Intent intent = new Intent(context, SelectDirectionActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("ENTER_SELECT_DIRECTION_TYPE", enterType);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked() {
        // The title-bar arrow goes through onBackPressed, so it gets the same exit check as the
        // system back key.
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_direction;
    }

    @Override
    public void getArguments(Intent intent) {
        // Missing extras fall back to category 9 and entry type 1, so a launch without extras
        // behaves like a non-zero entry.
        mCategoryId = intent.getIntExtra("category_id", 9);
        mEnterType = intent.getIntExtra("ENTER_SELECT_DIRECTION_TYPE", 1);
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        if (mTvTitlebarTitle != null) {
            mTvTitlebarTitle.setText(getResources().getString(R.string.select_direction_title));
        }
    }

    @Override
    public void initData() {
        // Starts as a two-column vertical grid. onRequestSuccess replaces the layout manager once
        // the item count is known.
        mRecyclerViewAdapter = new SelectDirectionRecyclerViewAdapter(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL,
                false);
        mRvSelectDirection.setLayoutManager(gridLayoutManager);
        mRvSelectDirection.setHasFixedSize(false);
        mRvSelectDirection.setItemAnimator(new DefaultItemAnimator());
        mRvSelectDirection.setAdapter(mRecyclerViewAdapter);
    }

    @Override
    public void initListener() {
        // Uses the adapter built in initData, so initData has to have run before this or the call
        // hits a null adapter.
        mRecyclerViewAdapter.setOnItemClickListener(new SelectDirectionRecyclerViewAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, GetDirectionsResponse.DataBean dataBean) {
                if (mPresenter != null) {
                    // The choice is saved before the event is posted and before finish, so the
                    // stored values are already updated when the event goes out.
                    mPresenter.saveDirectionInfo(dataBean);
                }
                // Entry type 0 means no home screen is behind this one yet
                if (mEnterType == 0) {
                    Intent intent = new Intent(SelectDirectionActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
                EventBus.getDefault().post("changed_category");
                finish();
            }
        });

        mDefaultCommonView.setReloadClickListener(new DefaultCommonView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                if (mPresenter != null) {
                    // Retry runs the same presenter fetch as onStart, including its network check.
                    mPresenter.getDirectionsByCategoryId();
                }
            }
        });
    }

    @Override
    public Loader<SelectDirectionPresenter> createLoader() {
        return new PresenterLoader<>(this, new PresenterFactory<SelectDirectionPresenter>() {
            @Override
            public SelectDirectionPresenter create() {
                // Each presenter this factory creates gets its own new SelectDirectionModel.
                return new SelectDirectionPresenter(new SelectDirectionModel());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here reloads the list every time the activity comes back to the foreground.
        // While mPresenter is still null, nothing loads.
        if (mPresenter != null) {
            mPresenter.getDirectionsByCategoryId();
        }
    }

    @Override
    public void showLoading(String message) {
        if (mDefaultCommonView != null) {
            // The overlay is made visible first because an earlier hideLoading may have set it to
            // GONE.
            mDefaultCommonView.setVisibility(View.VISIBLE);
            mDefaultCommonView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        // The presenter calls hideLoading only after a success. An error view shown in the same
        // overlay therefore stays on screen.
        if (mDefaultCommonView != null && mDefaultCommonView.getVisibility() == View.VISIBLE) {
            mDefaultCommonView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestSuccess(GetDirectionsResponse data) {
        // The presenter forwards only non-empty lists, but the null check still guards any other
        // caller.
        ArrayList<GetDirectionsResponse.DataBean> directionList = data.data;

        if (directionList != null) {
            // The layout depends on the item count: two items stack one per row, and any other
            // count uses a two-column grid.
            switch (directionList.size()) {
                case 2:
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                            LinearLayoutManager.VERTICAL,
                            false);
                    mRvSelectDirection.setLayoutManager(linearLayoutManager);
                    break;

                default:
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL,
                            false);
                    // With three items the first two share a row and the third spans the full width
                    if (directionList.size() == 3) {
                        // Counts other than 3 keep the default span size of 1. For example, 5
                        // items fill rows of 2, 2 and then a lone item in the left column.
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                return position > 1 ? 2 : 1;
                            }
                        });
                    }
                    mRvSelectDirection.setLayoutManager(gridLayoutManager);
                    break;
            }
            // This is reached only with a non-null list. A null list leaves the previous items and
            // layout in place.
            mRecyclerViewAdapter.setData(directionList);
        }
    }

    @Override
    public void onRequestError(String message) {
        if (mDefaultCommonView != null) {
            // Shows the overlay's network error view, whose reload button calls the presenter
            // again.
            mDefaultCommonView.setVisibility(View.VISIBLE);
            mDefaultCommonView.showNetworkError();
        }
        showToast(message);
    }

    @Override
    public long getCategoryId() {
        // The int field widens to the contract's long.
        return mCategoryId;
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void onBackPressed() {
        // For entry type 0 going back leaves the app, so it must pass the exit check first
        if (mEnterType != 0 || CommonUtils.exit(this)) {
            super.onBackPressed();
        }
    }
}
