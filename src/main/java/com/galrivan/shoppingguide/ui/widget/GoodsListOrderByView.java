/*
 * Horizontal bar of three equally wide text items; the index of the tapped item is the current
 * order. Tapping a different item recolours the bar and notifies the listener. Tapping the current
 * item does nothing. The bar starts at order 0 without any callback.
 */
package com.galrivan.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商品列表的排序栏: 综合 (0)、销量 (1)、价格 (2, 券后价从低到高)。点击另一种排序时通知监听器。
 */
public class GoodsListOrderByView extends LinearLayout {

    /**
     * The array index is the order value reported to the listener.
     */
    private static final String[] ORDERS = {"综合", "销量", "价格"};

    private int order;
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < ORDERS.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(ORDERS[i]);
            item.setGravity(Gravity.CENTER);
            // The padding is in raw pixels, not dp.
            item.setPadding(0, 24, 0, 24);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the order already chosen is ignored, so the listener fires only on
                    // a real change.
                    if (index != order) {
                        setOrder(index);
                        if (listener != null) {
                            listener.onOrderChange(index);
                        }
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setOrder(0);
    }

    public int getOrder() {
        return order;
    }

    /**
     * Private, so only taps change the order. The highlight is recomputed for every child.
     */
    private void setOrder(int order) {
        this.order = order;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == order ? Color.parseColor("#F0374A") : Color.DKGRAY);
        }
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public interface OnOrderChangeListener {
        void onOrderChange(int order);
    }
}
