/*
 * Plain holder that pairs an appraisal type code with an integer score.
 */
package com.draremex.yijian.bean;

public class AppraiseBean {
    public int appraiseType;
    public int score;
}
