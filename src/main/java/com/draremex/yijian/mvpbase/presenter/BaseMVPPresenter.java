/*
 * Base presenter that keeps the model passed to its constructor and the view set by attachView,
 * and gives subclasses a shared preferences helper. Subclasses call checkViewAttachStatus before
 * using getMvpView, because detachView clears the view and getMvpView then returns null.
 */
package com.draremex.yijian.mvpbase.presenter;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseMVPView;
import com.draremex.yijian.utils.SpUtil;

/**
 * <p>
 *     数据中介层，负责和数据交互，相当于广义上的Activity
 * </p>
 */

public abstract class BaseMVPPresenter<V extends BaseMVPView,T extends BaseMVPModel> implements Presenter<V>{

    private V mMvpView;
    private T mMvpModel;

    protected SpUtil mSpUtil;


    public BaseMVPPresenter(T mMvpModel){
        // The helper is fetched with the application singleton as its context, so it is ready
        // before any view attaches.
        mSpUtil = SpUtil.getInstance(YiJianApplication.getInstance());
        this.mMvpModel = mMvpModel;
    }

    @Override
    public void attachView(V mvpView){
        this.mMvpView = mvpView;
    }

    @Override
    public void detachView(){
        mMvpView = null;
    }

    private boolean isAttachView(){
        return mMvpView != null;
    }

    protected V getMvpView(){
        return mMvpView;
    }

    protected T getMvpModel(){
        return mMvpModel;
    }

    protected void checkViewAttachStatus(){
        if(!isAttachView()){
            throw new MvpViewNotAttachException();
        }
    }
    public static class MvpViewNotAttachException extends RuntimeException{
        public MvpViewNotAttachException(){
            super("请求数据前,请先调用attachView(MvpView)方法建立连接!");
        }
    }

}
