/*
 * Hands each download the web view starts to whatever app can open its url, by sending an
 * ACTION_VIEW intent from the view's activity context or, when there is none, from the view's own
 * context.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.syteria.personalize.SimpleWebView;
import com.syteria.util.QZLog;

/**
 * A download started from the personalization web view is handed to the phone (its browser or
 * download manager) by opening the file's url.
 */
public class SimpleDownloadListener implements DownloadListener {
    final SimpleWebView webView;

    public SimpleDownloadListener(SimpleWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Context context = SimpleWebView.getActivityContext(this.webView);
        if (context == null) {
            context = this.webView.getContext();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it, startActivity can throw.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can open the url, the download is dropped and only a warning is logged.
            QZLog.w("SimpleWebView", "nothing can download " + url);
        }
    }
}
