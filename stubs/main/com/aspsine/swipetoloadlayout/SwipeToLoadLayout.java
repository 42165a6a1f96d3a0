package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for the SwipeToLoadLayout library (not served here): a layout around its swipe_target
 * child. Pulling down while the target is at its top and refresh is enabled starts a refresh and
 * calls the OnRefreshListener; setRefreshing(false) ends it.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private final ProgressBar header;
    private final float pullDistance;
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 64 * getResources().getDisplayMetrics().density;
        // This stub shows its own ProgressBar at the top and leaves the content in place while the
        // finger moves, whereas the SwipeToLoadLayout library drags the target and a
        // swipe_refresh_header child view along with the pull.
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        header.bringToFront();
        if (refreshing && listener != null) {
            listener.onRefresh();
        }
    }

    private boolean canPull() {
        View target = findViewById(getResources().getIdentifier("swipe_target", "id",
                getContext().getPackageName()));
        return refreshEnabled && !refreshing && (target == null || !target.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > 0 && canPull();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY >= pullDistance && canPull()) {
            setRefreshing(true);
        }
        return true;
    }
}
