/*
 * BaseInfo subclass whose data holds one TruePaperInfo.
 */
package com.draremex.yijian.bean.exam;

import com.draremex.yijian.bean.BaseInfo;

public class TrueExamWrapInfo extends BaseInfo {

    public TruePaperInfo data;

}
