/*
 * Contract for loading the orders tied to a course id and price, reported through a callback as a
 * list or a failure.
 */
package com.draremex.yijian.study.goods.repository.dataSource;

import com.draremex.yijian.study.goods.bean.OrderResponseNew;

import java.util.ArrayList;

public interface StudyMyOrderDataSource {
    void getMyOrder(long courseId, long coursePrice, StudyMyOrderCallBack callBack);

    interface StudyMyOrderCallBack{
        void getData(ArrayList<OrderResponseNew> data);
        void getFaild();
    }
}
