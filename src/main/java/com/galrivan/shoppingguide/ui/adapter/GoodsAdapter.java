/*
 * Binds a list of NormGoodsBean into item_goods rows for a RecyclerView. setData swaps in a whole
 * list and refreshes every row. onBindViewHolder fills the title, after-coupon price, coupon and
 * sales text, then calls the onBindExtra hook so a subclass can bind more on the same row. Both
 * prices pass through format, which drops a trailing ".0".
 */
package com.galrivan.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The one adapter of every goods list: binds item_goods to a NormGoodsBean.
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.Holder> {
    private List<NormGoodsBean> data = new ArrayList<>();

    public void setData(List<NormGoodsBean> list) {
        // Keeps the caller's list as is. Later changes to that list appear only after another
        // notify call. The list must not be null, because getItemCount calls size on it.
        data = list;
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getData() {
        return data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NormGoodsBean goods = data.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText("券后¥" + format(goods.getAfterCouponPrice()));
        holder.coupon.setText(format(goods.getCoupon()) + "元券");
        holder.sales.setText("已售" + goods.getSales());
        onBindExtra(holder, position);
    }

    /**
     * Empty hook run at the end of each bind, for subclasses. The check box is found by Holder but
     * is not set anywhere in this class.
     */
    protected void onBindExtra(Holder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * String.valueOf turns 12.0 into "12.0", which is shown as "12". 9.9 stays "9.9".
     */
    private static String format(double value) {
        String text = String.valueOf(value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final CheckBox check;
        public final TextView title;
        public final TextView price;
        public final TextView coupon;
        public final TextView sales;

        public Holder(View view) {
            super(view);
            check = (CheckBox) view.findViewById(R.id.cbx_goods_item);
            title = (TextView) view.findViewById(R.id.tv_goods_title);
            price = (TextView) view.findViewById(R.id.tv_goods_price);
            coupon = (TextView) view.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) view.findViewById(R.id.tv_goods_sales);
        }
    }
}
