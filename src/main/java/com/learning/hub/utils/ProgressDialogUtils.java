/*
 * Holds at most one loading dialog in a static field. Each show first dismisses and drops the
 * previous dialog, and dismiss does nothing when no dialog is showing, so the calls may repeat in
 * any order.
 */
package com.learning.hub.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 加载对话框，同一时间只有一个
 */
public class ProgressDialogUtils {

    private static ProgressDialog mDialog;

    public static void showDialog(Activity activity) {
        showDialog(activity, null);
    }

    public static void showDialog(Activity activity, String text) {
        dismissDialog();
        mDialog = new ProgressDialog(activity);
        mDialog.setMessage(text);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public static void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
