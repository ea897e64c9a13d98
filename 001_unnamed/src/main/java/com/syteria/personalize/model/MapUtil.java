/*
 * Converts an Integer-to-Long map to and from a URL-encoded string of key=value pairs joined by
 * "&". The service uses it to store its per-account cell timestamp map in a single string setting.
 */
package com.syteria.personalize.model;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MapUtil {
    /**
     * Pair order follows the map's key iteration. For example, {3=120, 8=45} becomes "3=120&8=45"
     * or "8=45&3=120". A null key or value is written as an empty side.
     */
    public static String encode(Map<Integer, Long> map) {
        StringBuilder sb = new StringBuilder();
        for (Integer key : map.keySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            Long value = map.get(key);
            try {
                sb.append(key != null ? URLEncoder.encode("" + key, "UTF-8") : "").append("=").append(value != null ? URLEncoder.encode("" + value, "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("This method requires UTF-8 encoding support", e);
            }
        }
        return sb.toString();
    }

    /**
     * The empty string yields an empty map, because its single token has one part and is skipped.
     * Any token that does not split into exactly two parts is ignored, while two non-numeric
     * halves throw NumberFormatException.
     */
    public static Map<Integer, Long> decode(String encodedCookie) {
        Map<Integer, Long> map = new HashMap();
        for (String token : encodedCookie.split("&")) {
            String[] parts = token.split("=");
            if (parts.length == 2) {
                try {
                    map.put(Integer.valueOf(URLDecoder.decode(parts[0], "UTF-8")), Long.valueOf(URLDecoder.decode(parts[1], "UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("This method requires UTF-8 encoding support", e);
                }
            }
        }
        return map;
    }
}
