/*
 * A configuration group of selectable sub-items, with a multiple-choice flag for the whole group.
 */
package com.draremex.yijian.exam.bean;

import java.util.ArrayList;

public class ExamConfigItemVo
{
    public boolean        multipleChoice;
    public int            type;
    public int            code;
    public String         title;
    public ArrayList<ExamConfigSubItemVo> items;

    public static class ExamConfigSubItemVo
    {
        public boolean        subItemMultipleChoice;
        public boolean        selected;
        public int            code;
        public String         title;
        public String         description;
        /**
         * Uses the same type again, so sub-items nest to any depth; null when unset.
         */
        public ArrayList<ExamConfigSubItemVo> subItems;
    }
}
