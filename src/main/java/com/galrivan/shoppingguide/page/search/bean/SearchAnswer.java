package com.galrivan.shoppingguide.page.search.bean;

/**
 * 搜索相关接口的返回值 (热搜词、搜索分类、联想词、搜索商品)。
 */
public class SearchAnswer<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
