/*
 * Loads a page of the user's orders through a repository and forwards the outcome to the view.
 * Results arrive asynchronously, so each callback first checks the view, which onDestroy sets to
 * null to stop delivery after teardown.
 */
package com.draremex.yijian.study.goods.presenter;

import android.content.Context;

import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.study.goods.bean.OrderResponseNew;
import com.draremex.yijian.study.goods.contract.StudyMyOrderView;
import com.draremex.yijian.study.goods.repository.StudyMyOrderRepository;
import com.draremex.yijian.study.goods.repository.dataSource.StudyMyOrderDataSource;

import java.util.ArrayList;

public class StudyMyOrderPresenter implements BasePresenter {
    private StudyMyOrderView mView;
    private Context mContext;
    private StudyMyOrderRepository myOrderRepository;

    public StudyMyOrderPresenter(StudyMyOrderView videoView) {
        mView = videoView;
        // Each presenter constructs its own repository rather than going through the repository's
        // shared instance field.
        myOrderRepository = new StudyMyOrderRepository();
    }

    @Override
    public void start() {

    }

    public void getMyOrder(int state, int page){
        // The int state and page widen to the repository's long parameters; a non-empty result
        // goes to refreshData and any other outcome to refreshDataFaild.
        myOrderRepository.getMyOrder(state, page, new StudyMyOrderDataSource.StudyMyOrderCallBack() {
            @Override
            public void getData(ArrayList<OrderResponseNew> order) {
                if(mView != null){
                    mView.refreshData(order);
                }
            }

            @Override
            public void getFaild() {
                if(mView != null){
                    mView.refreshDataFaild();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
