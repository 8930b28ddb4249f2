/*
 * Shows short system toasts from a string resource or from text; the overload that takes a
 * callback shows a ToastDialog instead, so the caller's next step waits for a tap.
 */
package com.learning.hub.utils;

import android.content.Context;
import android.widget.Toast;

import com.learning.hub.ui.view.ToastDialog;

public class ToastUtils {

    public static void toast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 以对话框显示，点击按钮后执行回调
     */
    public static void toast(Context context, String text, ToastDialog.CallBack callBack) {
        new ToastDialog(context, text, callBack).show();
    }
}
