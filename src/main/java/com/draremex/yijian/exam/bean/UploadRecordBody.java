/*
 * Wraps one public JSONObject of parameters in a Serializable holder.
 */
package com.draremex.yijian.exam.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class UploadRecordBody implements Serializable{
    public JSONObject paramsKey;
}
