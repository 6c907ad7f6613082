package com.draremex.yijian.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table(value = "UserRecordForLib")
public class UserRecordForLib {

    public int uid;

    public int categoryId;

    public int subjectId;

    public int outlineId;

    public int examProgress;

    public int isError;

    public boolean isRecord;

    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;

    /**
     * Must run before saving, since the app assigns the key; the leading "" makes each + a string
     * append, so 7, 2, 30, 15, 1 gives "7_2_30_15_1".
     */
    public void genId() {
        this.id = "" + uid + "_" + categoryId + "_" + subjectId + "_" + outlineId + "_" + isError;
    }
}
