/*
 * Gives each item of a two-column grid its spacing, chosen from the item's adapter position.
 */
package com.galrivan.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrivan.shoppingguide.util.common.DensityUtil;

/**
 * 两列网格的商品间距：每个商品四周留 spaceDp 的空隙。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        space = DensityUtil.dip2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean leftColumn = position % 2 == 0;
        // Outer edges get the full space and inner edges half, so the gap between columns is also
        // one space. Only the first row gets a top offset. With space 20 px, position 1 gets left
        // 10, top 20, right 20, bottom 20.
        outRect.set(leftColumn ? space : space / 2, position < 2 ? space : 0,
                leftColumn ? space / 2 : space, space);
    }
}
