package com.draremex.yijian.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Videos of one or more modules. DataEntity also carries client-only state (playing, selected,
 * download state, the outline time span) next to the server's fields. It travels in bundles and
 * intent extras, as Serializable and, for the readers of parcelable lists, as Parcelable; its
 * parcel carries its serialized form.
 */
public class VideoListInfo extends BaseInfo {
    public ArrayList<DataEntity> data;

    public static class DataEntity implements Serializable, Parcelable {
        public int videoId;
        public String videoName;
        public int moduleId;
        public String goodsModuleName;
        public String goodsCatalogName;
        public String subjectName;
        public String keynoteTeacher;
        public int duration;                 // 时长（秒）
        public String videoUrl;
        public String audioUrl;
        public String ridPrefix;             // 观看时长记录的rid前缀
        public float progress;
        public int isLastWatchRecord;        // 0或1
        public int activityCount;
        public long activityEndTime;
        public int activityStatus;
        public float avgAppraiseScore;
        public boolean canPlay;
        public LastWatchRecordEntity lastWarchRecord;
        public long size;
        public long audioSize;
        public long countDownTime;
        public long createDate;
        public String uploadDate;
        public boolean query;                // 已查询过文件大小

        public boolean playing;
        public boolean selected;
        public boolean downloadInfoEnable;   // 是否能获取到下载的信息
        public DownloadStatus downloadStatus;
        public DownloadStatus audioDownloadStatus;
        public long downloadProgress;
        public long downloadSize = -1;

        // 考点视频: the span of the video (ms) and the outline video it belongs to
        public long startTime;
        public long endTime;
        public long outlineVideoId;

        public DataEntity() {
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return (DataEntity) source.readSerializable();
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this);
        }

        public static class LastWatchRecordEntity implements Serializable {
            public long id;
            public int watchStart;
            public int watchEnd;
            public int watchDuration;
            public long watchDate;
            public float progress;
        }
    }
}
