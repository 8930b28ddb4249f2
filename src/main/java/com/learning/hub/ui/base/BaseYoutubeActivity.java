/*
 * Same lifecycle registration with AppManager and the same progress-dialog toggle as BaseActivity,
 * but built on YouTubeBaseActivity. The two share no common parent, so YouTube player screens get
 * the same behaviour through this class.
 */
package com.learning.hub.ui.base;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.learning.hub.app.AppManager;
import com.learning.hub.utils.ProgressDialogUtils;

public class BaseYoutubeActivity extends YouTubeBaseActivity {

    /**
     * Self reference set in onCreate and used both for AppManager registration and as the dialog's
     * activity.
     */
    public BaseYoutubeActivity mActivity;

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

    public void showLoadingDialog(boolean show) {
        if (show) {
            ProgressDialogUtils.showDialog(mActivity);
        } else {
            ProgressDialogUtils.dismissDialog();
        }
    }
}
