/*
 * Groups the LiveVo entries of one month under that month's timestamp.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveByMonthVo implements Serializable{
    // 月,时间戳
    public long liveDate;
    // 直播信息
    public ArrayList<LiveVo> currentLives;

}
