// Stand-in for the host messenger app's web view plug-in that gives pages the location. That work belongs to the
// host, which is not part of the plug-in; this plug-in handles no event, so each event goes on to
// the other plug-ins of the web view.
package com.tencent.biz.webviewplugin;

import com.tencent.mobileqq.webviewplugin.WebViewPlugin;

public class SosoPlugin extends WebViewPlugin {
}
