/*
 * Runs the screen where the user writes and publishes a mood post, made of text with @ tags,
 * emoticons and an optional link, plus photos, a video or a magazine page set, with a visibility
 * setting, sync targets, an optional scheduled time and a location. onCreate chooses a BaseUIState
 * strategy, either from the launching intent or from the saved bundle. It then binds the views,
 * reads server config, lets the state apply the intent and set itself up, and loads the saved sync
 * choices. From then on the draft, back-key and exit decisions are handed to that state object.
 * Publishing runs checkNetworkAndPublish, then publishMood, which collects the text, pre-upload
 * results and extra data, gives them to QZoneWriteOperationService and closes the screen. Server
 * replies arrive in onTaskResponse, keyed by task type: 200 is the easter-egg keyword data and 201
 * the video tip ad. The many static accessors let the listener and runnable classes reach the
 * private fields.
 */
package com.syteria.publish.ui.activity;

import BOSSStrategyCenter.tAdvDesc;

import NS_MOBILE_OPERATION.ImageSummary;
import NS_MOBILE_OPERATION.ImageSummaryList;
import NS_MOBILE_OPERATION.PicInfo;

import NS_MOBILE_PHOTO.shuoshuo_privacy;

import NS_MOBILE_QBOSS_PROTO.MobileQbossAdvRsp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.syteria.album.ui.base.UploadPhotoSizeView;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.InputViewPanelControl;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.EventCenter;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.component.QZoneDialogUtil;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import com.syteria.config.preference.ImageQualityPreference;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.network.qboss.protocol.QzoneQBossAdvRequest;
import com.syteria.network.report.ClickReport;
import com.syteria.network.report.MoodStaticsReport;
import com.syteria.network.report.UgcPathReport;
import com.syteria.plusunion.business.QzonePlusUnionService;
import com.syteria.proxy.feedcomponent.adapter.FeedDataNickNameHelper;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.business.QzonePreUploadManager;
import com.syteria.publish.business.protocol.QZoneGetPublishMoodEggShellRequest;
import com.syteria.publish.business.protocol.QZoneUploadPicRequest;
import com.syteria.publish.ui.model.ShuoshuoContent;
import com.syteria.publish.ui.state.BaseUIState;
import com.syteria.publish.wcsync.MoodComposer;
import com.syteria.util.LocalPhotoUploadRecordManager;
import com.syteria.util.QZLog;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;
import com.syteria.util.bag.ReferBag;
import com.syteria.util.broadcast.ActivityStackControlBroadcast;
import com.syteria.util.image.ImageUtil;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.utils.richtext.OptimizedRichTextParser;
import com.syteria.widget.AsynAutoGifImageView;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.EmoWindow;
import com.syteria.widget.ExtendEditText;
import com.syteria.widget.ExtendGridView;
import com.syteria.widget.ExtendScrollView;
import com.syteria.widget.RedDotImageView;
import com.syteria.widget.UrlExtendEditText;
import com.syteria.widget.dynamicgridview.DynamicArrayList;
import com.syteria.widget.dynamicgridview.DynamicGridView;
import com.tencent.component.media.image.processor.ScaleProcessor;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.text.QQTextBuilder;
import com.tencent.mobileqq.text.QzoneTextBuilder;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.Switch;

import common.config.service.QzoneConfig;

import cooperation.qzone.QUA;
import cooperation.qzone.QZoneVideoCommonUtils;
import cooperation.qzone.RDMEtraMsgCollector;
import cooperation.qzone.share.WXShareFromQZHelper;
import cooperation.qzone.util.NetworkState;
import cooperation.qzone.util.PerfTracer;
import cooperation.qzone.util.RecentPhotoManger;
import cooperation.qzone.video.QzoneVideoBeaconReport;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import mqq.app.MobileQQ;

import org.json.JSONObject;

import unnamed.AnimationEndListener;
import unnamed.CameraSheetCancelListener;
import unnamed.CameraSheetListener;
import unnamed.CancelDialogListener;
import unnamed.CoverPreviewClickListener;
import unnamed.DateTimeSelectListener;
import unnamed.DiscardDialogListener;
import unnamed.EasterEggRedDotManager;
import unnamed.EditModeChangeListener;
import unnamed.GifDownloadListener;
import unnamed.GifLoadCallback;
import unnamed.HideKeyboardRunnable;
import unnamed.HidePanelRunnable;
import unnamed.ImageItemClickListener;
import unnamed.ImageTagClickListener;
import unnamed.InputFocusRunnable;
import unnamed.MemberPickClickListener;
import unnamed.MoodActionClickListener;
import unnamed.MoodAnimationListener;
import unnamed.MoodHandler;
import unnamed.MoodPhotoChangeListener;
import unnamed.MoodPhotoItemClickListener;
import unnamed.MoodPublishClickListener;
import unnamed.MoodTextWatcher;
import unnamed.MoodVideoClickListener;
import unnamed.PasterInitTask2;
import unnamed.PermissionSheetListener;
import unnamed.PhotoAreaClickListener;
import unnamed.PhotoDeleteClickListener;
import unnamed.PhotoDragListener;
import unnamed.RecentPhotoAdapter;
import unnamed.RefreshMoodRunnable;
import unnamed.ReportBossRunnable;
import unnamed.ReportClickRunnable;
import unnamed.ScenePublishTask;
import unnamed.ShareWatermarkTask;
import unnamed.ShowPanelRunnable;
import unnamed.ShowWebPicRunnable;
import unnamed.SyncCheckedChangeListener;
import unnamed.UrlInputListener;
import unnamed.VideoCompressTask;
import unnamed.VideoPresetCheckListener;
import unnamed.VideoPreviewClickListener;
import cooperation.qzone.LbsDataV2;
import unnamed.ExitSheetClickListener;
import android.app.Activity;

/**
 * One activity both handles the direct clicks on its own rows (onClick compares the clicked view
 * with each bound field) and receives the results of the QZoneTask requests it starts
 * (onTaskResponse).
 */
public class QZonePublishMoodActivity extends PhotoActivity implements View.OnClickListener, IQZoneServiceListener {
    /**
     * Boolean extra read in onWindowFocusChanged. It is removed from the intent as soon as it is
     * seen, so the editor is focused and the keyboard raised only on the first focus gain, not on
     * every later one.
     */
    public static final String SHOW_INPUT_PANEL_KEY = "key_show_input_panel";
    /**
     * Extra holding an editor hint, read in initData. When it is missing or empty,
     * runBackgroundTask of PhotoActivity is called instead of setting a hint.
     */
    public static final String OPERATE_MOOD_HINT_KEY = "key_operate_mood_hint";
    /**
     * Extra with starting text, set into the editor at the end of initData, after
     * uiState.applyIntent. It therefore replaces any text the state put there, and onCreate later
     * records it as the unchanged initialText.
     */
    public static final String DEFAULT_MOOD_TEXT_KEY = "key_default_mood_text";
    public static final int MAX_PHOTO_COUNT_DEFAULT = 200;
    /**
     * Hard cap on the editor's length set in initInputPanel. The word counter uses
     * getMaxTextLength, which returns 10000, so the two limits are separate values.
     */
    public static final int MAX_TEXT_LENGTH = 20480;
    /**
     * Same text that saveState and restoreState write as a literal for the web-picture entry flag.
     */
    private static final String KEY_TOOLBAR_WEB_PIC_OPEN = "mToolBarWebPicOpen";
    public static final int DEFAULT_VALUE = 1;
    private static final int MAX_TEXT_LIMIT = 10000;
    /**
     * Same text saveState and restoreState use as a literal for the state type.
     */
    private static final String KEY_STATE_TYPE = "mStateType";
    /**
     * Request code of the H5 picture pages opened through QZoneSchemeManager.openScheme. In
     * onActivityResult a RESULT_OK under this code adds the returned web picture.
     */
    private static final int REQUEST_CODE_H5 = 200;
    /**
     * Task type of the video tip ad request. onTaskResponse routes type 201 to
     * handleVideoTipsResponse, and the egg-shell request uses 200.
     */
    private static final int TASK_TYPE_VIDEO_TIPS = 201;
    /**
     * Request code of the VIP page. A RESULT_OK under it relabels the video button with its VIP
     * text.
     */
    private static final int REQUEST_CODE_WEB = 999;
    private static final String TAG = QZonePublishMoodActivity.class.getName();
    /**
     * Ten days in seconds: 10*24*60*60 = 864000. Scheduled times are Unix seconds, and both
     * publishMood and isScheduleTimeValid reject a time later than now plus this span.
     */
    public static long MAX_SCHEDULE_SECONDS = 10 * 24 * 60 * 60L;
    /**
     * Request code of the visibility setting screen. Its result sets permissionCode,
     * permissionUinList and, for partial visibility, settingRawJson and selectedTag.
     */
    public static int REQUEST_PERMISSION_CODE = 100;
    /**
     * Static, so one value is shared by every instance. loadConfig overwrites it from the
     * PublishMood config (default 50), and getMaxPhotoCount uses it unless the intent carries
     * key_max_photo_count.
     */
    private static int maxPhotoNumber = 50;
    /**
     * Set from the egg-shell reply's ifOpenEntrance, and only when no video is involved. It is
     * written to the saved bundle so it survives recreation.
     */
    public boolean toolBarWebPicOpen;
    /**
     * Copied into videoInfo.mIsUploadOrigin by publishMood, just before the video is handed to the
     * publish service.
     */
    public boolean uploadOrigin;
    /**
     * True when the launching intent had the paster refer extra. It is set at the very end of
     * onCreate, so code that runs during set-up still sees false.
     */
    protected boolean hasPasterRefer;
    /**
     * From config ShowMoodSyncWeiboButton (> 0 means on). When it is off, the Weibo row and check
     * box are never bound and stay null, and every use of them checks this flag first.
     */
    public boolean weiboSyncEnabled;
    /**
     * From config MoodWebPictureAddMore (default 1). When it is true, initViews shows the
     * whisper-egg text entry.
     */
    private boolean webPictureAddMore;
    /**
     * Gate for checkEggKeyword: the egg row is shown on a keyword match only while this is true.
     * onInputCleared turns it off, and the static setPendingEggRefresh turns it on or off.
     */
    private boolean pendingEggRefresh;
    /**
     * publishMood replaces a non-null topic with the empty string and leaves a null topic alone.
     */
    public String pendingTopic;
    private boolean hasPendingFlag;
    /**
     * Raw settings JSON returned by the visibility screen for a partial visibility.
     * openPermissionSetting sends it back, so the screen reopens with the same selection.
     */
    public String settingRawJson;
    private boolean syncFriendCircle;
    /**
     * Label of the chosen partial-visibility group. refreshPermissionView shows it in place of the
     * generic visibility name when the code is partial and the label is non-empty.
     */
    public String selectedTag;
    /** Names this screen in click and dialog logs. */
    public final String activityTag = TAG;
    /**
     * Passed to the publish service unchanged. Nothing in this class sets it.
     */
    public int publishMode;
    /**
     * Holds the egg keyword last shown by showEggPhotos. The whisper-egg click puts it,
     * URL-encoded, in place of {word} in the H5 URL.
     */
    private String permissionText;
    /**
     * Type of the current uiState, read after initData in onCreate or taken from the saved bundle.
     * saveState stores it, and resetVideoLayout keeps the title unchanged when it is 2.
     */
    private int uiStateType;
    /**
     * Two-second fade from opaque to clear used by fadeOutEggLayout. It is created only on API 11
     * and above, and that is also the only path that starts it.
     */
    private AlphaAnimation eggAlphaAnimation;
    /**
     * Button beside the video size-limit text. Its label depends on VIP status, it is enabled
     * either way, and a click goes to MoodVideoClickListener.
     */
    private Button publishButton;
    public CheckBox weiboSyncCheckBox;
    private LinearLayout photoContainerLayout;
    /**
     * Null until a video is chosen. checkNetworkAndPublish uses it for the upload size estimate,
     * and publishMood copies uploadOrigin into it.
     */
    public ShuoshuoVideoInfo videoInfo;
    /**
     * Created in initViews. showDateTimePicker recreates it if it is null, and shows a toast
     * without opening anything if that creation throws.
     */
    private DateTimePicker dateTimePicker;
    /**
     * Created on the first successful video tip reply and reused after that. resetFields empties
     * it when the tip is dismissed.
     */
    private VideoTipsInfoDataModel videoTipsInfo;
    /**
     * Created afresh in initData, and only when the intent is non-null.
     */
    private ShuoshuoContent shuoshuoContent;
    /**
     * Strategy object from BaseUIState.create(type, this). It is set in initUIState or
     * restoreState before initData calls applyIntent. finish, handleBackKey and publishMood use it
     * without a null check.
     */
    public BaseUIState uiState;
    /**
     * Read from the intent before super.onCreate, so every report made during set-up already has
     * it.
     */
    private ReferBag referBag;
    /**
     * Created and registered the first time a publish asks to return to the friend feed, and
     * unregistered in onDestroy.
     */
    private ActivityStackControlBroadcast stackControlBroadcast;
    public AsyncImageView coverImageView;
    private ExtendGridView recentPhotoGrid;
    /**
     * Toolbar entry for web pictures. Its red dot follows the state worked out from the egg-shell
     * reply, and a click hides the dot.
     */
    private RedDotImageView eggRedDotImageView;
    private QQCustomDialog customDialog;
    public Switch videoSwitch;
    private RecentPhotoAdapter recentPhotoAdapter;
    public CheckBox qqSyncCheckBox;
    /**
     * Row of egg photos for a matched keyword. Hiding the keyboard, the @ icon, the whisper entry
     * and the H5 result all hide it.
     */
    public RelativeLayout eggLayout;
    private AsyncImageView coverPreview;
    /**
     * Despite its name, showScheduleSheet stores the schedule sheet here. cleanup dismisses it if
     * it is showing.
     */
    protected ActionSheet permissionSheet;
    /**
     * Strings holding numeric uins chosen on the visibility screen. A magazine publish turns each
     * one into a Long with Long.valueOf.
     */
    public ArrayList permissionUinList;
    /**
     * Egg keyword to ImageSummaryList, copied from the egg-shell reply's mapKeyWordEggs. Null
     * until that reply arrives, and containsEggKeyword treats null as no keywords.
     */
    private HashMap eggKeyWordMap;
    public CheckBox friendCircleCheckBox;
    private ImageView atIconView;
    protected RelativeLayout uploadSizeLayout;
    /**
     * Upload-size warning sheet. It is created once and then only re-shown, so its title is the
     * one given when it was first created.
     */
    public ActionSheet imageSheet;
    /**
     * Passed to the publish service only for a magazine post.
     */
    public ArrayList selectedPhotoList;
    /** Photos of a dynamic album handed in by the launching intent, and the local ones among them. */
    public ArrayList<cooperation.qzone.model.DynamicPhotoData> dynamicPhotoList;
    public DynamicArrayList dynamicImageList;
    /**
     * Picture URL or path to PicInfo, for web pictures, parsed photo entries and egg images.
     * Before a plain publish the picInfos of the base class are merged into it.
     */
    private HashMap picInfoMap;
    /**
     * Scheduled time in Unix seconds, where 0 means publish now. setScheduleTime stores any
     * non-positive value as 0.
     */
    public long scheduleTime;
    private ImageView timerIconView;
    protected RelativeLayout timerLayout;
    /**
     * Egg keyword to scene name, from the egg-shell reply's mapKeyWord. publishMood posts the
     * scene report only when this is non-null, and reportSceneType reads it without a null check.
     */
    private HashMap eggShellKeyWordMap;
    /**
     * Bytes. The config default 104857600 is 100*1024*1024, so 100 MiB.
     */
    private long nonVipSizeLimit;
    protected RelativeLayout videoTipsLayout;
    /**
     * Bytes. The config default is 1000*1024*1024 = 1048576000, shown to the user as 1000 MB.
     */
    private long sizeLimit;
    /**
     * Inflated from a ViewStub on the first showVideoTips call. onClick compares the clicked view
     * with it, and it is null before that first call.
     */
    public RelativeLayout videoTipsView;
    public View weiboLayout;
    private RelativeLayout recentPhotoLayout;
    public View qqLayout;
    private RelativeLayout rootLayout;
    public View friendCircleLayout;
    protected TextView videoTipsText;
    protected View scheduleLayout;
    protected TextView videoSwitchLabel;
    public View coverContainer;
    private TextView whisperEggText;
    private View photoPickerLayout;
    private TextView recentPhotoTitle;
    private TextView scheduleTimeView;
    private TextView permissionLabel;
    private TextView countTextView;
    private TextView sizeLimitText;
    private final int baseRequestCode = 10010;
    private EasterEggRedDotManager eggRedDotHelper = new EasterEggRedDotManager();
    /**
     * Recent-photo paths removed by the user. publishMood adds each non-empty one to two
     * recent-photo blacklists and then empties the list.
     */
    public List blacklistPhotoList = new ArrayList();
    /** How many recent photos the user took out of the recent-photo strip on this screen. */
    public int removedPhotoCount;
    /**
     * The initializer is in bytes, but loadConfig replaces it with a count of megabytes (default
     * 200), which resetVideoLayout multiplies by 1024*1024. That product is int arithmetic, so a
     * configured value of 2048 or more wraps around.
     */
    private int videoSizeLimit = 200 * 1024 * 1024;
    /**
     * Column count of the recent-photo grid. Config MoodRecentPhotoCount replaces the default of
     * 4.
     */
    private int recentPhotoCount = 4;
    /**
     * While true, finish and onPause may save a draft. The publish paths clear it before
     * finishing, so a published post is not also kept as a draft.
     */
    public boolean saveOnExit = true;
    /**
     * Label and icon for visibility code 1. refreshPermissionView recomputes both from
     * permissionCode.
     */
    private String permissionDesc = UGCPrivType.getPrivName(1);
    private int permissionIcon = UGCPrivType.getPrivIconRes(UGCPrivType.toProtoPrivType(1));
    /**
     * Visibility code, 1 by default. Any other value clears the sync checks in onActivityResult,
     * and 64 blocks the sync toggles and dims their boxes.
     */
    public int permissionCode = 1;
    /**
     * Sync choices loaded from the per-user bits by loadSyncBits. syncCheckStates pushes them into
     * the check boxes.
     */
    boolean weiboChecked = false;
    public boolean qqChecked = false;
    boolean friendCircleChecked = false;
    /**
     * Listener objects are built with this activity as their argument, while the fields initialize
     * and before onCreate.
     */
    private TextWatcher moodTextWatcher = new MoodTextWatcher(this);
    private CompoundButton.OnCheckedChangeListener syncCheckedListener = new SyncCheckedChangeListener(this);
    private View.OnClickListener clickListener = new PhotoAreaClickListener(this);
    // Views of the compose screen, bound in the init methods.
    protected View eggTipsView;
    private TextView locationTextView;
    private TextView locationTextAltView;
    protected View backButton;
    private View sizeTipView;
    private ImageView iconView;
    private TextView locationText;
    protected ViewGroup photoContainerView;
    /**
     * Subtitle view bound in initViews. setSubtitle ignores calls made before it is bound.
     */
    private TextView moodTextView;
    /** How the screen was opened; 2 and 3 are the launches that skip the normal compose set-up. */
    public int launchMode;
    /** Told of the whole photo selection each time a recent photo is added; optional. */
    public PhotoPickListener publishListener;
    /** Where this post's photos come from, passed on to the publish listener. */
    public int uploadSource;

