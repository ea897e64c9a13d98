/*
 * Idle handler that asks the cover web view's WebView to redraw once, when the queue it is added
 * to goes idle.
 */
package unnamed;

import android.os.MessageQueue;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.ui.CoverQzoneShowWebView;
import android.webkit.WebView;

import mqq.app.MobileQQ;

/**
 *  主线程空闲时刷新一次 webview
 */
public class WebViewInvalidateIdleHandler implements MessageQueue.IdleHandler {

    final CoverQzoneShowWebView view;

    public WebViewInvalidateIdleHandler(CoverQzoneShowWebView view) {
        this.view = view;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean queueIdle() {
        WebView webView = view.webviewWrapper.getWebView();
        // A null WebView is skipped, and any Throwable from postInvalidate is logged through the
        // cover view instead of reaching the queue.
        if (webView != null) {
            try {
                webView.postInvalidate();
            } catch (Throwable e) {
                CoverQzoneShowWebView.log(view, "webView.postInvalidate exception."
                        + e);
            }
        }
        // Returning false removes this handler after a single run.
        return false;
    }

}
