package com.draremex.yijian.mvpbase.model;

/**
 * <p>
 *     广义上的Model层，但在代码中可以是{@link Model}等，定义一个空接口来约束
 * </p>
 */

public interface BaseMVPModel {

}
