/*
 * Starts the JPush client with debug output when the process starts. It keeps the running instance
 * and the signed-in user in static fields that UserManager reads and writes.
 */
package com.learning.hub.app;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.learning.hub.entity.UserInfo;

public class MyApplication extends Application {

    public static MyApplication mApplication;

    public static UserInfo mUserInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must be set before initJPush, which passes this field to JPushInterface.init.
        mApplication = this;
        initJPush();
    }

    private void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mApplication);
    }


}
