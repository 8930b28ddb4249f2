/*
 * Turns the given text into a QR code bitmap and shows it in a dialog that fills the screen. Back
 * and outside touches are disabled. The only way to close it is to tap the root view, which covers
 * the whole window.
 */
package com.learning.hub.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.learning.hub.R;
import com.learning.hub.utils.ZXingUtils;

public class BigQrCodeDialog extends Dialog {
    private Context mContext;
    private View mRoot;
    private ImageView mIvQrCode;
    private String mContent;

    public BigQrCodeDialog(Context context, String content) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        mContent = content;

        initView();
    }

    private void initView() {
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.layout_big_qr_code, null);
        mIvQrCode = mRoot.findViewById(R.id.iv_code);
        // The root view's click listener is the only dismiss path, because the dialog is made
        // non-cancelable below.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The QR bitmap is built once during construction at 500 by 500 pixels, before the dialog
        // is shown. Later changes to mContent would not redraw it.
        Bitmap qrCode = ZXingUtils.createQRImage(mContent, 500, 500);
        mIvQrCode.setImageBitmap(qrCode);

        setContentView(mRoot);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT in both directions makes the root fill the window, so a tap anywhere on
        // screen dismisses the dialog.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
    }
}
