/*
 * Holds a single count, set by the constructor and left public so it can be changed later.
 */
package com.draremex.yijian.exam.bean;

public class QaResponseCount {
    public QaResponseCount(int count) {
        this.count = count;
    }

    public int count;
}
