/*
 * Builds request bodies: JSON text for the JSON endpoints, a URL-encoded k=v&... string for the
 * others.
 */
package com.cs.csgamesdk.http;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpUtil {

    public static String JSONParams(Map<String, Object> params) {
        return new JSONObject(params).toString();
    }

    /**
     * Keys and values are URL-encoded as UTF-8 and joined with & only between pairs, so {"a b":
     * "x&y"} gives "a+b=x%26y". A null value becomes "null", and pair order follows the map's
     * iteration order.
     */
    public static String prepareParam(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }
}
