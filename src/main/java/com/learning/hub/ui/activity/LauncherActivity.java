/*
 * Splash screen that loads the stored user into the application-wide field. After a three second
 * delay it opens either the main screen or the login screen, depending on login state, and closes
 * itself.
 */
package com.learning.hub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.learning.hub.R;
import com.learning.hub.app.MyApplication;
import com.learning.hub.app.UserManager;
import com.learning.hub.ui.base.BaseActivity;

/**
 * 欢迎页
 */
public class LauncherActivity extends BaseActivity {
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // 初始化数据
        initData();
        // 初始化控件
        initView();
    }

    /**
     * Runs once at start, before the delayed redirect is scheduled.
     */
    private void initData() {
        // 获取用户信息
        MyApplication.mUserInfo = UserManager.getUser(mActivity);
    }

    private void initView() {
        // 延迟3秒，进入下一页面
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // The destination is chosen when the delay expires, so login state is read three
                // seconds after onCreate, not at launch.
                intent.setClass(mActivity, UserManager.isLogin() ? MainActivity.class : LoginActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the three seconds pass drops the pending start.
        mHandler.removeCallbacksAndMessages(null);
    }
}
