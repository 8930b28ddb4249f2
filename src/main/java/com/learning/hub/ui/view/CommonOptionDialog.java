/*
 * Builds a bottom sheet of selectable rows from a list of strings, with one inflated row per
 * entry. A tick marks the row at the given index, and a cancel button sits below. Tapping a row
 * reports its index to the callback and closes the sheet. Tapping cancel, the root view, back or
 * outside only closes it. Rows are built once in the constructor, so later changes to the list do
 * not appear.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.learning.hub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 类似ios的下方弹出选择框
 */
public class CommonOptionDialog extends Dialog {
    private Context mContext;
    private List<String> mDataList;
    private View mRoot;
    private LinearLayout mLl;
    private TextView mTvCancel;
    /**
     * Shared by every row. Each row takes the full width and is as tall as its content.
     */
    private LinearLayout.LayoutParams mParams;
    /**
     * Holds the rows' text views in list order. getTvList exposes them so callers can restyle
     * entries after construction.
     */
    private ArrayList<TextView> mTvList;
    private LayoutInflater mInflater;
    private OptionSelectCallBack mCallBack;
    /**
     * The row that shows the tick. A value outside 0 to size-1, such as -1, leaves every row
     * unticked.
     */
    private int mIndex;

    public CommonOptionDialog(Context context, List<String> dataList, int selectIndex, OptionSelectCallBack callBack) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        mDataList = dataList;
        mIndex = selectIndex;
        mCallBack = callBack;
        mInflater = LayoutInflater.from(mContext);
        mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mTvList = new ArrayList<>();
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_option_dialog, null);
        mRoot = v.findViewById(R.id.root);
        mLl = v.findViewById(R.id.ll);
        mTvCancel = v.findViewById(R.id.tv_cancel);
        // The root view and the cancel button share one listener that only dismisses. No callback
        // is made for either.
        mRoot.setOnClickListener(mTvCancelClickListener);
        mTvCancel.setOnClickListener(mTvCancelClickListener);

        for (int i = 0; i < mDataList.size(); i++) {
            String title = mDataList.get(i);
            View view = mInflater.inflate(R.layout.layout_option, null);
            TextView tvContent = view.findViewById(R.id.tv_content);
            ImageView ivSelect = view.findViewById(R.id.iv_select);
            View line = view.findViewById(R.id.line);
            tvContent.setText(title);
            ivSelect.setVisibility(i == mIndex ? View.VISIBLE : View.GONE);

            // count is the number of rows from this one to the end, so only the last row hides its
            // divider. For three items, i=2 gives count 1.
            int count = mDataList.size() - i;
            line.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
            // Each row is inserted at position i. This keeps the rows in list order ahead of any
            // views the layout already places in ll.
            mLl.addView(view, i, mParams);
            // A copy of i is captured so each listener reports its own row. With no callback set,
            // a tap is ignored and the dialog stays open.
            int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    if (mCallBack == null) {
                        return;
                    }
                    mCallBack.onOptionClick(index);
                    dismiss();
                }
            });

            mTvList.add(tvContent);
        }

        setContentView(v);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Bottom gravity with full width anchors the sheet to the lower edge of the screen, and
        // its height wraps the rows.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomInAndOutDialogAnim);
        window.setAttributes(params);
    }

    private View.OnClickListener mTvCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    /**
     * Returns the internal list itself, so edits made by the caller change what this dialog holds.
     */
    public ArrayList<TextView> getTvList() {
        return mTvList;
    }

    /**
     * Receives the 0-based position of the tapped row within the list passed to the constructor.
     */
    public interface OptionSelectCallBack {
        void onOptionClick(int index);
    }
}
