/*
 * One page of a goods pager: an optional state line above a two-column grid of goods. newInstance
 * stores the goods, the state and the shared float-button views in plain fields. When the view is
 * created while the page is visible, the shared float buttons are attached to this page's list.
 * They are attached again each time the page becomes visible after its view exists, so the buttons
 * follow whichever page is on screen.
 */
package com.galrivan.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app768227.R;
import com.galrivan.shoppingguide.model.NormGoodsBean;
import com.galrivan.shoppingguide.ui.adapter.GoodsAdapter;
import com.galrivan.shoppingguide.util.recycler.FloatBtnHelper;

import java.util.List;

/**
 * 咚咚抢一场 / 9块9一个分类的一页: 可选的状态行和商品列表。
 * 浮动按钮 (计数和回顶部) 由所在Tab给出, 几页共用, 只跟随当前显示的一页。
 */
public class GoodsPageFragment extends Fragment {
    private List<NormGoodsBean> goods;
    private String state;
    private View floatBtn, floatBtnNum, floatToTop;
    private RecyclerView list;

    public static GoodsPageFragment newInstance(List<NormGoodsBean> goods, String state, View floatBtn,
                                                View floatBtnNum, View floatToTop) {
        GoodsPageFragment fragment = new GoodsPageFragment();
        fragment.goods = goods;
        fragment.state = state;
        fragment.floatBtn = floatBtn;
        fragment.floatBtnNum = floatBtnNum;
        fragment.floatToTop = floatToTop;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_page, container, false);
        TextView stateText = (TextView) view.findViewById(R.id.tv_goods_page_state);
        stateText.setText(state);
        // A null state hides the line. Any other string, even an empty one, shows it.
        stateText.setVisibility(state == null ? View.GONE : View.VISIBLE);
        list = (RecyclerView) view.findViewById(R.id.recycler_goods_page);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        GoodsAdapter adapter = new GoodsAdapter();
        adapter.setData(goods);
        list.setAdapter(adapter);
        // setUserVisibleHint can arrive before this view exists, while list is still null. A page
        // that is already visible therefore attaches here instead.
        if (getUserVisibleHint()) {
            attachFloatBtn();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && list != null) {
            attachFloatBtn();
        }
    }

    /** 浮动按钮改由本页的列表驱动 */
    private void attachFloatBtn() {
        // With a null floatBtn the page has no float buttons. Otherwise floatBtnNum must be set
        // too, since it is searched without a check.
        if (floatBtn == null) {
            return;
        }
        TextView current = (TextView) floatBtnNum.findViewById(R.id.tv_float_btn_num_current);
        TextView total = (TextView) floatBtnNum.findViewById(R.id.tv_float_btn_num_total);
        // The last visible grid position at attach time is passed as the starting count.
        FloatBtnHelper.attach(list, floatBtn, floatBtnNum, current, total, floatToTop,
                ((GridLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
    }
}
