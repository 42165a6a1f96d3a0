package com.galrivan.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrivan.shoppingguide.ShoppingGuideApplication;

/**
 * 最近一次搜索（或已提示过的剪贴板文字）的存储。
 */
public class SearchHistoryStore {

    private static final String KEY_LAST_SEARCH = "last_search";

    private static SharedPreferences prefs() {
        return ShoppingGuideApplication.getContext()
                .getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    /**
     * @return the last saved keyword, "" when none
     */
    public static String getLastSearch() {
        return prefs().getString(KEY_LAST_SEARCH, "");
    }

    public static void saveLastSearch(String keyword) {
        prefs().edit().putString(KEY_LAST_SEARCH, keyword).apply();
    }
}
