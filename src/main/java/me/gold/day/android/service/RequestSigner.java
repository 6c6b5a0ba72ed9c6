/*
 * Common request parameters and the auth value: callers take getBaseParams, add their own entries,
 * then put sign's result under "auth".
 */
package me.gold.day.android.service;

import android.content.Context;

import cn.calrenor.day.api.ApiEndpoints;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求的公共参数与签名(auth)
 */
public class RequestSigner {

    public static Map<String, String> getBaseParams(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put(ApiEndpoints.appKeyName, ApiEndpoints.apiKeyValue);
        // The current time in milliseconds makes each signed parameter set differ per call.
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return map;
    }

    /**
     * MD5(按参数名排序的 name=value&..., 不含 auth)
     */
    public static String sign(Context context, Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // TreeMap orders entries by key, so the text is the same whatever order they were added;
        // e.g. {b=2, a=1} gives "a=1&b=2&", trailing & included.
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            if (!"auth".equals(param.getKey())) {
                text.append(param.getKey()).append('=').append(param.getValue()).append('&');
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            // %032x zero-pads the unsigned digest to exactly 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
