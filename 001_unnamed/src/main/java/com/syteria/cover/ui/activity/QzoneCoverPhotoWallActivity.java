/*
 * An Android screen that shows one account's photo wall in a four-column grid. For the logged-in
 * owner it also lets them add a photo, turn a jigsaw option on or off, and set the wall as their
 * cover. onCreate parses the intent, then builds the views and picks a host or guest adapter. It
 * then either posts a load task to a background handler thread or, outside photo-wall mode, shows
 * the current cover's urls. Service replies arrive as handler messages in onHandleMessage, which
 * updates the grid, photoCount, currentCoverPath, the jigsaw switch and the empty or error states.
 * Static accessors let listener, task and receiver classes in another package read and write the
 * private state.
 */
package com.syteria.cover.ui.activity;

import NS_MOBILE_MAIN_PAGE.PhotoWall;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.network.report.ClickReport;
import com.syteria.util.ToastUtil;
import com.syteria.util.ViewUtils;
import com.syteria.widget.ExtendGridView;
import com.syteria.widget.InProgressDialog;
import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.Switch;

import cooperation.qzone.model.CoverCacheData;
import cooperation.qzone.util.PerfTracer;

import java.lang.ref.SoftReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CoverPhotoUploadCallback;
import unnamed.JigsawCheckListener;
import unnamed.PhotoWallLoadTask;
import unnamed.BottomClickListener;
import unnamed.PhotoClickListener;
import unnamed.AddPhotoClickListener;
import unnamed.HostClickListener;
import unnamed.RefreshReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;
import com.tencent.mobileqq.customviews.MessageProgressTextView;
import com.tencent.widget.AbsListView;
import android.app.Activity;

/**
 * A QZoneTitleBarActivity subclass; its handler, getHandler(), carries every service reply, and
 * the reply's what value picks the branch in onHandleMessage.
 */
public class QzoneCoverPhotoWallActivity extends QZoneTitleBarActivity {
    /**
     * onActivityResult handles this request code whatever the result code is; REQUEST_SELECT_PHOTO
     * is acted on only with RESULT_OK.
     */
    public static final int REQUEST_PHOTO_WALL = 1000002;
    public static final int REQUEST_SELECT_PHOTO = 1000001;
    /**
     * The broadcast action RefreshReceiver is registered for while the activity exists, from
     * onCreate to onDestroy.
     */
    public static final String ACTION_REFRESH_PICTURE = "cover_wall_refresh_picture";
    /**
     * Extra in a REQUEST_SELECT_PHOTO result that holds the local path of the chosen image;
     * onActivityResult passes it to uploadCover.
     */
    public static final String KEY_COVER_SELECTED_IMG_PATH = "key_cover_selected_img_path";
    public static final int LOAD_DELAY_MS = 200;
    /**
     * MSG_SET_COVER and MSG_COVER_UPLOADED share the value 1000, so any message with that what
     * value takes the MSG_COVER_UPLOADED branch of onHandleMessage.
     */
    public static final int MSG_SET_COVER = 1000;
    static final int MSG_CLEAR_PHOTOS = 1001;
    static final int MSG_COVER_UPLOADED = 1000;
    static final int MSG_REFRESH = 1006;
    static final int MSG_SCROLL_DOWN = 1004;
    static final int MSG_SCROLL_UP = 1005;
    static final int MSG_UPDATE_PROGRESS = 1002;
    /**
     * setSource is compared with SOURCE_PHOTO; sourceType becomes 2 when setSource is 0 and 1
     * otherwise.
     */
    static final int SOURCE_ALBUM = 2;
    static final int SOURCE_PHOTO = 1;
    private ActionSheet coverActionSheet;
    private TextView countText;
    private ActionSheet deleteActionSheet;
    private View emptyLoadingView;
    private View emptyView;
    private TextView emptyHintText;
    private ExtendGridView photoGrid;
    private ActionSheet photoActionSheet;
    private QZoneCoverPhotoWallAlbumBaseAdapter albumAdapter;
    View.OnClickListener addPhotoClickListener;
    private TextView bottomButtonText;
    private View setCoverButton;
    private InProgressDialog progressDialog;
    /**
     * Read only when the intent turns photo-wall mode off; initViews then shows its urls as a
     * single grid entry.
     */
    private CoverCacheData currentCover;
    private boolean directSelectPhoto;
    private long coverUin;
    private View loadingView;
    private TextView headerText;
    private View photoWallFooter;
    View.OnClickListener hostClickListener;
    View.OnClickListener photoClickListener;
    private ScrollView scrollView;
    private Switch jigsawSwitch;
    private View jigsawPanel;
    /**
     * Current jigsaw state, loaded from the cached cover of the logged-in account and written back
     * to that cache after a successful jigsaw reply.
     */
    private boolean jigsawOpen;
    /**
     * Snapshot of jigsawOpen that the 1000015 failure branch restores, so the switch goes back to
     * its last confirmed state.
     */
    private boolean originalJigsawOpen;
    /**
     * Passed to setCover together with shouldSaveCover; setJigsawEnabled sets both from the
     * requested state and setSource.
     */
    private boolean jigsawRequested;
    private int setSource;
    /**
     * Passed to uploadPhotoWall with every new or retried upload; derived from setSource in
     * parseIntentExtras.
     */
    private int sourceType;
    private BroadcastReceiver refreshReceiver;
    private boolean isHost;
    private boolean isPhotoWallMode;
    /**
     * Once set to true by showPhotoList it is never reset here, so showPhotoGrid keeps the bottom
     * buttons enabled even when photoCount is zero.
     */
    private boolean hasPhotos;

    /**
     * Comes from the list size in showPhotoList, from the service's wall index in the page and
     * photo-wall results, and grows by one per finished upload; refreshJigsawSwitch needs at least
     * 3.
     */
    private int photoCount;

    private boolean resumed;
    private boolean emptyPhotoWall;

    /**
     * Local path of the photo being uploaded or held back as failed; it is cleared when
     * MSG_COVER_UPLOADED arrives, and UploadRetryClickListener reads it to restart the upload.
     */
    private String currentCoverPath;
    /**
     * Decides whether returnResult stores the built cover through the service; only
     * setJigsawEnabled changes it.
     */
    private boolean shouldSaveCover;
    /**
     * True until the footer's loading view asks for another page; a later page result then scrolls
     * down, and only a first-page result clears pendingPageLoad.
     */
    private boolean firstLoad;
    /**
     * True until the first successful page result; while it is true, finished uploads and
     * REQUEST_PHOTO_WALL returns leave photoCount and the service index alone.
     */
    private boolean pendingPageLoad;


