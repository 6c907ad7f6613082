/*
 * Holds orders as OrderBean pairs, each joining one OrdersBean of order amounts with one GoodsBean
 * of goods details; all nested classes are static, so they hold no reference to the outer
 * response.
 */
package com.draremex.yijian.bean.goods;

import com.draremex.yijian.bean.BaseInfo;

import java.util.List;

public class OrderResponse extends BaseInfo {
    public List<OrderBean> order;

    public static class OrderBean {
        public OrdersBean orderInfo;
        public GoodsBean goodsInfo;

        public static class OrdersBean {
            public int orderId;
            public int customerId;
            public int couponId;
            /**
             * Money fields are floats and none is computed here; nothing checks that netPayMoney
             * agrees with the other amounts.
             */
            public float originalMoney;
            public float freight;
            public float promotionMoney;
            public float couponMoney;
            public float netPayMoney;
            public int status;
            public String orderNo;
        }

        public static class GoodsBean {
            public int goodsId;
            public String goodDisplayId;
            public String goodsName;
            public String imgUrl;
            public int categoryId;
            public float amount;
            public float amountReal;
            public String saleTopic;
            public int goodsKind;
        }
    }
}
