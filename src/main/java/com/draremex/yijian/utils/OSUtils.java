/*
 * Classifies the system build as one of three ROM_TYPE values by checking which system property
 * keys exist. getRomType loads the properties through BuildProperties.newInstance. It tests the
 * three EMUI keys first, then the three MIUI keys, and otherwise returns OTHER.
 */
package com.draremex.yijian.utils;

import java.io.IOException;

public class OSUtils {

    /**
     * Each constant is fixed to one of the PREFIX_ strings below, returned by getPrefix.
     */
    public enum ROM_TYPE {
        MIUI(PREFIX_XIAOMI),
        EMUI(PREFIX_HUAWEI),
        OTHER(PREFIX_OTHERS);

        ROM_TYPE(String prefix) {
            this.prefix = prefix;
        }

        private String prefix;

        public String getPrefix() {
            return prefix;
        }
    }

    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    private static final String PREFIX_XIAOMI = "XIAOMI";

    private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
    private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";
    private static final String PREFIX_HUAWEI = "HUAWEI";

    private static final String PREFIX_OTHERS = "OTHERS";

    public static ROM_TYPE getRomType() {
        ROM_TYPE res = ROM_TYPE.OTHER;

        try {
            BuildProperties buildProperties = BuildProperties.newInstance();
            // Presence of any one key is enough and values are never read; because EMUI is tested
            // first, a build holding keys from both sets is reported as EMUI.
            if (buildProperties.containsKey(KEY_EMUI_VERSION_CODE) ||
                    buildProperties.containsKey(KEY_EMUI_API_LEVEL) ||
                    buildProperties.containsKey(KEY_EMUI_CONFIG_HW_SYS_VERSION)) {
                res = ROM_TYPE.EMUI;

            } else if (buildProperties.containsKey(KEY_MIUI_VERSION_CODE) ||
                    buildProperties.containsKey(KEY_MIUI_VERSION_NAME) ||
                    buildProperties.containsKey(KEY_MIUI_INTERNAL_STORAGE)) {

                res = ROM_TYPE.MIUI;
            }
        } catch (IOException ignore) {
            // A failure to read the properties is printed and swallowed, so the result stays
            // OTHER.
            ignore.printStackTrace();
        }

        return res;
    }

}
