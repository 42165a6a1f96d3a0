/*
 * Declares the requests that ApiClient's Retrofit instance carries out, each returned as an RxJava
 * Observable that sends nothing until it is subscribed. Every method resolves "." against the base
 * URL, so all of them hit the same path, and the r entry in the map picks the server route.
 * Because of encoded = true, Retrofit puts map keys and values into the query unchanged, so values
 * must already be URL-encoded, as ApiParamUtil.encode does. Gson parses replies either into a
 * dedicated Response bean or into the generic ApiResponse wrapper.
 */
package com.galrivan.shoppingguide.net;

import com.galrivan.shoppingguide.model.NormGoodsBean;
import com.galrivan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galrivan.shoppingguide.page.favorite.bean.ResponseCollect;
import com.galrivan.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.galrivan.shoppingguide.page.index.ddq.bean.ResponseDdq;
import com.galrivan.shoppingguide.page.index.home.bean.HomePickGoods;
import com.galrivan.shoppingguide.page.index.home.bean.ResponseHomeIndex;
import com.galrivan.shoppingguide.page.index.nine.bean.ResponseNine;
import com.galrivan.shoppingguide.page.index.personal.bean.ResponseVersion;
import com.galrivan.shoppingguide.page.personal.login.bean.ResponseUser;

import java.util.List;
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
    Observable<ResponseDdq> getDdqRounds(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseNine> getNineGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseCollect> getCollectList(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * Parsed into the same ResponseCollect shape as the list call; CollectPresenterImpl ignores
     * the content and fetches the list again.
     */
    @GET(".")
    Observable<ResponseCollect> deleteCollect(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseUser> getUser(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseVersion> getVersion(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * Hot words arrive as full Goods_Search_Hot_New objects in data, so they can be passed to the
     * search page as they are.
     */
    @GET(".")
    Observable<ApiResponse<List<Goods_Search_Hot_New>>> getSearchHotWords(@QueryMap(encoded = true) Map<String, String> params);

    /** 搜索分类与联想词 */
    @GET(".")
    Observable<ApiResponse<List<String>>> getSearchWords(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ApiResponse<List<NormGoodsBean>>> searchGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseHomeIndex> getHomeIndex(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * Here data is a single HomePickGoods object rather than a list.
     */
    @GET(".")
    Observable<ApiResponse<HomePickGoods>> getHomePick(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * Shares NormGoodsBean with searchGoods, so both goods lists parse the same item fields.
     */
    @GET(".")
    Observable<ApiResponse<List<NormGoodsBean>>> getCategoryGoods(@QueryMap(encoded = true) Map<String, String> params);
}
