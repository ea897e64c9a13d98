// Stand-in for the host messenger app's share to another messaging app (com.tencent.mobileqq.wxapi.WXShareHelper).
package com.tencent.mobileqq.wxapi;

import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends web pages and audio pages to the other messaging app through its SDK, for a chat (scene 0)
 * or its timeline (scene 1), and tells the registered observers the answer of each share under the
 * share's transaction. When the SDK does not take the request (the other app is not there), the
 * observers hear a failure at once.
 */
public class WXShareHelper {
    private static final String TAG = "WXShareHelper";
    /** Outcome of a share the SDK did not send. */
    public static final int ERR_SENT_FAILED = -3;
    private static final int THUMB_SIZE = 150;

    /** Hears the answer of each share. */
    public interface WXShareListener {
        void onShareResponse(BaseResp resp);
    }

    private static volatile WXShareHelper instance;

    private final List<WXShareListener> observers = new ArrayList<WXShareListener>();
    private IWXAPI api;

    public static WXShareHelper getInstance() {
        if (instance == null) {
            synchronized (WXShareHelper.class) {
                if (instance == null) {
                    instance = new WXShareHelper();
                }
            }
        }
        return instance;
    }

    private WXShareHelper() {
    }

    public void addObserver(WXShareListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (observers) {
            if (!observers.contains(listener)) {
                observers.add(listener);
            }
        }
    }

    /** Shares a web page: its title, thumbnail, summary and address. */
    public void shareWebPage(String transaction, String title, Bitmap thumb, String summary, String url, int scene) {
        send(transaction, title, thumb, summary, url, scene);
    }

    /** Shares a page that plays audio (extra is the address of the audio itself). */
    public void shareAudio(String transaction, String title, Bitmap thumb, String summary, String url, int scene,
            String extra) {
        Log.d(TAG, "audio share " + transaction + " plays " + extra);
        send(transaction, title, thumb, summary, url, scene);
    }

    private void send(String transaction, String title, Bitmap thumb, String summary, String url, int scene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = summary;
        message.thumbData = thumbBytes(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = message;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api().sendReq(req)) {
            BaseResp resp = new BaseResp();
            resp.transaction = transaction;
            resp.errCode = ERR_SENT_FAILED;
            notifyObservers(resp);
        }
    }

    private synchronized IWXAPI api() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), null, false);
        }
        return api;
    }

    private void notifyObservers(BaseResp resp) {
        List<WXShareListener> copy;
        synchronized (observers) {
            copy = new ArrayList<WXShareListener>(observers);
        }
        for (WXShareListener listener : copy) {
            listener.onShareResponse(resp);
        }
    }

    private static byte[] thumbBytes(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
        if (scaled != bitmap) {
            scaled.recycle();
        }
        return out.toByteArray();
    }
}
