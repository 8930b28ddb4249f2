/*
 * Turns a parsed server reply into a yes/no result for callers: true only when its status equals
 * InterfaceStatus.STATUS_SUCCESS.
 */
package com.learning.hub.net;

import android.content.Context;

import com.learning.hub.R;
import com.learning.hub.constant.InterfaceStatus;
import com.learning.hub.entity.CommonBean;
import com.learning.hub.utils.ToastUtils;

/**
 * 网络请求结果统一处理
 */
public class RequestHandler {
    public static boolean handleResponse(Context ctx, CommonBean commonBean) {
        if (commonBean != null) {
            if (InterfaceStatus.STATUS_SUCCESS.equals(commonBean.getStatus())) {
                return true;
            } else {
                // A non-success reply shows the server's own msg as a toast; a null reply shows a
                // generic request-error string.
                ToastUtils.toast(ctx, commonBean.getMsg());
                return false;
            }
        } else {
            ToastUtils.toast(ctx, R.string.toast_request_error);
            return false;
        }
    }

}
