/*
 * Groups a category's UserGoods list with its name, id and hasNew flag.
 */
package com.draremex.yijian.study.goods.bean;

import java.util.ArrayList;

public class GoodsInfoVo{
    public ArrayList<UserGoods> goodsList;
    public String categoryName;
    public int categoryId;
    public boolean hasNew;

}
