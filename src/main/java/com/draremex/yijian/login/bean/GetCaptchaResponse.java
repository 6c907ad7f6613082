/*
 * Captcha response whose data carries a numeric captcha and its paired key string, beside the
 * fields inherited from BaseInfo.
 */
package com.draremex.yijian.login.bean;

import com.draremex.yijian.other.bean.BaseInfo;

public class GetCaptchaResponse extends BaseInfo{

  /**
   * data : {"captcha":6162,"captchaKey":"1484295775932"}
   */

  public DataEntity data;

  public static class DataEntity {
    /**
     * captcha : 6162
     * captchaKey : 1484295775932
     */

    public long captcha;
    public String captchaKey;
  }
}
