package com.tencent.mobileqq.qzoneplayer.proxy;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.qphone.base.util.MD5;

/**
 * Cache keys for the feed videos: a video's urls carry a signature (vkey and the like) that
 * changes each time the url is fetched, so the key is made from the url without its query, and
 * every signed url of one video finds the same cached data. Local paths are their own key.
 */
public class QzoneVideoKeyGenerator implements VideoKeyGenerator {

    public QzoneVideoKeyGenerator() {
    }

    @Override
    public String generateKey(String url) {
        if (!URLUtil.isNetworkUrl(url)) {
            return url;
        }
        String stable = PlayerUtils.getUrlKey(url);
        if (TextUtils.isEmpty(stable)) {
            stable = url;
        }
        String md5 = MD5.toMD5(stable);
        return md5 != null && md5.length() > 10 ? md5.substring(0, 10) : md5;
    }
}
