/*
 * Abstract base activity for composing a post from selected photos or a video, text with
 * @-mentions, and an optional location. Selections come in through the launch intent and
 * onNewIntent (both via loadFromIntent) and through onActivityResult. They live in selectedImages,
 * next to four maps that link paster effect images to their originals, bottom layers and paster
 * bytes. publishSelectedPhotos maps effect images back to originals and hands them to the camera
 * service. Location arrives as handler messages that fill currentPoi, selectedPoi and lbsState,
 * which buildUploadParams turns into upload fields. Subclasses supply limits, containers and the
 * app id, override the empty hooks, and helper listener classes reach private state through the
 * static accessors.
 */
package com.syteria.common.activities.base;

import NS_MOBILE_OPERATION.LbsInfo;
import NS_MOBILE_OPERATION.PicInfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.syteria.album.ui.base.UploadPhotoSizeView;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.common.business.service.QZoneLocalService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.model.Friend;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.lbsv2.business.entity.QZonePhotoShootInfo;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import com.syteria.network.report.ClickReport;
import com.syteria.paster.PasterUtil;
import com.syteria.plusunion.business.model.QBossAdvInfo;
import com.syteria.publish.business.QzonePreUploadManager;
import com.syteria.publish.ui.activity.DynamicPhotoAdapter;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.publish.ui.activity.QZoneUploadQualityActivity;
import com.syteria.util.QZLog;
import com.syteria.util.StringUtil;
import com.syteria.util.ToastUtil;
import com.syteria.util.image.ImageUtil;
import com.syteria.util.image.NetImageInfo;
import com.syteria.widget.ExtendEditText;
import com.syteria.widget.ExtendGridView;
import com.syteria.widget.ExtendScrollView;
import com.syteria.widget.dynamicgridview.DynamicArrayList;
import com.syteria.widget.dynamicgridview.DynamicGridView;
import com.tencent.component.animation.rebound.BaseSpringSystem;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.component.animation.rebound.SpringConfig;
import com.tencent.component.animation.rebound.SpringSystem;
import com.tencent.mobileqq.activity.photo.PhotoUtils;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.mobileqq.data.OpenID;
import com.tencent.mobileqq.emoticonview.SystemEmoticonPanel;
import com.tencent.mobileqq.forward.ForwardSdkShareOption;
import com.tencent.mobileqq.text.QQTextBuilder;
import com.tencent.mobileqq.text.QzoneTextBuilder;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.widget.ActionSheet;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import cooperation.photoplus.PhotoPlusBridgeActivity;
import cooperation.qzone.LbsDataV2;
import cooperation.qzone.QZoneShareManager;
import cooperation.qzone.cache.CacheManager;
import cooperation.qzone.model.LocalImageShootInfo;
import cooperation.qzone.util.RecentPhotoManger;
import cooperation.qzone.video.QzoneVideoBeaconReport;

import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mqq.app.MobileQQ;

import unnamed.PlusUnionAdvRunnable;
import unnamed.PhotoDownListener;
import unnamed.LbsShootInfoRunnable;
import unnamed.ArrangeGuideRunnable;
import unnamed.ArrangeGuideSpringListener;
import unnamed.PhotoLayoutListener;
import unnamed.PhotoArrangeGuideAnimListener;
import unnamed.OpenIdObserver;
import unnamed.ForwardShareDialogListener;
import unnamed.RecentPhotoBlacklistTask;
import unnamed.ActionSheetDismissListener;
import unnamed.ActionSheetClickListener;
import unnamed.InputTextWatcher2;
import unnamed.PhotoTouchListener;
import unnamed.PhotoBottomToggleListener;
import unnamed.ShowPhotoViewsTask;
import unnamed.KeyboardLayoutListener;

/**
 * Also observes the event center for image removals and write-operation results; see
 * registerEvents and onEvent.
 */
public abstract class PhotoActivity extends QZoneTitleBarActivity implements Observer {
    private static final String TAG = "PhotoActivity";
    private static final int DEFAULT_PHOTO_COUNT = 6;
    protected static final int DEFAULT_REFER = 3;

    /**
     * onActivityResult treats this result code, when it comes back for request 6000, the same as a
     * cancel and skips the request switch.
     */
    public static final int RESULT_CODE_IGNORED = 8215;

    public static final String KEY_CAN_ADD_PHOTO = "key_can_add_photo";
    public static final String KEY_BACK_TO_FRIEND_FEED = "key_back_to_friend_feed";
    public static final String KEY_ISFROM_PHOTOBUBBLE = "key_isfrom_photobubble";
    public static final String KEY_MAX_PHOTO_COUNT = "key_max_photo_count";
    public static final String KEY_UPLOAD_ENTRANCE = "key_upload_entrance";
    public static final String KEY_EXT_PARAM = "key_ext_param";
    public static final String KEY_PHOTO_OPRATE_TYPE = "key_photo_oprate_type";
    public static final String KEY_NEED_LOAD_PHOTO_FROM_INTENT = "key_need_load_photo_from_intent";
    public static final String KEY_NEED_SAVE_DRAFT = "key_need_save_draft";
    /**
     * Same string that buildUploadParams uses as the map key for shootIndex.
     */
    public static final String KEY_TARGET_SHOOT_INDEX = "targetShootIndex";
    public static final String KEY_PHOTOACTIVITY_TYPE = "photoactivity_key_type";
    public static final String KEY_TRIM_VIDEO_BLACK_LIST = "key_trim_video_black_list";
    public static final String KEY_UPLOAD_VIDEO_PATH = "key_upload_video_path";
    public static final String KEY_IS_UPLOAD_VIDEO = "key_is_upload_video";
    public static final String KEY_UPLOAD_VIDEO_TYPE = "key_upload_video_type";
    public static final String KEY_UPLOAD_VIDEO_SIZE = "key_upload_video_size";
    public static final String KEY_IS_PASTER_SCHEMA = "key_is_paster_schema";

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_PASTER = 2;
    public static final int TYPE_SHUOSHUO = 3;
    public static final int TYPE_FRIEND_FEED = 4;
    public static final int TYPE_DRAFT = 5;
    public static final int TYPE_PHOTO_PLUS = 6;
    public static final int TYPE_ALBUM = 7;
    public static final int TYPE_MOOD = 8;
    public static final int TYPE_BANNER = 9;

    /**
     * videoType starts at 1 in the constructor and defaults to 1 when read from an intent;
     * handleLbsMessage shows the first nearby POI right away in video mode only when it is 0.
     */
    public static final int VIDEO_TYPE_ORIGINAL = 0;
    public static final int VIDEO_TYPE_TRIMMED = 1;
    public static final int VIDEO_TYPE_COMPRESSED = 2;
    public static final int VIDEO_TYPE_CLIP = 3;
    public static final int VIDEO_TYPE_LIVE = 4;

    /**
     * Set by findShootInfo to the position of the first selected image that has GPS data, and sent
     * with the upload as targetShootIndex.
     */
    protected int shootIndex;
    protected String pasterId;
    public int pageType;
    protected String pasterCateId;
    /**
     * Becomes true once a non-empty nearby POI list arrives; after that refreshLocation no longer
     * requests the list.
     */
    private boolean lbsLoaded;
    /**
     * Number returned by InputViewPanelControl.insertAtFriends; findAtSymbol also uses it as the
     * longest look-back, in characters, when searching for an '@'.
     */
    public int atCount;
    /**
     * Starts as the editor container height in setupEmoticonLayout; the helper listeners read and
     * write it through the static accessors.
     */
    private int layoutHeight;
    public View dividerView;
    public ViewGroup contentContainer;
    public InputMethodManager inputMethodManager;
    public ImageView emoticonButton;
    RelativeLayout panelLayout;
    public TextView wordCountView;
    public UploadPhotoSizeView uploadSizeView;
    public DynamicPhotoAdapter photoAdapter;
    public ExtendEditText contentEditText;
    public ExtendScrollView scrollView;
    public DynamicGridView photoGridView;
    private BaseSpringSystem springSystem;
    private Spring spring;
    public SystemEmoticonPanel emoticonPanel;
    private QQCustomDialog openIdDialog;
    public ActionSheet actionSheet;
    /**
     * POI derived from the selected photos' shoot info (applyShootInfo) or picked in the location
     * screen with the shoot-info flag; buildUploadParams prefers it over selectedPoi.
     */
    public LbsDataV2.PoiInfo currentPoi;
    /**
     * POI list from the shoot-info response; openLocationPicker passes it on when shootInfo is
     * set.
     */
    protected LbsDataV2.PoiList shootPoiList;
    public LocalImageShootInfo shootInfo;
    /**
     * Per-path picture info taken from the selection intent; removePhoto drops entries, and
     * resolveCachedImagePaths keeps a remote path as-is when it is a key here.
     */
    public HashMap<String, PicInfo> picInfos;
    public boolean postingMood;
    public long videoSize;
    public View mentionView;
    public TextView titleView;
    /**
     * First entry of the nearby POI list, or the POI the user picked without the shoot-info flag.
     */
    public LbsDataV2.PoiInfo selectedPoi;
    protected LbsDataV2.PoiList selectedPoiList;
    public boolean postingPhoto;
    public View toolbarView;
    public TextView subtitleView;
    /**
     * Last POI accepted as valid; cleared whenever the POI is marked invalid.
     */
    public LbsDataV2.PoiInfo lastPoi;
    protected String zebraTopic;
    public boolean useZebra;
    public View hintView;
    public TextView countHintView;
    public String pushSid;
    protected boolean useZebraSdk;
    public View footerView;
    public boolean takingPhoto;
    private TextView arrangeGuideView;
    public boolean needZebraTopic;
    public boolean isPlusPublish;
    public boolean fromFriendFeed;
    /**
     * When true, applyAdvHint leaves the input hint unchanged.
     */
    public boolean hintLocked;
    public boolean emoticonShown;
    /**
     * showEmoticonPanel sets this and returns early while it is true.
     */
    public boolean focusRequested;
    public boolean isPoiSelected;
    /**
     * Set when the location screen returns the invalid POI id; loadPoiInfo then skips loading and
     * buildUploadParams sends no location.
     */
    public boolean isPoiInvalid;
    public int entranceType;
    public int uploadQuality;
    /**
     * Starts true; updateLocationLabel hides the subtitle once, and sets this to true, the first
     * time it gets a second label while this is false.
     */
    public boolean hasShownTip;
    public boolean needLocationRefresh;
    /**
     * Set when the input method reports the keyboard hidden and cleared by showSoftInput; the
     * toolbar is hidden only while this is true.
     */
    protected boolean keyboardHidden;
    public boolean isVideoMode;
    public boolean fromShare;
    protected boolean trimVideoBlacklist;
    protected boolean isPasterSchema;
    public boolean isShareForward;
    protected String poiAddress;
    public String locationLabel;
    protected String poiName;
    public boolean isDirty;
    public int pendingCount;
    protected int lastPhotoCount;
    /**
     * Path of a captured photo; filled by queryZebraMarket or, after the capture result, from the
     * returned URI or the stored temporary path.
     */
    protected String photoPath;
    public DynamicArrayList<String> selectedImages;
    public ArrayList<NetImageInfo> netImages;
    /**
     * Location state: updateLocationLabel stores the state it is given, failures set 2, and a
     * loaded nearby list sets 4; buildUploadParams sends location only for 1 or 3.
     */
    public int lbsState;
    public String draftText;
    public int videoType;
    public String hulianAppId;
    private boolean isFirstFocus;
    /**
     * Index in selectedImages of the image being edited; -1 means none, and launchPhotoPlus
     * ignores out-of-range values.
     */
    public int photoPlusPos;
    public int pasterRefer;
    /**
     * Paster bytes keyed by original image path; launchPhotoPlus reads them to reopen the editor
     * with the earlier pasters.
     */
    public ConcurrentHashMap<String, byte[]> pasterEffectBytes;
    /**
     * The same paster bytes keyed by the effect image path; filled and cleared together with
     * pasterEffectBytes in loadFromIntent.
     */
    public ConcurrentHashMap<String, byte[]> effectPasterBytes;
    /**
     * Maps each effect image path in selectedImages to its original; launchPhotoPlus may also add
     * an identity entry for a plain image. Saved and restored with the instance state.
     */
    protected ConcurrentHashMap<String, String> pasterEffectToOriginal;
    /**
     * Bottom-layer save path per effect image; publishSelectedPhotos re-keys it by original path
     * for the upload.
     */
    protected ConcurrentHashMap<String, String> bottomLayerSavePaths;
    public String reportRefer;
    /**
     * atStart and atEnd use -1 for no pending mention; clearAtState resets all three mention
     * fields together.
     */
    private int atEnd;
    private int atStart;
    private String atKeyword;
    public ExtendScrollView.OnDownListener scrollDownListener;
    protected QZoneCameraService cameraService;
    protected QZoneLocalService localService;
    public String videoPath;
    public List<Friend> atFriends;

