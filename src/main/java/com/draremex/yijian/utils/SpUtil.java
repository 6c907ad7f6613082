package com.draremex.yijian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.bean.GetCategoryIdResponse;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences wrapper for the app's settings and the current user's state. The exam choice
 * (category, child category, direction, direction tree) is kept per user id, so saveUid switches
 * which choice the getters return.
 */
public class SpUtil {

    private static final String SP_NAME = "yijian_sp";

    private static final String KEY_UID = "uid";
    private static final String KEY_SK = "sk";
    private static final String KEY_FIRST_OPEN = "first_open";
    private static final String KEY_LAST_VERSION = "last_version";
    private static final String KEY_SERVER_TIME_OFFSET = "server_time_offset";
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_CATEGORY_CHILD_ID = "category_child_id";
    private static final String KEY_DIRECTION_ID = "direction_id";
    private static final String KEY_DIRECTION_TREE = "direction_tree";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_LOGIN_STATE = "login_state";
    private static final String KEY_SELECTED_ITEMS = "selected_items";
    private static final String KEY_SELECTED_CATEGORIES = "selected_categories";
    private static final String KEY_CATEGORY_LIST = "category_list";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_THIRD_TYPE = "third_type";
    private static final String KEY_DOWNLOADED_APK = "downloaded_apk";
    private static final String KEY_FIRST_HOME_REQUEST = "first_home_request";
    private static final String KEY_BANNER_LIST = "banner_list";
    private static final String KEY_USER_STATIS = "user_statis";

    private static volatile SpUtil instance;

