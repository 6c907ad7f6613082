/*
 * BaseInfo subclass whose data holds the root node of an outline tree.
 */
package com.draremex.yijian.bean.exam;

import com.draremex.yijian.bean.BaseInfo;

public class OutLineTreeWrapper extends BaseInfo {

    public OutLineTreeNode data;
}
