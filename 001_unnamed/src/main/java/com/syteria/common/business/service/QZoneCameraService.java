/*
 * Starts the host app's media screens for the publisher and album code: short-video preview, the
 * multi-select photo list, cover picking and cropping, the personal album picker, the camera and
 * the local picture viewers. The preview, photo-list, cover and crop launchers send the caller's
 * runtime class name so the target can return to it, and pass their bundle through
 * QzonePluginProxyActivity.setupPluginBundle before starting. The cover, crop, capture and picker
 * launchers first pass isCacheReady, which shows a storage dialog and refuses when the cache is
 * unavailable. A capture records its output file under PIC_TMP_PATH in LocalConfig, which
 * onTakePhotoFinished and clearTempPicture read back after the result arrives.
 */
package com.syteria.common.business.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.common.business.model.PictureItem;
import com.syteria.feed.business.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.qun.business.model.QunPhotoCacheData;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.util.image.ImageUtil;
import com.syteria.util.image.MediaStoreImgUtil;
import com.syteria.widget.ExtendGridView;
import com.tencent.av.camera.QavCameraUsage;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.photo.PhotoCropActivity;
import com.tencent.mobileqq.activity.photo.PhotoListActivity;
import com.tencent.mobileqq.activity.shortvideo.ShortVideoPreviewActivity;
import com.tencent.mobileqq.utils.AlbumUtil;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import cooperation.qzone.QZoneHelper;
import cooperation.qzone.QzonePluginProxyActivity;
import cooperation.qzone.cache.CacheManager;
import cooperation.qzone.model.PhotoParam;
import cooperation.zebra.ZebraPluginProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import mqq.app.MobileQQ;

import unnamed.CaptureErrorDialogListener;
import unnamed.QZoneCameraServiceCreator;
import unnamed.StorageDialogListener;

/**
 * Process-wide service reached through getInstance; its only instance field is the tag, so each
 * call works from its arguments, LoginData and the config stores.
 */
public class QZoneCameraService {
   /**
    * Creates the single instance lazily through QZoneCameraServiceCreator; getInstance passes null
    * as the argument to get.
    */
   private static final Singleton singleton = new QZoneCameraServiceCreator();
   protected String tag = "";

   /**
    * Public so the creator can build the instance; the creator argument is not used and the work
    * happens in the private constructor.
    */
   public QZoneCameraService(QZoneCameraServiceCreator creator) {
      this();
   }

