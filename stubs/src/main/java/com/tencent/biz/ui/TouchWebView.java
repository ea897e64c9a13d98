// Stand-in for the host messenger app's web view (the web view SDK's, with script injection).
package com.tencent.biz.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class TouchWebView extends WebView {
    public TouchWebView(Context context) {
        super(context);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Runs the script in the page. */
    public void execScript(String script) {
        if (script != null) {
            evaluateJavascript(script, null);
        }
    }
}
