/*
 * Response wrapping a list of GoodsModuleDetailVo entries.
 */
package com.draremex.yijian.other.bean;

import com.draremex.yijian.study.goods.bean.GoodsModuleDetailVo;

import java.util.ArrayList;

public class GoodsExamListInfo extends BaseInfo {

    public ArrayList<GoodsModuleDetailVo> data;

}
