/*
 * Response for a category without directions: data is a flat list of subject beans, reusing the
 * nested subject type of GetDirectionsResponse.
 */
package com.draremex.yijian.select.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 *    按分类获取时，返回的科目bean
 */

public class GetSubjectByCategoryResponse extends BaseInfo {
    public ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> data;

}
