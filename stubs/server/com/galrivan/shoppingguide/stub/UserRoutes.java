package com.galrivan.shoppingguide.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Part of the API server stand-in: the user routes: sign-in by phone number (an unknown number becomes a new user with
 * no favourites and no saving), the user's data, the user's favourites (listed with their
 * expired flag, deleted by goods id) and the latest app version.
 */
public class UserRoutes {

    /** The version name the version route answers; a test may set it, a restart resets it. */
    public static String versionName;

    static void register(Map<String, Function<Map<String, String>, JsonElement>> routes, JsonObject data) {
        JsonArray users = ApiStubServer.array(data, "users");
        JsonObject favorites = data.getAsJsonObject("favorites");
        JsonObject version = data.getAsJsonObject("version");
        versionName = version.get("name").getAsString();
        routes.put("user/login", q -> {
            String phone = q.get("phone");
            if (phone == null || phone.trim().isEmpty()) {
                return null;
            }
            for (JsonElement user : users) {
                if (phone.equals(user.getAsJsonObject().get("phone").getAsString())) {
                    return user;
                }
            }
            JsonObject user = new JsonObject();
            user.addProperty("uid", "u" + (users.size() + 1));
            user.addProperty("phone", phone);
            user.addProperty("name", phone);
            user.addProperty("saving", 0);
            users.add(user);
            return user;
        });
        routes.put("user/info", q -> {
            for (JsonElement user : users) {
                if (user.getAsJsonObject().get("uid").getAsString().equals(q.get("uid"))) {
                    return user;
                }
            }
            return null;
        });
        routes.put("user/favorites", q -> favorites(data, q.get("uid")));
        routes.put("user/favorites-delete", q -> {
            List<String> ids = Arrays.asList(q.get("ids").split(","));
            JsonArray list = ApiStubServer.array(favorites, q.get("uid"));
            for (int i = list.size() - 1; i >= 0; i--) {
                if (ids.contains(list.get(i).getAsJsonObject().get("goods_id").getAsString())) {
                    list.remove(i);
                }
            }
            return favorites(data, q.get("uid"));
        });
        routes.put("app/version", q -> {
            JsonObject answer = version.deepCopy();
            answer.addProperty("name", versionName);
            return answer;
        });
    }

    /** The user's favourite goods, each with its expired flag. */
    private static JsonArray favorites(JsonObject data, String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement f : ApiStubServer.array(data.getAsJsonObject("favorites"), uid)) {
            String id = f.getAsJsonObject().get("goods_id").getAsString();
            for (JsonElement g : data.getAsJsonArray("goods")) {
                if (id.equals(g.getAsJsonObject().get("id").getAsString())) {
                    JsonObject goods = g.getAsJsonObject().deepCopy();
                    goods.add("expired", f.getAsJsonObject().get("expired"));
                    out.add(goods);
                }
            }
        }
        return out;
    }
}
