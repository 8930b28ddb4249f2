/*
 * Base screen that registers each instance with AppManager in onCreate and removes it in
 * onDestroy. It also shows or hides a progress dialog through ProgressDialogUtils, and keeps a
 * self reference in mActivity for subclasses.
 */
package com.learning.hub.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.learning.hub.app.AppManager;
import com.learning.hub.utils.ProgressDialogUtils;

public class BaseActivity extends AppCompatActivity {

    public BaseActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = this;
        AppManager.getAppManager().addActivity(mActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(mActivity);
    }

    /**
     * Passing true shows a dialog tied to this activity; passing false dismisses through
     * ProgressDialogUtils without naming any activity.
     */
    public void showLoadingDialog(boolean show) {
        if (show) {
            ProgressDialogUtils.showDialog(mActivity);
        } else {
            ProgressDialogUtils.dismissDialog();
        }
    }
}
