/*
 * Fetches share-related URLs with HttpUtil.requestUrlMap, using the supplied default for each of
 * share_url, image_url and flash_url that the returned map lacks. It then posts a
 * ShareMessageRunnable with the three URLs to the UI thread. The remaining fields are carried
 * unchanged for that runnable to read.
 */
package unnamed;

import com.tencent.biz.common.util.HttpUtil;
import com.tencent.mobileqq.jsp.QQApiPlugin;

import java.util.HashMap;

import org.json.JSONObject;

public class ShareUrlFetchTask implements Runnable {
    final QQApiPlugin plugin;
    final HashMap responseParams;
    final String defaultShareUrl;
    final String defaultImageUrl;
    final String defaultFlashUrl;
    final String shareType;
    final JSONObject jsonParams;
    final String title;
    final String summary;
    final String extra;

    public ShareUrlFetchTask(QQApiPlugin plugin, HashMap responseParams, String defaultShareUrl, String defaultImageUrl, String defaultFlashUrl, String shareType, JSONObject jsonParams, String title, String summary, String extra) {
        this.plugin = plugin;
        this.responseParams = responseParams;
        this.defaultShareUrl = defaultShareUrl;
        this.defaultImageUrl = defaultImageUrl;
        this.defaultFlashUrl = defaultFlashUrl;
        this.shareType = shareType;
        this.jsonParams = jsonParams;
        this.title = title;
        this.summary = summary;
        this.extra = extra;
    }

    @Override
    public void run() {
        HashMap map = HttpUtil.requestUrlMap(this.responseParams);
        String shareUrl = (String) map.get("share_url");
        // Each key falls back separately; a map holding only image_url still uses the default
        // share and flash URLs.
        if (shareUrl == null) {
            shareUrl = this.defaultShareUrl;
        }
        String imageUrl = (String) map.get("image_url");
        if (imageUrl == null) {
            imageUrl = this.defaultImageUrl;
        }
        String flashUrl = (String) map.get("flash_url");
        if (flashUrl == null) {
            flashUrl = this.defaultFlashUrl;
        }
        // The request runs on whatever thread runs this task; the share step is always posted to
        // the UI thread, where the runnable rechecks the activity.
        plugin.mRuntime.getRuntimeActivity().runOnUiThread(new ShareMessageRunnable(this, shareUrl, imageUrl, flashUrl));
    }
}
