/*
 * Serializable summary of one module and subject group of finished downloads, with its counts,
 * total size, selection flag and video and audio items, passed whole between screens as an Intent
 * extra.
 */
package com.draremex.yijian.cache.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DownloadGroup implements Serializable{

    private static final long serialVersionUID = -7599584351713798655L;

    public String group;

    public String title;

    public int image;

    public int moduleID;

    public String moduleName;

    public boolean integralCourse;

    public  int subjectID;

    public String subjectName;

    public int downloadedVideoNum;

    public int downloadedAudioNum;

    public long downloadSize;

    public boolean isSelected;

    public ArrayList<DownloadInfo> downloadedVideoList;
    public ArrayList<DownloadInfo> downloadedAudioList;

    /**
     * Both lists start empty, so callers can add items without null checks.
     */
    public DownloadGroup(){
        downloadedVideoList = new ArrayList<DownloadInfo>();
        downloadedAudioList = new ArrayList<DownloadInfo>();
    }
}
