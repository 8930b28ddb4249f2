/*
 * Shows one picture, loaded from a URL, in a full-width dialog centred on screen. Tapping the
 * picture area, pressing back or touching outside closes it. All setup runs in the constructor, so
 * the dialog is ready to show as soon as it is built.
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
import android.widget.ImageView;

import com.learning.hub.R;
import com.learning.hub.utils.PictureUtils;

public class BigPhotoDialog extends Dialog implements View.OnClickListener {
    private String mUrl;
    private Context mContext;

    public BigPhotoDialog(Context context, String pic) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        mUrl = pic;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_img_dialog, null);
        // Tapping the root view reaches onClick below, which dismisses. Together with the cancel
        // settings, this makes almost any touch close the dialog.
        v.findViewById(R.id.root).setOnClickListener(this);
        ImageView imageView = v.findViewById(R.id.img_code);
        PictureUtils.loadUrlPic(mContext, mUrl, imageView);

        setContentView(v);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // The window attributes are edited after setContentView and written back with
        // setAttributes. Width fills the screen and height follows the content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.BottomInAndOutDialogAnim);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // Only the root view is registered with this listener, so in practice this branch handles
        // every click it receives.
        if (view.getId() == R.id.root) {
            dismiss();
        }
    }
}
