/*
 * Static helpers that create the app's dialogs and show them immediately; the prompt dialog reuses
 * the UpdateDialog layout with a title, content and callback supplied by the caller.
 */
package com.learning.hub.utils;

import android.app.Activity;

import com.learning.hub.ui.view.BigPhotoDialog;
import com.learning.hub.ui.view.UpdateDialog;

public class DialogUtils {

    /**
     * 提示对话框（与更新对话框同一个界面）
     */
    public static void showPromptDialog(Activity activity, String title, String content, EnsureCallback callback) {
        new UpdateDialog(activity, title, content, callback).show();
    }

    /**
     * 查看大图
     */
    public static void showBigPhoto(Activity activity, String url) {
        new BigPhotoDialog(activity, url).show();
    }

    /**
     * Passed unchanged to UpdateDialog, which decides when ensure() is called.
     */
    public interface EnsureCallback {
        void ensure();
    }
}
