/*
 * Response whose data is a single int count.
 */
package com.draremex.yijian.other.bean;

public class GetStuNumResponse extends BaseInfo {

    public int data;

}
