// Stand-in for the host messenger app's web view plug-in that hands pages the account's keys. That work belongs to the
// host, which is not part of the plug-in; this plug-in handles no event, so each event goes on to
// the other plug-ins of the web view.
package com.tencent.biz.webviewplugin;

import com.tencent.mobileqq.webviewplugin.WebViewPlugin;

public class GetKeyPlugin extends WebViewPlugin {
}
