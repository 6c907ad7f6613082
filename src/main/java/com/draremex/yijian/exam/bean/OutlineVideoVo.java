/*
 * Serializable response holding a list of outline-to-video entries. Each entry pairs an outline id
 * with one video and a list of integer time ranges inside it.
 */
package com.draremex.yijian.exam.bean;

import com.google.gson.annotations.SerializedName;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.video.bean.VideoListInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class OutlineVideoVo extends BaseInfo implements Serializable{
    public ArrayList<DataBean> data;

   public static class DataBean implements Serializable{
        /**
         * The annotation sets the JSON key for Gson explicitly, and here it matches the field
         * name.
         */
        @SerializedName("outlineId")
        public int outlineId;
        public VideoListInfo.DataEntity videoVo;
        public ArrayList<OutlineVideoTimePointVosBean> outlineVideoTimePointVos;

       /**
        * One segment of the video, given by integer start and end times and its outlineVideoId.
        */
       public static class OutlineVideoTimePointVosBean implements Serializable {
           public int endTime;
           public long outlineVideoId;
           public int startTime;
       }
    }
}
