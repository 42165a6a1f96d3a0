/*
 * Holds the selected home category id in one process-wide static field, starting at "-1"; nothing
 * saves it across restarts.
 */
package com.galrivan.shoppingguide.cache.local;

/**
 * 当前选中的首页分类 id（内存中，"-1" 表示无）。
 */
public class CurrentCategoryStore {

    private static String currentCid = "-1";

    public static String getCurrentCid() {
        return currentCid;
    }

    public static void setCurrentCid(String cid) {
        currentCid = cid;
    }
}
