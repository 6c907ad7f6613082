/*
 * Factory with a single create method that builds one presenter of type P.
 */
package com.draremex.yijian.mvpbase.loader;

import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;

/**
 * <p>
 *     创建presenter层
 * </p>
 */

public interface PresenterFactory<P extends BaseMVPPresenter> {

     P create();

}
