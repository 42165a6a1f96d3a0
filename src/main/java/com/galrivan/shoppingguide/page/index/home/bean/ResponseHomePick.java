package com.galrivan.shoppingguide.page.index.home.bean;

/**
 * 首页精选接口的返回值。
 */
public class ResponseHomePick {

    private int status;
    private HomePickGoods data;

    public HomePickGoods getData() {
        return data;
    }
}
