/*
 * Parses the HTTP request that a media player sends to the local proxy and builds the proxy's
 * reply header. The constructor reads the request head with readHead, splits off the request line,
 * and keeps the remaining header lines for parseRange. Query parameters are decoded once into a
 * map that getParameter serves. The static helpers need no parsed request: parseQuery,
 * replaceParameter and headersToString work on URLs and header maps, and buildResponseHeader turns
 * a range and total length into a 200 or 206 head.
 */
package com.tencent.mobileqq.qzoneplayer.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the http request a media player sends to the local video proxy (request line and headers)
 * and builds the proxy's response header; also small url and header helpers.
 */
public class HttpParser {

    private static final String TAG = "HttpParser";
    /**
     * Cap on the bytes readHead accepts before the blank line, so an endless head cannot grow the
     * buffer without bound.
     */
    private static final int MAX_HEADER_BYTES = 64 * 1024;
    /**
     * Case-insensitive and multiline, so the header can be on any line and in any letter case;
     * both bounds may be empty.
     */
    private static final Pattern RANGE_HEADER = Pattern.compile("(?im)^range:\\s*bytes=(\\d*)-(\\d*)");

    private String method;
    private String path;
    private String query;
    private String headers;
    private final Map<String, String> parameters = new HashMap<String, String>();

    /** Reads the request line and the headers (up to the empty line) from input. */
    public HttpParser(InputStream input) throws IOException {
        String head = readHead(input);
        int lineEnd = head.indexOf("\r\n");
        // Without a CRLF the whole head is the request line and there are no headers.
        String requestLine = lineEnd >= 0 ? head.substring(0, lineEnd) : head;
        this.headers = lineEnd >= 0 ? head.substring(lineEnd + 2) : "";
        // Split on single spaces, so "GET /v?a=1 HTTP/1.1" gives the method, the target and the
        // protocol.
        String[] parts = requestLine.split(" ");
        this.method = parts.length > 0 ? parts[0] : null;
        String target = parts.length > 1 ? parts[1] : "";
        int q = target.indexOf('?');
        this.path = q >= 0 ? target.substring(0, q) : target;
        // Stays null when the target has no '?', and then the parameter map stays empty.
        this.query = q >= 0 ? target.substring(q + 1) : null;
        if (this.query != null) {
            this.parameters.putAll(parseParams(this.query));
        }
    }

    private static String readHead(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int matched = 0;
        int b;
        // The head ends at the first CRLF CRLF.
        while ((b = input.read()) != -1) {
            out.write(b);
            // matched counts how far the bytes have gone through CR LF CR LF: an even count waits
            // for CR and an odd count for LF.
            if ((matched % 2 == 0 && b == '\r') || (matched % 2 == 1 && b == '\n')) {
                matched++;
                if (matched == 4) {
                    break;
                }
            } else {
                // A stray CR restarts the count at 1 rather than 0, so "\r\r\n\r\n" still ends the
                // head.
                matched = b == '\r' ? 1 : 0;
            }
            // Checked after the break, so a head of exactly 65536 bytes passes and the 65537th
            // byte throws.
            if (out.size() > MAX_HEADER_BYTES) {
                throw new IOException("request header too large");
            }
        }
        String head = out.toString("UTF-8");
        // Drops the final CRLF, so each header line keeps its own CRLF; with no headers,
        // getHeaders returns "".
        return head.endsWith("\r\n\r\n") ? head.substring(0, head.length() - 2) : head;
    }

    public String getMethod() {
        return this.method;
    }

    public String getPath() {
        return this.path;
    }

    /** The decoded value of query parameter name, or null. */
    public String getParameter(String name) {
        return this.parameters.get(name);
    }

    /** The header lines, each ending with CRLF. */
    public String getHeaders() {
        return this.headers;
    }

    /**
     * {start, end} of the Range header in headers; a missing bound is -1 (no header: {-1, -1}).
     */
    public static long[] parseRange(String headers) {
        long[] range = new long[] { -1L, -1L };
        if (TextUtils.isEmpty(headers)) {
            return range;
        }
        Matcher m = RANGE_HEADER.matcher(headers);
        // Only the first Range line counts. "bytes=500-" gives {500, -1}, and "bytes=-500" gives
        // {-1, 500}.
        if (m.find()) {
            try {
                if (!TextUtils.isEmpty(m.group(1))) {
                    range[0] = Long.parseLong(m.group(1));
                }
                if (!TextUtils.isEmpty(m.group(2))) {
                    range[1] = Long.parseLong(m.group(2));
                }
            } catch (NumberFormatException e) {
                PlayerUtils.log(5, TAG, "bad range in " + headers);
            }
        }
        return range;
    }

