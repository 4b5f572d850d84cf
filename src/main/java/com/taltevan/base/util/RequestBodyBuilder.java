package com.taltevan.base.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a request's parameters into the text map the Api methods send, in the caller's order;
 * each value as its text (a null as "null"). create, createBody, fromMap and toRequestBody are
 * the same call under the other names the screens use.
 */
public class RequestBodyBuilder {

    public static Map<String, String> build(Map<String, ?> params) {
        Map<String, String> body = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            body.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return body;
    }

    public static Map<String, String> create(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, String> createBody(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, String> fromMap(Map<String, ?> params) {
        return build(params);
    }

    public static Map<String, String> toRequestBody(Map<String, ?> params) {
        return build(params);
    }
}
