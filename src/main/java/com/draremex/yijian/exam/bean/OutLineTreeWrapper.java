/*
 * Response wrapper that adds one outline tree root, in data, to BaseInfo's fields.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

public class OutLineTreeWrapper extends BaseInfo {
    public OutLineTreeNode data;
}
