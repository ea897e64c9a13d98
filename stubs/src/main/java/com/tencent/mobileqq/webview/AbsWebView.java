// Stand-in for the host messenger app's web view controller base (drives one web view of a screen).
package com.tencent.mobileqq.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tencent.biz.ui.TouchWebView;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;

import java.util.ArrayList;

/**
 * Drives one web view of a screen: {@link #applyIntent(Intent)} loads the page an intent names
 * ("url" extra or data) into {@link #touchWebView} with the plug-ins of {@link #pluginList}
 * attached; navigations go to the plug-ins first. The screen moves it through its life with
 * {@link #pauseWebView()}, {@link #resumeWebView()}, {@link #recycleWebView()} and
 * {@link #destroyWebView()}.
 */
public class AbsWebView {
    protected final Context mContext;
    protected final Activity mActivity;
    protected AppInterface mApp;
    /** The intent the screen was started with. */
    protected Intent startIntent;
    /** The web view; set by the subclass before a page is applied. */
    protected TouchWebView touchWebView;
    /** The plug-ins of the web view. */
    protected ArrayList<WebViewPlugin> pluginList;
    /** Shows the loading progress of the page, when set. */
    protected ProgressBar progressBar;

    public AbsWebView(Context context, Activity activity, AppInterface app) {
        this.mContext = context;
        this.mActivity = activity;
        this.mApp = app;
        this.startIntent = activity == null ? null : activity.getIntent();
    }

    /** Sets the app interface the web view works with. */
    protected void bindAppInterface(AppInterface app) {
        this.mApp = app;
    }

    /** Loads the page {@code intent} names into the web view, with the plug-ins attached. */
    protected void applyIntent(Intent intent) {
        if (touchWebView == null || intent == null) {
            return;
        }
        attachPlugins();
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url) && intent.getData() != null) {
            url = intent.getData().toString();
        }
        if (!TextUtils.isEmpty(url)) {
            touchWebView.loadUrl(url);
        }
    }

    private void attachPlugins() {
        touchWebView.getSettings().setJavaScriptEnabled(true);
        if (pluginList != null) {
            WebViewPlugin.PluginRuntime runtime = new WebViewPlugin.PluginRuntime(mActivity, touchWebView);
            for (WebViewPlugin plugin : pluginList) {
                if (plugin != null && plugin.mRuntime == null) {
                    plugin.mRuntime = runtime;
                }
            }
        }
        touchWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                return dispatchToPlugins(request.getUrl().toString(), WebViewPlugin.EVENT_OVERRIDE_URL);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        touchWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    /** Hands an event to the plug-ins in order; true when one took it. */
    protected boolean dispatchToPlugins(String data, int type) {
        if (pluginList == null) {
            return false;
        }
        for (WebViewPlugin plugin : pluginList) {
            if (plugin != null && plugin.onEvent(data, type) != null) {
                return true;
            }
        }
        return false;
    }

    protected void pauseWebView() {
        if (touchWebView != null) {
            touchWebView.onPause();
        }
    }

    protected void resumeWebView() {
        if (touchWebView != null) {
            touchWebView.onResume();
        }
    }

    /** Stops the page and empties the web view, so it can be used again. */
    protected void recycleWebView() {
        if (touchWebView != null) {
            touchWebView.stopLoading();
            touchWebView.loadUrl("about:blank");
            touchWebView.clearHistory();
        }
    }

    /** Takes the web view off the screen and destroys it; the plug-ins lose their runtime. */
    protected void destroyWebView() {
        if (pluginList != null) {
            for (WebViewPlugin plugin : pluginList) {
                if (plugin != null) {
                    plugin.mRuntime = null;
                }
            }
        }
        if (touchWebView != null) {
            touchWebView.stopLoading();
            if (touchWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) touchWebView.getParent()).removeView(touchWebView);
            }
            touchWebView.destroy();
            touchWebView = null;
        }
    }
}
