/*
 * Holds fixed strings for HTTP schemes, query and bracket punctuation, header names and content
 * types, plus mutable static fields that carry login, network, playback, tab, sync, download and
 * list state across the app. Because every field is static, all readers and writers share one copy
 * for the life of the process. Of the mutable fields, only noSelection (-1) and downloadPaused
 * (false) are given values here, so every other one reads as false, 0 or null until some other
 * code assigns it.
 */
package com.draremex.yijian.common;

import com.draremex.yijian.other.bean.CourseModuleInfo;
import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.bean.LoginResponse;
import com.draremex.yijian.bean.SubjectInfo;
import com.draremex.yijian.video.bean.VideosEntity;
import com.draremex.yijian.cache.bean.DownloadInfo;

import java.util.List;

/**
 * 静态变量,这些变量会一直有效
 * 
 */
public class Const
{
    /**
     * 是否调试模式
     */
    public static boolean debugMode;
    public static final String httpScheme = "http";
    public static final String httpsScheme = "https";
    /**
     * Together with paramSeparator this builds query text of the form a=1&b=2: key, "=", value,
     * then "&" before the next pair.
     */
    public static final String keyValueSeparator = "=";
    public static final String paramSeparator = "&";
    public static final String emptyString = "";

    /**
     * Holds the same "&" as paramSeparator, but the two are separate fields.
     */
    public static final String ampersandSeparator = "&";
    public static final String commaSeparator = ",";
    public static final String bracketOpen = "[";
    public static final String bracketClose = "]";
    public static final String braceOpen = "{";
    public static final String braceClose = "}";

    public static final String keepAliveHeader = "Keep-Alive";
    public static final String acceptEncodingHeader = "Accept-Encoding";
    public static final String gzipEncoding = "gzip";
    public static final String locationHeader = "location";
    public static final String transferEncodingHeader = "Transfer-Encoding";
    public static final String contentLengthHeader = "Content-Length";
    public static final String contentTypeHeader = "Content-Type";
    public static final String contentEncodingHeader = "Content-Encoding";
    public static final String expectHeader = "Expect";
    public static final String connectionHeader = "Connection";
    public static final String hostHeader = "Host";
    public static final String userAgentHeader = "User-Agent";
    public static final String dateHeader = "Date";
    public static final String serverHeader = "Server";
    public static final String continueExpectation = "100-Continue";
    public static final String closeConnection = "Close";

    /**
     * Appended after a media type, e.g. jsonContentType + charsetSeparator + "utf-8" gives
     * "application/json; charset=utf-8", and multipartFormType + boundarySeparator + a boundary
     * string gives the multipart header value.
     */
    public static final String charsetSeparator = "; charset=";
    public static final String boundarySeparator = "; boundary=";
    public static final String textPlainType = "text/plain";
    public static final String jsonContentType = "application/json";
    public static final String octetStreamType = "application/octet-stream";
    public static final String formUrlEncodedType = "application/x-www-form-urlencoded";
    public static final String multipartFormType = "multipart/form-data";

    // 缓存文件夹
    public static String cacheDirectory;


    // 动作,改变皮肤
    public static final String actionChangeSkin = "ACTION_CHANGE_SKIN";


    public static final String sizeSmall = "small";
    public static final String sizeMiddle = "middle";
    public static final String sizeLarge = "large";

    public static final int imageWidthSmall = 563;
    public static final int imageHeightSmall = 896;
    public static final int imageWidthLarge = 852;
    public static final int imageHeightLarge = 963;

    public static final String appId = "YOUR_APP_ID";


    /** 重试的次数 */
    public static  int retryCount;
    /** 最大重试次数 */
    public static  int maxRetryCount;

    /** 用户登录的用户信息 */
    public static LoginResponse.DataBean loginUser;
    /**
     * Starts as null, and loginRequired starts as false, until login code assigns them.
     */
    public static String currentUserName;
    public static boolean loginRequired;

    public static boolean networkAvailable;


    /** 标识当前的视频播放状态,默认不播放 */
    public static boolean videoPlaying;
    /** 是否需要将视频暂停 true 需要 false 不需要*/
    public static boolean isStopVideo;

    /** 视频播放是否退出 */
    public static boolean isVideoQuit;
    /**
     * 选中的tab page
     */
    public static int selectedTabIndex;
    /**
     * Starts at -1 but is not final, so any assignment changes the value every reader compares
     * against.
     */
    public static int noSelection = -1;
    /**
     * Both this and startTime start at 0 until assigned.
     */
    public static long lastSyncTime;

    /**
     * Null until assigned, so a list must be created here before anything can be added.
     */
    public static List<String> searchHistory;

    public static boolean hasUnreadMessage;

    /**
     * All three switches start false until settings code assigns them.
     */
    public static boolean syncEnabled;
    public static boolean notificationEnabled;
    public static boolean autoLoginEnabled;


    /** 课程id */
    public static  String currentCourseId;
    /** 设置播放速率 */
    public static double  playbackSpeed;
    /** 视频播发状态 true 准备完毕 false 准备中 */
    public static boolean     playerReady;
    /** 是否全屏播放 true 全屏 false 正常 */
    public static   boolean   fullScreen;

    /** 需要下载的课程信息 */
    public static List<DownloadInfo> downloadInfoList;

    /**
     * Like the other lists in this class it is null until assigned, so a reader has to check for
     * null or wait until the list is loaded.
     */
    public static List<CourseModuleInfo.DataEntity> courseModuleList;

    /** 当前正在下载的视频信息 */
    public static DownloadInfo currentDownload;

    /**下载的总的进度*/
    public static double totalProgress;

    /** 监听当前正在下载的链接地址 */
    public static String currentUrl;

    /** 总的下载个数  */
    public static int downloadCount;

    /** 当前下载到第几个  */
    public static int downloadIndex;
    /** 课程列表 */
    public static  List<SubjectInfo.DataEntity> subjectList;

    /** 下载状态 true 继续下载 false 暂停  */
    public static boolean downloadPaused = false;

    public static  long   startTime;

    /**当前视频id的集合  */
    public static List<VideosEntity> videoList;

    /**
     * Null until assigned, like videoList and subjectList.
     */
    public static  List<Exam> examList;
}
