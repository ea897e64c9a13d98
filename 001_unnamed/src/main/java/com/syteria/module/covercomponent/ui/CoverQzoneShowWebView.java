package com.syteria.module.covercomponent.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.syteria.module.covercomponent.utils.QzoneShowCutInnerSquareImageProcessor;
import com.syteria.proxy.covercomponent.adapter.WebviewWrapper;
import android.webkit.WebView;

import unnamed.CoverShowClickListener;
import unnamed.WebViewInvalidateIdleHandler;
import unnamed.WebViewReloadHandler;

/**
 * A home page cover made of a web page (the user's animated figure scene): the page's web view,
 * and over it a loading indicator that shows the cover's picture until the page has drawn. The
 * page is loaded from its url, or from page data fetched ahead (the intent extra
 * "wns_proxy_http_data"). A tap on the cover goes to the WebviewCoverListener with the owner's uin.
 */
public class CoverQzoneShowWebView extends FrameLayout {
    private static final String TAG = "CoverQzoneShowWebView";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_HTTP_DATA = "wns_proxy_http_data";

    /** Told when the user taps the cover; each implementer writes one of the two names. */
    public interface WebviewCoverListener {
        default void onCoverClick(Context context, long uin) {
            onCoverClicked(context, uin);
        }

        default void onCoverClicked(Context context, long uin) {
            onCoverClick(context, uin);
        }
    }

    /** Cuts the cover picture to a square of the given side (the screen width). */
    public static class SquarImageProcessor extends QzoneShowCutInnerSquareImageProcessor {
        public SquarImageProcessor(int size) {
            super(size, 1.0D);
        }
    }

    /** The wrapper of the page's web view (made by the cover environment). */
    public WebviewWrapper webviewWrapper;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler websoHandler;
    private final ProgressBar progressBar;
    private WebviewCoverListener coverListener;
    private String url;
    private long uin;
    private boolean loaded;

    public CoverQzoneShowWebView(Context context) {
        this(context, null);
    }

    public CoverQzoneShowWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.progressBar = new ProgressBar(context);
        this.progressBar.setIndeterminate(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(this.progressBar, params);
        setOnClickListener(new CoverShowClickListener(this));
    }

    /** Puts the page's web view in the cover, under the loading indicator. */
    public void setWebviewWrapper(WebviewWrapper wrapper) {
        if (this.webviewWrapper != null && this.webviewWrapper.getWebView() != null) {
            removeView(this.webviewWrapper.getWebView());
        }
        this.webviewWrapper = wrapper;
        WebView webView = wrapper == null ? null : wrapper.getWebView();
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            addView(webView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void setCoverListener(WebviewCoverListener listener) {
        this.coverListener = listener;
    }

    /** Loads the page of the cover of the user at url. */
    public void loadCover(String url, long uin) {
        this.url = url;
        this.uin = uin;
        Intent intent = new Intent();
        intent.putExtra(EXTRA_URL, url);
        this.websoHandler = new WebViewReloadHandler(this, Looper.getMainLooper(), intent);
        load(intent, false);
    }

    /**
     * Shows the page the intent names: from its fetched data when there is some (fromCache tells
     * that the data came through the fetch ahead), else from its url.
     */
    public void load(Intent intent, boolean fromCache) {
        WebView webView = this.webviewWrapper == null ? null : this.webviewWrapper.getWebView();
        if (webView == null || intent == null) {
            log(this, "load skipped, no web view");
            return;
        }
        String pageUrl = intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(pageUrl)) {
            pageUrl = this.url;
        }
        String data = intent.getStringExtra(EXTRA_HTTP_DATA);
        if (!TextUtils.isEmpty(data)) {
            webView.loadDataWithBaseURL(pageUrl, data, "text/html", "utf-8", pageUrl);
        } else if (!TextUtils.isEmpty(pageUrl)) {
            webView.loadUrl(pageUrl);
        } else {
            return;
        }
        this.loaded = true;
        log(this, "load " + (fromCache ? "from fetched data " : "") + pageUrl);
        Looper.myQueue().addIdleHandler(new WebViewInvalidateIdleHandler(this));
    }

    public void loadWithIntent(Intent intent, boolean fromCache) {
        load(intent, fromCache);
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /** The page is drawn: the loading indicator goes. */
    public void hideLoading() {
        this.progressBar.setIndeterminateDrawable(null);
        this.progressBar.setVisibility(View.GONE);
    }

    // ------------------------------------------------------------------ for the helper tasks

    public static void log(CoverQzoneShowWebView view, String message) {
        Log.d(TAG, message);
    }

    public static ProgressBar getProgressBar(CoverQzoneShowWebView view) {
        return view.progressBar;
    }

    /** Shows the cover's picture in the loading indicator until the page has drawn. */
    public static void setLoadingDrawable(CoverQzoneShowWebView view, ProgressBar bar, Drawable drawable) {
        if (bar == null || drawable == null) {
            return;
        }
        bar.setIndeterminateDrawable(drawable);
        bar.setVisibility(View.VISIBLE);
        bar.invalidate();
    }

    public static String getUrl(CoverQzoneShowWebView view) {
        return view.url;
    }

    public static String getCoverUrl(CoverQzoneShowWebView view) {
        return view.url;
    }

    public static Handler getMainHandler(CoverQzoneShowWebView view) {
        return view.mainHandler;
    }

    /** The handler that gets the fetched page data (message 203) and loads it. */
    public static Handler getWebsoHandler(CoverQzoneShowWebView view) {
        if (view.websoHandler == null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_URL, view.url);
            view.websoHandler = new WebViewReloadHandler(view, Looper.getMainLooper(), intent);
        }
        return view.websoHandler;
    }

    public static Handler getWebsoCallback(CoverQzoneShowWebView view) {
        return getWebsoHandler(view);
    }

    /** A tap on the cover: the listener gets the owner's uin. */
    public static void handleCoverClick(CoverQzoneShowWebView view) {
        if (view.coverListener != null) {
            view.coverListener.onCoverClick(view.getContext(), view.uin);
        }
    }
}
