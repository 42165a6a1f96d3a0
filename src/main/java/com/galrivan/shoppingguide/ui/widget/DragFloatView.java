/*
 * Frame layout that follows the finger. Each move shifts it by the raw pointer delta since the
 * previous event, clamped so it stays inside its parent.
 */
package com.galrivan.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 首页可拖动的浮窗广告容器: 手指拖动时跟着移动, 不超出父布局。
 */
public class DragFloatView extends FrameLayout {

    private float lastX, lastY;

    public DragFloatView(Context context) {
        super(context);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View parent = (View) getParent();
            setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + event.getRawX() - lastX)));
            setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + event.getRawY() - lastY)));
        }
        // Stored on every event, so the first move measures from the ACTION_DOWN point. Returning
        // true keeps the rest of the gesture in this view.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