    // Static accessors used by the helper listener classes.
    public static int getAtStart(PhotoActivity activity) {
        return activity.atStart;
    }

    /**
     * Each setter returns the value it just stored, so a caller can assign and use the value in
     * one expression.
     */
    public static int setAtStart(PhotoActivity activity, int value) {
        return activity.atStart = value;
    }

    public static int atIndexOf(PhotoActivity activity, CharSequence text, int start) {
        return activity.computeAtIndex(text, start);
    }

    public static TextView getArrangeGuideView(PhotoActivity activity) {
        return activity.arrangeGuideView;
    }

    public static Spring getSpring(PhotoActivity activity) {
        return activity.spring;
    }

    /**
     * Goes through findShootInfo, which also updates shootIndex as a side effect.
     */
    public static LocalImageShootInfo getShootInfo(PhotoActivity activity) {
        return activity.findShootInfo();
    }

    public static String getAtKeyword(PhotoActivity activity) {
        return activity.atKeyword;
    }

    public static String setAtKeyword(PhotoActivity activity, String value) {
        return activity.atKeyword = value;
    }

    public static void resetAtState(PhotoActivity activity) {
        activity.clearAtState();
    }

    public static void showArrangeGuide(PhotoActivity activity, View anchor, boolean animIn) {
        activity.animateArrangeGuide(anchor, animIn);
    }

    public static void toggleToolbar(PhotoActivity activity, boolean show) {
        activity.updateToolbarVisibility(show);
    }

    public static boolean handleEditTouch(PhotoActivity activity, MotionEvent event) {
        return activity.dispatchEditTouch(event);
    }

    public static boolean checkAtSymbol(PhotoActivity activity, String input, boolean isBoundary) {
        return activity.matchAtSymbol(input, isBoundary);
    }

    public static int getAtEnd(PhotoActivity activity) {
        return activity.atEnd;
    }

    public static int setAtEnd(PhotoActivity activity, int value) {
        return activity.atEnd = value;
    }

    public static int getLayoutHeight(PhotoActivity activity) {
        return activity.layoutHeight;
    }

    public static int setLayoutHeight(PhotoActivity activity, int value) {
        return activity.layoutHeight = value;
    }

    public static void logGuideInfo(String message) {
        logGuide(message);
    }

    /**
     * Sets defaults that later code relies on: empty strings rather than null for paths and
     * labels, -1 for positions, empty maps for paster data, and the camera and local service
     * singletons.
     */
    public PhotoActivity() {
        // Reading the class name only causes the class to load; the returned string is discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        this.photoPath = "";
        this.selectedImages = new DynamicArrayList();
        this.netImages = new ArrayList();
        this.uploadQuality = 0;
        this.lbsState = 0;
        this.poiAddress = "";
        this.locationLabel = "";
        this.poiName = "";
        // Starting true means the location subtitle can show on the first update.
        this.hasShownTip = true;
        this.draftText = "";
        this.videoType = 1;
        this.hulianAppId = "";
        this.isFirstFocus = true;
        this.photoPlusPos = -1;
        this.pasterRefer = 3;
        this.pasterEffectBytes = new ConcurrentHashMap();
        this.effectPasterBytes = new ConcurrentHashMap();
        this.pasterEffectToOriginal = new ConcurrentHashMap();
        this.bottomLayerSavePaths = new ConcurrentHashMap();
        this.reportRefer = "";
        this.atStart = -1;
        this.atEnd = -1;
        this.atKeyword = "";
        this.scrollDownListener = new PhotoDownListener(this);

        this.cameraService = QZoneCameraService.getInstance();
        this.localService = QZoneLocalService.getInstance();

        // Registration happens at construction, so events can arrive before onCreate; onDestroy
        // removes the observer.
        this.registerEvents();
        this.atFriends = new ArrayList();
    }

    @Override
    public boolean IIsWrapContent() {
        return false;
    }

    /**
     * Reads the entry options from the launch intent, then may launch the photo list immediately
     * and load any paths the intent carries.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inputMethodManager = (InputMethodManager) this.getSystemService("input_method");
        Intent intent = this.getIntent();
        if (intent != null) {
            this.entranceType = intent.getIntExtra("photoactivity_key_type", 0);
            // Video mode is read from the intent only on a fresh start, so recreating the activity
            // does not repeat the launch below.
            this.isVideoMode = (savedInstanceState == null) && intent.getBooleanExtra("key_is_upload_video", false);
            this.fromShare = !TextUtils.isEmpty(intent.getStringExtra("SHARE_SOURCE"));
            this.trimVideoBlacklist = intent.getBooleanExtra("key_trim_video_black_list", false);
            this.isPasterSchema = intent.getBooleanExtra("key_is_paster_schema", false);
            this.pasterId = intent.getStringExtra("PasterConstants.paster_id");
            this.pasterCateId = intent.getStringExtra("PasterConstants.paster_cate_id");
            // Video mode and the paster schema skip the compose screen's own add step and hand the
            // current selection to the camera service at once.
            if (this.isVideoMode || this.isPasterSchema) {
                this.publishSelectedPhotos();
            }

            // Loading paths from the intent is on unless the caller passes false.
            if (intent.getBooleanExtra("key_need_load_photo_from_intent", true)) {
                this.loadFromIntent(this.getIntent());
            }
        }

    }

    /**
     * Listens for source "Local" event 1 (image removed) and source "WriteOperation" event 35;
     * onEvent handles exactly these.
     */
    protected void registerEvents() {
        EventCenter.getInstance().addObserver(this, "Local", new int[]{1});
        EventCenter.getInstance().addObserver(this, "WriteOperation", new int[]{35});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pre-upload manager is stopped before the observer is removed, so pre-upload work
        // does not outlive the screen.
        QzonePreUploadManager.getInstance().stop();
        EventCenter.getInstance().removeObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.hideKeyboard();
    }

    /**
     * Back always returns true: it first hides the arrange guide, then closes a visible emoticon
     * panel or passes to onKeyBackHandled. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.hideArrangeGuide();
            // Back first closes a visible emoticon panel. Otherwise the subclass
            // handles it.
            if (this.emoticonPanel != null && this.emoticonPanel.getVisibility() == View.VISIBLE) {
                this.hideEmoticonPanel();
            } else {
                this.onKeyBackHandled();
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.hideKeyboard();
        }

        return super.onKeyUp(keyCode, event);
    }

    public void onKeyBackHandled() {
    }

    /**
     * The magic-stick option is shown only when the PhotoEditor/ShowMagicStick config is 1 (its
     * default) and pasters are enabled; report_from is empty when there is no intent.
     */
    public boolean startPhotoUpload(Activity context, ArrayList<String> images, int max, boolean isSync, int type, boolean isTrimVideo, ConcurrentHashMap<String, String> bottomLayerPathMap) {
        boolean showMagicStick = QzoneConfig.getInstance().getConfig("PhotoEditor", "ShowMagicStick", 1) == 1 && PasterUtil.isPasterEnabled();
        Intent intent = this.getIntent();
        String reportFrom = intent != null ? intent.getStringExtra("report_from") : "";
        boolean ret = this.cameraService.startPhotoList(context, images, this.picInfos, max, isSync, type, isTrimVideo, showMagicStick, this.pasterId, this.pasterCateId, this.pasterEffectBytes, bottomLayerPathMap, reportFrom);
        // The paster id and category are used for one launch only; clearing them keeps a later
        // launch from preselecting the same paster.
        this.pasterId = null;
        this.pasterCateId = null;
        return ret;
    }

    public void resolveCachedImagePaths() {
        if (this.selectedImages != null && this.selectedImages.size() > 0) {
            // The list is cloned before it is cleared because the loop below reads the old entries
            // while refilling the same list.
            ArrayList<String> temp = (ArrayList<String>) this.selectedImages.clone();
            this.selectedImages.clear();
            for (String imagePath : temp) {
                if (imagePath != null && (imagePath.startsWith("http") || imagePath.startsWith("https")) && !imagePath.startsWith("http://static.example")) {
                    if (this.picInfos != null && this.picInfos.size() > 0 && this.picInfos.containsKey(imagePath)) {
                        this.selectedImages.add(imagePath);
                    } else {
                        String cachedImagePath = CacheManager.getCachedFilePath(this, imagePath);
                        if (!TextUtils.isEmpty(cachedImagePath)) {
                            this.selectedImages.add(cachedImagePath);
                        } else {
                            this.selectedImages.add(imagePath);
                        }
                    }
                } else {
                    this.selectedImages.add(imagePath);
                }
            }
        }
    }