    /** Listener of this screen's photo selection. */
    public interface PhotoPickListener {
        void onPublish(ArrayList<String> images, int uploadSource);
    }

    /** Sets whether the post is also shared to the friend circle. */
    public static void setFriendCircleFlag(QZonePublishMoodActivity activity, boolean checked) {
        activity.friendCircleChecked = checked;
        if (activity.friendCircleCheckBox != null) {
            activity.friendCircleCheckBox.setChecked(checked);
        }
    }

    /** The view the soft keyboard is hidden from: the photo container. */
    public static View getPhotoContainer(QZonePublishMoodActivity activity) {
        return activity.photoContainerView;
    }
    /** Index of the photo the user is acting on in the grid, -1 for none. */
    public int selectedIndex = -1;
    /** Set once the mood has been handed to the publish queue. */
    public boolean published;
    public int publishState;
    public boolean fromWatermark;
    public boolean goLibrary;
    /** The editor's text when the screen opened, to tell whether the user changed it. */
    public String initialText;
    public String linkUrl;
    /** A magazine-style mood (photos with music and text pages) instead of a plain one. */
    public boolean isMagazine;
    /** The upload quality chosen for the photos (the size option of UploadPhotoSizeView). */
    public int imageQuality;
    /** How the location was attached: 1 and 3 are the kinds that need a picked place. */
    public int locationType;
    /** The publish action in the title bar; enabled while there is something to publish. */
    public View publishItem;
    /** Length of the longest at-mention text in the draft, kept by the normal state. */
    public int atTextMaxLength;
    /** Size of the chosen video file in bytes, used when no video info gives an estimate. */
    public long videoFileSize;
    /** Egg keywords already matched in the text, joined with "|", so each is shown only once. */
    public String matchedKeywords;

    /**
     * Touches MobileQQ's class only when NotDoVerifyClasses.sForceLoadMobileQQ is set. The
     * returned name is discarded, and no field is set here.
     */
    public QZonePublishMoodActivity()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static int getRecentPhotoCount(QZonePublishMoodActivity activity)
    {
        return activity.recentPhotoCount;
    }

    /**
     * Returns the index it stored, so a caller can assign and use it in one expression.
     */
    public static int setCurrentIndex(QZonePublishMoodActivity activity, int index)
    {
        activity.selectedIndex = index;
        return index;
    }

    public static long getVideoFileSize(QZonePublishMoodActivity activity)
    {
        return activity.videoFileSize;
    }

    public static InputMethodManager getInputMethodManager(QZonePublishMoodActivity activity)
    {
        return activity.inputMethodManager;
    }

    public static RelativeLayout getRecentPhotoLayout(QZonePublishMoodActivity activity)
    {
        return activity.recentPhotoLayout;
    }

    public static TextView getCountTextView(QZonePublishMoodActivity activity)
    {
        return activity.countTextView;
    }

    public static DateTimePicker getDateTimePicker(QZonePublishMoodActivity activity)
    {
        return activity.dateTimePicker;
    }

    public static VideoTipsInfoDataModel getVideoTipsInfo(QZonePublishMoodActivity activity)
    {
        return activity.videoTipsInfo;
    }

    public static ShuoshuoContent getShuoshuoContent(QZonePublishMoodActivity activity)
    {
        return activity.shuoshuoContent;
    }

    public static ReferBag getReferBag(QZonePublishMoodActivity activity)
    {
        return activity.referBag;
    }

    public static AsyncImageView getCoverPreview(QZonePublishMoodActivity activity)
    {
        return activity.coverPreview;
    }

    public static ExtendGridView getRecentPhotoGrid(QZonePublishMoodActivity activity)
    {
        return activity.recentPhotoGrid;
    }

    public static ExtendScrollView getScrollView(QZonePublishMoodActivity activity)
    {
        return activity.scrollView;
    }

    public static RedDotImageView getEggRedDotView(QZonePublishMoodActivity activity)
    {
        return activity.eggRedDotImageView;
    }

    /** The whisper-egg text, the easter egg's entry. */
    public static TextView getEasterEggEntry(QZonePublishMoodActivity activity)
    {
        return activity.whisperEggText;
    }

    public static RecentPhotoAdapter getRecentPhotoAdapter(QZonePublishMoodActivity activity)
    {
        return activity.recentPhotoAdapter;
    }

    /**
     * Returns getFormattedText's result, the text exactly as it would be published.
     */
    public static String getTopicsText(QZonePublishMoodActivity activity)
    {
        return activity.getFormattedText();
    }

    public static HashMap getPhotoInfos(QZonePublishMoodActivity activity)
    {
        return activity.picInfos;
    }

    /**
     * Runs initPasterTask: the egg layout is hidden, the photo source dialog opens and the paster
     * task is posted, but only while below the photo cap.
     */
    public static void refreshEggShell(QZonePublishMoodActivity activity)
    {
        activity.initPasterTask();
    }

    /**
     * Entry for the recent-photo item listener. The private selectRecentPhoto does the work and
     * ignores taps at the photo cap.
     */
    public static void selectRecentPhotoFor(QZonePublishMoodActivity activity, int position)
    {
        activity.selectRecentPhoto(position);
    }

    public static void onViewClicked(QZonePublishMoodActivity activity, View view)
    {
        activity.handleViewClick(view);
    }

    public static void notifyAdapter(QZonePublishMoodActivity activity, BaseAdapter adapter)
    {
        activity.notifyAdapter(adapter);
    }

    public static void updateGridSelection(QZonePublishMoodActivity activity, ExtendGridView gridView, int position, List list, int count)
    {
        activity.updatePhotoGrid(gridView, position, list, count);
    }

    public static void openVipPageFor(QZonePublishMoodActivity activity, String url)
    {
        activity.openVipPage(url);
    }

    /**
     * Despite its name, this shows the keyboard for the editor when the argument is true and hides
     * it otherwise.
     */
    public static void setSyncEnabled(QZonePublishMoodActivity activity, boolean enabled)
    {
        activity.toggleInputPanel(enabled);
    }

    public static boolean isSyncFriendCircle(QZonePublishMoodActivity activity)
    {
        return activity.syncFriendCircle;
    }

    public static boolean checkScheduleTime(QZonePublishMoodActivity activity, long time)
    {
        return activity.isScheduleTimeValid(time);
    }

    /**
     * Delegates to findAtSymbol with the changed text span. Its boolean result comes back
     * unchanged.
     */
    public static boolean handleTextChange(QZonePublishMoodActivity activity, CharSequence text, int start, int count)
    {
        return activity.findAtSymbol(text, start, count);
    }

    /**
     * Returns the flag it stored. checkEggKeyword shows the egg row only while the flag is true.
     */
    public static boolean setPendingEggRefresh(QZonePublishMoodActivity activity, boolean pending)
    {
        activity.pendingEggRefresh = pending;
        return pending;
    }

    /**
     * Current soft input mode of the window, which onCreate set to 3.
     */
    public static int getInputMode(QZonePublishMoodActivity activity)
    {
        return activity.getWindow().getAttributes().softInputMode;
    }

    public static InputMethodManager getInputMethodManagerAlt(QZonePublishMoodActivity activity)
    {
        return activity.inputMethodManager;
    }

    public static TextView getRecentPhotoTitle(QZonePublishMoodActivity activity)
    {
        return activity.recentPhotoTitle;
    }

    public static ExtendScrollView getScrollViewAlt(QZonePublishMoodActivity activity)
    {
        return activity.scrollView;
    }

    public static String getTag()
    {
        return TAG;
    }

    public static String getPermissionText(QZonePublishMoodActivity activity)
    {
        return activity.permissionText;
    }

    public static HashMap getPhotoInfosAlt(QZonePublishMoodActivity activity)
    {
        return activity.picInfos;
    }

    public static void showDiscardDialogFor(QZonePublishMoodActivity activity)
    {
        activity.showDiscardDialog();
    }

    public static void confirmRemovePhotoFor(QZonePublishMoodActivity activity, int index)
    {
        activity.confirmRemovePhoto(index);
    }

    public static void notifyAdapterAlt(QZonePublishMoodActivity activity, BaseAdapter adapter)
    {
        activity.notifyAdapter(adapter);
    }

    public static void updateGridSelectionAlt(QZonePublishMoodActivity activity, ExtendGridView gridView, int position, List list, int count)
    {
        activity.updatePhotoGrid(gridView, position, list, count);
    }

    /**
     * Despite its name, this fills the egg photo row for the given keyword through showEggPhotos.
     */
    public static void setTopicText(QZonePublishMoodActivity activity, String keyword)
    {
        activity.showEggPhotos(keyword);
    }

    public static boolean isLoggedInVip(QZonePublishMoodActivity activity)
    {
        return activity.isLoggedInVip();
    }

    public static ExtendScrollView getScrollViewThird(QZonePublishMoodActivity activity)
    {
        return activity.scrollView;
    }

    public static HashMap getPhotoInfosThird(QZonePublishMoodActivity activity)
    {
        return activity.picInfos;
    }

    public static void refreshPhotoGridFor(QZonePublishMoodActivity activity)
    {
        activity.refreshPhotoGrid();
    }

    /**
     * Despite its name, this sets the upload quality. A changed quality cancels the pre-uploads
     * already running.
     */
    public static void setQZoneFlag(QZonePublishMoodActivity activity, int quality)
    {
        activity.setImageQuality(quality);
    }

    /**
     * Despite its name, this reports the scene types of the egg-shell keywords found in the given
     * content.
     */
    public static void addTopicText(QZonePublishMoodActivity activity, String content)
    {
        activity.reportSceneType(content);
    }

    public static boolean canShowEggLayoutFor(QZonePublishMoodActivity activity)
    {
        return activity.canShowEggLayout();
    }

    public static ExtendScrollView getScrollViewFourth(QZonePublishMoodActivity activity)
    {
        return activity.scrollView;
    }

    public static HashMap getEggKeyWordMap(QZonePublishMoodActivity activity)
    {
        return activity.eggKeyWordMap;
    }

    public static void showLocationSelectorFor(QZonePublishMoodActivity activity)
    {
        activity.openLocationPicker();
    }

    /**
     * Despite its name, this shares the content through WXShareFromQZHelper: as a composed picture
     * when photos are selected, or as plain text otherwise.
     */
    public static void addLocationText(QZonePublishMoodActivity activity, String content)
    {
        activity.shareToWeChat(content);
    }

    public static HashMap getPicInfoMap(QZonePublishMoodActivity activity)
    {
        return activity.picInfoMap;
    }

    public static void checkVideoCover(QZonePublishMoodActivity activity)
    {
        activity.updateVideoCover();
    }

    /**
     * Despite its name, this opens the date-time picker for the scheduled time.
     */
    public static void stopGifPlayback(QZonePublishMoodActivity activity)
    {
        activity.showDateTimePicker();
    }

    /** Offers to change or cancel the scheduled publish time that is set. */
    public static void showScheduleSheetFor(QZonePublishMoodActivity activity)
    {
        activity.showScheduleSheet();
    }

    /** Opens the picker to change the scheduled publish time (the schedule sheet's first button). */
    public static void showDateTimePickerFor(QZonePublishMoodActivity activity)
    {
        activity.showDateTimePicker();
    }

    /**
     * Despite its name, this shows the video tip inside the tips layout when that layout is
     * visible.
     */
    public static void stopEggGifs(QZonePublishMoodActivity activity)
    {
        activity.showVideoTips();
    }

    public static int getMaxPhotoNumber()
    {
        return maxPhotoNumber;
    }

    /** Whether the post is also synced to Weibo. */
    public static boolean isWeiboChecked(QZonePublishMoodActivity activity)
    {
        return activity.weiboChecked;
    }

    public static void setWeiboChecked(QZonePublishMoodActivity activity, boolean checked)
    {
        activity.weiboChecked = checked;
    }

    /** Set once a state has put a saved video draft back into the screen. */
    public boolean draftLoaded;
    /** A video shown in the cover preview before the video state took over; null for none. */
    public String pendingVideoPath;

    /** Switches the screen to or from its video layout. */
    public void setVideoMode(boolean videoMode)
    {
        this.isVideoMode = videoMode;
        if (videoMode && this.photoPickerLayout != null) {
            resetVideoLayout();
        }
        refreshSendEnabled();
    }

    /** Drops the pending video preview: the cover views are emptied and hidden. */
    public void clearVideoPreview()
    {
        // The field is cleared before the views, so a caller that checks pendingVideoPath sees no
        // preview even if the views are not bound yet.
        this.pendingVideoPath = null;
        if (this.coverPreview != null) {
            this.coverPreview.setImageDrawable(null);
        }
        if (this.coverContainer != null) {
            this.coverContainer.setVisibility(View.GONE);
        }
    }

    /** The line under the title that tells what the state publishes; empty hides it. */
    public void setSubtitle(CharSequence subtitle)
    {
        if (this.moodTextView != null)
        {
            this.moodTextView.setText(subtitle);
            this.moodTextView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        }
    }

    /** The draft flag of the state saved with the screen, put back in restoreState. */
    private boolean restoredFlag;
    /** Upload flag handed to the pre-upload manager and the publish request (0: none). */
    public int clientKey;
    /** False when the post is published with comments turned off (the seal screen). */
    public boolean commentEnabled = true;
    /** Extra key-value data a state attaches to the publish request; null for none. */
    public Map<String, String> extraData;

    /** Adds the recent photo at the given position of the recent-photo strip to the post. */
    private void selectRecentPhoto(int position)
    {
        // At the cap the tap is ignored without any message. For example, with a cap of 50 and 50
        // photos selected, nothing is added.
        if (this.recentPhotoAdapter == null || getSelectedImages().size() >= getMaxPhotoCount()) {
            return;
        }
        com.syteria.util.image.ImageInfo info = this.recentPhotoAdapter.getImageInfo(position);
        // Only when addPhoto accepts the path are the adapters, the grid state and the recent
        // strip refreshed. A rejected path changes nothing.
        if (info != null && addPhoto(info.path))
        {
            refreshPhotoAdapter();
            refreshPhotoGrid();
            this.recentPhotoAdapter.refresh();
        }
    }

    /**
     * The mood's text as sent: the editor's text with its @ tags and emoticon codes (as
     * getEditorContentWithAt gives it), where a typed link that the editor shows as its page's
     * title stands as the link again (the editor keeps the link and the title's place).
     */
    public String getFormattedText()
    {
        // The cast assumes the bound editor is a UrlExtendEditText, the same assumption initViews
        // makes when it sets the URL listener.
        UrlExtendEditText editor = (UrlExtendEditText) this.contentEditText;
        String url = editor.getUrl();
        int start = UrlExtendEditText.getUrlStart(editor);
        int end = UrlExtendEditText.getUrlEnd(editor);
        // Falls back to the plain text when no link is kept or the stored span no longer fits the
        // text. For example, with start 5, end 12 and a text of length 10, the link is dropped.
        if (url == null || start < 0 || start >= end || end > editor.length()) {
            return getEditorContentWithAt();
        }
        // A new Editable is built from the editor's string, so putting the URL back over the title
        // never changes what the user sees. For example, with start 5 and end 12, characters 5 to
        // 11 become the URL.
        Editable text = QzoneTextBuilder.EDITABLE_FACTORY.newEditable(editor.getText().toString()).replace(start, end, url);
        // The @ markers are resolved against atFriends before the emoticon codes are produced.
        String content = InputViewPanelControl.replaceAtTags(((QQTextBuilder) text).toPlainText(), this.atFriends);
        // Two fixed text replacements are applied before the emoticon conversion, so the converter
        // sees those forms.
        content = content.replaceAll("/\u94b1", "/\u91d1\u94b1").replaceAll("/\u7f8e\u5973", "/MM");
        return EmoWindow.convertToEmoCode(content);
    }

    /** A tap on the photo grid's add cell: the keyboard goes down and the photo source choice opens. */
    private void handleViewClick(View view)
    {
        // The keyboard is hidden first, so the dialog that initPasterTask opens is not covered by
        // it.
        hideKeyboard();
        initPasterTask();
    }

    private void notifyAdapter(BaseAdapter adapter)
    {
        if (adapter != null) {
            // A null adapter is skipped without error.
            adapter.notifyDataSetChanged();
        }
    }

    /** Shows the keyboard for the text, or hides the keyboard and the emoticon panel. */
    private void toggleInputPanel(boolean show)
    {
        if (show)
        {
            if (this.contentEditText != null) {
                // Focus is requested before showSoftInput, because the keyboard attaches to the
                // focused view.
                this.contentEditText.requestFocus();
            }
            showSoftInput();
        }
        else
        {
            hideKeyboard();
        }
    }

    /**
     * After the selection changed: the add cell, the send button, the upload size and the
     * pre-upload follow the photos now selected.
     */
    private void refreshPhotoGrid()
    {
        // Add cell and send state come first. The size line and the pre-upload then read the same
        // current selection.
        refreshAddEnabled();
        refreshSendEnabled();
        if (this.uploadSizeView != null) {
            this.uploadSizeView.updateSizeInfo(getSelectedImages(), this.imageQuality);
        }
        // Hands the new selection to the pre-upload manager, which ignores the call in video mode.
        preUploadPhotos();
    }

    /** The views every state shares, set once the state has laid out its own. */
    private void initCommonViews()
    {
        // Runs after uiState.setup, so it draws the visibility, schedule and button states that
        // the state may have changed.
        refreshPermissionView();
        // Re-applies the field through setScheduleTime, which also draws the timer icon and the
        // time text.
        setScheduleTime(this.scheduleTime);
        refreshAddEnabled();
        refreshSendEnabled();
    }

    /** The editor: emoticon panel under the root layout and the hard cap on the text. */
    private void initInputPanel()
    {
        // initEditor runs first, so contentEditText is bound before the length cap is set on it.
        initEditor();
        if (this.contentEditText != null) {
            this.contentEditText.setMaxLength(MAX_TEXT_LENGTH);
        }
    }

    /** The emoticon icon of the toolbar opens and closes the emoticon panel. */
    private void initIconView()
    {
        // The toolbar icon is assigned to the base class's emoticonButton before
        // bindEmoticonButton wires it.
        this.emoticonButton = this.iconView;
        bindEmoticonButton();
    }

