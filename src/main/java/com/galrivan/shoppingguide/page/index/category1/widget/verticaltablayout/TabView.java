/*
 * One tab of the vertical tab bar: a full-size centred TextView whose background and text colour
 * follow the checked state, with toggle flipping that state through setChecked.
 */
package com.galrivan.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 竖向标签栏的一个标签：选中时白底红字。
 */
public class TabView extends CheckableTabView {

    private final TextView title;
    private boolean checked;

    public TabView(Context context) {
        super(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(title, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Runs after title is assigned, since setChecked colours the title; this gives every new
        // tab the unchecked look.
        setChecked(false);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(checked ? Color.WHITE : Color.TRANSPARENT);
        title.setTextColor(checked ? 0xFFF0374A : 0xFF333333);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
