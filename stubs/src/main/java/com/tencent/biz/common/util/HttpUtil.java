// Stand-in for the host messenger app's HTTP helpers.
package com.tencent.biz.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.tencent.qphone.base.util.BaseApplication;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpUtil {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** NETWORK_NONE, NETWORK_WIFI, or the mobile generation (2G, 3G, 4G) of the active network. */
    public static int getNetworkType() {
        Context context = BaseApplication.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            default:
                return NETWORK_3G;
        }
    }

    /**
     * Sends the request: GET with the params in the query, POST with them as a form. Headers are
     * added as given. Returns the response, whatever its status.
     */
    public static HttpResponse openRequest(Context context, String url, Bundle params, String method,
            Bundle headers, Bundle options) throws IOException {
        HttpUriRequest request;
        if ("POST".equalsIgnoreCase(method)) {
            HttpPost post = new HttpPost(url);
            if (params != null) {
                List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                for (String key : params.keySet()) {
                    pairs.add(new BasicNameValuePair(key, String.valueOf(params.get(key))));
                }
                post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
            }
            request = post;
        } else {
            StringBuilder full = new StringBuilder(url);
            if (params != null && !params.isEmpty()) {
                full.append(url.indexOf('?') >= 0 ? '&' : '?');
                boolean first = true;
                for (String key : params.keySet()) {
                    if (!first) {
                        full.append('&');
                    }
                    first = false;
                    full.append(android.net.Uri.encode(key)).append('=')
                            .append(android.net.Uri.encode(String.valueOf(params.get(key))));
                }
            }
            request = new HttpGet(full.toString());
        }
        if (headers != null) {
            for (String key : headers.keySet()) {
                request.addHeader(key, String.valueOf(headers.get(key)));
            }
        }
        return new DefaultHttpClient().execute(request);
    }

    /** The whole body of the response. */
    public static ByteArrayOutputStream readResponse(HttpResponse response) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            return out;
        }
        InputStream in = entity.getContent();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out;
    }

    /** The body of a request that answers 200; an IOException otherwise. */
    public static byte[] downloadBytes(Context context, String url, String method, Bundle params, Bundle headers)
            throws IOException {
        HttpResponse response = openRequest(context, url, params, method, headers, null);
        int status = response.getStatusLine().getStatusCode();
        if (status != 200) {
            throw new IOException("http " + status + " for " + url);
        }
        return readResponse(response).toByteArray();
    }

    /**
     * The host sends these URLs to its short-link service; that service is not reached from here,
     * so each URL comes back as it is, under its own key.
     */
    public static HashMap requestUrlMap(Map urls) {
        HashMap result = new HashMap();
        if (urls != null) {
            result.putAll(urls);
        }
        return result;
    }
}
