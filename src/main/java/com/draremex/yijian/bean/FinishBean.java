/*
 * Carries a single index value, which the constructor sets.
 */
package com.draremex.yijian.bean;

@SuppressWarnings("all")
public class FinishBean {
    public int index;

    public FinishBean(int index) {
        this.index = index;
    }
}
