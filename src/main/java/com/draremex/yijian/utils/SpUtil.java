package com.draremex.yijian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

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
}
