package com.draremex.yijian.mvpbase.view;

/**
 * <p>
 *     和用户交互层
 * </p>
 */

public interface BaseMVPView {

}
