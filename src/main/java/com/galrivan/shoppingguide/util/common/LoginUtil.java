/*
 * Saves and reads the logged-in user's id and name in a private preferences file named user. Login
 * state comes only from the id: an empty or missing id counts as logged out. So a login with an
 * empty id still leaves isLogin false.
 */
package com.galrivan.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户的保存与查询（SharedPreferences "user"）。
 */
public class LoginUtil {

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return !getUserId(context).isEmpty();
    }

    /**
     * @return the user id, "" when nobody is logged in
     */
    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, "");
    }

    public static String getUserName(Context context) {
        return prefs(context).getString(KEY_USER_NAME, "");
    }

    public static void login(Context context, String userId, String userName) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a read
        // right after login sees the new values.
        prefs(context).edit()
                .putString(KEY_USER_ID, userId)
                .putString(KEY_USER_NAME, userName)
                .apply();
    }
}