    /** The location texts: the place name and the address line under it. */
    private void initLocationView()
    {
        // The same two ids are bound again in initViews as locationTextView and
        // locationTextAltView, which shareToWeChat reads.
        this.titleView = (TextView)findViewById(2131303735);
        this.subtitleView = (TextView)findViewById(2131303736);
        // Starts with a type-0 label and empty text.
        updateLocationLabel(0, "");
    }

    /** Starts the pre-upload of the given files with this upload type. */
    private void uploadFiles(int uploadType, String[] paths)
    {
        // Null or empty input starts nothing.
        if (paths == null || paths.length == 0) {
            return;
        }
        // The parameters are set before the tasks are added, so the new tasks use this type, the
        // current quality and clientKey.
        QzonePreUploadManager.getInstance().setUploadParams(uploadType, this.imageQuality, this.clientKey);
        QzonePreUploadManager.getInstance().addTasks(java.util.Arrays.asList(paths));
    }

    /** Sets the editor's hint; the advertised hint no longer replaces it. */
    protected void setEditHint(CharSequence hint)
    {
        if (this.contentEditText != null)
        {
            // hintLocked set to true keeps a later advertised hint from replacing this one.
            this.contentEditText.setHint(hint);
            this.hintLocked = true;
        }
    }

    /** True when the text holds one of the egg keywords the server sent. */
    private boolean containsEggKeyword()
    {
        // False when the reply has not arrived, the map is empty or the editor is not bound.
        if (this.eggKeyWordMap == null || this.eggKeyWordMap.isEmpty() || this.contentEditText == null) {
            return false;
        }
        String text = getEditableText(this.contentEditText);
        for (Object keyword : this.eggKeyWordMap.keySet())
        {
            // A plain substring test in which the first keyword found wins. For example, the key
            // "sun" matches the text "sunny day". Null keys are skipped.
            if (keyword != null && text.contains(keyword.toString())) {
                return true;
            }
        }
        return false;
    }

    /** Loads the location when the app may read it. */
    private void checkLocationPermission()
    {
        // Runtime permissions exist only from API 23. On older versions, or when either the fine
        // or the coarse permission is granted (0 is PERMISSION_GRANTED), the location loads.
        // Nothing here asks for the permission.
        if (Build.VERSION.SDK_INT < 23
                || checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0
                || checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0) {
            onLocationEnabled();
        }
    }

    /** Puts the state's draft back once, when the screen was opened for one. */
    private void restoreDraftIfNeeded()
    {
        // Called on every onResume. Whether the draft is applied only once is left to the state's
        // onShow.
        if (this.uiState != null && this.canSaveDraft()) {
            this.uiState.onShow();
        }
    }

    /** Removes the draft kept for the user. */
    protected void clearDraft()
    {
        // The draft lives under BaseUIState.DRAFT_KEY for the current uin, so other accounts'
        // drafts are left alone.
        LocalConfig.removeShuoshuoDraft(BaseUIState.DRAFT_KEY, LoginData.getInstance().getUin());
    }

    /** Extra publish data: the push session and the topic the screen was opened with. */
    protected Map getExtendInfo()
    {
        // Returns null when none of the three entries applies, and publishMood creates a map if it
        // must add the app id. For example, pushSid "s1" with comments off gives {push_sid: s1,
        // comment_enabled: 0}.
        Map<String, String> info = null;
        if (!TextUtils.isEmpty(this.pushSid))
        {
            info = new HashMap<>();
            info.put("push_sid", this.pushSid);
        }
        // The topic is sent only when the intent asked for it (NeedZebraTopic) and the topic is
        // non-empty.
        if (this.needZebraTopic && !TextUtils.isEmpty(this.zebraTopic))
        {
            if (info == null) {
                info = new HashMap<>();
            }
            info.put("topic", this.zebraTopic);
        }
        if (!this.commentEnabled)
        {
            if (info == null) {
                info = new HashMap<>();
            }
            info.put("comment_enabled", "0");
        }
        return info;
    }

    /** A picker or camera closed without a result. */
    private void handleCanceledResult(int requestCode)
    {
        // Only these three request codes close the screen through onPhotoCancelled. A cancel under
        // any other request code does nothing here.
        if (requestCode == 6000 || requestCode == 6001 || requestCode == 6003) {
            onPhotoCancelled();
        }
    }

    /** Drafts are kept unless the launching intent turned them off. */
    public boolean canSaveDraft()
    {
        // Draft saving is on when there is no intent or the extra is absent. Only an explicit
        // false turns it off.
        Intent intent = getIntent();
        return intent == null || intent.getBooleanExtra(KEY_NEED_SAVE_DRAFT, true);
    }

    /** Closes the sheets and dialogs still open and drops pending posts of the screen. */
    private void cleanup()
    {
        if (this.imageSheet != null && this.imageSheet.isShowing()) {
            this.imageSheet.dismiss();
        }
        if (this.permissionSheet != null && this.permissionSheet.isShowing()) {
            this.permissionSheet.dismiss();
        }
        if (this.customDialog != null && this.customDialog.isShowing()) {
            this.customDialog.dismiss();
        }
        if (getUiHandler() != null) {
            // removeCallbacksAndMessages(null) drops every pending runnable and message on the UI
            // handler, including the delayed keyboard and tip-hiding runnables.
            getUiHandler().removeCallbacksAndMessages(null);
        }
    }

    /** Asks for the places around and the shoot place of the selected photos. */
    private void loadLocation()
    {
        // refreshLocation runs before loadPoiInfo.
        refreshLocation();
        loadPoiInfo();
    }

    /** True when the text differs from the one the screen opened with, or photos are chosen. */
    public boolean hasUnsavedChanges()
    {
        // A null initialText counts as "". For example, a screen opened with "hi", left unedited
        // and with no photos, has no unsaved changes.
        String text = this.contentEditText == null ? "" : getEditableText(this.contentEditText);
        if (!TextUtils.equals(text, this.initialText == null ? "" : this.initialText)) {
            return true;
        }
        // Any selected photo counts as a change even when the text is unchanged.
        return getSelectedImages() != null && !getSelectedImages().isEmpty();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCvtuNY3YzCQCixHbZLay/dxzCx9lgjeo=");
        PerfTracer.begin("PublishMood_onCreate");
        // ReferBag is read before super.onCreate, so the base class's set-up and every report here
        // already have it.
        this.referBag = ReferBag.fromIntent(getIntent());
        super.onCreate(bundle);
        // 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays down on entry. Only the
        // key_show_input_panel extra raises it later, in onWindowFocusChanged.
        getWindow().setSoftInputMode(3);
        Intent intent = getIntent();
        // Does no work besides its trace call. The intent's extras are read in initUIState and
        // initData.
        handleIntentExtras(intent);
        PerfTracer.begin("PublishMood_initUI");
        // setContentView must come before restoreState or initUIState, because the state and the
        // later init steps look up views from this layout.
        setContentView(2130904727);
        // A saved bundle brings back the saved state type and draft flag. A fresh start chooses
        // the state from the intent, and initUIState is not run on recreation.
        if (bundle != null) {
            restoreState(bundle);
        } else {
            initUIState(intent);
        }
        // Config is read before initViews, because the view set-up uses weiboSyncEnabled,
        // webPictureAddMore and recentPhotoCount.
        loadConfig();
        initViews();
        PerfTracer.switchTrace("PublishMood_initUI", "PublishMood_initData");
        // initData needs uiState, since it calls applyIntent, and the bound views, since it sets
        // the hint and text.
        initData(intent);
        PerfTracer.end("PublishMood_initData");
        // The type is read after initData, so the value saved later is the type of the state
        // actually in use.
        this.uiStateType = this.uiState.getType();
        this.uiState.setup();
        // Shared views are drawn after setup, so they show the state's schedule and visibility.
        initCommonViews();
        if (this.contentEditText != null)
        {
            // initialText is taken before the watcher is added, so text put in by the intent or
            // the state counts as unchanged and does not trigger the watcher.
            this.initialText = this.contentEditText.getEditableText().toString();
            this.contentEditText.addTextChangedListener(this.moodTextWatcher);
        }
        // Saved sync bits are loaded after the state set-up and pushed into the boxes right away.
        loadSyncBits();
        syncCheckStates();
        // Reports path 1 for a video post and 3 for any other post.
        if (this.isVideoMode) {
            UgcPathReport.reportPathClick(1, this.referBag);
        } else {
            UgcPathReport.reportPathClick(3, this.referBag);
        }
        MoodStaticsReport.reportEnter(this.referBag);
        this.hasPasterRefer = intent.hasExtra("PasterConstants.intent_params_refer");
        PerfTracer.end("PublishMood_onCreate");
    }

