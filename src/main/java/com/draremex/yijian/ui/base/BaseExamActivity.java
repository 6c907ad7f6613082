/*
 * Shared constants for exam screens (intent keys, browse modes, question types, tree levels and
 * entry modes), plus a lookup of the selected exam's position in the global exam list.
 */
package com.draremex.yijian.ui.base;

import android.support.v7.app.AppCompatActivity;

import com.draremex.yijian.common.GlobalVariable;

/**
 * 做题activity基类
 */
public abstract class BaseExamActivity extends AppCompatActivity {
    public final static String  BROWSER_MODE = "BROWSER_MODE";
    public final static String  STATUS = "STATUS";

    public static class  ExamBrowseMode{  //浏览模式
        public static final int  browseNormal  = 0;//普通
        public static final int  browseReview = 1; //Review
        public static final int  browseAnswer  = 2;//答案
    }

    public static class DoExamType { //类型
        public static final int typeSingle = 0;
        public static final int typeMultiple  = 1;
        public static final int typeJudge     = 2;
        /**
         * The collection, error book and recite book types use 11 to 13, kept apart from the
         * question type values 0 to 2.
         */
        public static final int typeCollect = 11;//收藏
        public static final int typeError = 12;//错题集
        public static final int typeRecite = 13;//背题本
    }

    public static class DoExamTree { //考试树
        public static final int treeRoot = 0;
        public static final int treeBranch  = 1;
        public static final int treeLeaf     = 2;
    }
    public static class DoEnterMode{  //考试入口mode
        public static final int enterModeDefault  = 0;
        public static final int enterModeCustom   = 1;
    }
    /**
     * Scans the whole list without breaking, so the last selected entry wins, and returns its
     * position plus one. Examples: entries selected at 1 and 3 give 4, and no selection, a null
     * list or an empty list gives 0.
     */
    public static int getIndex(){
        int index=-1;
        if(GlobalVariable.examList!=null&&GlobalVariable.examList.size()>0) {
            for (int i = 0;i<GlobalVariable.examList.size();i++) {
                if (GlobalVariable.examList.get(i).isSelect()) {
                    index=i;
                }
            }
        }
        return index+1;
    }

}