    /**
     * Collects the selection, resolves cached paths, replaces each paster effect image with its
     * original and re-keys the bottom-layer paths by original, then reports the click and launches
     * the upload.
     */
    public boolean publishSelectedPhotos() {
        ArrayList<String> images = new ArrayList<>();
        if (this.selectedImages != null) {
            this.resolveCachedImagePaths();
            images.addAll(this.selectedImages);
        }

        ConcurrentHashMap<String, String> bottomLayerPathMap = new ConcurrentHashMap<>();

        // Example: selected ["e1"], pasterEffectToOriginal {e1→o1}, bottomLayerSavePaths {e1→b1}
        // gives images ["o1"] and bottomLayerPathMap {o1→b1}.
        for (int i = 0; i < images.size(); ++i) {
            String path = images.get(i);
            if (this.pasterEffectToOriginal.containsKey(path)) {
                images.set(i, this.pasterEffectToOriginal.get(path));
                if (this.bottomLayerSavePaths.containsKey(path)) {
                    bottomLayerPathMap.put(this.pasterEffectToOriginal.get(path), this.bottomLayerSavePaths.get(path));
                }
            }
        }

        // Reports with the refer extra of the current intent.
        ClickReport.reportClick(4, getIntent().getStringExtra("refer"), new int[]{309, 4, 307});

        return this.publishPhotos(images, bottomLayerPathMap);
    }

    public void onPhotoListChanged() {
    }

    /**
     * Uses type 2 in video mode and 1 otherwise, with the subclass's maximum count and the
     * trim-video blacklist flag from the intent.
     */
    public boolean publishPhotos(ArrayList<String> images, ConcurrentHashMap<String, String> bottomLayerPathMap) {
        int type = this.isVideoMode ? 2 : 1;
        int maxCount = this.getMaxPhotoCount();
        if (QZLog.isLoggable()) {
            QZLog.logDebug(TAG, 2, "maxPhotoCnt=" + maxCount);
        }

        return this.startPhotoUpload(this, images, maxCount, false, type, this.trimVideoBlacklist, bottomLayerPathMap);
    }

    /**
     * An asynchronous call marks the screen as started from the friend feed, which later lets
     * finishOnError close it on error codes 6000, 6001 or 6003.
     */
    public boolean uploadNetImages(boolean isSync) {
        this.fromFriendFeed = !isSync;
        ArrayList<NetImageInfo> images = new ArrayList<>();
        if (this.netImages != null) {
            images.addAll(this.netImages);
        }

        return this.cameraService.startImagePicker(this, images, this.getMaxPhotoCount());
    }

    /**
     * Clears both zebra flags before capturing, so onActivityResult takes the path from photoPath
     * or the stored temporary path rather than from the returned URI.
     */
    public boolean startZebraTopic() {
        this.takingPhoto = true;
        this.useZebra = false;
        this.useZebraSdk = false;
        this.photoPath = this.queryZebraMarket();
        return !TextUtils.isEmpty(this.photoPath);
    }

    /**
     * Falls back to "publishPlus" when the intent has no marketFrom extra or it is empty.
     */
    private String queryZebraMarket() {
        String marketFrom = "publishPlus";
        Intent intent = this.getIntent();
        if (intent != null) {
            marketFrom = intent.getStringExtra("marketFrom");
            if (TextUtils.isEmpty(marketFrom)) {
                marketFrom = "publishPlus";
            }
        }

        return this.cameraService.capturePhoto(this, this.useZebra, this.useZebraSdk, this.pushSid, this.isPlusPublish, marketFrom);
    }

