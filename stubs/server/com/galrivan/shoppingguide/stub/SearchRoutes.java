package com.galrivan.shoppingguide.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Part of the API server stand-in: the search page's routes: hot words, search categories, the words matching a typed keyword
 * (hot words, then goods titles, containing it) and the goods whose title contains the keyword.
 */
class SearchRoutes {

    static void register(Map<String, Function<Map<String, String>, JsonElement>> routes, JsonObject data) {
        routes.put("search/hot-words", q -> ApiStubServer.array(data, "hot_words"));
        routes.put("search/categories", q -> ApiStubServer.array(data, "search_categories"));
        routes.put("search/suggest", q -> {
            String keyword = q.getOrDefault("keyword", "");
            Set<String> words = new LinkedHashSet<>();
            for (JsonElement e : ApiStubServer.array(data, "hot_words")) {
                words.add(e.getAsJsonObject().get("name").getAsString());
            }
            for (JsonElement e : ApiStubServer.array(data, "goods")) {
                words.add(e.getAsJsonObject().get("title").getAsString());
            }
            JsonArray out = new JsonArray();
            for (String word : words) {
                if (word.contains(keyword)) {
                    out.add(word);
                }
            }
            return out;
        });
        routes.put("search/goods", q -> {
            String keyword = q.getOrDefault("keyword", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : ApiStubServer.array(data, "goods")) {
                if (e.getAsJsonObject().get("title").getAsString().contains(keyword)) {
                    out.add(e);
                }
            }
            return out;
        });
    }
}
