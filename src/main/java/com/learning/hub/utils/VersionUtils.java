/*
 * Decides from the server's version data whether to offer an update. A newer, released version
 * opens an update dialog whose confirm opens the official site; otherwise a manual check toasts
 * that the app is current.
 */
package com.learning.hub.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.learning.hub.R;
import com.learning.hub.entity.VersionInterfaceBean;
import com.learning.hub.net.Urls;
import com.learning.hub.ui.view.UpdateDialog;

public class VersionUtils {

    /**
     * 服务器版本号比本机新且 isChecked 为 "1" 时弹出更新对话框，确定后打开官网；否则 showLatest 时提示已是最新版本
     */
    public static void checkVersion(final Activity activity, VersionInterfaceBean bean, boolean showLatest) {
        // Stays 0 when the package lookup fails, so any positive server code then counts as newer.
        int versionCode = 0;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        VersionInterfaceBean.DataBean data = bean.getData();
        // version_code must be numeric or parseInt throws, and both conditions must hold: server
        // code 2 over installed 1 with isChecked "0" still falls to the else branch.
        if (Integer.parseInt(data.getVersion_code()) > versionCode && "1".equals(data.getIsChecked())) {
            new UpdateDialog(activity, activity.getString(R.string.update_title, data.getVersion_no()),
                    data.getVersion_content(), new DialogUtils.EnsureCallback() {
                @Override
                public void ensure() {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Urls.URL_OFFICIAL_NET)));
                }
            }).show();
        } else if (showLatest) {
            ToastUtils.toast(activity, R.string.toast_latest_version);
        }
    }
}
