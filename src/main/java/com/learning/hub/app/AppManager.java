/*
 * Keeps one process-wide list of activities so several screens can be closed at once. Callers
 * register and unregister activities through the single instance. exit and
 * finishAllActivityExceptLogin both walk that same static list, so they only reach activities that
 * were added and not yet removed.
 */
package com.learning.hub.app;

import android.app.Activity;

import com.learning.hub.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面管理：记录打开中的界面
 */
public class AppManager {

    /**
     * Static, so every caller shares it whatever instance they use. ArrayList keeps duplicates,
     * and remove drops only the first match.
     */
    private static final List<Activity> mActivityList = new ArrayList<>();
    private static AppManager mAppManager;

    public static AppManager getAppManager() {
        if (mAppManager == null) {
            mAppManager = new AppManager();
        }
        return mAppManager;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * 关闭所有界面
     */
    public void exit() {
        // Walks a copy so the loop stays valid if the list changes while activities finish. exit
        // itself never clears the list.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }

    /**
     * 关闭登录页以外的所有界面
     */
    public static void finishAllActivityExceptLogin() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (!(activity instanceof LoginActivity)) {
                activity.finish();
            }
        }
    }
}
