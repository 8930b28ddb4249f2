/*
 * Starts a fingerprint scan during construction and shows a small centred dialog until the scan
 * ends. The scan and the dialog share one CancellationSignal. Any dismiss removes the window, and
 * onDetachedFromWindow then cancels the signal, which stops the scan. Results arrive on
 * mAuthCallback, which shows a toast, may dismiss and, on a match, calls the success callback.
 * authenticate is called only from the constructor, so each instance scans once.
 */
package com.learning.hub.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.learning.hub.R;
import com.learning.hub.utils.ToastUtils;

/**
 * @describe: 指纹识别
 */
public class FingerprintDialog extends Dialog {
    private Context mContext;

    private FingerprintManager mManager;
    FingerprintManager.AuthenticationCallback mAuthCallback;
    private CancellationSignal mCancellationSignal;
    private View mRoot;
    private SuccessCallBack mCallback;

    public FingerprintDialog(Context context, SuccessCallBack callBack) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        mCallback = callBack;

        // initView calls authenticate on this result without a check, so construction assumes the
        // device provides the fingerprint service.
        mManager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
        // A single signal for the whole dialog. Once cancelled it stays cancelled, which the error
        // callback relies on to tell a close apart from a real error.
        mCancellationSignal = new CancellationSignal();
        mAuthCallback = new FingerprintManager.AuthenticationCallback() {
            // Error, help and failure all show the same toast. Help and failure leave the dialog
            // open for a retry; an error ends the scan, so the dialog closes.
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                //参数是错误码和错误信息
                // The dialog's own cancel (the cancel button or a match) also ends here; it is no error.
                if (mCancellationSignal.isCanceled()) return;
                ToastUtils.toast(mContext, mContext.getString(R.string.fingerprint_error));
                dismiss();
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                //验证过程中出现可恢复的问题时回调，参数是帮助码和帮助信息
                ToastUtils.toast(mContext, mContext.getString(R.string.fingerprint_error));
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                //参数是一个AuthenticationResult对象，这个对象中包含了一个CryptoObject对象，可以用来进行加解密操作
                dismiss();
                ToastUtils.toast(mContext, mContext.getString(R.string.fingerprint_success));
                if (mCallback != null) mCallback.onSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                //当验证的指纹不是验证的指纹库中的指纹时会回调该函数，没有参数
                ToastUtils.toast(mContext, mContext.getString(R.string.fingerprint_error));
            }
        };

        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here covers every close path, whether the button, a match or an error, so the
        // scan stops whenever the dialog's window is removed.
        mCancellationSignal.cancel();
    }

    private void initView() {
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.layout_fingerprint_dialog, null);
        mRoot.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setContentView(mRoot);
        // Not cancelable, so only the cancel button, a match or an error closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);

        // A null CryptoObject authenticates the user without tying the result to a key. Flags 0
        // and a null Handler use the defaults. The scan starts before show, so callbacks can
        // arrive before the dialog is visible.
        mManager.authenticate(null, mCancellationSignal, 0, mAuthCallback, null);
    }

    /**
     * Called at most once per dialog, on a matching fingerprint, after dismiss has been requested.
     */
    public interface SuccessCallBack {
        void onSuccess();
    }
}