    private void handleIntentExtras(Intent intent)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZz0lukVS6TM01hjuROfK2Kg/b85UXruGiouwhqtYI6VRw==");
    }

    private void initUIState(Intent intent)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36O5Z4yHWR9GRAIdwIaFnn7U=");
        if (intent != null)
        {
            // These intent values are read only when there is no saved bundle.
            this.needZebraTopic = intent.getBooleanExtra("NeedZebraTopic", false);
            this.pushSid = intent.getStringExtra("PushSid");
            this.goLibrary = intent.getBooleanExtra("goLibrary", false);
            String action = intent.getAction();
            // A QR-code publish action always gets state 1 and returns at once, ahead of the
            // video, magazine and launch-mode checks.
            if (!TextUtils.isEmpty(action) && action.equals("com.tencent.intent.QZONE_PUBLISH_QR_CODE"))
            {
                this.uiState = BaseUIState.create(1, this);
                ClickReport.report(311, "QRcode", new int[] { 313, 8 });
                return;
            }
        }
        // Video wins over magazine, and magazine wins over the launch mode.
        if (this.isVideoMode)
        {
            this.uiState = BaseUIState.create(2, this);
        }
        else if (this.isMagazine)
        {
            this.uiState = BaseUIState.create(3, this);
        }
        else if (this.launchMode != 2 && this.launchMode != 3)
        {
            // A normal launch uses the state type last stored under "_shuoshuo" for this uin,
            // defaulting to 0. submitContent removes that key after a successful submit.
            this.uiState = BaseUIState.create(LocalConfig.getIntForUin("_shuoshuo", 0, LoginData.getInstance().getUin()), this);
        }
        else
        {
            // Launch modes 2 and 3 open state 0 marked as a draft. Mode 3 also sets fromWatermark,
            // which prepareLaunch reports later.
            this.uiState = BaseUIState.create(0, this);
            this.uiState.setDraft(true);
            if (this.launchMode == 3)
            {
                this.fromWatermark = true;
                ClickReport.report(311, "watermark", new int[] { 313, 8 });
            }
            // Resetting to 0 keeps later code from seeing the special launch again.
            this.launchMode = 0;
        }
    }

    private void loadConfig()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36GZ/9QgYPitNnivA/P4xVL0=");
        // A count of megabytes, default 200, which resetVideoLayout turns into bytes.
        this.videoSizeLimit = QzoneConfig.getInstance().getInt("MiniVideo", "FileSizeLimitForShowOrigVideo", 200);
        this.recentPhotoCount = QzoneConfig.getInstance().getInt("PhotoUpload", "MoodRecentPhotoCount", 4);
        // Writes the static field shared by every instance of this screen.
        maxPhotoNumber = QzoneConfig.getInstance().getInt("PublishMood", "MoodPhotoMaxNum", 50);
        // The entry is on unless the config holds a value other than 1.
        this.webPictureAddMore = QzoneConfig.getInstance().getInt("PublishMood", "MoodWebPictureAddMore", 1) == 1;
        // Off unless the config holds a positive value.
        this.weiboSyncEnabled = QzoneConfig.getInstance().getInt("QZoneSetting", "ShowMoodSyncWeiboButton", 0) > 0;
    }

    private void initViews()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36GrN1gD5N4Hm");
        this.rootLayout = ((RelativeLayout)findViewById(2131304024));
        setLeftButton(2131366635, new MoodPublishClickListener(this));
        // The right button starts disabled and calls clickListener. refreshSendEnabled in
        // initCommonViews sets its real state.
        setRightButtonEnabled(2131366616, this.clickListener, false);
        this.contentEditText = ((ExtendEditText)findViewById(2131304025));
        // Always true in this class, so the editor is cast to UrlExtendEditText and told of typed
        // links. A subclass returning false skips the cast.
        if (isUrlInputEnabled()) {
            ((UrlExtendEditText)this.contentEditText).setInputUrlListener(new UrlInputListener(this));
        }
        this.scrollView = ((ExtendScrollView)findViewById(2131303275));
        this.scrollView.setTouchTarget(2131304025);
        this.scrollView.setOnDownListener(this.scrollDownListener);
        // The editor must be bound first, because initInputPanel caps contentEditText's length.
        initInputPanel();
        this.backButton = findViewById(2131304077);
        setupBackButton();
        this.iconView = ((ImageView)findViewById(2131304076));
        initIconView();
        initLocationView();
        this.locationText = ((TextView)findViewById(2131304079));
        // When Weibo sync is off these views stay null, and the code that uses them checks the
        // flag or null first.
        if (this.weiboSyncEnabled)
        {
            this.weiboLayout = findViewById(2131304051);
            this.weiboLayout.setOnClickListener(this);
            this.weiboLayout.setVisibility(View.VISIBLE);
            this.weiboSyncCheckBox = ((CheckBox)findViewById(2131304052));
            this.weiboSyncCheckBox.setOnClickListener(this);
        }
        this.qqLayout = findViewById(2131304049);
        this.qqLayout.setOnClickListener(this);
        this.qqSyncCheckBox = ((CheckBox)findViewById(2131304050));
        this.qqSyncCheckBox.setOnClickListener(this);
        // The friend-circle row is bound and shown only when the helper reports the app installed
        // and supported. Otherwise its fields stay null.
        WXShareFromQZHelper shareHelper = WXShareFromQZHelper.getInstance();
        if (shareHelper.isInstalled() && shareHelper.isSupported())
        {
            this.friendCircleLayout = findViewById(2131304053);
            this.friendCircleLayout.setOnClickListener(this);
            this.friendCircleCheckBox = ((CheckBox)findViewById(2131304054));
            this.friendCircleCheckBox.setOnClickListener(this);
            this.friendCircleLayout.setVisibility(View.VISIBLE);
        }
        this.photoContainerView = ((ViewGroup)findViewById(2131304028));
        this.photoGridView = ((DynamicGridView)findViewById(2131304032));
        this.photoGridView.setNumColumns(3);
        // Mode 1 is TRANSCRIPT_MODE_NORMAL: the grid scrolls to a newly added photo only when it
        // was already at the bottom.
        this.photoGridView.setTranscriptMode(1);
        this.photoGridView.setOnItemClickListener(new MoodPhotoItemClickListener(this));
        this.photoAdapter = new DynamicPhotoAdapter(this, this.photoGridView, 2, 1.15F);
        this.photoAdapter.setChangeListener(new MoodPhotoChangeListener(this));
        this.photoGridView.setAdapter(this.photoAdapter);
        this.photoGridView.setLetParentInterceptTouchEventAt23(false);
        // Edit mode enables dragging to reorder. EditModeChangeListener and PhotoDragListener get
        // its events.
        this.photoGridView.setEditModeEnabled(true);
        this.photoGridView.setOnEditModeChangeListener(new EditModeChangeListener(this));
        this.photoGridView.setOnDragListener(new PhotoDragListener(this));
        this.scrollView.setTouchTarget(this.photoGridView.getId());
        this.scrollView.setScrollTarget(this.photoGridView.getId());
        // Quality comes from the stored "shuoshuo" preference before uploadSizeView is built,
        // which needs it.
        this.imageQuality = ImageQualityPreference.getInstance().getConfiguredQuality("shuoshuo");
        this.uploadSizeLayout = ((RelativeLayout)findViewById(2131304043));
        this.coverContainer = findViewById(2131304029);
        this.coverImageView = ((AsyncImageView)findViewById(2131304030));
        this.coverImageView.setOnClickListener(new VideoPreviewClickListener(this));
        this.photoPickerLayout = findViewById(2131304033);
        this.countTextView = ((TextView)findViewById(2131304037));
        this.coverPreview = ((AsyncImageView)findViewById(2131304035));
        this.coverPreview.setOnClickListener(new CoverPreviewClickListener(this));
        this.videoTipsLayout = ((RelativeLayout)findViewById(2131304040));
        this.videoSwitchLabel = ((TextView)findViewById(2131304041));
        this.videoSwitch = ((Switch)findViewById(2131304042));
        this.videoSwitch.setOnCheckedChangeListener(new VideoPresetCheckListener(this));
        this.sizeLimitText = ((TextView)findViewById(2131304063));
        this.publishButton = ((Button)findViewById(2131304064));
        this.sizeLimitText = ((TextView)findViewById(2131304063));
        this.publishButton = ((Button)findViewById(2131304064));
        // Long.valueOf throws NumberFormatException when the config string is not a number, and
        // that exception would end onCreate.
        this.nonVipSizeLimit = Long.valueOf(QzoneConfig.getInstance().getString("MiniVideo", "FileSizeLimitForNonVip", "104857600")).longValue();
        this.sizeLimit = Long.valueOf(QzoneConfig.getInstance().getString("MiniVideo", "FileSizeLimit", String.valueOf(1000L * 1024L * 1024L))).longValue();
        // Bytes turned into whole megabytes for display. For example, 1048576000 / 1024 / 1024 =
        // 1000.
        int limitMb = (int)(this.sizeLimit / 1024L / 1024L);
        String limitText = String.format(getResources().getString(2131367112), Integer.valueOf(limitMb));
        String buttonText;
        // Both branches enable the button. Only the label depends on VIP status.
        if (isLoggedInVip())
        {
            buttonText = getResources().getString(2131367114);
            this.publishButton.setEnabled(true);
        }
        else
        {
            buttonText = getResources().getString(2131367115);
            this.publishButton.setEnabled(true);
        }
        this.sizeLimitText.setText(limitText);
        this.publishButton.setText(buttonText);
        this.publishButton.getPaint().setFakeBoldText(true);
        this.publishButton.setOnClickListener(new MoodVideoClickListener(this));
        this.sizeTipView = findViewById(2131304197);
        // Built with the same quality, and refreshPhotoGrid updates it for each new selection.
        this.uploadSizeView = new UploadPhotoSizeView(this.uploadSizeLayout, this.sizeTipView, this.imageQuality);
        this.uploadSizeView.setSwitchListener(this.syncCheckedListener);
        this.recentPhotoLayout = ((RelativeLayout)findViewById(2131304059));
        this.recentPhotoTitle = ((TextView)findViewById(2131304060));
        this.recentPhotoGrid = ((ExtendGridView)findViewById(2131304061));
        // The column count follows the configured number of recent photos.
        this.recentPhotoGrid.setNumColumns(this.recentPhotoCount);
        this.recentPhotoAdapter = new RecentPhotoAdapter(this, this, new MoodHandler(this));
        this.recentPhotoGrid.setAdapter(this.recentPhotoAdapter);
        this.recentPhotoGrid.setOnItemClickListener(new ImageItemClickListener(this));
        this.eggLayout = ((RelativeLayout)findViewById(2131304080));
        this.photoContainerLayout = ((LinearLayout)findViewById(2131304085));
        // setLayerType needs API 11. The config default 1 is View.LAYER_TYPE_SOFTWARE. The fade
        // animation exists only on this path.
        if (Build.VERSION.SDK_INT >= 11)
        {
            int layerType = QzoneConfig.getInstance().getInt("PublishMood", "EggPhotoLayerType", 1);
            this.eggLayout.setLayerType(layerType, null);
            this.eggAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            this.eggAlphaAnimation.setAnimationListener(new MoodAnimationListener(this));
            this.eggAlphaAnimation.setDuration(2000L);
        }
        this.whisperEggText = ((TextView)findViewById(2131304086));
        this.whisperEggText.setOnClickListener(this);
        if (this.webPictureAddMore) {
            this.whisperEggText.setVisibility(View.VISIBLE);
        }
        this.eggRedDotImageView = ((RedDotImageView)findViewById(2131304078));
        // The red dot is offset by 2 dp on both axes.
        this.eggRedDotImageView.setOffSet(ViewUtils.dpToPx(2.0F), ViewUtils.dpToPx(2.0F));
        this.eggRedDotImageView.setOnClickListener(this);
        this.atIconView = ((ImageView)findViewById(2131304084));
        this.atIconView.setOnClickListener(this);
        // Posts the red-dot refresh to the UI thread, so it runs after this method returns.
        refreshRedDot();
        // An exception from the picker here ends onCreate. showDateTimePicker alone catches one
        // and shows a toast.
        initDateTimePicker();
        this.scheduleLayout = findViewById(2131304055);
        this.timerIconView = ((ImageView)findViewById(2131304056));
        this.scheduleTimeView = ((TextView)findViewById(2131304057));
        this.scheduleLayout.setOnClickListener(this);
        this.timerLayout = ((RelativeLayout)findViewById(2131304045));
        this.timerLayout.setOnClickListener(this);
        this.permissionLabel = ((TextView)findViewById(2131304047));
        // Same ids as the title and subtitle views bound in initLocationView.
        this.locationTextView = ((TextView)findViewById(2131303735));
        this.locationTextAltView = ((TextView)findViewById(2131303736));
        this.moodTextView = ((TextView)findViewById(2131303737));
        this.eggTipsView = findViewById(2131304038);
        // Always true in this class, so the else branch runs only in a subclass that overrides
        // isLocationAllowed.
        if (isLocationAllowed())
        {
            this.eggTipsView.setOnClickListener(new MoodActionClickListener(this));
        }
        else
        {
            findViewById(2131304202).setVisibility(View.GONE);
            this.eggTipsView.setVisibility(View.GONE);
        }
        // Last step of the view set-up. It shows the egg row only when a keyword matches, the egg
        // photos are built and pendingEggRefresh is set.
        checkEggKeyword();
    }

    private void initPasterTask()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwjgqp7B/7iPYwJ+5GTZDN/go3YuwqNVlU=");
        // The acted-on index is cleared whether or not the dialog opens.
        this.selectedIndex = -1;
        // At the photo cap nothing opens, and no message is shown.
        if (getSelectedImages().size() < getMaxPhotoCount())
        {
            hideEggLayoutNow();
            showPhotoSourceDialog();
            // The paster set-up runs on the background handler thread, off the UI thread.
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new PasterInitTask2(this));
        }
    }

    private void confirmRemovePhoto(int index)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5Kk1tEaAfeVRQA7uKUd6LixP6a96J4nv6tnqu0jxe4O1");
        // Only the positive button's PhotoDeleteClickListener, given the index, removes the photo.
        // There is no negative listener, so cancelling just closes the dialog.
        new QZoneDialogUtil()
                .showConfirmDialog(this, null, "\u653e\u5f03\u4e0a\u4f20\u8fd9\u5f20\u7167\u7247\u5417\uff1f", new PhotoDeleteClickListener(this, index), null);
    }

    protected void initData(Intent intent)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36FITjv+GrGCJJLaY9Wh7Nag=");
        if (intent != null)
        {
            // A web picture in the intent is added before the state applies the intent.
            if (!TextUtils.isEmpty(intent.getStringExtra("mood_web_pic_url"))) {
                addWebPicture(intent);
            }
            this.shuoshuoContent = new ShuoshuoContent();
            this.uiState.applyIntent(intent);
            CharSequence hint = intent.getCharSequenceExtra("key_operate_mood_hint");
            // With no hint extra the base class's background task runs. With one, the hint is set
            // directly, without hintLocked.
            if (TextUtils.isEmpty(hint)) {
                super.runBackgroundTask();
            } else if (this.contentEditText != null) {
                this.contentEditText.setHint(hint);
            }
            // Magazine posts skip the pre-upload.
            if (!this.isMagazine) {
                preUploadPhotos();
            }
            String defaultText = intent.getStringExtra("key_default_mood_text");
            if (!TextUtils.isEmpty(defaultText) && this.contentEditText != null) {
                this.contentEditText.setText(defaultText);
            }
        }
    }

    public ShuoshuoVideoInfo getVideoInfo()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZz2D5NO18K6hGSni494ed9FF17pfZgEKBQruZaBQ/tS2w==");
        return this.videoInfo;
    }

    public void setVideoInfo(ShuoshuoVideoInfo videoInfo)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwBY4joSk8GqWSni494ed9FF17pfZgEKBQDehHt1GYRynL+Jh8tROLeW99WzFTNNLM=");
        this.videoInfo = videoInfo;
    }

    protected void onShow()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyXNUBoB3Darbtdjn/7X9Zhp5HT5dvBiysuwhqtYI6VRw==");
        // Called from onResume after super.onResume.
        MoodStaticsReport.reportShow(this.referBag);
    }

    protected void onHide()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyXNUBoB3DarfAfg+BMQY6bjPseXsaF25A=");
        // Called from onStop after the egg gifs are paused.
        MoodStaticsReport.reportHide(this.referBag);
    }

    protected void onLeave()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyXNUBoB3Darbtdjn/7X9Zh4IboedWyRpgruZaBQ/tS2w==");
        // Called from onPause right after super.onPause.
        MoodStaticsReport.reportLeave(this.referBag);
    }

    protected void onFinish()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyXNUBoB3DarR8R/8xO5owHl3g6fROt80y6TdGsu90ogg==");
        // Last step of finish, after cleanup.
        MoodStaticsReport.reportFinish(this.referBag);
    }

    @Override
    public View getEditorContainer()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZz2D5NO18K6hBq0LY/FWr6k");
        // The root layout bound in initViews, so it is null before that.
        return this.rootLayout;
    }

    protected boolean isUrlInputEnabled()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycGqWfAd3908cPM3bwbR8LbypEsuDp1fE=");
        // Always true here, so initViews wires UrlInputListener. A subclass can turn URL handling
        // off.
        return true;
    }

    private void showDiscardDialog()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5O87IfPW8XGNKd1N85iKPz42USuraS8BoA==");
        // Dialog 230 has two buttons: DiscardDialogListener handles the positive one and
        // CancelDialogListener the negative one.
        DialogUtil.createCustomDialog(this, 230).setMessage(2131366686).setPositiveButton(2131366635, new DiscardDialogListener(this))
                .setNegativeButton(2131367075, new CancelDialogListener(this)).show();
    }

    @Override
    public boolean publishPhotos(ArrayList list, ConcurrentHashMap map)
    {
        boolean allowVideo = true;
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZx+u7Uxybj1dTzMRQj2M64rHSHcrBA9gkJSa1DD/ABzKZvysZa0aQPpps98OthK0RM=");
        int networkCount = countNetworkPhotos();
        boolean selectVideo;
        int pickerType;
        // With photos already picked, the picker opens in type 1 without video.
        if (list != null && !list.isEmpty())
        {
            selectVideo = false;
            pickerType = 1;
        }
        else
        {
            // With nothing picked, the type is 2 in video mode and 0 otherwise, and video is
            // offered only when not on a mobile network.
            pickerType = this.isVideoMode ? 2 : 0;
            selectVideo = QZoneVideoCommonUtils.getInstance().isMobileNetwork() ? false : allowVideo;
        }
        // Room left for the picker is cap - network photos + picInfos size. For example, a cap of
        // 50, 2 http photos and 3 picInfos give 51.
        return startPhotoUpload(this, list, getMaxPhotoCount() - networkCount + (this.picInfos == null ? 0 : this.picInfos.size()), false, pickerType, selectVideo, map);
    }

    @Override
    public boolean isPublishAllowed()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZybQ3s/0qeraeIPEHhfmSXX7WPO/afvLio=");
        // Outside video mode, or with no video path, this is false whatever the base class says.
        return this.isVideoMode && !TextUtils.isEmpty(this.videoPath) ? super.isPublishAllowed() : false;
    }

    public void resetVideoLayout()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5JG/5C0F2ShtTrCwwmz0tpyeK8D8/jFUvQ==");
        this.photoPickerLayout.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the grid's space in the layout.
        this.photoGridView.setVisibility(View.INVISIBLE);
        this.uploadSizeLayout.setVisibility(View.GONE);
        // The tip row shows only for type-1 videos smaller than the limit in MB. For example, with
        // a limit of 200, a 150 MB video qualifies and a 250 MB one does not.
        if ((this.videoInfo != null) && (this.videoInfo.mVideoType == 1) && (this.videoInfo.mSize < this.videoSizeLimit * 1024 * 1024))
        {
            this.videoTipsLayout.setVisibility(View.VISIBLE);
            showVideoTipsView();
        }
        // For type-0 videos with a non-null cover: a non-empty cover is pre-uploaded with type 1,
        // and an empty one is looked up from the video path.
        if ((this.videoInfo != null) && (this.videoInfo.mVideoType == 0) && (this.videoInfo.mCoverUrl != null))
        {
            if (!TextUtils.isEmpty(this.videoInfo.mCoverUrl)) {
                uploadFiles(1, new String[] { this.videoInfo.mCoverUrl });
            } else {
                updateVideoCover();
            }
        }
        View localView = findViewById(2131297585);
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Rule 3 is RelativeLayout.BELOW, which puts the view under the photo picker with a 15 dp
        // left margin.
        localLayoutParams.addRule(3, 2131304033);
        localLayoutParams.setMargins(ViewUtils.dpToPx(15.0F), 0, 0, 0);
        localView.setLayoutParams(localLayoutParams);
        if (this.publishItem != null) {
            this.publishItem.setEnabled(isPublishAllowed());
        }
        // Every state except type 2 gets the video title.
        if (this.uiStateType != 2) {
            setTitle(2131366619);
        }
        // Goes through setEditHint, which locks the hint against later advertised hints.
        setEditHint(getText(2131367106));
        if ((this.weiboSyncEnabled) && (this.weiboLayout != null)) {
            this.weiboLayout.setVisibility(View.GONE);
        }
        // Video posts hide the QQ, Weibo and schedule rows.
        this.qqLayout.setVisibility(View.GONE);
        this.scheduleLayout.setVisibility(View.GONE);
    }

    protected void onPauseEggKeywordGif()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyKLh/xYisM0iZZZ371LHP+Sc9QELhLc68uwhqtYI6VRw==");
        // Called from onStop, so the egg gifs do not play while the screen is hidden.
        pauseEggGifs();
    }

    private void pauseEggGifs()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxujdUseYEubpif7Q2KNNyYnivA/P4xVL0=");
        // Each egg view is a ViewGroup whose first child is the gif view. Children that do not
        // match are skipped.
        if (this.photoContainerLayout != null)
        {
            for (int i = 0; i < this.photoContainerLayout.getChildCount(); i++)
            {
                ViewGroup child = (ViewGroup)this.photoContainerLayout.getChildAt(i);
                if (child != null && child.getChildCount() != 0
                        && child.getChildAt(0) instanceof AsynAutoGifImageView) {
                    ((AsynAutoGifImageView)child.getChildAt(0)).pauseGif();
                }
            }
        }
    }

    protected void onResumeEggKeywordGif()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyKLh/xYisM0thDK427GYnCSc9QELhLc68uwhqtYI6VRw==");
        // Magazine posts hide the red-dot entry instead of resuming gifs.
        if (this.isMagazine) {
            this.eggRedDotImageView.setVisibility(View.GONE);
        } else {
            resumeEggGifs();
        }
    }

    private void resumeEggGifs()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwwBWct2GjpJfxKB7MWLj28zFGxyq7KRQ0=");
        if (this.photoContainerLayout != null)
        {
            for (int i = 0; i < this.photoContainerLayout.getChildCount(); i++)
            {
                ViewGroup child = (ViewGroup)this.photoContainerLayout.getChildAt(i);
                if (child != null && child.getChildCount() != 0
                        && child.getChildAt(0) instanceof AsynAutoGifImageView) {
                    ((AsynAutoGifImageView)child.getChildAt(0)).startGif();
                }
            }
        }
    }

    @Override
    public void hideKeyboard()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5PsDbzxByZD5zFGxyq7KRQ0=");
        // The base class hides the keyboard, and the egg row is hidden along with it.
        super.hideKeyboard();
        if (this.eggLayout != null && this.eggLayout.isShown()) {
            this.eggLayout.setVisibility(View.GONE);
        }
    }

    protected boolean checkEggKeyword()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwZDKnMmvhwqnDXujd4PEGjzFGxyq7KRQ0=");
        // Returns whether a keyword matched, even when the row is not shown.
        boolean matched = containsEggKeyword();
        // The row shows only with a match, egg photos already built in the container, and
        // pendingEggRefresh set.
        if (matched && this.photoContainerLayout != null && this.photoContainerLayout.getChildCount() != 0 && this.pendingEggRefresh) {
            showEggLayout();
        }
        return matched;
    }

    protected boolean isLocationAllowed()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyFqoqq7iKiiPKg/b3Ks5ugLsIarWCOlUc=");
        // Always true here. Subclasses override it to turn off the location row and loading.
        return true;
    }

    public int countNetworkPhotos()
    {
        int count = 0;
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZz2D5NO18K6hP+0M6XrJIzuCwHaHOm7Rig8GNF4h8kiXYfLmyR87vpF");
        if (this.selectedImages != null)
        {
            count = 0;
            for (int i = 0; i < this.selectedImages.size(); i++)
            {
                if (this.selectedImages.get(i).startsWith("http://")) {
                    count++;
                }
            }
        }
        return count;
    }

    public HashMap getPicInfoMap()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZz2D5NO18K6hE0WTphxYs+LtjONXDSN7uY=");
        return this.picInfoMap;
    }

    public void setPicInfoMap(HashMap picInfoMap)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwBY4joSk8GqU0WTphxYs+L0dcqfhu/+cw4uNWyjunKmg==");
        this.picInfoMap = picInfoMap;
    }

    public void checkNetworkAndPublish()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZx1dK9gStSOD9C/tiLOmmBA8h3lqiP0uDQcLBv2FlddJA==");
        // On Wi-Fi the post goes out at once without a size check.
        if (NetworkState.isWifi())
        {
            publishMood();
        }
        else
        {
            long uploadSize;
            if (this.isVideoMode)
            {
                if (this.videoInfo != null)
                {
                    // A new recording (mIsNew 1) counts as 0 bytes. Otherwise the rounded estimate
                    // is used, or videoFileSize when there is no video info.
                    if (1 == this.videoInfo.mIsNew) {
                        uploadSize = 0L;
                    } else {
                        uploadSize = Math.round(this.videoInfo.mEstimateSize);
                    }
                }
                else
                {
                    uploadSize = this.videoFileSize;
                }
            }
            else
            {
                // Photo posts estimate their size from the selection at the chosen quality.
                uploadSize = ImageUtil.getImageFakeSize(getSelectedImages(), this.imageQuality);
            }
            // needWarning decides whether to ask first. The sheet's upload button goes to
            // CameraSheetListener, which handles the actual publish.
            if (ImageUtil.needWarning(uploadSize)) {
                showUploadSheet(ImageUtil.getUpdateWarning(uploadSize));
            } else {
                publishMood();
            }
        }
    }

    private void showUploadSheet(String title)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5IJWCoRmCg54tcXwOIUGAlSxfAOtVQFTwQ==");
        // The sheet is built once with its title. Later calls only show it again, and a sheet
        // already showing is left alone.
        if (this.imageSheet == null)
        {
            this.imageSheet = ActionSheet.create(this);
            this.imageSheet.setMainTitle(title);
            // Button id 0 is the single action button, and the cancel button comes after it.
            this.imageSheet.addButton("\u7acb\u5373\u4e0a\u4f20", 0);
            this.imageSheet.addCancelButton("\u53d6\u6d88");
            this.imageSheet.setOnButtonClickListener(new CameraSheetListener(this));
            this.imageSheet.setOnDismissListener(new CameraSheetCancelListener(this));
            this.imageSheet.show();
        }
        else if (!this.imageSheet.isShowing())
        {
            this.imageSheet.show();
        }
    }

    private void setImageQuality(int quality)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwKY4YdNvvEI4FqjmBSWwFjBGEXXI6ao/Y3pPQlANlvQw==");
        // A new quality cancels every pre-upload, since those ran at the old quality. Restarting
        // them is left to a later preUploadPhotos.
        if (this.imageQuality != quality)
        {
            QzonePreUploadManager.getInstance().cancelAll();
            this.imageQuality = quality;
        }
        // The quality is stored for this uin even when it did not change.
        LocalConfig.setIntForUin("shuoshuo", quality, LoginData.getInstance().getUin());
    }

    public boolean prepareLaunch()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwPRUYNxUoZ9p48iFlU/SA5zFGxyq7KRQ0=");
        // Reports the publish of a watermark launch, set up by launch mode 3.
        if (this.fromWatermark) {
            ClickReport.report(311, "publishmood", new int[] { 313, 8, 0 });
        }
        // Cached image paths are resolved before canSubmit judges the post.
        resolveCachedImagePaths();
        return canSubmit();
    }

    @Override
    protected void onStop()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyRrj9VOHa5iYoXrafQX+l/");
        super.onStop();
        onPauseEggKeywordGif();
        onHide();
    }

    protected boolean verifyContent()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZx1dK9gStSOD661T9T+XQXbcce1XPPE5pTMUbHKrspFDQ==");
        if (!canSubmit())
        {
            // Posts message 100001 to the UI handler and then rejects the post.
            getUiHandler().sendEmptyMessage(100001);
            return false;
        }
        return true;
    }

    @Override
    public void saveState(Bundle bundle)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyRrj9VOHa5idcVlKhp3Ym7JHs4/3isreU=");
        super.saveState(bundle);
        // The state type is saved so restoreState can rebuild the same state. The draft flag is
        // false when there is no state.
        bundle.putInt("mStateType", this.uiStateType);
        bundle.putBoolean("mToolBarWebPicOpen", this.toolBarWebPicOpen);
        bundle.putBoolean("mIsFromDraft", this.uiState != null && this.uiState.isDraft());
    }

    @Override
    public void restoreState(Bundle bundle)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwF06UazoXGvi6p8/45u9Q3wf/nXRv3IGqXoeisgJhWIA==");
        super.restoreState(bundle);
        this.uiStateType = bundle.getInt("mStateType");
        // The state is rebuilt before anything else uses it, and initUIState does not run on this
        // path.
        this.uiState = BaseUIState.create(this.uiStateType, this);
        this.toolBarWebPicOpen = bundle.getBoolean("mToolBarWebPicOpen");
        this.restoredFlag = bundle.getBoolean("mIsFromDraft", false);
        // The draft flag, default false, goes back into the new state.
        this.uiState.setDraft(this.restoredFlag);
    }

    private void checkCameraFlag()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZx1dK9gStSOD75a90K46r7ivW0JU4Mgcec=");
        // The flag is cleared before prepareLaunch, so a set flag triggers one launch only.
        // prepareLaunch's result is ignored here.
        if (LocalConfig.getBoolean("qzone_key_publish_mood_camera_flag", false))
        {
            LocalConfig.setBoolean("qzone_key_publish_mood_camera_flag", false);
            prepareLaunch();
        }
    }

    @Override
    protected void onResume()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwF06UazoXGvl/u78qbjQeh");
        PerfTracer.begin("PublishMood_onResume");
        // Location, draft and camera flag are handled before super.onResume, and the reports and
        // gifs after it.
        checkLocationPermission();
        restoreDraftIfNeeded();
        checkCameraFlag();
        super.onResume();
        onShow();
        onResumeEggKeywordGif();
        PerfTracer.end("PublishMood_onResume");
        PerfTracer.report(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzwzFRq2TNcdr1/Hct8b4mgZf6HHuQAxRkiRQ/Ya/cH6oBBlFFOJsWQ");
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
        {
            Intent intent = getIntent();
            if (intent != null && intent.getBooleanExtra("key_show_input_panel", false))
            {
                // The extra is removed, so later focus gains do not raise the keyboard again.
                intent.removeExtra("key_show_input_panel");
                if (this.contentEditText != null)
                {
                    this.contentEditText.setFocusable(true);
                    this.contentEditText.requestFocus();
                    this.contentEditText.setClearFocusOnBack(true);
                    // The keyboard request waits 300 ms in InputFocusRunnable, after the focus
                    // change.
                    getUiHandler().postDelayed(new InputFocusRunnable(this), 300L);
                }
            }
        }
    }

    public void showWebPic(boolean show)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzIqn/KeTtYvoyRKknHkZ2Z+5OC9Oehq0jIdsrYNwfjOw==");
        // Needs video mode, a video path, video info and the cover views bound. If any is missing
        // nothing happens.
        if (this.isVideoMode && !TextUtils.isEmpty(this.videoPath) && this.photoPickerLayout != null && this.countTextView != null && this.coverPreview != null && this.videoInfo != null) {
            // Runs on the UI thread, so it can be called from any thread.
            runOnUiThread(new ShowWebPicRunnable(this));
        }
    }

    private void updateVideoCover()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyxIJDkK1zsz96OQ2YO/PdjnXMO/GlEhf5I1D5x4acPH5uMNYE6b+nu");
        // Dereferences videoInfo, so callers must have video info.
        String coverPath = QZoneVideoUtils.getVideoCoverPath(this.videoInfo.mVideoPath);
        // An empty lookup keeps the old cover URL.
        if (!TextUtils.isEmpty(coverPath)) {
            this.videoInfo.mCoverUrl = coverPath;
        }
    }

    protected boolean submitContent(String content)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzdYDHQcRV4fi9ny6FauNnfIAL6jODMV9YuwhqtYI6VRw==");
        // Empty content is never submitted, and canSubmit must also pass.
        boolean submitted = !TextUtils.isEmpty(content) && canSubmit();
        if (submitted) {
            // A successful submit removes the stored "_shuoshuo" state type, so the next normal
            // launch starts from type 0.
            LocalConfig.removeForUin("_shuoshuo", LoginData.getInstance().getUin());
        }
        return submitted;
    }

    @Override
    public void onDestroy()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwB7VEzc5aveFmnHGcGnaOaLsIarWCOlUc=");
        if (this.stackControlBroadcast != null) {
            // Unregisters the broadcast publishMood registered for the return to the friend feed.
            this.stackControlBroadcast.unregister();
        }
        super.onDestroy();
    }

    public void publishMood()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZygvs3cy0BuSHQ+wialPKg3");
        if (this.publishItem != null) {
            // The publish item is disabled first, against a second tap.
            this.publishItem.setEnabled(false);
        }
        hideKeyboard();
        // Example: with now = 1,000,000 s, any time above 1,864,000 is refused with a toast and
        // the screen stays open.
        if (this.scheduleTime > System.currentTimeMillis() / 1000L + MAX_SCHEDULE_SECONDS)
        {
            ToastUtil.show(getString(2131367056));
        }
        else
        {
            // Rounded down to the minute. For example, 1,000,059 becomes 1,000,020, and 0 stays 0.
            this.scheduleTime = this.scheduleTime / 60L * 60L;
            boolean syncWeibo = false;
            // Weibo sync counts only when the feature is on and its box is bound.
            if (this.weiboSyncEnabled && this.weiboSyncCheckBox != null) {
                syncWeibo = this.weiboSyncCheckBox.isChecked();
            }
            String content = getFormattedText();
            // An empty plain text post is sent with a default string. Video and magazine posts may
            // have empty text.
            if (TextUtils.isEmpty(content) && !this.isVideoMode && !this.isMagazine) {
                content = getString(2131366740);
            }
            // The QQ box is always bound in initViews, so it is read without a null check.
            boolean syncQq = this.qqSyncCheckBox.isChecked();
            // When QQ sync is checked, the content sent starts with "qm". The result intent gets
            // the content without it.
            if (syncQq) {
                content = "qm" + content;
            }
            // Marks the mood status as 1 for this uin before the post is handed over.
            LocalConfig.putMoodStatus(1, LoginData.getInstance().getUin());
            if (this.blacklistPhotoList != null && this.blacklistPhotoList.size() > 0)
            {
                for (String path : (List<String>)this.blacklistPhotoList)
                {
                    if (!TextUtils.isEmpty(path))
                    {
                        RecentPhotoManger.addToBlacklist("key_banner_recent_photo_blacklist", path);
                        RecentPhotoManger.addToBlacklist("key_personal_album_recent_photo_blacklist", path);
                    }
                }
                this.blacklistPhotoList.clear();
            }
            String[] preUploadedPaths = null;
            QZoneUploadPicRequest preUploadingRequest = null;
            // Only with photos selected are the pre-uploaded paths collected and the request still
            // running taken. Both travel in preUploadInfo.
            if (getSelectedImages() != null && !getSelectedImages().isEmpty())
            {
                preUploadedPaths = QzonePreUploadManager.getInstance().finish();
                preUploadingRequest = QzonePreUploadManager.getInstance().getCurrentRequest();
            }
            QZonePreUploadInfo preUploadInfo = new QZonePreUploadInfo();
            preUploadInfo.preUploadedPaths = preUploadedPaths;
            preUploadInfo.preUploadingRequest = preUploadingRequest;
            preUploadInfo.preUploadType = 0;
            String extParam = null;
            Intent intent = getIntent();
            if (intent != null) {
                extParam = intent.getStringExtra("key_ext_param");
            }
            int attachLocation;
            // The current POI is sent when the type is 1 or 3 and no place was picked or selected.
            // For example, type 1 with neither picked gives attachLocation 1.
            if (!this.isPoiSelected && (this.locationType == 1 || this.locationType == 3) && this.selectedPoi == null) {
                attachLocation = 1;
            } else {
                attachLocation = 0;
            }
            // The draft is cleared before the publish service is called.
            clearDraft();
            if (this.pendingTopic != null) {
                this.pendingTopic = "";
            }
            if (this.videoInfo != null) {
                this.videoInfo.mIsUploadOrigin = this.uploadOrigin;
            }
            String refer = null;
            if (intent != null) {
                refer = intent.getStringExtra("refer");
            }
            if (TextUtils.isEmpty(refer)) {
                refer = "shuoshuoOther";
            }
            reportWatermarkShare();
            Map extendInfo = getExtendInfo();
            // The app id is added to the extra data, and a map is created when getExtendInfo
            // returned null.
            if (hasHulianAppId())
            {
                if (extendInfo != null)
                {
                    extendInfo.put("hulian_appid", this.hulianAppId);
                }
                else
                {
                    extendInfo = new HashMap<>();
                    extendInfo.put("hulian_appid", this.hulianAppId);
                }
            }
            // Magazine data comes straight from getIntent(), without the null check used for
            // intent above.
            if (this.isMagazine)
            {
                String mgzName = getIntent().getStringExtra("mgz_name");
                String mgzDesc = getIntent().getStringExtra("mgz_desc");
                String templateId = getIntent().getStringExtra("tmplt_id");
                String musicId = getIntent().getStringExtra("music_id");
                String lrcId = getIntent().getStringExtra("lrc_id");
                String climaxStart = getIntent().getStringExtra("climax_start");
                String climaxEndure = getIntent().getStringExtra("climax_endure");
                shuoshuo_privacy privacy = new shuoshuo_privacy();
                // The visibility goes as a string, and allowed uins are added only when the list
                // is non-empty.
                privacy.mood_permission = String.valueOf(this.permissionCode);
                if (this.permissionUinList != null && this.permissionUinList.size() > 0)
                {
                    ArrayList allowUins = new ArrayList<>();
                    for (int i = 0; i < this.permissionUinList.size(); i++) {
                        allowUins.add(Long.valueOf((String)this.permissionUinList.get(i)));
                    }
                    privacy.mood_allowuins = allowUins;
                }
                HashMap magazineParams = new HashMap<>();
                magazineParams.put("mgz_name", mgzName);
                magazineParams.put("mgz_desc", mgzDesc);
                magazineParams.put("tmplt_id", templateId);
                magazineParams.put("music_id", musicId);
                magazineParams.put("lrc_id", lrcId);
                magazineParams.put("climax_start", climaxStart);
                magazineParams.put("climax_endure", climaxEndure);
                magazineParams.put("mood_content", content);
                ClickReport.report(448, 3, "11", true, new String[0]);
                QZoneWriteOperationService.getInstance()
                        .publishMood(content, getSelectedImages(), this.selectedPhotoList, magazineParams, privacy, this.videoInfo, this.picInfoMap, attachLocation != 0 ? this.currentPoi : null, syncWeibo, syncQq, this.publishMode,
                        preUploadInfo, extendInfo, this.imageQuality, this.scheduleTime, this.permissionCode, this.permissionUinList, extParam, buildUploadParams(), null, this.clientKey, this.extraData,
                        new String[] { refer });
            }
            else
            {
                // A plain post merges picInfos into picInfoMap, but only when picInfoMap already
                // exists. A plain post sends no magazine params, photo list or privacy.
                if (this.picInfos != null && this.picInfos.size() > 0 && this.picInfoMap != null) {
                    this.picInfoMap.putAll(this.picInfos);
                }
                QZoneWriteOperationService.getInstance()
                        .publishMood(content, getSelectedImages(), null, null, null, this.videoInfo, this.picInfoMap, attachLocation != 0 ? this.currentPoi : null, syncWeibo, syncQq, this.publishMode, preUploadInfo, extendInfo,
                        this.imageQuality, this.scheduleTime, this.permissionCode, this.permissionUinList, extParam, buildUploadParams(), null, this.clientKey, this.extraData, new String[] { refer });
            }
            // Published paths are recorded locally and announced as a PHOTOUPLOADACTION event.
            if (this.selectedImages != null)
            {
                LocalPhotoUploadRecordManager.getInstance().addPaths(this.selectedImages);
                EventCenter.getInstance().post("PHOTOUPLOADACTION", 1, this.selectedImages.toArray());
            }
            this.published = true;
            if (this.videoInfo != null) {
                QzoneVideoBeaconReport.report(LoginData.getInstance().getUinString(), "qzone_video_uploadstart", "0", null);
            }
            // Posts with @ friends send an extra click report.
            if (this.atFriends != null && this.atFriends.size() > 0) {
                ClickReport.report("", "", "", new int[] { 3, 1, 51 });
            }
            this.publishState = 0;
            Intent resultIntent = new Intent();
            resultIntent.putExtra("finish_video_component", true);
            String bullet = syncQq ? content.substring(2) : content;
            if (!TextUtils.isEmpty(bullet)) {
                resultIntent.putExtra("BULLET_CONTENT", bullet);
            }
            // The caller always receives finish_video_component, and
            // BULLET_CONTENT only when content is not empty.
            setResult(Activity.RESULT_OK, resultIntent);
            // A SEND share launch finishes at once, skipping the scene report, the feed broadcast
            // and the state's onPublished.
            if ("android.intent.action.SEND".equals(getIntent().getAction()))
            {
                this.saveOnExit = false;
                finish();
            }
            else
            {
                // The scene report runs on the normal handler thread, and only once the egg-shell
                // reply has arrived.
                if (this.eggShellKeyWordMap != null) {
                    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new ScenePublishTask(this, content));
                }
                if (intent != null && intent.getBooleanExtra("key_back_to_friend_feed", false))
                {
                    if (this.stackControlBroadcast == null)
                    {
                        this.stackControlBroadcast = new ActivityStackControlBroadcast(this);
                        this.stackControlBroadcast.register();
                    }
                    this.stackControlBroadcast.sendPostSealSucceed();
                }
                // finishPublish stops draft saving and finishes. The state's onPublished runs
                // after finish() has already called uiState.release().
                finishPublish();
                this.uiState.onPublished();
            }
        }
    }

    protected boolean onPhotoCancelled()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZy9OeQjfGQF/RaKTWIsqPEBzFGxyq7KRQ0=");
        Intent resultIntent = new Intent();
        // The result is RESULT_OK with the component flag even though the pick was cancelled.
        // finishOnError(6000) then ends the screen.
        resultIntent.putExtra("finish_video_component", true);
        setResult(Activity.RESULT_OK, resultIntent);
        return finishOnError(6000);
    }

    protected void reportWatermarkShare()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwTdgPyhBIdLmHYKQ1i54jEnivA/P4xVL0=");
        // Only a checked friend-circle sync reports and posts the watermark share task.
        if (this.friendCircleChecked)
        {
            ClickReport.report("406", "1", "1", true);
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new ShareWatermarkTask(this));
        }
    }

    private void shareToWeChat(String content)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwTdgPyhBIdLn7npQGGuFT/J/nJpQ3OunDWt2nBwAB4Ng==");
        String location = "";
        // Whichever location label is showing is used, the first one first.
        if (this.locationTextView != null && this.locationTextView.isShown()) {
            location = this.locationTextView.getText().toString();
        } else if (this.locationTextAltView != null && this.locationTextAltView.isShown()) {
            location = this.locationTextAltView.getText().toString();
        }
        // One fixed label text is treated as no location, so it is sent empty.
        if (location.equals("\u5730\u70b9")) {
            location = "";
        }
        if (this.selectedImages != null && !this.selectedImages.isEmpty())
        {
            // With photos selected, the text, location and photos are composed into one bitmap by
            // MoodComposer.
            Bitmap bitmap = new MoodComposer(this, content, location).compose(getSelectedImages());
            if (bitmap != null)
            {
                // The file is named by the current milliseconds with a .jpeg extension in the
                // helper's share folder.
                String fileName = String.valueOf(System.currentTimeMillis()) + ".jpeg";
                String filePath = WXShareFromQZHelper.SHARE_DIR + fileName;
                try
                {
                    File shareDir = new File(WXShareFromQZHelper.SHARE_DIR);
                    if (!shareDir.exists()) {
                        shareDir.mkdirs();
                    }
                }
                catch (Throwable e)
                {
                    // A failure to create the folder is only logged, and saving is still tried.
                    QZLog.error(TAG, e.getMessage());
                }
                // Saved as JPEG at quality 100, then shared as an image to target 1.
                ImageUtil.saveBitmap(bitmap, filePath, Bitmap.CompressFormat.JPEG, 100, true);
                WXShareFromQZHelper.getInstance().shareImage(filePath, null, 1);
            }
        }
        else if (!TextUtils.isEmpty(content))
        {
            try
            {
                // Text-only shares remove the @ markup and turn emoticon codes into text. Errors
                // are logged and nothing is shared. With no photos and no text nothing is shared
                // at all.
                String plainText = EmoWindow.parseText(OptimizedRichTextParser.replaceAtMarkup(content));
                WXShareFromQZHelper.getInstance().shareText(plainText, 1);
            }
            catch (Throwable e)
            {
                QZLog.error(TAG, e.getMessage());
            }
        }
    }

    private void reportSceneType(String content)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZx1dK9gStSOD5dOsCQr8keUH9CzePP4TXMfTyaWeFUQ7AqLrhcPte54");
        StringBuilder builder = new StringBuilder();
        // Reads eggShellKeyWordMap with no null check. publishMood posts the task only when the
        // map is set.
        for (Map.Entry entry : (Set<Map.Entry>)this.eggShellKeyWordMap.entrySet())
        {
            if (content.contains((String)entry.getKey())) {
                // Matched scene names are joined with "_". The order follows the HashMap's
                // iteration.
                builder.append((String)entry.getValue() + "_");
            }
        }
        if (builder.length() != 0)
        {
            Map params = new HashMap<>();
            // The trailing "_" is cut off. For example, matches "a_" and "b_" give "a_b".
            params.put("scene_type", builder.substring(0, builder.length() - 1));
            if (QZLog.isDebugEnabled()) {
                QZLog.log(TAG, 2, "scene_type: " + builder.substring(0, builder.length() - 1));
            }
            QzonePlusUnionService.getInstance().report(params);
        }
    }

    private boolean isLoggedInVip()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZx1dK9gStSOD2Ud/U1TYhp0");
        // Taken from LoginData at each call, so it reflects the current login.
        return LoginData.getInstance().isVip();
    }

    private void openVipPage(String url)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxH0R1Btlo5rfasZCjrmFlZRrxQxTYHc+s=");
        // Opens the VIP page for the current uin and VIP status, with request code 999.
        IntentFactory.startForResult(this,
                IntentFactory.getOpenVipIntent(this, url, getResources().getString(2131367111), false, LoginData.getInstance().getUin(),
                LoginData.getInstance().isVip()), REQUEST_CODE_WEB);
    }

    protected void onPhotoPlusPlaceholder()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxsLU1nANDZiP2zK8SUFOEjKqHGyE/Wfd0=");
        // The URL comes from config key H5Url/EasterEgg with a built-in default, and opens with
        // request code 200.
        String url = QzoneConfig.getInstance().getString("H5Url", "EasterEgg", "http://h5.social.example/mood/photoselector?_wv=2097155&_bid=2104&qua={qua}&sid={sid}");
        QZoneSchemeManager.openScheme(this, url, 200, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwjgqp7B/7iPXJX8HcPR3EkxhaEHkORenw6vbd7BQ+atyS2mPVoezWo");
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of request 6000 clears the draft flag, hides the recent-photo row and redraws
        // the visibility row, before the result code is checked.
        if (requestCode == 6000)
        {
            if (this.uiState != null) {
                this.uiState.setDraft(false);
            }
            if (this.recentPhotoLayout != null && this.recentPhotoLayout.getVisibility() == View.VISIBLE) {
                this.recentPhotoLayout.setVisibility(View.GONE);
            }
            refreshPermissionView();
        }
        // Code 8215 on request 6000 is handled the same way as a cancel.
        if (resultCode == Activity.RESULT_CANCELED)
        {
            handleCanceledResult(requestCode);
        }
        else if (resultCode == 8215 && requestCode == 6000)
        {
            handleCanceledResult(requestCode);
        }
        else if (requestCode == REQUEST_PERMISSION_CODE)
        {
            if (data != null)
            {
                Bundle extras = data.getExtras();
                if (extras.containsKey("permission_code")) {
                    this.permissionCode = extras.getInt("permission_code");
                }
                if (extras.containsKey("uin_list"))
                {
                    // The list is emptied and refilled, so an empty list in the result clears the
                    // earlier choice.
                    if (this.permissionUinList == null) {
                        this.permissionUinList = new ArrayList<>();
                    }
                    this.permissionUinList.clear();
                    ArrayList<String> uinList = extras.getStringArrayList("uin_list");
                    if (uinList != null) {
                        this.permissionUinList.addAll(uinList);
                    }
                }
                // Any visibility other than 1 unchecks every sync target. Going back to 1 reloads
                // the saved sync bits.
                if (this.permissionCode != 1)
                {
                    this.qqChecked = false;
                    this.weiboChecked = false;
                    this.friendCircleChecked = false;
                }
                else
                {
                    loadSyncBits();
                }
                // The JSON and tag are stored only for partial visibility. Otherwise they keep
                // their old values, but refreshPermissionView ignores the tag.
                if (UGCPrivType.isPartialPriv(this.permissionCode))
                {
                    this.settingRawJson = extras.getString("key_setting_raw_json");
                    this.selectedTag = extras.getString("key_selected_tag");
                }
                syncCheckStates();
                refreshPermissionView();
            }
        }
        else
        {
            // Every other result, H5 and VIP ones included, ends by refreshing the pre-upload. The
            // visibility result does not.
            if (requestCode == REQUEST_CODE_H5)
            {
                if (this.eggLayout != null && this.eggLayout.getVisibility() == View.VISIBLE) {
                    hideEggLayoutNow();
                }
                if (resultCode == Activity.RESULT_OK) {
                    // A successful H5 result adds the returned web picture.
                    addWebPicture(data);
                }
            }
            if (requestCode == REQUEST_CODE_WEB && resultCode == Activity.RESULT_OK)
            {
                // A successful VIP page result switches the button to its VIP label and redraws
                // the limit text.
                this.publishButton.setText(getResources().getString(2131367114));
                this.sizeLimitText.setText(String.format(getResources().getString(2131367112), Integer.valueOf((int)(this.sizeLimit / 1024L / 1024L))));
            }
            preUploadPhotos();
        }
    }

    private void addWebPicture(Intent intent)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzwzFRq2TNcdpQv4jyxfncfUXPpsjf39tcktpj1aHs1qA==");
        if (this.picInfoMap == null) {
            this.picInfoMap = new HashMap<>();
        }
        PicInfo picInfo = new PicInfo();
        // Width and height default to 500 and 300 when the extras are missing. Source type 2 marks
        // a web picture.
        picInfo.picwidth = intent.getIntExtra("mood_web_pic_width", 500);
        picInfo.picheight = intent.getIntExtra("mood_web_pic_height", 300);
        picInfo.pic_url = intent.getStringExtra("mood_web_pic_url");
        picInfo.sourceType = 2;
        // The PicInfo is stored and the adapter notified only when addPhoto accepts the URL.
        if (addPhoto(picInfo.pic_url))
        {
            this.picInfoMap.put(picInfo.pic_url, picInfo);
            if (this.photoAdapter != null) {
                this.photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getMaxPhotoCount()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZz2D5NO18K6hDO2Ga/2RS/xcSjM+EBDHVw=");
        Intent intent = getIntent();
        // The intent's key_max_photo_count wins over the configured number.
        return intent != null ? intent.getIntExtra("key_max_photo_count", maxPhotoNumber) : maxPhotoNumber;
    }

    @Override
    public int getMaxWordCount()
    {
        return getMaxTextLength();
    }

    public int getMaxTextLength()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZz2D5NO18K6hOlqZ9CXgEiHh8ubJHzu+kU=");
        // Counter limit of 10000, separate from the editor's hard cap MAX_TEXT_LENGTH.
        return 10000;
    }

    @Override
    public void finish()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxWhRcU7SGONWT4wPZG0udN");
        // A draft is saved only when drafts are allowed, the post is not a magazine, a state
        // exists, saveOnExit is set and hasContent is true.
        if (canSaveDraft() && !this.isMagazine && this.uiState != null && this.saveOnExit && hasContent()) {
            this.uiState.saveDraft();
        }
        // After super.finish come the transition, the gif stop, the state release, the cleanup and
        // the finish report, in that order.
        super.finish();
        overridePendingTransition(2130968583, 2130968584);
        clearEggGifs();
        // Dereferences uiState without a null check.
        this.uiState.release();
        cleanup();
        onFinish();
    }

    /** The back key, once PhotoActivity has closed its own panels, goes to handleBackKey. */
    @Override
    public void onKeyBackHandled()
    {
        // An open recent-photo row is closed first; the next back press leaves.
        if (!hideRecentPhotoIfShown()) {
            handleBackKey();
        }
    }

    public void handleBackKey()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZy9OeQjfGQF/aX4+62U+Y1G");
        // The keyboard goes down before the state decides what back means.
        hideKeyboard();
        this.uiState.onBackKey();
    }

    protected void finishPublish()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyFGRC8fmHPhIR9TzL/2Jgxgx48ixvzT/s=");
        // Cleared first, so finish saves no draft of a published post.
        this.saveOnExit = false;
        finish();
    }

    @Override
    public void onClick(View view)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCvtuNY3YzCV8LBmZljjmPzQHWKX55niA=");
        // Each click is first handed to RDMEtraMsgCollector with the activity tag.
        RDMEtraMsgCollector.getInstance().collect(this.activityTag, view);
        // A click on the Weibo row or box acts only when Weibo sync is on and both views are
        // bound.
        if (view != this.weiboLayout && view != this.weiboSyncCheckBox)
        {
            if (view != this.friendCircleCheckBox && view != this.friendCircleLayout)
            {
                if (view != this.qqLayout && view != this.qqSyncCheckBox)
                {
                    if (view == this.scheduleLayout)
                    {
                        MoodStaticsReport.reportScheduleClick(this.referBag);
                        toggleInputPanel(false);
                        // With no time set the picker opens directly. With one set, the sheet
                        // offers to change or clear it.
                        if (this.scheduleTime == 0L) {
                            showDateTimePicker();
                        } else {
                            showScheduleSheet();
                        }
                    }
                    else if (view == this.timerLayout)
                    {
                        openPermissionSetting();
                        MoodStaticsReport.reportPermissionClick(this.referBag);
                    }
                    else if (view == this.atIconView)
                    {
                        hideEggLayoutNow();
                    }
                    else if (view == this.eggRedDotImageView)
                    {
                        // At the photo cap a toast shows the cap. Otherwise the H5 selector opens,
                        // the dismiss time is stored, the click is reported (1 if the dot was
                        // showing, 2 if not) and the dot is hidden.
                        if (this.selectedImages.size() >= getMaxPhotoCount())
                        {
                            showToast(String.format(getString(2131366621), Integer.valueOf(getMaxPhotoCount())));
                        }
                        else
                        {
                            onPhotoPlusPlaceholder();
                            boolean hasRedDot = this.eggRedDotImageView.hasRedDot();
                            LocalConfig.putDefaultLong("eggRedDismissTime", System.currentTimeMillis());
                            ClickReport.report(347, 1, String.valueOf(hasRedDot ? 1 : 2), true, new String[0]);
                            this.eggRedDotImageView.hideRedDot("rd_toolbar_web_picture");
                        }
                    }
                    else if (view == this.whisperEggText)
                    {
                        this.eggLayout.setVisibility(View.GONE);
                        ClickReport.report(String.valueOf(347), String.valueOf(2), String.valueOf(2), true);
                        String url = QzoneConfig.getInstance()
                                .getString("H5Url", "WhisperEgg",
                                "http://h5.social.example/mood/whisper?_wv=2097159&txt={word}&qua={qua}")
                                .replace("{word}", Uri.encode(this.permissionText)).replace("{qua}", QUA.getQua());
                        QZoneSchemeManager.openScheme(this, url, 200, null);
                    }
                    else if (view == this.videoTipsView)
                    {
                        onVideoTipsClicked();
                    }
                }
                else
                {
                    MoodStaticsReport.reportQqSync(this.referBag);
                    // Under visibility 64 the QQ box does not change and no toast shows. Under 4,
                    // 16 and other codes it flips, and only other codes also call onQqSyncToggled.
                    switch (this.permissionCode)
                    {
                    case 4:
                    case 16:
                        if (!this.qqChecked)
                        {
                            this.qqChecked = !this.qqChecked;
                            this.qqSyncCheckBox.setChecked(this.qqChecked);
                            break;
                        }
                        this.qqChecked = !this.qqChecked;
                        this.qqSyncCheckBox.setChecked(this.qqChecked);
                        break;
                    case 64:
                        break;
                    default:
                        this.qqChecked = !this.qqChecked;
                        this.qqSyncCheckBox.setChecked(this.qqChecked);
                        this.uiState.onQqSyncToggled();
                        break;
                    }
                    // The toast states the new QQ sync state after the flip.
                    if (this.permissionCode != 64)
                    {
                        if (this.qqChecked) {
                            ToastUtil.show("\u53d1\u8868\u540e\u5c06\u540c\u6b65\u5230QQ\u4e2a\u6027\u7b7e\u540d", 6);
                        } else {
                            ToastUtil.show("\u5df2\u53d6\u6d88\u540c\u6b65QQ\u4e2a\u6027\u7b7e\u540d", 6);
                        }
                    }
                }
            }
            else
            {
                MoodStaticsReport.reportFriendCircleSync(this.referBag);
                // Same rule for the friend circle: 64 blocks it, and any other code flips the
                // check and shows a toast.
                switch (this.permissionCode)
                {
                case 4:
                case 16:
                    if (!this.friendCircleChecked)
                    {
                        this.friendCircleChecked = !this.friendCircleChecked;
                        this.friendCircleCheckBox.setChecked(this.friendCircleChecked);
                        break;
                    }
                    this.friendCircleChecked = !this.friendCircleChecked;
                    this.friendCircleCheckBox.setChecked(this.friendCircleChecked);
                    break;
                case 64:
                    break;
                default:
                    this.friendCircleChecked = !this.friendCircleChecked;
                    this.friendCircleCheckBox.setChecked(this.friendCircleChecked);
                    break;
                }
                if (this.permissionCode != 64)
                {
                    if (this.friendCircleChecked) {
                        ToastUtil.show("\u53d1\u8868\u540e\u5c06\u540c\u6b65\u5230\u670b\u53cb\u5708", 6);
                    } else {
                        ToastUtil.show("\u5df2\u53d6\u6d88\u540c\u6b65\u670b\u53cb\u5708", 6);
                    }
                }
            }
        }
        else if (this.weiboSyncEnabled && this.weiboLayout != null && this.weiboSyncCheckBox != null)
        {
            MoodStaticsReport.reportWeiboSync(this.referBag);
            // Same rule for Weibo: 64 blocks it, and any other code flips the check and shows a
            // toast.
            switch (this.permissionCode)
            {
            case 4:
            case 16:
                if (!this.weiboChecked)
                {
                    this.weiboChecked = !this.weiboChecked;
                    this.weiboSyncCheckBox.setChecked(this.weiboChecked);
                    break;
                }
                this.weiboChecked = !this.weiboChecked;
                this.weiboSyncCheckBox.setChecked(this.weiboChecked);
                break;
            case 64:
                break;
            default:
                this.weiboChecked = !this.weiboChecked;
                this.weiboSyncCheckBox.setChecked(this.weiboChecked);
                break;
            }
            if (this.permissionCode != 64)
            {
                if (this.weiboChecked) {
                    ToastUtil.show("\u53d1\u8868\u540e\u5c06\u540c\u6b65\u5230\u5fae\u535a", 6);
                } else {
                    ToastUtil.show("\u5df2\u53d6\u6d88\u540c\u6b65\u5fae\u535a", 6);
                }
            }
        }
    }

    public static String buildUserKey(String key)
    {
        PreciseLogCat_raven.getInstance().trace("xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZz2D5NO18K6hBn3Fa0RmfI1bUddEDGOpfuxfAOtVQFTwQ==");
        // Joins key and uin with "_". For example, "shuoshuo_sync_bits" with uin 10001 gives
        // "shuoshuo_sync_bits_10001".
        return key + "_" + LoginData.getInstance().getUin();
    }

    private void showScheduleSheet()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5GCR1sFMiWaI1i0thyifLc0cLBv2FlddJA==");
        // A sheet already showing is not built again.
        if (this.permissionSheet == null || !this.permissionSheet.isShowing())
        {
            ActionSheet sheet = ActionSheet.create(this);
            // Button ids 1 and 3, plus a cancel button. PermissionSheetListener gets the sheet so
            // it can dismiss it.
            sheet.addButtonRes(2131367053, 1);
            sheet.addButtonRes(2131367054, 3);
            sheet.addCancelButton(2131367248);
            sheet.setOnButtonClickListener(new PermissionSheetListener(this, sheet));
            sheet.show();
            // Stored in permissionSheet, so cleanup dismisses it.
            this.permissionSheet = sheet;
        }
    }

    private void initDateTimePicker()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36PIrmXAjWNFOQ7P3gBJtwS4=");
        this.dateTimePicker = new DateTimePicker(this, getString(2131367249), getString(2131367248), new DateTimeSelectListener(this), null);
    }

    public void setScheduleTime(long time)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzIqn/KeTtYvuqKMEEhjGs3n4KJ3IccIMAuVqSqpgK0GbNGXEDufnAb");
        this.scheduleTime = time;
        // A positive time shows the set-timer icon and the time in local format, with the seconds
        // turned into milliseconds.
        if (this.scheduleTime > 0L)
        {
            this.timerIconView.setImageResource(2130842498);
            this.scheduleTimeView.setVisibility(View.VISIBLE);
            SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat descriptionFormat = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5HH\u65f6mm\u5206");
            this.scheduleTimeView.setText(displayFormat.format(Long.valueOf(this.scheduleTime * 1000L)));
            this.scheduleTimeView.setContentDescription(descriptionFormat.format(Long.valueOf(this.scheduleTime * 1000L)));
        }
        else
        {
            this.timerIconView.setImageResource(2130842497);
            this.scheduleTimeView.setVisibility(View.GONE);
            // Zero or negative input is stored as 0 and hides the time.
            this.scheduleTime = 0L;
        }
    }

    private final void showDateTimePicker()
    {
        long initialTime = 0L;
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5HGcavazSLbogY+EgHa7hEjUayrYsxd0Tw==");
        if (this.dateTimePicker == null)
        {
            try
            {
                initDateTimePicker();
            }
            catch (Exception e)
            {
                ToastUtil.show("\u8be5\u7cfb\u7edf\u6682\u4e0d\u652f\u6301\u5b9a\u65f6\u53d1\u8868\u8bf4\u8bf4\u529f\u80fd");
                return;
            }
        }
        // Starts at the set time in milliseconds, or at 0 when none is set.
        this.dateTimePicker.show(true, true, this.scheduleTime > 0L ? this.scheduleTime * 1000L : initialTime);
    }

    private boolean isScheduleTimeValid(long time)
    {
        boolean valid = false;
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZx1dK9gStSOD8bTZDDHnwHNviLjNMkj2wQ=");
        // The earliest allowed time is one second after now.
        long earliest = System.currentTimeMillis() / 1000L + 1L;
        // With no picker the time is refused and no toast shows.
        if (this.dateTimePicker != null)
        {
            // Example: with now = 1,000,000, earliest is 1,000,001, so 1,000,000 is too early and
            // 1,864,002 too late.
            if (time < earliest) {
                ToastUtil.show(getString(2131367055), 4);
            } else if (time > earliest + MAX_SCHEDULE_SECONDS) {
                ToastUtil.show(getString(2131367056));
            } else {
                valid = true;
            }
        }
        return valid;
    }

    private void openPermissionSetting()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxJ08Ik2FVdY5r1fYQ+p83Rr3meUpC03gieK8D8/jFUvQ==");
        Bundle bundle = new Bundle();
        bundle.putInt("permission_code", this.permissionCode);
        if (this.permissionUinList != null && this.permissionUinList.size() > 0)
        {
            bundle.putStringArrayList("uin_list", this.permissionUinList);
            // Nicknames go in the same order as the uins, so the setting screen can pair them by
            // index.
            ArrayList<String> nickNames = new ArrayList<>(this.permissionUinList.size());
            for (String uin : (ArrayList<String>)this.permissionUinList) {
                nickNames.add(FeedDataNickNameHelper.getInstance().getNickName(uin));
            }
            bundle.putStringArrayList("key_nicknames", nickNames);
        }
        // The raw JSON goes back only for partial visibility.
        if (UGCPrivType.isPartialPriv(this.permissionCode) && !TextUtils.isEmpty(this.settingRawJson)) {
            bundle.putString("key_setting_raw_json", this.settingRawJson);
        }
        startActivityForResult(new Intent(this, QZoneMoodPrivSettingActivity.class).putExtras(bundle), REQUEST_PERMISSION_CODE);
    }

    public void refreshPermissionView()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzIqn/KeTtYvofO6f0tUPEiYdqCpzob0p0=");
        // Icon and label are worked out from the current code. permissionLabel is used without a
        // null check, so initViews must have run.
        this.permissionIcon = UGCPrivType.getPrivIconRes(UGCPrivType.toProtoPrivType(this.permissionCode));
        if (UGCPrivType.isPartialPriv(this.permissionCode) && !TextUtils.isEmpty(this.selectedTag)) {
            this.permissionDesc = this.selectedTag;
        } else {
            this.permissionDesc = UGCPrivType.getPrivName(this.permissionCode);
        }
        this.permissionLabel.setText(this.permissionDesc);
        this.permissionLabel.setCompoundDrawablesWithIntrinsicBounds(this.permissionIcon, 0, 0, 0);
        // Under permission 64 the sync boxes are dimmed to half alpha. setAlpha needs API 11.
        // Any other permission sets them back to full alpha.
        if (Build.VERSION.SDK_INT >= 11)
        {
            // Code 64 gets 0.5 alpha and any other code 1.0.
            float alpha = this.permissionCode == 64 ? 0.5F : 1.0F;
            if (this.weiboSyncEnabled && this.weiboSyncCheckBox != null) {
                this.weiboSyncCheckBox.setAlpha(alpha);
            }
            if (this.qqSyncCheckBox != null) {
                this.qqSyncCheckBox.setAlpha(alpha);
            }
            if (this.friendCircleCheckBox != null) {
                this.friendCircleCheckBox.setAlpha(alpha);
            }
        }
    }

    private void loadSyncBits()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyRajM1tcUk75AiY0J8wZQsW0mWFb2aK/I=");
        // Bit 1 is QQ, bit 2 Weibo and bit 4 the friend circle. For example, 5 checks QQ and the
        // friend circle.
        int syncBits = LocalConfig.getInt(buildUserKey("shuoshuo_sync_bits"), 0);
        this.qqChecked = ((syncBits & 0x1) != 0);
        this.weiboChecked = ((syncBits & 0x2) != 0);
        this.friendCircleChecked = ((syncBits & 0x4) != 0);
    }

    public void requestEggShell()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyRajM1tcUk705tYQ03dBnccNuRzARyQ5Y=");
        // Asked for only while no photo is selected. The reply arrives in onTaskResponse as task
        // type 200.
        if (getSelectedImages() == null || getSelectedImages().size() == 0)
        {
            QZoneGetPublishMoodEggShellRequest request = new QZoneGetPublishMoodEggShellRequest(LoginData.getInstance().getUin());
            QZoneTask task = new QZoneTask(request, getUiHandler(), this, 200);
            QZoneBusinessLooper.getInstance().runTask(task);
        }
    }

    public void requestRemoteData()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyRajM1tcUk71YKekR+li74cNuRzARyQ5Y=");
        // Two independent requests, answered as task types 200 and 201.
        requestEggShell();
        loadVideoVipTipsInfos();
    }

    public void showEggLayout()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5NCrGD5HU4B30DQZKtPuI0ueK8D8/jFUvQ==");
        // The row is shown only when canShowEggLayout allows it and the row is bound.
        if (canShowEggLayout() && this.eggLayout != null)
        {
            // A fade still running is cleared, so the row does not fade away right after being
            // shown again.
            if (Build.VERSION.SDK_INT >= 11 && this.eggLayout.isShown() && this.eggLayout.getAnimation() != null) {
                this.eggLayout.clearAnimation();
            }
            this.eggLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean canShowEggLayout()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycGqWfAd390+EX3AUKAix0AHKq9UEJcRUsriElKENXnw==");
        // Hidden in video and magazine posts, and while the recent-photo row is visible.
        return !this.isVideoMode && !this.isMagazine && (this.recentPhotoLayout == null || !this.recentPhotoLayout.isShown());
    }

    public void fadeOutEggLayout()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwZDKnMmvhwqjo6I2s1tEzQ0DQZKtPuI0ueK8D8/jFUvQ==");
        if (this.eggLayout != null)
        {
            if (Build.VERSION.SDK_INT >= 11)
            {
                // Starts the fade only when the row is shown and not already animating. Below API
                // 11 it hides at once.
                if (this.eggLayout.isShown() && this.eggLayout.getAnimation() == null) {
                    this.eggLayout.startAnimation(this.eggAlphaAnimation);
                }
            }
            else
            {
                this.eggLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showEggPhotos(String keyword)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxzEfnSi49k8w4cY626aQLGU2CiRTeRAJsvel+gMDJejQ==");
        // The keyword must be a key of eggKeyWordMap. Its ImageSummaryList is read without a null
        // check.
        ImageSummaryList summaryList = (ImageSummaryList)this.eggKeyWordMap.get(keyword);
        // Stores the keyword for the whisper-egg URL.
        this.permissionText = keyword;
        // The row is emptied before it is rebuilt, so photos never pile up across keywords.
        this.photoContainerLayout.removeAllViews();
        int photoSize = getResources().getDimensionPixelSize(2131494467);
        int configuredMargin = getResources().getDimensionPixelSize(2131494466);
        // With a zero dimension the margin falls back to density × 4 px. For example, density 2
        // gives 8 px.
        int margin = configuredMargin != 0 ? configuredMargin : (int) (BaseConfig.getDensity() * 4);
        for (int i = 0; i < summaryList.vecImageSummary.size(); i++) {
            // The first photo gets no left margin, and each following one gets the margin.
            this.photoContainerLayout.addView(createEggPhotoView(summaryList.vecImageSummary.get(i), photoSize, i != 0 ? margin : 0));
        }
        ClickReport.report(57, 1, "", true, new String[] { "", keyword });
    }

    public void parsePhotoList(ArrayList list)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZz0lukVS6TM08QP9pwsckkKVy0x/oJTTIwDivCU1qUO5ZH1dPoXQGGk");
        HashMap infoMap = new HashMap<>();
        // Works on a clone, so the caller's list is not changed.
        ArrayList source = (ArrayList)list.clone();
        ArrayList paths = new ArrayList<>();
        for (int i = 0; i < source.size(); i++)
        {
            // Splits each entry on "<". One part is a plain path.
            String[] parts = ((String)source.get(i)).split("\\<");
            if (parts.length == 1)
            {
                paths.add(parts[0]);
            }
            else if (parts.length == 3)
            {
                PicInfo picInfo = new PicInfo();
                picInfo.imageId = parts[2];
                picInfo.sourceType = 1;
                infoMap.put(parts[1], picInfo);
                paths.add(parts[1]);
            }
            else if (parts.length == 5)
            {
                PicInfo picInfo = new PicInfo();
                picInfo.pic_url = parts[1];
                picInfo.imageId = parts[2];
                try
                {
                    picInfo.picwidth = Integer.valueOf(parts[3]);
                    picInfo.picheight = Integer.valueOf(parts[4]);
                }
                catch (Throwable e)
                {
                    // A bad number is only logged. The width may already be set when parsing the
                    // height fails.
                    QZLog.error(TAG, "failed to parse picInfo->picwidth/picheight.", e);
                }
                picInfo.sourceType = 2;
                infoMap.put(picInfo.pic_url, picInfo);
                paths.add(picInfo.pic_url);
            }
        }
        // Replaces both picInfoMap and the selection, so earlier entries are gone.
        setPicInfoMap(infoMap);
        this.selectedImages = new DynamicArrayList(paths);
    }

    public void refreshRedDot()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwBY4joSk8GqdYM6SX1MUAlYQwRvHLmttR4EQRx2zIH0MxRscquykUN");
        // Always posts to the UI thread, so this is callable from the network callback.
        runOnUiThread(new ShowPanelRunnable(this));
    }

    @Override
    public void onInputCleared()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwPRUYNxUoZ9lU0O105BhbI9tEqX0MKQfMuwhqtYI6VRw==");
        // Clearing the input stops the egg row from showing again until the flag is set anew.
        if (this.pendingEggRefresh) {
            this.pendingEggRefresh = false;
        }
        super.onInputCleared();
    }

    @Override
    public void onTaskResponse(QZoneTask task)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwPRUYNxUoZ9q+TS6QPdEG8lkFkPhVFq9PrjeZ1qGtjYg==");
        if (task.mType == 200)
        {
            // A failed egg-shell request is only logged, and the earlier maps stay as they were.
            if (task.mResultCode != 0)
            {
                QZLog.error(TAG, "get eggkey failed,code = " + task.mResultCode);
            }
            else
            {
                QZoneGetPublishMoodEggShellRequest request = (QZoneGetPublishMoodEggShellRequest)task.mRequest;
                if (request.getRsp() != null)
                {
                    // The scene keyword map is stored on every successful reply, even in video
                    // mode.
                    this.eggShellKeyWordMap = new HashMap<>(request.getRsp().mapKeyWord);
                    // The entry flag, red dot and egg keyword map are set only when no video is
                    // involved.
                    if (getVideoInfo() == null && !this.isVideoMode)
                    {
                        this.toolBarWebPicOpen = request.getRsp().ifOpenEntrance != 0;
                        EasterEggRedDotManager.loadConfig();
                        this.eggRedDotHelper.setLastUpdateTime(request.getRsp().updatetime);
                        switch (this.eggRedDotHelper.getRedDotState())
                        {
                        // State -1 clears the stored red dot and records the dismiss time. State 1
                        // stores the dot and the time it was shown. State 0 refreshes that time
                        // only when a dot is stored.
                        case -1:
                            LocalConfig.putDefaultInt("rd_toolbar_web_picture" + LoginData.getInstance().getUin(), 0);
                            LocalConfig.putDefaultLong("eggRedDismissTime", System.currentTimeMillis());
                            break;
                        case 0:
                            if (LocalConfig.getInt("rd_toolbar_web_picture" + LoginData.getInstance().getUin(), 0) == 1) {
                                LocalConfig.putDefaultLong("eggImageRedTime", System.currentTimeMillis());
                            }
                            break;
                        case 1:
                            LocalConfig.putDefaultInt("rd_toolbar_web_picture" + LoginData.getInstance().getUin(), 1);
                            LocalConfig.putDefaultLong("eggImageRedTime", System.currentTimeMillis());
                            break;
                        default:
                            break;
                        }
                        refreshRedDot();
                        // The map is copied, so later changes to the reply object do not reach it.
                        this.eggKeyWordMap = new HashMap<>(request.getRsp().mapKeyWordEggs);
                        if (this.picInfoMap == null) {
                            this.picInfoMap = new HashMap<>();
                        }
                        Iterator iterator = this.eggKeyWordMap.entrySet().iterator();
                        while (iterator.hasNext())
                        {
                            // Each egg image URL gets a PicInfo of source type 1 with its image
                            // id. It overwrites any entry with the same URL.
                            for (ImageSummary summary : (ArrayList<ImageSummary>)(ArrayList)((ImageSummaryList)((Map.Entry)iterator.next())
                                    .getValue()).vecImageSummary)
                            {
                                PicInfo picInfo = new PicInfo();
                                picInfo.sourceType = 1;
                                picInfo.imageId = summary.imageId;
                                this.picInfoMap.put(summary.url, picInfo);
                            }
                        }
                    }
                }
            }
        }
        else if (201 == task.mType)
        {
            // Type 201 is the video tip ad reply.
            handleVideoTipsResponse(task);
        }
    }

    private void showVideoTips()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5BzRFY+DlEdBG61TSMDzS0iseMl/g0/m+54rwPz+MVS9");
        // Tips show only while the video tips layout is visible.
        if (this.videoTipsLayout != null && this.videoTipsLayout.getVisibility() == View.VISIBLE)
        {
            if (this.videoTipsView == null) {
                // The stub is inflated once and reused on later calls.
                this.videoTipsView = (RelativeLayout)((ViewStub)findViewById(2131304058)).inflate();
            }
            this.videoTipsView.setOnClickListener(this);
            this.videoTipsText = (TextView)this.videoTipsView.findViewById(2131304067);
            if (this.videoTipsInfo != null)
            {
                String text = this.videoTipsInfo.text;
                long showTime = this.videoTipsInfo.showTime;
                String traceInfo = this.videoTipsInfo.traceInfo;
                // Needs a positive show time and non-empty text. The tip hides itself after
                // showTime seconds, for example 5 s becomes a 5000 ms delay.
                if (showTime > 0L && text != null && text.length() > 0)
                {
                    this.videoTipsText.setText(text);
                    this.videoTipsText.setContentDescription(text);
                    this.videoTipsView.setVisibility(View.VISIBLE);
                    getUiHandler().postDelayed(new HidePanelRunnable(this), showTime * 1000L);
                    QZLog.log(TAG, 1, "show tips");
                    // The display is reported on the background thread when a trace is present.
                    if (traceInfo != null) {
                        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new ReportClickRunnable(this, traceInfo));
                    }
                }
            }
        }
    }

    private void showVideoTipsView()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5BzRFY+DlEdBT5yTUfb3b0U=");
        // Always posts to the UI thread.
        runOnUiThread(new RefreshMoodRunnable(this));
    }

    private static boolean parseVideoTips(String json, VideoTipsInfoDataModel model)
    {
        boolean parsed = false;
        PreciseLogCat_raven.getInstance().trace("xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZy9ZPAP1y99jfgPnQxKXJEaq6FIFZMYd3VsTinDPeGpXiwSfNL03uQKZtbIusa1HUujGLr6mVgrvw==");
        // Null model, null or blank JSON returns false without touching the model.
        if (model != null && json != null && !TextUtils.isEmpty(json.trim()))
        {
            try
            {
                JSONObject object = new JSONObject(json);
                model.text = object.optString("text");
                model.scheme = object.optString("scheme");
                String showTime = object.optString("showtime");
                if (showTime != null && showTime.length() > 0) {
                    // showtime arrives as a string. For example, "5" gives 5, and "x" throws, so
                    // the method returns false with text and scheme already written.
                    model.showTime = Integer.parseInt(showTime);
                }
                parsed = true;
            }
            catch (Throwable e)
            {
                QZLog.error(e);
            }
        }
        return parsed;
    }

    public void loadVideoVipTipsInfos()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyRajM1tcUk7/EMrWlWU0AmWrLktUI7eDommvckT/OTcw==");
        QZLog.log(TAG, 4, "send req loadVideoVipTipsInfos");
        // Slot 2454 is the one handleVideoTipsResponse reads from mapAdv.
        QzoneQBossAdvRequest request = new QzoneQBossAdvRequest(LoginData.getInstance().getUin(), 2454);
        QZoneTask task = new QZoneTask(request, getUiHandler(), this, 201);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    private void handleVideoTipsResponse(QZoneTask task)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzrzjG+qiCH9k/01n2XCUOhZrovPuOp3lPexg15F4vpKZ+Dk0nXWGh4");
        if (task != null)
        {
            // Checks the return code of result 201. On failure it only logs.
            if (task.getResult(201).getReturnCode() != 0)
            {
                QZLog.error(TAG, "get qboss video vip tips info failed,code = " + task.mResultCode);
            }
            else
            {
                QZoneRequest request = task.mRequest;
                if (request instanceof QzoneQBossAdvRequest)
                {
                    JceStruct rsp = ((QzoneQBossAdvRequest)request).rsp;
                    if (rsp != null && rsp instanceof MobileQbossAdvRsp)
                    {
                        Map mapAdv = ((MobileQbossAdvRsp)rsp).mapAdv;
                        if (mapAdv != null)
                        {
                            // Only the first ad of the slot is used.
                            ArrayList advList = (ArrayList)mapAdv.get(2454);
                            if (advList != null && advList.size() > 0)
                            {
                                tAdvDesc desc = (tAdvDesc)advList.get(0);
                                if (this.videoTipsInfo == null) {
                                    this.videoTipsInfo = new VideoTipsInfoDataModel();
                                }
                                // The trace is stored before parsing, so it is kept even if the
                                // JSON fails.
                                this.videoTipsInfo.traceInfo = desc.res_traceinfo;
                                if (parseVideoTips(desc.res_data, this.videoTipsInfo))
                                {
                                    QZLog.log(TAG, 1, "get qboss video tips info succ." + this.videoTipsInfo);
                                    showVideoTipsView();
                                }
                                else
                                {
                                    QZLog.warn(TAG, "get qboss video tips info fail.");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void onVideoTipsClicked()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxRDPYej63yC7nTDk79ImHDN6zHuL0KPmw=");
        String scheme;
        if (this.videoTipsInfo != null) {
            scheme = this.videoTipsInfo.scheme;
        } else {
            scheme = null;
        }
        String traceInfo;
        if (this.videoTipsInfo != null) {
            traceInfo = this.videoTipsInfo.traceInfo;
        } else {
            traceInfo = null;
        }
        // With a scheme the click opens it, and errors are only logged. Without one the tip hides
        // and the model is reset.
        if (scheme != null && scheme.length() > 0 && this != null)
        {
            try
            {
                QZoneSchemeManager.handleScheme(scheme, this, null);
                QZLog.log(TAG, 1, "click tips view,handle scheme:" + scheme);
            }
            catch (Throwable e)
            {
                QZLog.warn(TAG, "click tips view,exception handle scheme:" + scheme, e);
            }
        }
        else
        {
            this.videoTipsView.setVisibility(View.GONE);
            if (this.videoTipsInfo != null) {
                this.videoTipsInfo.resetFields();
            }
            QZLog.log(TAG, 1, "click tips view,set invisible");
        }
        // The click is reported in both cases when a trace exists.
        if (traceInfo != null) {
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new ReportBossRunnable(this, traceInfo));
        }
    }

    private void syncCheckStates()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzIqn/KeTtYvpE7H2tKzRRTAmAeegC8/aI=");
        // The QQ box is set without a check. The other boxes only when bound.
        this.qqSyncCheckBox.setChecked(this.qqChecked);
        if (this.weiboSyncEnabled && this.weiboSyncCheckBox != null) {
            this.weiboSyncCheckBox.setChecked(this.weiboChecked);
        }
        if (this.friendCircleCheckBox != null) {
            this.friendCircleCheckBox.setChecked(this.friendCircleChecked);
        }
    }

    public void hideEggLayoutNow()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwtdYPmu5lsvNFRww6pd/nx5rsTUywDqNguwhqtYI6VRw==");
        // Dereferences eggLayout without a null check, and stops the gifs after hiding.
        this.eggLayout.setVisibility(View.GONE);
        clearEggGifs();
    }

    public void clearEggGifs()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwtKHdvYOQ+ClEC3e68u2VMvcvP28kmG4LMUbHKrspFDQ==");
        // The first child of each egg view is stopped if it is a gif view.
        for (int i = 0; i < this.photoContainerLayout.getChildCount(); i++)
        {
            ViewGroup child = (ViewGroup)this.photoContainerLayout.getChildAt(i);
            if (child != null && child.getChildCount() != 0 && child.getChildAt(0) instanceof AsynAutoGifImageView) {
                ((AsynAutoGifImageView)child.getChildAt(0)).stopGif();
            }
        }
    }

    public View createEggPhotoView(ImageSummary summary, int width, int leftMargin)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxsO7gnNJ1NcviFPmpbLwE5/we3m3Mu4hQjGNJN97mNlx+IcA4hNzqR");
        View view = getLayoutInflater().inflate(2130904745, null);
        AsynAutoGifImageView imageView = (AsynAutoGifImageView)view.findViewById(2131304133);
        ProgressBar progressBar = (ProgressBar)view.findViewById(2131304134);
        // The summary is kept as the view's tag for ImageTagClickListener.
        imageView.setTag(summary);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
        // The view is square, width × width, with the given left margin.
        if (layoutParams != null && layoutParams instanceof LinearLayout.LayoutParams)
        {
            layoutParams.width = width;
            layoutParams.height = width;
        }
        else
        {
            layoutParams = new LinearLayout.LayoutParams(width, width);
        }
        layoutParams.leftMargin = leftMargin;
        view.setLayoutParams(layoutParams);
        // Static images are clipped to at most 100 px. For example, width 80 gives 80.
        int clipSize = Math.min(100, width);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(false);
        imageView.setCornerRadius(10.0F);
        imageView.setDefaultImage(2130841862);
        imageView.setOnClickListener(new ImageTagClickListener(this));
        String bubbleUrl;
        // The bubble URL is preferred over the image URL.
        if (!TextUtils.isEmpty(summary.bubbleUrl)) {
            bubbleUrl = summary.bubbleUrl;
        } else {
            bubbleUrl = summary.url;
        }
        // .gif URLs load through the gif loader, which drives the progress bar, and start playing
        // at once. Others load scaled and hide the bar.
        if (bubbleUrl.endsWith(".gif"))
        {
            imageView.setAsynGifImage(bubbleUrl, new GifLoadCallback(this), new GifDownloadListener(this, progressBar));
            imageView.startGif();
        }
        else
        {
            imageView.setAsyncImageProcessor(new ScaleProcessor(clipSize, clipSize, true));
            imageView.setAsyncClipSize(clipSize, clipSize);
            progressBar.setVisibility(View.GONE);
            imageView.setAsyncImage(bubbleUrl);
        }
        return view;
    }

    public void showRecentPhotoLayout()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5FaoFCr8kPD0MiWBVHJ+k5AuJvrgh+Xatyu5loFD+1Lb");
        if (this.uiState != null && !this.isMagazine)
        {
            // Shown when the state allows it and there is no adapter or it has items. Otherwise
            // the row hides and the editor gets focus.
            if (this.uiState.shouldShowRecentPhotos() && (this.recentPhotoAdapter == null || this.recentPhotoAdapter.getCount() > 0))
            {
                if (this.recentPhotoLayout != null) {
                    this.recentPhotoLayout.setVisibility(View.VISIBLE);
                }
                // Scales in from 0 to 1 over 300 ms. Pivot type 1 is RELATIVE_TO_SELF, so it grows
                // from the top-left corner.
                Animation animation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.0F, 1, 0.0F);
                animation.setDuration(300L);
                animation.setFillEnabled(true);
                // fillAfter keeps the final scale after the animation.
                animation.setFillAfter(true);
                animation.setAnimationListener(new AnimationEndListener(this));
                if (this.recentPhotoLayout != null) {
                    this.recentPhotoLayout.startAnimation(animation);
                }
                if (this.recentPhotoAdapter != null)
                {
                    RecentPhotoAdapter.refresh(this.recentPhotoAdapter);
                    // The row's display is reported only when it has photos.
                    if (this.recentPhotoAdapter.getCount() > 0) {
                        ClickReport.report(String.valueOf(309), String.valueOf(2), String.valueOf(6));
                    }
                }
            }
            else
            {
                if (this.recentPhotoLayout != null) {
                    this.recentPhotoLayout.setVisibility(View.GONE);
                }
                focusEditText();
            }
        }
    }

    public void focusEditText()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5DeeOzMYlBW9RHCuEYlnruQ=");
        if (this.contentEditText != null)
        {
            this.contentEditText.setFocusable(true);
            this.contentEditText.requestFocus();
            this.contentEditText.setClearFocusOnBack(true);
            // The focus result goes to the delayed keyboard runnable.
            hideKeyboardDelayed(this.contentEditText.isFocused());
        }
    }

    private void hideKeyboardDelayed(boolean focused)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwmsPB6Y8OUpahKuEaJaXo57kspI/FT0/s3ry3H9lNZbsh2ytg3B+M7");
        // Waits 300 ms before running HideKeyboardRunnable.
        getUiHandler().postDelayed(new HideKeyboardRunnable(this, focused), 300L);
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyRajM1tcUk7+uXK5mMfn2ayYNDfqDIFt8Ah3AhoWeftQ==");
        // The row is hidden before super.onNewIntent handles the new intent.
        if (this.recentPhotoLayout != null) {
            this.recentPhotoLayout.setVisibility(View.GONE);
        }
        super.onNewIntent(intent);
        // Video and magazine posts lose the red dot and the friend-circle row, and the
        // friend-circle check is cleared.
        if (this.isVideoMode || this.isMagazine)
        {
            if (this.eggRedDotImageView != null) {
                this.eggRedDotImageView.setVisibility(View.GONE);
            }
            if (this.friendCircleLayout != null)
            {
                this.friendCircleLayout.setVisibility(View.GONE);
                this.friendCircleChecked = false;
            }
        }
        preUploadPhotos();
    }

    public void preUploadPhotos()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZx1dK9gStSODwhOSX/hqJHZ//PHXBGd3w4=");
        // Video posts never pre-upload photos.
        if (!this.isVideoMode)
        {
            // Type 4, the current quality and clientKey are set before the paths change.
            QzonePreUploadManager.getInstance().setUploadParams(4, this.imageQuality, this.clientKey);
            QzonePreUploadManager.getInstance().updatePaths(getSelectedImages());
        }
    }

    protected void setupBackButton()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwBY4joSk8GqQpv6KKncfHX+49rshdjSr0=");
        if (this.backButton != null) {
            // Only when the back view is bound.
            this.backButton.setOnClickListener(new MemberPickClickListener(this));
        }
    }

    @Override
    public boolean canShowActionSheet()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycGqWfAd3901yDsGNz83fv+EVM67L9SxLMUbHKrspFDQ==");
        return true;
    }

    @Override
    public void onVideoSelected(String tips, int width, int height, long duration, long size, long startTime, boolean isNew, Bundle extras)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzrzjG+qiCH9glFuNAnhYsTklcuFOyHGLVJKJxAwfq9EOKpinKKKDdVQ45Di9ZNfXUOczWIkXDw2+9bNBGeoVy+AqU8t7ZNhxeXoeisgJhWIA==");
        // The base class first, then the compression task on the normal handler thread.
        super.onVideoSelected(tips, width, height, duration, size, startTime, isNew, extras);
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new VideoCompressTask(this, tips, width, height, duration, size, startTime, isNew, extras));
    }

    protected void onLocationEnabled()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwtoNRua60QqL6QtsXMGdEodl2CPgWoDBobr6wKXBaJqhwsG/YWV10k");
        // Skips loading for location types 1 and 3, which keep the place the user picked.
        if (isLocationAllowed() && this.locationType != 3 && this.locationType != 1) {
            loadLocation();
        }
    }

    @Override
    public void onSelectionChanged()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwYCiuqb5LsQfSHlDzYLLke2AT4FBP1TkHw6yVaNE1a1A==");
        // Same rule as onLocationEnabled when the photo selection changes.
        if (isLocationAllowed() && this.locationType != 3 && this.locationType != 1) {
            loadLocation();
        }
    }

    @Override
    public void onPoiChanged()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwtoNRua60QqA5bn7vVoGXQN4SPqBVXYTY7aCm5bXBI9Q==");
        // The egg tips view height follows the POI.
        updateEggLayoutHeight();
    }

    public void reloadLocation()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZz2D5NO18K6hFuhABpUH9v6nivA/P4xVL0=");
        // Unlike the other two callers, this ignores the location type.
        if (isLocationAllowed()) {
            loadLocation();
        }
    }

    private void updateEggLayoutHeight()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzIqn/KeTtYvg7C7LpuIV/TwSbGn1YarOIbgm1L7+0Mvw==");
        if (this.eggTipsView != null)
        {
            // The taller dimension is used when a POI name is shown with type 1.
            int heightRes = !TextUtils.isEmpty(this.poiName) && this.locationType == 1 ? 2131494493 : 2131494492;
            ViewGroup.LayoutParams layoutParams = this.eggTipsView.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(heightRes);
            this.eggTipsView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getAppId()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZz2D5NO18K6hOw9BYIJGNe9");
        return 100203;
    }

    protected boolean hideRecentPhotoIfShown()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwZDKnMmvhwqqCVRd6uUE0n64bVreJD5oeeK8D8/jFUvQ==");
        // Hides the row and reports true, so the back key stops there.
        if ((this.recentPhotoLayout != null) && (this.recentPhotoLayout.getVisibility() == View.VISIBLE))
        {
            this.recentPhotoLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onWriteOperation(Boolean success, String url, String title, String imageUrl)
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZz2D5NO18K6hKekwYiBGWINZDZvDBa1/DGnmeYISGRltaNJhdh+qOmiGx5ChpPZkfezRlxA7n5wGw==");
        // Needs success and a URL. Otherwise the link state goes to 0 and the failure is logged.
        if (success && !TextUtils.isEmpty(url))
        {
            // A successful reply with no title changes nothing.
            if (!TextUtils.isEmpty(title))
            {
                // When the editor accepts the title, the preview image is added as a photo and
                // becomes the adapter's link image. When it refuses, the link state goes to 0.
                if (((UrlExtendEditText)this.contentEditText).applyUrlInfo(url, title))
                {
                    if (!TextUtils.isEmpty(imageUrl))
                    {
                        this.linkUrl = imageUrl;
                        addPhoto(this.linkUrl);
                        this.photoAdapter.setLinkUrl(this.linkUrl);
                        this.photoAdapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    ((UrlExtendEditText)this.contentEditText).setUrlState(0);
                }
            }
        }
        else
        {
            ((UrlExtendEditText)this.contentEditText).setUrlState(0);
            QZLog.error(TAG, "get URL info failed!");
        }
    }

    @Override
    protected void onPause()
    {
        // Super first, then the report. The state keeps its draft afterwards.
        super.onPause();
        onLeave();
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwtKHdvYOQ+ClgiG/5aVgSc9P9FmpLtRXgtzB1OY6tLDSTvROu1zl2F");
        // The state keeps its draft on pause, unless the mood was published or drafts are off.
        if (this.uiState != null && this.saveOnExit && canSaveDraft()) {
            this.uiState.onPause();
        }
    }

    public void reportPublishClick()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyXNUBoB3DarWNzvkGFiuT6QTgA5khEdrU=");
        // Reports the publish with the refer bag.
        MoodStaticsReport.reportPublish(this.referBag);
    }

    public void reportPublishCancel()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyXNUBoB3DarYFgf4MvjWolr0rAMnPl8R6eK8D8/jFUvQ==");
        // Reports the cancel with the refer bag.
        MoodStaticsReport.reportCancel(this.referBag);
    }

    @Override
    public boolean showLocalGeo()
    {
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5MgzivF2VYXcK7mWgUP7Uts=");
        // Always true in this class.
        return true;
    }

