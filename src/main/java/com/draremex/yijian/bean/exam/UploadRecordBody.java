/*
 * Serializable holder of a JSON parameter object.
 */
package com.draremex.yijian.bean.exam;

import java.io.Serializable;

import org.json.JSONObject;

public class UploadRecordBody implements Serializable {

    public JSONObject paramsKey;
}
