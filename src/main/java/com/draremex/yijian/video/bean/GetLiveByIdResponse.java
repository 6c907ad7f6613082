package com.draremex.yijian.video.bean;

/**
 * 直播详情. The live's JSON is the one the older bean describes, so this reads it through that
 * class (its data and status fields).
 */
public class GetLiveByIdResponse extends com.draremex.yijian.bean.GetLiveByIdResponse {
}
