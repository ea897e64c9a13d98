/*
 * Reacts to the web view's loaded status by showing the wrapper's content view and recording the
 * load time in the wrapper's status info.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.covercomponent.adapter.IWebviewWrapper;
import com.syteria.proxy.covercomponent.adapter.WebviewWrapper;
import com.syteria.webview.QzoneWebViewBaseBuilder;

import mqq.app.MobileQQ;
import android.view.View;

public class WebviewShowListener implements QzoneWebViewBaseBuilder.WebviewStatusListener {
    final IWebviewWrapper.IWebviewListener listener;
    final WebviewWrapper wrapper;

    public WebviewShowListener(WebviewWrapper webviewWrapper, IWebviewWrapper.IWebviewListener listener2) {
        this.wrapper = webviewWrapper;
        this.listener = listener2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLoaded() {
        // onShow fires only on the hidden-to-visible change, not on every
        // status update.
        if (WebviewWrapper.getContentView(this.wrapper).getVisibility() != View.VISIBLE) {
            WebviewWrapper.getContentView(this.wrapper).setVisibility(View.VISIBLE);
            if (this.listener != null) {
                // If the listener is null, the view is still shown; only the callback is skipped.
                this.listener.onShow();
            }
        }
        // The time is stamped only when status info exists and lastLoadTime is unset (0 or less)
        // or below expireTime; e.g. a lastLoadTime of 0 becomes now, while 9000 against an
        // expireTime of 5000 stays 9000.
        if (WebviewWrapper.getStatusInfo(this.wrapper) != null && (WebviewWrapper.getStatusInfo(this.wrapper).lastLoadTime <= 0 || WebviewWrapper.getStatusInfo(this.wrapper).lastLoadTime < WebviewWrapper.getStatusInfo(this.wrapper).expireTime)) {
            WebviewWrapper.getStatusInfo(this.wrapper).lastLoadTime = System.currentTimeMillis();
        }
    }
}
