/*
 * Runs a compose-and-publish screen for photos or one video plus text; an inner State subclass,
 * chosen from an integer launch type, decides which widgets show and how publishing is called.
 * onCreate takes the state from the saved bundle or the launch intent, calls its init, then either
 * publishes straight from intent extras and finishes, or builds the views and loads data.
 * Submitting runs onUploadClick, which may warn about mobile traffic, then doUpload, which checks
 * the album limit and calls the state's publish. Static access methods let separate listener,
 * handler and task classes reach private members, such as the album flags.
 */
package com.syteria.publish.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.share.ui.activity.UploadPhotoStateShareAlbum;
import com.syteria.album.ui.base.UploadPhotoSizeView;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.QZoneDialogUtil;
import cooperation.qzone.util.UrlKeyGenerator;
import com.syteria.config.LocalConfig;
import com.syteria.config.preference.ImageQualityPreference;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.lbs.business.QZoneJustLocation;
import com.syteria.network.report.ClickReport;
import com.syteria.network.report.UgcPathReport;
import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.business.QzonePreUploadManager;
import com.syteria.publish.business.protocol.QZoneUploadPicRequest;
import com.syteria.qun.business.model.QunPhotoCacheData;
import com.syteria.qun.ui.QunDetailReshipPhotoToQzoneState;
import com.syteria.qun.ui.QunReshipPhotoToQzoneState;
import com.syteria.qun.ui.ReshipPhotoStateQun;
import com.syteria.qun.ui.ReshipPhotoStateQun4PhotoList;
import com.syteria.qun.ui.ReshipPhotoStateQunAIO;
import com.syteria.util.PhotoUploadUtil;
import com.syteria.util.QZLog;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;
import com.syteria.util.bag.ReferBag;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.image.ImageUtil;
import com.syteria.util.image.NetImageInfo;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.ExtendEditText;
import com.syteria.widget.ExtendScrollView;
import com.syteria.widget.dynamicgridview.DynamicGridView;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.Switch;

import common.config.service.QzoneConfig;

import cooperation.qzone.LbsDataV2;
import cooperation.qzone.QZoneVideoCommonUtils;
import cooperation.qzone.util.NetworkState;
import cooperation.qzone.util.PerfTracer;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mqq.app.MobileQQ;

import unnamed.UploadPhotoAdapterListener;
import unnamed.UploadPhotoAlbumClickListener;
import unnamed.UploadPhotoAlbumQueryTask;
import unnamed.UploadPhotoDeleteConfirmListener;
import unnamed.UploadPhotoDragListener;
import unnamed.UploadPhotoEditModeListener;
import unnamed.UploadPhotoExitSheetListener;
import unnamed.UploadPhotoGridItemClickListener;
import unnamed.UploadPhotoLocationClickListener;
import unnamed.UploadPhotoMentionClickListener;
import unnamed.UploadPhotoOversizeCancelListener;
import unnamed.UploadPhotoOversizeReselectListener;
import unnamed.UploadPhotoQueryHandler;
import unnamed.UploadPhotoResultHandler;
import unnamed.UploadPhotoResumeTask;
import unnamed.UploadPhotoRetryCancelListener;
import unnamed.UploadPhotoRetryConfirmListener;
import unnamed.UploadPhotoRightButtonListener;
import unnamed.UploadPhotoSizeClickListener;
import unnamed.UploadPhotoSubmitClickListener;
import unnamed.UploadPhotoTrafficSheetClickListener;
import unnamed.UploadPhotoTrafficSheetDismissListener;
import unnamed.UploadPhotoVideoPresetListener;
import unnamed.UploadPhotoVideoPreviewListener;
import unnamed.UploadPhotoVideoSelectedTask;
import unnamed.UploadPhotoVideoViewTask;
import unnamed.UploadPhotoVipCancelListener;
import unnamed.UploadPhotoVipOpenListener;
import android.app.Activity;

/**
 * Extends PhotoActivity, which owns the selected-image list, the editor, the location fields and
 * the photo adapter used here. This subclass adds album choice, video mode, the per-launch-type
 * State and the publish dispatch.
 */
public class QZoneUploadPhotoActivity extends PhotoActivity {
   public static final String KEY_ALBUM_ANONYMITY = "UploadPhoto.key_album_anonymity";
   public static final String KEY_STATE_TYPE_SRC = "QZoneUploadPhotoActivity.key_state_type_src";
   public static final String KEY_SELECTED_IMAGE_PATH = "QZoneUploadPhotoActivity.key_selected_image_path";
   public static final String KEY_ALBUM_ID = "UploadPhoto.key_album_id";
   public static final String KEY_ALBUM_NAME = "UploadPhoto.key_album_name";
   public static final String KEY_ALBUM_COVER = "UploadPhoto.key_album_cover";
   public static final String KEY_GPS_INFO = "QZoneUploadPhotoActivity.key_gps_info";
   /**
    * Launch types read by createState; the value picks which State subclass drives the screen.
    * Type 9 also builds a state but has no constant here, and any value without a case, such as
    * 10, falls back to the normal state.
    */
   public static final int TYPE_NORMAL = 0;
   public static final String KEY_LOCAL_RECENT = "QZoneLocalRecent.key_is_local_recent_photo";
   public static final int TYPE_QUN = 1;
   public static final String KEY_UPLOAD_ENTRANCE = "UploadPhoto.key_upload_entrance";
   public static final int TYPE_QUN_PHOTO_LIST = 2;
   public static final String KEY_RESHIP_PHOTOS = "QZoneUploadPhotoActivity.key_reship_photos";
   public static final int TYPE_RESHIP_QUN = 3;
   public static final int TYPE_RESHIP_QUN_PHOTO_LIST = 4;
   public static final int TYPE_RESHIP_QUN_AIO = 5;
   public static final int TYPE_QUN_DETAIL_RESHIP = 6;
   public static final int TYPE_QUN_RESHIP = 7;
   public static final int TYPE_QUN_RESHIP_ALT = 8;
   public static final int TYPE_QUOTE_AIO = 11;
   public static final int TYPE_RESHIP_QZONE = 12;
   public static final int REQUEST_CODE_PICK_PHOTO = 99;
   /**
    * Same value as TYPE_QUN_PHOTO_LIST. As a request code, 2 is the album picker: onActivityResult
    * reads a chosen album from results with this code.
    */
   public static final int TYPE_ALBUM_PICK = 2;
   public static String KEY_QUN_PHOTO_INFO = "QunReshipPhotoToQzone.key_qun_photo_info";
   /**
    * Paired with request code 7 in onActivityResult, this result code makes the activity skip all
    * of its own result handling after the base class has run.
    */
   private static final int RESULT_CODE_QUIT = 65521;
   private static final int STATE_QUN = 1;
   private static final int STATE_QUN_LIST = 1;
   private static final int STATE_RESHIP_FLAG = 2;
   private static final int STATE_NORMAL = 0;
   /**
    * Request code used by openAlbumPicker when it starts the membership page for a result.
    */
   private static final int REQUEST_CODE_OPEN_ID = 999;
   private RelativeLayout rootLayout4;
   /**
    * Built by createState, either from resolveStateType on a fresh launch or from restoreState
    * after recreation, before any view code runs. Most visibility choices and every publish call
    * go through it.
    */
   public QZoneUploadPhotoActivity.State uploadState;
   /**
    * Set together with uploadState by createState. Besides selecting the state, it is tested
    * directly: types 3 and 4 change the photo limit and add-photo action, and 3, 4, 6, 7, 8 and 12
    * switch photo removal to the network-image path.
    */
   private int stateType;
   /**
    * Target album. Null means the row shows the state's default album name; doUpload then creates
    * an album with an empty id and that name before publishing.
    */
   public BusinessAlbumInfo albumInfo;
   public Switch originSwitch;
   /**
    * Sent to the pre-upload manager as 1 or 0 and copied into the video info as the
    * upload-original flag when a video is published.
    */
   public boolean uploadOrigin;
   /** The launching intent's extras, handed to the state as the app-specific upload values. */
   private Bundle publishExtra;
   protected RelativeLayout videoLayout;
   protected TextView videoSizeText;
   public ShuoshuoVideoInfo videoInfo;
   protected RelativeLayout photoContainer;
   private AsyncImageView coverImage;
   private AsyncImageView videoCover;
   /**
    * Mobile-traffic warning sheet, built on first use by showActionSheet and shown again on later
    * calls.
    */
   public ActionSheet actionSheet2;
   /**
    * Shared by the member size-limit dialog and the video-too-large dialog, so while either is
    * showing the other is not opened.
    */
   private QQCustomDialog limitDialog;
   /**
    * Video size limits in bytes, filled from config in initVideoConfig; both are 0 until then.
    * isPublishAllowed picks one by membership.
    */
   private long vipSizeLimit;
   private long nonVipSizeLimit;
   /**
    * Set only by entrance types 5 to 7 in onCreate and cleared on the first window focus change,
    * so the adapter layout refresh runs once.
    */
   private boolean needsFocusRefresh;
   private View videoContainer;
   private TextView videoLimitText;
   private TextView albumNameText;
   private TextView albumDescText;
   private ImageView albumPrivIcon;
   private View albumPrivLayout;
   /**
    * Both start true in the constructor. queryAlbumList clears them and accessSetAlbumQueried sets
    * them from the query answer; checkAlbumLimit reads the pair to tell a missing album from one
    * still being checked.
    */
   private boolean albumValid;
   private boolean albumQueried;
   /**
    * Guards the one initial album query in initData and the one after a 6000 or 6003 result. It is
    * saved and restored, so a recreated activity does not query again.
    */
   private boolean firstTime;
   /**
    * Group id and name. saveState writes them only when non-empty, and restoreState only
    * overwrites them when they were written.
    */
   private String troopId;
   private String troopName;
   /**
    * Url of the cover shown in the album row. updateToolbarVisibility and the album-picker result
    * compare keys generated from it to decide whether to reload the cover.
    */
   public String coverUrl;
   /**
    * Set from outside through accessSetLimitToastShown. When doUpload hits the album limit, false
    * starts a fresh album query and true shows the limit toast; doUpload resets it to false either
    * way.
    */
   private boolean limitToastShown;
   private int quality;
   public String extraText;
   /**
    * Stored with the saved state and set back to true when a reship attempt fails without a list
    * of failed items, or returns no result.
    */
   public boolean canQuoteToQzone;
   /**
    * Cover clip size in pixels, read lazily from a dimension the first time
    * updateToolbarVisibility runs; the height is set equal to the width.
    */
   private int coverWidth;
   private int coverHeight;
   private View.OnClickListener backClickListener;
   /**
    * resultHandler gets album-query answers for the initial query and after an album change;
    * queryHandler gets the answer of the query doUpload starts when the album limit blocks a
    * submit.
    */
   public Handler resultHandler;
   private Handler queryHandler;

