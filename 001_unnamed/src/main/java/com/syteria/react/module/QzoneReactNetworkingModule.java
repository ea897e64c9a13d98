package com.syteria.react.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.syteria.common.account.LoginData;

import java.util.concurrent.TimeUnit;

import unnamed.ReactNetworkCallback;
import unnamed.ReactNetworkLoggingCallback;
import unnamed.ReactRequestCancelTask;

/**
 * HTTP for the app's React pages ("QzNetworking"): a request (method, url, headers, body) is sent
 * with OkHttp under its request id, and the callback gets the status, null and the body (status
 * 0 when the request failed). sendRequestWithExtraHeader adds the account's cookie. A request can
 * be aborted by its id; after the module is shut down no callback is called.
 */
public class QzoneReactNetworkingModule extends QzoneReactBaseModule {
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final int TIMEOUT_S = 30;

    public final OkHttpClient mClient = new OkHttpClient();
    public volatile boolean mShuttingDown;

    public QzoneReactNetworkingModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mClient.setConnectTimeout(TIMEOUT_S, TimeUnit.SECONDS);
        mClient.setReadTimeout(TIMEOUT_S, TimeUnit.SECONDS);
    }

    @Override
    public String getName() {
        return "QzNetworking";
    }

    private Request build(int requestId, String method, String url, ReadableMap headers, String body, boolean withCookie) {
        Request.Builder builder = new Request.Builder().url(url).tag(Integer.valueOf(requestId));
        if (headers != null) {
            ReadableMapKeySetIterator it = headers.keySetIterator();
            while (it.hasNextKey()) {
                String key = it.nextKey();
                builder.addHeader(key, headers.getString(key));
            }
        }
        if (withCookie) {
            long uin = LoginData.getInstance().getUin();
            builder.addHeader("Cookie", "uin=o0" + uin + "; skey=" + LoginData.getInstance().getSkey());
        }
        String m = method == null ? "GET" : method.toUpperCase();
        RequestBody requestBody = null;
        if ("POST".equals(m) || "PUT".equals(m) || "PATCH".equals(m)) {
            requestBody = RequestBody.create(FORM, body == null ? "" : body);
        }
        builder.method(m, requestBody);
        return builder.build();
    }

    /** Sends a request; callback(status, null, body). */
    @ReactMethod
    public void sendRequest(int requestId, String method, String url, ReadableMap headers, String body, Callback callback) {
        if (mShuttingDown) {
            return;
        }
        try {
            mClient.newCall(build(requestId, method, url, headers, body, false)).enqueue(new ReactNetworkCallback(this, callback));
        } catch (IllegalArgumentException e) {
            callback.invoke(Integer.valueOf(0), null, e.getMessage());
        }
    }

    /** Sends a request with the account's cookie; callback(status, null, body). */
    @ReactMethod
    public void sendRequestWithExtraHeader(int requestId, String method, String url, ReadableMap headers, String body, Callback callback) {
        if (mShuttingDown) {
            return;
        }
        try {
            mClient.newCall(build(requestId, method, url, headers, body, true)).enqueue(new ReactNetworkLoggingCallback(this, callback));
        } catch (IllegalArgumentException e) {
            callback.invoke(Integer.valueOf(0), null, e.getMessage());
        }
    }

    /** Aborts the request of the given id, if it is still under way. */
    @ReactMethod
    public void abortRequest(int requestId) {
        new ReactRequestCancelTask(this, getReactApplicationContext(), requestId).execute();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        mShuttingDown = true;
        super.onCatalystInstanceDestroy();
    }
}
