/*
 * Holds one row of the level-2 category page in flat form for a RecyclerView. item_type picks the
 * row kind, and jump_value is the keyword searched when the row is tapped. It is Serializable so a
 * list of rows can travel in fragment arguments.
 */
package com.galrivan.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * 二级分类页的一项：标题(4)、横幅(2)或子分类(1)，见 item_type。
 */
public class CategoryLevel2 implements Serializable {

    private int parentPosition;
    private String c_id;
    /**
     * In CategoryLevel2Fg, 1 fills one grid cell and any other value takes a full row.
     */
    private int item_type;
    private String title;
    private String pic;
    private int jump_type;
    private String jump_value;

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }
}