/**
 * Separate from the imported ShuoshuoContent type that the activity's shuoshuoContent field uses.
 */
public static class ShuoShuoContent {
   /**
    * Sync targets are bits of syncFlags: 1, 2 and 4.
    */
   public static final int FLAG_SYNC_QZONE = 1;
   public static final int FLAG_SYNC_TENCENT_CAST = 4;
   public static final int FLAG_SYNC_WEIBO = 2;
   private String content;
   private String extraText;
   private List friends;
   private boolean eggLayoutEnabled;
   private List images;
   private LbsDataV2.PoiInfo location;
   private String summary;
   private HashMap richData;
   private LbsDataV2.PoiInfo pendingLocation;
   private List tags;
   private ShuoshuoVideoInfo videoInfo;
   private long uin;
   private int syncFlags;
   private int sourceType;

   public ShuoShuoContent() {
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   public List getFriends() {
      return this.friends;
   }

   public void setFriends(List friends) {
      this.friends = friends;
   }

   public LbsDataV2.PoiInfo getLocation() {
      return this.location;
   }

   public void setLocation(LbsDataV2.PoiInfo location) {
      this.location = location;
   }

   public HashMap getRichData() {
      return this.richData;
   }

   public void setRichData(HashMap richData) {
      this.richData = richData;
   }

   public void setEggLayoutEnabled(boolean eggLayoutEnabled) {
      this.eggLayoutEnabled = eggLayoutEnabled;
   }

   public boolean isEggLayoutEnabled() {
      return this.eggLayoutEnabled;
   }

   public String getContent() {
      return this.content;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public String getSummary() {
      return this.summary;
   }

   public void setSummary(String summary) {
      this.summary = summary;
   }

   public LbsDataV2.PoiInfo getPendingLocation() {
      return this.pendingLocation;
   }

   public void setPendingLocation(LbsDataV2.PoiInfo pendingLocation) {
      this.pendingLocation = pendingLocation;
   }

   public int getSourceType() {
      return this.sourceType;
   }

   public void setSourceType(int sourceType) {
      this.sourceType = sourceType;
   }

   public List getTags() {
      return this.tags;
   }

   public void setTags(List tags) {
      this.tags = tags;
   }

   public List getImages() {
      return this.images;
   }

   public void setImages(List images) {
      this.images = images;
   }

   public ShuoshuoVideoInfo getVideoInfo() {
      return this.videoInfo;
   }

   public void setVideoInfo(ShuoshuoVideoInfo videoInfo) {
      this.videoInfo = videoInfo;
   }

   public void setSyncQzone(boolean enabled) {
      if(enabled) {
         // Sets bit 1. -2 is ~1 and clears it. For example, flags 3 become 2.
         int flags = this.syncFlags | 1;
         this.syncFlags = flags;
      } else {
         int flags = this.syncFlags & -2;
         this.syncFlags = flags;
      }
   }

   public void setSyncTencentCast(boolean enabled) {
      if(enabled) {
         // Sets bit 4. -5 is ~4 and clears it.
         int flags = this.syncFlags | 4;
         this.syncFlags = flags;
      } else {
         int flags = this.syncFlags & -5;
         this.syncFlags = flags;
      }
   }

   public void setSyncWeibo(boolean enabled) {
      if(enabled) {
         // Sets bit 2. -3 is ~2 and clears it. For example, flags 7 become 5.
         int flags = this.syncFlags | 2;
         this.syncFlags = flags;
      } else {
         int flags = this.syncFlags & -3;
         this.syncFlags = flags;
      }
   }

   public int getSyncFlags() {
      return this.syncFlags;
   }

   public String getExtraText() {
      return this.extraText;
   }

   public void setExtraText(String extraText) {
      this.extraText = extraText;
   }

   public long getUin() {
      return this.uin;
   }

   public void setUin(long uin) {
      this.uin = uin;
   }
}

/**
 * Base of the publish strategies. Every hook is empty here, and subclasses fill in the parts they
 * support.
 */
public abstract static class State {
   public static final String DRAFT_TAG = "_shuoshuo";
   /** The key this state's draft parts are kept under (with the user's uin). */
   protected String draftKey = DRAFT_TAG;
   public QZonePublishMoodActivity activity;
   protected ActionSheet exitSheet;
   /**
    * Marks a state opened from a draft.
    */
   protected boolean fromDraft;

   public boolean isFromDraft() {
      return this.fromDraft;
   }

   public void setFromDraft(boolean fromDraft) {
      this.fromDraft = fromDraft;
   }

   public State(QZonePublishMoodActivity activity) {
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

      this.activity = activity;
   }

   /**
    * True by default. A state returns false to opt out.
    */
   protected boolean supportsDraft() {
      return true;
   }

   protected void onReset() {
   }

   public void clearSavedDraft() {
   }

   public void restoreDraft() {
   }

   /** Saves every part of the draft through the part hooks a state overrides. */
   public void saveDraft() {
      // The parts are saved in a fixed order: text, pictures, friends, sync bits, timer,
      // visibility, location.
      saveText();
      savePictures();
      saveFriends();
      saveSyncBits();
      saveTimer();
      saveVisibility();
      saveLocation();
   }

   public void saveFriends() {
   }

   public void saveText() {
   }

   @Deprecated
   protected void savePictures() {
   }

   protected void onDraftHook() {
   }

   protected void saveSyncBits() {
   }

   protected void saveTimer() {
   }

   protected void saveVisibility() {
   }

   protected void saveLocation() {
   }

   public void applyIntent(Intent intent) {
   }

   protected void onExit() {
   }

   protected boolean canFinish() {
      // False unless a state overrides it.
      return false;
   }

   protected void restoreLocation() {
   }

   protected void showExitSheet() {
      // Does nothing when there is no activity or the sheet is already showing.
      if(this.activity != null && (this.exitSheet == null || !this.exitSheet.isShowing())) {
         boolean hasChanges = this.activity.hasUnsavedChanges();
         // With no changes the screen closes at once. Otherwise a sheet offers one action (id 3)
         // and cancel, handled by ExitSheetClickListener.
         if(!hasChanges) {
            this.activity.finish();
         } else {
            ActionSheet sheet = ActionSheet.create(this.activity);
            sheet.addButtonRes(2131366575, 3);
            sheet.addCancelButton(2131367129);
            ExitSheetClickListener listener = new ExitSheetClickListener(this, sheet);
            sheet.setOnButtonClickListener(listener);
            sheet.show();
            this.exitSheet = sheet;
         }
      }

   }
}

/**
 * Filled from the video tip ad's JSON by parseVideoTips.
 */
public static class VideoTipsInfoDataModel
{
  public String title;
  public String subtitle;
  public int type;
  public String linkUrl;
  /** The tip shown over the video switch, the scheme its click opens, and for how many seconds. */
  public String text;
  public String scheme;
  public long showTime;
  /** Report trace of the ad slot that delivered the tip. */
  public String traceInfo;

  public VideoTipsInfoDataModel()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    PreciseLogCat_raven.getInstance().logMessage("xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzmQN+aSOp8XVMGEsx/5TcITgGFx6inrV58PT2K2if96MFcSsx52csioxH4d3qce97MxRscquykUN");
    resetFields();
  }

  public void resetFields()
  {
    PreciseLogCat_raven.getInstance().logCall(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzmQN+aSOp8XVMGEsx/5TcITgGFx6inrV57oOmO0ZjJxLnivA/P4xVL0=");
    // Strings go to "", numbers to 0 and the trace to null, so the tip counts as empty afterwards.
    title = "";
    subtitle = "";
    type = 0;
    linkUrl = "";
    text = "";
    scheme = "";
    showTime = 0;
    traceInfo = null;
  }

  @Override
  public String toString()
  {
    PreciseLogCat_raven.getInstance().logCall(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzmQN+aSOp8XVMGEsx/5TcITgGFx6inrV567ANYgbfRZg+TBa+Zie6rs=");
    // Shows title, subtitle, type and link URL only. text, scheme, showTime and traceInfo are left
    // out.
    return String.format("[%s,%s,%d,%s]", new Object[] { title, subtitle, Integer.valueOf(type), linkUrl });
  }
}
}
