/*
 * Declares local storage for single-question practice. It reads the last practice entries and the
 * outline tree for a subject and course, and saves a tree. Reads answer through one-method
 * callbacks with no failure path.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamTree;

import java.util.ArrayList;

public interface ExamSingleDataSource {

    interface LastPractiLocalCallback {
        void onLastPracticre(ArrayList<ExamLastPractice> data);
    }

    void queryLastPractice(int subjectId, int courseId, LastPractiLocalCallback callback);

    interface TreeLocalCallback {
        void onTree(ArrayList<ExamTree> data);
    }

    void queryTree(int subjectId, int courseId, TreeLocalCallback callback);

    void saveTree(ArrayList<ExamTree> data);
}
