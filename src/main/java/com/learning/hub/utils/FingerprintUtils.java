/*
 * Wraps creating a FingerprintDialog with the caller's success callback and showing it at once.
 */
package com.learning.hub.utils;

import android.app.Activity;

import com.learning.hub.ui.view.FingerprintDialog;

public class FingerprintUtils {

    /**
     * 显示指纹识别对话框，识别成功后执行回调
     */
    public static void showFingerprintDialog(Activity activity, FingerprintDialog.SuccessCallBack callBack) {
        new FingerprintDialog(activity, callBack).show();
    }
}
