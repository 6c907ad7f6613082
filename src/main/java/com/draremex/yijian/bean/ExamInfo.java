/*
 * A response wrapper extending BaseInfo whose data holds one page of questions in examVos, plus
 * the page number, a text status and a record id.
 */
package com.draremex.yijian.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamInfo extends BaseInfo {
    private static final long serialVersionUID = -4663436414106524017L;
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public int pageNo;
        public int textStatus;
        public String recordId;
        public ArrayList<ExamWrapInfo> examVos;
    }

}
