package com.draremex.yijian.mvpbase.view;

/**
 * <p>
 * TODO:    加载进度框
 * </p>
 */

public interface BaseLodingView extends BaseMVPView {

    /**
     * 显示进度框,传入提示文字
     */
    void showLoading(String message);

    /**
     * 隐藏进度框
     */
    void hideLoading();

}
