// Stand-in for the host messenger app's web view plug-in that warns about phishing pages.
package com.tencent.mobileqq.antiphing;

import com.tencent.mobileqq.webviewplugin.WebViewPlugin;

/**
 * The host checks the pages a web view opens against its server's list of phishing sites. That
 * list belongs to the host's server, which is not part of this build, so no page is reported as
 * phishing: the plug-in takes no event, and each goes on to the other plug-ins.
 */
public class AntiphingHandler extends WebViewPlugin {
}
