/*
 * Shows one tab's coupon list in a vertical RecyclerView, taking the list and a from mode from the
 * fragment arguments. An empty list hides the recycler and shows the empty layout instead. Taps on
 * a coupon's use-now action go to the hosting MyCouponsActivity, and refreshAdapter lets the host
 * push a new list later.
 */
package com.draremex.yijian.generalpart.coupons.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.coupons.activity.MyCouponsActivity;
import com.draremex.yijian.generalpart.coupons.adapter.CouponsListAdapter;
import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;
import com.draremex.yijian.uibase.BaseFragment;

import java.util.ArrayList;

public class CouponsFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    private CouponsListAdapter mAdapter;
    private ArrayList<GetCouponsResponse.DataBean> mList;
    private MyCouponsActivity mActivity;
    private int mFrom;
    @Override
    protected int getContentView() {
        return R.layout.fragment_coupons_tab;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        obtainParams();
        initView();
    }

    /**
     * Expects a "COUPONS_LIST" parcelable list in the arguments; "from" falls back to 0 when
     * absent.
     */
    private void obtainParams() {
        Bundle args = getArguments();
        mList = args.getParcelableArrayList("COUPONS_LIST");
        mFrom = args.getInt("from", 0);
    }

    private void initView() {
        // The cast requires the host to be MyCouponsActivity; any other host throws
        // ClassCastException here.
        mActivity = (MyCouponsActivity) getActivity();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setHasFixedSize(true);

        mAdapter = new CouponsListAdapter(getActivity(), mList, mFrom);
        recycler_view.setAdapter(mAdapter);

        // The empty check runs once at setup, so a later refreshAdapter call does not change these
        // visibilities.
        if(mList.size() == 0) {
            recycler_view.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);

        }

        mAdapter.setUseNowClickListener(bean -> {
            mActivity.couponsUseNow(bean);
        });
    }


    public void refreshAdapter(ArrayList<GetCouponsResponse.DataBean> datas) {
        mAdapter.refresh(datas);
    }
}
