/*
 * Holds a home category's cid and display name, exposed through getters only.
 */
package com.galrivan.shoppingguide.model.db;

/**
 * 首页今日分类。
 */
public class Today_Classify {

    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
