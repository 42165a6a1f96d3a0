/*
 * Pairs a saving amount, held as a long, with a list of NormGoodsBean items; the getters and
 * setters pass both fields through unchanged, and the list starts as null.
 */
package com.galrivan.shoppingguide.page.index.home.bean;

import com.galrivan.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * 功能描述：首页精选商品Bean
 */
public class HomePickGoods {
    private long saving;
    private List<NormGoodsBean> list;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }


    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
