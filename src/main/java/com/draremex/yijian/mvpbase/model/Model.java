/*
 * Process-wide single holder that, once given a Context, builds the thread pool, network and
 * database singletons, keeps them and hands them out through getters.
 */
package com.draremex.yijian.mvpbase.model;

import android.content.Context;

public class Model {


    private volatile static Model mInstance;

    private Model(){

    }
    public static Model getInstance(){
        if(mInstance == null){
            synchronized (Model.class){
                if(mInstance == null){
                    mInstance = new Model();
                }
            }
        }
        return mInstance;
    }
    private Context mContext;
    private ThreadPoolModel mThreadPoolModel;
    private DateBaseModel mDateBaseModel;
    private NetWorkModel mNetWorkModel;
    /**
     * Call once before any getter, since every getter returns null until then; the context is
     * stored first because the network and database models receive it, while the thread pool needs
     * none.
     */
    public void init(Context context){
        mContext = context;
        mThreadPoolModel = ThreadPoolModel.getInstance().init();
        mNetWorkModel = NetWorkModel.getInstance().init(mContext);
        mDateBaseModel = DateBaseModel.getInstance().init(mContext);
    }

    public Context getContext(){
        return mContext;
    }
    public ThreadPoolModel getThreadPool(){
        return mThreadPoolModel;
    }

    public NetWorkModel getNetWorkModel() {
        return mNetWorkModel;
    }

    public DateBaseModel getDateBaseModel() {
        return mDateBaseModel;
    }
}
