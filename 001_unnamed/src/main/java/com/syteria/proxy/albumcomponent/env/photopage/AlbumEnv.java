package com.syteria.proxy.albumcomponent.env.photopage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.syteria.app.QzoneAppConstants;
import com.syteria.config.BaseConfig;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.tencent.component.media.image.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import mqq.app.MobileQQ;

/**
 * What the album pages need from the app around them: the context and screen measures, the
 * album's own stored values, the texts of album rights, small view effects, image decoding and
 * the image loading pause while a list flings.
 */
public class AlbumEnv {
    /** The preferences the album pages keep their own values in. */
    private static final String PREF_NAME = "QZONE_ALBUM_ENV";
    /** Album rights (the server's privacy codes): 1 everybody, 3 only the owner, 5 by answering a question. */
    private static final int RIGHTS_PUBLIC = 1;
    private static final int RIGHTS_QUESTION = 5;

    private static final AlbumEnv INSTANCE = new AlbumEnv();

    public AlbumEnv() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static AlbumEnv getInstance() {
        return INSTANCE;
    }

    /** The same environment, asked for its screen measures. */
    public static AlbumEnv getDisplayHelper() {
        return INSTANCE;
    }

    /** The same environment, asked for its image work. */
    public static AlbumEnv getImageEnv() {
        return INSTANCE;
    }

    public Context getContext() {
        return GlobalEnv.getContext();
    }

    // ---- screen ---------------------------------------------------------------------------------

    /** dp as pixels, rounded to the nearest pixel. */
    public int dpToPx(float dp) {
        return FeedUIHelper.dpToPx(dp);
    }

    public int dp2px(float dp) {
        return dpToPx(dp);
    }

    public int getDensityDpi() {
        return BaseConfig.getDensityDpi();
    }

    // ---- stored values --------------------------------------------------------------------------

    private SharedPreferences preferences() {
        Context context = getContext();
        return context != null ? context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) : null;
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences preferences = preferences();
        return preferences != null ? preferences.getString(key, defaultValue) : defaultValue;
    }

    public void putString(String key, String value) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences preferences = preferences();
        return preferences != null ? preferences.getBoolean(key, defaultValue) : defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    /** A switch of the album pages (a hint shown until dismissed, ...), kept with their values. */
    public boolean getBooleanConfig(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    // ---- texts and dialogs ----------------------------------------------------------------------

    /** Who may see an album, as shown under it. */
    public String getRightsText(int rights) {
        if (rights == RIGHTS_QUESTION) {
            return "回答问题可见";
        }
        return UGCPrivType.getPrivDescFromProto(rights);
    }

    /** As getRightsText, but visitors are not told that an album is open to everybody. */
    public String getRightsText(int rights, boolean isOwner) {
        if (!isOwner && rights == RIGHTS_PUBLIC) {
            return "";
        }
        return getRightsText(rights);
    }

    /** A plain message dialog with an OK button that closes it. */
    public Dialog createDialog(Context context, int messageResId) {
        return new AlertDialog.Builder(context)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /** The picture shown at the end of a travel album: the configured one, else the default. */
    public String getTravelEndImageUrl() {
        String url = QZoneConfigHelper.getTravelEndImageUrl();
        return TextUtils.isEmpty(url) ? QzoneAppConstants.TRAVEL_TAIL_PHOTO_URL : url;
    }

    public Drawable loadDrawable(Activity activity, int resId) {
        Context context = activity != null ? activity : getContext();
        return context != null ? context.getResources().getDrawable(resId) : null;
    }

    // ---- views ----------------------------------------------------------------------------------

    /** Makes the whole view partly transparent (alpha from 0, invisible, to 1, opaque). */
    public void applyAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /** Makes only the view's background partly transparent; its content stays opaque. */
    public void setBackgroundAlpha(View view, float alpha) {
        if (view != null && view.getBackground() != null) {
            view.getBackground().mutate().setAlpha(Math.round(alpha * 255));
        }
    }

    /** Draws the view smaller or larger about its centre, without changing its layout. */
    public void scaleView(View view, float scale) {
        if (view != null) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    public void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // ---- images ---------------------------------------------------------------------------------

    /** The kind of an image file from its header ("jpeg", "png", "gif", ...), or "" when unknown. */
    public String getImageType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mime = options.outMimeType;
        if (mime == null) {
            return "";
        }
        int slash = mime.indexOf('/');
        return slash >= 0 ? mime.substring(slash + 1) : mime;
    }

    /**
     * Options that decode the file at the largest power-of-two reduction still at least the
     * given size on both sides.
     */
    public BitmapFactory.Options getDecodeOptions(File file, int width, int height) throws IOException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + file);
        }
        int sample = 1;
        while (width > 0 && height > 0
                && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return options;
    }

    /** A list stopped scrolling: images load again. */
    public void onScrollIdle() {
        ImageLoader.getInstance().setPaused(false);
    }

    /** A list is flinging: image loading waits until it stops. */
    public void onScrollFling(View view) {
        ImageLoader.getInstance().setPaused(true);
    }
}
