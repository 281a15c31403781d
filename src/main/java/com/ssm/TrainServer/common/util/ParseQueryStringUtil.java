/*
 * Splits a query string into decoded keys, each mapped to an array of its values, with repeated
 * keys kept in order.
 */
package com.ssm.TrainServer.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 解析URL查询字符串
 */
public class ParseQueryStringUtil {

    /**
     * 把 a=1&b=2&a=3 解析为 {a:[1,3], b:[2]}；查询字符串为空时返回空map
     */
    public static Map<String, String[]> parseQueryString(String queryString) {
        Map<String, String[]> map = new HashMap<>();
        if (StringUtils.isBlank(queryString)) {
            return map;
        }
        // split drops trailing empty pieces and empty inner ones are skipped, so "a=1&&b=2&" gives
        // two pairs.
        for (String pair : queryString.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            // Only the first '=' splits, so "a=b=c" maps a to "b=c"; a pair without '=' gets an
            // empty value.
            int index = pair.indexOf('=');
            String key = decode(index < 0 ? pair : pair.substring(0, index));
            String value = index < 0 ? "" : decode(pair.substring(index + 1));
            // ArrayUtils.add returns a new array one element longer, or a one-element array for a
            // new key.
            map.put(key, ArrayUtils.add(map.get(key), value));
        }
        return map;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
