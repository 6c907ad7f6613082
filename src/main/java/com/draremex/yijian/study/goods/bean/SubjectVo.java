/*
 * One subject of a goods, with its short and full names, module count and a list of GoodsModuleVo
 * modules.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SubjectVo implements Serializable{
	public int subjectId;
	public String subjectName;
	public String subjectShortName;
	public int moduleCount;
	public int goodscatalogId;

	public ArrayList<GoodsModuleVo> modules;

}
