/*
 * Picks one picture URL for sharing from a map keyed by size, trying the sizes in
 * PICTURE_SIZE_PRIORITY order, and fetches a drawable for a URL through ImageManager's
 * getCachedDrawable.
 */
package com.syteria.common.activities.base;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.tencent.component.media.image.ImageManager;

import java.util.Map;

import mqq.app.MobileQQ;

public class QzoneOutShareConstants {

    // 依次尝试的图片尺寸
    public static final int[] PICTURE_SIZE_PRIORITY = {11, 3, 1, 0};

    public QzoneOutShareConstants() {
        // 仅引用MobileQQ类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static String getFirstPictureUrl(Map<Integer, PictureUrl> pictureUrls) {
        // Returns the url of the first priority key whose PictureUrl and url are both non-null;
        // e.g. keys 3 and 0 both set yield key 3's url. A null map or no usable entry gives "",
        // never null.
        if (pictureUrls != null) {
            String url = "";
            int size = PICTURE_SIZE_PRIORITY.length;
            for (int i = 0; i < size; i++) {
                if (pictureUrls.containsKey(PICTURE_SIZE_PRIORITY[i])) {
                    PictureUrl pictureUrl = pictureUrls.get(PICTURE_SIZE_PRIORITY[i]);
                    if (pictureUrl != null && pictureUrl.url != null) {
                        url = pictureUrl.url;
                        break;
                    }
                }
            }
            return url;
        } else {
            return "";
        }
    }

    public static Drawable loadImageDrawable(String url) {
        Drawable drawable = null;
        drawable = ImageManager.getInstance().getCachedDrawable(url);
        return drawable;
    }


    public static final String APP_ID = "YOUR_APP_ID";


}
