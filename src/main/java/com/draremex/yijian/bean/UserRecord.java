package com.draremex.yijian.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("UserRecord")
public class UserRecord {

    /**
     * Key is uid then videoId as text, joined by "_": uid 7, videoId 12 give "7_12".
     */
    public void genId(){
        id = "" + uid + "_" + videoId;
    }

    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;

    public int uid;
    public int videoId;
    public int categoryId;
    public boolean isRecord;
    public int examProgress; //用户在该视频下的做题进度
}
