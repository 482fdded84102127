package com.lannotix.nowatermark.utils;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.HttpUrl;

/**
 * Signs API requests (SignRequestInterceptor). The string to sign is the request's parameters
 * sorted by name, as name=value joined with "&", followed by "&nonceStr=" + nonce and
 * "&timestamp=" + seconds; a null value counts as "". The sign is that string's SHA-256 digest in
 * lowercase hex. A POST body is signed with its top-level JSON members: strings without their
 * quotes, numbers and booleans as written.
 */
public class SignUtils {

    /**
     * A fresh random nonce of 32 hex digits.
     */
    public static String getNonceStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The query parameters of url, decoded; for a repeated name the last value wins.
     */
    public static Map<String, Object> parseUrlParams(String url) {
        Map<String, Object> params = new HashMap<>();
        HttpUrl httpUrl = HttpUrl.get(url);
        for (int i = 0; i < httpUrl.querySize(); i++) {
            params.put(httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i));
        }
        return params;
    }

    /**
     * The members of a JSON object body.
     */
    public static Map<String, Object> parseBodyParams(String body) {
        return JSON.parseObject(body);
    }

    /**
     * The string to sign (see the class comment).
     */
    public static String buildSignStr(Map<String, Object> params, String nonceStr, long timestamp) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            Object value = entry.getValue();
            builder.append(entry.getKey()).append('=').append(value == null ? "" : String.valueOf(value)).append('&');
        }
        builder.append("nonceStr=").append(nonceStr).append("&timestamp=").append(timestamp);
        return builder.toString();
    }

    public static String createSign(String signStr) {
        return hexDigest("SHA-256", signStr);
    }

    /**
     * The SHA-256 digest of the user's token in lowercase hex, so the token can be checked against
     * the Authorization header.
     */
    public static String createSignToken(String token) {
        return hexDigest("SHA-256", token);
    }

    /**
     * The algorithm's digest of text's UTF-8 bytes, in lowercase hex.
     */
    static String hexDigest(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5 and SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
