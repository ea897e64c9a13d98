package unnamed;

import android.view.View;

import com.syteria.personalize.SideView;
import com.syteria.personalize.SimpleWebView;
import com.syteria.util.QZLog;

/**
 * Follows the operation page loading in a side view: once it has loaded the side view is laid out
 * again to show it; a page that fails to load takes the side view off the screen rather than
 * leave an empty panel.
 */
public class WebViewCallback implements SimpleWebView.onWebViewChanged {
    private static final String TAG = "SideView";

    final SideView sideView;

    public WebViewCallback(SideView sideView) {
        this.sideView = sideView;
    }

    @Override
    public void onPageStarted(String url) {
        QZLog.i(TAG, "operation page started: " + url);
    }

    @Override
    public void onPageFinished(String url) {
        sideView.requestLayout();
        sideView.invalidate();
    }

    @Override
    public void onReceivedError(int errorCode, String description) {
        QZLog.e(TAG, "operation page failed: " + errorCode + " " + description);
        sideView.setVisibility(View.GONE);
    }
}
