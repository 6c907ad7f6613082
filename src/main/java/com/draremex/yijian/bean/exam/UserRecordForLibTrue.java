package com.draremex.yijian.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 真题
 */
@Table(value = "UserRecordForLibTrue")
public class UserRecordForLibTrue {

    public int uid;

    public int categoryId;

    public int subjectId;

    public int paperId;

    public int examProgress;

    public int time;

    public boolean isRecord;

    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;

    /**
     * Must run before saving, since the app assigns the key; time and examProgress are left out,
     * so 7, 2, 30, 401 gives "7_2_30_401".
     */
    public void genId() {
        this.id = "" + uid + "_" + categoryId + "_" + subjectId + "_" + paperId;
    }
}
