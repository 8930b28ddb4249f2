/*
 * Adds a clear button to an EditText. A TextWatcher puts the clear icon in the end
 * compound-drawable slot whenever the text is non-empty and removes it when the text is empty. A
 * touch listener empties the field when a touch is released over the icon's strip. The final
 * showClear call matches the icon to any text already present.
 */
package com.learning.hub.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.learning.hub.R;

public class InputUtils {

    /**
     * 有内容时在输入框末尾显示清除图标，点击图标清空内容
     */
    public static void addClearFunction(Activity activity, final EditText editText) {
        // Loaded once and shared by both listeners; its intrinsic width also sets the size of the
        // touch target.
        final Drawable clear = activity.getDrawable(R.mipmap.ic_clear_input);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing through setText("") also passes through here, which hides the icon
                // again.
                showClear(editText, s.length() > 0 ? clear : null);
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && editText.length() > 0
                        && event.getX() > editText.getWidth() - editText.getPaddingRight() - clear.getIntrinsicWidth()) {
                    editText.setText("");
                    return true;
                }
                return false;
            }
        });
        showClear(editText, editText.length() > 0 ? clear : null);
    }

    private static void showClear(EditText editText, Drawable clear) {
        // The relative array is ordered start, top, end, bottom; only the end slot is replaced, so
        // any other compound drawables are kept.
        Drawable[] drawables = editText.getCompoundDrawablesRelative();
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], clear, drawables[3]);
    }
}
