/*
 * Response body of the rounds request: the payload is a list of rounds, each with a start time
 * string, a started flag and its goods. Nothing here sets the fields; they are only read through
 * the getters.
 */
package com.galrivan.shoppingguide.page.index.ddq.bean;

import com.galrivan.shoppingguide.model.NormGoodsBean;
import com.galrivan.shoppingguide.net.ApiResponse;

import java.util.List;

/**
 * 咚咚抢场次接口的返回值。
 */
public class ResponseDdq extends ApiResponse<List<ResponseDdq.RoundBean>> {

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
