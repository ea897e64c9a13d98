package com.syteria.util.html;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.IOException;

/** Plain HTTP requests of the web features. */
public class HttpUtil {

    private static final int TIMEOUT_MS = 15000;

    private HttpUtil() {
    }

    /** The answer of a GET of the url; an IOException when it cannot be had. */
    public static HttpResponse doGet(Context context, String url) throws IOException {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
        DefaultHttpClient client = new DefaultHttpClient(params);
        return client.execute(new HttpGet(url));
    }
}