   // Entry points for the listener, handler and task classes of this screen, which live outside
   // this package.
   /** The launch type the upload state was built from (TYPE_NORMAL, TYPE_QUN, ...). */
   public static int getStateType(QZoneUploadPhotoActivity activity) {
      return activity.stateType;
   }

   public static QZoneUploadPhotoActivity.State getUploadState(QZoneUploadPhotoActivity activity) {
      return activity.uploadState;
   }

   /** The other name of getUploadState. */
   public static QZoneUploadPhotoActivity.State getCurrentState(QZoneUploadPhotoActivity activity) {
      return activity.uploadState;
   }

   /**
    * queryAlbumList only starts a query for four state classes, so for other states the handler
    * receives nothing and the album flags stay as they were.
    */
   public static void accessQueryAlbumList(QZoneUploadPhotoActivity activity, Handler handler) {
      activity.queryAlbumList(handler);
   }

   public static Handler accessQueryHandler(QZoneUploadPhotoActivity activity) {
      return activity.queryHandler;
   }

   /** Records the answer of an album query: whether the chosen album still exists. */
   public static void accessSetAlbumQueried(QZoneUploadPhotoActivity activity, boolean albumValid) {
      // Setting albumQueried to true marks the answer as received. With albumValid false,
      // checkAlbumLimit then returns 2 (album missing) instead of 0, which it returns while the
      // query is still open.
      activity.albumValid = albumValid;
      activity.albumQueried = true;
   }

   public static void accessSetLimitToastShown(QZoneUploadPhotoActivity activity, boolean shown) {
      activity.limitToastShown = shown;
   }

   public static void accessSetSubmitEnabled(QZoneUploadPhotoActivity activity, boolean enabled) {
      activity.setSubmitEnabled(enabled);
   }

   public static void accessOnAddPhotoClick(QZoneUploadPhotoActivity activity) {
      activity.onAddPhotoClick();
   }

   public static void accessReportCancel(QZoneUploadPhotoActivity activity) {
      activity.reportCancel();
   }

   public static void accessShowRetryDialog(QZoneUploadPhotoActivity activity) {
      activity.showRetryDialog();
   }

   public static void accessShowSizeLimitDialog(QZoneUploadPhotoActivity activity) {
      activity.showSizeLimitDialog();
   }

   public static void accessShowVideoTooLargeDialog(QZoneUploadPhotoActivity activity) {
      activity.showVideoTooLargeDialog();
   }

   /**
    * Both values are 0 before initVideoConfig runs from initViews, so callers that act before the
    * views exist compare against 0.
    */
   public static long accessVipSizeLimit(QZoneUploadPhotoActivity activity) {
      return activity.vipSizeLimit;
   }

   public static long accessNonVipSizeLimit(QZoneUploadPhotoActivity activity) {
      return activity.nonVipSizeLimit;
   }

   /** Whether the signed-in user is a member (the larger video size limit applies). */
   public static boolean accessIsVipOnly(QZoneUploadPhotoActivity activity) {
      return activity.isVipOnly();
   }

   public static void accessFillVideoCover(QZoneUploadPhotoActivity activity) {
      activity.fillVideoCover();
   }

   public static AsyncImageView accessVideoCover(QZoneUploadPhotoActivity activity) {
      return activity.videoCover;
   }

   public static TextView accessVideoLimitText(QZoneUploadPhotoActivity activity) {
      return activity.videoLimitText;
   }

   public static void accessOnStateResume(QZoneUploadPhotoActivity activity) {
      activity.onStateResume();
   }

   public static void accessShowConfirmDiscard(QZoneUploadPhotoActivity activity, int position) {
      activity.showConfirmDiscard(position);
   }

   /** Opens the membership page for the given aid (the video size-limit dialogs' buttons). */
   public static void accessOpenVipPage(QZoneUploadPhotoActivity activity, String aid) {
      // openAlbumPicker starts the membership intent with this url and REQUEST_CODE_OPEN_ID; it
      // does not show an album list.
      activity.openAlbumPicker(aid);
   }

   /** Replaces the picture infos of the selected photos (after a photo was taken out). */
   public void setPhotoInfos(java.util.HashMap<String, NS_MOBILE_OPERATION.PicInfo> infos) {
      // State.getPhotoInfos reads this map and keeps only the entries whose paths are still
      // selected.
      this.picInfos = infos;
   }

   public QZoneUploadPhotoActivity() {
      // The guarded call only looks up MobileQQ's class name and discards it; it changes no field
      // of this activity.
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }
      // Starting both album flags true lets checkAlbumLimit treat the album as valid until a query
      // clears them.
      this.albumValid = true;
      this.albumQueried = true;
      this.firstTime = true;
      this.quality = 0;
      this.extraText = "";
      this.canQuoteToQzone = true;
      // Each listener and handler is created per instance and holds this activity, so they reach
      // its private members through the static access methods.
      this.backClickListener = new UploadPhotoRightButtonListener(this);
      this.resultHandler = new UploadPhotoResultHandler(this);
      this.queryHandler = new UploadPhotoQueryHandler(this);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      PerfTracer.traceStart("UploadPhoto_onCreate");
      super.onCreate(savedInstanceState);
      // A saved bundle recreates the state from its stored type and restores album fields; only a
      // fresh launch asks the intent which state to build.
      if (savedInstanceState != null) {
         this.restoreState(savedInstanceState);
      } else {
         this.resolveStateType(this.getIntent());
      }

