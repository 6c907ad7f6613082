package com.draremex.yijian.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's security key, and the default lists that CommonUtils.applyDefaultSettings saves for
 * category 9 (一建, YIJIAN_*) and category 16 (二建, ERJIAN_*): the teachers, the share texts and
 * the examples. Index i of the lists of one group describes the same item. The tree holds no
 * default entries, so the lists start empty.
 */
public class Common {

    /**
     * App security key to its secret, in insertion order; CommonUtils.getFirstKey reads the first
     * key.
     */
    public static final Map<String, String> APP_SECURITY_KEYS = initAppSecurityKeys();

    public static final ArrayList<Integer> YIJIAN_TEACHER_SUBJECT_IDS = new ArrayList<>();
    public static final ArrayList<String> YIJIAN_TEACHER_NAMES = new ArrayList<>();
    public static final ArrayList<Integer> YIJIAN_MODULE_IDS = new ArrayList<>();
    public static final ArrayList<String> YIJIAN_SUBJECT_NAMES = new ArrayList<>();
    public static final ArrayList<String> YIJIAN_TITLES = new ArrayList<>();
    public static final ArrayList<String> YIJIAN_WATCHWORDS = new ArrayList<>();
    public static final ArrayList<Integer> YIJIAN_SHARE_MODULE_IDS = new ArrayList<>();
    public static final ArrayList<String> YIJIAN_SHARE_CONTENTS = new ArrayList<>();
    public static final ArrayList<String> YIJIAN_SHARE_TITLES = new ArrayList<>();
    public static final ArrayList<String> YIJIAN_EXAMPLE_TEACHER_NAMES = new ArrayList<>();
    public static final ArrayList<Integer> YIJIAN_EXAMPLE_SUBJECT_IDS = new ArrayList<>();
    public static final ArrayList<Integer> YIJIAN_EXAMPLE_MODULE_IDS = new ArrayList<>();
    public static final ArrayList<String> YIJIAN_EXAMPLE_SUBJECT_NAMES = new ArrayList<>();

    public static final ArrayList<Integer> ERJIAN_TEACHER_SUBJECT_IDS = new ArrayList<>();
    public static final ArrayList<String> ERJIAN_TEACHER_NAMES = new ArrayList<>();
    public static final ArrayList<Integer> ERJIAN_MODULE_IDS = new ArrayList<>();
    public static final ArrayList<String> ERJIAN_SUBJECT_NAMES = new ArrayList<>();
    public static final ArrayList<String> ERJIAN_TITLES = new ArrayList<>();
    public static final ArrayList<String> ERJIAN_WATCHWORDS = new ArrayList<>();
    public static final ArrayList<Integer> ERJIAN_SHARE_MODULE_IDS = new ArrayList<>();
    public static final ArrayList<String> ERJIAN_SHARE_CONTENTS = new ArrayList<>();
    public static final ArrayList<String> ERJIAN_SHARE_TITLES = new ArrayList<>();
    public static final ArrayList<String> ERJIAN_EXAMPLE_TEACHER_NAMES = new ArrayList<>();
    public static final ArrayList<Integer> ERJIAN_EXAMPLE_SUBJECT_IDS = new ArrayList<>();
    public static final ArrayList<Integer> ERJIAN_EXAMPLE_MODULE_IDS = new ArrayList<>();
    public static final ArrayList<String> ERJIAN_EXAMPLE_SUBJECT_NAMES = new ArrayList<>();

    private static Map<String, String> initAppSecurityKeys() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("yijian", "YOUR_YIJIAN_APP_SECRET");
        return map;
    }

    // members the older course/video/cache classes call
    // Background colour pairs (left, right) by teacher position, as the stored teacher lists.
    public static final ArrayList<ArrayList<Integer>> SUBJECT_BG_COLORS = new ArrayList<>();
    public static final ArrayList<ArrayList<Integer>> SUBJECT_BG_COLORS_SPECIAL = new ArrayList<>();
    public static final ArrayList<ArrayList<Integer>> DEFAULT_BG_LIST = new ArrayList<>();
    public static final ArrayList<ArrayList<Integer>> SPECIAL_BG_LIST = new ArrayList<>();
    public static final ArrayList<ArrayList<Integer>> EXAM_COLORS = new ArrayList<>();
    public static final ArrayList<ArrayList<Integer>> EXAM_TYPE_16_COLORS = new ArrayList<>();

    // Module lists of the older cache screens, as the teacher lists above.
    public static final ArrayList<Integer> OLD_MODULE_IDS = new ArrayList<>();
    public static final ArrayList<Integer> MODULE_IDS = new ArrayList<>();
    public static final ArrayList<Integer> MODULE_IMAGES = new ArrayList<>();
    public static final ArrayList<String> MODULE_TITLES = new ArrayList<>();
    public static final ArrayList<String> MODULE_GROUPS = new ArrayList<>();

    public static final ArrayList<Integer> moduleIdList = new ArrayList<>();
    public static final ArrayList<String> moduleTitleList = new ArrayList<>();
    public static final ArrayList<String> moduleGroupList = new ArrayList<>();
    public static final ArrayList<Integer> moduleTeacherPicList = new ArrayList<>();
}
