package com.galrivan.shoppingguide.page.index.home.bean;

import com.galrivan.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * 首页分类商品接口的返回值 (一页商品)。
 */
public class ResponseCategoryGoods {

    private int status;
    private List<NormGoodsBean> data;

    public List<NormGoodsBean> getData() {
        return data;
    }
}
