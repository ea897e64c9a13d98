package com.syteria.wnsproxy;

import java.util.LinkedHashMap;
import java.util.Map;

import wns_proxy.HttpRsp;

/**
 * An HTTP response carried by the proxy: the raw text (status line, header lines, a blank line,
 * the body) split into the status code, the headers (names in lower case) and the body.
 */
public class HttpResponsePackage {
    public int statusCode;
    public final Map<String, String> headers = new LinkedHashMap<String, String>();
    public String body = "";

    public HttpResponsePackage(HttpRsp rsp) {
        String raw = rsp == null || rsp.rspinfo == null ? "" : rsp.rspinfo;
        int split = raw.indexOf("\r\n\r\n");
        String head = split >= 0 ? raw.substring(0, split) : raw;
        body = split >= 0 ? raw.substring(split + 4) : "";
        String[] lines = head.split("\r\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (i == 0 && line.startsWith("HTTP/")) {
                String[] parts = line.split(" ");
                if (parts.length > 1) {
                    try {
                        statusCode = Integer.parseInt(parts[1]);
                    } catch (NumberFormatException e) {
                        statusCode = 0;
                    }
                }
                continue;
            }
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
        }
    }

    /** The value of a header (any case), or null. */
    public String getHeader(String name) {
        return name == null ? null : headers.get(name.toLowerCase());
    }
}
