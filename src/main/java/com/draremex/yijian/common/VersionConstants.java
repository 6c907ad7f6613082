/*
 * Update levels are strings from "0" to "2", so compare them with equals, not as numbers.
 */
package com.draremex.yijian.common;

public class VersionConstants {
    public static final String mastUpdate = "2";//必须更新
    public static final String update = "1";//建议更新
    public static final String noUpdate = "0";//不必更新
}
