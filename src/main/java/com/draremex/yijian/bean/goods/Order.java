/*
 * Wraps a data list of OrderResponse entries on top of BaseInfo.
 */
package com.draremex.yijian.bean.goods;

import com.draremex.yijian.bean.BaseInfo;

import java.util.ArrayList;

public class Order extends BaseInfo {
    public ArrayList<OrderResponse> data;
}
