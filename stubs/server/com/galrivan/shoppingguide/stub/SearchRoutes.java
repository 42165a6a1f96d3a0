package com.galrivan.shoppingguide.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Part of the API server stand-in: the search page's routes: hot words, search categories, the words matching a typed keyword
 * (hot words, then goods titles, containing it) and the goods whose title contains the keyword, or of the category
 * whose name or jump_value is the keyword or that holds a sub-category of that name.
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
            Set<String> cids = new HashSet<>();
            for (JsonElement e : ApiStubServer.array(data, "categories")) {
                JsonObject c = e.getAsJsonObject();
                boolean match = keyword.equals(c.get("name").getAsString()) || keyword.equals(c.get("jump_value").getAsString());
                for (JsonElement sub : c.getAsJsonArray("sub_class")) {
                    match |= keyword.equals(sub.getAsJsonObject().get("name").getAsString());
                }
                if (match) {
                    cids.add(c.get("cid").getAsString());
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : ApiStubServer.array(data, "goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("title").getAsString().contains(keyword) || cids.contains(g.get("cid").getAsString())) {
                    out.add(e);
                }
            }
            return out;
        });
    }
}
