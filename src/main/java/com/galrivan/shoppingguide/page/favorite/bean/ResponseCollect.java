/*
 * Wraps the favorites list in the shared ApiResponse shape; each item is a NormGoodsBean plus an
 * expired flag.
 */
package com.galrivan.shoppingguide.page.favorite.bean;

import com.galrivan.shoppingguide.model.NormGoodsBean;
import com.galrivan.shoppingguide.net.ApiResponse;

import java.util.List;

/**
 * 收藏列表接口（及删除收藏接口）的返回值：用户收藏的商品。
 */
public class ResponseCollect extends ApiResponse<List<ResponseCollect.DataBean>> {

    /** 收藏的商品，expired 为 1 时已失效 */
    public static class DataBean extends NormGoodsBean {

        private int expired;

        public boolean isExpired() {
            // Any other value, including 0 for a missing field, counts as still valid.
            return expired == 1;
        }
    }
}
