/*
 * Shows an update prompt with a title, a message, and confirm and cancel buttons, full width and
 * centred. Confirm runs the DialogUtils.EnsureCallback, if any, and then closes. Cancel, back and
 * outside touches only close, without notifying anyone. The texts come from the constructor and
 * are applied once in initView.
 */
package com.learning.hub.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.learning.hub.R;
import com.learning.hub.utils.DialogUtils;

/**
 * @describe: 更新对话框
 */
public class UpdateDialog extends Dialog {
    private Context mContext;
    private String mTitle;
    private String mContent;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private DialogUtils.EnsureCallback mConfirmCallBack;

    public UpdateDialog(Context context, String title, String content, DialogUtils.EnsureCallback confirmCallBack) {
        super(context, R.style.CommonDialogStyle);

        mContext = context;
        mTitle = title;
        mContent = content;
        mConfirmCallBack = confirmCallBack;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_update_dialog, null);
        mTvCancel = v.findViewById(R.id.tv_cancel);
        mTvConfirm = v.findViewById(R.id.tv_confirm);
        // An empty or null title or content leaves the layout's own text in place instead of
        // blanking it.
        if (!TextUtils.isEmpty(mTitle)) ((TextView) v.findViewById(R.id.tv_title)).setText(mTitle);
        if (!TextUtils.isEmpty(mContent)) ((TextView) v.findViewById(R.id.tv_content)).setText(mContent);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ensure runs before dismiss, so any work it starts begins while the dialog is
                // still showing.
                if (mConfirmCallBack != null) mConfirmCallBack.ensure();
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setContentView(v);
        // Because the dialog is cancelable, back or an outside touch closes it. No callback
        // reports that case, just as with the cancel button.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and content height, centred, with the same window animation that
        // BigPhotoDialog and CommonOptionDialog use.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.BottomInAndOutDialogAnim);
        window.setAttributes(params);
    }
}
