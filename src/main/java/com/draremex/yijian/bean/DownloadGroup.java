/*
 * Serializable record for one download group: title, group key, size, downloaded count, module id,
 * image value and selection flag.
 */
package com.draremex.yijian.bean;

import java.io.Serializable;

/**
 * 下载分组
 */
@SuppressWarnings("all")
public class DownloadGroup implements Serializable{
    private static final long serialVersionUID = -7599584351713798655L;
    public String title;
    public String group;
    public long downloadSize;
    public int downloadedNum;
    public int moduleID;
    public int image;
    public boolean isSelected;
}
