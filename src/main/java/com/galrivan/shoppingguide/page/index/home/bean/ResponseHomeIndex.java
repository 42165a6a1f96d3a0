/*
 * Response body of the home request: the payload holds today's categories, the hot search words
 * and the floating ad settings. HomeDataHolder stores the first two in its static lists and shows
 * the floating view only when the ad's show value equals 1.
 */
package com.galrivan.shoppingguide.page.index.home.bean;

import com.galrivan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrivan.shoppingguide.model.db.Today_Classify;
import com.galrivan.shoppingguide.net.ApiResponse;

import java.util.List;

/**
 * 首页数据接口的返回值: 今日分类、热搜词、浮窗广告。
 */
public class ResponseHomeIndex extends ApiResponse<ResponseHomeIndex.DataBean> {

    public static class DataBean {

        private List<Today_Classify> classify;
        private List<Goods_Search_Hot_New> hot_words;
        private FloatAdBean float_ad;

        public List<Today_Classify> getClassify() {
            return classify;
        }

        public List<Goods_Search_Hot_New> getHot_words() {
            return hot_words;
        }

        public FloatAdBean getFloat_ad() {
            return float_ad;
        }
    }

    /** 浮窗广告: show 为 1 时显示 */
    public static class FloatAdBean {

        private int show;

        public int getShow() {
            return show;
        }
    }
}
