/*
 * Declares the host-side operations the album photo page calls, with no code of its own. These
 * cover reading context, resources, settings and status flags; building dialogs and intents;
 * opening viewers, dialogs and players for albums, photos, videos, faces, locations and links; and
 * writing logs, reports, counts and preferences. Implementations supply all behaviour, while
 * callers pass in Activities, listeners and cache-data models and get back Android objects or
 * plain values. Every member is implicitly public and abstract and the three int fields are
 * implicitly static constants, so the explicit modifiers change nothing.
 */
package com.syteria.proxy.albumcomponent.env.photopage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.VideoCacheData;
import com.syteria.proxy.albumcomponent.manager.IAlbumManager;
import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.proxy.albumcomponent.ui.adapter.QzoneVideoListAdapter;
import com.syteria.proxy.feedcomponent.adapter.EventCenterWrapper;
import com.syteria.proxy.feedcomponent.adapter.TaskWrapper;
import com.syteria.proxy.feedcomponent.model.FaceData;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.util.image.NetImageInfo;
import com.tencent.widget.AbsListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract interface IAlbumEnv
{

    /**
     * Values 1, 2 and 3 are plain ints; setPageState and setMode also take plain ints, so the
     * compiler does not tie their arguments to these constants.
     */
    public static final int STATE_ONE = 1;

    public static final int STATE_TWO = 2;

    public static final int STATE_THREE = 3;

    public abstract float getFloatValue(String extra);

    public abstract int getCurrentPageMode();

    public abstract int floatToPixel(float extra);

    /**
     * Has the same (String, int, long) parameter shape as saveCount, so a read and a write can be
     * keyed by the same three values in the same order.
     */
    public abstract int getCountByKey(String s, int i, long l);

    public abstract Dialog createDialog(Context activity, int num);

    public abstract Context getContext();

    /**
     * The second-to-last string group includes a boxed Long, so callers can pass null there, and
     * what that produces is left to the implementation.
     */
    public abstract Intent createIntent(Activity activity, String type, String param, Long secondParam, String thirdParam, Map<Integer, String> map, int num, String action, int resultCode);

    public abstract Resources getResources();

    /**
     * Declared to throw IOException, so every caller must catch or propagate a failure to read the
     * file before it gets any options back.
     */
    public abstract BitmapFactory.Options decodeOptions(File file, int width, int height) throws IOException;

    public abstract Drawable getDrawable(Resources obj, int type);

    /**
     * Returns the IEnvironment type nested in IAlbumManager, chosen by an int and a long.
     */
    public abstract IAlbumManager.IEnvironment getEnvironment(int type, long launCode);

    public abstract EventCenterWrapper.EventSourceWrapper getEventSource(int type);

    public abstract String getLocalizedText();

    public abstract String getStringById(int resId);

    public abstract String formatCount(int count, boolean flag);

    public abstract String buildUrl(String url);

    public abstract String concatText(String param, String text);

    public abstract void refresh();

    public abstract void setMode(int code);

    public abstract void onEnter(Activity activity);

    /**
     * With fifteen positional parameters, including four ints and several lists of PhotoCacheData,
     * swapping two arguments of the same type still compiles. Callers must therefore follow the
     * declared order exactly.
     */
    public abstract void openPhotoViewer(Activity activity, int albumId, PhotoCacheData photoCacheData, List<PhotoCacheData[]> list, boolean noTitle, Long errcode, String title, List<PhotoCacheData> winW, int desStartIndex, int srcStartIndex, String srcBounds, Map<Integer, String> map, int dstHeight, ArrayList<PhotoCacheData> nameArray, List<View> width);

    public abstract void openAlbumDetail(Activity activity, long albumId, String albumName);

    /**
     * Arguments are told apart by type and position: the Activity first, then a Context, then the
     * URL string.
     */
    public abstract void openLink(Activity cmdStr, Context uin, String url);

    public abstract void showFaceTag(Activity activity, Context context, String ssid, Long subType, String uin, String face, FaceData faceData);

    public abstract void showShareDialog(Activity activity, Context dialog, String prop, String classPrefix);

    /**
     * Has the same signature as showSecondDialog; the two listeners are passed in declared order,
     * and the implementation decides which button each serves.
     */
    public abstract void showConfirmDialog(Activity cmdStr, DialogInterface.OnClickListener photoId, DialogInterface.OnClickListener albumId);

    public abstract void openAlbum(Activity activity, AlbumCacheData cmdStr);

    public abstract void openPhoto(Activity cmdStr, PhotoCacheData dataBundle, long title);

    public abstract void showPoiArea(Activity cmdStr, PhotoPoiArea errcode);

    public abstract void showPoiAreaFor(Activity activity, PhotoPoiArea ssid, Long photoId);

    public abstract void playVideo(Activity activity, Long uin, QzoneVideoListAdapter.VideoViewTag photoId);

    public abstract void playVideoWithUrl(Activity activity, Long ssid, QzoneVideoListAdapter.VideoViewTag ret, String message, boolean uin);

    public abstract void showNetImages(Activity activity, Long ownerId, ArrayList<NetImageInfo> images);

    public abstract void showToast(Activity activity, String cmdStr);

    /**
     * The listeners pair with the texts by position: cmdStr follows okText and dataBundle follows
     * cancelText.
     */
    public abstract void showDialogWithButtons(Activity activity, String title, String uin, String okText, DialogInterface.OnClickListener cmdStr, String cancelText, DialogInterface.OnClickListener dataBundle);

    public abstract void reportAction(Activity dataBundle, String value, String errcode, String cmdStr, int filename, int ret);

    public abstract void previewPictures(Activity activity, ArrayList<PictureItem> uin, int imagePixelFormat);

    public abstract void setActivityFlags(Activity activity, boolean ssid, boolean preferences);

    public abstract void enterAlbum(Context activity, Long action, String ssid);

    public abstract void updateSocialInfo(Handler handler, String activity, AlbumSocialInfoCacheData timCache);

    public abstract void setViewAlpha(View activity, float flag);

    public abstract void setViewVisible(View activity, boolean isPress);

    public abstract void runTask(TaskWrapper bundle, Bundle errcode);

    public abstract void resetListScroll(AbsListView obj);

    public abstract void logMessage(String data);

    public abstract void saveCount(String s, int i, long l);

    public abstract void putPreference(String key, String value);

    /**
     * BatchImageDownloadListenerWrapper is not imported and this interface extends nothing, so by
     * Java's name resolution it is a type in this same package.
     */
    public abstract void downloadImages(String albumId, ArrayList<String> dataBundle, BatchImageDownloadListenerWrapper url);

    public abstract void setEnabledFlag(String key, boolean flag);

    public abstract void cacheUrls(ArrayList<String> cmdStr);

    public abstract boolean isNetworkAvailable();

    public abstract boolean canPlayVideo(Activity activity, Context context, VideoCacheData videoCacheData);

    public abstract boolean isKeyEnabled(String activity, boolean flag);

    public abstract String translateKey(String key);

    public abstract void setPageState(int state);

    public abstract void onResume(Activity iUiListener);

    public abstract void showSecondDialog(Activity activity, DialogInterface.OnClickListener photoId, DialogInterface.OnClickListener albumId);

    public abstract void showTip(Activity activity, String cmdStr);

    public abstract boolean isLoggedIn();

    public abstract void onRelease(Activity bundle);
}
