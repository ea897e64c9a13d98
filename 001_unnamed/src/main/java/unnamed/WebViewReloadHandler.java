/*
 * Handler on a given Looper that, on message 203 with a Bundle payload, logs and reloads the cover
 * web view with the stored intent, passing true to load. Other messages are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.ui.CoverQzoneShowWebView;

import mqq.app.MobileQQ;

public class WebViewReloadHandler extends Handler {

    final CoverQzoneShowWebView view;
    final Intent intent;

    public WebViewReloadHandler(CoverQzoneShowWebView view, Looper looper, Intent intent) {
        super(looper);
        this.view = view;
        this.intent = intent;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 203 && (msg.obj instanceof Bundle)) { // 203: MSG_WNS_HTTP_GET_DATA
            CoverQzoneShowWebView.log(view, "reload web handleMessage MSG_WNS_HTTP_GET_DATA");
            Bundle data = (Bundle) msg.obj;
            // The Bundle is merged into the intent only while the wrapper holds a WebView, but
            // load runs in either case with the same intent.
            if (view.webviewWrapper.getWebView() != null) {
                intent.putExtras(data);
            }
            view.load(intent, true);
        }
    }

}