      this.initStateNone();
      PerfTracer.traceStart("UploadPhoto_state_init");
      // init runs before setContentView, so a state's init cannot rely on this activity's views;
      // on the immediate-upload path no views are ever built.
      this.uploadState.init();
      Intent intent = this.getIntent();
      // With key_album_upload_immediately set, uploadFromIntent publishes and finishes, and
      // everything after this branch (views, initData, reportRefer, publishExtra) is skipped.
      if (intent != null && intent.getBooleanExtra("key_album_upload_immediately", false)) {
         this.uploadFromIntent(intent);
      } else {
         // Entrance types come from the base class. Most cases reset entranceType to 0 so their
         // action runs once; 5 to 7 keep it, and initData loads location again only when it is
         // still 6. Case 9 is the one case that leaves fromFriendFeed untouched.
         switch(this.entranceType) {
         case 1:
            this.entranceType = 0;
            this.fromFriendFeed = true;
            this.showPhotoSourceDialog();
            break;
         case 2:
            this.entranceType = 0;
            this.fromFriendFeed = true;
            this.startZebraTopic();
            break;
         case 3:
            this.entranceType = 0;
            this.fromFriendFeed = true;
            this.useZebra = true;
            this.startZebraTopic();
            break;
         case 4:
            this.entranceType = 0;
            this.fromFriendFeed = true;
            this.uploadNetImages(false);
            break;
         case 5:
         case 6:
         case 7:
            this.fromFriendFeed = true;
            this.loadSelectedImages();
            this.needsFocusRefresh = true;
            break;
         case 8:
            this.entranceType = 0;
            this.fromFriendFeed = true;
            this.loadSelectedImages();
            this.showPhotoSourceDialog();
            break;
         case 9:
            this.loadReshipPhotos();
            break;
         default:
            break;
         }

         PerfTracer.traceSwitch("UploadPhoto_state_init", "UploadPhoto_initUI");
         // 16 is the platform's SOFT_INPUT_ADJUST_RESIZE, so the layout shrinks when the keyboard
         // opens instead of being covered by it.
         this.getWindow().setSoftInputMode(16);
         this.setContentView(2130905040);
         this.rootLayout4 = (RelativeLayout)this.findViewById(2131370544);
         // initViews must come before initData, which uses uploadSizeView, contentEditText and the
         // adapter that initViews creates.
         this.initViews();
         PerfTracer.traceSwitch("UploadPhoto_initUI", "UploadPhoto_initData");
         this.initData();
         PerfTracer.traceEnd("UploadPhoto_initData");
         this.onPhotoSelectorReady();
         this.setLeftButton(2131564110, new UploadPhotoSubmitClickListener(this));
         PerfTracer.traceEnd("UploadPhoto_onCreate");
         // A null intent leaves reportRefer empty and publishExtra null; publishExtra is later
         // passed to the normal state's publish calls.
         this.reportRefer = intent == null ? "" : intent.getStringExtra("report_from");
         this.publishExtra = intent == null ? null : intent.getExtras();
      }
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      // The refresh is deferred to the first focus change after onCreate for the entrance types
      // that preload images, then disabled.
      if (this.needsFocusRefresh) {
         if (this.photoAdapter != null) {
            this.photoAdapter.refreshLayout(false);
         }

         this.needsFocusRefresh = false;
      }

   }

   private void loadSelectedImages() {
      ArrayList<String> paths = this.getIntent().getStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path");
      if (paths != null) {
         // pendingCount holds the number of paths handed in at launch and is later passed to the
         // normal state's publish. A missing extra leaves the list and count untouched.
         this.pendingCount = paths.size();
         this.setPhotoList(paths);
         this.loadPoiInfo();
      }

   }

   private void loadReshipPhotos() {
      // Reads the reship photos from the intent as a parcelled list of network images.
      this.setNetImages(ParcelableWrapper.getArrayListExtra(this.getIntent(), "QZoneUploadPhotoActivity.key_reship_photos"));
   }

   private void initStateNone() {
   }

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Only reports the click; the new intent is not stored with setIntent, so later getIntent
      // calls still return the launch intent.
      UgcPathReport.reportPathClick(0, ReferBag.fromIntent(intent));
   }

   @Override
   protected void onResume() {
      PerfTracer.traceStart("UploadPhoto_onResume");
      super.onResume();
      // Clears the editor focus on every resume, not just the first.
      if (this.contentEditText != null) {
         this.contentEditText.clearFocus();
      }

      PerfTracer.traceEnd("UploadPhoto_onResume");
      PerfTracer.traceActivity(this);
      // onResume runs on the UI thread, so runOnUiThread runs the task at once rather than
      // queueing it.
      this.runOnUiThread(new UploadPhotoResumeTask(this));
   }

   /**
    * The action wins over the type extra: for example, the quote action with extra 3 yields type
    * 11. A null intent, or no action match and no extra (-1), yields the normal state, type 0.
    */
   private void resolveStateType(Intent intent) {
      if (intent != null) {
         int type = intent.getIntExtra("QZoneUploadPhotoActivity.key_state_type_src", -1);
         String action = intent.getAction();
         if (!TextUtils.isEmpty(action)) {
            if (action.equals("com.tencent.intent.QZONE_RESHIP_FROM_QUN_AIO_TO_QUN")) {
               type = 5;
            } else if (action.equals("com.tencent.intent.QZONE_QUOTE_FROM_AIO")) {
               type = 11;
            }
         }

         if (type != -1) {
            this.uploadState = this.createState(type);
            return;
         }
      }

      this.uploadState = this.createState(0);
   }

   /**
    * stateType is written before the switch and reset to 0 in the default case, so it always names
    * the built state. Types 7 and 8 share one state class.
    */
   private QZoneUploadPhotoActivity.State createState(int type) {
      this.stateType = type;
      QZoneUploadPhotoActivity.State state;
      switch(type) {
      case 1:
         state = new UploadPhotoStateQun(this);
         break;
      case 2:
         state = new UploadPhotoStateQun4PhotoList(this);
         break;
      case 3:
         state = new ReshipPhotoStateQun(this);
         break;
      case 4:
         state = new ReshipPhotoStateQun4PhotoList(this);
         break;
      case 5:
         state = new ReshipPhotoStateQunAIO(this);
         break;
      case 6:
         state = new QunDetailReshipPhotoToQzoneState(this);
         break;
      case 7:
      case 8:
         state = new QunReshipPhotoToQzoneState(this);
         break;
      case 9:
         state = new UploadPhotoStateShareAlbum(this);
         break;
      case 11:
         state = new QuotePhotoFromAIOToQzoneState(this);
         break;
      case 12:
         state = new ReshipQzonePhotoState(this);
         break;
      default:
         this.stateType = 0;
         state = new UploadPhotoStateNormal(this);
         break;
      }

      return state;
   }

   @Override
   public void saveState(Bundle outState) {
      super.saveState(outState);
      outState.putInt("mStateType", this.stateType);
      outState.putInt("mQuality", this.quality);
      outState.putBoolean("mActionFromFriendFeeds", this.fromFriendFeed);
      outState.putParcelable("mAlbumInfo", this.albumInfo);
      outState.putBoolean("isFirstTime", this.firstTime);
      outState.putBoolean("isAlbumValid", this.albumValid);
      outState.putBoolean("queryAlbumReturned", this.albumQueried);
      if (!TextUtils.isEmpty(this.troopId)) {
         outState.putBoolean("hasTroopId", true);
         outState.putString("troopId", this.troopId);
      } else {
         outState.putBoolean("hasTroopId", false);
      }

      if (!TextUtils.isEmpty(this.troopName)) {
         outState.putBoolean("hasTroopName", true);
         outState.putString("troopName", this.troopName);
      } else {
         outState.putBoolean("hasTroopName", false);
      }

      // The cover saved is the album's own cover url; restoreState loads it into coverUrl, not
      // into the album.
      if (this.albumInfo != null && !TextUtils.isEmpty(this.albumInfo.coverUrl)) {
         outState.putBoolean("hasCover", true);
         outState.putString("cover", this.albumInfo.coverUrl);
      } else {
         outState.putBoolean("hasCover", false);
      }

      outState.putBoolean("canQuoteToQzone", this.canQuoteToQzone);
   }

   @Override
   public void restoreState(Bundle savedState) {
      super.restoreState(savedState);
      // A missing mStateType reads as 0, which builds the normal state.
      this.uploadState = this.createState(savedState.getInt("mStateType"));
      this.quality = savedState.getInt("mQuality");
      this.fromFriendFeed = savedState.getBoolean("mActionFromFriendFeeds");
      this.albumInfo = (BusinessAlbumInfo)savedState.getParcelable("mAlbumInfo");
      this.firstTime = savedState.getBoolean("isFirstTime");
      this.albumValid = savedState.getBoolean("isAlbumValid");
      this.albumQueried = savedState.getBoolean("queryAlbumReturned");
      if (savedState.getBoolean("hasTroopId")) {
         this.troopId = savedState.getString("troopId");
      }

      if (savedState.getBoolean("hasTroopName")) {
         this.troopName = savedState.getString("troopName");
      }

      if (savedState.getBoolean("hasCover")) {
         this.coverUrl = savedState.getString("cover");
      }

      this.canQuoteToQzone = savedState.getBoolean("canQuoteToQzone");
      this.refreshPhotoCount();
      this.updateToolbarVisibility(true);
      this.refreshPhotoAdapter();
   }

   @Override
   public View getEditorContainer() {
      return this.rootLayout4;
   }

   /**
    * Finds and wires every view, asking the state which parts to hide: mention, album privacy,
    * cover, album row click, video section, size view, photo-grid add button and the location
    * footer.
    */
   private void initViews() {
      this.scrollView = (ExtendScrollView)this.findViewById(2131370545);
      this.scrollView.addNestedView(2131370548);
      this.scrollView.setOnDownListener(this.scrollDownListener);
      this.setTitle(this.uploadState.getTitleResId());
      this.setRightButtonEnabled(this.uploadState.getRightButtonTextId(), this.backClickListener, false);
      this.contentContainer = (ViewGroup)this.findViewById(2131370393);
      this.photoGridView = (DynamicGridView)this.findViewById(2131370397);
      this.contentEditText = (ExtendEditText)this.findViewById(2131370548);
      this.initEditor();
      this.bindEditListeners();
      this.mentionView = this.findViewById(2131370442);
      this.setupCoverClick();
      if (!this.uploadState.hasMentionView()) {
         this.mentionView.setVisibility(View.GONE);
      }

      this.emoticonButton = (ImageView)this.findViewById(2131370441);
      this.bindEmoticonButton();
      this.wordCountView = (TextView)this.findViewById(2131370444);
      ((TextView)this.findViewById(2131370550)).setText(this.uploadState.getSubtitleResId());
      this.albumNameText = (TextView)this.findViewById(2131370555);
      this.albumDescText = (TextView)this.findViewById(2131370558);
      this.albumPrivIcon = (ImageView)this.findViewById(2131370557);
      this.albumPrivLayout = this.findViewById(2131370556);
      this.coverImage = (AsyncImageView)this.findViewById(2131370553);
      if (!this.uploadState.hasAlbumPrivacy()) {
         this.albumPrivLayout.setVisibility(View.GONE);
      }

      if (!this.uploadState.hasCoverImage()) {
         this.coverImage.setVisibility(View.GONE);
      }

      this.findViewById(2131370549).setOnClickListener(new UploadPhotoAlbumClickListener(this));
      // The album row stops taking clicks, and its indicator becomes INVISIBLE, which keeps its
      // space, rather than GONE.
      if (!this.uploadState.isAlbumSelectable()) {
         this.findViewById(2131370549).setClickable(false);
         this.findViewById(2131370551).setVisibility(View.INVISIBLE);
      }

      if (this.uploadState.hasVideoSupport()) {
         this.findViewById(2131370546).setVisibility(View.VISIBLE);
      }

      this.photoContainer = (RelativeLayout)this.findViewById(2131370408);
      // Upload quality is stored per account and read with the current account id; the size view
      // and pre-upload both use it.
      this.uploadQuality = ImageQualityPreference.getInstance().getQuality(LoginData.getInstance().getUin());
      this.hintView = this.findViewById(2131370559);
      this.uploadSizeView = new UploadPhotoSizeView(this.photoContainer, this.hintView, this.uploadQuality);
      this.photoContainer.setOnClickListener(new UploadPhotoSizeClickListener(this));
      if (!this.uploadState.hasUploadSizeView()) {
         this.uploadSizeView.setAvailable(false);
      }

      // Transcript mode 1 is the platform's TRANSCRIPT_MODE_NORMAL, so the grid scrolls to new
      // items only when it already shows the bottom.
      this.photoGridView.setNumColumns(3);
      this.photoGridView.setTranscriptMode(1);
      this.photoGridView.setOnItemClickListener(new UploadPhotoGridItemClickListener(this));
      this.photoAdapter = new DynamicPhotoAdapter(this, this.photoGridView, Integer.MAX_VALUE, -1.0F);
      this.photoAdapter.setPhotoListener(new UploadPhotoAdapterListener(this));
      // Without a photo grid the add button is switched off, and the grid itself is hidden only
      // while no image is selected.
      if (this.uploadState != null && !this.uploadState.hasPhotoGrid()) {
         this.photoAdapter.setAddButtonState(false, false);
         if (this.selectedImages.isEmpty()) {
            this.photoGridView.setVisibility(View.GONE);
         }
      }

      this.photoGridView.setAdapter(this.photoAdapter);
      this.photoGridView.setLetParentInterceptTouchEventAt23(false);
      this.photoGridView.setEditModeEnabled(true);
      this.photoGridView.setOnEditModeChangeListener(new UploadPhotoEditModeListener(this));
      this.photoGridView.setOnDragListener(new UploadPhotoDragListener(this));
      this.scrollView.addNestedView(this.photoGridView.getId());
      this.scrollView.addIgnoredView(this.photoGridView.getId());
      this.refreshAddEnabled();
      this.titleView = (TextView)this.findViewById(2131370101);
      this.subtitleView = (TextView)this.findViewById(2131370102);
      this.countHintView = (TextView)this.findViewById(2131370103);
      this.footerView = this.findViewById(2131370565);
      // States without location support lose both the location footer and a second related view;
      // only states that support it get the click listener.
      if (this.uploadState.supportsLocation()) {
         this.footerView.setOnClickListener(new UploadPhotoLocationClickListener(this));
      } else {
         this.findViewById(2131370564).setVisibility(View.GONE);
         this.footerView.setVisibility(View.GONE);
      }

      this.initVideoConfig();
   }

   private void initVideoConfig() {
      // Config values are strings parsed with Long.valueOf: the defaults are 104857600 bytes (100
      // MiB) for non-members and 1048576000 bytes (1000 MiB) for members. A value that is not a
      // number makes Long.valueOf throw NumberFormatException.
      this.nonVipSizeLimit = Long.valueOf(QzoneConfig.getInstance().getConfig("MiniVideo", "FileSizeLimitForNonVip", "104857600"));
      this.vipSizeLimit = Long.valueOf(QzoneConfig.getInstance().getConfig("MiniVideo", "FileSizeLimit", String.valueOf(1048576000L)));
      this.videoContainer = this.findViewById(2131370398);
      this.videoLimitText = (TextView)this.findViewById(2131370402);
      this.videoCover = (AsyncImageView)this.findViewById(2131370400);
      this.videoCover.setOnClickListener(new UploadPhotoVideoPreviewListener(this));
      this.videoLayout = (RelativeLayout)this.findViewById(2131370405);
      this.videoSizeText = (TextView)this.findViewById(2131370406);
      this.originSwitch = (Switch)this.findViewById(2131370407);
      this.originSwitch.setOnCheckedChangeListener(new UploadPhotoVideoPresetListener(this));
   }

   private void initData() {
      this.postingPhoto = true;
      this.limitToastShown = false;
      // Guarantees a non-null selection list, since the rest of this method and doUpload call
      // getSelectedImages without checks.
      if (this.getSelectedImages() == null) {
         this.setPhotoList(new ArrayList<String>());
      }

      String summary = this.getIntent().getStringExtra("summary");
      if (!TextUtils.isEmpty(summary) && this.contentEditText != null) {
         this.contentEditText.setText(summary);
      }

      // Paths already selected are skipped: with a selected and extra [a, b, a], only b is added.
      ArrayList<String> images = this.getIntent().getStringArrayListExtra("images");
      if (images != null) {
         for (String image : images) {
            if (!this.getSelectedImages().contains(image)) {
               this.addPhoto(image);
            }
         }
      }

      this.hulianAppId = this.getIntent().getStringExtra("hulian_appid");
      this.refreshPhotoAdapter();
      this.onStateResume();
      this.refreshPhotoCount();
      this.updateToolbarVisibility(true);
      this.refreshSendEnabled();
      this.notifyStateRefresh();
      // The first album query is sent to resultHandler; firstTime keeps it from running again here
      // or after a 6000 or 6003 result.
      if (this.firstTime) {
         this.firstTime = false;
         this.queryAlbumList(this.resultHandler);
      }

      this.uploadSizeView.updateSizeInfo(this.getSelectedImages(), this.uploadQuality);
      this.preUploadPhotos();
      // Only entrance type 6 keeps its entranceType from onCreate, so only it loads location a
      // second time here.
      if (this.entranceType == 6) {
         this.loadPoiInfo();
      }

      super.runBackgroundTask();
   }

   /**
    * Below the max count, group reship types 3 and 4 add more network images while other types
    * open the photo source dialog. The click is reported even when the limit is already reached.
    */
   private void onAddPhotoClick() {
      this.pushSid = null;
      if (this.getSelectedImages().size() < this.getMaxPhotoCount()) {
         if (this.stateType != 3 && this.stateType != 4) {
            this.fromFriendFeed = false;
            this.showPhotoSourceDialog();
         } else {
            this.uploadNetImages(true);
         }
      }

      ClickReport.report("602", "7", "", this.reportRefer, true);
   }

   private void showConfirmDiscard(int position) {
      // Asks whether to give up uploading this photo; the confirm listener gets the grid position
      // to remove.
      new QZoneDialogUtil().showConfirmDialog(this, "放弃上传这张照片吗？", null, new UploadPhotoDeleteConfirmListener(this, position), null);
   }

   public void notifyStateRefresh() {
      this.uploadState.onRefresh();
   }

   @Override
   public boolean startZebraTopic() {
      if (this.useZebra) {
         ClickReport.reportAction(4, "uploadphoto", new int[]{313, 8, 0});
      } else {
         ClickReport.reportAction(4, "uploadphoto", new int[]{309, 4, 306});
      }

      return super.startZebraTopic();
   }

   @Override
   public void onLocationLabelUpdated() {
      this.updateCoverHeight();
   }

   private void updateCoverHeight() {
      if (this.footerView != null) {
         // The taller height is used only when a location label exists and lbsState is 1;
         // otherwise the footer gets the short height.
         int heightRes = !TextUtils.isEmpty(this.locationLabel) && this.lbsState == 1 ? 2131232542 : 2131232541;
         ViewGroup.LayoutParams layoutParams = this.footerView.getLayoutParams();
         layoutParams.height = this.getResources().getDimensionPixelSize(heightRes);
         this.footerView.setLayoutParams(layoutParams);
      }
   }

   /**
    * Fills the album row (name, privacy text and icon) from albumInfo, or from the state's default
    * album name when it is null. All view checks allow calls before the views exist.
    */
   public void refreshPhotoCount() {
      if (this.albumInfo == null) {
         if (this.albumNameText != null) {
            this.albumNameText.setText(this.uploadState.getDefaultAlbumName());
         }

         if (this.uploadState.hasAlbumPrivacy()) {
            if (this.albumDescText != null) {
               this.albumDescText.setText(2131564164);
            }

            if (this.albumPrivIcon != null) {
               this.albumPrivIcon.setImageResource(2130842553);
            }
         }
      } else {
         if (!TextUtils.isEmpty(this.albumInfo.getAlbumName()) && this.albumNameText != null) {
            this.albumNameText.setText(this.albumInfo.getAlbumName());
         }

         if (this.uploadState.hasAlbumPrivacy()) {
            if (!TextUtils.isEmpty(this.albumInfo.getPrivacyText()) && this.albumDescText != null) {
               this.albumDescText.setText(this.albumInfo.getPrivacyText());
            }

            // A privacy value with no icon gives 0, which leaves the current icon unchanged.
            int privIcon = UGCPrivType.getPrivIconResExt(this.albumInfo.privacy);
            if (privIcon != 0 && this.albumPrivIcon != null) {
               this.albumPrivIcon.setImageResource(privIcon);
            }
         }

         if (this.coverImage != null) {
            this.coverImage.setVisibility(this.uploadState.hasCoverImage() ? View.VISIBLE : View.GONE);
         }

         if (this.mentionView != null) {
            this.mentionView.setVisibility(this.uploadState.hasMentionView() ? View.VISIBLE : View.GONE);
         }

         if (this.hintView != null) {
            this.hintView.setVisibility(View.VISIBLE);
         }
      }

   }

   protected boolean isRestrictedAlbum() {
      // True only for a non-null album with type 9 or sub type 6.
      return this.albumInfo != null && (this.albumInfo.albumType == 9 || this.albumInfo.albumSubType == 6) ? true : false;
   }

   /**
    * Loads the album cover into the row. useSavedCover loads coverUrl directly; otherwise the
    * album's cover is loaded only when its generated key differs from that of coverUrl, and an
    * empty album cover loads an empty url.
    */
   public void updateToolbarVisibility(boolean useSavedCover) {
      if (this.coverImage != null) {
         // Computed once, on the first call with the cover view present; the clip is square.
         if (this.coverWidth == 0) {
            this.coverWidth = this.getResources().getDimensionPixelSize(2131232537);
            this.coverHeight = this.coverWidth;
         }

         this.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
         this.coverImage.setAdjustViewBounds(false);
         this.coverImage.setDefaultImage(2130843032);
         this.coverImage.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.coverWidth, this.coverHeight));
         this.coverImage.setAsyncClipSize(this.coverWidth, this.coverHeight);
         if (this.albumInfo != null) {
            if (useSavedCover) {
               this.coverImage.setAsyncImage(this.coverUrl);
            } else {
               String albumCover = this.albumInfo.coverUrl;
               if (!TextUtils.isEmpty(albumCover)) {
                  if (!UrlKeyGenerator.INSTANCE.generateKey(albumCover).equals(UrlKeyGenerator.INSTANCE.generateKey(this.coverUrl))) {
                     this.coverImage.setAsyncImage(albumCover);
                     this.coverUrl = albumCover;
                  }
               } else {
                  this.coverImage.setAsyncImage("");
               }
            }
         } else {
            this.coverImage.setAsyncImage(this.coverUrl);
         }
      }

   }

   void clearAtState() {
      long uin = LoginData.getInstance().getUin();
      // Removes the stored album id, name and privacy for the signed-in account only.
      LocalConfig.removeKeysForUin(new String[]{"key_upload_photo_albun_id", "key_upload_photo_albun_name", "key_upload_photo_albun_privacy"}, uin);
   }

   /**
    * Only the normal, group-reship, group-detail-reship and own-reship states query. Both flags
    * are cleared first, so checkAlbumLimit returns 0 until the answer arrives; the query itself
    * runs on a shared background handler thread and reports to the given handler.
    */
   private void queryAlbumList(Handler handler) {
      if (this.uploadState instanceof UploadPhotoStateNormal || this.uploadState instanceof QunReshipPhotoToQzoneState || this.uploadState instanceof QunDetailReshipPhotoToQzoneState || this.uploadState instanceof ReshipQzonePhotoState) {
         this.albumValid = false;
         this.albumQueried = false;
         QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new UploadPhotoAlbumQueryTask(this, handler));
      }

   }

   private void notifyStateAlbumChanged() {
      this.uploadState.onAlbumChanged();
   }

   private void onStateResume() {
      this.uploadState.onStateResume();
   }

   private void setSubmitEnabled(boolean enabled) {
      // No-op before the base class has created its right button.
      if (this.rightButton != null) {
         this.rightButton.setEnabled(enabled);
      }

   }

   /**
    * Every branch ends with finish. The album id and name come from the extras, and the result is
    * set before publishing so the caller gets the paths and album id.
    */
   private void uploadFromIntent(Intent intent) {
      if (intent == null) {
         this.finish();
      } else {
         ArrayList<String> paths = intent.getStringArrayListExtra("PhotoConst.PHOTO_PATHS");
         if (paths != null && !paths.isEmpty()) {
            String albumId = intent.getStringExtra("UploadPhoto.key_album_id");
            String albumName = intent.getStringExtra("UploadPhoto.key_album_name");
            BusinessAlbumInfo info = new BusinessAlbumInfo(TextUtils.isEmpty(albumId) ? "" : albumId);
            // With an empty id the album gets the state's default name and the name extra is
            // ignored.
            info.albumName = TextUtils.isEmpty(albumId) ? this.uploadState.getDefaultAlbumName() : albumName;
            int photoQuality = intent.getIntExtra("key_quality", 0);
            String qunId = intent.getStringExtra("key_qun_id");
            String clientKey = intent.getStringExtra("key_upload_client_key");
            String refer = intent.getStringExtra("refer");
            this.setUploadResult(paths, info.getAlbumId());
            // publishToQun acts only for the two group-upload states; for any other state this
            // path sets the result and finishes without publishing.
            this.publishToQun(paths, info, photoQuality, qunId, null, clientKey, refer);
            this.finish();
         } else {
            this.finish();
         }
      }
   }

   public void publishToQun(ArrayList<String> paths, BusinessAlbumInfo info, int photoQuality, String qunId, LbsDataV2.PoiInfo poiInfo, String clientKey, String refer) {
      if (this.uploadState instanceof UploadPhotoStateQun || this.uploadState instanceof UploadPhotoStateQun4PhotoList) {
         // The trailing varargs go in the order qunId, refer, clientKey, which differs from this
         // method's parameter order.
         this.uploadState.publish(this.toImageInfos(paths), info, photoQuality, poiInfo, null, this.buildUploadParams(), qunId, refer, clientKey);
      }

   }

   /**
    * Looks up the video's row in the media store by file path (newest id first, limit 1) and
    * formats its time with the colon-separated date layout that EXIF uses. An empty path returns
    * an empty string.
    */
   private String getVideoShootTime(String videoPath) {
      if (TextUtils.isEmpty(videoPath)) {
         return "";
      }

      ContentResolver resolver = this.getContentResolver();
      String[] projection = {"latitude", "longitude", "datetaken", "date_added"};
      String[] selectionArgs = {videoPath};
      long takenTime = 0L;
      Cursor cursor = null;
      try {
         cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data = ?", selectionArgs, "_id DESC LIMIT 1");
         if (cursor == null) {
            QZLog.w(this.logTag, "MediaStore query error, cursor is null.");
         } else if (cursor.moveToNext()) {
            if (!cursor.isNull(0)) {
               cursor.getDouble(0);
            }

            if (!cursor.isNull(1)) {
               cursor.getDouble(1);
            }

            // datetaken is already in milliseconds; date_added is used only when datetaken is
            // null. For example, date_added 1500000000 becomes 1500000000000 ms.
            if (!cursor.isNull(2)) {
               takenTime = cursor.getLong(2);
            } else if (!cursor.isNull(3)) {
               // date_added is stored in seconds
               takenTime = cursor.getLong(3) * 1000L;
            }
         }
      } catch (Throwable e) {
         QZLog.e(this.logTag, e.toString());
         // Any failure, a null cursor or no matching row leaves 0, which formats the epoch instant
         // in the device time zone rather than an empty string.
         takenTime = 0L;
      } finally {
         if (cursor != null && !cursor.isClosed()) {
            cursor.close();
         }
      }

      return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(new Date(takenTime));
   }

   /**
    * Every image gets the same description, the editor text with its mentions. A null or empty
    * path list yields an empty list.
    */
   private ArrayList<ImageInfo> toImageInfos(ArrayList<String> paths) {
      ArrayList<ImageInfo> infos = new ArrayList<>();
      if (paths != null && !paths.isEmpty()) {
         for (String path : paths) {
            ImageInfo info = new ImageInfo(path);
            info.mDescription = this.getEditorContentWithAt();
            infos.add(info);
         }
      }

      return infos;
   }

   @Override
   public boolean publishPhotos(ArrayList<String> paths, ConcurrentHashMap<String, String> extras) {
      boolean disableVideo;
      int pickMode;
      // With photos already chosen the picker opens in mode 1 and video stays allowed; starting
      // from nothing opens mode 2 in video mode or 0 otherwise, and video is disabled when the
      // video feature is off.
      if (paths != null && !paths.isEmpty()) {
         disableVideo = false;
         pickMode = 1;
      } else {
         pickMode = this.isVideoMode ? 2 : 0;
         disableVideo = !QZoneVideoCommonUtils.getInstance().isVideoEnabled();
      }

      return this.startPhotoUpload(this, paths, this.getMaxPhotoCount(), false, pickMode, disableVideo, extras);
   }

   public void doUpload() {
      // Needs at least one selected image or a video; otherwise only a toast is shown.
      if (this.getSelectedImages() != null && this.getSelectedImages().size() > 0 || this.videoInfo != null) {
         this.hideKeyboard();
         this.resolveCachedImagePaths();
         this.setSubmitEnabled(true);
         // A nonzero limit blocks publishing. Without a shown toast, a new album query runs with
         // progress shown and submit disabled, its answer going to queryHandler; with one, the
         // limit toast appears. In both cases the flag is reset.
         int limitState = this.checkAlbumLimit();
         if (limitState != 0) {
            if (!this.limitToastShown) {
               this.showProgress();
               this.setSubmitEnabled(false);
               this.queryAlbumList(this.queryHandler);
            } else {
               this.showLimitToast(limitState);
            }

            this.limitToastShown = false;
         } else {
            String content = this.getEditorContentWithAt();
            ArrayList<ImageInfo> imageInfos = this.toImageInfos(this.getSelectedImages());
            if (this.albumInfo == null) {
               this.albumInfo = new BusinessAlbumInfo("");
               this.albumInfo.albumName = this.uploadState.getDefaultAlbumName();
            }

            int photoQuality = this.uploadQuality;
            // Quality 3 also stores 1 as this account's default photo quality setting before
            // publishing at quality 3.
            if (photoQuality == 3) {
               LocalConfig.putDefaultInt("photo_quality_sp_key_" + LoginData.getInstance().getUin(), 1);
            }

            String[] preUploadedPaths = null;
            QZoneUploadPicRequest preUploadingRequest = null;
            // The pre-upload manager is finished and its current request taken only when images
            // are selected; a video-only upload passes nulls.
            if (this.getSelectedImages() != null && !this.getSelectedImages().isEmpty()) {
               preUploadedPaths = QzonePreUploadManager.getInstance().finish();
               preUploadingRequest = QzonePreUploadManager.getInstance().getCurrentRequest();
            }

            QZonePreUploadInfo preUploadInfo = new QZonePreUploadInfo();
            preUploadInfo.preUploadedPaths = preUploadedPaths;
            preUploadInfo.preUploadingRequest = preUploadingRequest;
            preUploadInfo.preUploadType = 0;
            // The activity result is set before publishing, so the caller gets RESULT_OK with the
            // paths and album id however the state finishes.
            this.setUploadResult(this.getSelectedImages(), this.albumInfo.getAlbumId());
            Intent intent = this.getIntent();
            String refer;
            if (intent != null) {
               refer = intent.getStringExtra("refer");
            } else {
               refer = null;
            }

            // The normal state passes images, album, quality, location, pre-upload info and
            // params, then varargs refer, pendingCount, app id and publishExtra. With a video, its
            // taken time, description and original flag are filled first and publishVideoPhotos is
            // used.
            if (this.uploadState instanceof UploadPhotoStateNormal) {
               if (!this.postingMood && (this.lbsState == 1 || this.lbsState == 3) && this.shootInfo == null) {
               }

               if (this.videoInfo != null) {
                  this.videoInfo.mTakenTime = this.getVideoShootTime(this.videoInfo.mVideoPath);
                  this.videoInfo.mDescription = this.getEditorContentWithAt();
                  this.videoInfo.mIsUploadOrigin = this.uploadOrigin;
                  this.uploadState.publishVideoPhotos(imageInfos, this.videoInfo, this.albumInfo, photoQuality, this.getPoiInfo(), preUploadInfo, this.buildUploadParams(), refer, Integer.valueOf(this.pendingCount), this.hulianAppId, this.publishExtra);
                  ClickReport.report("604", "2", "");
               } else {
                  this.uploadState.publish(imageInfos, this.albumInfo, photoQuality, this.getPoiInfo(), preUploadInfo, this.buildUploadParams(), refer, Integer.valueOf(this.pendingCount), this.hulianAppId, this.publishExtra);
               }
            } else if (!(this.uploadState instanceof UploadPhotoStateQun) && !(this.uploadState instanceof UploadPhotoStateQun4PhotoList)
                  && !(this.uploadState instanceof UploadPhotoStateShareAlbum)) {
               // The group reship states pass network images, troopId, text and refer; the
               // group-detail reship states pass network images and text; the quote state passes
               // text and refer; the own reship state passes network images, text and refer. All
               // of them send no image list and quality 0.
               if (!(this.uploadState instanceof ReshipPhotoStateQun) && !(this.uploadState instanceof ReshipPhotoStateQun4PhotoList)) {
                  if (!(this.uploadState instanceof QunDetailReshipPhotoToQzoneState) && !(this.uploadState instanceof QunReshipPhotoToQzoneState)) {
                     if (this.uploadState instanceof QuotePhotoFromAIO) {
                        this.uploadState.publish(null, this.albumInfo, 0, null, null, null, content, refer);
                     } else if (this.uploadState instanceof ReshipQzonePhotoState) {
                        this.uploadState.publish(null, this.albumInfo, 0, null, null, null, this.netImages, content, refer);
                     }
                  } else {
                     this.uploadState.publish(null, this.albumInfo, 0, null, null, null, this.netImages, content);
                  }
               } else {
                  this.uploadState.publish(null, this.albumInfo, 0, null, null, null, this.netImages, this.troopId, content, refer);
               }
            } else {
               // Group upload and share-album states get a location only when not posting a mood
               // and lbsState is 1 or 3. Their varargs are troopId, refer and the client key from
               // the intent.
               LbsDataV2.PoiInfo poiInfo = !this.postingMood && (this.lbsState == 1 || this.lbsState == 3) ? this.selectedPoi : null;
               String clientKey = intent != null ? intent.getStringExtra("key_upload_client_key") : null;
               this.uploadState.publish(imageInfos, this.albumInfo, photoQuality, poiInfo, preUploadInfo, this.buildUploadParams(), this.troopId, refer, clientKey);
            }

            // Marks the location as chosen, so the next getPoiInfo keeps lastPoi instead of
            // clearing it.
            this.isPoiSelected = true;
         }
      } else {
         this.showToast(2131564185);
      }
   }

   /**
    * Without a chosen location, lastPoi is dropped and the last GPS fix becomes a location with
    * source 0; a kept lastPoi is returned itself with its source set to 1. No fix gives null.
    */
   private LbsDataV2.PoiInfo getPoiInfo() {
      LbsDataV2.PoiInfo poiInfo = null;
      if (!this.isPoiSelected) {
         this.lastPoi = null;
      }

      if (this.lastPoi == null) {
         LbsDataV2.GpsInfo gpsInfo = QZoneJustLocation.getInstance().getLastGpsInfo();
         if (gpsInfo != null) {
            poiInfo = new LbsDataV2.PoiInfo();
            poiInfo.gpsInfo.latitude = gpsInfo.latitude;
            poiInfo.gpsInfo.longitude = gpsInfo.longitude;
            poiInfo.poiSource = 0;
         }
      } else {
         poiInfo = this.lastPoi;
         poiInfo.poiSource = 1;
      }

      return poiInfo;
   }

   /**
    * The client key from the launch intent is echoed back, so the caller can match the result to
    * its request.
    */
   private void setUploadResult(ArrayList<String> paths, String albumId) {
      Intent result = new Intent();
      if (this.getIntent() != null) {
         result.putExtra("key_upload_client_key", this.getIntent().getStringExtra("key_upload_client_key"));
      }

      result.putStringArrayListExtra("PhotoConst.PHOTO_PATHS", paths);
      result.putExtra("key_upload_album_id", albumId);
      this.setResult(Activity.RESULT_OK, result);
   }

   /**
    * Returns 0 to allow, 1 when the album would be full and 2 when the album is gone. A null album
    * or type 1 always gives 0. With the default max 10000, 5 pending, 10 selected and 9990 stored,
    * 10005 exceeds the max and a valid album gives 1.
    */
   public int checkAlbumLimit() {
      int limitState = 1;
      if (this.albumInfo != null && this.albumInfo.albumType != 1) {
         int maxCount = QzoneConfig.getInstance().getIntConfig("PhotoUpload", "AlbumMaxPhotoCount", 10000);
         int pendingCount = QZonePublishQueue.getInstance().getPendingCount(this.albumInfo.albumId);
         // An invalid album skips the count check and a max of 0 turns it off. An invalid album
         // gives 2 only once the query answered; while it is still open the result is 0.
         if (!this.albumValid || maxCount == 0 || pendingCount + this.getSelectedImages().size() + this.albumInfo.photoCount <= maxCount) {
            limitState = !this.albumValid && this.albumQueried ? 2 : 0;
         }
      } else {
         limitState = 0;
      }

      return limitState;
   }

   private void showLimitToast(int limitState) {
      // Only states 1 and 2 show a toast; 0 and other values show nothing.
      switch(limitState) {
      case 1:
         ToastUtil.show(2131564207);
         break;
      case 2:
         ToastUtil.show(2131564206);
         break;
      default:
         break;
      }

   }

   /**
    * Hands the launch intent's refer to the state before it finishes after the upload.
    */
   private void onUploadNow() {
      Intent intent = this.getIntent();
      if (intent != null) {
         String refer = intent.getStringExtra("refer");
         this.uploadState.setRefer(refer);
      }

      this.uploadState.finishAfterUpload();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request 7 with RESULT_CODE_QUIT is ignored. A cancelled result for any request, or result
      // 8215 for request 6000, ends in finishOnError.
      if (requestCode != 7 || RESULT_CODE_QUIT != resultCode) {
         if (resultCode == Activity.RESULT_CANCELED) {
            this.finishOnError(requestCode);
         } else if (resultCode == 8215 && requestCode == 6000) {
            this.finishOnError(requestCode);
         } else {
            if (data != null) {
               switch(requestCode) {
               // A full album object from the picker is preferred; otherwise an id and name are
               // used. Either way the row is refreshed, the state is told and the album is queried
               // again for its validity.
               case 2:
                  BusinessAlbumInfo selectedAlbum = (BusinessAlbumInfo)data.getParcelableExtra("key_selected_albuminfo");
                  if (selectedAlbum != null) {
                     this.albumInfo = selectedAlbum;
                     this.refreshPhotoCount();
                     String oldKey = UrlKeyGenerator.INSTANCE.generateKey(this.coverUrl);
                     String newKey = UrlKeyGenerator.INSTANCE.generateKey(selectedAlbum.coverUrl);
                     // The cover is replaced when either generated key is empty or the keys
                     // differ, so the same image under an equal key is not reloaded.
                     if (TextUtils.isEmpty(newKey) || TextUtils.isEmpty(oldKey) || !oldKey.equals(newKey)) {
                        this.coverUrl = selectedAlbum.coverUrl;
                        this.updateToolbarVisibility(true);
                     }

                     this.notifyStateAlbumChanged();
                     this.queryAlbumList(this.resultHandler);
                     break;
                  }

                  String albumId = data.getStringExtra("UploadPhoto.key_album_id");
                  String albumName = data.getStringExtra("UploadPhoto.key_album_name");
                  if (!TextUtils.isEmpty(albumId)) {
                     this.albumInfo = BusinessAlbumInfo.fromAlbumId(albumId);
                     this.albumInfo.albumName = albumName;
                     this.refreshPhotoCount();
                     this.notifyStateAlbumChanged();
                     this.queryAlbumList(this.resultHandler);
                  }
                  break;
               // Returning from request 6000 or 6003 runs the initial album query if it has not
               // run yet.
               case 6000:
               case 6003:
                  if (this.firstTime) {
                     this.firstTime = false;
                     this.queryAlbumList(this.resultHandler);
                  }
                  break;
               default:
                  break;
               }
            }

            // Runs after any result that was not cancelled or ignored, even one with no data, so
            // pre-upload follows the current selection.
            this.preUploadPhotos();
         }
      }
   }

   @Override
   public void onVideoSelected(String path, int width, int height, long duration, long size, long estimateSize, boolean isOrigin, Bundle extras) {
      super.onVideoSelected(path, width, height, duration, size, estimateSize, isOrigin, extras);
      // Video processing is posted to the shared background handler thread after the base class
      // has handled the selection.
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new UploadPhotoVideoSelectedTask(this, path, width, height, duration, size, estimateSize, isOrigin, extras));
   }

   public void refreshVideoView() {
      // Needs video mode, a video path, all three video views and the video info; the update
      // itself runs on the UI thread, posted when called from another thread.
      if (this.isVideoMode && !TextUtils.isEmpty(this.videoPath) && this.videoContainer != null && this.videoLimitText != null && this.videoCover != null && this.videoInfo != null) {
         this.runOnUiThread(new UploadPhotoVideoViewTask(this));
      }

   }

   private void fillVideoCover() {
      // The video info must be set. An empty cover path keeps the existing cover url.
      String cover = QZoneVideoUtils.getVideoCoverPath(this.videoInfo.mVideoPath);
      if (!TextUtils.isEmpty(cover)) {
         this.videoInfo.mCoverUrl = cover;
      }

   }

   public void showVideoMode() {
      // The photo grid goes INVISIBLE, keeping its space, while the size container goes GONE. The
      // original-quality row shows only for video type 1.
      this.videoContainer.setVisibility(View.VISIBLE);
      this.photoGridView.setVisibility(View.INVISIBLE);
      this.photoContainer.setVisibility(View.GONE);
      if (this.videoInfo != null && this.videoInfo.mVideoType == 1) {
         this.videoLayout.setVisibility(View.VISIBLE);
      }

      // For video type 0 with a chosen place, its name is shown as the label, or the location is
      // loaded again when the name is empty.
      if (this.videoInfo != null && this.videoInfo.mVideoType == 0 && this.selectedPoi != null) {
         if (!TextUtils.isEmpty(this.selectedPoi.poiName)) {
            this.updateLocationLabel(1, new String[]{this.selectedPoi.poiName});
         } else {
            this.loadPoiInfo();
         }
      }

      View locationBar = this.findViewById(2131362526);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      // Rule 3 is RelativeLayout's BELOW, so the location bar is placed under the video container
      // with a 15 dp start margin.
      params.addRule(3, 2131370398);
      params.setMargins(ViewUtils.dpToPx(15.0F), 0, 0, 0);
      locationBar.setLayoutParams(params);
      if (this.rightButton != null) {
         this.rightButton.setEnabled(this.isPublishAllowed());
      }

      this.setTitle(2131564596);
      this.setTitleText(this.getText(2131564581));
   }

   @Override
   public boolean isPublishAllowed() {
      boolean allowed;
      if (!this.isVideoMode) {
         allowed = false;
      } else if (TextUtils.isEmpty(this.videoPath)) {
         allowed = false;
      } else {
         long sizeLimit = this.isVipOnly() ? this.vipSizeLimit : this.nonVipSizeLimit;
         allowed = this.videoInfo != null && this.videoInfo.mEstimateSize > sizeLimit ? false : super.isPublishAllowed();
      }

      return allowed;
   }

   @Override
   public void finish() {
      // The close transition and forwardShare run after super.finish on every path that finishes
      // the activity.
      super.finish();
      this.overridePendingTransition(2130968583, 2130968584);
      this.forwardShare();
   }

   private void reportCancel() {
      // Reads the refer from the launch intent, so it relies on getIntent returning it.
      ClickReport.reportAction(311, this.getIntent().getStringExtra("refer"), new int[]{309, 4, 303});
      ClickReport.report("604", "1", "");
   }

   @Override
   public void onKeyBackHandled() {
      super.onKeyBackHandled();
      // The result is set to cancelled before anything else, so a confirmed exit returns cancelled
      // unless a later step sets another result.
      this.setResult(Activity.RESULT_CANCELED, null);
      if (this.uploadState != null && this.uploadState.shouldConfirmExit()) {
         this.showExitSheet();
      } else {
         this.reportCancel();
         this.finish();
      }

   }

   private void showExitSheet() {
      // Does nothing while the sheet is already showing. With no content the screen closes at
      // once; otherwise a two-button sheet is shown whose listener handles buttons 3 and 5.
      if (this.actionSheet == null || !this.actionSheet.isShowing()) {
         if (!this.hasContent()) {
            this.reportCancel();
            this.finish();
         } else {
            ActionSheet sheet = ActionSheet.create(this);
            sheet.addButtonRes(2131564150, 3);
            sheet.addButtonRes(2131564724, 5);
            sheet.setOnButtonClickListener(new UploadPhotoExitSheetListener(this, sheet));
            sheet.show();
            this.actionSheet = sheet;
         }
      }

   }

   @Override
   public int getMaxPhotoCount() {
      // Group reship types 3 and 4 use the configured quote limit, 20 by default; all other types
      // use the general upload limit.
      return this.stateType != 3 && this.stateType != 4 ? PhotoUploadUtil.getMaxUploadCount() : QzoneConfig.getInstance().getIntConfig("QunAlbumSetting", "quoteMaxNum", 20);
   }

   @Override
   public int getMaxWordCount() {
      return QZoneConfigHelper.getDescMaxLength();
   }

   @Override
   public void refreshSendEnabled() {
      // Enabled when at least one image is selected or a video is set.
      this.setSubmitEnabled(this.selectedImages != null && !this.selectedImages.isEmpty() || this.videoInfo != null);
   }

   private boolean isVipOnly() {
      return LoginData.getInstance().isVip();
   }

   private void showRetryDialog() {
      DialogUtil.createCustomDialog(this, 230).setMessage(2131564161).setPositiveButton(2131564110, new UploadPhotoRetryConfirmListener(this))
            .setNegativeButton(2131564550, new UploadPhotoRetryCancelListener(this)).show();
   }

   private void openAlbumPicker(String url) {
      IntentFactory.startForResult(this,
            IntentFactory.getOpenVipIntent(this, url, this.getResources().getString(2131564586), false, LoginData.getInstance().getUin(),
            LoginData.getInstance().isVip()), REQUEST_CODE_OPEN_ID);
   }

   private void showSizeLimitDialog() {
      if (this.limitDialog == null || !this.limitDialog.isShowing()) {
         // Byte limits shown as whole MiB: 104857600 gives 100 and 1048576000 gives 1000. The
         // positive button goes to the membership-open listener.
         String message = String.format(this.getResources().getString(2131564593), Integer.valueOf((int)(this.nonVipSizeLimit / 1024L / 1024L)),
               Integer.valueOf((int)(this.vipSizeLimit / 1024L / 1024L)));
         this.limitDialog = DialogUtil.createCustomDialog(this, 230).setMessage(message).setPositiveButton("开通", new UploadPhotoVipOpenListener(this))
               .setNegativeButton("取消", new UploadPhotoVipCancelListener(this));
         this.limitDialog.show();
      }

   }

   private void showVideoTooLargeDialog() {
      if (this.limitDialog == null || !this.limitDialog.isShowing()) {
         // Shows only the member limit, with buttons to choose another video or cancel.
         String message = String.format(this.getResources().getString(2131564594), Integer.valueOf((int)(this.vipSizeLimit / 1024L / 1024L)));
         this.limitDialog = DialogUtil.createCustomDialog(this, 230).setTitle("视频过大").setMessage(message)
               .setPositiveButton("重新选择", new UploadPhotoOversizeReselectListener(this))
               .setNegativeButton("取消", new UploadPhotoOversizeCancelListener(this));
         this.limitDialog.show();
      }

   }

   public void setTroopId(String troopId) {
      this.troopId = troopId;
   }

   public void setTroopName(String troopName) {
      this.troopName = troopName;
   }

   public String getTroopId() {
      return this.troopId;
   }

   public String getTroopName() {
      return this.troopName;
   }

   @Override
   public boolean removePhotoAndRefresh(String path) {
      boolean removed;
      // Types 3, 4, 6, 7, 8 and 12 hold network images, so they remove through removeImage and
      // refresh the grid themselves; other types use the base removal.
      if (this.stateType != 3 && this.stateType != 4 && this.stateType != 8 && this.stateType != 7 && this.stateType != 6 && this.stateType != 12) {
         removed = super.removePhotoAndRefresh(path);
      } else if (this.removeImage(path)) {
         this.photoAdapter.notifyDataSetChanged();
         this.contentContainer.invalidate();
         removed = true;
      } else {
         removed = false;
      }

      return removed;
   }

   /**
    * One entry per network image, its preferred url, in list order; an empty or null list gives an
    * empty result.
    */
   public ArrayList<String> getBigImagePaths() {
      ArrayList<String> paths = new ArrayList<>();
      if (this.netImages != null && this.netImages.size() > 0) {
         for (NetImageInfo info : this.netImages) {
            paths.add(info.getPreferredUrl());
         }
      }

      return paths;
   }

   /**
    * Returns the first network image whose preferred url equals the given path, or null.
    */
   protected NetImageInfo findNetImageInfo(String bigPath) {
      if (!TextUtils.isEmpty(bigPath) && this.netImages != null && this.netImages.size() > 0) {
         for (NetImageInfo info : this.netImages) {
            if (bigPath.equals(info.getPreferredUrl())) {
               return info;
            }
         }
      }

      return null;
   }

   /**
    * The path is matched as a preferred url, while the selected entry is removed by the image's
    * alternate url. Only on success are the add button and the network-image list updated.
    */
   protected boolean removeImage(String bigPath) {
      boolean removed = false;
      if (!TextUtils.isEmpty(bigPath)) {
         NetImageInfo info = this.findNetImageInfo(bigPath);
         if (info != null && this.removePhoto(info.getAlternateUrl())) {
            // Removing the last image closes the screen: types 7 and 6 finish with RESULT_OK and
            // type 8 with result 293. These exits return false and leave the network-image list as
            // it was.
            if (this.selectedImages != null && this.selectedImages.size() <= 0) {
               if (this.stateType == 7 || this.stateType == 6) {
                  this.setResult(Activity.RESULT_OK);
                  this.finish();
                  return removed;
               }

               if (this.stateType == 8) {
                  this.setResult(293);
                  this.finish();
                  return removed;
               }
            }

            if (this.uploadState != null && this.photoAdapter != null) {
               this.photoAdapter.setAddButtonState(this.uploadState.hasPhotoGrid(), false);
            }

            if (this.netImages != null && this.netImages.size() > 0) {
               this.netImages.remove(info);
            }

            removed = true;
         }
      }

      return removed;
   }

   @Override
   public void onExtraMessage(Message msg) {
      switch(msg.what) {
      // A reship result: on success the data is an int that picks the message (1, 2 or 7), then
      // the screen finishes with RESULT_OK; on failure only the result's message is shown.
      case 999908:
         QZoneResult result = QZoneResult.unpack(msg);
         if (result.getSucceed()) {
            int resultType = (Integer)result.getData();
            String message = null;
            switch(resultType) {
            case 1:
               message = this.getResources().getString(2131564347);
               break;
            case 2:
               message = this.getResources().getString(2131564346);
               break;
            case 7:
               message = this.getResources().getString(2131564348);
               break;
            default:
               break;
            }

            this.showToast(message, 5);
            this.setResult(Activity.RESULT_OK);
            this.finish();
            break;
         }

         this.showToast(result.getMessage());
         break;
      case 1000026:
         // Converts group photos from the message into network images.
         this.handleShootMessage(msg);
         break;
      case 1000052:
         // Handles the reship-to-own-space result.
         this.handleLbsMessage(msg);
         break;
      default:
         break;
      }

   }

   private void handleLbsMessage(Message msg) {
      // Success, or a failure with a list of failed items, shows a toast and finishes; the second
      // shows the count of failed items. Any other failure, or no result, keeps the screen and
      // allows quoting again.
      QZoneResult result = QZoneResult.unpack(msg);
      if (result != null) {
         if (result.getSucceed()) {
            this.showToast(this.getString(2131564328), 5);
            this.finish();
         } else {
            ArrayList failed = (ArrayList)result.getData();
            if (failed != null && failed.size() > 0) {
               this.showToast(failed.size() + "张转载失败");
               this.finish();
            } else {
               this.canQuoteToQzone = true;
               if (!TextUtils.isEmpty(result.getMessage())) {
                  this.showToast(result.getMessage());
               } else {
                  this.showToast("转载失败");
               }
            }
         }
      } else {
         this.canQuoteToQzone = true;
         this.showToast("转载失败");
      }

   }

   /**
    * On Wi-Fi the upload starts at once. Otherwise the size checked is the video's in video mode,
    * or an estimate of the images at the chosen quality, and a warning sheet appears when that
    * size needs one.
    */
   public void onUploadClick() {
      if (NetworkState.isWifiConnected()) {
         this.doUpload();
      } else if (this.isVideoMode && this.videoInfo != null) {
         if (ImageUtil.needWarning(this.videoInfo.mSize)) {
            this.showActionSheet(ImageUtil.getUpdateWarning(this.videoInfo.mSize));
         } else {
            this.doUpload();
         }
      } else {
         long totalSize = ImageUtil.getImageFakeSize(this.getSelectedImages(), this.uploadQuality);
         if (ImageUtil.needWarning(totalSize)) {
            this.showActionSheet(ImageUtil.getUpdateWarning(totalSize));
         } else {
            this.doUpload();
         }
      }
   }

   private void showActionSheet(String title) {
      // The title is set only when the sheet is first built; later calls show the same sheet again
      // if it is hidden.
      if (this.actionSheet2 == null) {
         this.actionSheet2 = ActionSheet.create(this);
         this.actionSheet2.setMainTitle(title);
         this.actionSheet2.addButton("立即上传", 0);
         this.actionSheet2.addCancelButton("取消");
         this.actionSheet2.setOnButtonClickListener(new UploadPhotoTrafficSheetClickListener(this));
         this.actionSheet2.setOnDismissListener(new UploadPhotoTrafficSheetDismissListener(this));
         this.actionSheet2.show();
      } else if (!this.actionSheet2.isShowing()) {
         this.actionSheet2.show();
      }

   }

   private void handleShootMessage(Message msg) {
      if (msg != null) {
         QZoneResult result = QZoneResult.unpack(msg);
         // Each group photo becomes a network image of its current url, big url and album id, and
         // the list replaces the network images. Without a photo grid, the add button state is
         // then set to (false, true).
         if (result != null && result.getSucceed()) {
            List photos = (List)result.getData();
            if (photos != null && photos.size() > 0) {
               ArrayList<NetImageInfo> netImageInfos = new ArrayList<>();
               for (QunPhotoCacheData photo : (List<QunPhotoCacheData>)photos) {
                  PictureItem picItem = photo.picItem;
                  String bigUrl = picItem.bigUrl.url;
                  String currentUrl = picItem.currentUrl.url;
                  netImageInfos.add(new NetImageInfo(currentUrl, bigUrl, photo.albumid));
               }

               this.setNetImages(netImageInfos);
               if (this.uploadState != null && !this.uploadState.hasPhotoGrid() && this.photoAdapter != null) {
                  this.photoAdapter.setAddButtonState(false, true);
               }
            }
         }
      }

   }

   @Override
   public void onInputCleared() {
      // Clearing input updates the send button and the pre-upload paths.
      super.onInputCleared();
      this.refreshSendEnabled();
      this.preUploadPhotos();
   }

   public void preUploadPhotos() {
      // Pre-upload runs only for states that turn it on; the base State leaves it off. Paths are
      // sent after the parameters.
      if (this.uploadState != null && this.uploadState.isPreUploadSupported()) {
         QzonePreUploadManager.getInstance().setUploadParams(0, this.uploadQuality, this.uploadOrigin ? 1 : 0);
         QzonePreUploadManager.getInstance().updatePaths(this.getSelectedImages());
      }

   }

   protected void setupCoverClick() {
      // Sets the click listener on the mention view, not the cover.
      if (this.mentionView != null) {
         this.mentionView.setOnClickListener(new UploadPhotoMentionClickListener(this));
      }

   }

   @Override
   public void IOnSetTheme() {
      this.setTheme(2131493500);
   }

   @Override
   public void onPhotoCaptured() {
      // For states with location support, an lbsState of 1 or 3 returns early, before
      // onStateVisible is called; other values load location first.
      if (this.uploadState != null) {
         if (this.uploadState.supportsLocation()) {
            if (this.lbsState == 3 || this.lbsState == 1) {
               return;
            }

            this.loadPoiInfo();
         }

         this.uploadState.onStateVisible();
      }

   }

   /**
    * True after entrance types 1 to 8 set fromFriendFeed, false after onAddPhotoClick clears it.
    */
   public boolean isAlbumFirstTime() {
      return this.fromFriendFeed;
   }

   @Override
   public int getAppId() {
      return 100205;
   }

   @Override
   public void onSelectionChanged() {
      // Location is loaded only for states that support it, and not while lbsState is 1 or 3.
      if (this.uploadState != null && this.uploadState.supportsLocation() && this.lbsState != 3 && this.lbsState != 1) {
         this.loadPoiInfo();
      }

   }

   @Override
   public boolean shouldLoadShootInfo() {
      // Only the normal state loads shoot info, and not for an album of type 21.
      return this.uploadState != null && this.uploadState instanceof UploadPhotoStateNormal && (this.albumInfo == null || this.albumInfo.albumType != 21);
   }

   @Override
   public void onWriteOperation(Boolean success, String first, String second, String third) {
   }

   @Override
   public boolean showLocalGeo() {
      return false;
   }

   /**
    * Per-launch-type behaviour. Defaults show every widget and keep pre-upload and video off;
    * subclasses must give the default album name, publish and finishAfterUpload.
    */
   public abstract static class State {
      protected String refer;
      public QZoneUploadPhotoActivity activity;

      public State(QZoneUploadPhotoActivity activity) {
         if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
         }
         this.activity = activity;
      }

      public void onAlbumChanged() {
      }

      /**
       * The picture infos of the photos this state still uploads: the activity's infos of the
       * images that are selected now.
       */
      public java.util.HashMap<String, NS_MOBILE_OPERATION.PicInfo> getPhotoInfos() {
         java.util.HashMap<String, NS_MOBILE_OPERATION.PicInfo> infos = new java.util.HashMap<String, NS_MOBILE_OPERATION.PicInfo>();
         // Paths with no stored info are skipped; a null info map or selection gives an empty map.
         if (this.activity.picInfos != null && this.activity.getSelectedImages() != null) {
            for (String path : this.activity.getSelectedImages()) {
               if (this.activity.picInfos.containsKey(path)) {
                  infos.put(path, this.activity.picInfos.get(path));
               }
            }
         }
         return infos;
      }

      public void init() {
      }

      public boolean hasCoverImage() {
         return true;
      }

      public void onRefresh() {
      }

      public abstract String getDefaultAlbumName();

      public boolean isAlbumSelectable() {
         return true;
      }

      public int getRightButtonTextId() {
         return 2131564182;
      }

      public boolean hasMentionView() {
         return true;
      }

      public int getTitleResId() {
         return 2131564184;
      }

      public int getSubtitleResId() {
         return 2131564156;
      }

      public boolean hasUploadSizeView() {
         return true;
      }

      public void setRefer(String refer) {
         this.refer = refer;
      }

      /**
       * The varargs hold caller-specific values whose order is fixed at each call site in
       * doUpload, for example refer, pendingCount, app id and extras for the normal state.
       */
      public abstract void publish(List<ImageInfo> images, BusinessAlbumInfo albumInfo, int quality, LbsDataV2.PoiInfo poiInfo, QZonePreUploadInfo preUploadInfo, Map<String, String> params, Object ... extras);

      public boolean hasPhotoGrid() {
         return true;
      }

      public abstract void finishAfterUpload();

      public void onStateVisible() {
      }

      public boolean shouldConfirmExit() {
         return true;
      }

      public boolean supportsLocation() {
         return true;
      }

      public boolean isPreUploadSupported() {
         return false;
      }

      public void onStateResume() {
      }

      public boolean hasAlbumPrivacy() {
         return true;
      }

      public boolean hasVideoSupport() {
         return false;
      }

      public void publishVideoPhotos(List<ImageInfo> images, ShuoshuoVideoInfo videoInfo, BusinessAlbumInfo albumInfo, int quality, LbsDataV2.PoiInfo poiInfo, QZonePreUploadInfo preUploadInfo, Map<String, String> params, Object ... extras) {
      }

    protected String content;

    /**
     * Same as publish, which each concrete state supplies. The extra varargs allow mode-specific
     * values without changing this signature.
     */
    public void upload(List list, BusinessAlbumInfo businessAlbumInfo, int i, LbsDataV2.PoiInfo poiInfo, QZonePreUploadInfo qZonePreUploadInfo, Map map, Object... args) {
        // args is passed on as the same array, so publish sees its elements, not one nested array.
        publish(list, businessAlbumInfo, i, poiInfo, qZonePreUploadInfo, map, args);
    }

    /**
     * Same as publishVideoPhotos, which does nothing unless a state that supports video overrides
     * it.
     */
    public void uploadWithVideo(List list, ShuoshuoVideoInfo shuoshuoVideoInfo, BusinessAlbumInfo businessAlbumInfo, int i, LbsDataV2.PoiInfo poiInfo, QZonePreUploadInfo qZonePreUploadInfo, Map map, Object... args) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjWKekS712DYF7kKJwAYJurAvuU5aKLH/sIlZUpI9DRcpYHN7VmDQMRYZtPyufmjusDYFwHBa6CW8m7+msJimHX6hVyH281zv1fz3tpqsZUSjGEqaVC6IgYkTm5KOrHbG5");
        publishVideoPhotos(list, shuoshuoVideoInfo, businessAlbumInfo, i, poiInfo, qZonePreUploadInfo, map, args);
    }

    /**
     * Identifies the concrete state, which is useful when telling modes apart in logs. States
     * that don't name themselves go by their class name.
     */
    public String getStateName() {
        return getClass().getSimpleName();
    }

    /**
     * Same as init, which the activity calls so the state can set up or adjust its own widgets.
     */
    public void initViews() {
        init();
    }

    /**
     * This hook and those after it write a fixed log entry and then do nothing or return a
     * constant default.
     */
    public void onEnter() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjaN15WstB2N8=");
    }

    public boolean canSelectPhotos() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjabt8kQT4lewUfvolglldP9GHkNA8m6QA");
        return true;
    }

    public boolean canSelectAlbum() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjtZql0bAZS6LJ8aznP8mmo8xRscquykUN");
        return true;
    }

    public void onResume() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjyePIOHIbX2GGbT8rn5o7rMxRscquykUN");
    }

    public void onPause() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjHwDrIEicmsLuNvlTOkGAwTtoKbltcEj1");
    }

    public boolean canSelectQuality() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjWO3CIyQ2qTRqymuoUzCRjy7CGq1gjpVH");
        return true;
    }

    public int getHintResId() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjYagg3k+8QyerxW8/Ja9ybS7CGq1gjpVH");
        return 2131366707;
    }

    public int getButtonTextResId() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjubX0HXCzV7NMmeWwcoxTKG8qRLLg6dXx");
        return 2131366681;
    }

    public boolean canAddLocation() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjKyK5C3gqj+CeK8D8/jFUvQ==");
        return true;
    }

    public boolean canEditText() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjIQ6yewzmYfDXxzmwfBhXJoicJ1jUef9Dma5M0+sVH8s=");
        return true;
    }

    public boolean canSetPermission() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjQv4HVRPQO6TrwH21Kd0MZw==");
        return true;
    }

    public boolean isVideoMode() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjM0fCAV6Rfo6/Jh9SMEoKrg==");
        return false;
    }

    public boolean canShowPreview() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjIQ6yewzmYfDe96o5F58MNFyf+k9V7sYynivA/P4xVL0=");
        return true;
    }

    public boolean canSaveDraft() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjIQ6yewzmYfD10shzrqoKWXyVRsiV19+YnivA/P4xVL0=");
        return true;
    }

    public boolean isForwardMode() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjIQ6yewzmYfCbdLPilms4J5Zulc3HBoi3");
        return false;
    }

    public void setContent(String str) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjikjepsj2MJV43z/QxGHyOp4rwPz+MVS9");
        this.content = str;
    }

    public void onExit() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjF3iuS6IisAKXv3oX8Lx5eTTOZ+/MQeJU");
    }
   }
}
