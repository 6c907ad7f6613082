/*
 * Response that adds no fields, so it carries only what BaseInfo holds.
 */
package com.draremex.yijian.bean;

public class SynRecordResponse extends BaseInfo {


}
