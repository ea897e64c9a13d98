/*
 * Reacts to a web view finishing a load. It reveals the wrapper's web view if it is hidden and
 * notifies the listener, then records when content was first shown for the current load.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.covercomponent.adapter.IWebviewWrapper;
import com.syteria.proxy.covercomponent.adapter.WebviewWrapper;
import com.syteria.webview.QzoneWebViewBaseBuilder;

import mqq.app.MobileQQ;
import android.view.View;

public class WebviewStatusHandler implements QzoneWebViewBaseBuilder.WebviewStatusListener {
    final WebviewWrapper wrapper;
    final IWebviewWrapper.IWebviewListener listener;

    public WebviewStatusHandler(WebviewWrapper webviewWrapper, IWebviewWrapper.IWebviewListener iWebviewListener) {
        this.wrapper = webviewWrapper;
        this.listener = iWebviewListener;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLoaded() {
        // onWebviewShown fires only on the hidden-to-visible change, not
        // on reloads.
        if (WebviewWrapper.getWebview(this.wrapper).getVisibility() != View.VISIBLE) {
            WebviewWrapper.getWebview(this.wrapper).setVisibility(View.VISIBLE);
            // A null listener only skips the notification; the view is still made visible.
            if (this.listener != null) {
                this.listener.onWebviewShown();
            }
        }
        // Without load-time info, only the visibility step applies.
        if (WebviewWrapper.getLoadTimeInfo(this.wrapper) == null) {
            return;
        }
        // showTime is stamped when it is unset or left over from an earlier load: with startTime
        // 5000, a showTime of 3000 is reset to now, while 6000 is kept.
        if (WebviewWrapper.getLoadTimeInfo(this.wrapper).showTime <= 0 || WebviewWrapper.getLoadTimeInfo(this.wrapper).showTime < WebviewWrapper.getLoadTimeInfo(this.wrapper).startTime) {
            WebviewWrapper.getLoadTimeInfo(this.wrapper).showTime = System.currentTimeMillis();
        }
    }
}
