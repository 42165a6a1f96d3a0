package com.galrivan.shoppingguide.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Part of the API server stand-in: the home tab's routes: home/index (the pick page's entry, then the named categories; hot words, float ad), home/pick (the goods
 * listed under "pick" and the coupon money they save) and home/category-goods (cid, sort 0 default /
 * 1 sales / 2 price after coupon, page of 20).
 */
class HomeRoutes {

    static final int PAGE_SIZE = 20;

    static void register(Map<String, Function<Map<String, String>, JsonElement>> routes, JsonObject data) {
        routes.put("home/index", q -> {
            JsonArray classify = new JsonArray();
            JsonObject pick = new JsonObject();
            pick.addProperty("cid", "-1");
            pick.addProperty("name", "精选");
            classify.add(pick);
            for (JsonElement e : ApiStubServer.array(data, "categories")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("name").getAsString().isEmpty()) {
                    JsonObject item = new JsonObject();
                    item.add("cid", c.get("cid"));
                    item.add("name", c.get("name"));
                    classify.add(item);
                }
            }
            JsonObject home = new JsonObject();
            home.add("classify", classify);
            home.add("hot_words", ApiStubServer.array(data, "hot_words"));
            home.add("float_ad", data.get("float_ad"));
            return home;
        });
        routes.put("home/pick", q -> {
            JsonArray list = new JsonArray();
            double saving = 0;
            for (JsonElement id : ApiStubServer.array(data, "pick")) {
                for (JsonElement g : ApiStubServer.array(data, "goods")) {
                    if (g.getAsJsonObject().get("id").equals(id)) {
                        list.add(g);
                        saving += g.getAsJsonObject().get("coupon").getAsDouble();
                    }
                }
            }
            JsonObject pick = new JsonObject();
            pick.addProperty("saving", Math.round(saving));
            pick.add("list", list);
            return pick;
        });
        routes.put("home/category-goods", q -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement g : ApiStubServer.array(data, "goods")) {
                if (g.getAsJsonObject().get("cid").getAsString().equals(q.get("cid"))) {
                    goods.add(g.getAsJsonObject());
                }
            }
            String sort = q.getOrDefault("sort", "0");
            if (sort.equals("1")) {
                goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
            } else if (sort.equals("2")) {
                goods.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble() - g.get("coupon").getAsDouble()));
            }
            int from = (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, goods.size()); i++) {
                page.add(goods.get(i));
            }
            return page;
        });
    }
}
