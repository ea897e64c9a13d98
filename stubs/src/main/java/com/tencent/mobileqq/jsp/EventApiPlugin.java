// Stand-in for the host messenger app's web view plug-in of the page event script API.
package com.tencent.mobileqq.jsp;

import com.tencent.mobileqq.webviewplugin.WebViewPlugin;

/**
 * The host's script API through which pages send events to each other and to the host. The
 * host's event bus is not part of this build, so the plug-in takes no event, and each goes on to
 * the other plug-ins.
 */
public class EventApiPlugin extends WebViewPlugin {
}