    private final Gson gson = new Gson();

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        return getInstance(YiJianApplication.getInstance());
    }

    public static SpUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The preferences of the running application.
     */
    private SharedPreferences sp() {
        return YiJianApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return sp().getInt(key, -1);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * The logged-in user's id, or -1 when nobody is logged in.
     */
    public int getUid() {
        return sp().getInt(KEY_UID, -1);
    }

    public void saveUid(int uid) {
        sp().edit().putInt(KEY_UID, uid).apply();
    }

    public String getSK() {
        return sp().getString(KEY_SK, null);
    }

    public void setSK(String sk) {
        sp().edit().putString(KEY_SK, sk).apply();
    }

    /**
     * True until setFirstOpen records that the first start is over.
     */
    public boolean isFirstOpen() {
        return sp().getBoolean(KEY_FIRST_OPEN, true);
    }

    public void setFirstOpen() {
        sp().edit().putBoolean(KEY_FIRST_OPEN, false).apply();
    }

    public String getLastVersion() {
        return sp().getString(KEY_LAST_VERSION, "");
    }

    /**
     * Stores the server clock minus the device clock, in ms.
     */
    public void saveServerTimeOffSet(long currServerDate) {
        sp().edit().putLong(KEY_SERVER_TIME_OFFSET, currServerDate - System.currentTimeMillis()).apply();
    }

    public long getServerTimeOffSet() {
        return sp().getLong(KEY_SERVER_TIME_OFFSET, 0L);
    }

    private String userKey(String key) {
        return key + "_" + getUid();
    }

    public int getCategoryId() {
        return sp().getInt(userKey(KEY_CATEGORY_ID), -1);
    }

    public void setCategoryId(int categoryId) {
        sp().edit().putInt(userKey(KEY_CATEGORY_ID), categoryId).apply();
    }

    public int getCategoryChildId() {
        return sp().getInt(userKey(KEY_CATEGORY_CHILD_ID), -1);
    }

    /**
     * A category without a child id (null from SelectConstants.categoryChildIdMap) stores -1.
     */
    public void setCategoryChildId(Integer categoryChildId) {
        sp().edit().putInt(userKey(KEY_CATEGORY_CHILD_ID), categoryChildId == null ? -1 : categoryChildId).apply();
    }

    public int getDirectionId() {
        return sp().getInt(userKey(KEY_DIRECTION_ID), -1);
    }

    public void setDirectionId(int directionId) {
        sp().edit().putInt(userKey(KEY_DIRECTION_ID), directionId).apply();
    }

    /**
     * The subjects of the chosen category, or null when none were saved for this user.
     */
    public ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> getDirectionTree() {
        String json = sp().getString(userKey(KEY_DIRECTION_TREE), null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, new TypeToken<ArrayList<GetDirectionsResponse.DataBean.SubjectListBean>>() {
        }.getType());
    }

    public void saveDirectionTree(ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> directionTree) {
        sp().edit().putString(userKey(KEY_DIRECTION_TREE), directionTree == null ? null : gson.toJson(directionTree)).apply();
    }

    private static final String KEY_DEFAULT_DATA_DATE = "default_data_date";
    private static final String KEY_TEACHER_SUBJECT_IDS = "teacher_subject_ids";
    private static final String KEY_TEACHER_NAMES = "teacher_names";
    private static final String KEY_MODULE_IDS = "module_ids";
    private static final String KEY_SUBJECT_NAMES = "subject_names";
    private static final String KEY_TITLES = "titles";
    private static final String KEY_WATCHWORDS = "watchwords";
    private static final String KEY_SHARE_MODULE_IDS = "share_module_ids";
    private static final String KEY_SHARE_CONTENTS = "share_contents";
    private static final String KEY_SHARE_TITLES = "share_titles";
    private static final String KEY_EXAMPLE_TEACHER_NAMES = "example_teacher_names";
    private static final String KEY_EXAMPLE_SUBJECT_IDS = "example_subject_ids";
    private static final String KEY_EXAMPLE_MODULE_IDS = "example_module_ids";
    private static final String KEY_EXAMPLE_SUBJECT_NAMES = "example_subject_names";

    /**
     * The app's download folder on external storage followed by name, e.g. "downloadVideo"; a
     * leading "/" as in "/draremex.db" gives the same kind of path.
     */
    public String getDownloadRootPath(String name) {
        return new File(YiJianApplication.getInstance().getExternalFilesDir(null), name).getAbsolutePath();
    }

    /**
     * The "yyyy-MM-dd" date saved with the default lists, or "" when none was saved.
     */
    public String getDefaultDataDate() {
        return sp().getString(KEY_DEFAULT_DATA_DATE, "");
    }

    public void setDefaultDataDate(String date) {
        sp().edit().putString(KEY_DEFAULT_DATA_DATE, date).apply();
    }

    // The lists below are stored as JSON. Index i of the lists of one group (teacher, share,
    // example) describes the same item.

    public void saveTeacherSubjectIds(ArrayList<Integer> teacherSubjectIds) {
        sp().edit().putString(KEY_TEACHER_SUBJECT_IDS, gson.toJson(teacherSubjectIds)).apply();
    }

    public void saveTeacherNames(ArrayList<String> teacherNames) {
        sp().edit().putString(KEY_TEACHER_NAMES, gson.toJson(teacherNames)).apply();
    }

    public void saveModuleIds(ArrayList<Integer> moduleIds) {
        sp().edit().putString(KEY_MODULE_IDS, gson.toJson(moduleIds)).apply();
    }

    public void saveSubjectNames(ArrayList<String> subjectNames) {
        sp().edit().putString(KEY_SUBJECT_NAMES, gson.toJson(subjectNames)).apply();
    }

    public void saveTitles(ArrayList<String> titles) {
        sp().edit().putString(KEY_TITLES, gson.toJson(titles)).apply();
    }

    public void saveWatchwords(ArrayList<String> watchwords) {
        sp().edit().putString(KEY_WATCHWORDS, gson.toJson(watchwords)).apply();
    }

    public void saveShareModuleIds(ArrayList<Integer> shareModuleIds) {
        sp().edit().putString(KEY_SHARE_MODULE_IDS, gson.toJson(shareModuleIds)).apply();
    }

    public void saveShareContents(ArrayList<String> shareContents) {
        sp().edit().putString(KEY_SHARE_CONTENTS, gson.toJson(shareContents)).apply();
    }

    public void saveShareTitles(ArrayList<String> shareTitles) {
        sp().edit().putString(KEY_SHARE_TITLES, gson.toJson(shareTitles)).apply();
    }

    public void saveExampleTeacherNames(ArrayList<String> exampleTeacherNames) {
        sp().edit().putString(KEY_EXAMPLE_TEACHER_NAMES, gson.toJson(exampleTeacherNames)).apply();
    }

    public void saveExampleSubjectIDs(ArrayList<Integer> exampleSubjectIDs) {
        sp().edit().putString(KEY_EXAMPLE_SUBJECT_IDS, gson.toJson(exampleSubjectIDs)).apply();
    }

    public void saveExampleModuleIDs(ArrayList<Integer> exampleModuleIDs) {
        sp().edit().putString(KEY_EXAMPLE_MODULE_IDS, gson.toJson(exampleModuleIDs)).apply();
    }

    public void saveExampleSubjectNames(ArrayList<String> exampleSubjectNames) {
        sp().edit().putString(KEY_EXAMPLE_SUBJECT_NAMES, gson.toJson(exampleSubjectNames)).apply();
    }

    private static final String KEY_USER = "user";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_LOGIN_APP_TYPE = "login_app_type";
    private static final String KEY_CURRENT_SUBJECT_ID = "current_subject_id";
    private static final String KEY_SUBJECT_IDS = "subject_ids";
    private static final String KEY_DIALOG_TIP_FOR_CHAPTER = "dialog_tip_for_chapter";
    private static final String KEY_INTEGRAL_SIZE = "integral_size";
    private static final String KEY_DEFAULT_SKIN = "default_skin";
    private static final String KEY_MONET = "monet";
    private static final String KEY_SYN_RECORD = "syn_record";
    private static final String KEY_DOWNLOAD_INNER = "download_inner";
    private static final String KEY_DOWNLOAD_LIVE_PATH = "download_live_path";
    private static final String KEY_VIDEO_INFO_LIST = "video_info_list";
    private static final String KEY_WATCH_ON_PC = "watch_on_pc";
    private static final String KEY_WATCH_ON_PC_RESET_TIME = "watch_on_pc_reset_time";
    private static final String KEY_MAST_TEACHER_OPEN = "mast_teacher_open";
    private static final String KEY_TRUE_EXAM_OPEN = "true_exam_open";
    private static final String KEY_FONT_SIZE = "font_size";
    private static final String KEY_EXAM_TIP_SHOWN = "exam_tip_shown";

    /**
     * The logged-in user's profile, kept per user id like the exam choice; null when none was saved.
     */
    public LoginResponse.DataBean getUser() {
        String json = sp().getString(userKey(KEY_USER), null);
        return json == null ? null : gson.fromJson(json, LoginResponse.DataBean.class);
    }

    public void saveUser(LoginResponse.DataBean user) {
        sp().edit().putString(userKey(KEY_USER), user == null ? null : gson.toJson(user)).apply();
    }

    /**
     * Stores the profile of the user with the given id, as saveUser does for the current one.
     */
    public void setPersonInfo(String uid, LoginResponse.DataBean user) throws JSONException {
        sp().edit().putString(KEY_USER + "_" + uid, user == null ? null : gson.toJson(user)).apply();
    }

    public boolean isLogin() {
        return sp().getBoolean(KEY_LOGIN, false);
    }

    public void setLogin(boolean login) {
        sp().edit().putBoolean(KEY_LOGIN, login).apply();
    }

    /**
     * How the user logged in: 1 by captcha, 2 by password; -1 before any login.
     */
    public int getLoginAPPType() {
        return sp().getInt(KEY_LOGIN_APP_TYPE, -1);
    }

    public void setLoginAPPType(int loginAppType) {
        sp().edit().putInt(KEY_LOGIN_APP_TYPE, loginAppType).apply();
    }

    /**
     * The subject chosen in the exam library, or -1 when none was chosen.
     */
    public int getCurrentSubjectId() {
        return sp().getInt(userKey(KEY_CURRENT_SUBJECT_ID), -1);
    }

    public void setCurrentSubjectId(int subjectId) {
        sp().edit().putInt(userKey(KEY_CURRENT_SUBJECT_ID), subjectId).apply();
    }

    /**
     * The subjects saved for the user with the given id; an empty list when none were saved.
     */
    public List<GetCategoryIdResponse.DataEntity> getSubjectIdForUid(String uid) {
        String json = sp().getString(KEY_SUBJECT_IDS + "_" + uid, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<ArrayList<GetCategoryIdResponse.DataEntity>>() {
        }.getType());
    }

    /**
     * False until the chapter settings dialog has been dealt with.
     */
    public boolean getDialogTipForChapter() {
        return sp().getBoolean(KEY_DIALOG_TIP_FOR_CHAPTER, false);
    }

    public void setDialogTipForChapter(boolean shown) {
        sp().edit().putBoolean(KEY_DIALOG_TIP_FOR_CHAPTER, shown).apply();
    }

    /**
     * The user's points balance as last stored, 0 when none was stored.
     */
    public int getIntegralSize() {
        return sp().getInt(userKey(KEY_INTEGRAL_SIZE), 0);
    }

    public void setIntegralSize(int integralSize) {
        sp().edit().putInt(userKey(KEY_INTEGRAL_SIZE), integralSize).apply();
    }

    /**
     * True while the exercises show the default (day) skin.
     */
    public boolean isDefaultSkin() {
        return sp().getBoolean(KEY_DEFAULT_SKIN, true);
    }

    /**
     * The exercises' text size: "small", "middle" or "large".
     */
    public String getFontSize() {
        return sp().getString(KEY_FONT_SIZE, "middle");
    }

    // ---- set by the older question pages (ui.activity.ExamDetailActivity) ----

    public void setDefaultSkin(boolean defaultSkin) {
        sp().edit().putBoolean(KEY_DEFAULT_SKIN, defaultSkin).apply();
    }

    public void setFontSize(String fontSize) {
        sp().edit().putString(KEY_FONT_SIZE, fontSize).apply();
    }

    /**
     * True once the question pages' first-use tip has been shown.
     */
    public boolean isExamTipShown() {
        return sp().getBoolean(KEY_EXAM_TIP_SHOWN, false);
    }

    public void setExamTipShown(boolean shown) {
        sp().edit().putBoolean(KEY_EXAM_TIP_SHOWN, shown).apply();
    }

    /**
     * The subjects saved while nobody was logged in (user id -1), for the older question bank tab.
     */
    public List<GetCategoryIdResponse.DataEntity> getDefaultSubjects() {
        return getSubjectIdForUid(String.valueOf(-1));
    }

    /**
     * The "play and download on mobile network" setting.
     */
    public boolean isMonet() {
        return sp().getBoolean(KEY_MONET, false);
    }

    public void setMonet(boolean monet) {
        sp().edit().putBoolean(KEY_MONET, monet).apply();
    }

    /**
     * True once the user asked to sync the records to the exam class.
     */
    public boolean isSynRecord() {
        return sp().getBoolean(userKey(KEY_SYN_RECORD), false);
    }

    public void setSynbRecord(boolean synRecord) {
        sp().edit().putBoolean(userKey(KEY_SYN_RECORD), synRecord).apply();
    }

    /**
     * True while downloads go to the phone's own storage rather than an external card.
     */
    public boolean getDownloadInner() {
        return sp().getBoolean(KEY_DOWNLOAD_INNER, true);
    }

    public boolean isExternalCard() {
        return !getDownloadInner();
    }

    /**
     * The folder the downloads are stored under, as given by getDownloadRootPath.
     */
    public String getUserDownloadRootPath() {
        return getDownloadRootPath("");
    }

    /**
     * Where the finished download of a live is stored, "" when none is.
     */
    public String getDownloadLivePath(String liveId) {
        return sp().getString(KEY_DOWNLOAD_LIVE_PATH + "_" + liveId, "");
    }

    /**
     * Where the finished download of a live is stored; "" forgets it.
     */
    public void setDownloadLivePath(String liveId, String path) {
        sp().edit().putString(KEY_DOWNLOAD_LIVE_PATH + "_" + liveId, path).apply();
    }

    /**
     * The video list saved for a category, or null when none was saved.
     */
    public ArrayList<VideoListInfo.DataEntity> getVideoInfoList(int categoryId) {
        String json = sp().getString(userKey(KEY_VIDEO_INFO_LIST + "_" + categoryId), null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, new TypeToken<ArrayList<VideoListInfo.DataEntity>>() {
        }.getType());
    }

    public void saveVideoInfoList(int categoryId, ArrayList<VideoListInfo.DataEntity> infoList) {
        sp().edit().putString(userKey(KEY_VIDEO_INFO_LIST + "_" + categoryId), infoList == null ? null : gson.toJson(infoList)).apply();
    }

    /**
     * True while the current video is being watched on a PC.
     */
    public boolean isWatchOnPc() {
        return sp().getBoolean(userKey(KEY_WATCH_ON_PC), false);
    }

    public void setWatchOnPc(boolean watchOnPc) {
        sp().edit().putBoolean(userKey(KEY_WATCH_ON_PC), watchOnPc).apply();
    }

    /**
     * When the watch-on-PC state was last reset (ms), 0 when never.
     */
    public long getWatchOnPCStatusResetTime() {
        return sp().getLong(userKey(KEY_WATCH_ON_PC_RESET_TIME), 0L);
    }

    public void setWatchOnPCStatusResetTime(long resetTime) {
        sp().edit().putLong(userKey(KEY_WATCH_ON_PC_RESET_TIME), resetTime).apply();
    }

    /**
     * Whether the master-teacher gift was claimed for the category.
     */
    public boolean isMastTeacherOpen(int categoryId) {
        return sp().getBoolean(userKey(KEY_MAST_TEACHER_OPEN + "_" + categoryId), false);
    }

    public void setMastTeacherOpen(int categoryId, boolean open) {
        sp().edit().putBoolean(userKey(KEY_MAST_TEACHER_OPEN + "_" + categoryId), open).apply();
    }

    /**
     * Whether the true-exam gift was claimed for the category.
     */
    public boolean isTrueExamOpen(int categoryId) {
        return sp().getBoolean(userKey(KEY_TRUE_EXAM_OPEN + "_" + categoryId), false);
    }

    public void setTrueExamOpen(int categoryId, boolean open) {
        sp().edit().putBoolean(userKey(KEY_TRUE_EXAM_OPEN + "_" + categoryId), open).apply();
    }

    /**
     * The user type the older intro screens store (3: guest) and the login state they store.
     */
    public void setUserType(int userType) {
        sp().edit().putInt(KEY_USER_TYPE, userType).apply();
    }

    public void setLoginState(int loginState) {
        sp().edit().putInt(KEY_LOGIN_STATE, loginState).apply();
    }

    /**
     * The exam items and the categories the user has chosen (empty when none is stored).
     */
    public List<Integer> getSelectedItems() {
        return getIntList(userKey(KEY_SELECTED_ITEMS));
    }

    public List<Integer> getSelectedCategories() {
        return getIntList(userKey(KEY_SELECTED_CATEGORIES));
    }

    private ArrayList<Integer> getIntList(String key) {
        ArrayList<Integer> list = gson.fromJson(sp().getString(key, "[]"), new TypeToken<ArrayList<Integer>>() {
        }.getType());
        return list == null ? new ArrayList<Integer>() : list;
    }

    /**
     * The profile stored for the user id (as setPersonInfo stores it), read and written as the
     * older screens' bean.
     */
    public com.draremex.yijian.bean.LoginResponse.DataBean getLoginData(String uid) {
        String json = sp().getString(KEY_USER + "_" + uid, null);
        return json == null ? null : gson.fromJson(json, com.draremex.yijian.bean.LoginResponse.DataBean.class);
    }

    public void saveLoginData(String uid, com.draremex.yijian.bean.LoginResponse.DataBean user) throws JSONException {
        sp().edit().putString(KEY_USER + "_" + uid, user == null ? null : gson.toJson(user)).apply();
    }

    /**
     * The category lists of the older screens: one per user id, and a default one for the
     * categories chosen before login.
     */
    public List<com.draremex.yijian.bean.GetCategoryIdResponse.DataEntity> getCategoryList(String uid) {
        return getCategories(KEY_CATEGORY_LIST + "_" + uid);
    }

    public void saveCategoryList(String uid, List<com.draremex.yijian.bean.GetCategoryIdResponse.DataEntity> list) throws JSONException {
        sp().edit().putString(KEY_CATEGORY_LIST + "_" + uid, gson.toJson(list)).apply();
    }

    public List<com.draremex.yijian.bean.GetCategoryIdResponse.DataEntity> getDefaultCategoryList() {
        return getCategories(KEY_CATEGORY_LIST);
    }

    public void saveDefaultCategoryList(List<com.draremex.yijian.bean.GetCategoryIdResponse.DataEntity> list) throws JSONException {
        sp().edit().putString(KEY_CATEGORY_LIST, gson.toJson(list)).apply();
    }

    private List<com.draremex.yijian.bean.GetCategoryIdResponse.DataEntity> getCategories(String key) {
        List<com.draremex.yijian.bean.GetCategoryIdResponse.DataEntity> list = gson.fromJson(sp().getString(key, "[]"),
                new TypeToken<List<com.draremex.yijian.bean.GetCategoryIdResponse.DataEntity>>() {
                }.getType());
        return list == null ? new ArrayList<com.draremex.yijian.bean.GetCategoryIdResponse.DataEntity>() : list;
    }

    /**
     * The account and the third-party login type the older login screens store.
     */
    public void saveAccount(String account, String password) {
        sp().edit().putString(KEY_ACCOUNT, account).putString(KEY_PASSWORD, password).apply();
    }

    public String getAccount() {
        return sp().getString(KEY_ACCOUNT, "");
    }

    /**
     * The stored account and password, or null when no account is stored.
     */
    public String[] getLoginAccount() {
        String account = sp().getString(KEY_ACCOUNT, null);
        return account == null ? null : new String[]{account, sp().getString(KEY_PASSWORD, "")};
    }

    /**
     * The Me tab's statistics last received for the account (empty figures when none is stored).
     */
    public void saveUserStatis(String account, com.draremex.yijian.bean.GetUserStatisResponse.DataEntity statis) throws JSONException {
        sp().edit().putString(KEY_USER_STATIS + "_" + account, gson.toJson(statis)).apply();
    }

    public com.draremex.yijian.bean.GetUserStatisResponse.DataEntity getUserStatis(String account) {
        String json = sp().getString(KEY_USER_STATIS + "_" + account, null);
        return json == null ? new com.draremex.yijian.bean.GetUserStatisResponse.DataEntity()
                : gson.fromJson(json, com.draremex.yijian.bean.GetUserStatisResponse.DataEntity.class);
    }

    public void saveThirdType(int thirdType) {
        sp().edit().putInt(KEY_THIRD_TYPE, thirdType).apply();
    }

    /**
     * Launch bookkeeping of the older welcome screen: the version last run, the login state
     * (written by setLoginState), whether a downloaded update apk is waiting, and whether home
     * still has to make its first request.
     */
    public void setLastVersion(String version) {
        sp().edit().putString(KEY_LAST_VERSION, version).apply();
    }

    public int getLoginState() {
        return sp().getInt(KEY_LOGIN_STATE, 0);
    }

    public boolean hasDownloadedApk() {
        return sp().getBoolean(KEY_DOWNLOADED_APK, false);
    }

    public void clearDownloadedApk() {
        sp().edit().remove(KEY_DOWNLOADED_APK).apply();
    }

    public void resetFirstHomeRequest() {
        sp().edit().putBoolean(KEY_FIRST_HOME_REQUEST, true).apply();
    }

    /**
     * A new version starts with no waiting apk and with home's first request still to make.
     */
    public void resetForNewVersion() {
        sp().edit().remove(KEY_DOWNLOADED_APK).putBoolean(KEY_FIRST_HOME_REQUEST, true).apply();
    }

    /**
     * The home banners last received, kept for showing them offline.
     */
    public List<com.draremex.yijian.bean.BannerList.DataBean> getBannerList() {
        List<com.draremex.yijian.bean.BannerList.DataBean> list = gson.fromJson(sp().getString(KEY_BANNER_LIST, "[]"),
                new TypeToken<List<com.draremex.yijian.bean.BannerList.DataBean>>() {
                }.getType());
        return list == null ? new ArrayList<com.draremex.yijian.bean.BannerList.DataBean>() : list;
    }

    public void saveBannerList(List<com.draremex.yijian.bean.BannerList.DataBean> list) throws JSONException {
        sp().edit().putString(KEY_BANNER_LIST, gson.toJson(list)).apply();
    }

    // members the older course/video/cache classes call
    /**
     * The category (exam item) id stored for the user with the given id, -1 when none is.
     */
    public int getCategoryId(String uid) {
        return sp().getInt(KEY_CATEGORY_ID + "_" + uid, -1);
    }

    /**
     * The guest's subjects, as getSubjectIdForUid gives them.
     */
    public List<GetCategoryIdResponse.DataEntity> getSubjectList() {
        return getSubjectIdForUid(String.valueOf(-1));
    }

    /**
     * The teacher and example lists saved by saveTeacherSubjectIds and the like; empty when none
     * were saved.
     */
    public ArrayList<Integer> getTeacherSubjectIds() {
        return getIntList(KEY_TEACHER_SUBJECT_IDS);
    }

    public ArrayList<String> getTeacherNames() {
        return getSavedStringList(KEY_TEACHER_NAMES);
    }

    public ArrayList<Integer> getModuleIds() {
        return getIntList(KEY_MODULE_IDS);
    }

    public ArrayList<String> getSubjectNames() {
        return getSavedStringList(KEY_SUBJECT_NAMES);
    }

    public ArrayList<String> getTitles() {
        return getSavedStringList(KEY_TITLES);
    }

    public ArrayList<String> getWatchwords() {
        return getSavedStringList(KEY_WATCHWORDS);
    }

    public ArrayList<Integer> getModuleStudentCounts() {
        return getIntList("module_student_counts");
    }

    public ArrayList<String> getExampleTeacherNames() {
        return getSavedStringList(KEY_EXAMPLE_TEACHER_NAMES);
    }

    public ArrayList<Integer> getExampleSubjectIDs() {
        return getIntList(KEY_EXAMPLE_SUBJECT_IDS);
    }

    public ArrayList<Integer> getExampleModuleIDs() {
        return getIntList(KEY_EXAMPLE_MODULE_IDS);
    }

    public ArrayList<String> getExampleSubjectNames() {
        return getSavedStringList(KEY_EXAMPLE_SUBJECT_NAMES);
    }

    private ArrayList<String> getSavedStringList(String key) {
        ArrayList<String> list = gson.fromJson(sp().getString(key, "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    public void setInnerPath(boolean inner) {
        sp().edit().putBoolean(KEY_DOWNLOAD_INNER, inner).apply();
    }

    /**
     * The folder the older cache settings chose for downloads.
     */
    public void setDownloadPath(String path) {
        sp().edit().putString("download_path", path).apply();
    }

    /**
     * The user type stored by setUserType, 0 when none is.
     */
    public int getUserType() {
        return sp().getInt(KEY_USER_TYPE, 0);
    }
}
