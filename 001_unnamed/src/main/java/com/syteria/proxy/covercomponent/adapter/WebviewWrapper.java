package com.syteria.proxy.covercomponent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.biz.ui.TouchWebView;

import mqq.app.MobileQQ;

import unnamed.WebviewStatusHandler;

/**
 * The web view of a cover made of a page. The view stays hidden until its first page is loaded,
 * then shows and tells the listener; the times of loading and showing are kept.
 */
public class WebviewWrapper implements IWebviewWrapper {

    /** When the page was last loaded, and until when that load is current. */
    public static class StatusInfo {
        public long lastLoadTime;
        public long expireTime;
    }

    /** When the page began loading and when it was first shown. */
    public static class LoadTimeInfo {
        public long startTime;
        public long showTime;
    }

    private final TouchWebView webView;
    private final StatusInfo statusInfo = new StatusInfo();
    private final LoadTimeInfo loadTimeInfo = new LoadTimeInfo();

    public WebviewWrapper(Context context, final IWebviewWrapper.IWebviewListener listener) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.webView = new TouchWebView(context);
        this.webView.setVisibility(View.INVISIBLE);
        final WebviewStatusHandler statusHandler = new WebviewStatusHandler(this, listener);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadTimeInfo.startTime = System.currentTimeMillis();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                statusHandler.onLoaded();
                statusInfo.lastLoadTime = System.currentTimeMillis();
            }
        });
    }

    public WebView getWebView() {
        return this.webView;
    }

    public static View getContentView(WebviewWrapper wrapper) {
        return wrapper.webView;
    }

    public static WebView getWebview(WebviewWrapper wrapper) {
        return wrapper.webView;
    }

    public static StatusInfo getStatusInfo(WebviewWrapper wrapper) {
        return wrapper.statusInfo;
    }

    public static LoadTimeInfo getLoadTimeInfo(WebviewWrapper wrapper) {
        return wrapper.loadTimeInfo;
    }
}
