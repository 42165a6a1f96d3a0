package com.galrivan.shoppingguide.page.index.ddq.bean;

import com.galrivan.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * 咚咚抢场次接口的返回值。
 */
public class ResponseDdq {

    private int status;
    private List<RoundBean> data;

    public int getStatus() {
        return status;
    }

    public List<RoundBean> getData() {
        return data;
    }

    /** 一场: 开始时间, 是否已开始, 商品 */
    public static class RoundBean {

        private String time;
        private boolean started;
        private List<NormGoodsBean> goods;

        public String getTime() {
            return time;
        }

        public boolean isStarted() {
            return started;
        }

        public List<NormGoodsBean> getGoods() {
            return goods;
        }
    }
}
