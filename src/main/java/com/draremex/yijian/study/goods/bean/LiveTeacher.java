/*
 * Teacher record of name, avatar and introduction, serializable so it can sit inside serializable
 * goods entries.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;

public class LiveTeacher implements Serializable{
    public String name;
    public String avatar;
    public String introduction;
}
