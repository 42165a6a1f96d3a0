/*
 * Carries a search keyword with its description and the numeric act, assign and type fields. Being
 * Serializable lets it travel as an Intent extra. Only name, describe and assign have getters; act
 * and type can be set but this class offers no way to read them.
 */
package com.galrivan.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 搜索关键字（热搜词或用户输入），可放入 Intent 传给搜索页。
 */
public class Goods_Search_Hot_New implements Serializable {

    private int act;
    private String name;
    private String describe;
    private int assign;
    private int type;

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public int getAssign() {
        return assign;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }
}
