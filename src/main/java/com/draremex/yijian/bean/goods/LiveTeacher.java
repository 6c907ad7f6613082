/*
 * Holds a teacher's name, avatar and introduction as serializable strings.
 */
package com.draremex.yijian.bean.goods;

import java.io.Serializable;

public class LiveTeacher implements Serializable {

    public String introduction;

    public String avatar;

    public String name;
}
