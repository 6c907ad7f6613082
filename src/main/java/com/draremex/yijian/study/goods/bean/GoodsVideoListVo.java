/*
 * Pairs a LiveVo list with a VideoVo list; GetGoodsVideoListResponse delivers it as data.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsVideoListVo implements Serializable{
    public ArrayList<LiveVo> lives;   // 直播列表
    public ArrayList<VideoVo> videos; // 视频列表

}
