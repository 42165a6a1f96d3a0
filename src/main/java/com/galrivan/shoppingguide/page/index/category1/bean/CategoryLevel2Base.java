/*
 * Groups the level-two categories shown on one page under a level-one id and name; the adapter
 * reads only getCategoryLevel2, and the id and name are write-only here.
 */
package com.galrivan.shoppingguide.page.index.category1.bean;

import com.galrivan.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.util.List;

/**
 * 一个一级分类对应的二级分类页。
 */
public class CategoryLevel2Base {

    private String c_id;
    private String c_name;
    private List<CategoryLevel2> categoryLevel2;

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