   private QZoneCameraService() {
      // Naming MobileQQ.class when the flag is set makes that class load together with this one.
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }
      // The tag is the runtime simple class name, so a subclass gets its own.
      this.tag = this.getClass().getSimpleName();
   }

   public static QZoneCameraService getInstance() {
      return (QZoneCameraService)singleton.get(null);
   }

   /**
    * Returns false without starting anything when videoInfo is null or has an empty path;
    * otherwise sends the path, duration and size to the short-video preview screen and returns
    * true.
    */
   public boolean startVideoPreview(Activity activity, ShuoshuoVideoInfo videoInfo) {
      if(videoInfo != null && !TextUtils.isEmpty(videoInfo.mVideoPath)) {
         Bundle bundle = new Bundle();
         bundle.putString("file_send_path", videoInfo.mVideoPath);
         bundle.putLong("file_send_duration", videoInfo.mDuration);
         bundle.putLong("file_send_size", videoInfo.mSize);
         // These three keys let the preview screen restart the calling activity, named by its
         // runtime class, inside the host package when it finishes.
         bundle.putBoolean("PhotoConst.IS_FINISH_RESTART_INIT_ACTIVITY", true);
         bundle.putString("PhotoConst.INIT_ACTIVITY_CLASS_NAME", activity.getClass().getName());
         bundle.putString("PhotoConst.INIT_ACTIVITY_PACKAGE_NAME", "com.tencent.mobileqq");
         // The preview runs as the logged-in account, with uintype 0.
         bundle.putString("uin", String.valueOf(LoginData.getInstance().getUin()));
         bundle.putInt("uintype", 0);
         // Called on the finished bundle before it is copied into the intent, so whatever it sets
         // travels with the other extras.
         QzonePluginProxyActivity.setupPluginBundle(bundle);
         Intent intent = new Intent();
         intent.setClassName("com.tencent.mobileqq", ShortVideoPreviewActivity.class.getName());
         intent.putExtras(bundle);
         activity.overridePendingTransition(2130968585, 2130968583);
         activity.startActivity(intent);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Same as startPhotoList with an empty report source.
    */
   public boolean startPhotoListWithDefaults(Activity activity, ArrayList photoPaths, HashMap photoInfos, int maxSelectNum, boolean optionFlag, int showMedia, boolean trimVideoBlackList, boolean showMagicPaster, String pasterId, String pasterCateId, ConcurrentHashMap pastersData, ConcurrentHashMap originalToBottom) {
      return this.startPhotoList(activity, photoPaths, photoInfos, maxSelectNum, optionFlag, showMedia, trimVideoBlackList, showMagicPaster, pasterId, pasterCateId, pastersData, originalToBottom, "");
   }

   public boolean startPhotoList(Activity activity, ArrayList photoPaths, HashMap photoInfos, int maxSelectNum, boolean optionFlag, int showMedia, boolean trimVideoBlackList, boolean showMagicPaster, String pasterId, String pasterCateId, ConcurrentHashMap pastersData, ConcurrentHashMap originalToBottom, String reportFrom) {
      // A null selection becomes an empty list, so the photo list always receives a PHOTO_PATHS
      // array.
      if(photoPaths == null) {
         photoPaths = new ArrayList();
      }

      Bundle bundle = new Bundle();
      // Only the mood publisher shows the album tab; it and the upload screen both pass the upload
      // duration limit from QZoneHelper.
      if(activity instanceof QZonePublishMoodActivity) {
         bundle.putBoolean("PhotoConst.IS_SHOW_QZONE_ALBUM", true);
         bundle.putLong("PhotoConst.PHOTOLIST_KEY_VIDEO_CAN_UPLOAD_DURATION", QZoneHelper.getVideoCanUploadDuration());
      }

      if(activity instanceof QZoneUploadPhotoActivity) {
         bundle.putLong("PhotoConst.PHOTOLIST_KEY_VIDEO_CAN_UPLOAD_DURATION", QZoneHelper.getVideoCanUploadDuration());
      }

      bundle.putStringArrayList("PhotoConst.PHOTO_PATHS", photoPaths);
      bundle.putSerializable("PhotoConst.PHOTO_INFOS", photoInfos);
      bundle.putInt("PhotoConst.MAXUM_SELECTED_NUM", maxSelectNum);
      // Multi-select mode with up to maxSelectNum pictures, unlike the single-pick cover flow.
      bundle.putBoolean("PhotoConst.IS_SINGLE_MODE", false);
      bundle.putBoolean("PhotoConst.IS_FINISH_RESTART_INIT_ACTIVITY", true);
      bundle.putString("PhotoConst.INIT_ACTIVITY_CLASS_NAME", activity.getClass().getName());
      bundle.putString("PhotoConst.INIT_ACTIVITY_PACKAGE_NAME", "com.tencent.mobileqq");
      bundle.putBoolean("PhotoConst.PHOTO_LIST_SHOW_PREVIEW", true);
      bundle.putInt("PhotoConst.PHOTOLIST_KEY_SHOW_MEDIA", showMedia);
      bundle.putString("uin", String.valueOf(LoginData.getInstance().getUin()));
      bundle.putInt("uintype", 0);
      // The video size limit comes from the MiniVideo config; an empty value falls back to
      // 1048576000, which is 1000 × 1024 × 1024. For example, a config of "52428800" is parsed to
      // 52428800L and sent as PHOTOLIST_KEY_VIDEO_SIZE.
      String sizeLimit = QzoneConfig.getInstance().getConfig("MiniVideo", "FileSizeLimit");
      long videoSize = TextUtils.isEmpty(sizeLimit)?1048576000L:Long.valueOf(sizeLimit).longValue();
      bundle.putLong("PhotoConst.PHOTOLIST_KEY_VIDEO_SIZE", videoSize);
      bundle.putLong("PhotoConst.PHOTOLIST_KEY_VIDEO_DURATION", QZoneHelper.getVideoDurationLimit());
      bundle.putBoolean("PhotoConst.IS_PREVIEW_VIDEO", false);
      bundle.putBoolean("PhotoConst.IS_TRIM_VIDEO_BLACK_LIST", trimVideoBlackList);
      // video_refer names the calling screen, the same value as INIT_ACTIVITY_CLASS_NAME.
      bundle.putString("video_refer", activity.getClass().getName());
      bundle.putBoolean("PhotoConst.SHOW_MAGIC_USE_PASTER", showMagicPaster);
      bundle.putString("PasterConstants.paster_id", pasterId);
      bundle.putString("PasterConstants.paster_cate_id", pasterCateId);
      bundle.putSerializable("PasterConstants.pasters_data", pastersData);
      // The paster keys carry pasterId, pasterCateId and the two maps unchanged, even when they
      // are null as openPhotoListWithMedia passes them.
      bundle.putBoolean("PasterConstants.need_save_buttom_layer", true);
      bundle.putSerializable("PasterConstants.original_to_bottom", originalToBottom);
      bundle.putString("report_from", reportFrom);
      QzonePluginProxyActivity.setupPluginBundle(bundle);
      activity.overridePendingTransition(2130968585, 2130968583);
      // The list is opened through ZebraPluginProxy with the finished bundle; the method returns
      // true without checking the outcome.
      ZebraPluginProxy.startPhotoList(activity, bundle);
      return true;
   }

   /**
    * Fills every info and paster argument with null or false, so photoInfos, pastersData and
    * originalToBottom reach the bundle as null.
    */
   public boolean openPhotoListWithMedia(Activity activity, ArrayList photoPaths, int maxSelectNum, boolean optionFlag, int showMedia) {
      return this.startPhotoListWithDefaults(activity, photoPaths, (HashMap)null, maxSelectNum, optionFlag, showMedia, false, false, (String)null, (String)null, (ConcurrentHashMap)null, (ConcurrentHashMap)null);
   }

   /**
    * Simplest entry of the chain: showMedia 1, then openPhotoListWithMedia,
    * startPhotoListWithDefaults and finally startPhotoList with report_from "".
    */
   public boolean openPhotoListForSelection(Activity activity, ArrayList photoPaths, int maxSelectNum, boolean optionFlag) {
      return this.openPhotoListWithMedia(activity, photoPaths, maxSelectNum, optionFlag, 1);
   }

   /**
    * Opens the photo list in single-pick edit mode for a cover: one picture, clipped to a clipSize
    * by clipSize square and written to targetPath at targetWidth × targetHeight with
    * compressQuality. Returns false when the cache is unavailable or the start throws.
    */
   public boolean startPhotoListForCover(Activity activity, int targetWidth, int targetHeight, int compressQuality, int clipSize, String targetPath, String[] coverSource) {
      if(!isCacheReady(activity)) {
         return false;
      } else {
         Intent intent = new Intent();
         intent.setClass(BaseApplication.getContext(), PhotoListActivity.class);
         intent.putExtra("PhotoConst.INIT_ACTIVITY_CLASS_NAME", activity.getClass().getName());
         intent.putExtra("PhotoConst.INIT_ACTIVITY_PACKAGE_NAME", "com.tencent.mobileqq");
         intent.putExtra("PhotoConst.MAXUM_SELECTED_NUM", 1);
         intent.putExtra("PhotoConst.IS_SINGLE_MODE", true);
         intent.putExtra("PhotoConst.IS_SINGLE_NEED_EDIT", true);
         intent.putExtra("PhotoConst.PHOTO_LIST_SHOW_PREVIEW", true);
         intent.putExtra("PhotoConst.TARGET_WIDTH", targetWidth);
         intent.putExtra("PhotoConst.TARGET_HEIGHT", targetHeight);
         intent.putExtra("PhotoConst.TARGET_PATH", targetPath);
         intent.putExtra("PhotoConst.CLIP_WIDTH", clipSize);
         intent.putExtra("PhotoConst.CLIP_HEIGHT", clipSize);
         intent.putExtra("PhotoConst.COMPRESS_QUALITY", compressQuality);
         intent.putExtra("PhotoConst.QZONE_COVER_SOURCE", coverSource);
         Bundle bundle = new Bundle();
         QzonePluginProxyActivity.setupPluginBundle(bundle);
         intent.putExtras(bundle);

         // A failed start is logged and reported as false; the album transition is applied only
         // after a start that did not throw.
         try {
            activity.startActivity(intent);
         } catch (Exception e) {
            QZLog.e("exception", "startActiviy error!source activity: " + activity.getClass().getName(), e);
            return false;
         }

         AlbumUtil.applyTransition(activity, false, true);
         return true;
      }
   }

   /**
    * Crops the given photo using the same target, clip and quality keys as the cover flow, plus
    * the source path and the left title. Unlike startPhotoListForCover the start is not wrapped,
    * so an exception from startActivity reaches the caller.
    */
   public boolean startPhotoCrop(Activity activity, int targetWidth, int targetHeight, int compressQuality, int clipSize, String photoPath, String targetPath, String[] coverSource, String leftTitle) {
      if(!isCacheReady(activity)) {
         return false;
      } else {
         Intent intent = new Intent();
         intent.setClass(BaseApplication.getContext(), PhotoCropActivity.class);
         intent.putExtra("PhotoConst.INIT_ACTIVITY_CLASS_NAME", activity.getClass().getName());
         intent.putExtra("PhotoConst.INIT_ACTIVITY_PACKAGE_NAME", "com.tencent.mobileqq");
         intent.putExtra("PhotoConst.TARGET_WIDTH", targetWidth);
         intent.putExtra("PhotoConst.TARGET_HEIGHT", targetHeight);
         intent.putExtra("PhotoConst.COMPRESS_QUALITY", compressQuality);
         intent.putExtra("PhotoConst.TARGET_PATH", targetPath);
         intent.putExtra("PhotoConst.CLIP_WIDTH", clipSize);
         intent.putExtra("PhotoConst.CLIP_HEIGHT", clipSize);
         intent.putExtra("PhotoConst.SINGLE_PHOTO_PATH", photoPath);
         intent.putExtra("PhotoConst.QZONE_COVER_SOURCE", coverSource);
         intent.putExtra("PhotoConst.QZONE_COVER_CROP_LEFT_TITLE", leftTitle);
         Bundle bundle = new Bundle();
         QzonePluginProxyActivity.setupPluginBundle(bundle);
         intent.putExtras(bundle);
         activity.startActivity(intent);
         AlbumUtil.applyTransition(activity, false, true);
         return true;
      }
   }

   /**
    * Returns the path the camera will write to, or null when the cache is unavailable, the context
    * is not an Activity, or the camera is held elsewhere. The cache check comes first, so its
    * dialog can show even for a non-Activity context.
    */
   public String capturePhoto(Context context, boolean useZebra, boolean reservedFlag, String sid, boolean reservedOption, String marketFrom) {
      String photoPath = null;
      if(isCacheReady(context) && context instanceof Activity) {
         photoPath = this.captureImage((Activity)context, useZebra, reservedFlag, sid, reservedOption, marketFrom);
      }

      return photoPath;
   }

   /**
    * Opens the personal album selector for request code 6003 with the current images and a limit
    * of maxCount; a null list is sent as empty. Returns false only when the cache is unavailable.
    */
   public boolean startImagePicker(Activity activity, ArrayList images, int maxCount) {
      if(!isCacheReady(activity)) {
         return false;
      } else {
         if(images == null) {
            images = new ArrayList();
         }

         Intent intent = IntentFactory.createPersonalAlbumSelectIntent(activity, activity.getString(2131366977), 1);
         ParcelableWrapper.putArrayListExtra(intent, "_input_images", images);
         intent.putExtra("_input_max", maxCount);
         intent.putExtra("reship", true);
         activity.startActivityForResult(intent, 6003);
         activity.overridePendingTransition(2130968585, 2130968586);
         return true;
      }
   }

   /**
    * Shows the storage dialog itself whenever it returns false, so callers need not show their
    * own.
    */
   public static boolean isCacheReady(Context context) {
      if(!CacheManager.isCacheAvailable()) {
         showStorageDialog(context);
         return false;
      } else {
         return true;
      }
   }

   /**
    * Whether a publisher that may take pictures can be opened now: the cache storage must be
    * ready (else the storage dialog shows, as isCacheReady) and no call may hold the camera.
    */
   public static boolean isCameraUsable(Context context) {
      return isCacheReady(context) && !QavCameraUsage.isCameraOccupied(BaseApplicationImpl.getContext());
   }

   /**
    * Both dialogs use type 230 with string resources for title and message; each gets a fresh
    * listener and null as the second one.
    */
   private static void showStorageDialog(Context context) {
      DialogUtil.createCustomDialog(context, 230, context.getString(2131366711), context.getString(2131366712), new StorageDialogListener(), null).show();
   }

   private static void showCaptureErrorDialog(Context context) {
      DialogUtil.createCustomDialog(context, 230, context.getString(2131366729), context.getString(2131366730), new CaptureErrorDialogListener(), null).show();
   }

   /**
    * Starts the system capture intent for request code 6000, writing to
    * CacheManager.getCameraPhotoPath(). With useZebra the intent is bound to one camera package
    * and carries platform 1, sid and marketFrom; otherwise any capture app may answer.
    */
   private String captureImage(Activity activity, boolean useZebra, boolean reservedFlag, String sid, boolean reservedOption, String marketFrom) {
      String photoPath = null;
      // no capture while the camera is held elsewhere
      if(!QavCameraUsage.isCameraOccupied(BaseApplicationImpl.getContext())) {
         Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
         if(useZebra) {
            intent.setPackage("com.tencent.zebra");
            intent.putExtra("platform", 1);
            intent.putExtra("sid", sid);
            intent.putExtra("marketFrom", marketFrom);
         }

         // When the file does not exist yet, its parent folder is created, so the output path has
         // a directory to land in.
         photoPath = CacheManager.getCameraPhotoPath();
         File file = new File(photoPath);
         if(!file.exists()) {
            File parentFile = file.getParentFile();
            if(parentFile != null) {
               parentFile.mkdirs();
            }
         }

         // PIC_TMP_PATH keeps the path across the round trip to the camera because this object has
         // no field for it; onTakePhotoFinished and clearTempPicture read it back.
         intent.putExtra("output", Uri.fromFile(file));
         LocalConfig.putDefaultString("PIC_TMP_PATH", photoPath);

         // The bubble check time is stamped only after a start that did not throw. A failed start
         // shows the capture error dialog, and the path is still returned.
         try {
            activity.startActivityForResult(intent, 6000);
            MediaStoreImgUtil.setBubbleCheckTime(System.currentTimeMillis());
         } catch (Exception e) {
            showCaptureErrorDialog(activity);
         }
      }

      return photoPath;
   }

   /**
    * A capture came back (request code 6000): the file the camera wrote under PIC_TMP_PATH is
    * announced to the media store, so galleries and the recent-photo lists see it. Call it before
    * PIC_TMP_PATH is removed.
    */
   public void onTakePhotoFinished(Context context) {
      String path = LocalConfig.getString("PIC_TMP_PATH", "");
      if(context != null && !TextUtils.isEmpty(path)) {
         File file = new File(path);
         if(file.exists()) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
         }
      }
   }

   /**
    * Deletes the file that PIC_TMP_PATH names but leaves the key itself in LocalConfig; delete on
    * a missing file just returns false.
    */
   public void clearTempPicture(Context context) {
      String path = LocalConfig.getString("PIC_TMP_PATH", "");
      // The temporary capture is dropped once its result has been handled.
      if(!TextUtils.isEmpty(path)) {
         new File(path).delete();
      }
   }

   /**
    * Shows the given local paths in the viewer from index, as the current account's non-album
    * pictures with every item selected, for request code 6002. Nothing happens for a null activity
    * or grid, an empty list or a negative index. With three paths and index 1, the viewer opens on
    * the second of three.
    */
   public void showPictureViewer(BaseActivity activity, ExtendGridView gridView, int index, List paths, int viewerMode) {
      if(activity != null && gridView != null && paths != null && !paths.isEmpty() && index >= 0) {
         CellPictureInfo info = new CellPictureInfo();
         info.ownerUin = LoginData.getInstance().getUin();
         info.isAlbum = false;
         info.pictures = this.toPictureItems(paths);
         PictureViewerFactory.showLocalPictureViewer(activity, info, index, 6002, null, viewerMode, 0, info.pictures.size());
      }

   }

   /**
    * Shows the pictures held by the cache entries, none of them selected, starting at index;
    * nothing happens for a null activity, an empty cache list or a negative index.
    */
   public void showPictureViewerWithList(BaseActivity activity, List photoList, int index, ArrayList cacheList, int viewerSource) {
      if(activity != null && cacheList != null && !cacheList.isEmpty() && index >= 0) {
         CellPictureInfo info = new CellPictureInfo();
         info.ownerUin = LoginData.getInstance().getUin();
         info.isAlbum = false;
         info.pictures = this.toPictureItemsFromCache(cacheList);
         // viewerSource is the list position of the first cache entry (the first visible one).
         PictureViewerFactory.showLocalPictureViewer(activity, info, index, 6002, null, 0, viewerSource, 0);
      }

   }

   /**
    * Hands everything except selectedList straight to the group-album viewer, with null as the
    * last argument.
    */
   public void showPictureViewerWithParam(BaseActivity activity, ArrayList photoList, int index, PhotoParam param, int viewerMode, List selectedList) {
      PictureViewerFactory.showQunAlbumPictureViewer(activity, photoList, index, param, viewerMode, null);
   }

   /**
    * Builds one selected PictureItem per path and types names ending in .gif in any case as 2, so
    * "a.GIF" gives 2 and "a.jpg" gives 0. A null or empty list yields null rather than an empty
    * list.
    */
   private ArrayList toPictureItems(List paths) {
      Object items = null;
      if(paths != null && paths.size() > 0) {
         int size = paths.size();
         items = new ArrayList();

         for(int i = 0; i < size; ++i) {
            PictureItem item = new PictureItem();
            item.localUrl = (String)paths.get(i);
            // The viewer reads the local picture's type (2 for a GIF) when the item has none.
            item.localPic = new PictureItem.LocalPic(item.localUrl, item.localUrl != null && item.localUrl.toLowerCase().endsWith(".gif") ? 2 : 0);
            item.selected = true;
            ((List)items).add(item);
         }
      }

      return (ArrayList)items;
   }

   /**
    * Takes the picItem of each QunPhotoCacheData as it is, without copying, and marks it
    * unselected, so the cache entries' own items change. A null or empty list yields null.
    */
   private ArrayList toPictureItemsFromCache(ArrayList cacheList) {
      Object items = null;
      if(cacheList != null && cacheList.size() > 0) {
         int size = cacheList.size();
         items = new ArrayList();

         for(int i = 0; i < size; ++i) {
            PictureItem item = ((QunPhotoCacheData)cacheList.get(i)).picItem;
            item.selected = false;
            ((List)items).add(item);
         }
      }

      return (ArrayList)items;
   }
}
