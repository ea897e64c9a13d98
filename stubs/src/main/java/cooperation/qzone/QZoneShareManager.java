// Stand-in for the host messenger app's share helpers for shares from other apps.
package cooperation.qzone;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.data.OpenID;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mqq.app.AppRuntime;

/**
 * Reads the share request another app sends ("share_data" bundle of the intent) and prepares its
 * pictures. The host uploads local pictures to its picture server and asks its open platform for
 * the caller's open id; those servers are not reached from here: a local picture is answered with
 * its own file URL, and an open id is answered as not found.
 */
public class QZoneShareManager {
    private static final String TAG = "QZoneShareManager";

    /** Hears the result of a share. */
    public interface ShareResultCallBack {
        void onResult(boolean success, int code, String message);
    }

    /** The update type an open id result is reported with. */
    public static final int TYPE_OPEN_ID = 1;

    /** The sharing app's id ("req_share_id" of the request), 0 when missing. */
    public static long getAppId(Intent intent) {
        Bundle data = intent == null ? null : intent.getBundleExtra("share_data");
        return data == null ? 0L : data.getLong("req_share_id", 0L);
    }

    /**
     * A copy of the request in which the picture list ("image_url") is always a list (a single
     * picture becomes a one-item list, none an empty list) and title and summary are never null.
     */
    public static Bundle prepareShareBundle(Bundle request) {
        Bundle out = new Bundle(request);
        ArrayList<String> images = request.getStringArrayList("image_url");
        if (images == null) {
            images = new ArrayList<String>();
            Object single = request.get("image_url");
            if (single instanceof String && ((String) single).length() > 0) {
                images.add((String) single);
            }
            out.putStringArrayList("image_url", images);
        }
        if (out.getString("title") == null) {
            out.putString("title", "");
        }
        if (out.getString("desc") == null) {
            out.putString("desc", "");
        }
        return out;
    }

    public static OpenID getOpenId(AppRuntime runtime, String appId, BusinessObserver listener) {
        return getOpenId(runtime == null ? 0L : Long.parseLong(runtime.getAccount()), appId, listener);
    }

    public static OpenID getOpenId(long uin, String appId, BusinessObserver listener) {
        Log.i(TAG, "open id of " + uin + " for app " + appId + " not available");
        if (listener != null) {
            listener.onUpdate(TYPE_OPEN_ID, false, null);
        }
        return null;
    }

    /**
     * The pictures as URLs: web URLs stay as they are, local files become their file URL, paths of
     * missing files are left out.
     */
    public static ArrayList<String> uploadImages(List<String> images, String uin, String skey, String type) {
        ArrayList<String> urls = new ArrayList<String>();
        if (images == null) {
            return urls;
        }
        for (String image : images) {
            if (image == null || image.length() == 0) {
                continue;
            }
            if (image.startsWith("http://") || image.startsWith("https://")) {
                urls.add(image);
            } else {
                File file = new File(image.startsWith("file://") ? image.substring(7) : image);
                if (file.exists()) {
                    urls.add(file.toURI().toString());
                }
            }
        }
        return urls;
    }

    public static ArrayList<String> convertImageList(List<String> images, String uin, String skey, String type) {
        return uploadImages(images, uin, skey, type);
    }

    public static ArrayList<String> convertImageUrls(List<String> images, String uin, String skey, String type) {
        return uploadImages(images, uin, skey, type);
    }

    public static ArrayList<String> processImageUrls(List<String> images, String uin, String skey, String type) {
        return uploadImages(images, uin, skey, type);
    }
}
