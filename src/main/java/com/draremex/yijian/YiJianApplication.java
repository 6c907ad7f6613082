package com.draremex.yijian;

import android.app.Application;
import android.content.Context;

import com.draremex.yijian.mvpbase.model.Model;
import com.litesuits.orm.LiteOrm;

/**
 * The application: keeps itself and the app's LiteOrm database for the static getters, and
 * starts the MVP models.
 */
public class YiJianApplication extends Application {

    private static final String DB_NAME = "yijian.db";

    private static YiJianApplication instance;
    private static LiteOrm db;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        db = LiteOrm.newSingleInstance(this, DB_NAME);
        Model.getInstance().init(this);
    }

    public static YiJianApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static LiteOrm getDb() {
        return db;
    }
}
