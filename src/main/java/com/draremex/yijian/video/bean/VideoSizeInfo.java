package com.draremex.yijian.video.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * File sizes of a video and of its audio, looked up once over the network and kept so the
 * download list need not ask again. -1 stands for a size the server did not tell.
 */
@Table("VideoSizeInfo")
public class VideoSizeInfo {
    /**
     * The video id, assigned by the app.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public int vid;
    public long size;
    public long audioSize;
}