    /** The decoded query parameters of url (everything after '?', without a '#' fragment). */
    public static Map<String, String> parseQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return new HashMap<String, String>();
        }
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        return parseParams(query);
    }

    private static Map<String, String> parseParams(String query) {
        Map<String, String> params = new HashMap<String, String>();
        // A later duplicate name overwrites an earlier one, and a name without '=' maps to "".
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq >= 0 ? pair.substring(0, eq) : pair);
            String value = eq >= 0 ? decode(pair.substring(eq + 1)) : "";
            params.put(name, value);
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * Response header for a request of bytes rangeStart..rangeEnd (-1: not given) of a resource
     * of totalLength bytes (-1: unknown): 206 with Content-Range for a ranged request, else 200.
     */
    public static String buildResponseHeader(long rangeStart, long rangeEnd, long totalLength, String contentType) {
        StringBuilder sb = new StringBuilder();
        // Any given start makes the reply partial, even 0. Example: start 100, end -1, total 1000
        // gives end 999, a 206, Content-Length 900 and "bytes 100-999/1000".
        boolean partial = rangeStart >= 0L;
        long start = rangeStart < 0L ? 0L : rangeStart;
        long end = rangeEnd >= 0L ? rangeEnd : (totalLength > 0L ? totalLength - 1L : -1L);
        // An end past the resource is clamped: an end of 5000 with a total of 1000 becomes 999.
        if (totalLength > 0L && end >= totalLength) {
            end = totalLength - 1L;
        }
        sb.append(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
        if (!TextUtils.isEmpty(contentType) && !"unknown".equals(contentType)) {
            sb.append("Content-Type: ").append(contentType).append("\r\n");
        }
        sb.append("Accept-Ranges: bytes\r\n");
        // With neither an end nor a known total, end is -1, so no Content-Length is sent and the
        // reply runs until the connection closes.
        if (end >= start && end >= 0L) {
            sb.append("Content-Length: ").append(end - start + 1L).append("\r\n");
        }
        if (partial && end >= 0L) {
            sb.append("Content-Range: bytes ").append(start).append('-').append(end).append('/')
                    .append(totalLength > 0L ? String.valueOf(totalLength) : "*").append("\r\n");
        }
        sb.append("Connection: close\r\n");
        sb.append("\r\n");
        return sb.toString();
    }

    /** "name: v1, v2" lines of the header map, for logs. */
    public static String headersToString(Map<String, List<String>> headers) {
        if (headers == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Iterator<Map.Entry<String, List<String>>> it = headers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, List<String>> e = it.next();
            // HttpURLConnection's header map keys the status line with null, so that line is
            // written as its values alone.
            if (e.getKey() != null) {
                sb.append(e.getKey()).append(": ");
            }
            List<String> values = e.getValue();
            if (values != null) {
                sb.append(TextUtils.join(", ", values));
            }
            sb.append("\r\n");
        }
        return sb.toString();
    }

    /** url with query parameter name set to value (added when missing). */
    public static String replaceParameter(String url, String name, String value) {
        if (url == null) {
            return null;
        }
        String encoded;
        try {
            encoded = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = value;
        }
        // group(1) keeps the '?' or '&' and "name=", and the old value ends at the next '&' or
        // '#'. Example: "v?x=1&y=2" with y set to 3 gives "v?x=1&y=3".
        Pattern p = Pattern.compile("([?&]" + Pattern.quote(name) + "=)[^&#]*");
        Matcher m = p.matcher(url);
        // Only the first occurrence of the parameter is replaced.
        if (m.find()) {
            return url.substring(0, m.start()) + m.group(1) + encoded + url.substring(m.end());
        }
        int hash = url.indexOf('#');
        String base = hash >= 0 ? url.substring(0, hash) : url;
        String fragment = hash >= 0 ? url.substring(hash) : "";
        // A missing parameter goes before any '#' fragment; the value is URL-encoded but the name
        // is not.
        return base + (base.indexOf('?') >= 0 ? "&" : "?") + name + "=" + encoded + fragment;
    }

    @Override
    public String toString() {
        // A request without a query prints as "path?null".
        return String.format(Locale.US, "%s %s?%s", this.method, this.path, this.query);
    }
}
