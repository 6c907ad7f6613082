/*
 * Callbacks for the course order list: a network error, a successful load delivering the orders,
 * or a failed load.
 */
package com.draremex.yijian.study.goods.contract;

import com.draremex.yijian.study.goods.bean.OrderResponseNew;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

/**
 * desc: 课程订单列表
 */
public interface StudyMyOrderView extends BaseView {

    void netError();

    void refreshData(ArrayList<OrderResponseNew> orderResponse);

    void refreshDataFaild();
}