    /**
     * Registered with the cover service in parseIntentExtras and detached in onDestroy.
     */
    private IUploadTaskCallback uploadCallback;

    /**
     * Static accessors used by the helper classes; each setter stores the value and returns it
     * unchanged.
     */
    public static int getSetSource(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.setSource;
    }

    public static long getCoverUin(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.coverUin;
    }

    public static QZoneCoverPhotoWallAlbumBaseAdapter getAlbumAdapter(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.albumAdapter;
    }

    public static ActionSheet getCoverActionSheet(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.coverActionSheet;
    }

    public static ActionSheet setCoverActionSheet(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity, ActionSheet paramActionSheet)
    {
        paramQzoneCoverPhotoWallActivity.coverActionSheet = paramActionSheet;
        return paramActionSheet;
    }

    public static String getLogTag(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.logTag;
    }

    public static String setCurrentCoverPath(QzoneCoverPhotoWallActivity activity, String path)
    {
        activity.currentCoverPath = path;
        return path;
    }

    public static void openCameraFrom(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        paramQzoneCoverPhotoWallActivity.openCamera();
    }

    public static void bindPhotoList(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity, ArrayList paramArrayList)
    {
        paramQzoneCoverPhotoWallActivity.showPhotoList(paramArrayList);
    }

    public static void setJigsawEnabledFor(QzoneCoverPhotoWallActivity activity, boolean enabled)
    {
        activity.setJigsawEnabled(enabled);
    }

    public static boolean getJigsawOpen(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.jigsawOpen;
    }

    public static boolean setOriginalJigsawOpen(QzoneCoverPhotoWallActivity activity, boolean open)
    {
        activity.originalJigsawOpen = open;
        return open;
    }

    public static int getSourceType(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.sourceType;
    }

    public static ActionSheet getDeleteActionSheet(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.deleteActionSheet;
    }

    public static ActionSheet setDeleteActionSheet(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity, ActionSheet paramActionSheet)
    {
        paramQzoneCoverPhotoWallActivity.deleteActionSheet = paramActionSheet;
        return paramActionSheet;
    }

    public static String getLogTagValue(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.logTag;
    }

    public static boolean isHost(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.isHost;
    }

    public static boolean setJigsawOpen(QzoneCoverPhotoWallActivity activity, boolean open)
    {
        activity.jigsawOpen = open;
        return open;
    }

    public static int getPhotoCount(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.photoCount;
    }

    public static ActionSheet getPhotoActionSheet(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.photoActionSheet;
    }

    public static ActionSheet setPhotoActionSheet(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity, ActionSheet paramActionSheet)
    {
        paramQzoneCoverPhotoWallActivity.photoActionSheet = paramActionSheet;
        return paramActionSheet;
    }

    public static boolean isDirectSelectPhoto(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.directSelectPhoto;
    }

    public static boolean setFirstLoad(QzoneCoverPhotoWallActivity activity, boolean firstLoad)
    {
        activity.firstLoad = firstLoad;
        return firstLoad;
    }

    public static String getCurrentCoverPath(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.currentCoverPath;
    }

    public static boolean isEmptyPhotoWall(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.emptyPhotoWall;
    }

    public static boolean setResumed(QzoneCoverPhotoWallActivity activity, boolean resumed)
    {
        activity.resumed = resumed;
        return resumed;
    }

    public static boolean isResumed(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.resumed;
    }

    public static boolean isPhotoWallMode(QzoneCoverPhotoWallActivity paramQzoneCoverPhotoWallActivity)
    {
        return paramQzoneCoverPhotoWallActivity.isPhotoWallMode;
    }

    /**
     * Defaults before onCreate runs; sourceType 2 matches the default setSource of 0. Both
     * callbacks exist before parseIntentExtras registers one and initViews attaches the other.
     */
    public QzoneCoverPhotoWallActivity()
    {
        this.isHost = false;
        this.isPhotoWallMode = true;
        this.resumed = true;
        this.directSelectPhoto = false;
        this.setSource = 0;
        this.sourceType = 2;
        this.shouldSaveCover = false;
        this.jigsawRequested = false;
        this.firstLoad = true;
        this.pendingPageLoad = true;
        this.emptyPhotoWall = false;
        this.hasPhotos = false;
        this.jigsawOpen = false;
        this.originalJigsawOpen = false;
        this.uploadCallback = new CoverPhotoUploadCallback(this);
        this.jigsawCheckListener = new JigsawCheckListener(this);

    }


    public void IOnSetTheme()
    {
        setTheme(2131558756);
    }

