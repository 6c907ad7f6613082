/*
 * Lazily created single instance that keeps a Context from init and declares get and post calls,
 * each taking a URL, a parameter map and a Callback.
 */
package com.draremex.yijian.mvpbase.model;

import android.content.Context;

import com.draremex.yijian.mvpbase.callback.Callback;

import java.util.Map;

/**
 * <p>
 * TODO: 网络请求
 * </p>
 */

public class NetWorkModel<T> {

    private volatile static NetWorkModel mInstance;

    private NetWorkModel(){

    }
    public static NetWorkModel getInstance(){
        if(mInstance == null){
            // Locks on DateBaseModel.class, the same monitor DateBaseModel.getInstance uses, so
            // the first creation of either one waits for the other.
            synchronized (DateBaseModel.class){
                if(mInstance == null){
                    mInstance = new NetWorkModel();
                }
            }
        }
        return mInstance;
    };

    private Context mContext;

    public NetWorkModel init(Context context){
        mContext = context;
        return  mInstance;
    }

    public void get(String url, Map map,Callback<T> tCallback){

    }

    public void post(String url,Map map,Callback<T> tCallback){

    }

}
