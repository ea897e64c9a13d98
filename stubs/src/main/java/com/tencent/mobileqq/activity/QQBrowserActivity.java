// Stand-in for the host messenger app's web browser screen.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web page of the "url" extra (or of the intent's data) in a WebView. Its menu has a
 * share entry that opens the page's share sheet, which {@link #getShareHandler()} holds.
 */
public class QQBrowserActivity extends Activity {
    private static final int MENU_SHARE = 1;

    protected WebView webView;
    private final ShareHandler shareHandler = new ShareHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getUrl(getIntent());
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** The page to show: the "url" extra, else the intent's data. */
    static String getUrl(Intent intent) {
        if (intent == null) {
            return null;
        }
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url) && intent.getData() != null) {
            url = intent.getData().toString();
        }
        return url;
    }

    /** The share sheet of the page. */
    public ShareHandler getShareHandler() {
        return shareHandler;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "Share");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            shareHandler.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        shareHandler.dismiss();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /** The share sheet of a browser page: copy the link or open it in another browser. */
    public static class ShareHandler {
        private final QQBrowserActivity activity;
        private Dialog dialog;

        ShareHandler(QQBrowserActivity activity) {
            this.activity = activity;
        }

        /** The share sheet, or null when it was never shown. */
        public Dialog getDialog() {
            return dialog;
        }

        void show() {
            final String url = activity.webView == null ? getUrl(activity.getIntent()) : activity.webView.getUrl();
            if (dialog == null) {
                dialog = new AlertDialog.Builder(activity)
                        .setTitle("Share")
                        .setItems(new CharSequence[] {"Copy link", "Open in browser"},
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int which) {
                                        String current = activity.webView == null ? url : activity.webView.getUrl();
                                        if (TextUtils.isEmpty(current)) {
                                            return;
                                        }
                                        if (which == 0) {
                                            ClipboardManager cm = (ClipboardManager) activity
                                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                                            cm.setPrimaryClip(ClipData.newPlainText("url", current));
                                        } else {
                                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(current)));
                                        }
                                    }
                                })
                        .create();
            }
            dialog.show();
        }

        void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
