package com.syteria.wnsproxy;

import android.os.Handler;

/**
 * The state of one page fetched through the proxy: its url, whether a request is on the way (1)
 * or answered (2), whether the answer came from the cache, whether the page must be reloaded and
 * whether the data is only a temporary copy, and the handler waiting for the answer.
 */
public class WnsHtmlState {
    public static final int REQUEST_NONE = 0;
    public static final int REQUEST_SENT = 1;
    public static final int REQUEST_DONE = 2;

    public String url;
    public int requestState = REQUEST_NONE;
    public boolean succeed;
    public boolean cacheHit;
    public boolean needForceRefresh;
    public boolean wnsProxyHttpDataTemp;
    public Handler pendingHandler;
}
