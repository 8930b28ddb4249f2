/*
 * Asks the user to confirm a live-session sign-in. It shows their name and account from
 * MyApplication.mUserInfo, with cancel and confirm buttons. Confirm calls the callback, if any,
 * before closing. Cancel, back and outside touches only close the dialog.
 */
package com.learning.hub.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.learning.hub.R;
import com.learning.hub.app.MyApplication;

/**
 * @describe: 直播签到对话框
 */
public class LiveSignDialog extends Dialog {
    private Context mContext;
    private View mRoot;
    private CallBack mCallBack;

    public LiveSignDialog(Context context, CallBack callBack) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        mCallBack = callBack;
        initView();
    }

    private void initView() {
        // Reads the shared user info at construction, so mUserInfo must already be set, or this
        // line throws. A null name or account appears in the text as the word null.
        String studentName = MyApplication.mUserInfo.getName();
        String studentAccount = MyApplication.mUserInfo.getAccount();

        mRoot = LayoutInflater.from(mContext).inflate(R.layout.layout_live_sign_dialog, null);
        ((TextView) mRoot.findViewById(R.id.tv_content)).setText(studentName + "（" + studentAccount + ")");
        mRoot.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mRoot.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so it sees the dialog still showing.
                if (mCallBack != null) mCallBack.onEnsure();
                dismiss();
            }
        });

        setContentView(mRoot);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions wrap the content, so the layout's own sizes decide how large the dialog
        // is.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
    }

    public interface CallBack {
        void onEnsure();
    }
}
