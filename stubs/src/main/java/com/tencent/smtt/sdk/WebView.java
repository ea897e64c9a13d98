// Stand-in for the outside web view SDK's web view: extends android.webkit.WebView, which does all
// the work; its settings come back wrapped in the SDK's WebSettings.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    private WebSettings settings;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WebSettings getSettings() {
        android.webkit.WebSettings base = super.getSettings();
        if (base == null) {
            return null;
        }
        if (settings == null) {
            settings = new WebSettings(base);
        }
        return settings;
    }
}
