/*
 * One rating pairing an appraise type with its score.
 */
package com.draremex.yijian.other.bean;

public class AppraiseBean {
    //appraiseType;//1:讲师，2：课堂，3体系
    //score,
    public int appraiseType;
    public int score;

    /**
     * appraiseType : 1
     * score : 4
     */

}
