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

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.VideoCacheData;
import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.network.downloader.FileDownloaderManager;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.proxy.albumcomponent.ui.adapter.QzoneVideoListAdapter;
import com.syteria.util.image.NetImageInfo;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;

import cooperation.qzone.model.PhotoParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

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

    // ---- the photo page's actions -------------------------------------------------------------

    /** Request code the photo pages open the picture viewer with. */
    private static final int REQUEST_PICTURE_VIEWER = 20121204;

    /** The album each open photo page shows (weakly held pages). */
    private final Map<Activity, String> boundAlbums = Collections.synchronizedMap(new WeakHashMap<Activity, String>());

    /** Only a signed-in user may upload into an album. */
    public boolean isUploadPermitted() {
        return LoginData.getInstance().isLoggedIn();
    }

    /** The page now shows the given album. */
    public void bindAlbumPage(Activity activity, String albumId) {
        if (activity != null) {
            this.boundAlbums.put(activity, albumId);
        }
    }

    /** The page shows no album any more. */
    public void unbindAlbumPage(Activity activity) {
        if (activity != null) {
            this.boundAlbums.remove(activity);
        }
    }

    /** The page keeps its place but forgets the album it showed, until the next bind. */
    public void resetAlbumPage(Activity activity) {
        if (activity != null && this.boundAlbums.containsKey(activity)) {
            this.boundAlbums.put(activity, null);
        }
    }

    /** The album the page was bound to, or null. */
    public String getBoundAlbum(Activity activity) {
        return activity == null ? null : this.boundAlbums.get(activity);
    }

    private static void start(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            android.util.Log.w("AlbumEnv", "cannot open " + intent.getComponent(), e);
        }
    }

    /** Opens the photo list of one of the signed-in user's albums. */
    public void openAlbumPage(Activity activity, String albumId) {
        start(activity, IntentFactory.createPersonalPhotoListIntent(activity, albumId,
                Long.valueOf(LoginData.getInstance().getUin()), null, null, 0));
    }

    /** Opens the album entry page (the album list) of the signed-in user. */
    public void openEntry(Activity activity) {
        start(activity, IntentFactory.createPersonalAlbumIntent(activity, Long.valueOf(LoginData.getInstance().getUin()), 0));
    }

    /**
     * Opens the photo list of the given album for the page that asked under requestKey (the key
     * goes with the intent so the answer finds its way back).
     */
    public void openAlbum(int requestKey, AlbumCacheData album) {
        Context context = getContext();
        if (context == null || album == null) {
            return;
        }
        Intent intent = IntentFactory.createPersonalPhotoListIntent(context, album.albumid, Long.valueOf(album.ownerUin),
                album.albumname, album.coverUrl != null ? album.coverUrl.url : null, 0);
        if (intent == null) {
            return;
        }
        intent.putExtra("key_request_key", requestKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            android.util.Log.w("AlbumEnv", "cannot open album " + album.albumid, e);
        }
    }

    /**
     * Opens the photos of a person tapped in the album header's face row: the album's photo list
     * narrowed to that person, whose uin, nickname and face picture go with the intent.
     */
    public void showPeopleInfo(Activity activity, Long ownerUin, String albumId, com.syteria.proxy.feedcomponent.model.FaceData face) {
        if (activity == null || face == null) {
            return;
        }
        Intent intent = IntentFactory.createPersonalPhotoListIntent(activity, albumId, ownerUin, null, null, 0);
        if (intent == null) {
            return;
        }
        intent.putExtra("key_album_face_uin", face.targetuin);
        intent.putExtra("key_album_face_nickname", face.targetnick);
        intent.putExtra("key_album_face_url", face.faceUrl);
        start(activity, intent);
    }

    /** Opens the album list of the signed-in user, as the viewer's "album" button asks. */
    public void openAlbum(Activity activity) {
        openEntry(activity);
    }

    /** Opens the album list of the given owner (the title names the page the user came from). */
    public void openAlbumDetail(Activity activity, Long ownerUin, String title) {
        long uin = ownerUin != null ? ownerUin.longValue() : LoginData.getInstance().getUin();
        Intent intent = IntentFactory.createPersonalAlbumIntent(activity, Long.valueOf(uin), 0);
        if (intent != null && title != null) {
            intent.putExtra("refer", title);
        }
        start(activity, intent);
    }

    /** Opens the album editor (the album's edit form, source type 1) on the album, with its old and its newly chosen flag. */
    public void openAlbumEditor(Activity activity, String albumId, String albumName, String coverUrl, int oldFlag, int newFlag) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, QZoneNewAlbumActivity.class);
        intent.putExtra(QZoneNewAlbumActivity.KEY_TYPE_SRC, 1);
        intent.putExtra(QZoneNewAlbumActivity.KEY_ALBUM_ID, albumId);
        intent.putExtra("key_album_name", albumName);
        intent.putExtra("key_album_cover", coverUrl);
        intent.putExtra("key_album_old_flag", oldFlag);
        intent.putExtra("key_album_flag", newFlag);
        start(activity, intent);
    }

    /** Likes the album, or takes the like back when it is liked already. */
    public void likeAlbum(Activity activity, String albumId, AlbumSocialInfoCacheData socialInfo) {
        if (socialInfo == null) {
            return;
        }
        QZoneWriteOperationService.LikeParams params = new QZoneWriteOperationService.LikeParams();
        params.curLikeKey = socialInfo.albumLikeKey;
        params.orgLikeKey = socialInfo.albumLikeKey;
        params.isLike = !socialInfo.isLiked;
        // 4: the album app
        params.appId = 4;
        QZoneWriteOperationService.getInstance().like(new Handler(Looper.getMainLooper()), params);
    }

    /**
     * Opens the text editor for a place area's description (its draft kept per owner and area);
     * the text comes back to the activity as result 7.
     */
    public void modifyPoiAreaDesc(Activity activity, com.syteria.album.business.model.PhotoPoiArea poiArea, Long ownerUin) {
        if (activity == null || poiArea == null) {
            return;
        }
        Intent intent = new Intent(activity, com.syteria.common.activities.FeedActionPanelActivity.class);
        intent.putExtra("feedTextAutoFillKey", poiArea.description);
        intent.putExtra("needtransemoj", 1);
        intent.putExtra("extraCacheKey", ownerUin + "_" + poiArea.hashCode());
        intent.putExtra("inputmax", 500);
        intent.putExtra("showaticon", 0);
        intent.putExtra("canVertical", true);
        activity.startActivityForResult(intent, 7);
    }

    /**
     * Opens the text editor for a photo's description (its draft kept per owner, album and photo);
     * the text comes back to the activity as result 6.
     */
    public void modifyPhotoDesc(Activity activity, PhotoCacheData photo, long ownerUin) {
        if (activity == null || photo == null) {
            return;
        }
        Intent intent = new Intent(activity, com.syteria.common.activities.FeedActionPanelActivity.class);
        intent.putExtra("feedTextAutoFillKey", photo.desc);
        intent.putExtra("needtransemoj", 1);
        intent.putExtra("extraCacheKey", ownerUin + "_" + photo.albumid + "_" + photo.lloc);
        intent.putExtra("inputmax", 500);
        intent.putExtra("showaticon", 0);
        intent.putExtra("extraIsSystemTransparentBar", 0);
        intent.putExtra("canVertical", true);
        activity.startActivityForResult(intent, 6);
    }

    /**
     * Opens the place picker for a place area, starting at the area's position and searching its
     * scenery name; the chosen place comes back to the activity as result 201208.
     */
    public void modifyPoiArea(Activity activity, com.syteria.album.business.model.PhotoPoiArea poiArea) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, com.syteria.lbsv2.ui.QZoneMoodSelectLocation.class);
        if (poiArea != null && poiArea.poiInfo != null && !TextUtils.isEmpty(poiArea.poiInfo.poiY)
                && !TextUtils.isEmpty(poiArea.poiInfo.poiX)) {
            cooperation.qzone.model.LocalImageShootInfo shootInfo = new cooperation.qzone.model.LocalImageShootInfo();
            shootInfo.gpsInfo = new cooperation.qzone.model.GpsInfo4LocalImage(
                    com.syteria.util.NumberUtil.parseDouble(poiArea.poiInfo.poiY),
                    com.syteria.util.NumberUtil.parseDouble(poiArea.poiInfo.poiX));
            intent.putExtra("key_current_img_shoot_info", shootInfo);
        }
        intent.putExtra("key_show_first_line", 0);
        if (poiArea != null) {
            intent.putExtra("key_search_keyword", poiArea.sceneryName);
        }
        activity.startActivityForResult(intent, 201208);
    }

    /** Shows the chosen (network) pictures of the owner in the picture viewer. */
    public void openPictureViewer(Activity activity, Long ownerUin, ArrayList<NetImageInfo> items) {
        if (activity == null || items == null || items.isEmpty()) {
            return;
        }
        ArrayList<PhotoCacheData> photos = new ArrayList<PhotoCacheData>();
        for (NetImageInfo item : items) {
            PhotoCacheData photo = new PhotoCacheData();
            String url = item.bigUrl != null ? item.bigUrl : item.smallUrl;
            photo.picItem = new com.syteria.proxy.feedcomponent.model.PictureItem();
            photo.picItem.bigUrl = new com.syteria.proxy.feedcomponent.model.PictureUrl(url, (int) item.width, (int) item.height);
            photo.picItem.currentUrl = new com.syteria.proxy.feedcomponent.model.PictureUrl(item.smallUrl != null ? item.smallUrl : url, (int) item.width, (int) item.height);
            photos.add(photo);
        }
        PhotoParam param = new PhotoParam();
        param.ownerUin = ownerUin != null ? ownerUin.longValue() : 0L;
        param.totalCount = photos.size();
        PictureViewerFactory.showPhotoListPictureViewer(activity, photos, 0, param, REQUEST_PICTURE_VIEWER, null);
    }

    /**
     * Shows the album's photos in the picture viewer at the tapped one. The viewer gets the photos
     * on screen (visiblePhotos; the whole list when none are given) and the album's data.
     */
    public void showPhotoViewer(Activity activity, int position, PhotoCacheData photo, List<PhotoCacheData[]> rows,
            boolean noShootTime, Long ownerUin, String albumId, ArrayList<PhotoCacheData> photoList, int albumPrivacy,
            int totalCount, String answer, HashMap<Integer, String> busiParams, int albumType,
            ArrayList<PhotoCacheData> visiblePhotos, List<View> visibleViews) {
        if (activity == null) {
            return;
        }
        ArrayList<PhotoCacheData> photos = visiblePhotos != null && !visiblePhotos.isEmpty() ? visiblePhotos : photoList;
        if (photos == null || photos.isEmpty()) {
            return;
        }
        int index = photo != null ? photos.indexOf(photo) : -1;
        if (index < 0) {
            index = Math.max(0, Math.min(position, photos.size() - 1));
        }
        PhotoParam param = new PhotoParam();
        param.ownerUin = ownerUin != null ? ownerUin.longValue() : 0L;
        param.albumOwnerUin = param.ownerUin;
        // The photo list's viewer takes the album from defaultAlbumId.
        param.defaultAlbumId = albumId;
        param.albumPriv = albumPrivacy;
        param.albumRights = albumPrivacy;
        param.totalCount = totalCount;
        param.albumAnswer = answer;
        param.albumType = albumType;
        param.useCurIndex = true;
        PictureViewerFactory.showPhotoListPictureViewer(activity, photos, index, param, REQUEST_PICTURE_VIEWER, null);
    }

    /** Shows the photos still being uploaded (not yet on the server) in the picture viewer. */
    public void showFakePhotoViewer(Activity activity, ArrayList<com.syteria.proxy.feedcomponent.model.PictureItem> items, int index) {
        if (activity == null || items == null || items.isEmpty()) {
            return;
        }
        ArrayList<PhotoCacheData> photos = new ArrayList<PhotoCacheData>();
        for (com.syteria.proxy.feedcomponent.model.PictureItem item : items) {
            PhotoCacheData photo = new PhotoCacheData();
            photo.picItem = item;
            photos.add(photo);
        }
        PhotoParam param = new PhotoParam();
        param.totalCount = photos.size();
        param.allowEdit = false;
        PictureViewerFactory.showPhotoListPictureViewer(activity, photos, Math.max(0, Math.min(index, photos.size() - 1)),
                param, REQUEST_PICTURE_VIEWER, null);
    }

    /** Opens the list of the people who visited the album. */
    public void openVisitorPage(Activity activity, Long ownerUin, String albumId, String albumName) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, com.syteria.album.ui.activity.QZoneAlbumVisitorsActivity.class);
        intent.putExtra("key_uin", ownerUin == null ? 0L : ownerUin.longValue());
        intent.putExtra("key_album_id", albumId);
        intent.putExtra("key_album_name", albumName);
        intent.putExtra("key_appid", 4);
        start(activity, intent);
    }

    /** Offers the message about the album to the apps that can share text. */
    public void showShareDialog(Activity activity, Context context, String message, String albumId) {
        if (activity == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, message);
        send.putExtra("key_album_id", albumId);
        start(activity, Intent.createChooser(send, message));
    }

    /** A two-button dialog: the first button confirms, the second cancels. */
    public void showConfirmDialog(Activity activity, String title, String message, String okText,
            DialogInterface.OnClickListener okListener, String cancelText, DialogInterface.OnClickListener cancelListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(okText, okListener).setNegativeButton(cancelText, cancelListener).show();
    }

    /** Asks whether all photos of the album are to be selected. */
    public void showSelectAllDialog(Activity activity, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        showConfirmDialog(activity, null, "确定选择相册中的全部照片？", "确定", confirm, "取消", cancel);
    }

    /** Asks whether the shooting times of the photos are to be saved. */
    public void showSaveTimeDialog(Activity activity, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        showConfirmDialog(activity, null, "确定保存照片的拍摄时间？", "保存", confirm, "取消", cancel);
    }

    /** Plays a video of the video album in the full player. */
    public void playVideo(Activity activity, Long ownerUin, QzoneVideoListAdapter.VideoViewTag tag) {
        if (activity == null || tag == null || tag.data == null) {
            return;
        }
        com.syteria.proxy.feedcomponent.model.VideoInfo info = new com.syteria.proxy.feedcomponent.model.VideoInfo();
        info.videoId = tag.data.vid;
        info.videoUrl = tag.data.getVideoUrls(activity);
        info.originUrl = info.videoUrl;
        String cover = tag.data.getCover(1);
        if (cover != null) {
            info.coverUrl = new com.syteria.proxy.feedcomponent.model.PictureUrl(cover, 0, 0);
        }
        com.syteria.proxy.feedcomponent.ui.FeedVideoHelper.playFeedVideo(activity, info, null, tag.position, info.videoUrl);
    }

    /**
     * The chosen video becomes the cover of the video album: the page's caller gets the album and
     * the cover. False (nothing done) without a video cover.
     */
    public boolean setVideoCover(Activity activity, AlbumCacheData album, VideoCacheData video) {
        if (activity == null || video == null) {
            return false;
        }
        String cover = video.getCover(1);
        if (TextUtils.isEmpty(cover)) {
            return false;
        }
        Intent result = new Intent();
        result.putExtra("key_album_id", album != null ? album.albumid : null);
        result.putExtra("key_cover_url", cover);
        result.putExtra("key_video_id", video.vid);
        activity.setResult(Activity.RESULT_OK, result);
        return true;
    }

    /**
     * Downloads the pictures at the urls into the pictures folder, then tells the listener (if any)
     * the saved paths, or the failure when any one could not be saved.
     */
    public void batchDownload(final String batchId, ArrayList urls, final BatchImageDownloadListenerWrapper listener) {
        final ArrayList<String> list = new ArrayList<String>();
        if (urls != null) {
            for (Object url : urls) {
                if (url != null && !TextUtils.isEmpty(url.toString())) {
                    list.add(url.toString());
                }
            }
        }
        if (list.isEmpty()) {
            if (listener != null) {
                listener.onDownloadFailed(batchId, "no picture to download");
            }
            return;
        }
        File dir = getContext() != null ? getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        if (dir == null) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        final String[] paths = new String[list.size()];
        final AtomicInteger left = new AtomicInteger(list.size());
        final AtomicInteger failed = new AtomicInteger();
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            final String url = list.get(i);
            paths[i] = new File(dir, batchId + "_" + i + ".jpg").getAbsolutePath();
            Downloader.DownloadListener each = new Downloader.DownloadListener() {
                public void onDownloadCanceled(String u) {
                    done(false);
                }

                public void onDownloadFailed(String u, DownloadResult result) {
                    done(false);
                }

                public void onDownloadSucceed(String u, DownloadResult result) {
                    done(true);
                }

                public void onDownloadProgress(String u, long totalSize, float progress) {
                }

                private void done(boolean ok) {
                    if (!ok) {
                        failed.incrementAndGet();
                        paths[index] = null;
                    }
                    if (left.decrementAndGet() == 0 && listener != null) {
                        if (failed.get() > 0) {
                            listener.onDownloadFailed(batchId, failed.get() + " of " + paths.length + " pictures not saved");
                        } else {
                            ArrayList<String> saved = new ArrayList<String>();
                            Collections.addAll(saved, paths);
                            listener.onDownloadSuccess(batchId, saved);
                        }
                    }
                }
            };
            boolean started = FileDownloaderManager.getInstance().getDownloader().download(url, paths[i], each);
            if (!started) {
                each.onDownloadFailed(url, null);
            }
        }
    }

    /** Downloads the pictures at the urls as a new batch whose outcome nobody waits for. */
    public void batchDownloadPhotos(ArrayList urls) {
        batchDownload(String.valueOf(System.currentTimeMillis()), urls, null);
    }
}
