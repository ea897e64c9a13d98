package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.syteria.personalize.SimpleWebView;

/**
 * The client of the personalization web view: the view's own handling decides which links stay in
 * the page (http and https) and which go elsewhere (browser:, openapp:, other schemes); page
 * starts, finishes and errors go to the view's listener. A failed page shows the local error page.
 */
public class SimpleWebViewClient extends WebViewClient {
    private static final String ERROR_PAGE_URL = "file:///android_asset/html/error_page.html";

    final SimpleWebView webView;

    public SimpleWebViewClient(SimpleWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return this.webView.handleUrl(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (SimpleWebView.getListener(this.webView) != null) {
            SimpleWebView.getListener(this.webView).onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (SimpleWebView.getListener(this.webView) != null) {
            SimpleWebView.getListener(this.webView).onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (SimpleWebView.getListener(this.webView) != null) {
            SimpleWebView.getListener(this.webView).onReceivedError(errorCode, description);
        }
        view.loadUrl(ERROR_PAGE_URL);
    }
}
