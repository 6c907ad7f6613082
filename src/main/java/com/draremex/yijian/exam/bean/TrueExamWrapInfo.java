/*
 * Response wrapper that adds one full past paper, as a PaperExamVo, to BaseInfo's fields.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

public class TrueExamWrapInfo extends BaseInfo {
    public PaperExamVo data;//题目
}
