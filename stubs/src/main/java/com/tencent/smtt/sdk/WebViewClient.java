// Stand-in for the outside web view SDK's web view client: extends android.webkit.WebViewClient,
// whose callbacks the web view underneath calls.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {
}
