package com.galrivan.shoppingguide.net;

import com.galrivan.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.galrivan.shoppingguide.page.index.home.bean.ResponseCategoryGoods;
import com.galrivan.shoppingguide.page.index.home.bean.ResponseHomeIndex;
import com.galrivan.shoppingguide.page.index.home.bean.ResponseHomePick;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 接口定义: 所有请求都是 GET <base>?r=<route>&..., 参数由 ApiParamUtil.buildParams 生成。
 */
public interface ApiService {

    @GET(".")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseHomeIndex> getHomeIndex(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseHomePick> getHomePick(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseCategoryGoods> getCategoryGoods(@QueryMap(encoded = true) Map<String, String> params);
}