    /**
     * The adapter is null until initViews has run, so the forward is guarded.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        if (albumAdapter != null)
            albumAdapter.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * parseIntentExtras must run before initViews, because initViews reads isHost,
     * isPhotoWallMode, jigsawOpen and currentCover to decide what to build and show.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        PerfTracer.trace("PhotoWall_click2Activity", "PhotoWall_onCreate");
        super.onCreate(savedInstanceState);
        PerfTracer.trace(null, "PhotoWall_initData");
        parseIntentExtras();
        PerfTracer.trace("PhotoWall_initData", "PhotoWall_initUI");
        initViews();
        setTitle(2131365415);
        PerfTracer.trace("PhotoWall_initUI", null);
        PerfTracer.trace("PhotoWall_onCreate", null);
        // Registered last and removed in onDestroy; registerRefreshReceiver ignores a second call
        // while a receiver is held.
        registerRefreshReceiver();
    }

    @Override
    public void onDestroy()
    {
        // Detaches the upload callback that parseIntentExtras registered, then dismisses and drops
        // any progress dialog before the receiver is unregistered.
        QZoneCoverService.getInstance().setUploadCallback(null);
        if (this.progressDialog != null)
            this.progressDialog.dismiss();
        this.progressDialog = null;
        unregisterRefreshReceiver();
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        PerfTracer.trace(null, "PhotoWall_onResume");
        super.onResume();
        this.resumed = true;
        PerfTracer.trace("PhotoWall_onResume", null);
        PerfTracer.trace("click2LoadCompleted", null);
    }

    /**
     * Builds the result cover from current state. It is always of type PhotoWallCover for the
     * logged-in account, with the jigsaw flag as 1 or 0.
     */
    private void returnResult()
    {
        CoverCacheData localCoverCacheData = new CoverCacheData();
        localCoverCacheData.uin = LoginData.getInstance().getUin();
        localCoverCacheData.type = "PhotoWallCover";
        localCoverCacheData.isJigsawOpen = this.jigsawOpen ? 1 : 0;

        // Copies the photoUrls of at most the first 8 walls: a list of 11 walls gives 8 entries, 5
        // walls give 5, and a null or empty list gives none.
        ArrayList localArrayList = this.albumAdapter.getPhotoWalls();
        if ((localArrayList != null) && (localArrayList.size() > 0))
        {
            int i = localArrayList.size();
            for (int k = 0; (k < i) && (k < 8); k++)
            {
                PhotoWall localPhotoWall = (PhotoWall)localArrayList.get(k);
                localCoverCacheData.photoWall.add(localPhotoWall.photoUrls);
            }
        }
        // Only stored when setJigsawEnabled asked the service to save, so a disabled jigsaw from a
        // non-default source returns the cover without storing it.
        if (this.shouldSaveCover)
            QZoneCoverService.getInstance().saveCover(localCoverCacheData);

        Intent intent = new Intent();
        intent.putExtra("current_cover", localCoverCacheData);
        // Photo-source callers also get a photowall_updated flag; the stored flag is reset once it
        // has been read, so it is reported a single time.
        if (this.setSource == SOURCE_PHOTO)
        {
            boolean photoWallUpdated = QZoneCoverService.isPhotoWallUpdated(LoginData.getInstance().getUin());
            intent.putExtra("photowall_updated", photoWallUpdated);
            if (photoWallUpdated)
                QZoneCoverService.setPhotoWallUpdated(LoginData.getInstance().getUin(), false);
        }
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Zero photos use their own string; otherwise the count is formatted into a template, for
     * example 5 into its placeholder.
     */
    private void updatePhotoCountText()
    {
        if (this.photoCount == 0)
        {
            this.countText.setText(2131368159);
            return;
        }
        this.countText.setText(MessageFormat.format(getResources().getString(2131368160), new Object[] { Integer.valueOf(this.photoCount) }));
    }

    private void showNoCoverState()
    {
        updatePhotoCountText();
        this.photoGrid.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        this.emptyHintText.setText(2131368164);
        this.emptyHintText.setVisibility(View.VISIBLE);
        this.photoWallFooter.setVisibility(View.GONE);
        this.setCoverButton.setVisibility(View.GONE);
        this.headerText.setVisibility(View.GONE);
    }

    /**
     * Host viewers see the clickable empty view, the header and the set-cover button, while guests
     * see only a hint. In both cases the grid, jigsaw panel and count are hidden and the bottom
     * buttons are disabled.
     */
    public void showEmptyState()
    {
        updatePhotoCountText();
        this.photoGrid.setVisibility(View.GONE);
        this.jigsawPanel.setVisibility(View.GONE);
        this.countText.setVisibility(View.GONE);
        if (this.isHost)
        {
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyHintText.setVisibility(View.GONE);
            this.headerText.setText(2131365414);
        }
        else
        {
            this.emptyHintText.setText(2131365418);
            this.emptyHintText.setVisibility(View.VISIBLE);
        }
        this.photoWallFooter.setVisibility(View.GONE);
        this.setCoverButton.setVisibility(this.isHost ? View.VISIBLE : View.GONE);
        setBottomButtonsEnabled(false);
        this.headerText.setVisibility(this.isHost ? View.VISIBLE : View.GONE);
    }

    void showEmptyError()
    {
        updatePhotoCountText();
        this.photoGrid.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        this.emptyHintText.setText(2131368165);
        this.emptyHintText.setVisibility(View.VISIBLE);
        this.photoWallFooter.setVisibility(View.GONE);
        this.setCoverButton.setVisibility(View.GONE);
        this.headerText.setVisibility(View.GONE);
    }

    /**
     * Owner-only parts follow isHost; the bottom buttons are enabled when photoCount is above zero
     * or hasPhotos has been set.
     */
    void showPhotoGrid()
    {
        updatePhotoCountText();
        this.photoGrid.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        this.emptyHintText.setVisibility(View.GONE);
        this.setCoverButton.setVisibility(this.isHost ? View.VISIBLE : View.GONE);
        setBottomButtonsEnabled(this.photoCount > 0 || this.hasPhotos);
        this.headerText.setVisibility(this.isHost ? View.VISIBLE : View.GONE);
        this.headerText.setText(2131365413);
        this.jigsawPanel.setVisibility(this.isHost ? View.VISIBLE : View.GONE);
        this.countText.setVisibility(this.isHost ? View.VISIBLE : View.GONE);
    }

    public void setBottomButtonsEnabled(boolean enabled)
    {
        this.setCoverButton.setEnabled(enabled);
        this.bottomButtonText.setEnabled(enabled);
    }

    public void setLoadingVisible(boolean visible)
    {
        // The two loading views are exclusive; each keeps its layout space.
        this.loadingView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        this.emptyLoadingView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    private void initBottomClickListener()
    {
        if (this.bottomClickListener == null)
            this.bottomClickListener = new PhotoWallBottomClickListener(this);
    }

    private void openCamera()
    {
        QZoneCameraService.getInstance().openPhotoListForSelection(this, null, 1, false);
    }

    /**
     * Checks the network first, so an offline tap only shows a toast and sends nothing. Both the
     * set-cover button, with the current jigsawOpen, and the helper accessor setJigsawEnabledFor
     * lead here.
     */
    private void setJigsawEnabled(boolean enabled)
    {
        if (!NetworkUtils.isNetworkAvailable(this))
        {
            ToastUtil.show(2131365401);
            return;
        }
        ClickReport.report("", "", "", new int[] { 334, enabled ? 6 : 5, this.setSource == SOURCE_PHOTO ? 1 : 2 });
        // Three cases: enabling saves and requests jigsaw; disabling with setSource 0 saves
        // without jigsaw; disabling from any other source, for example 1, does not save but still
        // requests jigsaw.
        if (enabled)
        {
            this.shouldSaveCover = true;
            this.jigsawRequested = true;
        }
        else if (this.setSource == 0)
        {
            this.shouldSaveCover = true;
            this.jigsawRequested = false;
        }
        else
        {
            this.shouldSaveCover = false;
            this.jigsawRequested = true;
        }
        // One dialog is reused across calls; the 1000011 branch and onDestroy dismiss it.
        if (this.progressDialog == null)
            this.progressDialog = new InProgressDialog();
        this.progressDialog.show(this, getResources().getString(2131365406));
        QZoneCoverService.getInstance().setCover(getHandler(), null, "PhotoWallCover", null, this.shouldSaveCover, this.jigsawRequested, this.setSource, null, 1, "");
    }

    private CompoundButton.OnCheckedChangeListener jigsawCheckListener;
    private View.OnClickListener bottomClickListener;

    /**
     * Parses the launch intent; a missing intent or a cover uin below 10001 finishes the activity
     * and stops the parsing.
     */
    private void parseIntentExtras()
    {
        Intent intent = getIntent();
        if (intent == null)
        {
            finish();
            return;
        }
        // A missing extra gives 0, which fails the check below and finishes the activity.
        this.coverUin = intent.getLongExtra("cover_uin", 0L);
        if (this.coverUin < 10001L)
        {
            finish();
            return;
        }
        if (this.coverUin == LoginData.getInstance().getUin())
        {
            this.isHost = true;
            ClickReport.report("", "", "", new int[] { 302, 7, 320 });
        }
        else
        {
            this.isHost = false;
            ClickReport.report("", "", "", new int[] { 302, 7, 321 });
        }
        long l = LoginData.getInstance().getUin();
        CoverCacheData localCoverCacheData = QZoneCoverService.getInstance().getCachedCover(l);
        // The jigsaw state always comes from the logged-in account's cached cover, even when a
        // guest views someone else's wall; no cached cover means off.
        this.jigsawOpen = localCoverCacheData == null ? false : localCoverCacheData.isJigsawOpen > 0;
        this.originalJigsawOpen = this.jigsawOpen;
        this.directSelectPhoto = intent.getBooleanExtra("direct_select_photo", false);
        this.isPhotoWallMode = intent.getBooleanExtra("photowall_mode", true);
        if (!this.isPhotoWallMode)
            this.currentCover = ((CoverCacheData)intent.getParcelableExtra("current_cover"));
        // The default of 0 maps to sourceType 2, and any other value, for example 1, maps to
        // sourceType 1.
        this.setSource = intent.getIntExtra("set_source", 0);
        if (this.setSource == 0)
            this.sourceType = 2;
        else
            this.sourceType = 1;
        QZoneCoverService.getInstance().setUploadCallback(this.uploadCallback);
    }

    /**
     * Inflates the scroll view as the content view and looks up the parts. The three click
     * listeners are created before the adapter, because the adapter receives them wrapped in
     * SoftReference.
     */
    @SuppressLint({"UseSparseArrays"})
    private void initViews()
    {
        this.scrollView = ((ScrollView)LayoutInflater.from(this).inflate(2130904186, null));
        setContentView(this.scrollView);
        this.countText = ((TextView)findViewById(2131301195));
        updatePhotoCountText();
        initHostClickListener();
        initAddPhotoClickListener();
        initPhotoClickListener();
        this.emptyView = findViewById(2131301196);
        // Only an owner in photo-wall mode can tap the empty view to start adding photos.
        if ((this.isHost) && (this.isPhotoWallMode))
            this.emptyView.setOnClickListener(this.hostClickListener);

        this.jigsawSwitch = ((Switch)findViewById(2131301194));
        this.jigsawSwitch.setChecked(this.jigsawOpen);
        this.jigsawSwitch.setOnCheckedChangeListener(this.jigsawCheckListener);
        this.jigsawPanel = findViewById(2131301193);
        this.jigsawPanel.setVisibility(this.isHost ? View.VISIBLE : View.GONE);
        this.photoGrid = ((ExtendGridView)findViewById(2131301198));
        this.photoGrid.setNumColumns(4);
        this.photoGrid.setVerticalSpacing(ViewUtils.dpToPx(2.0F));
        this.photoGrid.setHorizontalSpacing(ViewUtils.dpToPx(2.0F));
        // Host and guest adapters get different listener sets; the guest adapter receives only the
        // add-photo listener.
        if (this.isHost)
            this.albumAdapter = new QZoneCoverPhotoWallHostAlbumAdapter(this, null, new SoftReference<>(this.hostClickListener), new SoftReference<>(this.addPhotoClickListener), new SoftReference<>(this.photoClickListener));
        else
            this.albumAdapter = new QZoneCoverPhotoWallGuestAlbumAdapter(this, null, new SoftReference<>(this.addPhotoClickListener));
        this.photoGrid.setAdapter(this.albumAdapter);
        this.emptyHintText = ((TextView)findViewById(2131301197));
        initBottomClickListener();
        this.bottomButtonText = ((TextView)findViewById(2131301204));
        this.setCoverButton = findViewById(2131301203);
        this.setCoverButton.setOnClickListener(this.bottomClickListener);
        this.setCoverButton.setVisibility(this.isHost ? View.VISIBLE : View.GONE);
        setBottomButtonsEnabled(false);
        this.headerText = ((TextView)findViewById(2131301205));
        this.headerText.setVisibility(this.isHost ? View.VISIBLE : View.GONE);
        this.photoWallFooter = findViewById(2131301199);
        this.loadingView = findViewById(2131301200);
        this.loadingView.setOnClickListener(this.bottomClickListener);
        this.emptyLoadingView = findViewById(2131301201);
        this.photoWallFooter.setVisibility(View.GONE);
        // Photo-wall mode loads on the named background handler thread; otherwise a single wall is
        // built from currentCover, and nothing is added when currentCover or its urls are null.
        if (this.isPhotoWallMode)
        {
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new PhotoWallLoadTask(this));
        }
        else if ((this.currentCover != null) && (this.currentCover.urls != null))
        {
            showPhotoGrid();
            setTitle(2131365395);
            ArrayList localArrayList = new ArrayList<>();
            PhotoWall localPhotoWall = new PhotoWall();
            localPhotoWall.photoUrls = new HashMap<>();
            // Keys 1, 2 and 3 get the same fixed image for a default cover. Otherwise key 1 gets
            // the high-resolution url and keys 2 and 3 the low-resolution one.
            if ((this.currentCover.type != null) && (this.currentCover.type.equals("default")))
            {
                localPhotoWall.photoUrls.put(1, "https://cdn.example/cover_default.jpg");
                localPhotoWall.photoUrls.put(2, "https://cdn.example/cover_default.jpg");
                localPhotoWall.photoUrls.put(3, "https://cdn.example/cover_default.jpg");
            }
            else
            {
                localPhotoWall.photoUrls.put(1, (String) this.currentCover.urls.get("HigeResolutionCover"));
                localPhotoWall.photoUrls.put(2, (String) this.currentCover.urls.get("LowResolutionCover"));
                localPhotoWall.photoUrls.put(3, (String) this.currentCover.urls.get("LowResolutionCover"));
            }
            localArrayList.add(localPhotoWall);
            this.albumAdapter.setPhotoWalls(localArrayList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // Only a confirmed selection starts an upload.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case REQUEST_SELECT_PHOTO:
                    if (data != null)
                    {
                        String coverPath = data.getStringExtra(KEY_COVER_SELECTED_IMG_PATH);
                        uploadCover(coverPath);
                    }
                    break;
                default:
                    break;
            }
        }

        // Returning from the photo wall screen reloads the walls from the service.
        if (requestCode == REQUEST_PHOTO_WALL)
        {
            if ((this.isPhotoWallMode) && (this.albumAdapter != null))
                this.albumAdapter.setPhotoWalls(QZoneCoverService.getInstance().getPhotoWalls());
            // Counts are only re-read after the first page has loaded, so a pending page result,
            // which sets the count itself, is not pre-empted.
            if ((this.isPhotoWallMode) && (!this.pendingPageLoad))
            {
                this.photoCount = QZoneCoverService.getInstance().getPhotoWallIndex(this.coverUin);
                if ((this.photoCount == 0) && (!this.albumAdapter.hasHeader()))
                    showEmptyState();
                else
                    updatePhotoCountText();
                if (this.photoCount == 0)
                {
                    setBottomButtonsEnabled(false);
                    this.emptyPhotoWall = true;
                }
            }
            refreshJigsawSwitch();
        }
    }

    /**
     * Only the first path in PhotoConst.PHOTO_PATHS is uploaded; any other paths are ignored, and
     * a missing or empty list does nothing.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (intent != null)
        {
            ArrayList<String> localArrayList1 = intent.getStringArrayListExtra("PhotoConst.PHOTO_PATHS");
            if ((localArrayList1 != null) && (localArrayList1.size() > 0))
                uploadCover(localArrayList1.get(0));
        }
    }

    /**
     * Starts or parks an upload for one picked photo. The offline toast and showPhotoGrid happen
     * before the early return below.
     */
    private void uploadCover(String currentCoverPath)
    {
        boolean online;
        if (!NetworkUtils.isNetworkAvailable(this))
        {
            ToastUtil.show(2131365401);
            online = false;
        }
        else
        {
            online = true;
        }
        showPhotoGrid();

        // Only one photo is in flight at a time: while the adapter shows a header, a new pick is
        // dropped, and so is an empty path.
        if ((this.albumAdapter.hasHeader()) || (TextUtils.isEmpty(currentCoverPath)))
            return;

        this.currentCoverPath = currentCoverPath;
        this.albumAdapter.updateHeader(currentCoverPath, true, !online);
        if (online)
        {
            setBottomButtonsEnabled(false);
            QZoneWriteOperationService.getInstance().uploadPhotoWall(this.currentCoverPath, this.sourceType, QZoneCoverService.getInstance().getUploadCallback());
        } else
        {
            // without network the path is kept so the upload can be resumed later
            QZoneCoverService.setPhotoWallFailed(LoginData.getInstance().getUin(), this.currentCoverPath);
        }

        // Brings the new header into view.
        getHandler().sendEmptyMessage(MSG_SCROLL_UP);
    }

    /**
     * Fewer than 3 photos forces the switch off and disabled; with 3 or more it is enabled and
     * mirrors jigsawOpen. setChecked notifies the change listener when the state changes, so this
     * can reach jigsawCheckListener.
     */
    private void refreshJigsawSwitch()
    {
        if (this.photoCount < 3)
        {
            this.jigsawSwitch.setChecked(false);
            this.jigsawSwitch.setEnabled(false);
            return;
        }
        this.jigsawSwitch.setEnabled(true);
        this.jigsawSwitch.setChecked(this.jigsawOpen);
    }

    /**
     * Takes the list from bindPhotoList, fills the grid, restores a pending upload for the owner,
     * and then asks the service for the first page.
     */
    private void showPhotoList(ArrayList paramArrayList)
    {
        if ((paramArrayList != null) && (paramArrayList.size() > 0))
            this.hasPhotos = true;
        if (this.hasPhotos)
            showPhotoGrid();
        else
            showNoCoverState();
        // A null list leaves photoCount at its previous value, while an empty list sets it to
        // zero.
        this.albumAdapter.setPhotoWalls(paramArrayList);

        if (paramArrayList != null) {
            this.photoCount = paramArrayList.size();
        }
        refreshJigsawSwitch();
        // An in-progress upload path is preferred over a stored failed path. The path is shown
        // only when its file still exists, otherwise it is dropped.
        if ((this.isHost) && (!this.directSelectPhoto))
        {
            // paused marks a path from the pending store, so its header is shown paused; an
            // uploading path is shown as active.
            boolean paused = false;
            this.currentCoverPath = QZoneCoverService.getInstance().getUploadingCoverPath(LoginData.getInstance().getUin());
            if (TextUtils.isEmpty(this.currentCoverPath))
            {
                this.currentCoverPath = QZoneCoverService.getPhotoWallFailed(LoginData.getInstance().getUin());
                paused = true;
            }
            if ((TextUtils.isEmpty(this.currentCoverPath)) || (!FileUtils.fileExists(this.currentCoverPath)))
            {
                this.currentCoverPath = null;
            } else
            {
                this.albumAdapter.updateHeader(this.currentCoverPath, true, paused);
                showPhotoGrid();
            }
        }
        // The first-page request passes true, while the footer's load-more request passes false;
        // when offline, a toast and the hint text report it instead.
        if (NetworkUtils.isNetworkAvailable(this))
        {
            QZoneCoverService.getInstance().getCoverPhotoWall(getHandler(), this.coverUin, true);
            return;
        }
        ToastUtil.show(2131365220);
        this.emptyHintText.setText(2131365220);
    }

    /**
     * The result is parsed once for all branches; only the 1000011, 1000015 and 1000022 branches
     * read it.
     */
    @Override
    protected void onHandleMessage(Message paramMessage)
    {
        super.onHandleMessage(paramMessage);
        QZoneResult localQZoneResult = QZoneResult.fromMessage(paramMessage);
        switch (paramMessage.what)
        {
            default:
                return;
            // A finished upload arrives as a PhotoWall in obj; any other obj skips the grid update
            // but still clears the upload state below.
            case MSG_COVER_UPLOADED:
                if ((paramMessage.obj != null) && ((paramMessage.obj instanceof PhotoWall)))
                {
                    PhotoWall localPhotoWall = (PhotoWall)paramMessage.obj;
                    // Key 1000 holds the local file path, and getPhotoUrl prefers it over the
                    // remote url at key 3, so the new cell shows the local image.
                    localPhotoWall.photoUrls.put(1000, this.currentCoverPath);
                    this.albumAdapter.addPhotoWall(true, localPhotoWall);
                    QZoneCoverService.getInstance().addPhotoWall(localPhotoWall);
                    setBottomButtonsEnabled(true);
                    // Until the first page has loaded, the count and the service index are left
                    // alone, because the page result sets photoCount from that index.
                    if (!this.pendingPageLoad)
                    {
                        this.photoCount = (1 + this.photoCount);
                        QZoneCoverService.getInstance().incrementPhotoWallIndex(this.coverUin);
                        updatePhotoCountText();
                        refreshJigsawSwitch();
                    }
                }
                // Marks the wall updated for this uin, which returnResult reports once as
                // photowall_updated for photo-source callers.
                this.emptyPhotoWall = false;
                this.currentCoverPath = null;
                QZoneCoverService.setPhotoWallUpdated(this.coverUin, true);
                return;
            // Passes false with no wall to the adapter and re-enables the bottom buttons that
            // uploadCover disabled.
            case MSG_CLEAR_PHOTOS:
                this.albumAdapter.addPhotoWall(false, null);
                setBottomButtonsEnabled(true);
                return;
            // arg1 carries the value that is passed to the adapter's setSelectedPosition.
            case MSG_UPDATE_PROGRESS:
                this.albumAdapter.setSelectedPosition(paramMessage.arg1);
                return;
            // Scrolls by content height minus viewport height, for example 2400 minus 1800 gives
            // 600, which brings the bottom of the content into view.
            case MSG_SCROLL_DOWN:
                int j = this.scrollView.getChildAt(0).getMeasuredHeight() - this.scrollView.getMeasuredHeight();
                this.scrollView.smoothScrollBy(0, j);
                return;
            // Scrolling back by the current offset, for example -450 for a scrollY of 450, returns
            // to the top.
            case MSG_SCROLL_UP:
                int i = this.scrollView.getScrollY();
                this.scrollView.smoothScrollBy(0, -i);
                return;
            // Reply to setCover: the dialog is dismissed first. On success the result is returned
            // and the screen closes; on failure a toast uses the server message or a fixed string.
            case 1000011:
                if (this.progressDialog != null)
                    this.progressDialog.dismiss();
                if (localQZoneResult != null)
                {
                    if (localQZoneResult.isSuccess())
                    {
                        returnResult();
                        finish();
                    }
                    else if (!TextUtils.isEmpty(localQZoneResult.getFailMessage()))
                    {
                        ToastUtil.show(localQZoneResult.getFailMessage());
                    }
                    else
                    {
                        ToastUtil.show(2131365405);
                    }
                }
                return;
            // Jigsaw reply: on success the flag is saved into the cached cover only when it has
            // more than 2 wall entries.
            case 1000015:
                if ((localQZoneResult != null) && (localQZoneResult.isSuccess()))
                {
                    long l = LoginData.getInstance().getUin();
                    CoverCacheData localCoverCacheData = QZoneCoverService.getInstance().getCachedCover(l);
                    if ((localCoverCacheData != null) && (localCoverCacheData.photoWall != null) && (localCoverCacheData.photoWall.size() > 2))
                    {
                        localCoverCacheData.isJigsawOpen = this.jigsawOpen ? 1 : 0;
                        QZoneCoverService.getInstance().saveCover(localCoverCacheData);
                    }
                    return;
                }
                // On failure a fixed toast is shown and the switch is rolled back to the last
                // confirmed state.
                ToastUtil.show("设置拼图效果失败");
                this.jigsawOpen = this.originalJigsawOpen;
                refreshJigsawSwitch();
                return;
            // Page result for getCoverPhotoWall.
            case 1000022:
                // Shows the load-more view again, which the bottom listener hid while the request
                // was out.
                setLoadingVisible(true);
                if (localQZoneResult != null)
                {
                    if (localQZoneResult.isSuccess())
                    {
                        ArrayList photoList = (ArrayList) localQZoneResult.getData();
                        if ((photoList != null) && (photoList.size() > 0))
                        {
                            this.emptyPhotoWall = false;
                            this.photoCount = QZoneCoverService.getInstance().getPhotoWallIndex(this.coverUin);
                            showPhotoGrid();
                            this.albumAdapter.setPhotoWalls(photoList);
                            // The footer with the load-more view stays only while the service
                            // reports more pages; later pages scroll down after 100 ms so that the
                            // new rows are visible.
                            this.photoWallFooter.setVisibility(localQZoneResult.hasMore() ? View.VISIBLE : View.GONE);
                            if (!this.firstLoad)
                                getHandler().sendEmptyMessageDelayed(MSG_SCROLL_DOWN, 100L);
                        }
                        else
                        {
                            this.albumAdapter.setPhotoWalls(null);
                            this.photoCount = 0;
                            if (!this.albumAdapter.hasHeader())
                                showEmptyState();
                            this.emptyPhotoWall = true;
                        }
                        // Only a successful first-page result ends the pending state; a failed one
                        // leaves it set.
                        if (this.firstLoad)
                            this.pendingPageLoad = false;
                        long l = LoginData.getInstance().getUin();
                        CoverCacheData localCoverCacheData = QZoneCoverService.getInstance().getCachedCover(l);
                        this.jigsawOpen = (localCoverCacheData != null) && (localCoverCacheData.isJigsawOpen > 0);
                    } else {
                        if (!TextUtils.isEmpty(localQZoneResult.getFailMessage())) {
                            ToastUtil.show(localQZoneResult.getFailMessage());
                        } else {
                            ToastUtil.show(2131365404);
                        }
                        // A failed page keeps any cells already shown and switches to the error
                        // state only when the adapter has nothing.
                        if (this.albumAdapter.getCount() == 0)
                            showEmptyError();
                    }
                }
                refreshJigsawSwitch();
                return;
        }

    }

    /**
     * The check makes a repeated call a no-op, and unregisterRefreshReceiver nulls the field so
     * the pair can run again.
     */
    private void registerRefreshReceiver()
    {
        if (this.refreshReceiver == null)
        {
            this.refreshReceiver = new RefreshReceiver(this);
            IntentFilter localIntentFilter = new IntentFilter(ACTION_REFRESH_PICTURE);
            registerReceiver(this.refreshReceiver, localIntentFilter);
        }
    }

    private void unregisterRefreshReceiver()
    {
        if (this.refreshReceiver != null)
        {
            unregisterReceiver(this.refreshReceiver);
            this.refreshReceiver = null;
        }
    }

    /**
     * Screen width minus two of one dimension and three of another, split across 4 columns with
     * integer division: for example (1080 - 48 - 18) / 4 gives 253.
     */
    int computeItemSize()
    {
        int i = getResources().getDisplayMetrics().widthPixels;
        int itemSize = (int)(2.0F * getResources().getDimension(2131493936) + 3.0F * getResources().getDimension(2131493940));
        return (i - itemSize) / 4;
    }

    /**
     * Lazy initialisers that keep one listener per activity; the adapter's getView calls them too
     * before it reads the fields.
     */
    final void initPhotoClickListener()
    {
        if (this.photoClickListener == null)
            this.photoClickListener = new UploadRetryClickListener(this);
    }

    final void initAddPhotoClickListener()
    {
        if (this.addPhotoClickListener == null)
            this.addPhotoClickListener = new AddPhotoClickListener(this);
    }

    final void initHostClickListener()
    {
        if (this.hostClickListener == null)
            this.hostClickListener = new HostClickListener(this);
    }

/**
 * Grid adapter: position 0 is a fixed image cell, position 1 is the uploading photo whenever
 * coverPath is set, and the photos follow. For the host only, these positions map to view types 2,
 * 1 and 0.
 */
@SuppressLint({"UseValueOf"})
static class AlbumAdapter extends BaseAdapter
{
    // View type constants; getItemViewType returns 2, 1 or 0 for the same cases.
    public static final int VIEW_TYPE_DEFAULT = 0;
    public static final int VIEW_TYPE_UPLOADING = 1;
    public static final int VIEW_TYPE_ADD = 2;
    private String coverPath;

    final QzoneCoverPhotoWallActivity activity;
    // Owned list that setPhotos refills; getPhotos hands out this same list.
    private ArrayList photos = new ArrayList<>();

    // Drawn on the uploading cell unless it is paused; setCoverPath resets it to 0.
    private int uploadProgress = 0;

    private boolean uploadPaused = false;
    private Context context;

    private int itemWidth;

    private int itemHeight;

    // The photos are set before the item size is computed; cells are square, so the height equals
    // the computed width.
    public AlbumAdapter(QzoneCoverPhotoWallActivity activity, Context context, ArrayList paramArrayList)
    {
        this.activity = activity;
        this.context = context;
        setPhotos(paramArrayList);
        this.itemWidth = activity.computeItemSize();
        this.itemHeight = this.itemWidth;
    }

    // Ignored when no photo is uploading or when the value is unchanged; a new value also clears
    // the paused state and redraws.
    public void setUploadProgress(int uploadProgress)
    {
        if ((!hasCoverPath()) || (uploadProgress == this.uploadProgress))
            return;
        this.uploadPaused = false;
        this.uploadProgress = uploadProgress;
        notifyDataSetChanged();
    }

    // Copies into the owned list, so a null argument leaves an empty grid instead of a null list.
    public synchronized void setPhotos(ArrayList paramArrayList)
    {
        this.photos.clear();
        if (paramArrayList != null)
            this.photos.addAll(paramArrayList);
        notifyDataSetChanged();
    }

    public ArrayList getPhotos()
    {
        return this.photos;
    }

    // Returns null for an out-of-range index or a wall without urls; otherwise the local path at
    // key 1000, or the url at key 3 when that is empty.
    public synchronized Object getPhotoUrl(int index)
    {
        int i = 0;
        if (this.photos != null)
            i = this.photos.size();
        if ((index >= 0) && (index < i))
        {
            if (((PhotoWall)this.photos.get(index)).photoUrls != null)
            {
                // a locally set cover path takes precedence over the remote url
                String str2 = ((PhotoWall)this.photos.get(index)).photoUrls.get(1000);
                Object str3 = str2;
                if (TextUtils.isEmpty(str2))
                    str3 = ((PhotoWall)this.photos.get(index)).photoUrls.get(3);
                return str3;
            }
            return null;
        }
        return null;
    }

    // A non-null wall is a finished upload: it is placed first and the header cleared. A null wall
    // keeps the header and marks it paused when uploadSucceeded is false.
    public void addPhoto(boolean uploadSucceeded, PhotoWall paramPhotoWall)
    {
        boolean flag = false;
        if (paramPhotoWall != null)
        {
            if (this.photos == null)
                this.photos = new ArrayList<>();
            // A finished upload is inserted at the front, so the newest photo comes right after
            // the fixed cell.
            this.photos.add(0, paramPhotoWall);
            // The path is cleared here, so the paused flag has no visible effect: with no path
            // there is no uploading cell.
            setCoverPath(null, true, !uploadSucceeded);
        }
        else
        {
            String str = this.coverPath;
            if (!uploadSucceeded)
                flag = true;
            setCoverPath(str, true, flag);
        }
    }

    // Any new path restarts progress at 0; passing false for redraw updates state without
    // notifying the grid.
    public void setCoverPath(String coverPath, boolean redraw, boolean uploadPaused)
    {
        this.coverPath = coverPath;
        this.uploadProgress = 0;
        this.uploadPaused = uploadPaused;
        if (redraw)
            notifyDataSetChanged();
    }

    public boolean hasCoverPath()
    {
        return !TextUtils.isEmpty(this.coverPath);
    }

    public boolean isUploadPaused()
    {
        return this.uploadPaused;
    }

    // Builds the progress mask once per holder, from a resource bitmap scaled to the cell size.
    private void applyMask(QzoneCoverPhotoWallActivity.AlbumAdapter.ItemHolder paramItemHolder)
    {
        if ((paramItemHolder != null) && (!paramItemHolder.maskApplied))
        {
            Bitmap localBitmap = null;
            try
            {
                localBitmap = BitmapFactory.decodeResource(this.context.getResources(), 2130837584);
                localBitmap = Bitmap.createScaledBitmap(localBitmap, this.itemWidth, this.itemHeight, false);
            }
            catch (OutOfMemoryError localOutOfMemoryError)
            {
                QZLog.e(this.activity.logTag, "setMask  OOM ");
            }
            if (localBitmap != null)
            {
                // Gravity 48 is Gravity.TOP and 2 is ClipDrawable.VERTICAL, so the mask is clipped
                // vertically from the top; if decoding ran out of memory, the background is
                // cleared instead.
                ClipDrawable localClipDrawable = new ClipDrawable(new BitmapDrawable(localBitmap), 48, 2);
                paramItemHolder.progressText.setBackgroundDrawable(localClipDrawable);
            }
            else
            {
                paramItemHolder.progressText.setBackgroundDrawable(null);
            }
            paramItemHolder.maskApplied = true;
        }
    }

    // Photos, plus one when an upload path is set, plus the fixed cell: for example 5 photos and a
    // path give 7.
    @Override
    public int getCount()
    {
        int i = 0;
        if (this.photos != null)
            i = this.photos.size();
        if (hasCoverPath())
            i++;
        return i + 1;
    }

    // With a path set, position 1 is the path and position 2 maps to photo 0; without one,
    // position 1 maps to photo 0. Position 0 returns an image resource id.
    @Override
    public Object getItem(int position)
    {
        if (position == 0)
            return Integer.valueOf(2130841317);
        if (hasCoverPath())
        {
            if (1 == position)
                return this.coverPath;
            return getPhotoUrl(position - 2);
        }
        return getPhotoUrl(position - 1);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    // For a guest, every position is type 0, so no cell ever shows the progress mask.
    @Override
    public int getItemViewType(int position)
    {
        if ((QzoneCoverPhotoWallActivity.isHost(this.activity)) && (position == 0))
            return 2;
        if ((QzoneCoverPhotoWallActivity.isHost(this.activity)) && (hasCoverPath()) && (1 == position))
            return 1;
        return 0;
    }

    // Inflates a square cell and stores an ItemHolder as its tag on first use; recycled views
    // reuse the holder from that tag.
    @Override
    public View getView(int position, View paramView, ViewGroup parent)
    {
        QzoneCoverPhotoWallActivity.AlbumAdapter.ItemHolder localItemHolder;
        if (paramView == null)
        {
            localItemHolder = new QzoneCoverPhotoWallActivity.AlbumAdapter.ItemHolder(this);
            RelativeLayout localRelativeLayout = (RelativeLayout)LayoutInflater.from(this.context).inflate(2130904187, null);
            localRelativeLayout.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
            localItemHolder.photoImage = ((AsyncImageView)localRelativeLayout.findViewById(2131301206));
            localItemHolder.photoImage.setDefaultImage(2130842238);
            localItemHolder.photoImage.setFailImage(2130842239);
            localItemHolder.progressText = ((MessageProgressTextView)localRelativeLayout.findViewById(2131298857));
            localRelativeLayout.setTag(localItemHolder);
            paramView = localRelativeLayout;
        }
        else
        {
            localItemHolder = (QzoneCoverPhotoWallActivity.AlbumAdapter.ItemHolder)paramView.getTag();
        }

        int i = getItemViewType(position);
        // The fixed cell gets the host listener and a fixed image and hides any progress left over
        // from a recycled cell.
        if (position == 0)
        {
            this.activity.initHostClickListener();
            localItemHolder.photoImage.setDefaultImage(2130841317);
            localItemHolder.photoImage.setFailImage(2130841317);
            localItemHolder.photoImage.setImageResource(2130841317);
            localItemHolder.photoImage.setOnClickListener(this.activity.hostClickListener);
            localItemHolder.photoImage.setTag(Integer.valueOf(position));
            localItemHolder.progressText.setVisibility(View.GONE);
        }
        else
        {
            String str = (String)getItem(position);
            this.activity.initAddPhotoClickListener();
            localItemHolder.photoImage.setOnClickListener(this.activity.addPhotoClickListener);
            this.activity.initPhotoClickListener();
            localItemHolder.progressText.setOnClickListener(this.activity.photoClickListener);
            localItemHolder.photoImage.setAsyncImage(str);
            localItemHolder.photoImage.setTag(Integer.valueOf(position));
            // Type 0 hides progress. Type 1 applies the mask and shows either the current progress
            // or, when paused, zero with a paused text.
            if (i == 0)
                localItemHolder.progressText.setVisibility(View.GONE);
            else if (i == 1)
            {
                applyMask(localItemHolder);
                localItemHolder.progressText.setVisibility(View.VISIBLE);
                if (!this.uploadPaused)
                {
                    localItemHolder.progressText.setProgress(this.uploadProgress);
                }
                else
                {
                    localItemHolder.progressText.setProgress(0);
                    localItemHolder.progressText.setText(2131365411);
                }
            }
        }
        return paramView;
    }

// Per-cell view cache; maskApplied makes applyMask run only once per recycled cell.
public static class ItemHolder {
    AsyncImageView photoImage;
    MessageProgressTextView progressText;
    final QzoneCoverPhotoWallActivity.AlbumAdapter adapter;
    boolean maskApplied;

    public ItemHolder(QzoneCoverPhotoWallActivity.AlbumAdapter adapter) {
        this.adapter = adapter;
        this.maskApplied = false;
    }
}
}

    /**
     * The bottom bar: the set-cover button sends the photo wall, with the jigsaw switch as it
     * stands, to the cover service (its reply, 1000011, returns the result and closes the screen);
     * the footer's loading view asks for the next page of the wall.
     */
    static class PhotoWallBottomClickListener implements View.OnClickListener
    {
        final QzoneCoverPhotoWallActivity activity;

        PhotoWallBottomClickListener(QzoneCoverPhotoWallActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            if (view == this.activity.setCoverButton)
            {
                this.activity.setJigsawEnabled(this.activity.jigsawOpen);
            }
            else if (view == this.activity.loadingView)
            {
                if (!NetworkUtils.isNetworkAvailable(this.activity))
                {
                    ToastUtil.show(2131365401);
                    return;
                }
                // Hides the load-more view until the 1000022 reply shows it again; with firstLoad
                // false, that reply scrolls down and leaves pendingPageLoad as it is.
                this.activity.setLoadingVisible(false);
                this.activity.firstLoad = false;
                QZoneCoverService.getInstance().getCoverPhotoWall(this.activity.getHandler(), this.activity.coverUin, false);
            }
        }
    }

    /**
     * A tap on the progress mask of the photo being added: a paused upload (no network when it was
     * picked, or a failed one) starts again.
     */
    static class UploadRetryClickListener implements View.OnClickListener
    {
        final QzoneCoverPhotoWallActivity activity;

        UploadRetryClickListener(QzoneCoverPhotoWallActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View view)
        {
            String path = this.activity.currentCoverPath;
            if (TextUtils.isEmpty(path))
                return;
            if (!NetworkUtils.isNetworkAvailable(this.activity))
            {
                ToastUtil.show(2131365401);
                return;
            }
            this.activity.albumAdapter.updateHeader(path, true, false);
            this.activity.setBottomButtonsEnabled(false);
            // Clears the stored failed path before restarting, so showPhotoList no longer restores
            // it as a paused upload; the buttons stay disabled until a service message re-enables
            // them.
            QZoneCoverService.setPhotoWallFailed(LoginData.getInstance().getUin(), null);
            QZoneWriteOperationService.getInstance().uploadPhotoWall(path, this.activity.sourceType, QZoneCoverService.getInstance().getUploadCallback());
        }
    }
}
