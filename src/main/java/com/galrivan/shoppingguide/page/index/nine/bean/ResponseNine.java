/*
 * Carries the nine/goods answer: a navigation list and a category list of the same entry type,
 * where each category becomes one pager page and each navigation entry jumps to the page whose cid
 * matches.
 */
package com.galrivan.shoppingguide.page.index.nine.bean;

import com.galrivan.shoppingguide.model.NormGoodsBean;
import com.galrivan.shoppingguide.net.ApiResponse;

import java.util.List;

/**
 * 9块9接口的返回值: 顶部导航和各分类的商品。
 */
public class ResponseNine extends ApiResponse<ResponseNine.DataBean> {

    public static class DataBean {

        /**
         * Read only for cid and name; a navigation entry's goods are not shown.
         */
        private List<EntryBean> navigation;
        private List<EntryBean> categories;

        public List<EntryBean> getNavigation() {
            return navigation;
        }

        public List<EntryBean> getCategories() {
            return categories;
        }
    }

    /** 导航项或分类: 分类id, 名称, (分类的) 商品 */
    public static class EntryBean {

        private String cid;
        private String name;
        private List<NormGoodsBean> goods;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public List<NormGoodsBean> getGoods() {
            return goods;
        }
    }
}
