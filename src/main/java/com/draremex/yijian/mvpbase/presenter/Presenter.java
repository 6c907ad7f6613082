/*
 * Contract for binding a view to a presenter and releasing it again.
 */
package com.draremex.yijian.mvpbase.presenter;

import com.draremex.yijian.mvpbase.view.BaseMVPView;

/**
 * <p>
 * {@link BaseMVPPresenter}  不同的Presenter层，都是共同的绑定和解绑View
 * </p>
 */

public interface Presenter<V extends BaseMVPView> {

    void attachView(V mvpView);

    void detachView();

}
