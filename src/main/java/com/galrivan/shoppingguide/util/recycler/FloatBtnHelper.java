package com.galrivan.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The float counter and to-top button the goods lists share: hidden at the top of the list, shown
 * once it is scrolled down past a few items; the number box while scrolling, the to-top control when idle.
 */
public class FloatBtnHelper {
    public static final int SHOW_FROM = 5;

    /** Lets list (alone: its other scroll listeners go) drive the button; shows it for lastVisible. */
    public static void attach(final RecyclerView list, final View floatBtn, final View numLayout,
                              final TextView current, final TextView total, final View toTop, int lastVisible) {
        list.clearOnScrollListeners();
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
                toTop.setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                    show(list, floatBtn, current, total, last);
                }
            }
        });
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
                floatBtn.setVisibility(View.GONE);
            }
        });
        show(list, floatBtn, current, total, lastVisible);
    }

    private static void show(RecyclerView list, View floatBtn, TextView current, TextView total, int lastVisible) {
        if (lastVisible < SHOW_FROM || !list.canScrollVertically(-1)) {
            floatBtn.setVisibility(View.GONE);
            return;
        }
        floatBtn.setVisibility(View.VISIBLE);
        current.setText(String.valueOf(lastVisible + 1));
        if (list.getAdapter() != null) {
            total.setText(String.valueOf(list.getAdapter().getItemCount()));
        }
    }
}
