/*
 * Shows a horizontal row of text labels, each a TextView built in code. setSelected stores one
 * index and rebinds every row. The selected row gets white text on a highlight background; every
 * other row gets the title colour on a transparent background. A click reports the row's position
 * to the listener. The adapter does not change the selection itself, so the listener must call
 * setSelected to move the highlight.
 */
package com.galrivan.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.util.common.DensityUtil;

import java.util.List;

/**
 * 横向一排文字项 (咚咚抢场次, 9块9顶部导航); 选中项标红。
 */
public class TextRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> labels;
    private final OnItemClickListener listener;
    /**
     * -1 means nothing is selected, since no row position equals it.
     */
    private int selected = -1;

    public TextRowAdapter(List<String> labels, OnItemClickListener listener) {
        this.labels = labels;
        this.listener = listener;
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // 12dp of horizontal padding and half of that, 6dp, vertically.
        int padding = DensityUtil.dip2px(12);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        boolean isSelected = position == selected;
        text.setText(labels.get(position));
        text.setSelected(isSelected);
        text.setTextColor(isSelected ? 0xFFFFFFFF : text.getResources().getColor(R.color.color_big_title));
        text.setBackgroundColor(isSelected ? text.getResources().getColor(R.color.color_goods_detail_name_lab) : 0);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, so it stays correct
                // after rows shift. It can be RecyclerView.NO_POSITION while a layout is pending.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
