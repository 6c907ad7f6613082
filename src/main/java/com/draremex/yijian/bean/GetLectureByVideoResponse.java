/*
 * Response whose data is a single string next to the inherited status fields.
 */
package com.draremex.yijian.bean;

@SuppressWarnings("all")
public class GetLectureByVideoResponse extends BaseInfo {
    private static final long serialVersionUID = -269986351826677458L;
    public String data;
}
