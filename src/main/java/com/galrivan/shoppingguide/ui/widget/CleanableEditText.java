/*
 * Edit text that shows the platform clear icon at its right end whenever it holds text. Releasing
 * a touch over that end clears the text. The icon is sized to the text size and shown or hidden on
 * every text change.
 */
package com.galrivan.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可清空的输入框（搜索关键字）: 有文字时右侧显示清除图标, 点击它清空输入。
 */
public class CleanableEditText extends AppCompatEditText {

    private Drawable clearIcon;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // A square as wide as the text size. For example, 42px text gives a 42x42 icon.
        clearIcon.setBounds(0, 0, size, size);
        showClearIcon();
    }

    private void showClearIcon() {
        setCompoundDrawables(null, null, length() > 0 ? clearIcon : null, null);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // also called by the super constructor, before init
        if (clearIcon != null) {
            showClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
