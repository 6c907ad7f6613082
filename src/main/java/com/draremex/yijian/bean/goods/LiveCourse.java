/*
 * Holds one live lesson's details and its replay entries, and can be written whole with Java
 * serialization.
 */
package com.draremex.yijian.bean.goods;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveCourse implements Serializable {

    public long liveId;

    public String liveName;

    public String typeName;

    public long subjectId;

    public String subjectName;

    public long startTime;

    public long endTime;

    public String token;

    public int hasPlayBack;

    public String content;

    public String lectureUrl;

    public String speaker;

    public String teacherImg;

    public int type;

    public int status;

    public String readUrl;

    public String webcastId;

    public ArrayList<PlayBack> playBackList;

    /**
     * Non-static inner class, so each PlayBack holds a hidden reference to its LiveCourse, which
     * Java serialization writes along with it.
     */
    public class PlayBack implements Serializable {

        public String webcastId;

        public String token;
    }

}