    /**
     * Runs the advertisement lookup off the main thread; its result is expected back as message
     * 1000094, handled by handleAdvMessage.
     */
    public void runBackgroundTask() {
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new PlusUnionAdvRunnable(this));
    }

    /**
     * Only the first matching case applies: mood text, then photo text, then video text; an empty
     * text for the current mode leaves the hint unchanged.
     */
    public void applyAdvHint(QBossAdvInfo advInfo) {
        if (this.contentEditText != null && !this.hintLocked) {
            if (this.postingMood && !advInfo.isMoodTextEmpty()) {
                this.contentEditText.setHint(advInfo.textShuoshuo);
            } else if (this.postingPhoto && !advInfo.isPhotoTextEmpty()) {
                this.contentEditText.setHint(advInfo.textPhoto);
            } else if (this.isVideoMode && !advInfo.isVideoTextEmpty()) {
                this.contentEditText.setHint(advInfo.textVideo);
            }
        }

    }

    /**
     * Records the count so refreshPhotoCount can tell later whether the selection changed.
     */
    public void updatePhotoGrid(ExtendGridView photoGridView, int defaultIconId, List<String> selectedImages, int maxPhotoCount) {
        this.lastPhotoCount = selectedImages == null ? 0 : selectedImages.size();
        this.cameraService.showPictureViewer(this, photoGridView, defaultIconId, selectedImages, maxPhotoCount);
    }

    /**
     * Remembers which image to edit; the bridge returns with request 100003, which launchPhotoPlus
     * handles using this position.
     */
    public void openPhotoPlus(int pos) {
        this.photoPlusPos = pos;
        Intent intent = new Intent(BaseApplication.getContext(), PhotoPlusBridgeActivity.class);
        this.startActivityForResult(intent, 100003);
    }

    /**
     * Finishes with RESULT_CANCELED only for screens started from the friend feed and only for
     * codes 6000, 6001 and 6003; returns whether it finished.
     */
    public boolean finishOnError(int errorCode) {
        boolean isfinished = false;
        if (this.fromFriendFeed && (errorCode == 6000 || errorCode == 6001 || errorCode == 6003)) {
            this.setResult(Activity.RESULT_CANCELED);
            this.finish();
            isfinished = true;
        }

        return isfinished;
    }

    /**
     * Some steps run whatever the result: the edit-result report for request 7 with result 65521,
     * and clearing takingPhoto for requests 6000 and 6006.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7 && resultCode == 65521) {
            ClickReport.reportAction("602", "6", "2", this.reportRefer, true);
        }

        if (requestCode == 6000 || requestCode == 6006) {
            this.takingPhoto = false;
        }

        // Request 6002 only refreshes the POI when the count changed. Other requests are skipped
        // when cancelled, or when 6000 returns 8215; otherwise the switch runs and the size view
        // is updated.
        if (requestCode == 6002) {
            this.refreshPhotoCount();
        } else if (resultCode != Activity.RESULT_CANCELED && (resultCode != 8215 || requestCode != 6000)) {
            switch (requestCode) {
                case 607:
                    // A different quality resets the pre-upload manager; the same value leaves it
                    // alone.
                    int ret = data.getIntExtra("com.syteria.publish.ui.activity.QZoneUploadQualityActivity_UPLOAD_QUALITY", 0);
                    if (ret != this.uploadQuality) {
                        this.uploadQuality = ret;
                        QzonePreUploadManager.getInstance().reset();
                    }
                    break;
                case 6000:
                    this.cameraService.onTakePhotoFinished(this);
                    // With both zebra flags set, the photo path comes from the returned content
                    // URI; otherwise an empty photoPath falls back to the temporary path stored in
                    // LocalConfig.
                    if (this.useZebra && this.useZebraSdk) {
                        if (data != null) {
                            Uri uri = data.getData();
                            if (uri != null) {
                                this.photoPath = ImageUtil.getRealPathFromContentURI(this, uri);
                            }
                        }
                    } else if (TextUtils.isEmpty(this.photoPath) && LocalConfig.contains("PIC_TMP_PATH")) {
                        this.photoPath = LocalConfig.getString("PIC_TMP_PATH", "");
                    }

                    // The stored temporary path is removed after every handled capture, so a later
                    // capture cannot reuse it.
                    LocalConfig.remove("PIC_TMP_PATH");
                    // An empty path skips the blacklist but still reaches addPhoto, which rejects
                    // it, then the adapter refresh and onPhotoCaptured hook.
                    if (this.photoPath != null) {
                        if (!this.photoPath.equals("")) {
                            // A captured photo is added to three recent-photo blacklist keys and
                            // to a background blacklist task.
                            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new RecentPhotoBlacklistTask(this));
                            RecentPhotoManger.addPath("key_shuoshuo_recent_photo_blacklist", this.photoPath);
                            RecentPhotoManger.addPath("key_personal_album_recent_photo_blacklist", this.photoPath);
                            RecentPhotoManger.addPath("key_banner_recent_photo_blacklist", this.photoPath);
                        }

                        this.addPhoto(this.photoPath);
                        this.photoAdapter.notifyDataSetChanged();
                        this.onPhotoCaptured();
                    }
                    break;
                case 6003:
                    this.setNetImages(ParcelableWrapper.getArrayListExtra(data, "_output_images"));
                    if (this.photoAdapter != null) {
                        this.photoAdapter.notifyDataSetChanged();
                    }
                    break;
                case 20110905:
                    this.onSelectResult(resultCode, data);
                    break;
                case 100003:
                    this.launchPhotoPlus();
                    break;
                case 201208:
                    // The POI and its shoot-info flag come from the extras.
                    if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                        this.handleSelectedPoi((LbsDataV2.PoiInfo) data.getExtras().getParcelable("key_select_poi"), data.getExtras().getBoolean("key_has_shoot_info"));
                    }
                    break;
                default:
                    break;
            }

            // The size estimate follows the new selection and quality after every handled result,
            // except for share entries.
            if (this.uploadSizeView != null && !this.fromShare) {
                this.uploadSizeView.updateSizeInfo(this.getSelectedImages(), this.uploadQuality);
            }
        }

    }

    /**
     * Opens the photo editor for the image at photoPlusPos, passing its original path, earlier
     * paster bytes and bottom layer. Example: selected[2]="e1", map {e1→o1}, bottom {e1→b1} gives
     * original o1, pasters from pasterEffectBytes[o1], bottom layer b1.
     */
    private void launchPhotoPlus() {
        if (this.photoPlusPos >= 0 && this.selectedImages != null && this.selectedImages.size() > this.photoPlusPos) {
            String cachePath = this.selectedImages.get(this.photoPlusPos);
            String bottomLayerPath = this.bottomLayerSavePaths.get(cachePath);
            // A plain image with no saved bottom layer uses its own path as the bottom layer.
            if (TextUtils.isEmpty(bottomLayerPath)) {
                bottomLayerPath = cachePath;
            }

            if (QZLog.isLoggable()) {
                QZLog.logDebug(TAG, 2, "startPhotoPlus, image path=" + cachePath + ", refer=" + this.pasterRefer + ", pasterId=" + this.pasterId + ", pasterCatId=" + this.pasterCateId);
            }

            if (!TextUtils.isEmpty(cachePath)) {
                byte[] pasters = null;
                // A plain image gets an identity entry here, so the original lookup below always
                // finds a value; later edits of that image replace it in loadFromIntent.
                if (this.pasterEffectToOriginal != null) {
                    if (this.pasterEffectToOriginal.get(cachePath) == null) {
                        this.pasterEffectToOriginal.put(cachePath, cachePath);
                    }

                    cachePath = this.pasterEffectToOriginal.get(cachePath);
                    pasters = this.pasterEffectBytes.get(cachePath);
                }

                Intent intent_photo_plus = new Intent();
                intent_photo_plus.putExtra("PhotoConst.PHOTO_SELECT_ACTIVITY_CLASS_NAME", this.getClass().getName());
                intent_photo_plus.putExtra("PhotoConst.PHOTO_SELECT_ACTIVITY_PACKAGE_NAME", "com.tencent.qidian");
                intent_photo_plus.putExtra("PhotoConst.IS_CALL_IN_PLUGIN", true);
                intent_photo_plus.putExtra("PhotoConst.PLUGIN_NAME", "QZone");
                intent_photo_plus.putExtra("PhotoConst.PLUGIN_APK", "qzone_plugin.apk");
                intent_photo_plus.putExtra("PhotoConst.UIN", LoginData.getInstance().getUinString());
                intent_photo_plus.putExtra("PasterConstants.select_image_pasters", pasters);
                intent_photo_plus.putExtra("PasterConstants.intent_params_refer", this.pasterRefer);
                intent_photo_plus.putExtra("PasterConstants.paster_id", this.pasterId);
                intent_photo_plus.putExtra("PasterConstants.paster_cate_id", this.pasterCateId);
                intent_photo_plus.putExtra("PasterConstants.buttom_layer_save_path", bottomLayerPath);
                intent_photo_plus.putExtra("PasterConstants.need_save_buttom_layer", true);
                intent_photo_plus.putExtra("PasterConstants.paster_original_path", cachePath);
                // The editor returns with request 7; the result is reported in onActivityResult
                // and the new image arrives through onNewIntent.
                PhotoUtils.startPhotoEdit(this.getOutActivity(), intent_photo_plus, 7, bottomLayerPath, LoginData.getInstance().getUinString(), LoginData.getInstance().getNickName(""), "");
            }
        }

    }

    /**
     * Reloads the POI only when the count differs from the one recorded in updatePhotoGrid.
     */
    private void refreshPhotoCount() {
        int count = this.getSelectedImages().size();
        if (this.lastPhotoCount != count) {
            this.loadPoiInfo();
        }

    }

    /**
     * New selections from the picker or editor arrive here and are merged by loadFromIntent; a
     * video selection also sends two beacon reports.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            this.loadFromIntent(intent);
            if (intent.getBooleanExtra("PhotoConst.IS_VIDEO_SELECTED", false)) {
                QzoneVideoBeaconReport.report(LoginData.getInstance().getUinString(), "qzone_video_entrance", "5", null);
                QzoneVideoBeaconReport.report(LoginData.getInstance().getUinString(), "qzone_video_publishactivity", "2", null);
            }
        }

        if (intent != null && this.uploadSizeView != null) {
            this.uploadSizeView.updateSizeInfo(this.getSelectedImages(), this.uploadQuality);
        }

    }

    /**
     * Final so subclasses extend saveState instead; restoreState reads the same keys.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.saveState(outState);
    }

    /**
     * The subclasses call restoreState themselves in onCreate, before their views are set up.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Mirrors saveState key by key; missing keys give false, null, -1 or 0. A null zebra topic was
     * saved as "", so it comes back as "".
     */
    public void restoreState(Bundle outState) {
        this.useZebra = outState.getBoolean("mUseZebra", false);
        this.useZebraSdk = outState.getBoolean("mUseZebraSDK", false);
        this.zebraTopic = outState.getString("mZebraTopic");
        this.takingPhoto = outState.getBoolean("mIsTakingPhoto", false);
        this.needZebraTopic = outState.getBoolean("mNeedZebraTopic", false);
        this.pushSid = outState.getString("mpushsid");
        this.fromFriendFeed = outState.getBoolean("mActionFromFriendFeeds", false);
        // The saved map is copied into a new concurrent map; when absent, the empty map from the
        // constructor stays.
        Serializable map = outState.getSerializable("mPasterEffectToOriginalMap");
        if (map != null) {
            this.pasterEffectToOriginal = new ConcurrentHashMap((Map<? extends String, ? extends String>) map);
        }

        ArrayList photoList = outState.getStringArrayList("mSelectedImageList");
        if (photoList == null) {
            this.selectedImages = new DynamicArrayList();
        } else {
            this.selectedImages = new DynamicArrayList(photoList);
        }

        // entranceType is saved under the same key that onCreate reads from the intent.
        this.photoPlusPos = outState.getInt("mPhotoPlusPos", -1);
        this.entranceType = outState.getInt("photoactivity_key_type", 0);
    }

    /**
     * Writes the capture, zebra, friend-feed, paster-mapping, selection, edit-position and
     * entrance state; restoreState reads the same keys.
     */
    public void saveState(Bundle outState) {
        outState.putBoolean("mUseZebra", this.useZebra);
        outState.putBoolean("mUseZebraSDK", this.useZebraSdk);
        outState.putString("mZebraTopic", this.zebraTopic != null ? this.zebraTopic : "");
        outState.putBoolean("mIsTakingPhoto", this.takingPhoto);
        outState.putBoolean("mNeedZebraTopic", this.needZebraTopic);
        outState.putString("mpushsid", this.pushSid);
        outState.putBoolean("mActionFromFriendFeeds", this.fromFriendFeed);
        outState.putSerializable("mPasterEffectToOriginalMap", this.pasterEffectToOriginal);
        outState.putStringArrayList("mSelectedImageList", this.selectedImages);
        outState.putInt("mPhotoPlusPos", this.photoPlusPos);
        outState.putInt("photoactivity_key_type", this.entranceType);
    }

    /**
     * With the default false, showPhotoSourceDialog skips the sheet and goes straight to
     * publishSelectedPhotos.
     */
    public boolean canShowActionSheet() {
        return false;
    }

    /**
     * The keyboard is hidden first so the sheet is not covered.
     */
    public void showPhotoSourceDialog() {
        this.hideKeyboard();
        if (!this.canShowActionSheet()) {
            this.publishSelectedPhotos();
        } else {
            // A sheet that is already showing is not opened twice; button handling lives in
            // ActionSheetClickListener.
            if (this.actionSheet == null || !this.actionSheet.isShowing()) {
                ActionSheet dialog = ActionSheet.create(this);
                dialog.addButtonRes(2131564227, 1);
                dialog.addButtonWithText(this.getString(2131564226), 1);
                dialog.addButtonRes(2131564225, 1);
                dialog.addCancelButton(2131564724);
                dialog.setOnDismissListener(new ActionSheetDismissListener(this));
                dialog.setOnButtonClickListener(new ActionSheetClickListener(this, dialog));
                dialog.show();
                this.actionSheet = dialog;
            }

        }
    }

    public void onInputReady() {
    }

    public void onInputCleared() {
    }

    public void onAttachPhotos() {
    }

    public void onDetachPhotos() {
    }

    /**
     * Appends a non-empty path that is not already selected while room remains, then refreshes the
     * add and send buttons. Returns true only when it appended.
     */
    public boolean addPhoto(String imageSource) {
        boolean ret = false;
        ArrayList photos = this.getSelectedImages();
        if (photos != null && !photos.contains(imageSource)) {
            // Duplicates are checked before the limit, so re-adding an existing path at the limit
            // shows no toast. Example: max 9 with 9 selected shows the limit toast and returns
            // false.
            if (photos.size() >= this.getMaxPhotoCount()) {
                this.showToast(String.format(this.getString(2131564096), this.getMaxPhotoCount()));
            } else if (!TextUtils.isEmpty(imageSource)) {
                this.getSelectedImages().add(imageSource);
                this.refreshAddEnabled();
                this.refreshSendEnabled();
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Removes the first entry equal to imagePath and its picInfos entry, refreshes the add and
     * send buttons, and returns true; returns false for an empty path or no match.
     */
    public boolean removePhoto(String imagePath) {
        ArrayList photos = this.getSelectedImages();
        if (!TextUtils.isEmpty(imagePath) && photos != null && photos.size() > 0) {
            Iterator iterator = photos.iterator();

            while (iterator.hasNext()) {
                String image = (String) iterator.next();
                if (image != null && image.compareTo(imagePath) == 0) {
                    // The method returns right after this removal, so the iterator is not advanced
                    // again.
                    photos.remove(image);
                    if (this.picInfos != null && this.picInfos.size() > 0) {
                        this.picInfos.remove(image);
                    }

                    this.refreshAddEnabled();
                    this.refreshSendEnabled();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns true only when removePhoto removed something; the grid and container are refreshed
     * only then.
     */
    public boolean removePhotoAndRefresh(String imagePath) {
        boolean ret;
        if (this.removePhoto(imagePath)) {
            if (this.photoAdapter != null) {
                this.photoAdapter.notifyDataSetChanged();
            }

            if (this.contentContainer != null) {
                this.contentContainer.invalidate();
            }

            ret = true;
        } else {
            ret = false;
        }

        return ret;
    }

    /**
     * For other subclasses a new list replaces the old one and null gives an empty list; for the
     * mood screen null leaves the list untouched.
     */
    public void setPhotoList(ArrayList<String> photoList) {
        if (this instanceof QZonePublishMoodActivity) {
            if (photoList != null) {
                // The mood screen keeps its list object and refills it in place.
                this.selectedImages.clear();
                this.selectedImages.addAll(photoList);
            }
        } else if (photoList == null) {
            this.selectedImages = new DynamicArrayList();
        } else {
            this.selectedImages = new DynamicArrayList(photoList);
        }

    }

    /**
     * Handles four kinds of incoming intent: nothing selected, a video, a paster delete or paster
     * result from the editor, or a new photo selection to merge. Only the video path can return
     * early without the adapter refresh.
     */
    public void loadFromIntent(Intent intent) {
        if (intent != null) {
            ArrayList<String> selectedList = intent.getStringArrayListExtra("PhotoConst.PHOTO_PATHS");
            boolean multiSelected = intent.getBooleanExtra("PhotoConst.IS_VIDEO_SELECTED", false);
            // Snapshot of picInfos before the intent replaces it; the merge below uses it to
            // decide which remote images may be removed.
            HashMap<String, PicInfo> saveMap = new HashMap<>();
            if (selectedList != null) {
                if (this.picInfos != null && this.picInfos.size() > 0) {
                    saveMap.putAll(this.picInfos);
                }

                // The intent's map replaces picInfos whenever paths are present, so picInfos is
                // null when the intent omits it.
                this.picInfos = (HashMap<String, PicInfo>) intent.getSerializableExtra("PhotoConst.PHOTO_INFOS");
            }

            // With nothing selected: an empty video mode closes the screen. Otherwise video mode
            // follows videoPath, and finishOnError(6001) closes only friend-feed entries.
            if (selectedList == null && !multiSelected) {
                if (this.isVideoMode && TextUtils.isEmpty(this.videoPath)) {
                    this.finish();
                } else {
                    this.isVideoMode = !TextUtils.isEmpty(this.videoPath);
                    this.finishOnError(6001);
                }
            } else {
                // The IS_VIDEO_SELECTED flag forces video mode even when no paths are present.
                if (multiSelected) {
                    this.isVideoMode = true;
                    String videoPath = intent.getStringExtra("file_send_path");
                    // Only a non-empty path different from the current videoPath is processed; the
                    // same path returns at once.
                    if (!TextUtils.isEmpty(videoPath) && (this.videoPath == null || !videoPath.equals(this.videoPath))) {
                        long videoDuration = intent.getLongExtra("file_send_duration", 0L);
                        this.videoPath = videoPath;
                        this.videoSize = intent.getLongExtra("PhotoConst.VIDEO_SIZE", 0L);
                        this.videoType = intent.getIntExtra("PhotoConst.VIDEO_TYPE", 1);
                        String videoCoverPath = intent.getStringExtra("thumbnail_path");
                        boolean needTrim = intent.getBooleanExtra("need_process", false);
                        long videoStartTime = intent.getLongExtra("start_time", 0L);
                        int videoHeight = intent.getIntExtra("thumbnail_height", 0);
                        int videoWidth = intent.getIntExtra("thumbnail_width", 0);
                        // The total duration defaults to the clip duration when absent.
                        long totalDuration = intent.getLongExtra("total_duration", videoDuration);
                        Bundle encodeParams = intent.getBundleExtra("encode_video_params");
                        String referActivity = intent.getStringExtra("video_refer");
                        if (QZonePublishMoodActivity.class.getName().equals(referActivity)) {
                            ClickReport.report("64", "350", "4");
                        }

                        // The hook gets the cover path first, then the thumbnail height and width,
                        // start, durations, trim flag and encode parameters.
                        this.onVideoSelected(videoCoverPath, videoHeight, videoWidth, videoStartTime, videoDuration, totalDuration, needTrim, encodeParams);
                    } else {
                        return;
                    }
                } else {
                    // A paster delete takes precedence over a paster result when both flags are
                    // set.
                    boolean isSelectPasters = intent.getBooleanExtra("PasterConstants.is_select_pasters", false);
                    boolean paster_key = intent.getBooleanExtra("PasterConstants.delete_pictures", false);
                    // Finds the effect image whose original matches, then removes it from the
                    // selection, the original map and the bottom-layer map.
                    if (paster_key) {
                        String originalPath = intent.getStringExtra("PasterConstants.paster_original_path");
                        if (this.pasterEffectToOriginal.containsValue(originalPath)) {
                            String effectPath = null;
                            for (Map.Entry<String, String> entry : this.pasterEffectToOriginal.entrySet()) {
                                if (entry.getValue().equals(originalPath)) {
                                    effectPath = entry.getKey();
                                    break;
                                }
                            }

                            if (effectPath != null) {
                                for (int index = 0; index < this.selectedImages.size(); ++index) {
                                    if (this.selectedImages.get(index).equals(effectPath)) {
                                        this.selectedImages.remove(index);
                                        this.pasterEffectToOriginal.remove(effectPath);
                                        this.bottomLayerSavePaths.remove(effectPath);
                                        break;
                                    }
                                }
                            }
                        }

                        ClickReport.reportAction("602", "6", "1", this.reportRefer, true);
                    } else if (isSelectPasters) {
                        if (selectedList != null && selectedList.size() > 0) {
                            String effectPath = selectedList.get(0);
                            String originalPath = intent.getStringExtra("PasterConstants.paster_original_path");
                            String bottomLayerPath = intent.getStringExtra("PasterConstants.buttom_layer_save_path");
                            // Both paths are required, since the maps below are keyed by them.
                            if (!TextUtils.isEmpty(effectPath) && !TextUtils.isEmpty(originalPath)) {
                                if (this.pasterEffectToOriginal.containsValue(originalPath)) {
                                    String rawImageKey = null;
                                    for (Map.Entry<String, String> entry : this.pasterEffectToOriginal.entrySet()) {
                                        if (entry.getValue().equals(originalPath)) {
                                            rawImageKey = entry.getKey();
                                            break;
                                        }
                                    }

                                    if (rawImageKey != null) {
                                        for (int index = 0; index < this.selectedImages.size(); ++index) {
                                            if (this.selectedImages.get(index).equals(rawImageKey)) {
                                                this.selectedImages.set(index, effectPath);
                                                this.pasterEffectToOriginal.remove(rawImageKey);
                                                this.pasterEffectToOriginal.putIfAbsent(effectPath, originalPath);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    this.selectedImages.add(effectPath);
                                    this.pasterEffectToOriginal.putIfAbsent(effectPath, originalPath);
                                }

                                // An empty bottom-layer path keeps any earlier entry for this
                                // effect path.
                                if (!TextUtils.isEmpty(bottomLayerPath)) {
                                    this.bottomLayerSavePaths.put(effectPath, bottomLayerPath);
                                }

                                // New bytes are stored under both keys; no bytes removes both
                                // entries, so a later edit starts without pasters.
                                byte[] pasters = intent.getByteArrayExtra("PasterConstants.select_image_pasters");
                                if (pasters != null) {
                                    this.pasterEffectBytes.put(originalPath, pasters);
                                    this.effectPasterBytes.put(effectPath, pasters);
                                } else {
                                    this.pasterEffectBytes.remove(originalPath);
                                    this.effectPasterBytes.remove(effectPath);
                                }
                            } else {
                                // Returns before the click report, the selection hook and the
                                // adapter refresh.
                                QZLog.logWarn(TAG, "effectPath=" + effectPath + ", originalPath=" + originalPath);
                                ToastUtil.show("合成图片失败");
                                return;
                            }
                        }

                        ClickReport.reportAction("602", "6", "3", this.reportRefer, true);
                    } else {
                        // Map original paths back to their paster effect images.
                        for (int index = 0; index < selectedList.size(); ++index) {
                            if (selectedList.get(index) != null && this.pasterEffectToOriginal.containsValue(selectedList.get(index))) {
                                for (Map.Entry<String, String> entry : this.pasterEffectToOriginal.entrySet()) {
                                    if (entry.getValue().equals(selectedList.get(index))) {
                                        selectedList.set(index, entry.getKey());
                                        break;
                                    }
                                }
                            }
                        }

                        ArrayList<String> currentImages = (ArrayList<String>) this.getSelectedImages().clone();
                        if (currentImages != null) {
                            for (String image : currentImages) {
                                if ((!image.startsWith("http://") || saveMap.containsKey(image)) && !selectedList.contains(image)) {
                                    this.removePhoto(image);
                                }
                            }
                        }

                        // Rebuild the list, keeping remote images and the order of images that stay selected.
                        ArrayList<String> previousImages = (ArrayList<String>) this.getSelectedImages().clone();
                        this.getSelectedImages().clear();
                        int oldIndex = 0;
                        int newIndex = 0;
                        while (oldIndex < previousImages.size() && newIndex < selectedList.size()) {
                            if (previousImages.get(oldIndex).startsWith("http://")) {
                                this.addPhoto(previousImages.get(oldIndex));
                                ++oldIndex;
                                continue;
                            }

                            if (previousImages.get(oldIndex).equals(selectedList.get(newIndex))) {
                                this.addPhoto(selectedList.get(newIndex));
                                ++newIndex;
                                ++oldIndex;
                                continue;
                            }

                            ++oldIndex;
                        }

                        // Leftover old entries are re-added; addPhoto drops duplicates and
                        // enforces the limit.
                        for (; oldIndex < previousImages.size(); ++oldIndex) {
                            this.addPhoto(previousImages.get(oldIndex));
                        }

                        // Leftover new selections are appended in order.
                        for (; newIndex < selectedList.size(); ++newIndex) {
                            this.addPhoto(selectedList.get(newIndex));
                        }

                        // Catches selected images skipped by the walk, such as one matching an old
                        // entry further back; addPhoto still applies the limit.
                        for (String image : selectedList) {
                            if (!this.getSelectedImages().contains(image)) {
                                this.addPhoto(image);
                            }
                        }
                    }

                    // Called for all three non-video branches, after the selection is final.
                    this.onSelectionChanged();
                }

                // The grid is not refreshed in video mode.
                if (this.photoAdapter != null && !this.isVideoMode) {
                    this.photoAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    public void onVideoSelected(String videoPath, int videoHeight, int videoWidth, long startPos, long duration, long totalDuration, boolean needTrim, Bundle encodeParams) {
    }

    public void onSelectionChanged() {
    }

    public void onPhotoCaptured() {
    }

    /**
     * Replaces both lists. Each image's alternate URL goes through addPhoto, so duplicates and
     * entries past the limit are dropped from selectedImages while netImages keeps the full list.
     */
    public void setNetImages(ArrayList<NetImageInfo> images) {
        this.selectedImages.clear();
        this.netImages.clear();
        if (images != null) {
            Iterator<NetImageInfo> iterator = images.iterator();

            while (iterator.hasNext()) {
                NetImageInfo info = iterator.next();
                // addPhoto already refreshes the send button for each added image; the null branch
                // refreshes it explicitly.
                this.addPhoto(info.getAlternateUrl());
            }

            this.netImages.addAll(images);
        } else {
            this.refreshSendEnabled();
        }

    }

    /**
     * A null list counts as room to add; the add button follows the count against
     * getMaxPhotoCount.
     */
    public void refreshAddEnabled() {
        boolean enabled = this.selectedImages != null ? this.selectedImages.size() < this.getMaxPhotoCount() : true;
        if (this.photoAdapter != null) {
            this.photoAdapter.setAddEnabled(enabled, true);
        }

    }

    /**
     * The caller's flag can only disable: the button is enabled when both the flag and the room
     * check allow it.
     */
    public void setAddButtonEnabled(boolean enabled) {
        boolean canAdd = this.selectedImages != null ? this.selectedImages.size() < this.getMaxPhotoCount() : true;
        if (this.photoAdapter != null) {
            canAdd = canAdd && enabled;
            this.photoAdapter.setAddEnabled(canAdd, true);
        }

    }

    public void refreshPhotoAdapter() {
        if (this.photoAdapter != null) {
            this.photoAdapter.setData(this.selectedImages);
            this.photoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Bounds addPhoto, the add button and the count passed to the camera service.
     */
    public abstract int getMaxPhotoCount();

    public ArrayList<String> getSelectedImages() {
        return this.selectedImages;
    }

    /**
     * Video mode follows whether the path is non-empty.
     */
    public void setVideoPath(String path) {
        this.videoPath = path;
        this.isVideoMode = !TextUtils.isEmpty(this.videoPath);
    }

    public void setFromFriendFeed(boolean flag) {
        this.fromFriendFeed = flag;
    }

    /**
     * rightButton comes from the title-bar base class; its enabled state follows canSubmit.
     */
    public void refreshSendEnabled() {
        if (this.rightButton != null) {
            this.rightButton.setEnabled(this.canSubmit());
        }

    }

    public void setTitleText(CharSequence title) {
        if (this.rightButton != null) {
            this.rightButton.setText(title);
        }

    }

    /**
     * Video mode first needs isPublishAllowed. Then non-blank text, a photo, or video mode alone
     * allows submitting; no edit text gives false. Example: video mode, empty text, no photos,
     * allowed gives true.
     */
    public boolean canSubmit() {
        boolean result = false;
        if (!this.isVideoMode || this.isPublishAllowed()) {
            if (this.contentEditText != null) {
                if (!TextUtils.isEmpty(getEditableText(this.contentEditText).trim())) {
                    result = true;
                } else {
                    ArrayList photos = this.getSelectedImages();
                    result = photos != null && !photos.isEmpty() || this.isVideoMode;
                }
            }

            return result;
        } else {
            return false;
        }
    }

    public boolean isPublishAllowed() {
        return true;
    }

    public int getWordCount() {
        return this.contentEditText != null ? StringUtil.normalize(getEditableText(this.contentEditText)).length() : 0;
    }

    /**
     * Returns "" for a null field.
     */
    public static String getEditableText(EditText e1) {
        String editableText;
        if (e1 == null) {
            editableText = "";
        } else {
            Editable e = e1.getText();
            // A QQTextBuilder editable is converted through toPlainText instead of toString.
            if (e instanceof QQTextBuilder) {
                editableText = ((QQTextBuilder) e).toPlainText();
            } else {
                editableText = e.toString();
            }
        }

        return editableText;
    }

    /**
     * Unlike canSubmit, share entries count only text, and video mode counts only with a non-empty
     * videoPath.
     */
    public boolean hasContent() {
        boolean hasContent = true;
        if (this.contentEditText == null) {
            hasContent = false;
        } else {
            String editableText = getEditableText(this.contentEditText).trim();
            if (TextUtils.isEmpty(editableText)) {
                // Blank text on a share entry counts as empty even when photos are selected.
                if (this.fromShare) {
                    hasContent = false;
                } else {
                    ArrayList photos = this.getSelectedImages();
                    if ((photos == null || photos.isEmpty()) && (!this.isVideoMode || TextUtils.isEmpty(this.videoPath))) {
                        hasContent = false;
                    }
                }
            }
        }

        return hasContent;
    }

    /**
     * Does nothing when there is no edit text; otherwise hides the keyboard, clears focus and
     * closes the emoticon panel.
     */
    public void hideKeyboard() {
        this.hideKeyboardAndPanel(true);
    }

    public void hideKeyboardAndPanel(boolean removeFocus) {
        if (this.contentEditText != null) {
            this.hideSoftInputWindow(removeFocus);
            this.hideEmoticonPanel();
        }
    }

    public boolean hideSoftInput() {
        return this.hideSoftInputWindow(false);
    }

    /**
     * Returns whether the input method reported hiding the keyboard; keyboardHidden is set and
     * focus cleared only in that case.
     */
    public boolean hideSoftInputWindow(boolean removeFocus) {
        boolean ret = true;
        if (this.inputMethodManager != null && this.contentEditText != null) {
            // The edit text's window token identifies the window whose keyboard is hidden.
            if (this.inputMethodManager.hideSoftInputFromWindow(this.contentEditText.getWindowToken(), 0)) {
                if (removeFocus) {
                    this.contentEditText.clearFocus();
                }

                this.keyboardHidden = true;
            } else {
                ret = false;
            }
        } else {
            ret = false;
        }

        return ret;
    }

    public void showSoftInput() {
        if (this.inputMethodManager != null && this.contentEditText != null) {
            // Flag 2 is InputMethodManager.SHOW_FORCED.
            this.inputMethodManager.showSoftInput(this.contentEditText, 2);
            this.keyboardHidden = false;
        }

    }

    public abstract int getMaxWordCount();

    /**
     * Shows the overflow message with the excess count when the text is too long, otherwise hides
     * the view; the send button is refreshed either way. Example: 150 characters against a maximum
     * of 140 gives delta 10.
     */
    public void updateWordCountHint() {
        int wordCount = this.getWordCount();
        int wordDelta = wordCount - this.getMaxWordCount();
        String text;
        if (wordDelta > 0) {
            text = "超出" + wordDelta + "个字";
            int color = this.getResources().getColor(2131297112);
            this.wordCountView.setTextColor(color);
            this.wordCountView.setText(text);
            if (this.wordCountView.getVisibility() != View.VISIBLE) {
                this.wordCountView.setVisibility(View.VISIBLE);
            }
        } else if (this.wordCountView.getVisibility() != View.GONE) {
            this.wordCountView.setVisibility(View.GONE);
        }

        // Keeps the send button in step with the text after every count update.
        this.refreshSendEnabled();
    }

    public void bindEditListeners() {
        if (this.contentEditText != null) {
            this.contentEditText.addTextChangedListener(new InputTextWatcher2(this));
            this.contentEditText.setOnTouchListener(new PhotoTouchListener(this));
        }

    }

    public void bindEmoticonButton() {
        if (this.emoticonButton != null) {
            this.emoticonButton.setOnClickListener(new PhotoBottomToggleListener(this));
        }

    }

    /**
     * Needs the panel, divider and button, and no request already pending. The keyboard is hidden
     * first, and the panel views are shown by a task 100 ms later.
     */
    public void showEmoticonPanel() {
        if (this.emoticonPanel != null && this.dividerView != null && this.emoticonButton != null && !this.focusRequested) {
            this.hideSoftInput();
            this.contentEditText.requestFocus();
            this.focusRequested = true;
            // The flag blocks repeated calls until it is cleared again.
            this.getHandler().postDelayed(new ShowPhotoViewsTask(this), 100L);
        }

    }

    private void updateToolbarVisibility(boolean show) {
        // The toolbar is hidden only when the keyboard is down and the panel is
        // not being shown.
        if (this.keyboardHidden && !show) {
            this.toolbarView.setVisibility(View.INVISIBLE);
        } else {
            this.toolbarView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Acts only when the panel is marked shown; returns whether it hid it, which lets onKeyDown
     * tell the cases apart.
     */
    public boolean hideEmoticonPanel() {
        boolean isHidden = false;
        if (this.emoticonPanel != null && this.dividerView != null && this.emoticonButton != null) {
            if (this.emoticonShown) {
                this.emoticonShown = false;
                this.emoticonPanel.setVisibility(View.GONE);
                this.dividerView.setVisibility(View.INVISIBLE);
                // Passing false hides the toolbar too when the keyboard is also down.
                this.updateToolbarVisibility(this.emoticonShown);
                this.emoticonButton.setImageResource(2130843021);
                isHidden = true;
            }
        }

        return isHidden;
    }

    public void onPhotoSelectorReady() {
    }

    /**
     * Resets the pending mention to the no-match state: empty keyword, -1 positions.
     */
    private void clearAtState() {
        this.atKeyword = "";
        this.atStart = -1;
        this.atEnd = -1;
    }

    private int computeAtIndex(CharSequence s, int start) {
        return InputViewPanelControl.findAtSignIndex(s, start, this.atCount, this.atFriends, this.atStart, this.atEnd, this.atKeyword);
    }

    public boolean findAtSymbol(CharSequence s, int start, int end) {
        for (int i = start; i < end; ++i) {
            int count = 1;

            // An atCount of 0 skips the inner loop, so nothing can match.
            for (int j = i; j >= 0 && count <= this.atCount; --j) {
                if (s.charAt(j) == '@' && this.matchAtSymbol(s.toString().substring(j, i + 1), false)) {
                    return true;
                }

                ++count;
            }
        }

        return false;
    }

    private boolean matchAtSymbol(String inputStr, boolean isBoundary) {
        return InputViewPanelControl.containsAtFriend(inputStr, isBoundary, this.atFriends, this.atStart, this.atEnd, this.atKeyword);
    }

    /**
     * The helper expects the "result_set" records from the member selector.
     */
    protected void onSelectResult(int requestCode, Intent data) {
        ArrayList list = data.getParcelableArrayListExtra("result_set");
        this.setAtRecords(list);
    }

    /**
     * Creates the friend list when missing; atCount becomes the count the helper returns after
     * inserting the records into the text.
     */
    public void setAtRecords(ArrayList<ResultRecord> records) {
        if (this.atFriends == null) {
            this.atFriends = new ArrayList();
        }

        this.atCount = InputViewPanelControl.insertAtFriends(this.contentEditText, records, this.atFriends, this.atCount);
    }

    /**
     * Installs the editable factory before creating the panel, so typed text uses the builder type
     * that getEditableText converts.
     */
    public final void initEditor() {
        this.contentEditText.setEditableFactory(QzoneTextBuilder.EDITABLE_FACTORY);

        try {
            this.emoticonPanel = InputViewPanelControl.createEmoticonPanel(this, this.contentEditText);
            // A failure here is logged and leaves the screen without a panel; the panel methods
            // check emoticonPanel for null.
            this.setupEmoticonLayout();
        } catch (Throwable e) {
            QZLog.logException(e);
        }

    }

    /**
     * Stacks an overlay on the container's bottom: the toolbar, then a 2 px divider below it, then
     * the emoticon panel below the divider. Nothing is added when the container is not a
     * RelativeLayout.
     */
    protected void setupEmoticonLayout() {
        View v = this.getEditorContainer();
        if (v instanceof RelativeLayout) {
            RelativeLayout targetLayout = (RelativeLayout) v;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Rule 12 is ALIGN_PARENT_BOTTOM and rule 10 below is ALIGN_PARENT_TOP; rule 3 later
            // is BELOW.
            lp.addRule(12);
            this.panelLayout = new RelativeLayout(this);
            this.toolbarView = LayoutInflater.from(this).inflate(2130905010, (ViewGroup) null);
            RelativeLayout.LayoutParams lp_1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp_1.addRule(10);
            this.toolbarView.setVisibility(View.INVISIBLE);
            this.panelLayout.addView(this.toolbarView, lp_1);
            lp_1 = new RelativeLayout.LayoutParams(-1, 2);
            lp_1.addRule(3, this.toolbarView.getId());
            this.dividerView = LayoutInflater.from(this).inflate(2130904913, (ViewGroup) null);
            this.panelLayout.addView(this.dividerView, lp_1);
            // The panel is 150 dp tall: with density 2.0 it gets 300 px.
            lp_1 = new RelativeLayout.LayoutParams(-1, (int) (150.0F * BaseConfig.getDensity()));
            lp_1.addRule(3, this.dividerView.getId());
            this.panelLayout.addView(this.emoticonPanel, lp_1);
            this.emoticonPanel.setVisibility(View.GONE);
            this.emoticonPanel.setBackgroundColor(this.getResources().getColor(2131297161));
            targetLayout.addView(this.panelLayout, lp);
            // The starting height is stored before the layout listener can replace it.
            this.layoutHeight = targetLayout.getHeight();
            targetLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, targetLayout));
        }

    }

    /**
     * Must return the RelativeLayout that setupEmoticonLayout attaches the panel to; any other
     * type leaves the panel unattached.
     */
    public abstract View getEditorContainer();

    public void onPhotoReady() {
    }

    public void onEditorResume() {
    }

    public final String getEditorContentWithAt() {
        return InputViewPanelControl.getMessageWithAtTags(this.contentEditText, this.atFriends);
    }

    private boolean dispatchEditTouch(MotionEvent ev) {
        return InputViewPanelControl.handleTouch(ev, this.contentEditText, this.getTitleBar(), this.panelLayout, this.toolbarView);
    }

    public boolean isMoodCompose() {
        return false;
    }

    /**
     * The quality screen returns with request 607, which onActivityResult uses to update
     * uploadQuality.
     */
    public void startUploadQuality(String uploadFrom) {
        Intent i = new Intent();
        i.setClass(this, QZoneUploadQualityActivity.class);
        i.putStringArrayListExtra("com.syteria.publish.ui.activity.QZoneUploadQualityActivity_SELECTED_ARRAY", this.getSelectedImages());
        i.putExtra("com.syteria.publish.ui.activity.QZoneUploadQualityActivity_UPLOAD_FROM", uploadFrom);
        i.putExtra("com.syteria.publish.ui.activity.QZoneUploadQualityActivity_UPLOAD_QUALITY", this.uploadQuality);
        this.startActivityForResult(i, 607);
    }

    public void IOnSetTheme() {
        this.setTheme(2131493500);
    }

    /**
     * An invalid POI clears lastPoi and skips the lookup; otherwise shoot info is loaded on the
     * normal handler thread.
     */
    public void loadPoiInfo() {
        if (this.isPoiInvalid) {
            this.lastPoi = null;
        } else {
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new LbsShootInfoRunnable(this));
        }

    }

    /**
     * Resets the title unless a picked POI exists without a shoot POI, clears the stored label,
     * and requests the nearby list until one has loaded.
     */
    public void refreshLocation() {
        if (this.selectedPoi == null || this.currentPoi != null) {
            this.updateLocationLabel(0, "");
        }

        if (!TextUtils.isEmpty(this.locationLabel)) {
            this.locationLabel = "";
        }

        // The reply comes back as message 1000007 and goes to handleLbsMessage.
        if (!this.lbsLoaded) {
            QZoneLbsService.getInstance().requestPoiList(this.getHandler(), "", null, 1000007, this.getAppId(), false);
        }

    }

    /**
     * Routes the nearby-POI, shoot-info and advertisement replies, then passes every non-null
     * message to onExtraMessage.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg != null) {
            switch (msg.what) {
                case 1000007:
                    this.handleLbsMessage(msg);
                    break;
                case 1000053:
                    this.handleShootMessage(msg);
                    break;
                case 1000094:
                    this.handleAdvMessage(msg);
                    break;
                default:
                    break;
            }

            this.onExtraMessage(msg);
        }
    }

    /**
     * Uses the advertisement only when the call succeeded, an edit text exists, and the
     * advertisement is valid now.
     */
    protected void handleAdvMessage(Message msg) {
        if (msg != null && msg.obj != null) {
            QZoneResult rst = (QZoneResult) msg.obj;
            if (rst.getSucceed() && this.contentEditText != null) {
                QBossAdvInfo advInfo = (QBossAdvInfo) rst.getData();
                if (advInfo != null && advInfo.isCurrentTimeValid(System.currentTimeMillis())) {
                    this.applyAdvHint(advInfo);
                }
            }
        }

    }

    public void onExtraMessage(Message msg) {
    }

    /**
     * Starts from state 2 and raises it to 4 only when a non-empty list arrives. A null result
     * clears only the list; a failed one also clears selectedPoi.
     */
    private void handleLbsMessage(Message msg) {
        QZoneResult rst = QZoneResult.unpack(msg);
        this.lbsState = 2;
        if (rst == null) {
            this.selectedPoiList = null;
        } else if (rst.getSucceed()) {
            this.selectedPoiList = (LbsDataV2.PoiList) rst.getData();
            // The first entry is copied, so later changes to selectedPoi do not change the list.
            if (this.selectedPoiList != null && this.selectedPoiList.poiInfos != null && this.selectedPoiList.poiInfos.size() > 0) {
                this.lbsState = 4;
                this.selectedPoi = LbsDataV2.PoiInfo.copy(this.selectedPoiList.poiInfos.get(0));
                Intent intent = this.getIntent();
                // The draft hook runs unless the launch intent turns off draft saving.
                if (intent != null && intent.getBooleanExtra("key_need_save_draft", true)) {
                    this.onPoiChanged();
                }

                this.lbsLoaded = true;
                // The title shows the POI at once when a refresh was requested or for a video with
                // type 0.
                if (this.needLocationRefresh || this.isVideoMode && this.videoType == 0) {
                    this.needLocationRefresh = false;
                    this.updateLocationLabel(1, this.selectedPoi.poiName);
                }
            }
        } else {
            this.selectedPoiList = null;
            this.selectedPoi = null;
        }

    }

    /**
     * Any failure clears the shoot POI and list and sets the label to state 2.
     */
    private void handleShootMessage(Message msg) {
        QZoneResult rst = QZoneResult.unpack(msg);
        if (rst != null) {
            if (rst.getSucceed()) {
                QZonePhotoShootInfo shootInfoRsp = (QZonePhotoShootInfo) rst.getData();
                this.applyShootInfo(shootInfoRsp);
            } else {
                this.updateLocationLabel(2, "");
                this.currentPoi = null;
                this.shootPoiList = null;
            }
        } else {
            this.currentPoi = null;
            this.shootPoiList = null;
            this.updateLocationLabel(2, "");
        }

    }

    /**
     * Takes the first POI of the shoot list as currentPoi, builds its name and the date/address
     * label, and shows them only when a POI has been selected. An empty list leaves everything
     * unchanged.
     */
    private void applyShootInfo(QZonePhotoShootInfo shootInfoRsp) {
        if (shootInfoRsp == null) {
            this.lbsState = 2;
        } else {
            this.shootPoiList = shootInfoRsp.poiList;
            if (this.shootPoiList != null && this.shootPoiList.poiInfos != null && this.shootPoiList.poiInfos.size() > 0) {
                LbsDataV2.PoiInfo poiInfo = this.shootPoiList.poiInfos.get(0);
                // Fall back to the previous coordinates when the shoot info has none.
                if (poiInfo != null && poiInfo.gpsInfo != null && (poiInfo.gpsInfo.latitude == 900000000 || poiInfo.gpsInfo.longitude == 900000000) && this.currentPoi != null && this.currentPoi.gpsInfo != null) {
                    poiInfo.gpsInfo = this.currentPoi.gpsInfo;
                }

                this.currentPoi = LbsDataV2.PoiInfo.copy(poiInfo);
                this.lastPoi = this.currentPoi;
                this.onPoiChanged();
                // The name falls back from poiName to address to poiDefaultName.
                String locationName = "";
                if (this.currentPoi != null) {
                    locationName = this.currentPoi.poiName;
                    if (TextUtils.isEmpty(locationName)) {
                        locationName = this.currentPoi.address;
                    }

                    if (TextUtils.isEmpty(locationName)) {
                        locationName = this.currentPoi.poiDefaultName;
                    }
                }

                this.poiName = locationName;
                // Example: date "D" and address "A" give "D A"; only an address gives " A" with a
                // leading space.
                String locationLabel = "";
                if (!TextUtils.isEmpty(shootInfoRsp.dateText)) {
                    locationLabel = locationLabel + shootInfoRsp.dateText;
                }

                if (!TextUtils.isEmpty(shootInfoRsp.address)) {
                    this.poiAddress = shootInfoRsp.address;
                    locationLabel = locationLabel + " " + shootInfoRsp.address;
                }

                this.locationLabel = locationLabel;
                // The state is 1 whenever the copy above is non-null.
                if (this.hasPoiSelected()) {
                    this.updateLocationLabel(this.currentPoi == null ? 0 : 1, locationName, locationLabel);
                }
            }
        }

    }

    public void onPoiChanged() {
    }

    public boolean shouldLoadShootInfo() {
        return true;
    }

    /**
     * Returns shoot info for the first selected image that has GPS data, or null;
     * shouldLoadShootInfo returning false turns this off. Works on a copy, so the selection may
     * change meanwhile.
     */
    private LocalImageShootInfo findShootInfo() {
        if (!this.shouldLoadShootInfo()) {
            return null;
        } else {
            ArrayList<String> images = new ArrayList<>(this.getSelectedImages());
            if (images.size() > 0) {
                // shootIndex counts the images passed over: for [a (no GPS), b (GPS)] it ends at
                // 1. With no GPS image it ends at the list size; with no images it stays
                // unchanged.
                this.shootIndex = 0;
                for (String path : images) {
                    LocalImageShootInfo info = LocalImageShootInfo.create(path);
                    if (info != null && info.gpsInfo != null) {
                        return info;
                    }

                    ++this.shootIndex;
                }
            }

            return null;
        }
    }

    public boolean hasPoiSelected() {
        return this.isPoiSelected;
    }

    /**
     * Stores the state in lbsState, then sets the title and subtitle. State 1 or 3 uses labels[0]
     * as the title and labels[1] as the subtitle; other states use the default string.
     */
    public void updateLocationLabel(int state, String... labels) {
        this.lbsState = state;
        String location = "";
        String locationLabel = "";
        boolean hasLabel = false;
        // An empty labels[0] leaves the title as "" rather than the default string.
        switch (state) {
            case 0:
                location = this.getString(2131564553);
                break;
            case 1:
            case 3:
                if (labels != null && labels.length > 0) {
                    if (!TextUtils.isEmpty(labels[0])) {
                        location = labels[0];
                    }

                    if (labels.length > 1 && !TextUtils.isEmpty(labels[1])) {
                        locationLabel = labels[1];
                        hasLabel = true;
                    }
                } else {
                    location = this.getString(2131564553);
                }
                break;
            default:
                location = this.getString(2131564553);
        }

        // A label is held back once while hasShownTip is false.
        if (hasLabel && !this.hasShownTip) {
            this.hasShownTip = true;
            hasLabel = false;
        }

        if (this.titleView != null) {
            this.titleView.setText(location);
        }

        if (this.subtitleView != null) {
            this.subtitleView.setText(locationLabel);
        }

        if (this.subtitleView != null) {
            this.subtitleView.setVisibility(hasLabel ? View.VISIBLE : View.GONE);
        }

        this.onLocationLabelUpdated();
    }

    public void onLocationLabelUpdated() {
    }

    /**
     * Returns null unless the state is 1 or 3 and the selected POI is valid. With a shoot POI it
     * adds coordinates, ids, names, capture time and jump data; otherwise only the picked POI's
     * jump data.
     */
    public Map<String, String> buildUploadParams() {
        Map resultMap = null;
        boolean canUploadLbs = false;
        // Reads the state last written by updateLocationLabel or the LBS handlers.
        if (this.lbsState == 1 || this.lbsState == 3) {
            canUploadLbs = !this.isPoiInvalid;
            canUploadLbs = canUploadLbs && this.hasPoiSelected();
        }

        if (canUploadLbs) {
            resultMap = new HashMap();
            LbsInfo lbsInfo;
            if (this.currentPoi != null) {
                lbsInfo = LbsDataV2.toLbsInfo(this.currentPoi);
                if (lbsInfo != null) {
                    resultMap.put("geo_x", lbsInfo.lbs_x);
                    resultMap.put("geo_y", lbsInfo.lbs_y);
                    resultMap.put("geo_id", String.valueOf(lbsInfo.lbs_id));
                    resultMap.put("geo_idname", lbsInfo.lbs_idnm + " " + this.poiAddress);
                    resultMap.put("geo_name", lbsInfo.lbs_nm);
                }

                String shootTime = "";
                if (this.shootInfo != null && this.shootInfo.captureTime > 0L) {
                    resultMap.put("capturetime", String.valueOf(this.shootInfo.captureTime));
                    // The capture time is formatted with pattern "yyyy:MM:dd HH:mm:ss"; without
                    // one, shoottime is "".
                    shootTime = (new SimpleDateFormat("yyyy:MM:dd HH:mm:ss")).format(new Date(this.shootInfo.captureTime));
                }

                resultMap.put("shoottime", shootTime);
                resultMap.put("jump_type", "1");
                resultMap.put("jump_id", this.currentPoi.jumpId);
            } else if (this.selectedPoi != null) {
                resultMap.put("jump_type", "1");
                resultMap.put("jump_id", this.selectedPoi.jumpId);
            }

            // Sent for both POI sources, even when neither POI is set.
            resultMap.put("targetShootIndex", String.valueOf(this.shootIndex));
        }

        return resultMap;
    }

    public abstract int getAppId();

    /**
     * The location screen returns with request 201208, which goes to handleSelectedPoi.
     */
    public void openLocationPicker() {
        Intent intent = new Intent(this, QZoneMoodSelectLocation.class);
        // With shoot info, the screen gets the shoot list and currentPoi; otherwise the nearby
        // list and selectedPoi.
        if (this.shootInfo != null) {
            intent.putExtra("key_current_img_shoot_info", this.shootInfo);
            if (this.shootPoiList != null && this.shootPoiList.poiInfos != null && this.shootPoiList.poiInfos.size() > 0) {
                intent.putParcelableArrayListExtra("key_current_poi_list_infos", this.shootPoiList.poiInfos);
            }

            intent.putExtra("key_current_poi", this.currentPoi);
        } else {
            if (this.selectedPoiList != null && this.selectedPoiList.poiInfos != null && this.selectedPoiList.poiInfos.size() > 0) {
                intent.putParcelableArrayListExtra("key_current_poi_list_infos", this.selectedPoiList.poiInfos);
            }

            intent.putExtra("key_current_poi", this.selectedPoi);
        }

        intent.putExtra("key_show_local_geo", this.showLocalGeo());
        intent.putExtra("key_app_id", this.getAppId());
        intent.putExtra("key_lbs_state", this.lbsState);
        this.startActivityForResult(intent, 201208);
    }

    public boolean showLocalGeo() {
        return false;
    }

    /**
     * The shoot-info flag decides which field is updated. For a non-null POI the "invalide_poi_id"
     * id gives state 0 and marks it invalid. "custom_poi_id" gives 3 without a subtitle, and any
     * other id gives 1 with the stored location label.
     */
    private void handleSelectedPoi(LbsDataV2.PoiInfo poiInfo, boolean fromShootInfo) {
        this.isPoiInvalid = false;
        if (poiInfo == null) {
            // With a null POI the flag picks whether selectedPoi or currentPoi is cleared; only
            // the second updates the label.
            if (fromShootInfo) {
                this.selectedPoi = null;
                this.lbsState = 2;
            } else {
                this.currentPoi = null;
                this.updateLocationLabel(2, "");
            }
        } else {
            this.isPoiSelected = true;
            if (!TextUtils.isEmpty(poiInfo.poiId)) {
                int state;
                boolean showLabel;
                // The name falls back from poiName to address to poiDefaultName, as in
                // applyShootInfo.
                if (poiInfo.poiId.equals("invalide_poi_id")) {
                    this.isPoiInvalid = true;
                    state = 0;
                    showLabel = false;
                } else if (poiInfo.poiId.equals("custom_poi_id")) {
                    state = 3;
                    showLabel = false;
                } else {
                    state = 1;
                    showLabel = true;
                }

                String location = poiInfo.poiName;
                if (TextUtils.isEmpty(location)) {
                    location = poiInfo.address;
                }

                if (TextUtils.isEmpty(location)) {
                    location = poiInfo.poiDefaultName;
                }

                // Without the flag the pick becomes selectedPoi; with it, currentPoi.
                if (!fromShootInfo) {
                    this.selectedPoi = poiInfo;
                } else {
                    this.currentPoi = poiInfo;
                }

                if (this.isPoiInvalid) {
                    this.lastPoi = null;
                } else {
                    this.lastPoi = poiInfo;
                }

                // The subtitle reuses the label built in applyShootInfo, but only for an ordinary
                // POI id.
                this.updateLocationLabel(state, location, showLabel ? this.locationLabel : "");
            } else {
                this.updateLocationLabel(0, new String[0]);
            }
        }

    }

    /**
     * Receives the four values of WriteOperation event 35, cast to Boolean and three Strings.
     */
    public abstract void onWriteOperation(Boolean result, String text1, String text2, String text3);

    /**
     * Handles the two registrations from registerEvents: a Local event 1 removes its first
     * parameter from the selection and refreshes the grid; WriteOperation event 35 goes to
     * onWriteOperation.
     */
    @Override
    public void onEvent(Event event) {
        if ("Local".equals(event.source.getName())) {
            if (event.what == 1) {
                Object[] params = (Object[]) event.params;
                if (params != null && params.length > 0) {
                    String imagePath = (String) params[0];
                    this.removePhotoAndRefresh(imagePath);
                }
            }
        } else if ("WriteOperation".equals(event.source.getName())) {
            Object[] params = (Object[]) event.params;
            if (event.what == 35) {
                this.onWriteOperation((Boolean) params[0], (String) params[1], (String) params[2], (String) params[3]);
            }
        }

    }

    @Override
    public void onEventBackground(Event event) {
    }

    /**
     * Shows the arrange guide 500 ms later, only when the view and anchor exist, the adapter says
     * it is needed, and the screen is not finishing.
     */
    public void showArrangeEnterGuide(View anchor) {
        this.arrangeGuideView = (TextView) this.findViewById(2131370391);
        boolean isShowing = DynamicPhotoAdapter.needShowArrangeGuide();
        if (this.arrangeGuideView != null && anchor != null && isShowing && !this.isFinishing()) {
            logGuide("showPhotoArrangeEnterGuide 500ms later show");
            this.getHandler().postDelayed(new ArrangeGuideRunnable(this, anchor), 500L);
        } else {
            logGuide("showPhotoArrangeEnterGuide-->enter failed");
        }

    }

    /**
     * Creates the spring system once and a new spring per call with origami tension 60 and
     * friction 8. The guide stays invisible until the layout listener positions it at the anchor;
     * the text depends on animIn.
     */
    private void animateArrangeGuide(View anchor, boolean animIn) {
        if (!this.isFinishing()) {
            if (this.springSystem == null) {
                this.springSystem = SpringSystem.create();
            }

            this.spring = this.springSystem.createSpring().setSpringConfig(SpringConfig.createFromOrigami(60.0D, 8.0D)).addListener(new ArrangeGuideSpringListener(this, animIn));
            this.arrangeGuideView.setVisibility(View.INVISIBLE);
            this.arrangeGuideView.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoLayoutListener(this, anchor));
            this.arrangeGuideView.setText(animIn ? 2131564127 : 2131564128);
        }

    }

    /**
     * Fades the guide from alpha 1 to 0 around its bottom center. Returns true only when the fade
     * started, so back handling still goes on either way.
     */
    public boolean hideArrangeGuide() {
        if (!this.isFinishing() && this.arrangeGuideView != null && this.arrangeGuideView.getVisibility() == View.VISIBLE) {
            logGuide("hidePhotoArrangeGuide");
            // The pivot is the horizontal middle, offset by the view's left, at its bottom edge.
            ViewHelper.setPivotX(this.arrangeGuideView, (float) (this.arrangeGuideView.getWidth() / 2 + this.arrangeGuideView.getLeft()));
            ViewHelper.setPivotY(this.arrangeGuideView, (float) this.arrangeGuideView.getBottom());
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.arrangeGuideView, "alpha", new float[]{1.0F, 0.0F});
            animator.addListener(new PhotoArrangeGuideAnimListener(this));
            animator.start();
            return true;
        } else {
            return false;
        }
    }

    private static void logGuide(String message) {
        QZLog.logInfo("GuideLog", 2, message);
    }

    /**
     * The share check runs once, on the first window focus, and only for entries carrying an app
     * id.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && this.isFirstFocus && this.hasHulianAppId()) {
            this.checkShareTarget();
            this.isFirstFocus = false;
        }

    }

    /**
     * Reads the app id from the intent the first time and keeps it; returns false while it stays
     * empty.
     */
    public boolean hasHulianAppId() {
        if (TextUtils.isEmpty(this.hulianAppId)) {
            Intent intent = this.getIntent();
            this.hulianAppId = intent.getStringExtra("hulian_appid");
            if (TextUtils.isEmpty(this.hulianAppId)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Starts the forward with isShareForward as the flag when an app id is present.
     */
    public void forwardShare() {
        if (this.hasHulianAppId()) {
            if (this.isShareForward) {
                ForwardSdkShareOption.startForward(this, this.getIntent(), true);
            } else {
                ForwardSdkShareOption.startForward(this, this.getIntent(), false);
            }
        }

    }

    /**
     * Asks for confirmation when the share target differs from the logged-in account. A share uin
     * is compared directly; otherwise the known open id for this app id is compared with the
     * requested one.
     */
    public void checkShareTarget() {
        Bundle bundle = this.getIntent().getExtras();
        String shareUin = bundle.getString("share_uin");
        String shareOpenId = bundle.getString("open_id");
        long shareId = bundle.getLong("req_share_id");
        // A uin in the extras takes precedence over an open id.
        if (!TextUtils.isEmpty(shareUin)) {
            if (!shareUin.equals(LoginData.getInstance().getUinString())) {
                this.showOpenIdConfirmDialog(this);
            }
        } else if (!TextUtils.isEmpty(shareOpenId)) {
            // The observer carries the requested open id for the lookup; a match or an open id not
            // yet known shows no dialog here.
            OpenIdObserver observer = new OpenIdObserver(this, shareOpenId);
            OpenID openId = QZoneShareManager.getOpenId(LoginData.getInstance().getUin(), String.valueOf(shareId), observer);
            if (openId != null && openId.openID != null && !openId.openID.equals(shareOpenId)) {
                this.showOpenIdConfirmDialog(this);
            }
        }

    }

    /**
     * Any earlier dialog is dismissed first, so at most one is held. The dialog cannot be
     * cancelled, and both buttons go to the same listener.
     */
    public final void showOpenIdConfirmDialog(Activity activity) {
        if (this.openIdDialog != null) {
            this.openIdDialog.dismiss();
            this.openIdDialog = null;
        }

        ForwardShareDialogListener listener = new ForwardShareDialogListener(this, activity);
        this.openIdDialog = DialogUtil.createCustomDialog(activity, 230);
        this.openIdDialog.setMessage(2131561073);
        this.openIdDialog.setTitle(2131561191);
        this.openIdDialog.setNegativeButton(2131564724, listener);
        this.openIdDialog.setPositiveButton(2131561074, listener);
        this.openIdDialog.setCancelable(false);
        // The dialog is shown only for a live activity, and an exception from show is logged
        // rather than thrown.
        if (activity != null && !activity.isFinishing()) {
            try {
                this.openIdDialog.show();
            } catch (Exception e) {
                QZLog.logError("showOpenIdConfirmDialog", e.toString());
            }
        }

    }
}
