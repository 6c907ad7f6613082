package com.draremex.yijian.common;

import com.draremex.yijian.bean.LoginResponse;
import com.draremex.yijian.other.bean.Advo;

import java.util.ArrayList;

public class GlobalVariable {
    public static long TEMP_DOWNLOAD_SIZE = 0;
    public static boolean isUpdateVersion = false;

    public static ArrayList<Advo> RESEARCH_ADV_LIST;

    public static int FEEDBACK_MSG_COUNT = 0;

    // members the older course/video/cache classes call
    // Bytes kept free when a download starts, and the total size of the unfinished downloads.
    public static long reservedSpace = 0;
    public static long totalDownloadSize = 0;

    // shared by the older account screens (ui/activity, ui/fragment)
    public static String findPasswordFrom;
    public static LoginResponse.DataBean userInfo;
    public static LoginResponse.DataBean currentUser;
    public static LoginResponse.DataBean loginData;
    public static long appStartTime;

}
