// Stand-in for the host messenger app's web view start-up helper (com.tencent.mobileqq.webprocess.WebAccelerateHelper).
package com.tencent.mobileqq.webprocess;

import com.tencent.mobileqq.webviewplugin.WebViewPlugin;

import java.util.ArrayList;
import java.util.List;

/** Helpers that get web views of the host ready ahead of use. */
public class WebAccelerateHelper {

    /**
     * Makes the script plug-ins every web view of a kind gets. This plain factory adds none of its
     * own; a screen's factory overrides {@link #createPlugins()} with its set. Each call makes new
     * plug-ins, so no two web views share one.
     */
    public static class CommonJsPluginFactory {
        public List<WebViewPlugin> createPlugins() {
            return new ArrayList<WebViewPlugin>();
        }
    }
}
