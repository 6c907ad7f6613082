/*
 * One description block; type is a String code, so compare it as text.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;

public class TextImgVo  implements Serializable{
	public String  type ; //0是文本内容，1是图片。
	public String  content ; //文字内容或者图片地址或者链接地址（参考type）。

}
