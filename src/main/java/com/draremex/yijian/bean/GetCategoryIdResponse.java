/*
 * Response listing subjects. Each entry has an id, names, a sequence and a check flag, plus a
 * nested subjectArray of the same type, so entries can form a tree.
 */
package com.draremex.yijian.bean;

import java.util.List;

@SuppressWarnings("all")
public class GetCategoryIdResponse extends BaseInfo {

    public List<DataEntity> data;

    public static class DataEntity {

        public int subjectId;
        public boolean check;
        public String subjectName;
        public String subjectShortName;
        public int sequence;
        public List<DataEntity> subjectArray;

    }
}
