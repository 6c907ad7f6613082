/*
 * Holds the ids for navigation labels, entry kinds, exam directions and top-level categories. It
 * also builds, during class initialization, a map from a category id to one child category id. A
 * separate list marks the categories that have directions. Callers use the category constants as
 * keys both in the map and in the list, so an id missing from either gives no entry.
 */
package com.draremex.yijian.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SelectConstants {

    public static class EnterNavigationLabel {
        public static final int NaVigationLabel_HOME = 0;
        public static final int NaVigationLabel_CATEGORY = 1;
        public static final int NaVigationLabel_DIRECTION = 2;
    }

    public static class EnterType {
        public static final int FIRST_ENTER = 0;
        public  static final int SETTING_ENTER = 1;
    }

    /**
     * Direction ids in no numeric order; the construction ones are odd numbers from 595 to 617.
     */
    public static class DirectionIds {
        public static final int Yijian_Shizheng = 595; //一建-市政
        public static final int Yijian_Jidian= 603;    //一建-机电
        public static final int Yijian_Tongxin = 605;    //一建-通信
        public static final int Yijian_Jianzhu = 601;    //一建-建筑
        public static final int Yijian_Gonglu = 599;  //一建-公路
        public static final int Yijian_Shuili = 607;     //一建-水利
        public static final int Erjian_Shizheng = 615; //二建-市政
        public static final int Erjian_Jianzhu = 609;    //二建-建筑
        public static final int Erjian_Gonglu = 613;  //二建-公路
        public static final int Erjian_Jidian= 611;    //二建-机电
        public static final int Erjian_Shuili = 617;  //二建-水利
        public static final int Chinese_Medicine = 641;     //中医方向
        public static final int Western_Medicine = 643;     //西医方向
    }

    public static final int KUAIJICONGYE_CATEGORY_ID = 3; // 会计从业
    public static final int ZHUCEKUAIJI_CATEGORY_ID = 7; // 注册会计师
    public static final int FANQIESIKAO_CATEGORY_ID = 5;
    public static final int CHUJIKUAIJI_CATEGORY_ID = 14; // 初级会计
    public static final int YIJIAN_CATEGORY_ID = 9; // 一建
    public static final int XIAOFANG_CATEGORY_ID = 100175; // 消防
    public static final int ErJIAN_CATEGORY_ID = 16; // 二建
    public static final int YAOSHI_CATEGORY_ID = 44; // 药师
    /**
     * The only negative category id; the map below sends it to -1 rather than to a six-digit child
     * id.
     */
    public static final int GUODONGKUAIJI_CATEGORY_ID = -2;
    public static final int ZHIYEYISHI_CATEGORY_ID = 100407; // 执业医师
    public static final int ZHULIYISHI_CATEGORY_ID = 100411; // 助理医师
    /**
     * Filled by calling initCategoryChildIdMap during class initialization. The ints it reads are
     * compile-time constants, so they already hold their values when it runs.
     */
    public static final HashMap<Integer, Integer> categoryChildIdMap = initCategoryChildIdMap();

    /**
     * Not final and mutable, so it can be changed at run time. contains compares Integer values: 9
     * gives true and 7 gives false. XIAOFANG_CATEGORY_ID has a map entry but is not in this list.
     */
    public static ArrayList<Integer> HAS_DIRECTION_CATEGORY_IDS = new ArrayList<>(Arrays.asList(YIJIAN_CATEGORY_ID, ErJIAN_CATEGORY_ID, YAOSHI_CATEGORY_ID, ZHIYEYISHI_CATEGORY_ID, ZHULIYISHI_CATEGORY_ID));

    /**
     * The map is a HashMap, so get on an id with no entry returns null: get(100175) gives 100351,
     * while get(1) gives null, which throws a NullPointerException if it is unboxed to an int.
     */
    private static HashMap<Integer, Integer> initCategoryChildIdMap() {
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(YIJIAN_CATEGORY_ID, 100343); // 一建
        map.put(ErJIAN_CATEGORY_ID, 100347); // 二建
        map.put(XIAOFANG_CATEGORY_ID, 100351); // 消防
        map.put(FANQIESIKAO_CATEGORY_ID, 100355);
        map.put(YAOSHI_CATEGORY_ID, 100363); // 药师
        map.put(ZHIYEYISHI_CATEGORY_ID, 100423); // 执业医师
        map.put(ZHULIYISHI_CATEGORY_ID, 100425); // 助理医师
        map.put(ZHUCEKUAIJI_CATEGORY_ID, 100487); // 注册会计师
        map.put(KUAIJICONGYE_CATEGORY_ID, 100491); // 会计从业
        map.put(CHUJIKUAIJI_CATEGORY_ID, 100489); // 初级会计
        map.put(GUODONGKUAIJI_CATEGORY_ID, -1);

        return map;
    }

}
