/*
 * Contract for loading a goods' detail through a callback, then reading back the sale data kept
 * from the last successful load.
 */
package com.draremex.yijian.study.goods.repository.dataSource;

import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.GoodsInfo;

public interface GoodsInfoDataSource {
    void getGoodsDetail(long goodsId, String goodsType, GetGoodsDetailCallback callback);

    Goods4SaleVo getGoodsInfoData();

    interface GetGoodsDetailCallback{
        void onGetGoodsDetail(GoodsInfo goodsInfo);
        void onGetGoodsDetailFailed(String errMsg);
    }
}
