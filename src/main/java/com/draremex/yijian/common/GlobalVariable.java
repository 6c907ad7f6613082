package com.draremex.yijian.common;

import com.draremex.yijian.bean.LoginResponse;
import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.other.bean.Advo;

import java.util.ArrayList;
import java.util.List;

public class GlobalVariable {
    public static long TEMP_DOWNLOAD_SIZE = 0;
    public static boolean isUpdateVersion = false;

    public static ArrayList<Advo> RESEARCH_ADV_LIST;

    public static int FEEDBACK_MSG_COUNT = 0;

    // State the older exam screens (ui/, adapter/) pass between each other.
    public static List<Exam> examList;
    public static ArrayList<ExamLib> examLibList;
    public static int videoId;
    public static String videoName;
    public static int currentVideoId;
    public static int selectPage;
    public static int jumpPosition = -1;
    public static boolean isContinueExam;
    public static boolean isAllAnalysis;
    public static boolean isErrorAnalysis;
    public static boolean isRedoExam;
    public static boolean allAnalyze;
    public static boolean errorAnalyze;
    public static boolean reDo;
    public static boolean isAllAnalyze;
    public static boolean isErrorAnalyze;
    public static boolean isRedo;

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
