/*
 * Persists the last search keyword and a newest-first word history in the private "search_history"
 * preferences file, reached through the application Context. The history is stored as one JSON
 * array string that Gson reads into a list on every access. addHistory reads, reorders and writes
 * that string back whole. clearHistory removes the key, so the next read falls back to an empty
 * array.
 */
package com.galrivan.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrivan.shoppingguide.ShoppingGuideApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 最近一次搜索（或已提示过的剪贴板文字）与搜索历史的存储。
 */
public class SearchHistoryStore {

    private static final String KEY_LAST_SEARCH = "last_search";
    private static final String KEY_HISTORY = "history";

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

    /**
     * @return the searched words, newest first
     */
    public static List<String> getHistory() {
        // A missing key reads as "[]", which Gson turns into an empty array, so the result is
        // never null.
        String[] words = new Gson().fromJson(prefs().getString(KEY_HISTORY, "[]"), String[].class);
        return new ArrayList<>(Arrays.asList(words));
    }

    /** Puts the word first; an earlier entry of it goes. */
    public static void addHistory(String word) {
        List<String> history = getHistory();
        // remove drops the first equal entry, and addHistory keeps each word once, so e.g. [b, a]
        // plus a becomes [a, b].
        history.remove(word);
        history.add(0, word);
        // apply writes in the background, but a getHistory call made right after already sees the
        // new list.
        prefs().edit().putString(KEY_HISTORY, new Gson().toJson(history)).apply();
    }

    public static void clearHistory() {
        prefs().edit().remove(KEY_HISTORY).apply();
    }
}
