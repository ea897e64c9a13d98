// Stand-in for the host messenger app's web view plug-in base (a handler of a page's events and script calls).
package com.tencent.mobileqq.webviewplugin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * A plug-in of a web view: the web view hands it events ({@link #onEvent(String, int)}, which a
 * plug-in handles in {@link #handleEvent(String, int)}), and the plug-in answers the page with
 * {@link #callJs(String, String...)}. The web view sets {@link #mRuntime} when it takes the plug-in
 * on.
 */
public class WebViewPlugin {
    private static final String TAG = "WebViewPlugin";

    /** Event type of a navigation the page is about to make (data: the URL). */
    public static final int EVENT_OVERRIDE_URL = 8;

    /** The web view and activity the plug-in works for; set by the web view. */
    public PluginRuntime mRuntime;

    /**
     * Handles an event of the web view ({@code data}: the URL or data of the event, {@code type}:
     * its kind). Returns a non-null result when the plug-in took the event; null passes it on to
     * the other plug-ins.
     */
    protected Object handleEvent(String data, int type) {
        return null;
    }

    /** Gives the plug-in an event of its web view; see {@link #handleEvent(String, int)}. */
    public final Object onEvent(String data, int type) {
        return handleEvent(data, type);
    }

    /**
     * Calls the page's function {@code function} with {@code args}, each a script literal (a
     * number, a quoted string or a JSON text), on the web view's thread. Nothing is called without
     * a function name or a web view.
     */
    public void callJs(String function, String... args) {
        if (TextUtils.isEmpty(function)) {
            return;
        }
        StringBuilder script = new StringBuilder(function).append('(');
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    script.append(',');
                }
                script.append(args[i] == null ? "null" : args[i]);
            }
        }
        script.append(");");
        final WebView webView = mRuntime == null ? null : mRuntime.getWebView();
        if (webView == null) {
            Log.w(TAG, "no web view for " + function);
            return;
        }
        final String js = script.toString();
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, null);
            }
        });
    }

    /**
     * Starts an activity for a result from the plug-in's activity; the result comes back to the
     * activity under {@code requestCode} (0 to 255).
     */
    public void startActivityForResult(Intent intent, byte requestCode) {
        Activity activity = mRuntime == null ? null : mRuntime.getRuntimeActivity();
        if (activity == null) {
            Log.w(TAG, "no activity to start " + intent);
            return;
        }
        activity.startActivityForResult(intent, requestCode & 0xff);
    }

    /** The activity and web view a plug-in works for. */
    public static class PluginRuntime {
        private final WeakReference<Activity> activity;
        private final WeakReference<WebView> webView;

        public PluginRuntime(Activity activity, WebView webView) {
            this.activity = new WeakReference<Activity>(activity);
            this.webView = new WeakReference<WebView>(webView);
        }

        /** The activity that holds the web view. */
        public Activity getRuntimeActivity() {
            return activity.get();
        }

        /** The activity that holds the web view while it is alive (not finishing), else null. */
        public Activity getCurrentActivity() {
            Activity a = activity.get();
            return a == null || a.isFinishing() ? null : a;
        }

        public WebView getWebView() {
            return webView.get();
        }
    }
}
