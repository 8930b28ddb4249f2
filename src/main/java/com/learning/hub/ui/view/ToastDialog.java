/*
 * Shows a message with a single button in a small centred dialog over a half-dimmed background.
 * Back and outside touches are disabled, so the button is the only way to close it. Pressing it
 * runs the callback, if any, and then dismisses.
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

/**
 * @describe: 仅有一个确定按钮的对话框
 */
public class ToastDialog extends Dialog {
    private Context mContext;
    private View mRoot;
    private TextView mTvTitle;
    private String mContent;
    private CallBack mCallBack;

    public ToastDialog(Context context, String content, CallBack callBack) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        mContent = content;
        mCallBack = callBack;

        initView();
    }

    private void initView() {
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.layout_toast_dialog, null);
        mTvTitle = mRoot.findViewById(R.id.tv_title);
        // TextUtils.isEmpty treats null and an empty string alike. Either one hides the title view
        // entirely instead of leaving a blank line.
        mTvTitle.setVisibility(TextUtils.isEmpty(mContent) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(mContent);
        mRoot.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so it sees the dialog still showing. Without a
                // callback, the button only closes the dialog.
                if (mCallBack != null) {
                    mCallBack.onCallBack();
                }
                dismiss();
            }
        });

        setContentView(mRoot);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // dimAmount ranges from 0 to 1, and 0.5 darkens what lies behind the dialog by half. It
        // applies only while the window has FLAG_DIM_BEHIND set.
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
    }

    public interface CallBack {
        void onCallBack();
    }
}
