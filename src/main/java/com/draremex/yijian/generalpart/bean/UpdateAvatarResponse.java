package com.draremex.yijian.generalpart.bean;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * 上传头像 返回: data is the new avatar URL.
 */
public class UpdateAvatarResponse extends BaseInfo {
    public String data;
}
