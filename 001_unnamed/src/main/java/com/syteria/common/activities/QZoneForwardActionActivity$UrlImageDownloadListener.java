package com.syteria.common.activities;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader$ImageLoadListener;
import com.tencent.component.media.image.ImageLoader$Options;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

import unnamed.ImageDownloadCallbackTask;
import unnamed.ForwardImageSetter;

/**
 * Handles image load callbacks, which are dispatched back to the UI thread through runOnUiThread.
 */
public class QZoneForwardActionActivity$UrlImageDownloadListener implements ImageLoader$ImageLoadListener {
    public final QZoneForwardActionActivity activity;
    // 用来确定当前图片下载请求的url，防止下载结果错乱
    private String expectedUrl = "";

    public QZoneForwardActionActivity$UrlImageDownloadListener(QZoneForwardActionActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
        PreciseLogCat_raven.getInstance()
                .traceConstructor("xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzv57CheUAqgKZC8mOt5K7/YNTvZiKe8jKmQMDAwyD0awgY8u5+YRkzAToBm53glHceV3j1aIijFk");
    }

    /**
     * Call this before starting each request; results for any other url are then dropped in
     * onImageLoaded.
     */
    public void setExpectedUrl(String url) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzv57CheUAqgKZC8mOt5K7/YNTvZiKe8jKscJuaZI1vBxrPrpVWDd6mugs/8wQBiREwqLrhcPte54");
        expectedUrl = url;
    }

    @Override
    public void onImageStarted(String s, ImageLoader$Options options) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzv57CheUAqgKZC8mOt5K7/YNTvZiKe8jKnXMtfJrgY5C6T9XFqMjCLuEs3XkV2eJCdD0JxOchMWXbBZbIsudvmE=");
    }

    @Override
    public void onImageFailed(String s, ImageLoader$Options options) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzv57CheUAqgKZC8mOt5K7/YNTvZiKe8jKnXMtfJrgY5CpPBSZOAkJhmK+bvS0HPCQ3bIo3gUvMeJ6NISj3IEeLk=");
        // Failure is forwarded for any url, with no check against expectedUrl, but nothing is
        // posted once the activity is finishing.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ImageDownloadCallbackTask(this));
        }
    }

    @Override
    public void onImageLoaded(String s, Drawable drawable, ImageLoader$Options options) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzv57CheUAqgKZC8mOt5K7/YNTvZiKe8jKnXMtfJrgY5CkEBhZJyxQHKK+bvS0HPCQ/Gf4zUFtbPejG3xPQ1ja0xpvBqxFVJOPw==");
        // A late result from an earlier request fails the equals check and is discarded, so it
        // cannot overwrite the current image. A null url is also discarded.
        if (!activity.isFinishing() && null != s && s.equals(expectedUrl)) {
            activity.runOnUiThread(new ForwardImageSetter(this, options, drawable));
        }
    }

    @Override
    public void onImageProgress(String s, float f, ImageLoader$Options options) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzv57CheUAqgKZC8mOt5K7/YNTvZiKe8jKnXMtfJrgY5CT9KGhsKzYFySJUr/QzxQUnKbYPSGwj8gdsijeBS8x4no0hKPcgR4uQ==");
    }
}
