package com.draremex.yijian.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("ExamLastPractice")
public class ExamLastPractice {

    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public int categoryId;
    public int subjectId;
    public int examBrowseMode;
    public String examEnterType;
    public ExamTreeData examTreeData;
    public int paperId;
    public String paperName;
    public int uid;
    /**
     * The key joins categoryId, subjectId and uid with "_", e.g. 2, 15 and 7 give "2_15_7".
     * This keeps one row per category, subject and user.
     */
    public void genId() {
        id = categoryId + "_" + subjectId + "_" + uid;
    }
    public int type;


}
