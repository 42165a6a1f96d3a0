package com.galrivan.shoppingguide.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Part of the API server stand-in: the routes of the flash-sale tab (ddq/rounds) and the 9.9 tab (nine/goods).
 */
public class DdqNineRoutes {

    /** The clock the flash-sale rounds are measured against (the time of the request). */
    public static Supplier<LocalTime> now = LocalTime::now;

    static void register(Map<String, Function<Map<String, String>, JsonElement>> routes, JsonObject data) {
        routes.put("ddq/rounds", q -> rounds(data));
        routes.put("nine/goods", q -> nine(data));
    }

    /** One round per sale time of the goods, in time order: its time, whether it has begun, its goods. */
    static JsonArray rounds(JsonObject data) {
        LocalTime time = now.get();
        Map<LocalTime, JsonArray> byTime = new TreeMap<>();
        for (JsonElement goods : ApiStubServer.array(data, "goods")) {
            String start = goods.getAsJsonObject().get("ddq_time").getAsString();
            if (!start.isEmpty()) {
                byTime.computeIfAbsent(LocalTime.parse(start), t -> new JsonArray()).add(goods);
            }
        }
        JsonArray rounds = new JsonArray();
        for (Map.Entry<LocalTime, JsonArray> e : byTime.entrySet()) {
            JsonObject round = new JsonObject();
            round.addProperty("time", e.getKey().toString());
            round.addProperty("started", !e.getKey().isAfter(time));
            round.add("goods", e.getValue());
            rounds.add(round);
        }
        return rounds;
    }

    /**
     * The categories having goods at 9.9 or less after coupon, each with those goods (a nameless
     * one named by its jump value), and as navigation the sub-categories of those categories.
     */
    static JsonObject nine(JsonObject data) {
        JsonArray navigation = new JsonArray();
        JsonArray categories = new JsonArray();
        for (JsonElement element : ApiStubServer.array(data, "categories")) {
            JsonObject category = element.getAsJsonObject();
            String cid = category.get("cid").getAsString();
            JsonArray goods = new JsonArray();
            for (JsonElement g : ApiStubServer.array(data, "goods")) {
                JsonObject o = g.getAsJsonObject();
                if (o.get("cid").getAsString().equals(cid)
                        && Math.round((o.get("price").getAsDouble() - o.get("coupon").getAsDouble()) * 100) <= 990) {
                    goods.add(o);
                }
            }
            if (goods.size() == 0) {
                continue;
            }
            String name = category.get("name").getAsString();
            categories.add(entry(cid, name.isEmpty() ? category.get("jump_value").getAsString() : name, goods));
            for (JsonElement sub : ApiStubServer.array(category, "sub_class")) {
                navigation.add(entry(cid, sub.getAsJsonObject().get("name").getAsString(), null));
            }
        }
        JsonObject nine = new JsonObject();
        nine.add("navigation", navigation);
        nine.add("categories", categories);
        return nine;
    }

    private static JsonObject entry(String cid, String name, JsonArray goods) {
        JsonObject entry = new JsonObject();
        entry.addProperty("cid", cid);
        entry.addProperty("name", name);
        entry.add("goods", goods);
        return entry;
    }
}
