/*
 * Holds order-status codes, a question label and goods-type numbers; the order statuses skip 2 and
 * 3, so only 0, 1 and 4 have names.
 */
package com.draremex.yijian.common;

public class GoodsConstants {
    public static class OrderStatus {
        public static final int NOT_PAY = 0;        // 未支付
        public static final int HAS_PAY = 1;        // 已支付
        public static final int CANCELED = 4;       // 已取消
    }

    public static final String ASK_QUESTION_LABEL = "@提问";
    public static final int course = 4;
    public static final int book = 5;
    public static final int courseAndBook = 3;
}
