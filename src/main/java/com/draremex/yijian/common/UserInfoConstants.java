/*
 * Holds the gender strings, a storage-permission request code, the photo action codes and the
 * default profile values.
 */
package com.draremex.yijian.common;

public class UserInfoConstants {

    public static class Gender {
        public static final String MAN = "m";
        public static final String WOMAN = "f";
    }

    public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 0x1;

    public static class ACTION {
        /**
         * TAKE_PHOTO shares the value 1 with REQUEST_WRITE_EXTERNAL_STORAGE, so a handler that
         * receives both kinds of code cannot tell them apart by number.
         */
        public static final int TAKE_PHOTO = 0x1;
        public static final int SELECT_PHOTO = 0x2;
        public static final int CROP_PHOTO = 0x3;
    }


    public static class DEFAULT {
        public static final String APPLY_LOCATION = "北京";
        public static final int CITY_ID = 378;
        public static final int PROVINCE_ID = 2;
        public static final int AVATAR_PIC_SIZE = 400;
    }
}
