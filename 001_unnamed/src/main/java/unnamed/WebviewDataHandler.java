/*
 * Handler on a given Looper that waits for message 203 with a Bundle payload and then reloads the
 * cover web view with its intent, passing true to load.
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

/**
 * 请求的回调
 */
public class WebviewDataHandler extends Handler {

    final CoverQzoneShowWebView view;
    final Intent intent;

    public WebviewDataHandler(CoverQzoneShowWebView view, Looper looper, Intent intent) {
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
            Bundle data = (Bundle) msg.obj;
            // This checks only that the wrapper object exists, not its WebView, before merging the
            // Bundle into the intent; load runs either way.
            if (view.webviewWrapper != null) {
                intent.putExtras(data);
            }
            view.load(intent, true);
        }
    }

}
