package com.draremex.yijian;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 类描述 :  微博分享
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
