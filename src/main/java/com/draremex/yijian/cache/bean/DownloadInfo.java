/*
 * ORMLite-mapped record of one downloaded file, stored in the DownloadInfo table with its file
 * path as primary key. Fields marked @DatabaseField are persisted; the rest, such as the
 * selection, edit and play flags, the counts and the last exception, live only in memory. Sorting
 * orders records by vid, while equals and hashCode go by id. Helper methods derive the folder
 * holding the file and a PPT or reader subfolder, which is created on demand.
 */
package com.draremex.yijian.cache.bean;

import android.support.annotation.NonNull;

import com.draremex.yijian.other.bean.CourseModuleInfo;
import com.draremex.yijian.utils.downloader.domain.BaseDBBean;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.video.bean.LiveEntity;
import com.draremex.yijian.video.bean.VideosEntity;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;

@DatabaseTable(tableName = "DownloadInfo")
public class DownloadInfo extends BaseDBBean implements Comparable<DownloadInfo> {

    private static final long serialVersionUID = -6595316823354853023L;
    @DatabaseField
    public DownloadType type = DownloadType.NORMAL;

    @DatabaseField
    public int id;

    @DatabaseField
    public String liveId;

    //下载添加时间
    @DatabaseField
    public long cTime;

    @DatabaseField
    public int videoDuration;

    @DatabaseField
    public int watchDuration;

    /**
     * These three fields are stored as serialized blobs, so their classes must stay Serializable
     * with compatible forms for older rows to load.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public CourseModuleInfo.DataEntity courseInfo;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public VideosEntity stageVideoInfo;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public LiveEntity.DataEntity live;

    public boolean editModel;
    public boolean selected;

    @DatabaseField
    public int moduleID;
    @DatabaseField
    public String moduleName;

    @DatabaseField
    public boolean integralCourse;

    @DatabaseField
    public int subjectId;

    @DatabaseField
    public String subjectName;

    @DatabaseField
    public String name;

    public int downloadVideoCount;

    public int downloadLiveCount;

    @DatabaseField
    public String parentName;

    @DatabaseField
    public int categoryId;

    @DatabaseField
    public int parentId;

    @DatabaseField
    public int vid;

    @DatabaseField
    public int courseId;
    @DatabaseField
    public String url;
    @DatabaseField
    public String realUrl;

    //视频存储的文件地址
    @DatabaseField(id = true)
    public String path;

    @DatabaseField
    public boolean isNew;

    @DatabaseField
    public DownloadStatus status;

    /**
     * Defaults to -1, not 0, until a size is assigned.
     */
    @DatabaseField
    public long size = -1;

    //下载的过程
    @DatabaseField
    public long progress;

    @DatabaseField
    public float speed;

    @DatabaseField
    public int year;

    @DatabaseField
    public float watchProgress;

    @DatabaseField
    public String goodsName;

    @DatabaseField
    public int goodsId;

    @DatabaseField
    public int percent;

    public Exception exception;

    public boolean isPlay = false;//是否正在播放

    public int otherStatus;

    public int totalCount;

    /**
     * Returns path up to, but not including, its last "/", so "a/b/c.mp4" gives "a/b". path must
     * contain a "/", or lastIndexOf returns -1 and substring throws.
     */
    public String getRootath() {
        int lastIndex = this.path.lastIndexOf("/");
        return this.path.substring(0, lastIndex);
    }

    public static final String PPT_PATH = "ppt/";
    public static final String READER_PATH = "reader/";

    /**
     * Only the PPT and READER types yield a path; for any other type path stays null and new
     * File(null) throws NullPointerException. The suffix is appended directly, so "/d/v/" becomes
     * "/d/v/ppt/".
     */
    public String getExterPath() {
        String path = null;
        switch (this.type) {
            case PPT:
                path = this.path + PPT_PATH;
                break;
            case READER:
                path = this.path + READER_PATH;
                break;
        }
        // Creates the folder and any missing parents if absent; the result of mkdirs is not
        // checked.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Ascending by vid, so vid 3 sorts before vid 5; it uses plain comparisons rather than
     * subtraction, so extreme values cannot overflow.
     */
    @Override
    public int compareTo(@NonNull DownloadInfo another) {
        if (another.vid > this.vid) {
            return -1;
        } else if (another.vid < this.vid) {
            return 1;
        }
        return 0;
    }

    /**
     * Equal only when the exact class and id match; every other field, path included, is ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DownloadInfo downloadInfo = (DownloadInfo) o;

        return id == downloadInfo.id;

    }

    /**
     * Returns id, consistent with equals.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Covers only part of the fields; the module, category, speed and percent values are left out.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("DownloadInfo{");

        sb.append(", exception=").append(exception);
        sb.append(", id=").append(id);
        sb.append(", cTime=").append(cTime);
        sb.append(", vid=").append(vid);
        sb.append(", parentId=").append(parentId);
        sb.append(", courseId=").append(courseId);
        sb.append(", name='").append(name).append('\'');
        sb.append(", parentName='").append(parentName).append('\'');
        sb.append(", year=").append(year);
        sb.append(", goodsName='").append(goodsName).append('\'');
        sb.append(", subjectName='").append(subjectName).append('\'');
        sb.append(", url='").append(url).append('\'');
        sb.append(", realUrl='").append(realUrl).append('\'');
        sb.append(", path='").append(path).append('\'');
        sb.append(", watchDuration=").append(watchDuration);
        sb.append(", videoDuration=").append(videoDuration);
        sb.append(", isNew=").append(isNew);
        sb.append(", courseInfo=").append(courseInfo);
        sb.append(", stageVideoInfo=").append(stageVideoInfo);
        sb.append(", live=").append(live);
        sb.append(", type=").append(type);
        sb.append(", goodsId=").append(goodsId);
        sb.append(", subjectId=").append(subjectId);
        sb.append(", editModel=").append(editModel);
        sb.append(", selected=").append(selected);
        sb.append(", status=").append(status);
        sb.append(", size=").append(size);
        sb.append(", progress=").append(progress);
        sb.append('}');
        return sb.toString();
    }
}
