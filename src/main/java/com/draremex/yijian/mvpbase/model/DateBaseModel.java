/*
 * Lazily created single instance that keeps a Context from init and declares save, remove, update
 * and query operations, each taking a class, a map and a Callback.
 */
package com.draremex.yijian.mvpbase.model;

import android.content.Context;

import com.draremex.yijian.mvpbase.callback.Callback;

import java.util.Map;

/**
 * <p>
 * TODO: 数据库存储
 * </p>
 */

public class DateBaseModel<T> {

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built object.
     */
    private volatile static DateBaseModel mInstance;

    private DateBaseModel(){

    }
    public static DateBaseModel getInstance(){
        if(mInstance == null){
            synchronized (DateBaseModel.class){
                if(mInstance == null){
                    mInstance = new DateBaseModel();
                }
            }
        }
        return mInstance;
    };

    private Context mContext;

    /**
     * Returns the shared instance so the call can be chained straight after getInstance.
     */
    public DateBaseModel init(Context context){
        mContext = context;
        return  mInstance;
    }

    public void save(Class clazz, Map map, Callback<T> tCallback){

    }

    public void remove(Class clazz,Map map,Callback<T> tCallback){

    }

    public void update(Class clazz,Map map,Callback<T> tCallback){

    }

    public void query(Class clazz,Map map,Callback<T> tCallback){

    }

}
