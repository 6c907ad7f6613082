package com.draremex.yijian.login.bean;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * Reply to the direct-login check. data is read only when s equals 1.
 */
public class CanLoginDirectlyResponse extends BaseInfo{
   /**
    * data : true
    * m : null
    * s : 0
    */

   public boolean data;
}
