/*
 * Prepares query maps for ApiService: callers encode values themselves with encode, and
 * buildParams converts them to strings and adds the logged-in user's uid.
 */
package com.galrivan.shoppingguide.net;

import android.content.Context;

import com.galrivan.shoppingguide.util.common.LoginUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数工具: 每个值先单独编码, buildParams 再加上登录用户的 uid。
 */
public class ApiParamUtil {

    public static String encode(String value) {
        try {
            // Java guarantees the UTF-8 charset, so the catch branch below is not expected to run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static Map<String, String> buildParams(Map<String, Object> params, Context context) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Values are only stringified here, not encoded; a null value becomes "null".
            result.put(e.getKey(), String.valueOf(e.getValue()));
        }
        if (LoginUtil.isLogin(context)) {
            result.put("uid", encode(LoginUtil.getUserId(context)));
        }
        return result;
    }
}
