package com.syteria.TVK_SDK.mediaplayer.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * The parameters of a request: sent as the query string of a GET and as a url-encoded form body
 * of a POST. Parameters keep the order they were put in; putting a key again replaces its value.
 */
public class RequestParams {
    public static final String APPLICATION_FORM = "application/x-www-form-urlencoded";
    private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
    private String contentEncoding = "UTF-8";

    public RequestParams() {
    }

    /**
     * Starts with a copy of the given parameters (null entries are skipped).
     */
    public RequestParams(Map<String, String> source) {
        if (source != null) {
            for (Map.Entry<String, String> entry : source.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    public RequestParams(String key, String value) {
        put(key, value);
    }

    public void setContentEncoding(String encoding) {
        if (encoding != null) {
            this.contentEncoding = encoding;
        }
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void remove(String key) {
        urlParams.remove(key);
    }

    public boolean has(String key) {
        return urlParams.containsKey(key);
    }

    public String get(String key) {
        return urlParams.get(key);
    }

    protected List<BasicNameValuePair> getParamsList() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return params;
    }

    /**
     * The parameters url-encoded: "a=1&b=x%20y".
     */
    public String getParamString() {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            if (result.length() > 0) {
                result.append('&');
            }
            result.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return result.toString();
    }

    private String encode(String value) {
        try {
            return URLEncoder.encode(value, contentEncoding).replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The form body of a POST; the handler is not needed for plain parameters.
     */
    public HttpEntity getEntity(ResponseHandlerInterface progressHandler) {
        try {
            return new UrlEncodedFormEntity(getParamsList(), contentEncoding);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return getParamString();
    }
}
