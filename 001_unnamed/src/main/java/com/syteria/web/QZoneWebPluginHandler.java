package com.syteria.web;

import android.net.Uri;
import android.text.TextUtils;

import com.syteria.component.cache.file.FileLoader;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;

import java.lang.ref.WeakReference;

import unnamed.AvatarFileLoadListener;

/**
 * The page's calls of the space's own bridge ("jsbridge://qzone/<method>?..."). It handles the
 * avatar download: "downloadAvatar?url=...&dir=...&callback=fn" loads the avatar file and, when it
 * is there (or failed), calls the page's fn with {"code":0|1,"path":...}.
 */
public class QZoneWebPluginHandler extends WebViewPlugin {
    private static final String TAG = "QZoneWebPluginHandler";
    public static final String SCHEME = "jsbridge";
    public static final String NAMESPACE = "qzone";

    /** The plugin that asked for the avatar download in progress, and the page's callback. */
    private static WeakReference<QZoneWebPluginHandler> avatarRequester;
    private static String avatarCallback;

    public static String getTag() {
        return TAG;
    }

    /** Tells the page that asked for the avatar how its download ended (0 done, 1 failed). */
    public static void sendToJsResForAvatarDownload(int code, String path) {
        QZoneWebPluginHandler plugin;
        String callback;
        synchronized (QZoneWebPluginHandler.class) {
            plugin = avatarRequester != null ? avatarRequester.get() : null;
            callback = avatarCallback;
            avatarRequester = null;
            avatarCallback = null;
        }
        if (plugin == null || TextUtils.isEmpty(callback)) {
            QZLog.w(TAG, "avatar download ended with no page waiting, code " + code);
            return;
        }
        StringBuilder json = new StringBuilder();
        json.append("{\"code\":").append(code);
        if (path != null) {
            json.append(",\"path\":\"").append(path.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        json.append('}');
        plugin.callJs(callback, json.toString());
    }

    @Override
    protected Object handleEvent(String data, int type) {
        if (type != EVENT_OVERRIDE_URL || data == null) {
            return null;
        }
        Uri uri = Uri.parse(data);
        if (!SCHEME.equals(uri.getScheme()) || !NAMESPACE.equalsIgnoreCase(uri.getHost())) {
            return null;
        }
        String method = uri.getLastPathSegment();
        if ("downloadAvatar".equals(method)) {
            downloadAvatar(uri.getQueryParameter("url"), uri.getQueryParameter("dir"), uri.getQueryParameter("callback"));
            return Boolean.TRUE;
        }
        return null;
    }

    private void downloadAvatar(String url, String dir, String callback) {
        synchronized (QZoneWebPluginHandler.class) {
            avatarRequester = new WeakReference<QZoneWebPluginHandler>(this);
            avatarCallback = callback;
        }
        if (TextUtils.isEmpty(url)) {
            sendToJsResForAvatarDownload(1, null);
            return;
        }
        String local = FileLoader.getInstance().loadPath(url, dir, new AvatarFileLoadListener(dir));
        if (!TextUtils.isEmpty(local)) {
            sendToJsResForAvatarDownload(0, local);
        }
    }
}
