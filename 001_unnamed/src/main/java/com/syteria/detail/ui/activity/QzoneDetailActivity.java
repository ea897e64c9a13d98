package com.syteria.detail.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.detail.ui.component.FeedDetailFeedInfo;
import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.app.QZoneContant;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.QZoneSharePanel;
import com.syteria.common.activities.base.QzoneOutShareConstants;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.OutSiteShareService;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.ActionSheetDialog;
import com.syteria.component.QZoneDialogUtil;
import com.syteria.component.banner.util.BannerReporter;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.business.service.QZoneDetailService;
import com.syteria.detail.ui.component.FeedDetailCommentTips;
import com.syteria.detail.ui.component.FeedDetailGuideComment;
import com.syteria.detail.ui.component.FeedDetailViewManager;
import com.syteria.detail.ui.component.OnDetailFeedElementClickListener;
import com.syteria.detail.ui.component.QzoneForbidenUserView;
import com.syteria.detail.utils.QZoneDetailUtil;
import com.syteria.detail2.controller.BusinessRequestController;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.feed.business.model.DialogModel;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.feed.utils.QZoneFeedUtilInterface;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.network.report.ClickReport;
import com.syteria.plusunion.business.QzonePlusUnionService;
import com.syteria.plusunion.business.model.AppInfo;
import com.syteria.plusunion.ui.QZoneAppIntroActivity;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellParser;
import com.syteria.proxy.feedcomponent.detail.AbsDetailExtraAdapter;
import com.syteria.proxy.feedcomponent.detail.AbsFeedDetailCommentAdapter;
import com.syteria.proxy.feedcomponent.detail.FeedDetailViewConfig;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellIdInfo;
import com.syteria.proxy.feedcomponent.model.CellOperationInfo;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.DetailDataOutShare;
import com.syteria.proxy.feedcomponent.model.FeedDataCalculateHelper;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;
import com.syteria.reminder.service.VipReminderService;
import com.syteria.share.ShareUtils;
import com.syteria.util.NickUtil;
import com.syteria.util.QZLog;
import com.syteria.util.RedBonusUtil;
import com.syteria.util.ToastUtil;
import com.syteria.util.bag.ReferBag;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.syteria.util.scheme.QZoneSchemeCommUtil;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.util.scheme.SchemeInfo;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.EditPositionBag;
import com.syteria.widget.RapidCommentExpressionInfo;
import com.syteria.widget.RedDotImageView;
import com.syteria.widget.copyabletextview.FloatMenuRelativeLayout;
import com.syteria.widget.util.DialogUtils;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;

import common.config.service.QzoneConfig;

import cooperation.qqfav.QfavHelper;
import cooperation.qzone.QUA;
import cooperation.qzone.cache.CacheManager;
import cooperation.qzone.model.MapParcelable;
import cooperation.qzone.util.NetworkState;
import cooperation.qzone.util.PerfTracer;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mqq.app.MobileQQ;

import org.json.JSONObject;

import unnamed.DetailRefreshListener;
import unnamed.DetailFeedLoadTask;
import unnamed.DetailStartTask;
import unnamed.DetailJumpClickListener;
import unnamed.DialogActionClickListener;
import unnamed.DialogDismissClickListener;
import unnamed.DetailImageLoadListener;
import unnamed.FriendInfoUpdateTask;
import unnamed.CommentReplyClickListener;
import unnamed.DeleteReplyConfirmListener;
import unnamed.DeleteCommentConfirmListener2;
import unnamed.FeedDataRefreshTask;
import unnamed.DetailMessageHandler;
import unnamed.ShareUrlClickListener;
import unnamed.DialogDismissListener;
import unnamed.DialogConfirmListener;
import unnamed.StopRefreshTask;
import unnamed.ReloadTask;
import unnamed.DelayedReloadTask;
import unnamed.ActivityResultTask;
import unnamed.BannerImageListener;
import unnamed.DetailOpenTask;
import unnamed.ForwardClickListener;
import unnamed.AdBannerClickListener;
import unnamed.FavoriteStatusListener;
import unnamed.FavoriteUpdateListener;
import unnamed.ShowActionListener;
import unnamed.MoreButtonClickListener;
import unnamed.SlideInAnimationTask;
import unnamed.DetailTitleUpdater;
import unnamed.DetailRefreshRunner;
import unnamed.DetailCommentClickListener;
import unnamed.DetailLongClickListener;
import unnamed.DialogDismissListener2;
import unnamed.DetailDeleteConfirmListener;
import unnamed.FavoriteStatusListener2;
import unnamed.DetailCellClickListener;
import android.graphics.Color;

/**
 * Observer lets EventCenter deliver the categories registered in registerEvents to onEvent; fields
 * used here but not declared, such as handler, footerTips, footerLayout, loadingView,
 * loadingImage, rightButton and headerTextView, come from the CustomListViewActivity superclass.
 */
public class QzoneDetailActivity extends CustomListViewActivity
        implements Observer, QZoneFeedUtilInterface {

    // dialog key 前缀
    public static final String qbossDialogKeyPrefix = "needPullQBossDialog_";
    /**
     * Result extra that finishWithResult sets only when hasFeedChanged is true, together with
     * feedTopKey carrying the new top state.
     */
    public static final String feedTopRefreshKey = "KEY_FEED_TOP_REFRESH";
    public static final String feedTopKey = "KEY_IS_FEED_TOP";
    /**
     * Boolean launch extra that initActivityState copies into scrollToPraise; it is false when
     * absent or when the activity has no Intent.
     */
    public static final String scrollToPraiseKey = "key_srcoll_to_praise";
    // log tag
    private static final String logTag = "QZoneDetailActivity";
    /**
     * The two jumpType values for which isJumpFromDetail returns true; jumpType stays -1 when the
     * launch extra that parseIntentExtras reads is absent.
     */
    public static final int jumpTypeFirst = 0;
    public static final int jumpTypeSecond = 1;
    public static final int sourceDefault = 1;
    private static final int sourceTypeDefault = 2;
    /**
     * Request type string sent with every comment and reply write, as CommentParams.type or as the
     * type argument of the reply call.
     */
    private static String detailRequestType = "getdetail";
    private boolean likeRecommFamous; // 是否是用户赞过的名人feed
    /**
     * Copied from the launch extra in initActivityState and changed through setScrollToPraiseFlag.
     */
    private boolean scrollToPraise;
    private boolean hasScrolledToComment; // 是否已滑动到对应评论
    /**
     * Taken from the Intent, forced to 7035 for opens from favourites, and replaced by the loaded
     * feed's own appId for mqqflag opens in handleFeedResult; most per-type branches in this class
     * switch on it.
     */
    public int appId;
    /**
     * Built once on first use in showLoadingDialog and reused; isOperationPending reports it as
     * showing while a request is running.
     */
    private Dialog loadingDialog;
    /**
     * Banner frame inflated in createFooter; it is null until the footer exists, so updateAdBanner
     * and reportAdExposure only work after initListViews has run.
     */
    private View adBannerView;
    private ViewStub viewStub;
    /**
     * The adapter last handed to the list, compared by identity in setListAdapter so the same
     * adapter is not set twice.
     */
    private ListAdapter listAdapter;
    private TextView loadingText;
    public QZoneSharePanel sharePanel;// 分享面板
    private OutSiteShareService outSiteShareService;
    private QZoneWriteOperationService writeOperationService;
    private ActionSheetDialog actionSheetDialog;
    /**
     * Singleton detail service fetched in initServices; renderFeed and the write paths read the
     * feed through its getCurrentFeed and getCachedFeed.
     */
    private QZoneDetailService detailService;
    private FeedDetailGuideComment guideComment;
    /**
     * Created on first access through getViewManager, so even code in onCreate that runs before
     * initListViews gets a manager.
     */
    private FeedDetailViewManager viewManager;
    public OnDetailFeedElementClickListener elementClickListener;
    private QzoneForbidenUserView forbiddenUserView;
    /**
     * Set only by message 8194 and by setRewardFeed; the many locals named feedData in this class
     * shadow it and do not touch it.
     */
    private BusinessFeedData feedData;
    /**
     * Set together with selectedReply by getCommentActionSheet, so the sheet's listener, which
     * reads them through the static accessors, acts on the last comment or reply the sheet was
     * opened for.
     */
    private Comment selectedComment;
    private Reply selectedReply;
    /**
     * User a reply is addressed to, set by showReplyPanel and showReplyToAuthor; sendReply
     * prefixes the formatted nick of this user to the reply text, so it must be set before a reply
     * result arrives.
     */
    public User replyTargetUser;
    private VipReminderService vipReminderService;
    /**
     * Refer data read from the launch Intent; when it carries a non-empty refer id, doRefresh2
     * passes its params along with the load request.
     */
    private ReferBag referBag;
    private AsyncImageView adImageView;
    /**
     * Set only by showReplyToAuthor; once non-null, sendFeed passes it to the edit screen for
     * request codes 20121207 and 20121208, and onDestroy clears the edit position cache.
     */
    private EditPositionBag editPositionBag;
    /**
     * Tri-state: null until first read from LocalConfig, after which the in-memory value is used;
     * showPlusUnionPrompt sets it to false without writing it back.
     */
    private Boolean needPullQBossDialog;
    public String cellId;
    /**
     * Banners from the last successful load, accessed with adBannerIndex only through the
     * synchronized getCurrentAdBannerData and setAdBannerList.
     */
    private ArrayList<BusinessADBannerData> adBannerList;
    /**
     * Business parameters from the Intent or, for mqqflag opens, from the loaded feed; passed to
     * the load and load-more requests.
     */
    private Map<Integer, String> busiParams;
    /**
     * Chooses the merge adapter over the placeholder in initListViews, and makes onResume render
     * the current feed again.
     */
    public boolean hasFeedData;
    public long targetUin;
    private BaseAdapter placeholderAdapter;
    public LinearLayout guideCommentLayout;
    public String subId;
    /**
     * For mqqflag opens, every Intent extra stringified with String.valueOf, so a null value
     * becomes the text "null"; doRefresh2 sends this map instead of the separate ids.
     */
    private Map<String, String> paramsMap;
    public boolean resumed;
    /**
     * Footer container built in createFooter: the load tips, the ad banner and, except for appId
     * 334, a spacer; adjustAdPadding changes its top padding.
     */
    LinearLayout commentContainer;
    private boolean isSelfTarget; //处理显示评论聊天按钮
    private boolean isOwnerFeed;//处理显示评论聊天按钮
    private boolean isQunDetail; //处理群空间
    private String qunUgcKey;
    private boolean isFavorSource;//是否是从收藏夹跳转过来的
    private String clientKey;
    private boolean isMqqFlag;
    private String qunId;
    private boolean readyToLoad; // 跳转参数是否已准备好
    /**
     * Guards initListViews so header views, the footer and the adapter are added once per
     * activity.
     */
    private boolean hasLoadedOnce;
    public int source;
    private boolean isRelationActivity;
    /**
     * Set by setBannerLoaded and by the result of message 1000018 (false on success, true on
     * failure); reportAdExposure reports only while it is true.
     */
    private boolean adReportPending;
    /**
     * Set when an exclude or unfollow succeeds; onPause then posts a Permission event unless the
     * feed is a liked famous-person feed.
     */
    private boolean permissionChanged;
    private String qunAlbumId;
    private boolean isTodayHistoryRefresh; // 是否从今日的历史上刷新的
    private String qunLloc;
    private boolean isTodayInHistoryFeed; // 是否是今日的历史上的feed
    private int appType;
    private boolean stateFlag;
    /**
     * What the comment action sheet acts on: 0 for the selected comment, 1 for the selected reply.
     */
    private int commentActionPosition;
    /**
     * Set when a top or untop succeeds, so finishWithResult returns RESULT_OK with the new top
     * state.
     */
    private boolean hasFeedChanged;
    private int adBannerIndex;
    private boolean isTopFeed;
    /**
     * Margins plus the scaled image height, computed in updateAdBanner; adjustAdPadding and
     * reportAdExposure use it, and it stays 0 until a banner has been laid out.
     */
    private int adBannerHeight;
    private boolean isRealFeed; // 是否是真实分享的feed
    private int stateValue;
    private boolean shareEnabled;
    private int scrolledCommentIndex;
    /**
     * Both relation indexes are empty strings unless the Intent marks a relation-activity open.
     */
    private String relationCommentIndex;
    private String relationReplyIndex;
    /**
     * Allows one top-settings screen at a time: openTopFeedSettings clears it and onActivityResult
     * sets it again for request code 2, whatever the result code.
     */
    private boolean canOpenTopDialog;
    public String feedsKey;
    /**
     * -1 when not given; 0 or 2 makes the share panel appear on the user's own feed, and 4
     * together with the history flag sets isTodayHistoryRefresh.
     */
    int fromSource;
    public String feedsId;
    /**
     * Cleared by refreshFeeds and set again by handleFavorResult; while false, isFeedEnabled shows
     * a toast and refuses feed operations.
     */
    private boolean allowFeedOperation;
    /**
     * One config object reused for every bindFeed call; renderFeed sets showTitle false for appId
     * 2 and compactMode true for 334, and neither is reset afterwards.
     */
    private FeedDetailViewConfig feedDetailViewConfig;
    // 进入详情页的状态
    public int jumpType;
    private TextCellLayout.OnCellClickListener cellClickListener;
    /**
     * DetailStartTask posted on the background handler thread by handleFeedResult; it is removed
     * before each post, so at most one is pending however many loads complete.
     */
    Runnable dialogRunnable;
    /**
     * Message handler given to the comment scroll manager that initListViews installs as the
     * list's scroll listener.
     */
    private Handler scrollHandler;
    private AsyncImageable.AsyncImageListener asyncImageListener;
    private View.OnClickListener adImageClickListener;

    /**
     * Sets the defaults and builds the listener objects, each holding this activity so it can call
     * back; -1 in jumpType and fromSource means the Intent did not give a value.
     */
    public QzoneDetailActivity() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        relationCommentIndex = "";
        relationReplyIndex = "";
        canOpenTopDialog = true;
        feedsKey = "";
        fromSource = -1;
        feedsId = "";
        allowFeedOperation = true;
        feedDetailViewConfig = new FeedDetailViewConfig();
        jumpType = -1;
        cellClickListener = new DetailCellClickListener(this);
        dialogRunnable = new DetailStartTask(this);
        scrollHandler = new DetailMessageHandler(this);
        asyncImageListener = new BannerImageListener(this);
        adImageClickListener = new AdBannerClickListener(this);
    }

    /**
     * The layout is set before anything looks up views, since initActivityState and the view
     * manager's list are used right after it.
     */
    @Override
    @TargetApi(11)
    public void onCreate(Bundle savedInstanceState) {
        // 总耗时
        PerfTracer.traceStart("Detail_onCreate");
        super.onCreate(savedInstanceState);
        // Detail_onCreate spans the whole method; Detail_init runs until traceNext ends it and
        // starts Detail_initEmoView around initEmptyView.
        PerfTracer.traceStart("Detail_init");
        setContentView(2130904922);
        // The Intent is parsed before the list is configured, so appId, targetUin and the flags
        // are known by the time the empty view and later the list headers are built.
        initActivityState();
        // Pull-to-refresh goes through DetailRefreshListener; the list starts idle and with
        // pull-up support turned on.
        getViewManager().getListView().setOnRefreshListener(new DetailRefreshListener(this));
        getViewManager().getListView().setRefreshing(false);
        getViewManager().getListView().setSupportPullUp(true);
        PerfTracer.traceNext("Detail_init", "Detail_initEmoView");
        initEmptyView();
        PerfTracer.traceEnd("Detail_initEmoView");
        // 3 is WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays
        // closed when the page opens.
        getWindow().setSoftInputMode(3);
        PerfTracer.traceEnd("Detail_onCreate");
    }

    //初始化界面之前的状态
    public void initActivityState() {
        // The three flags are reset before parsing so that only the current Intent can set them.
        isTodayHistoryRefresh = false;
        isTodayInHistoryFeed = false;
        hasFeedChanged = false;
        // Services must exist before parseIntentExtras, which calls detailService.updateFeed for
        // group opens and for opens that pass a feed.
        initServices();
        vipReminderService.bindReminderViews(this);
        parseIntentExtras();

        // FeedDataRefreshTask runs on the shared Normal_HandlerThread, off the UI thread.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new FeedDataRefreshTask(this));

        scrollToPraise = getIntent() != null ? getIntent().getBooleanExtra("key_srcoll_to_praise", false) : false;
    }

    //初始化界面
    private boolean loadDetailViewOnce() {
        // Returns true only on the call that builds the list; every later call, and every call
        // before readyToLoad is set, returns false.
        boolean loaded = true;
        if (readyToLoad && !hasLoadedOnce) {
            initListViews();
            hasLoadedOnce = true;
        } else {
            loaded = false;
        }
        return loaded;
    }

    /**
     * Built on first use; the protected createElementClickListener lets a subclass supply its own
     * listener.
     */
    public OnDetailFeedElementClickListener getElementClickListener() {
        if (elementClickListener == null) {
            createElementClickListener();
        }
        return elementClickListener;
    }

    protected void createElementClickListener() {
        elementClickListener = new OnDetailFeedElementClickListener(this);
    }

    /**
     * All view access goes through here, so the manager exists before initListViews runs.
     */
    public FeedDetailViewManager getViewManager() {
        if (viewManager == null) {
            createViewManager();
        }
        return viewManager;
    }

    protected void createViewManager() {
        viewManager = new FeedDetailViewManager(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back is always consumed: finishWithResult sets whatever result applies and finishes.
     */
    @Override
    public boolean onBackClicked() {
        return finishWithResult();
    }

    /**
     * Builds the Intent returned to the caller and finishes; it always returns true, so callers
     * treat the key as handled.
     */
    public boolean finishWithResult() {
        Intent intent = new Intent();
        if (hasFeedChanged) {
            intent.putExtra("KEY_FEED_TOP_REFRESH", hasFeedChanged);
            intent.putExtra("KEY_IS_FEED_TOP", isTopFeed);
        }
        // For ordinary opens a result is set only after a top or untop changed the feed; otherwise
        // the caller gets the default result.
        if (source != 2 && !isQunDetail) {
            if (hasFeedChanged) {
                setResult(Activity.RESULT_OK, intent);
            }
        } else {
            // For group or source-2 opens the caller gets lloc and the current like state and like
            // and comment counts, but only when the current feed has a non-empty ugcKey; with no
            // feed nothing is set.
            BusinessFeedData feedData = detailService.getCurrentFeed();
            if (feedData != null && !TextUtils.isEmpty(feedData.getFeedCommInfo().ugcKey)) {
                intent.putExtra("lloc", qunLloc);
                intent.putExtra("mylike", feedData.getLikeInfo().liked);
                intent.putExtra("like_num", feedData.getLikeInfo().likeCount);
                intent.putExtra("comment_num", feedData.getCommentInfo().num);
                setResult(Activity.RESULT_OK, intent);
            }
        }
        finish();
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * The refresh time is stored per logged-in uin, so each account sees its own last-update time.
     */
    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        LocalConfig.putLongForUin("key_detail_refresh_last_timestamp", System.currentTimeMillis(),
                LoginData.getInstance().getUin());
    }

    /**
     * Returns 0 when this account has never refreshed a detail page.
     */
    @Override
    public long getLastUpdateTime() {
        super.getLastUpdateTime();
        return LocalConfig.getLong("key_detail_refresh_last_timestamp", 0L, LoginData
                .getInstance().getUin());
    }

    /**
     * Picks among four load calls: mqqflag opens send the stringified paramsMap, other opens send
     * the separate ids, and both add the refer params when a refer id is present; group details
     * send no load request here.
     */
    @Override
    public void doRefresh2() {
        super.doRefresh2();
        if (!isMqqFlag) {
            if (!isQunDetail) {
                if (referBag != null && !TextUtils.isEmpty(referBag.getReferId())) {
                    detailService.loadDetail(targetUin, appId, cellId, subId, busiParams, handler, referBag.getReferParams());
                } else {
                    detailService.loadDetail(targetUin, appId, cellId, subId, busiParams, handler);
                }
            }
        } else if (!isQunDetail) {
            if (referBag != null && !TextUtils.isEmpty(referBag.getReferId())) {
                detailService.loadDetail(paramsMap, handler, referBag.getReferParams());
            } else {
                detailService.loadDetail(paramsMap, handler);
            }
        }
    }

    /**
     * Loads 20 more comments after detailService.attachInfo, only while the service reports more
     * and no comment load is running; otherwise the footer is set from the comments already held.
     */
    @Override
    public void doGetMore2() {
        super.doGetMore2();
        if (detailService.hasMore > 0 && !detailService.isCommentLoading) {
            if (!isQunDetail) {
                detailService.loadMoreComments(targetUin, appId, cellId, subId, detailService.attachInfo, 20, busiParams,
                        1048578, false, true, handler);
            }
            footerTips.setState(1);
        } else {
            updateCommentStatus();
        }
    }

    /**
     * Reads the launch extras into fields in four exclusive paths, mqqflag, group, favourites and
     * normal, each of the first three returning early so later fields keep their defaults; without
     * extras nothing is set and readyToLoad stays false.
     */
    private void parseIntentExtras() {
        Bundle extras = getIntent().getExtras();
        referBag = ReferBag.fromIntent(getIntent());
        if (extras != null) {
            jumpType = extras.getInt("jumpToDetailFromQQWhat", -1);
            appId = extras.getInt("appid");
            // appId 2 sets appType 2, which adds the blog title header in initListViews.
            if (2 == appId) {
                appType = 2;
            }
            isMqqFlag = extras.getInt("mqqflag") == 1;

            if (isMqqFlag) { //处理客户端来的Intent
                isQunDetail = extras.getInt("qundetail") == 1; //是否群空间
                paramsMap = new HashMap<String, String>();
                // Every extra is kept as text; a null value becomes "null".
                for (String key : extras.keySet()) {
                    paramsMap.put(key, String.valueOf(extras.get(key)));
                }
                try {
                    // A uin that does not parse leaves targetUin unchanged and is only printed.
                    if (paramsMap.containsKey("uin")) {
                        targetUin = Long.parseLong(paramsMap.get("uin"));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A user id in the "u" query parameter of this URL overrides the uin extra; for
                // group details it also becomes qunId.
                String url = extras.getString("cell_operation.qq_url");
                if (!TextUtils.isEmpty(url)) {
                    String uid = Uri.parse(url).getQueryParameter("u");
                    try {
                        targetUin = Long.parseLong(uid);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (isQunDetail) {
                        qunId = uid;
                        return;
                    }
                }
                // Both mqqflag exits leave readyToLoad false: handleFeedResult fills cellId, subId
                // and busiParams from the loaded feed and sets readyToLoad before rendering.
                return;
            }
            //群空间动态详情
            isQunDetail = extras.getInt("qundetail") == 1;
            if (isQunDetail) {
                qunId = extras.getString("qunid");
                qunAlbumId = extras.getString("qunalbumid");
                source = extras.getInt("source");
                qunLloc = extras.getString("qunlloc");
                MapParcelable mapParcelable = (MapParcelable) extras.getParcelable("businessparam");
                if (mapParcelable != null) {
                    busiParams = mapParcelable.getMap();
                }
                String ugckey = extras.getString("ugckey");
                // Source 2 keeps the ugckey for the delete and comment requests; other group opens
                // seed the service with a null feed and that ugckey.
                if (source == 2) {
                    qunUgcKey = ugckey;
                } else {
                    detailService.updateFeed((BusinessFeedData) null, ugckey);
                }
                // Group opens count as having feed data, so initListViews sets the merge adapter
                // at once.
                hasFeedData = true;
                readyToLoad = true;
                return;
            }

            isFavorSource = extras.getBoolean("qzone.sourceFrom", false);
            if (isFavorSource) {//从收藏夹取
                // Opens from favourites use the fixed appId 7035, which also turns off the ad
                // banner, the guide comment and the favourite-state request in renderFeed.
                appId = 7035;
                cellId = extras.getString("qzone.cellid");
                targetUin = extras.getLong("qzone.favorOwner");
                readyToLoad = true;
                return;
            }
            if (extras.getBoolean("isTodayInHistoryFeed", false)) {
                isTodayInHistoryFeed = true;
            }
            fromSource = extras.getInt("from", -1);
            // from 4 together with the history flag marks a refresh from that list; here it only
            // sets the field.
            if (fromSource == 4 && isTodayInHistoryFeed) {
                isTodayHistoryRefresh = true;
            }
            feedsKey = extras.getString("feedskey");

            // A feed passed in the extras is seeded into the service before any load, so the page
            // can render from it at once; its keys and flags are copied into fields.
            BusinessFeedData feedData =
                    (BusinessFeedData) ParcelableWrapper.fromBundle(extras, BusinessFeedData.STORE_KEY);
            if (feedData != null) {
                String ugckey = extras.getString("ugckey");
                detailService.updateFeed(feedData, ugckey);
                hasFeedData = true;
                clientKey = feedData.getFeedCommInfo().clientKey;
                feedsId = feedData.getFeedCommInfo().feedsId;
                isTopFeed = feedData.getFeedCommInfo().isTopFeed();
                isRealFeed = feedData.getLocalInfoV2().isReal();
                likeRecommFamous = feedData.getFeedCommInfo().isLikeRecommFamousFeed();
                //设置为详情页
                feedData.feedType = 2;
                //日志
                if (feedData.getFeedCommInfo().appId == 2
                        || feedData.getOriginalInfoSafe().getFeedCommInfo().appId == 2
                        || feedData.getFeedCommInfo().originalType == 1) {
                    appType = 2;
                }
            }

            // A non-zero targetuin extra overrides the uin extra; when both are absent targetUin
            // becomes 0.
            targetUin = extras.getLong("uin");
            if (extras.getLong("targetuin", 0L) != 0L) {
                targetUin = extras.getLong("targetuin");
            }

            cellId = extras.getString("cellid");
            subId = extras.getString("subid");
            source = extras.getInt("source");
            isRelationActivity = extras.getBoolean("my_relationactivity", false);
            try {
                if (isRelationActivity) { //我的关系动态
                    relationCommentIndex = extras.getString("relationCommentIndex");
                    relationReplyIndex = extras.getString("relationReplyIndex");
                } else {
                    relationCommentIndex = "";
                    relationReplyIndex = "";
                }
            } catch (Exception e) {
                relationCommentIndex = "";
                relationReplyIndex = "";
            }
            if (source == 2) {
                qunUgcKey = extras.getString("ugckey");
            }

            // For non-group opens the lloc extra is stored in qunLloc and is what finishWithResult
            // and onEvent return.
            qunLloc = extras.getString("lloc");
            MapParcelable mapParcelable = (MapParcelable) extras.getParcelable("businessparam");
            if (mapParcelable != null) {
                busiParams = mapParcelable.getMap();
            }
            // Every normal path reaches this line, so readyToLoad is true even when no feed was
            // passed, and the list is built on the first render.
            readyToLoad = true;
        }
    }

    /**
     * Used only for group details opened with mqqflag, in place of the loading image; the right
     * button then opens the group album through ForwardClickListener.
     */
    private void initQunTitleBar() {
        rightButton.setOnClickListener(new ForwardClickListener(this));
        setTitle("详情");
        rightButton.setText("群相册");
        rightButton.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化无内容view.
     */
    private void initEmptyView() {
        // The header text view and progress bar of the inflated empty view are handed to the base
        // class fields so its tip and loading helpers drive them.
        View view = LayoutInflater.from(this).inflate(2130904937, null, false);
        if (view != null) {
            TextView header = (TextView) view.findViewById(2131369758);
            ProgressBar progressBar = (ProgressBar) view.findViewById(2131369944);
            if (header != null) {
                headerTextView = header;
                // The tip text depends on connectivity at creation: online, the tip is set and
                // then hidden; offline, the header shows the offline tip.
                if (isNetworkAvailable()) {
                    setHeaderTip(2131564297);
                    hideHeaderTip();
                } else {
                    setHeaderTip(2131564114);
                    setTipTextResId(2131564297);
                }
            }
            if (progressBar != null) {
                loadingProgress = progressBar;
                hideLoading();
            }
            // A tap on the empty view is handled by DetailCommentClickListener.
            view.setOnClickListener(new DetailCommentClickListener(this));

            getViewManager().getListView().setEmptyView(view);
            getViewManager().getListView().setEmptyEnabled(true);
        }
    }

    /**
     * Builds the list once: header views, scroll listener, title bar, guide comment, footer and
     * then the adapter.
     */
    private void initListViews() {
        // The screen width is cached in a shared static field the first time it is found to be 0.
        if (QZoneContant.screenWidth == 0) {
            QZoneContant.screenWidth = BaseConfig.getScreenWidth();// 获取屏幕宽度
        }
        setTitle("详情");

        // Headers are added before any adapter is set, since on older platform versions
        // ListView.addHeaderView throws after setAdapter.
        getViewManager().getListView().getRefreshableView().addHeaderView(getViewManager().getFeedView());
        if (appType == 2) {
            getViewManager().getListView().getRefreshableView().addHeaderView(getViewManager().getBlogTitle());
        }
        // The scroll manager built by the view manager reports through scrollHandler.
        getViewManager().getListView().setOnScrollListener(getViewManager().createCommentScrollManager(getViewManager().getListView(), scrollHandler));

        // 长按列表条目，弹出菜单
        getViewManager().getFeedView().setOnLongClickListener(new DetailLongClickListener(this));

        if (isMqqFlag && isQunDetail) {
            initQunTitleBar();
        } else {
            showLoadingImage();
        }
        initGuideComment();

        // createFooter returns false when the footer already exists, so a second call does not add
        // a second footer.
        createFooter(true);

        footerTips.setState(3);
        // Without feed data the list shows the view manager's placeholder adapter;
        // handleFeedResult switches to the merge adapter after a successful load.
        if (hasFeedData) {
            setListAdapter((ListAdapter) getViewManager().getMergeAdapter());
        } else {
            // 占位符的View
            setListAdapter((ListAdapter) getViewManager().getListAdapter());
        }
    }

    /**
     * Setting the same adapter again would reset the list, so it is skipped when the identity
     * matches; nothing happens before the refreshable view exists.
     */
    private void setListAdapter(ListAdapter adapter) {
        if (getViewManager().getListView().getRefreshableView() != null && listAdapter != adapter) {
            getViewManager().getListView().getRefreshableView().setAdapter(adapter);
            listAdapter = adapter;
        }
    }

    /**
     * getOwnerUin gives 0 when there is no service or feed, so without a feed the page counts as
     * someone else's unless the logged-in uin is 0.
     */
    private boolean isNotOwnerFeed() {
        return getOwnerUin(detailService) != LoginData.getInstance().getUin();
    }

    /** The card of the feed's owner goes under the feed when the feed is someone else's, outside groups. */
    public boolean shouldShowUserWidget() {
        return isNotOwnerFeed() && !isQunDetail;
    }

    /** The comment bar at the bottom of the page, which the list keeps the edited item above. */
    public View getCommentInputView() {
        return guideCommentLayout;
    }

    /** True when the feed shown is the logged-in user's own. */
    public boolean isHostUser() {
        return !isNotOwnerFeed();
    }

    /**
     * True for jumpType 0 or 1 only; -1 and any other value give false.
     */
    public boolean isJumpFromDetail() {
        return jumpType == jumpTypeFirst || jumpType == jumpTypeSecond;
    }

    /**
     * Opens the VIP screen with request code 2; canOpenTopDialog blocks a second launch until
     * onActivityResult sees that code.
     */
    public void openTopFeedSettings() {
        if (canOpenTopDialog) {
            canOpenTopDialog = false;
            startActivityForResult(IntentFactory.getOpenVipIntent(this, "jhan_feedzhiding", getString(2131564640), false,
                    LoginData.getInstance().getUin(), LoginData.getInstance().isVip()), 2);
        }
    }

    /**
     * The positive button runs DetailDeleteConfirmListener, the negative one
     * DialogDismissListener2.
     */
    public void showDeleteConfirm() {
        DialogUtil.createCustomDialog(this, 230).setTitle(getString(2131564343))
                .setPositiveButton(getString(2131564324), new DetailDeleteConfirmListener(this))
                .setNegativeButton(getString(2131564325), new DialogDismissListener2(this)).show();
    }

    /**
     * Binds the given feed into every part of the page; it returns without doing anything for a
     * null feed, a feed without a user, or a user uin of 0 unless the feed is an ad.
     */
    public void renderFeed(BusinessFeedData feedData) {
        PerfTracer.traceStart("Detail_render");
        // 获取不到数据，或者uin为0且不是广告时不渲染
        if (feedData != null && feedData.getUser() != null && (feedData.getUser().uin != 0L || feedData.isAdFeeds())) {
            loadDetailViewOnce();
            // hasLoadedOnce is tested instead of the return value, because loadDetailViewOnce
            // returns false on every call after the first; until readyToLoad is set nothing is
            // drawn.
            if (hasLoadedOnce) {
                // The share panel opens here only for the user's own feed opened from fromSource 0
                // or 2.
                if (!isNotOwnerFeed() && (fromSource == 0 || 2 == fromSource)) {
                    showSharePanel();
                }
                // The request controller is re-initialised on each render with the current ids and
                // feed, and reset in onDestroy.
                BusinessRequestController.getInstance().init(this, getHandler(), targetUin, qunId, isFavorSource,
                        source, cellId, subId, feedData.getUser().uin, feedData);
                getElementClickListener().setFeedData(feedData);

                // A qzoneDesc holding JSON is rewritten to a brace string with the URL-decoded url
                // and the text; a value that fails to parse is logged and left as it is.
                if (feedData != null && feedData.getCellUserInfo().getUser() != null
                        && !TextUtils.isEmpty(feedData.getCellUserInfo().getUser().qzoneDesc)) {
                    try {
                        JSONObject json = new JSONObject(feedData.getCellUserInfo().getUser().qzoneDesc);
                        String jsonString = "{url:" + URLDecoder.decode(json.optString("url"), "UTF-8") +
                                ",text:" + json.optString("text") + "}";
                        feedData.getCellUserInfo().getUser().qzoneDesc = jsonString;
                    } catch (Exception e) {
                        QZLog.e(logTag, "render", e);
                    }
                }

                // 日志
                if (feedData.getFeedCommInfo().appId == 2
                        || feedData.getOriginalInfoSafe().getFeedCommInfo().appId == 2
                        || feedData.getFeedCommInfo().originalType == 1) {
                    getResources().getDimensionPixelSize(2131232268);
                }

                // Blogs hide the feed title and show it instead in the blog title header, passed
                // through QZoneDetailUtil.stripBookTitle.
                if (appId == 2) {
                    feedDetailViewConfig.showTitle = false;// 日志应该隐藏标题
                    FeedComponentProxy.INSTANCE.getUiInterface().bindFeed(this, getViewManager().getFeedView(), feedData, feedDetailViewConfig);
                    getViewManager().getBlogTitle().setVisibility(View.VISIBLE);
                    String title = QZoneDetailUtil.stripBookTitle(feedData.getTitleInfo().title);
                    getViewManager().getBlogTitle().setTitle(title);
                } else if (getViewManager().getFeedView() instanceof AbsFeedView) {
                    // For appId 334 compact mode is switched on in the shared config, so it also
                    // applies to later binds.
                    if (appId == 334) {
                        feedDetailViewConfig.compactMode = true;
                    }
                    FeedComponentProxy.INSTANCE.getUiInterface().bindFeed(this, getViewManager().getFeedView(), feedData, feedDetailViewConfig);
                }

                // 富文本动态内容
                BusinessFeedData originalFeedData = feedData.getOriginalInfoSafe();
                // When the feed this one was shared from has detail content and is not a blog,
                // that content is shown with the adapter in loading state; otherwise the feed's
                // own content is used, falling back to the shared-from feed's when its own is
                // null.
                if (originalFeedData.getDetailContent() != null && originalFeedData.getDetailContent().size() > 0
                        && originalFeedData.getFeedCommInfo().appId != 2) {
                    getViewManager().getRichContentAdapter().setLoading(true);
                    getViewManager().getRichContentAdapter().setItems(originalFeedData.getDetailContent());
                } else {
                    getViewManager().getRichContentAdapter().setLoading(false);
                    getViewManager().getRichContentAdapter().setItems(feedData.getDetailContent() == null
                            ? originalFeedData.getDetailContent() : feedData.getDetailContent());
                }
                getViewManager().getListView().setVisibility(View.VISIBLE);
                // Ads in the new style only stop the extra adapter's loading state; other feeds
                // bind their like and extra data.
                if (feedData.isNewAdvStyle()) {
                    getViewManager().getExtraAdapter().setLoading(false);
                } else {
                    getViewManager().getExtraAdapter().bindData(feedData);
                }

                // The favourite state is requested for the service's current feed, except for
                // favourites opens and group details.
                if (appId != 7035 && !isQunDetail) {
                    QzoneFavoriteService.getInstance().requestFavorState(new FavoriteStatusListener2(this),
                            detailService.getCurrentFeed().getFeedCommInfo().ugcKey);
                }

                // updateCommentStatus runs before the comments are set, since it reads the
                // service's current feed and not the adapter.
                updateCommentStatus();
                getViewManager().getCommentAdapter().setComments(feedData.getCommentInfo().comments);
                // The empty flag shows only when the comment list is null; an empty list does not
                // show it.
                getViewManager().getFlagWidgetAdapter().setEmptyVisible(Boolean.valueOf(feedData.getCommentInfo().comments == null));

                // Of these cases only 334 changes the view: its comment adapter stops showing the
                // loading state.
                switch (appId) {
                    case 4:
                    case 422:
                        if (feedData.getPictureInfo() != null) {
                            QZoneAlbumUtil.mapTypeForward(feedData.getPictureInfo().anonymity);
                            if (!TextUtils.isEmpty(feedData.getRemarkInfo().remark)
                                    && feedData.getRemarkInfo().remark.startsWith("转载")) {
                            }
                        }
                        break;
                    case 311:
                    case 6100:
                        if (feedData.getPictureInfo() != null && feedData.getPictureInfo().uploadNum > 9) {
                        }
                        break;
                    case 334:
                        getViewManager().getCommentAdapter().setLoading(false);
                        break;
                    default:
                        break;
                }

                // The merge adapter is refreshed once after all parts are bound, and a Feed event
                // of type 20 is posted.
                notifyAdapterChanged(getViewManager().getMergeAdapter());
                EventCenter.getInstance().post("Feed", 20);
                PerfTracer.traceEnd("Detail_render");
            }
        }
    }

    /**
     * The banner is off for appId 334, favourites (7035) and group details; showGuideComment uses
     * the same test.
     */
    private boolean shouldShowAdBanner() {
        return appId != 334 && appId != 7035 && !isQunDetail;
    }

    /**
     * Every completed pull-to-refresh renders the service's current feed again.
     */
    @Override
    protected void onRefreshComplete() {
        super.onRefreshComplete();
        renderFeed(detailService.getCurrentFeed());
    }

    /**
     * 初始化服务，注册事件
     */
    private void initServices() {
        // Services are fetched before events are registered, so onEvent can reach detailService as
        // soon as an event is delivered.
        detailService = QZoneDetailService.getInstance();
        writeOperationService = QZoneWriteOperationService.getInstance();
        QzoneFavoriteService.getInstance();
        outSiteShareService = OutSiteShareService.getInstance();
        if (vipReminderService == null) {
            vipReminderService = VipReminderService.getInstance();
        }
        registerEvents();
    }

    /**
     * Sets the list's empty message from the outcome, the tips text being shown only on failure,
     * then hides loading, reopens the share panel where it applies and records the refresh time.
     */
    private void onFeedRefreshDone(boolean ok, String tips) {
        if (getViewManager().getListView() != null) {
            if (ok) {
                getViewManager().getListView().setEmptyMessage(getString(2131564121));
            } else {
                getViewManager().getListView().setEmptyMessage(getString(2131564122), tips);
            }
        }
        hideLoading();
        showSharePanel();
        // onRefreshStart stores the time that getLastUpdateTime later reports.
        onRefreshStart();
    }

    /**
     * 处理详情加载结果
     */
    private void handleFeedResult(QZoneResult result) {
        // Handles the load result: on success it records ad exposure, fills the ids for mqqflag
        // opens, rebuilds the share panel and renders; on failure it sets the header tip, and
        // codes -4403 and -4404 show the forbidden view in either case.
        if (result.getSucceed()) {
            onFeedRefreshDone(true, "");
            hasFeedData = true;
            Bundle extra = (Bundle) result.getData();
            if (extra != null) {
                BusinessFeedData feedData = (BusinessFeedData) ParcelableWrapper.fromBundle(extra, BusinessFeedData.STORE_KEY);
                if (feedData == null) {
                    return;
                }
                // 广告曝光上报
                if (feedData.getOperationInfo().hasReportExposure == 0 && feedData.getFeedCommInfo().needAdvReport()) {
                    feedData.getOperationInfo().hasReportExposure = 1;
                    QZoneWriteOperationService.getInstance().reportAdvClick(
                            feedData.getOperationInfo().recommCookie, 0, 0, 0, null, 0, 0, true,
                            feedData.getFeedCommInfo().isInstalled);
                }
                // mqqflag opens learn their appId, owner, cellId, subId and busiParams only from
                // the loaded feed, and setting readyToLoad lets the renderFeed below build the
                // list.
                if (isMqqFlag) {
                    appId = feedData.getFeedCommInfo().appId;
                    switch (appId) {
                        case 334:
                            if (feedData.getOperationInfo().busiParam != null) {
                                try {
                                    // For appId 334 the target uin is busiParam key 14; a missing
                                    // or non-numeric value is ignored and targetUin stays as it
                                    // was.
                                    targetUin = Long.valueOf((String) feedData.getOperationInfo().busiParam.get(Integer.valueOf(14)));
                                } catch (Exception e) {
                                }
                            }
                            break;
                        default:
                            if (feedData.getUser() != null) {
                                targetUin = feedData.getUser().uin;
                            }
                            break;
                    }
                    cellId = feedData.getIdInfo().cellId;
                    subId = feedData.getIdInfo().subId;
                    busiParams = feedData.getOperationInfo().busiParam;
                    readyToLoad = true;
                }
            }
            // A new share panel is created on every successful load, then set up by
            // showOwnerOperations; the dismiss below closes it again right after renderFeed.
            createSharePanel();
            showOwnerOperations();
            renderFeed(detailService.getCurrentFeed());
            showGuideComment();
            if (sharePanel != null) {
                sharePanel.dismiss();
            }
            // DetailFeedLoadTask runs on the UI handler 450 ms after the render.
            handler.postDelayed(new DetailFeedLoadTask(this), 450L);

            // For appId 334 these flags decide whether comment menus and replies are offered; they
            // are only ever set to true.
            if (appId == 334) {
                if (LoginData.getInstance().getUin() == targetUin) {
                    isSelfTarget = true;
                }
                if (detailService != null
                        && detailService.getCurrentFeed() != null
                        && detailService.getCurrentFeed().getUser().uin == LoginData.getInstance().getUin()) {
                    isOwnerFeed = true;
                }
            }
            // For appIds 4, 311 and 202 the dialog task is scheduled while the stored flag is
            // true; the delay is the detailDialogShowTime config in seconds, 3 by default, so 3 *
            // 1000 = 3000 ms.
            if (appId == 4 || appId == 311 || appId == 202) {
                if (needPullQBossDialog == null) {
                    needPullQBossDialog = LocalConfig.getBoolean("needPullQBossDialog_" + QUA.getQUA(), true);
                }
                if (needPullQBossDialog) {
                    int showTime = QzoneConfig.getInstance().getConfig("QZoneSetting", "detailDialogShowTime", 3);
                    QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").removeTask(dialogRunnable);
                    QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").postDelayed(dialogRunnable, showTime * 1000);
                }
            }
            setListAdapter((ListAdapter) getViewManager().getMergeAdapter());
        } else {
            onFeedRefreshDone(false, result.getMessage());
            onLoadCompleted(false);
            // For -10650 the feed is cleared from the service, the guide comment hidden and the
            // list switched to placeholderAdapter; other failures only set the header tip.
            if (result.getReturnCode() == -10650) {
                setHeaderTip(2131564269);
                hideGuideComment();
                detailService.clearFeedData();
                setListAdapter((ListAdapter) placeholderAdapter);
            } else {
                setHeaderTip(2131564297);
            }
        }

        // Checked outside the success branch, so these codes show the forbidden view whatever the
        // success flag says.
        if (result.getReturnCode() == -4403 || result.getReturnCode() == -4404) {
            showForbiddenView(result.getReturnCode());
            if (QZLog.isColorLevel()) {
                QZLog.d("QZoneDetailActivity", 2, "result: " + result.getSucceed() + " resultCode: "
                        + result.getReturnCode() + " result.msg: " + result.getMessage());
            }
        }
    }

    /**
     * Creates the forbidden view on first use and keeps it; without the body layout it returns
     * silently and the list stays visible.
     */
    private void showForbiddenView(int returnCode) {
        if (forbiddenUserView == null) {
            FloatMenuRelativeLayout detailBodyLayout = (FloatMenuRelativeLayout) findViewById(2131369984);
            if (detailBodyLayout == null) {
                return;
            }
            forbiddenUserView = new QzoneForbidenUserView(this);
            // -1, -1 is MATCH_PARENT for width and height, so the view covers the whole body.
            detailBodyLayout.addView(forbiddenUserView, -1, -1);
        }

        if (detailService.getCurrentFeed().getUser() != null) {
            // When the current feed's user uin is 0, targetUin from the Intent is used instead.
            forbiddenUserView.setUserId(detailService.getCurrentFeed().getUser().uin == 0L ? targetUin
                    : detailService.getCurrentFeed().getUser().uin);
            forbiddenUserView.setNickName(detailService.getCurrentFeed().getUser().nickName);
        }
        if (returnCode == -4403) {
            forbiddenUserView.setMessage("主人设置了权限，你无法查看此内容去他的空间主页看看吧");
        } else if (returnCode == -4404) {
            forbiddenUserView.setMessage("该内容不存在或已删除去他的空间主页看看吧");
        }

        forbiddenUserView.setBtnOnClickListener(new DetailJumpClickListener(this));
        // The list and the right button are hidden so only the forbidden view remains.
        getViewManager().getListView().setVisibility(View.GONE);
        rightButton.setVisibility(View.INVISIBLE);
        forbiddenUserView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when no panel has been created yet or fromSource is not 0 or 2.
     */
    private void showSharePanel() {
        if (sharePanel != null && (fromSource == 0 || 2 == fromSource)) {
            sharePanel.show();
        }
    }

    // 置顶/取消置顶结果
    private void handleLikeResult(QZoneResult result) {
        // Result codes 1000106 and 1000107 set the top state to true and false; on success the
        // flag returned by finishWithResult is raised and a click is reported.
        if (result.what == 1000106) {
            if (result.getSucceed()) {
                showToast(getString(2131564641), 5);
                setTopFeed(true);
                showSharePanel();
                hasFeedChanged = true;
                ClickReport.report("29", "1", "");
            } else {
                showToast(getString(2131564642), 5);
            }
        } else if (result.what == 1000107) {
            if (result.getSucceed()) {
                showToast(getString(2131564643), 5);
                setTopFeed(false);
                showSharePanel();
                hasFeedChanged = true;
                ClickReport.report("29", "2", "");
            } else {
                showToast(getString(2131564644), 5);
            }
        }
    }

    /**
     * Dispatches service results by their what code; a null result is ignored, and codes not
     * listed fall through to default.
     */
    protected void handleResult(QZoneResult result) {
        if (result != null) {
            switch (result.what) {
                // 内容加载
                case 999900:
                case 999995:
                    // Both load codes enable auto refresh, then handle the feed part and the ad
                    // banner part of the same result.
                    setAutoRefresh(true);
                    handleFeedResult(result);
                    handleAdBannerResult(result);
                    break;
                // After this result the comments come from the service's current feed even when
                // the request failed, and the list moves to its last row.
                case 999905:
                    if (!result.getSucceed()) {
                        showToast(result.getMessage());
                    }
                    getViewManager().getCommentAdapter().setComments(
                            detailService.getCurrentFeed().getCommentInfo().comments);
                    getViewManager().getFlagWidgetAdapter().setEmptyVisible(Boolean.valueOf(
                            detailService.getCurrentFeed().getCommentInfo().comments == null));
                    notifyAdapterChanged(getViewManager().getMergeAdapter());
                    try {
                        // With 2 header views and 12 merged rows the selection is 2 + 12 - 1 = 13,
                        // the last row; Math.max keeps it at 0 when there are no rows.
                        getViewManager().getListView().getRefreshableView().setSelection(
                                Math.max(0, getViewManager().getListView().getRefreshableView().getHeaderViewsCount()
                                        + getViewManager().getMergeAdapter().getCount() - 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateCommentStatus();
                    break;
                // On success the like area is rebound from the current feed, which likeFeed
                // already updated; on failure only a non-empty message is shown.
                case 999906: // 点赞
                    if (result.getSucceed()) {
                        getViewManager().getExtraAdapter().bindData(detailService.getCurrentFeed());
                        notifyAdapterChanged(getViewManager().getExtraAdapter());
                        break;
                    }
                    if (result.getMessage() != null && result.getMessage().length() > 0) {
                        showToast(result.getMessage());
                    }
                    break;
                case 999907:
                    if (!result.getSucceed()) {
                        showToast(result.getMessage());
                    }
                    getViewManager().getCommentAdapter().setComments(
                            detailService.getCurrentFeed().getCommentInfo().comments);
                    getViewManager().getFlagWidgetAdapter().setEmptyVisible(Boolean.valueOf(
                            detailService.getCurrentFeed().getCommentInfo().comments == null));
                    notifyAdapterChanged(getViewManager().getMergeAdapter());
                    break;
                case 999908: // 设置隐私
                    if (result.getSucceed()) {
                        // Values 1, 2 and 7 choose a toast text; any other value passes a null
                        // text to showToast.
                        int privacyValue = (Integer) result.getData();
                        String tips = null;
                        switch (privacyValue) {
                            case 1:
                                tips = getResources().getString(2131564347);
                                break;
                            case 2:
                                tips = getResources().getString(2131564346);
                                break;
                            case 7:
                                tips = getResources().getString(2131564348);
                                break;
                            default:
                                break;
                        }
                        showToast(tips, 5);
                        break;
                    }
                    showToast(result.getMessage());
                    break;
                case 999909:
                    if (!result.getSucceed()) {
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            showToast(result.getMessage());
                            break;
                        }
                        showToast(2131564362);
                    }
                    break;
                // On success the comments come from the result's feed, but the empty flag is still
                // taken from the service's current feed; on failure the footer is set to state 5.
                case 999927: // 评论加载
                    if (result != null && result.getSucceed()) {
                        onFeedRefreshDone(true, "");
                        Bundle extra = (Bundle) result.getData();
                        if (extra != null) {
                            BusinessFeedData feedData =
                                    (BusinessFeedData) ParcelableWrapper.fromBundle(extra, BusinessFeedData.STORE_KEY);
                            updateCommentStatus();
                            if (feedData != null) {
                                getViewManager().getCommentAdapter().setComments(feedData.getCommentInfo().comments);
                                getViewManager().getFlagWidgetAdapter().setEmptyVisible(Boolean.valueOf(
                                        detailService.getCurrentFeed().getCommentInfo().comments == null));
                            }
                            getViewManager().getExtraAdapter().bindData(feedData);
                            notifyAdapterChanged(getViewManager().getMergeAdapter());
                        }
                        getViewManager().getCommentAdapter().notifyDataSetChanged();
                        break;
                    }
                    onFeedRefreshDone(false, "");
                    setFooterState(5);
                    break;
                // Only a failure produces output, using the server message or a default text.
                case 999978: // 删除
                    if (result != null && !result.getSucceed()) {
                        showToast(!TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : "删除失败");
                    }
                    break;
                case 999979:
                    outSiteShareService.handleShareResult(result);
                    break;
                // On success the cached user info, when present, is marked excluded and saved, and
                // the page finishes; on failure the server message wins over the default toast,
                // which needs cached user info.
                case 999984: {
                    BusinessUserInfoData userInfo = null;
                    QzoneFriendService service = QzoneFriendService.getInstance();
                    if (service != null) {
                        userInfo = service.getCachedUserInfo(targetUin);
                    }
                    if (result.getSucceed()) {
                        if (userInfo != null) {
                            userInfo.isExcluded = true;
                            showToast(getString(2131564509));
                            service.cacheUserInfo(userInfo);
                        }
                        permissionChanged = true;
                        finish();
                        break;
                    }
                    if (result.getMessage() != null && result.getMessage().length() > 0) {
                        showToast(result.getMessage());
                        break;
                    }
                    if (userInfo != null) {
                        showToast(2131564261);
                    }
                    break;
                }
                // On success the cached owner info is marked unfollowed and saved on a background
                // thread, a Permission event of type 3 carries the owner uin, and the page
                // finishes.
                case 1000001:
                    if (result.getSucceed()) {
                        ToastUtil.show(2131564260, 5);
                        long ownerUin = getOwnerUin(detailService);
                        BusinessUserInfoData userInfo = QzoneFriendService.getInstance().getCachedUserInfo(ownerUin);
                        if (userInfo != null) {
                            userInfo.isFollowed = false;
                            updateFollowState(userInfo);
                        }
                        permissionChanged = true;
                        EventCenter.getInstance().post("Permission", 3, new Object[]{Long.valueOf(ownerUin)});
                        finish();
                        break;
                    }
                    if (result.getMessage() != null && result.getMessage().length() > 0) {
                        ToastUtil.show(result.getMessage(), 4);
                        break;
                    }
                    ToastUtil.show(2131564261, 4);
                    break;
                case 1000018:
                    if (result.getSucceed()) {
                        adReportPending = false;
                        break;
                    }
                    adReportPending = true;
                    break;
                // Both favourite results share handleFavorResult, told apart by opType 3585 and
                // 3586.
                case 1000028:
                    handleFavorResult(result.getSucceed(), result.getMessage(), 3585);
                    break;
                case 1000029:
                    handleFavorResult(result.getSucceed(), result.getMessage(), 3586);
                    break;
                case 1000083:
                    if (sharePanel != null) {
                        sharePanel.handleResult(result);
                    }
                    break;
                // Closes the loading dialog first; on success it returns uin and cellid to the
                // caller as RESULT_OK and finishes.
                case 1000087: {
                    dismissLoadingDialog();
                    if (!result.getSucceed()) {
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            showToast(result.getMessage());
                            break;
                        }
                        showToast(2131564362);
                        break;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("uin", String.valueOf(targetUin));
                    intent.putExtra("cellid", cellId);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
                }
                case 1000104:
                    loadQbossDialog(result);
                    break;
                case 1000106:
                case 1000107:
                    handleLikeResult(result);
                    break;
                // Success finishes the page; failure only shows a toast.
                case 1000108:
                    if (result.getSucceed()) {
                        finish();
                        break;
                    }
                    showToast(2131564418);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Puts up the dialog only when the image is a BitmapDrawable with a bitmap; other drawables
     * show nothing and leave the stored flag unchanged.
     */
    private void showDialogModel(DialogModel dialogModel, Drawable drawable) {
        Dialog dialogBanner = new Dialog(this, 2131492905);
        dialogBanner.setContentView(2130904923);
        ImageView imgBg = (ImageView) dialogBanner.findViewById(2131369987);
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                // 320 is DisplayMetrics.DENSITY_XHIGH, so the bitmap is scaled as an
                // extra-high-density image when drawn.
                bitmap.setDensity(320);
                imgBg.setImageBitmap(bitmap);
                TextView tvConfirm = (TextView) dialogBanner.findViewById(2131363687);
                tvConfirm.setText(dialogModel.confirmText);
                tvConfirm.setOnClickListener(new DialogActionClickListener(this, dialogModel, dialogBanner));
                dialogBanner.findViewById(2131362548).setOnClickListener(new DialogDismissClickListener(this, dialogModel,
                        dialogBanner));
                try {
                    dialogBanner.show();
                    QBossReportManager.getInstance().reportExposure(dialogModel.reportKey, null);
                } catch (Throwable e) {
                    QZLog.e(e);
                }
                // The stored flag is cleared after the show attempt even when show threw, so the
                // dialog is not pulled again for this QUA.
                LocalConfig.putDefaultBoolean("needPullQBossDialog_" + QUA.getQUA(), false);
            }
        }
    }

    /**
     * 加载qboss对话框
     */
    private void loadQbossDialog(QZoneResult result) {
        // Only a successful result whose data is a valid DialogModel goes on to load the image.
        if (result != null && result.getSucceed()) {
            Object dm = result.getData();
            if (dm != null && dm instanceof DialogModel) {
                DialogModel dialogModel = (DialogModel) dm;
                if (dialogModel.isValid()) {
                    ImageLoader.Options options = new ImageLoader.Options();
                    options.keepOriginal = true;
                    options.useMemoryCache = true;
                    // loadImage returns a drawable already available at once and the dialog is
                    // shown now; when it returns null, DetailImageLoadListener receives the image
                    // later.
                    Drawable drawable = ImageLoader.getInstance()
                            .loadImage(dialogModel.imageUrl, new DetailImageLoadListener(this, dialogModel), options);
                    if (drawable != null) {
                        showDialogModel(dialogModel, drawable);
                    }
                }
            }
        }
    }

    // 在子线程中更新好友信息
    private void updateFollowState(BusinessUserInfoData userInfo) {
        // The user info is saved on Normal_HandlerThread, off the UI thread.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new FriendInfoUpdateTask(this, userInfo));
    }

    /**
     * Returns true, after a toast, when there is no connection, so callers stop.
     */
    private boolean showNetworkOfflineHint() {
        boolean offline;
        if (!NetworkState.isNetworkConnected()) {
            showToast(2131564216);
            offline = true;
        } else {
            offline = false;
        }
        return offline;
    }

    /**
     * Stores the position and selection before returning the sheet; the sheet and its one button
     * are built once, so its listener reads the current selection through the static accessors.
     */
    public ActionSheetDialog getCommentActionSheet(int commentActionPosition, Comment comment, Reply reply) {
        this.commentActionPosition = commentActionPosition;
        this.selectedComment = comment;
        this.selectedReply = reply;
        if (actionSheetDialog == null) {
            actionSheetDialog = new ActionSheetDialog(this, 2131492953);
            actionSheetDialog.addButtonRes(2131564234, 1, new CommentReplyClickListener(this));
        }
        return actionSheetDialog;
    }

    /**
     * msg.obj is the text operator; for appId 334 seen by someone who is neither the target nor
     * the owner, only the plain text menu opens.
     */
    private void showPlaceholder(Message msg) {
        CellTextView.OnTextOperater operater = (CellTextView.OnTextOperater) msg.obj;
        if (appId == 334 && !isSelfTarget && !isOwnerFeed) {
            if (operater != null) {
                DialogUtils.showTextMenu(this, operater);
            }
        } else {
            int type = msg.arg1;
            switch (msg.arg2) {
                default:
                    break;
            }
        }
    }

    /**
     * The delete option is added only when the reply's author or the feed's owner is the logged-in
     * user; without both a comment and a reply only the plain menu opens.
     */
    public void showReplyOperations(Comment comment, Reply reply, CellTextView.OnTextOperater operater) {
        BusinessFeedData cf = detailService.getCurrentFeed();
        if (comment != null && reply != null) {
            if (reply.replyUser.uin != LoginData.getInstance().getUin() && cf.getUser().uin != LoginData.getInstance().getUin()) {
                DialogUtils.showTextMenu(this, operater);
            } else {
                // 显示删除回复菜单
                DialogUtils.showTextMenu(this, operater, new DeleteReplyConfirmListener(this, comment, reply));
            }
        } else {
            DialogUtils.showTextMenu(this, operater);
        }
    }

    /**
     * Deletion needs the feed to allow it, and then the comment's author or the feed's owner to be
     * the logged-in user; for appId 334 a comment by someone else also needs isSelfTarget.
     */
    public void showCommentOperations(Comment comment, CellTextView.OnTextOperater operater) {
        if (!detailService.getCurrentFeed().getLocalInfo().canDelComment()) {
            DialogUtils.showTextMenu(this, operater);
        } else {
            BusinessFeedData cf = detailService.getCurrentFeed();
            if (comment != null && comment.user != null) {
                if (comment.user.uin != LoginData.getInstance().getUin() && cf.getUser().uin != LoginData.getInstance().getUin()) {
                    DialogUtils.showTextMenu(this, operater);
                } else if (appId == 334 && comment.user.uin != LoginData.getInstance().getUin() && !isSelfTarget) {
                    DialogUtils.showTextMenu(this, operater);
                } else {
                    // 显示删除评论菜单
                    DialogUtils.showTextMenu(this, operater, new DeleteCommentConfirmListener2(this, comment));
                }
            } else {
                DialogUtils.showTextMenu(this, operater);
            }
        }
    }

    /**
     * 展示回复面板
     */
    public void showReplyPanel(View v, Comment comment, Reply reply, int position, int type) {
        // Acts only for feeds other than 334 (or 334 when the user is target or owner) and when
        // position is a valid index in the current comments.
        if ((appId != 334 || isSelfTarget || isOwnerFeed) && detailService != null
                && detailService.getCurrentFeed().getCommentInfo().comments != null
                && position <= detailService.getCurrentFeed().getCommentInfo().comments.size() - 1) {
            // Type 101 on one's own comment opens the delete sheet for the comment, type 1 on
            // one's own reply opens it for the reply; anything else starts a reply.
            if (type == 101 && comment != null && comment.user != null && comment.user.uin == LoginData.getInstance().getUin()) {
                // 长按自己的评论删除
                getCommentActionSheet(0, comment, reply).show();
            } else if (type == 1 && comment != null && reply != null && reply.replyUser != null
                    && reply.replyUser.uin == LoginData.getInstance().getUin()) {
                // 长按自己的回复删除
                getCommentActionSheet(1, comment, reply).show();
            } else {
                // 回复某人
                String hintText = "";
                // The reply goes to the reply's author when a reply was tapped, otherwise to the
                // comment's author; the hint falls back to a bare prefix when that user is null.
                if (reply != null) {
                    hintText = reply.replyUser != null ? "回复" + reply.replyUser.nickName + ":" : "回复 :";
                    String preText = NickUtil.getNick(reply.replyUser) + " ";
                    replyTargetUser = reply.replyUser;
                } else if (comment != null) {
                    hintText = comment.user != null ? "回复" + comment.user.nickName + ":" : "回复 :";
                    String preText = NickUtil.getNick(comment.user) + " ";
                    replyTargetUser = comment.user;
                }

                // The edit position bag learns the list, the title bar height and scroll offset so
                // the list can keep the edited row above the comment input.
                getViewManager().getEditPositionBag().mListView = getViewManager().getListView().getRefreshableView();
                getViewManager().getEditPositionBag().mRefreshListView = getViewManager().getListView();
                getViewManager().getEditPositionBag().mViewType = 2;
                getViewManager().getEditPositionBag().mScrollBase = getTitleBarHeight();
                getViewManager().getEditPositionBag().mParentOffset = getViewManager().getListView().getScrollOffset();
                EditPositionBag positionBag = getViewManager().getEditPositionBag();
                // The list row is the header count plus the row offset of the comment within the
                // merge adapter: with 1 header and an offset of 5, prepare gets 6, and type 100
                // passes 1 as its last argument.
                int viewIndex = getViewManager().getMergeAdapter().getOffsetForAdapter(getViewManager().getCommentAdapter(), position);
                positionBag.prepare(getViewManager().getListView().getRefreshableView().getHeaderViewsCount() + viewIndex, v,
                        type == 100 ? 1 : 0);

                // With no comment the reply is private; otherwise the comment's private flag
                // decides.
                boolean isPrivate = comment != null ? comment.isPrivate : true;
                int replyType = FeedActionPanelActivity.MODE_NORMAL;
                if (isPrivate) {
                    replyType = FeedActionPanelActivity.MODE_PRIVATE;
                }
                // The edit screen gets the feed's keys and request code 20121208, and sendReply
                // finds the feed again from those keys.
                BusinessFeedData feedData = detailService.getCurrentFeed();
                if (feedData != null && feedData.getFeedCommInfo() != null) {
                    QZoneDetailService.DetailFeedDataKeys dataKeys = new QZoneDetailService.DetailFeedDataKeys(
                            feedData.getFeedCommInfo().ugcKey,
                            feedData.getFeedCommInfo().feedKey);
                    // 回复
                    sendFeed(hintText, "", comment != null ? comment.commentId : null,
                            reply != null ? reply.replyId : null, replyType,
                            Integer.valueOf(position), ParcelableWrapper.wrap(dataKeys), 20121208, "", false);
                }
            }
        }
    }

    /**
     * Starts a reply to the feed's owner with request code 20121207; replyTargetUser becomes that
     * owner.
     */
    private void showReplyToAuthor() {
        if (detailService != null) {
            User feedOwner = detailService.getCurrentFeed().getUser();
            String hintText = "";
            if (!TextUtils.isEmpty(feedOwner.nickName)) {
                hintText = "回复" + feedOwner.nickName + ":";
            }
            replyTargetUser = feedOwner;
            // The bag is fetched once per activity, keyed by this activity's hash code, and the
            // view manager's bag is configured at the same time.
            if (editPositionBag == null) {
                editPositionBag = EditPositionBag.getInstance(((Object) this).hashCode());
                getViewManager().getEditPositionBag().mListView = getViewManager().getListView().getRefreshableView();
                getViewManager().getEditPositionBag().mRefreshListView = getViewManager().getListView();
                getViewManager().getEditPositionBag().mViewType = 2;
                getViewManager().getEditPositionBag().mScrollBase = getTitleBarHeight();
                getViewManager().getEditPositionBag().mParentOffset = getViewManager().getListView().getScrollOffset();
            }
            // The keys come from the cached feed; without one no edit screen opens.
            BusinessFeedData feedData = detailService.getCachedFeed();
            if (feedData != null && feedData.getFeedCommInfo() != null) {
                QZoneDetailService.DetailFeedDataKeys dataKeys = new QZoneDetailService.DetailFeedDataKeys(
                        feedData.getFeedCommInfo().ugcKey,
                        feedData.getFeedCommInfo().feedKey);
                // 回复
                sendFeed(hintText, "", null, null, FeedActionPanelActivity.MODE_NORMAL, Integer.valueOf(0),
                        ParcelableWrapper.wrap(dataKeys), 20121207, "", false);
            }
        }
    }

    /**
     * 处理点击来源应用事件
     */
    public void handleReferClick(CellReferInfo refer) {
        // Opens the refer app: a failed lookup counts as unknown, an unknown app with an action
        // URL opens that scheme, an installed app is opened, and otherwise the intro screen opens
        // with request code 532.
        if (refer != null) {
            AppInfo appInfo = null;
            try {
                appInfo = QzonePlusUnionService.getInstance().getAppInfo(Integer.valueOf(refer.appId));
            } catch (Exception e) {
            }
            if (appInfo == null && !TextUtils.isEmpty(refer.actionUrl)) {
                QZoneSchemeManager.openScheme(refer.actionUrl, this, null);
            } else if (QzonePlusUnionService.getInstance().isInstalled(appInfo)) {
                QzonePlusUnionService.getInstance().open(this, appInfo);
            } else {
                Intent intent = new Intent(this, QZoneAppIntroActivity.class);
                intent.putExtra(QZoneAppIntroActivity.EXTRA_APP_ID, refer.appId);
                startActivityForResult(intent, 532);
            }
        }
    }

    /**
     * Does nothing for a null feed, a fake local feed or one that cannot be liked.
     */
    public void likeFeed(BusinessFeedData feedData) {
        if (feedData != null && !feedData.getLocalInfo().isFake() && feedData.getLocalInfo().canLike()) {
            // The local like state is flipped before the request is sent, so the page updates at
            // once whatever the server answers.
            boolean isLike = feedData.getLikeInfo().liked;

            //更新点赞数
            updateLikeState(feedData, !isLike);

            QZoneWriteOperationService.LikeParams likeParams = new QZoneWriteOperationService.LikeParams();
            likeParams.ugcKey = feedData.getFeedCommInfo().ugcKey;
            likeParams.curLikeKey = feedData.getFeedCommInfo().curLikeKey;
            likeParams.orgLikeKey = feedData.getFeedCommInfo().orgLikeKey;
            likeParams.isLike = !isLike;
            likeParams.appId = feedData.getFeedCommInfo().appId;
            likeParams.busiParam = feedData.getOperationInfo().busiParam;
            likeParams.feedIndex = -1;
            likeParams.isTodayInHistory = feedData.getFeedCommInfo().isTodayInHistoryFeed();
            // Ads in the new style send advFlag -1, other feeds 1000; feedIndex -1 is sent for a
            // single detail feed.
            if (feedData.isNewAdvStyle()) {
                likeParams.advFlag = -1;
            } else {
                likeParams.advFlag = 1000;
            }
            QZoneWriteOperationService.getInstance().like(getHandler(), likeParams);
        }
    }

    /**
     * 更新点赞信息
     *
     * @param isLike true为点赞，false取消点赞
     */
    protected void updateLikeState(BusinessFeedData feedData, boolean isLike) {
        // Updates the like list, count and flag in place and rebinds the views: liking with
        // likeCount 5 puts the user first and makes it 6, unliking removes the user's first entry
        // and makes it 5 again.
        if (feedData != null) {
            ArrayList<User> likeMans = feedData.getLikeInfo().likeUsers;
            if (isLike) {
                User likeUser = new User();
                likeUser.uin = LoginData.getInstance().getUin();
                likeUser.nickName = LoginData.getInstance().getNickName(null);
                // An empty list is replaced by a new one stored back into the feed; in a non-empty
                // list an entry for the user already present returns at once, leaving counts, flag
                // and views untouched.
                if (likeMans == null || likeMans.size() <= 0) {
                    likeMans = new ArrayList<User>();
                    feedData.getLikeInfo().likeUsers = likeMans;
                } else {
                    for (User user : likeMans) {
                        if (user.uin == LoginData.getInstance().getUin()) {
                            return;
                        }
                    }
                }
                likeMans.add(0, likeUser);
                // 点赞总数+1
                feedData.getLikeInfo().likeCount++;
                feedData.getLikeInfo().refreshPraise(feedData.getFeedCommInfo().feedKey,
                        feedData.getFeedCommInfo().isQbossPurchaseFeeds());
            } else if (likeMans != null) {
                // 找到当前用户对应的点赞信息，在取消点赞时删除
                for (int i = 0; i < likeMans.size(); i++) {
                    // Only the first entry with the user's uin is removed, and the count drops
                    // only when one was found.
                    if (likeMans.get(i).uin == LoginData.getInstance().getUin()) {
                        likeMans.remove(i);
                        // 点赞总数-1
                        feedData.getLikeInfo().likeCount--;
                        feedData.getLikeInfo().refreshPraise(feedData.getFeedCommInfo().feedKey,
                                feedData.getFeedCommInfo().isQbossPurchaseFeeds());
                        break;
                    }
                }
            }
            // 设置最终状态
            feedData.getLikeInfo().liked = isLike;
            // Business recommendation feeds with a type-1 cell count move that count by one along
            // with the like.
            if (feedData.getFeedCommInfo().isBizRecomFeeds() && feedData.getCellCount() != null
                    && feedData.getCellCount().type == 1) {
                if (isLike) {
                    feedData.getCellCount().num++;
                } else {
                    feedData.getCellCount().num--;
                }
            }
            // The extra area and the feed view are both rebound because each shows the like state.
            getViewManager().getExtraAdapter().bindData(feedData);
            // The shown like button is the feed view's: it is bound again with the new state.
            FeedComponentProxy.INSTANCE.getUiInterface().bindFeed(this, getViewManager().getFeedView(), feedData, feedDetailViewConfig);
            // 更新列表UI
            notifyAdapterChanged(getViewManager().getMergeAdapter());
        }
    }

    /**
     * The click is reported in every case; group details and pages without a current feed open no
     * menu.
     */
    public void onMoreClick(View view) {
        ClickReport.report("302", "53", "1");
        if (!isQunDetail && detailService.getCurrentFeed() != null) {
            QZoneFeedUtil.showFeedMenu(detailService.getCurrentFeed(), this, this);
        }
    }

    /**
     * Feeds of appId 4 or 311 use the public reply mode; the edit screen opens with the cached
     * feed's keys and request code 20121207.
     */
    public void onReplyToFeed() {
        int appid = detailService.getCurrentFeed().getFeedCommInfo().appId;
        int replyType = FeedActionPanelActivity.MODE_NORMAL;
        if (4 == appid || 311 == appid) {
            replyType = FeedActionPanelActivity.MODE_PUBLIC;
        }
        BusinessFeedData feedData = detailService.getCachedFeed();
        if (feedData != null && feedData.getFeedCommInfo() != null) {
            QZoneDetailService.DetailFeedDataKeys dataKeys = new QZoneDetailService.DetailFeedDataKeys(
                    feedData.getFeedCommInfo().ugcKey,
                    feedData.getFeedCommInfo().feedKey);
            sendFeed("", "", null, null, replyType, Integer.valueOf(0), ParcelableWrapper.wrap(dataKeys),
                    20121207, "", false);
        }
    }

    /**
     * Messages are ignored once the activity is finishing.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!isFinishing()) {
            switch (msg.what) {
                case 5: {
                    if (msg.obj != null && msg.obj instanceof String[]) {
                        String[] users = (String[]) msg.obj;
                        if (users.length > 1) {
                            String uin = users[1];
                            if (users.length > 2 && !TextUtils.isEmpty(users[2])) {
                                String nickName = users[2];
                            }
                        }
                        break;
                    }
                    String uin = (String) msg.obj;
                    break;
                }
                case 6:
                    if (msg.obj != null && msg.obj instanceof Long) {
                        ((Long) msg.obj).longValue();
                    }
                    break;
                case 7: {
                    Object obj = msg.obj;
                    if (obj != null && obj instanceof FeedDetailFeedInfo.AlbumInfoTag) {
                        FeedDetailFeedInfo.AlbumInfoTag albumInfoTag =
                                (FeedDetailFeedInfo.AlbumInfoTag) obj;
                    }
                    break;
                }
                // Message 8 opens the feed's jump URL through openJumpUrl.
                case 8:
                    openJumpUrl();
                    break;
                case 16:
                    if (source != 2) {
                        int state = msg.arg1;
                        if (msg.arg2 == 0) {
                        }
                    }
                    break;
                case 18:
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        Bundle bundle = msg.getData();
                        if (bundle != null) {
                            bundle.getInt("videotype");
                        }
                    }
                    break;
                case 19:
                    showPlaceholder(msg);
                    break;
                case 21:
                    showReplyToAuthor();
                    break;
                case 24:
                    showDeleteMenu();
                    break;
                // Opens the delete sheet for comment arg1 only when comments may be deleted, the
                // index is in range and the comment is the user's; when the checks fail the method
                // returns without calling handleResult.
                case 153: {
                    int index = msg.arg1;
                    if (detailService != null && detailService.getCurrentFeed() != null
                            && detailService.getCurrentFeed().getLocalInfo() != null
                            && detailService.getCurrentFeed().getLocalInfo().canDelComment()
                            && detailService.getCurrentFeed().getCommentInfo().comments != null
                            && index < detailService.getCurrentFeed().getCommentInfo().comments.size()) {
                        Comment comment = detailService.getCurrentFeed().getCommentInfo().comments.get(index);
                        if (comment != null && comment.user != null && comment.user.uin == LoginData.getInstance().getUin()) {
                            getCommentActionSheet(0, comment, null).show();
                        }
                        break;
                    }
                    return;
                }
                // Message 156 renders the service's current feed again.
                case 156:
                    renderFeed(getDetailServiceInstance().getCurrentFeed());
                    break;
                // Message 8192 starts a comment on the cached feed with the picture action shown;
                // message 8193 starts a plain reply to the feed.
                case 8192: {
                    BusinessFeedData cachedFeed = detailService.getCachedFeed();
                    if (cachedFeed != null && cachedFeed.getFeedCommInfo() != null) {
                        QZoneDetailService.DetailFeedDataKeys dataKeys = new QZoneDetailService.DetailFeedDataKeys(
                                cachedFeed.getFeedCommInfo().ugcKey,
                                cachedFeed.getFeedCommInfo().feedKey);
                        sendFeed("", "", null, null, FeedActionPanelActivity.MODE_NORMAL, Integer.valueOf(0),
                                ParcelableWrapper.wrap(dataKeys), 20121207, "", true);
                    }
                    break;
                }
                case 8193:
                    onReplyToFeed();
                    break;
                // The cached feed is kept in the feedData field while the pay screen runs with
                // request code 20121210.
                case 8194: {
                    // 红包
                    BusinessFeedData cachedFeed = detailService.getCachedFeed();
                    if (cachedFeed != null && cachedFeed.getFeedCommInfo() != null) {
                        new QZoneDetailService.DetailFeedDataKeys(cachedFeed.getFeedCommInfo().ugcKey,
                                cachedFeed.getFeedCommInfo().feedKey);
                        feedData = cachedFeed;
                        RedBonusUtil.setPayingFeed(feedData);
                        RedBonusUtil.startPay(this, cachedFeed, 20121210, "3");
                    }
                    break;
                }
                default:
                    break;
            }
            // Every message that got past the cases above also reaches handleResult, so service
            // results are handled even when their what matches no case here.
            handleResult(QZoneResult.unpack(msg));
        }
    }

    /**
     * Uses the visitor jump when the main scheme can be handled, otherwise the feed URL jump.
     */
    public void openJumpUrl() {
        BusinessFeedData feedData = detailService.getCurrentFeed();
        if (QZoneJumpExternalManager.canJumpByMainScheme(this)) {
            QZoneJumpExternalManager.jumpToFeedVisitor(this, feedData, false);
        } else {
            QZoneJumpUrlManager.jumpToFeedUrl(this, feedData, true);
        }
    }

    @Override
    public Activity getOutActivity() {
        return mOutActivity;
    }

    /**
     * @param shareMsg 分享链接
     * @param shareTag 分享使用的appId
     */
    private void shareFeed(String shareMsg, String shareTag) {
        if (detailService != null && detailService.getCurrentFeed() != null
                && detailService.getCurrentFeed().getOperationInfo() != null) {
            DetailDataOutShare shareData = detailService.getCurrentFeed().getOperationInfo().shareDetail;
            if (shareData != null) {
                String title = TextCellParser.toPlainText(shareData.title);
                String summary = TextCellParser.toPlainText(shareData.summary);
                String qqUrl = TextUtils.isEmpty(shareMsg) ? "m.syteria.com" : shareMsg;
                summary = TextUtils.isEmpty(summary) ? "点击查看" : summary;
                String thumbUri = QzoneOutShareConstants.getFirstPictureUrl(shareData.photoUrls);
                int index = thumbUri.indexOf("#");
                thumbUri = index >= 0 ? thumbUri.substring(0, index) : thumbUri; // 去掉"#"之后的部分
                ShareUtils.QQShareData qqShareData = new ShareUtils.QQShareData();
                qqShareData.detailUrl = qqUrl;
                qqShareData.forwardType = 2;
                qqShareData.appId = shareTag;
                qqShareData.shareMode = 1;
                qqShareData.title = title;
                qqShareData.desc = summary;
                qqShareData.text = getString(2131567990);
                qqShareData.extraFlag = true;
                qqShareData.imageUrl = thumbUri;
                ShareUtils.shareToQQ(this, qqShareData, 1);

                if (detailService.getCurrentFeed().getVideoInfo() != null) {
                    ClickReport.report(null, null, null, true, new String[]{"350", "3", "1"});
                }
            }
        }
    }

    private boolean checkShareAllowed() {
        boolean allowed = false;
        if (detailService.getCurrentFeed().getAudioInfo() != null) { //语音说说不支持分享
            ToastUtil.show("语音说说暂不支持分享哦");
        } else if (!NetworkState.isNetworkConnected()) {
            ToastUtil.show(2131564216);
        } else if (!CacheManager.isStorageAvailable()) {
            ToastUtil.show(2131565156);
        } else {
            allowed = true;
        }
        return allowed;
    }

    private void shareFeedEntry() {
        if (checkShareAllowed()) {
            if (!isNotOwnerFeed() && (appId == 4 || appId == 2 || appId == 311)) {
                int shareType = outSiteShareService.getShareType();
                if (shareType == 0) {
                    shareFeed(detailService.getCurrentFeed().getOperationInfo().qqUrl, "QQ_SHARE_APP_ID");
                } else {
                    String qqUrl = ShareUtils.getShareUrl(shareType);
                    if (!TextUtils.isEmpty(qqUrl)) {
                        showShareConfirm(qqUrl);
                    } else {
                        sendShareRequest();
                        showLoadingDialog("正在获取分享url");
                    }
                }
            } else if (!FeedDataCalculateHelper.isBitSet(detailService.getCurrentFeed().getFeedCommInfo().operateMask, 14)) {
                ToastUtil.show("该内容非全公开，不能分享哦");
            } else {
                shareFeed(detailService.getCurrentFeed().getOperationInfo().qqUrl, "QQ_SHARE_APP_ID");
            }
        }
    }

    /**
     * Asks the share service for a share URL, choosing shareType from appId and the pictures:
     * appId 311 gives 0 with no pictures, 2 with several and 1 with one; other appIds give -1.
     */
    private void sendShareRequest() {
        int shareType = 1;
        BusinessFeedData feedData = detailService.getCurrentFeed();
        CellIdInfo cellIdInfo = feedData.getIdInfo();
        String feedCellId = cellIdInfo != null ? cellIdInfo.cellId : null;
        CellPictureInfo pictureInfo = feedData.getPictureInfo();
        String albumid;
        String lloc;
        if (pictureInfo != null) {
            albumid = pictureInfo.albumId;
            // With exactly one picture its lloc is sent, e.g. an album feed with one photo sends
            // type -1, that album id and that lloc; with several pictures lloc is null.
            if (pictureInfo.pictures != null && pictureInfo.pictures.size() == 1) {
                lloc = ((PictureItem) pictureInfo.pictures.get(0)).lloc;
                if (appId != 311) {
                    shareType = -1;
                }
            } else if (pictureInfo.pictures != null && pictureInfo.pictures.size() > 1) {
                if (appId == 311) {
                    shareType = 2;
                    lloc = null;
                } else {
                    shareType = -1;
                    lloc = null;
                }
            } else if (appId == 311) {
                shareType = 0;
                lloc = null;
            } else {
                shareType = -1;
                lloc = null;
            }
        } else if (appId == 311) {
            shareType = 0;
            lloc = null;
            albumid = null;
        } else {
            shareType = -1;
            lloc = null;
            albumid = null;
        }
        CellOperationInfo operationInfo = feedData.getOperationInfo();
        // busiParam key 21 is sent as text when the feed has one, else null.
        String busiParam = operationInfo != null && operationInfo.busiParam != null
                ? (String) operationInfo.busiParam.get(Integer.valueOf(21)) : null;
        outSiteShareService.share(getHandler(), appId, shareType, feedCellId, albumid, lloc, busiParam);
    }

    /**
     * Fetches the service lazily under a lock, for callers that may arrive before initServices.
     */
    public QZoneDetailService getDetailServiceInstance() {
        if (detailService == null) {
            synchronized (this) {
                if (detailService == null) {
                    detailService = QZoneDetailService.getInstance();
                }
            }
        }
        return detailService;
    }

    private void showShareConfirm(String prompt) {
        QQCustomDialog dialog = new QQCustomDialog(this, 2131492905);
        dialog.setContentView(2130903281);
        dialog.setTitle("提示");

        SpannableString text = new SpannableString(prompt);
        text.setSpan(new ForegroundColorSpan(-65536), 0, text.length(), 17);

        String feedSpaceString = "";
        switch (appId) {
            case 2:
                feedSpaceString = "日志";
                break;
            case 4:
                feedSpaceString = "相册";
                break;
            case 311:
                feedSpaceString = "说说";
                break;
            default:
                break;
        }

        SpannableString space = new SpannableString(feedSpaceString);
        space.setSpan(new ForegroundColorSpan(-65536), 0, space.length(), 17);

        SpannableStringBuilder ssb = new SpannableStringBuilder("你的空间");
        ssb.append(text).append("，分享后，该").append(space).append("将被其他人看到，是否继续分享？");

        dialog.setMessage(ssb);
        dialog.setPositiveButton("继续分享", new ShareUrlClickListener(this));
        dialog.setNegativeButton("取消", new DialogDismissListener(this));
        dialog.show();
    }

    /** Shows the loading dialog with the message. */
    // Accessors for the listeners and tasks of this screen, which live outside the class.

    public static Comment getSelectedComment(QzoneDetailActivity activity) {
        // Selection stored by getCommentActionSheet for the sheet's listeners; null when the sheet
        // was opened for a comment only.
        return activity.selectedComment;
    }

    public static Reply getSelectedReply(QzoneDetailActivity activity) {
        return activity.selectedReply;
    }

    public static QZoneWriteOperationService getOperationService(QzoneDetailActivity activity) {
        return activity.writeOperationService;
    }

    /** The service that holds the feed shown here. */
    public static QZoneDetailService getFeedManager(QzoneDetailActivity activity) {
        return activity.getDetailServiceInstance();
    }

    public static FeedDetailGuideComment getGuideCommentView(QzoneDetailActivity activity) {
        return activity.guideComment;
    }

    public static String getRelationCommentIndex(QzoneDetailActivity activity) {
        return activity.relationCommentIndex;
    }

    /**
     * Lets a listener clear or change the relation comment index after it has been used.
     */
    public static void setRelationCommentIndex(QzoneDetailActivity activity, String index) {
        activity.relationCommentIndex = index;
    }

    /** The list was moved to a related comment, which is still highlighted. */
    public static boolean isScrolledToComment(QzoneDetailActivity activity) {
        return activity.hasScrolledToComment;
    }

    public static void setScrolledToComment(QzoneDetailActivity activity, boolean scrolled) {
        activity.hasScrolledToComment = scrolled;
    }

    /** The index of the comment the list was moved to. */
    public static int getCommentScrollIndex(QzoneDetailActivity activity) {
        return activity.scrolledCommentIndex;
    }

    /** The sheet offering to delete a comment or reply, once it has been opened. */
    public static ActionSheetDialog getDeleteActionSheet(QzoneDetailActivity activity) {
        return activity.actionSheetDialog;
    }

    /** A request of this screen is still running: its loading dialog is up. */
    public static boolean isOperationPending(QzoneDetailActivity activity) {
        return activity.loadingDialog != null && activity.loadingDialog.isShowing();
    }

    /** The group id of a group-album detail (null for other feeds). */
    public static String getQunId(QzoneDetailActivity activity) {
        return activity.qunId;
    }

    /** What that sheet deletes: 0 the selected comment, 1 the selected reply. */
    public static int getDeleteType(QzoneDetailActivity activity) {
        return activity.commentActionPosition;
    }

    /**
     * Lets a listener clear the scroll-to-praise request once it is handled.
     */
    public static void setScrollToPraiseFlag(QzoneDetailActivity activity, boolean scrollToPraise) {
        activity.scrollToPraise = scrollToPraise;
    }

    /**
     * Set by setShareEnabled only when the feed allows operation 17.
     */
    public static boolean isShareAllowed(QzoneDetailActivity activity) {
        return activity.shareEnabled;
    }

    public static void setShareAllowed(QzoneDetailActivity activity, boolean allowed) {
        activity.shareEnabled = allowed;
    }

    public static BusinessADBannerData getBannerData(QzoneDetailActivity activity) {
        // Same value as getCurrentBanner: the banner at the current index, or null when there is
        // none.
        return activity.getCurrentAdBannerData();
    }

    public static BusinessADBannerData getCurrentBanner(QzoneDetailActivity activity) {
        return activity.getCurrentAdBannerData();
    }

    public static void handleBannerClick(QzoneDetailActivity activity, BusinessADBannerData data) {
        activity.openAdScheme(data);
    }

    public static void hideBanner(QzoneDetailActivity activity) {
        activity.hideAdBanner();
    }

    /** The frame that holds the ad banner. */
    public static View getBannerContainer(QzoneDetailActivity activity) {
        return activity.adBannerView;
    }

    /** The image of the ad banner. */
    public static AsyncImageView getBannerView(QzoneDetailActivity activity) {
        return activity.adImageView;
    }

    public static int getBannerHeight(QzoneDetailActivity activity) {
        // 0 until updateAdBanner has laid out a banner.
        return activity.adBannerHeight;
    }

    public static void setBannerHeight(QzoneDetailActivity activity, int height) {
        activity.adBannerHeight = height;
    }

    /** A delayed check after the feed is shown: reports the banner if it is fully on screen. */
    public static void showDetail(QzoneDetailActivity activity) {
        activity.reportAdExposure();
    }

    public static void handleCommentResult(QzoneDetailActivity activity, Intent data) {
        activity.sendComment(data);
    }

    public static void handleReplyResult(QzoneDetailActivity activity, Intent data) {
        activity.sendReply(data);
    }

    /** Likes (or unlikes) the feed shown here. */
    public static void sendLikeRequest(QzoneDetailActivity activity) {
        activity.likeFeed(activity.detailService.getCurrentFeed());
    }

    public static void updateCommentStatusStatic(QzoneDetailActivity activity) {
        // Sets the footer state from the current feed's comments and the service's hasMore.
        activity.updateCommentStatus();
    }

    public static void showQbossDialogStatic(QzoneDetailActivity activity, DialogModel model, Drawable drawable) {
        activity.showDialogModel(model, drawable);
    }

    /** The share button asks the server for the feed's share url. */
    public static void requestShareUrl(QzoneDetailActivity activity) {
        activity.sendShareRequest();
    }

    public static void showLoadingDialog(QzoneDetailActivity activity, String msg) {
        activity.showLoadingDialog(msg);
    }

    /** The group-album photo detail, whose comments and replies go through the photo requests. */
    public static boolean isPhotoMode(QzoneDetailActivity activity) {
        return activity.isQunDetail;
    }

    /** The feed a red-bonus reward is being paid for, held while the pay screen is open. */
    public static BusinessFeedData getRewardFeed(QzoneDetailActivity activity) {
        return activity.feedData;
    }

    public static void setRewardFeed(QzoneDetailActivity activity, BusinessFeedData feed) {
        activity.feedData = feed;
    }

    /** Whether this detail shows the ad banner at all. */
    public static boolean isBannerEnabled(QzoneDetailActivity activity) {
        return activity.shouldShowAdBanner();
    }

    /** The banner image is loaded: its exposure is reported once it is fully on screen. */
    public static void setBannerLoaded(QzoneDetailActivity activity, boolean loaded) {
        activity.adReportPending = loaded;
    }

    /** Moves the banner down when the list does not fill the screen. */
    public static void updateBannerLayout(QzoneDetailActivity activity) {
        activity.adjustAdPadding();
    }

    /** Redraws the list so its rows take the new banner height. */
    public static void refreshHeader(QzoneDetailActivity activity) {
        activity.getViewManager().getMergeAdapter().notifyDataSetChanged();
    }

    /** Shows the banner the last ad result made current. */
    public static void showCurrentAdBanner(QzoneDetailActivity activity) {
        activity.updateAdBanner(activity.getCurrentAdBannerData());
    }

    /** The origin this screen's jumps report: the refer it was opened with, else its class name. */
    public String getJumpRef() {
        // The refer extra when the Intent has a non-empty one, otherwise the class's simple name.
        String refer = getIntent() == null ? null : getIntent().getStringExtra("refer");
        return TextUtils.isEmpty(refer) ? getClass().getSimpleName() : refer;
    }

    /** The delete dialog was confirmed: the feed is deleted. */
    public static void handleDialogConfirm(QzoneDetailActivity activity) {
        activity.sendOperationRequest();
    }

    /** The delayed start task: asks once for the introduction dialog of this screen. */
    public static void addRecommendStatic(QzoneDetailActivity activity) {
        activity.showPlusUnionPrompt();
    }

    /**
     * Builds the dialog once, with one of its two views hidden and the other shown, and updates
     * only the text on later calls; nothing happens while it is already showing, and a failing
     * show is logged.
     */
    private void showLoadingDialog(String msg) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(this, 2131493401);
                loadingDialog.setContentView(2130905011);
                loadingText = (TextView) loadingDialog.findViewById(2131362493);
                loadingDialog.findViewById(2131370452).setVisibility(View.GONE);
                loadingDialog.findViewById(2131362492).setVisibility(View.VISIBLE);
            }
            loadingText.setText(msg);
            try {
                loadingDialog.show();
            } catch (Throwable e) {
                QZLog.e(e);
            }
        }
    }

    /**
     * Only a showing dialog is dismissed; any error from dismiss is printed and ignored.
     */
    private void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Where the tapped picture sits on the window, for the picture viewer's opening animation;
     * a picture under the title bar skips the animation.
     */
    public cooperation.qzone.model.PictureCutInfo getPictureCutInfo(View thumbnailView) {
        // The rect is the view's window position and size; with a title bar 120 px high a view
        // whose top is at 80 is under it and skips the animation, and a title height of 0 never
        // skips.
        cooperation.qzone.model.PictureCutInfo info = new cooperation.qzone.model.PictureCutInfo();
        int[] location = new int[2];
        thumbnailView.getLocationInWindow(location);
        int titleHeight = getTitleBarHeight();
        if (titleHeight != 0 && location[1] < titleHeight) {
            info.skipAnimation = 1;
        }
        info.startRect = new android.graphics.Rect(location[0], location[1],
                location[0] + thumbnailView.getWidth(), location[1] + thumbnailView.getHeight());
        return info;
    }

    /** The uin of the owner of the feed shown, for the screen's listeners. */
    public static long getOwnerUin(QzoneDetailActivity activity) {
        return activity.getOwnerUin(activity.detailService);
    }

    /**
     * Returns 0 when there is no service or no current feed.
     */
    private long getOwnerUin(QZoneDetailService detailService) {
        return detailService != null && detailService.getCurrentFeed() != null
                ? detailService.getCurrentFeed().getUser().uin : 0L;
    }

    /**
     * Offline shows a toast and no dialog; otherwise the confirm button runs
     * DialogConfirmListener.
     */
    public void showDeleteMenu() {
        if (!showNetworkOfflineHint()) {
            BusinessFeedData feedData = detailService.getCurrentFeed();
            new QZoneDialogUtil().createDialog(this, 230, QZoneFeedUtil.getDialogTitle(feedData),
                    QZoneFeedUtil.getDialogContent(feedData, false), getString(2131565783), getString(2131565443),
                    new DialogConfirmListener(this), null);
        }
    }

    /**
     * Deletes the current feed: offline shows a toast, group details send nothing, and otherwise
     * postType and extras depend on appId.
     */
    private void sendOperationRequest() {
        if (!isNetworkAvailable()) {
            showToast(2131564216);
        } else if (!isQunDetail) {
            int postType = 25;
            String content = "";
            // A missing busiParam map is created and stored on the feed, so the change below is
            // kept on the feed itself.
            if (detailService.getCurrentFeed().getOperationInfo().busiParam == null) {
                detailService.getCurrentFeed().getOperationInfo().busiParam = new HashMap<Integer, String>();
            }
            Map<Integer, String> map = detailService.getCurrentFeed().getOperationInfo().busiParam;
            // appId 4 sends content "2" with postType 30 for a video and 27 otherwise; 311 and
            // 6100 add key 10 = "1" to the feed's busiParam; others keep postType 25.
            switch (appId) {
                case 4:
                    content = "2";
                    if (detailService.getCurrentFeed().getVideoInfo() != null) {
                        postType = 30;
                        break;
                    }
                    postType = 27;
                    break;
                case 311:
                case 6100:
                    map.put(10, "1");
                    break;
                default:
                    break;
            }
            String ugckey = detailService.getCurrentFeed().getFeedCommInfo().ugcKey;
            // With postType 27 and a kept qunUgcKey the request uses that key instead of the
            // feed's ugcKey.
            String uniKey = postType == 27 && !TextUtils.isEmpty(qunUgcKey) ? qunUgcKey : ugckey;
            writeOperationService.deleteDetail(handler, uniKey, detailService.getCurrentFeed().getFeedCommInfo().feedKey,
                    clientKey, detailService.getCurrentFeed().getFeedCommInfo().appId, targetUin, cellId,
                    content, 0, map, postType);
        }
    }

    /**
     * Tests one bit of the current feed's operateMask: bit 14 checks mask & 16384; false when
     * there is no service or feed.
     */
    public boolean isOperateMaskSet(int bit) {
        return detailService != null && detailService.getCurrentFeed() != null
                && (detailService.getCurrentFeed().getFeedCommInfo().operateMask & 1 << bit) != 0;
    }

    /**
     * The request controller is reset and events unregistered before the views are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusinessRequestController.getInstance().reset();
        unregisterEvents();
        // The edit position cache is cleared only when showReplyToAuthor created the bag.
        if (editPositionBag != null) {
            EditPositionBag.clearCache(getViewManager().getEditPositionBag().getCacheKey());
        }
        getViewManager().release();
    }

    /**
     * The launch extras are copied into the saved state so that they can be merged back into the
     * Intent on restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            outState.putAll(extras);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Puts the saved keys back into the Intent, so later getIntent readers see the same values.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        getIntent().putExtras(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * A page with feed data renders the current feed on every resume, which picks up changes made
     * while another screen was on top.
     */
    @Override
    public void onResume() {
        PerfTracer.traceStart("Detail_onResume");
        if (hasFeedData) {
            renderFeed(detailService.getCurrentFeed());
        }
        resumed = false;
        super.onResume();
        getViewManager().onFeedStopped();
        PerfTracer.traceEnd("Detail_onResume");
        PerfTracer.reportActivity(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        getViewManager().onFeedResumed();
    }

    @Override
    public void onStop() {
        super.onStop();
        getViewManager().onFeedHidden();
    }

    /**
     * A Permission event of type 1 with the owner uin is posted when an exclude or unfollow
     * succeeded, unless the feed is a liked famous-person feed.
     */
    @Override
    public void onPause() {
        if (permissionChanged && detailService != null && !likeRecommFamous) {
            long uin = getOwnerUin(detailService);
            EventCenter.getInstance().post("Permission", 1, new Object[]{Long.valueOf(uin)});
        }
        if (sharePanel != null && sharePanel.isShowing()) {
            sharePanel.dismiss();
        }
        super.onPause();
        // All audio bubbles stop playing when the page pauses.
        AudioFeedBubble.stopAllPlayers();
        getViewManager().onFeedPaused();
    }

    /**
     * Footer state 4 when there are comments and the service reports no more, 5 when there are
     * comments and more, 3 when the list is null or empty.
     */
    private void updateCommentStatus() {
        if (detailService.getCurrentFeed().getCommentInfo().comments != null
                && detailService.getCurrentFeed().getCommentInfo().comments.size() > 0) {
            if (detailService.hasMore == 0) {
                setFooterState(4);
            } else {
                setFooterState(5);
            }
        } else {
            setFooterState(3);
        }
    }

    /**
     * Each category and type registered here has a case in onEvent.
     */
    private void registerEvents() {
        EventCenter.getInstance().register(this, "Detail", new int[]{1, 2, 3});
        EventCenter.getInstance().register(this, "WriteOperation", new int[]{8});
        EventCenter.getInstance().register(this, "Favor", new int[]{1, 2});
        EventCenter.getInstance().register(this, "Vip", new int[]{1});
    }

    /**
     * StopRefreshTask runs on Normal_HandlerThread, and this observer is removed from EventCenter.
     */
    private void unregisterEvents() {
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new StopRefreshTask(this));
        EventCenter.getInstance().unregister(this);
    }

    /**
     * ReloadTask runs on the UI handler after the given delay.
     */
    private void postDelayedRefresh(long delay) {
        handler.postDelayed(new ReloadTask(this), delay);
    }

    // 发表评论处理
    private void sendComment(Intent data) {
        // Sends the comment written in the edit screen; nothing is sent when the result lacks the
        // feed keys or the service has no feed for them.
        String cacheKey = data.getStringExtra("extraCacheKey");
        String content = data.getStringExtra("contentIntentKey");
        QZoneDetailService.DetailFeedDataKeys dataKeys = (QZoneDetailService.DetailFeedDataKeys)
                ParcelableWrapper.fromIntent(data, "extraIntentKeyParcelable");
        if (dataKeys != null) {
            BusinessFeedData feedData = detailService.getFeedByKeys(dataKeys.ugcKey, dataKeys.feedsKey);
            ArrayList<String> imageList = data.getStringArrayListExtra("imageListContentIntentKey");
            boolean isRapidComment = data.getBooleanExtra("isRapidComment", false);
            RapidCommentExpressionInfo rapidCommentCommitInfo =
                    (RapidCommentExpressionInfo) data.getParcelableExtra("rapidCommentCommitInfo");
            if (feedData != null) {
                Map<Integer, String> bussinessParams = feedData.getOperationInfo().busiParam;
                // A missing busiParam map is replaced by a new empty map for this request only;
                // the feed keeps null.
                if (bussinessParams == null) {
                    bussinessParams = new HashMap<Integer, String>();
                }
                String commitCellId;
                // Album feeds (appId 4) use busiParam key 12 as the cell id; others use cellId
                // from the Intent.
                switch (appId) {
                    case 4:
                        commitCellId = bussinessParams.get(12);
                        break;
                    default:
                        commitCellId = cellId;
                        break;
                }
                long uin = feedData.getUser().uin;
                // For appId 334 the owner sent is targetUin, otherwise the feed's user.
                long commitTargetUin = appId == 334 ? targetUin : uin;

                QZoneWriteOperationService.CommentParams params = new QZoneWriteOperationService.CommentParams();
                params.appId = feedData.getFeedCommInfo().appId;
                params.busiParam = bussinessParams;
                params.content = content;
                params.cacheKey = cacheKey;
                // Each send gets a fresh random request id.
                params.requestId = UUID.randomUUID().toString();
                params.feedsKey = feedData.getFeedCommInfo().feedKey;
                params.clientKey = feedData.getFeedCommInfo().clientKey;
                params.isPrivate = data.getBooleanExtra("extraPrivateComment", false);
                params.isTodayInHistory = isTodayInHistoryFeed;
                params.replyId = null;
                params.ownerUin = commitTargetUin;
                params.type = detailRequestType;
                params.qunUgcKey = qunUgcKey;
                params.cellId = commitCellId;
                params.ugcKey = feedData.getFeedCommInfo().ugcKey;
                params.imageList = imageList;

                // Quick-expression comments also send the commit info parcel read from the result.
                if (!isRapidComment) {
                    writeOperationService.comment(getHandler(), params);
                } else {
                    writeOperationService.comment(getHandler(), params, rapidCommentCommitInfo);
                }
            }
        }
    }

    // 发表回复处理
    private void sendReply(Intent data) {
        // Sends the reply written in the edit screen; the comment index comes from the
        // serializable extra the reply panel sent as the position.
        String cacheKey = data.getStringExtra("extraCacheKey");
        String content = data.getStringExtra("contentIntentKey");
        int position = (Integer) data.getSerializableExtra("extraIntentKey");
        QZoneDetailService.DetailFeedDataKeys dataKeys = (QZoneDetailService.DetailFeedDataKeys)
                ParcelableWrapper.fromIntent(data, "extraIntentKeyParcelable");
        if (dataKeys != null) {
            BusinessFeedData feedData = detailService.getFeedByKeys(dataKeys.ugcKey, dataKeys.feedsKey);
            // The comment at that index must exist in the feed found by the keys; otherwise
            // nothing is sent and the edit position is not restored.
            if (feedData != null && feedData.getCommentInfo().comments != null
                    && position < feedData.getCommentInfo().comments.size()
                    && feedData.getCommentInfo().comments.get(position) != null) {
                // The edit position bag restores the list's scroll before the request is sent.
                getViewManager().getEditPositionBag().preparePendingScroll();
                getViewManager().getEditPositionBag().prepare();
                getViewManager().getEditPositionBag().onInputClosed();
                Comment commentInfo = feedData.getCommentInfo().comments.get(position);
                long commentUin = commentInfo.user != null ? commentInfo.user.uin : 0L;
                Map<Integer, String> bussinessParams = feedData.getOperationInfo().busiParam;
                // Group details send no reply.
                if (!isQunDetail) {
                    if (bussinessParams == null) {
                        bussinessParams = new HashMap<Integer, String>();
                    }
                    String replyCellId;
                    switch (appId) {
                        case 4:
                            replyCellId = bussinessParams.get(12);
                            break;
                        default:
                            replyCellId = cellId;
                            break;
                    }
                    if (appId != 334) {
                        // Replies are sent with the target's formatted nick in front of the text
                        // and also the plain text, so replyTargetUser must have been set by the
                        // reply panel.
                        writeOperationService.reply(getHandler(), feedData.getFeedCommInfo().ugcKey,
                                feedData.getFeedCommInfo().feedKey, UUID.randomUUID().toString(),
                                feedData.getFeedCommInfo().appId, feedData.getUser().uin, commentUin, replyTargetUser,
                                replyCellId, commentInfo.commentId,
                                new StringBuilder().append(NickUtil.format(replyTargetUser.uin, replyTargetUser.nickName))
                                        .append(content).toString(),
                                content, cacheKey, 0, bussinessParams, detailRequestType, isTodayInHistoryFeed, position);
                    } else {
                        // For appId 334 a reply is sent as a comment on the feed with targetUin as
                        // owner.
                        QZoneWriteOperationService.CommentParams params = new QZoneWriteOperationService.CommentParams();
                        params.ugcKey = feedData.getFeedCommInfo().ugcKey;
                        params.feedsKey = feedData.getFeedCommInfo().feedKey;
                        params.requestId = UUID.randomUUID().toString();
                        params.appId = feedData.getFeedCommInfo().appId;
                        params.ownerUin = targetUin;
                        params.cellId = replyCellId;
                        params.content = content;
                        params.cacheKey = cacheKey;
                        params.busiParam = bussinessParams;
                        params.isTodayInHistory = isTodayInHistoryFeed;
                        writeOperationService.comment(getHandler(), params);
                    }
                }
            }
        }
    }

    /**
     * Routes sub-activity results: code 2 only re-allows the top dialog, cancelled results are
     * dropped without calling super, and the rest reach super after any extra handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            canOpenTopDialog = true;
        } else if (resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == Activity.RESULT_OK && requestCode == 1000000) {
                super.onActivityResult(requestCode, resultCode, data);
            } else if (resultCode == Activity.RESULT_OK && requestCode == 21) {
                // A successful result for code 21 reloads the page on the UI handler after 1000
                // ms.
                handler.postDelayed(new DelayedReloadTask(this), 1000L);
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                // All other results are handed to ActivityResultTask on Normal_HandlerThread.
                QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread")
                        .post(new ActivityResultTask(this, resultCode, data, requestCode));
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Null when there is no list or the index is past its end, e.g. an empty list.
     */
    private synchronized BusinessADBannerData getCurrentAdBannerData() {
        return adBannerList != null && adBannerIndex < adBannerList.size() ? adBannerList.get(adBannerIndex) : null;
    }

    /**
     * A new list always starts from its first banner.
     */
    private synchronized void setAdBannerList(ArrayList<BusinessADBannerData> adBannerList) {
        this.adBannerList = adBannerList;
        adBannerIndex = 0;
    }

    /**
     * Shows the banner for the given data; null data, or an image not available right after
     * setAsyncImage, hides the banner.
     */
    private void updateAdBanner(BusinessADBannerData data) {
        if (data == null) {
            adBannerView.setVisibility(View.GONE);
            return;
        }
        adImageView.setImageDrawable(null); // 先将旧图设为null
        adImageView.setAsyncImage(data.strPicUrl);
        if (adImageView.getDrawable() == null) { // 图片没有加载上
            adBannerView.setVisibility(View.GONE);
            return;
        }
        // An already visible banner is not laid out again.
        if (adBannerView.getVisibility() == View.VISIBLE) {
            return;
        }
        int topMargin = getResources().getDimensionPixelSize(2131232386);
        int bottomMarginSize = getResources().getDimensionPixelSize(2131232387);
        int sideMargins = getResources().getDimensionPixelSize(2131232263);
        Drawable drawable = adImageView.getDrawable();
        // The image is scaled to the screen width: a 720 by 200 image on a 1080 px screen gets 200
        // * 1080 / 720 = 300 px height.
        int imageHeight = drawable.getIntrinsicHeight() * BaseConfig.getScreenWidth() / drawable.getIntrinsicWidth();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, imageHeight);
        layoutParams.bottomMargin = bottomMarginSize;
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = sideMargins;
        layoutParams.leftMargin = sideMargins;
        adImageView.setLayoutParams(layoutParams);
        adImageView.setVisibility(View.VISIBLE);
        // The stored height includes both vertical margins, e.g. 300 + top + bottom margin, and
        // adjustAdPadding uses it before the banner becomes visible.
        adBannerHeight = topMargin + bottomMarginSize + imageHeight; // 总的banner高度
        adjustAdPadding();
        adBannerView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the banner's scheme, with its jump URL when present; scheme type 1 reports click type
     * 2, types 2 and 3 report type 3, other types report nothing.
     */
    private void openAdScheme(BusinessADBannerData data) {
        if (data != null && !TextUtils.isEmpty(data.schemeUrl)) {
            SchemeInfo schemeInfo = new SchemeInfo(data.schemeUrl);
            if (!TextUtils.isEmpty(data.strJmpUrl)) {
                schemeInfo.jumpUrl = data.strJmpUrl;
            }
            int schemeType = QZoneSchemeManager.handleScheme(this, schemeInfo);
            if (schemeType == 1) {
                BannerReporter.reportADBannerClick(this, 2, data, true);
                QBossReportManager.getInstance().reportClick(data.strTraceInfo, null);
            } else if (schemeType == 2 || schemeType == 3) {
                BannerReporter.reportADBannerClick(this, 3, data, true);
                QBossReportManager.getInstance().reportClick(data.strTraceInfo, null);
            }
        }
    }

    private void hideAdBanner() {
        if (adBannerView != null && adBannerView.getVisibility() != View.GONE) {
            adBannerView.setVisibility(View.GONE);
        }
    }

    // 创建评论底部加载状态元素和广告位
    @Override
    public boolean createFooter(boolean hasProgress) {
        // Builds the footer once: it returns false when the tips already exist or the list view is
        // missing, and true when it added the footer.
        boolean created;
        if (footerTips != null) {
            created = false;
        } else if (getViewManager().getListView().getRefreshableView() == null) {
            created = false;
        } else {
            footerLayout = new LinearLayout(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            commentContainer = new LinearLayout(this);
            commentContainer.setOrientation(LinearLayout.VERTICAL);
            footerTips = new FeedDetailCommentTips(this, getHandler());
            footerTips.setLoadingDataText(getString(2131564115));
            footerTips.setLoadingMoreDataText(getString(2131564116));
            // With progress the base class's footerState is set to 3 as well as the tips' state.
            if (!hasProgress) {
                setFooterState(5);
            } else {
                footerState = 3;
                setFooterState(3);
            }
            footerLayout.addView(footerTips, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // The banner starts hidden; updateAdBanner shows it once an image is ready.
            adBannerView = inflater.inflate(2130904869, null);
            adImageView = (AsyncImageView) adBannerView.findViewById(2131369652);
            adImageView.setAsyncImageListener(asyncImageListener);
            adImageView.setOnClickListener(adImageClickListener);
            adBannerView.setVisibility(View.GONE); // 先隐藏

            // A transparent spacer whose height is the same dimension adjustAdPadding subtracts;
            // appId 334 has neither.
            View floor = new View(this);
            floor.setBackgroundColor(Color.TRANSPARENT);
            floor.setLayoutParams(new AbsListView.LayoutParams(-1, getResources().getDimensionPixelSize(2131232315)));

            commentContainer.addView(footerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            commentContainer.addView(adBannerView);
            if (appId != 334) {
                commentContainer.addView(floor);
            }
            getViewManager().getListView().getRefreshableView().addFooterView(commentContainer);
            created = true;
        }
        return created;
    }

    // 1秒后执行
    private void scheduleBannerCheck() {
        handler.postDelayed(new DetailOpenTask(this), 1000L);
    }

    // 当列表未撑满时, 把广告位下移
    private void adjustAdPadding() {
        // Moves the banner down to the screen bottom when every row is on screen; a long list
        // keeps no padding.
        int firstVisible = getViewManager().getListView().getRefreshableView().getFirstVisiblePosition();
        int lastVisible = getViewManager().getListView().getRefreshableView().getLastVisiblePosition();
        int count = getViewManager().getListView().getRefreshableView().getCount();
        if (firstVisible == 0 && lastVisible == count - 1) { // 第一条和最后一条都显示了
            commentContainer.setPadding(0, 0, 0, 0);
            int[] locations = new int[2];
            commentContainer.measure(0, 0);
            commentContainer.getLocationOnScreen(locations);
            footerTips.measure(0, 0);
            int commentTop = locations[1];
            int screenBottom = BaseConfig.getScreenHeight() - commentTop;
            int footerTipHeight = footerTips.getHeight();
            int otherHeight = appId != 334 ? getResources().getDimensionPixelSize(2131232315) : 0;
            // E.g. screen height 1920, container top 1100 leaves 820; minus tips 80, banner 400
            // and spacer 40 gives 300 px top padding; a result of 0 or less leaves the padding at
            // 0.
            int paddingTop = screenBottom - footerTipHeight - adBannerHeight - otherHeight;
            if (paddingTop > 0) {
                commentContainer.setPadding(0, paddingTop, 0, 0);
            }
        }
    }

    // 曝光统计
    private void reportAdExposure() {
        // Reports the current banner's exposure only while a report is pending and the banner is
        // visible.
        if (adReportPending && adBannerView.getVisibility() == View.VISIBLE) {
            int[] locations = new int[2];
            adBannerView.getLocationOnScreen(locations);
            int adTop = locations[1];
            BusinessADBannerData currentAd = getCurrentAdBannerData();
            // The banner must lie fully on screen: with screen height 1920 and banner height 400
            // its top must be between 1 and 1519.
            if (currentAd != null && adTop > 0 && adTop < BaseConfig.getScreenHeight() - adBannerHeight) {
                QBossReportManager.getInstance().reportExposure(currentAd.strTraceInfo, null);
            }
        }
    }

    private void scrollToComment(String commentId) {
        if (getViewManager().getListView() != null && commentId != null && commentId.length() > 0) {
            try {
                ArrayList<Adapter> adapters = getViewManager().getMergeAdapter().getAdapters();
                int size = adapters.size();
                int offset = 0;
                for (int i = 0; i < size; i++) {
                    Adapter adapter = adapters.get(i);
                    if (adapter instanceof AbsFeedDetailCommentAdapter) {
                        List<Comment> comments = ((AbsFeedDetailCommentAdapter) adapter).getComments();
                        int commentCount = comments.size();
                        int j = 0;
                        int passed = 0;
                        while (j < commentCount) {
                            if (!comments.get(j).commentId.equals(commentId)) {
                                passed++;
                                j++;
                                continue;
                            }
                            passed++;
                            scrolledCommentIndex = passed - 1;
                            // 包含回复索引时展开对应回复
                            if (!TextUtils.isEmpty(this.relationReplyIndex)) {
                                String relationReplyIndex = this.relationReplyIndex;
                                ((AbsFeedDetailCommentAdapter) adapter).updateComment(scrolledCommentIndex, true,
                                        relationReplyIndex, true);
                            } else {
                                ((AbsFeedDetailCommentAdapter) adapter).updateComment(scrolledCommentIndex, true, "", false);
                            }
                            hasScrolledToComment = true;
                            notifyAdapterChanged(getViewManager().getMergeAdapter());
                            break;
                        }
                        offset = passed + offset;
                        if (j < commentCount) {
                            break;
                        }
                    } else {
                        offset = adapter.getCount() + offset;
                    }
                }
                getViewManager().getListView().getRefreshableView().setSelection(Math.max(0,
                        getViewManager().getListView().getRefreshableView().getHeaderViewsCount() + offset - 1));
            } catch (Exception e) {
                QZLog.e("QZoneDetailActivity", "scrollToCommentPosition fail", e);
            }
        }
    }

    /** The detail's data was refreshed: the list moves to the comments. */
    public static void scrollToCommentList(QzoneDetailActivity activity) {
        activity.scrollToCommentList();
    }

    /**
     * Moves the list to the first row of the first comment or extra adapter; errors are logged and
     * the list stays where it is.
     */
    private void scrollToCommentList() {
        if (getViewManager().getListView() != null) {
            try {
                ArrayList<Adapter> adapters = getViewManager().getMergeAdapter().getAdapters();
                int size = adapters.size();
                int offset = 0;
                // The offset counts rows of the adapters before that one: with 1 header and
                // adapters of 1 and 2 rows before it, the selection is 3 + 1 = 4.
                for (int i = 0; i < size; i++) {
                    Adapter adapter = adapters.get(i);
                    if (adapter instanceof AbsFeedDetailCommentAdapter || adapter instanceof AbsDetailExtraAdapter) {
                        break;
                    }
                    offset += adapter.getCount();
                }
                getViewManager().getListView().getRefreshableView().setSelection(Math.max(0, offset
                        + getViewManager().getListView().getRefreshableView().getHeaderViewsCount()));
                return;
            } catch (Exception e) {
                QZLog.e("QZoneDetailActivity", "scrollToCommentPosition fail", e);
            }
        }
    }

    @Override
    public void showLoadingImage() {
        if (loadingView == null) {
            loadingView = ((ViewStub) findViewById(2131369979)).inflate();
            loadingImage = (ImageView) loadingView.findViewById(2131366179);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEvent(Event event) {
        Object[] params = (Object[]) event.params;
        if ("Detail".equals(event.category.getName())) {
            switch (event.type) {
                // Detail type 1 renders again, type 2 finishes the page, type 3 reloads after 500
                // ms.
                case 1:
                    renderFeed(detailService.getCurrentFeed());
                    getViewManager().getMergeAdapter().notifyDataSetChanged();
                    break;
                // For source 2 with appId 4 or a group detail, the caller gets lloc and a deleted
                // flag before the page finishes.
                case 2:
                    if (source == 2 && (appId == 4 || isQunDetail)) {
                        Intent data = new Intent();
                        data.putExtra("lloc", qunLloc);
                        data.putExtra("is_deleted", true);
                        setResult(Activity.RESULT_OK, data);
                    }
                    finish();
                    break;
                case 3:
                    postDelayedRefresh(500L);
                    break;
                default:
                    break;
            }
        } else if ("WriteOperation".equals(event.category.getName())) {
            switch (event.type) {
                // 接收删除动态通知
                case 8:
                    // A deleted feed whose ugcKey matches the current feed closes the page; other
                    // deletions are ignored.
                    if (params[0] != null
                            && ((String) params[0]).equals(detailService.getCurrentFeed().getFeedCommInfo().ugcKey)) {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        } else if ("Favor".equals(event.category.getName())) {
            switch (event.type) {
                // Favor events carry the success flag at index 1 and the message at index 2; types
                // 1 and 2 map to opType 3585 and 3586.
                case 1: {
                    Boolean succ = (Boolean) params[1];
                    String msg = (String) params[2];
                    handleFavorResult(succ.booleanValue(), msg, 3585);
                    break;
                }
                case 2: {
                    Boolean succ = (Boolean) params[1];
                    String msg = (String) params[2];
                    handleFavorResult(succ.booleanValue(), msg, 3586);
                    break;
                }
                default:
                    break;
            }
        } else if ("Vip".equals(event.category.getName())) {
            switch (event.type) {
                case 1:
                    vipReminderService.showReminder(this);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onEventEnd(Event event) {
    }

    /**
     * Opens the edit screen for the current feed with resultIntentKey as the request code, so
     * onActivityResult routes the result.
     */
    @Override
    public void sendFeed(String preText, String locData, String commentID, String replyID, int imgFlag,
            Serializable intKey, Parcelable extKey, int resultIntentKey, String lbsAddress, boolean showPicAction) {
        // The edit position bag goes only with request codes 20121208 and 20121207; other codes
        // pass null.
        Intent i = QZoneFeedUtil.buildShareIntent(this, preText, locData, commentID, replyID, imgFlag,
                intKey, extKey, resultIntentKey, detailService.getCurrentFeed().getFeedCommInfo().ugcKey,
                resultIntentKey == 20121208 || resultIntentKey == 20121207 ? editPositionBag : null,
                showPicAction, true);
        // Group details tell the edit screen they are group feeds and, when known, pass the group
        // id.
        if (isQunDetail) {
            i.putExtra("extraIsQun", true);
        }
        if (qunId != null) {
            i.putExtra("extraIsQunID", qunId);
        }
        // Picture comments are offered only when the cached feed allows inserting images.
        BusinessFeedData cacheFeeddata = detailService.getCachedFeed();
        i.putExtra("showPicComment",
                (cacheFeeddata != null ? cacheFeeddata.isFeedCommentInsertImage() : false)
                        ? FeedActionPanelActivity.SHOW_PIC_COMMENT : FeedActionPanelActivity.HIDE_PIC_COMMENT);
        startActivityForResult(i, resultIntentKey);
    }

    /**
     * Opens the screen that QZoneFeedUtil.buildIntent builds for the current feed's keys, with the
     * same code as request code.
     */
    @Override
    public void dispatchParcel(Parcelable extra, int resultIntentKey) {
        BusinessFeedData feedData = detailService.getCurrentFeed();
        startActivityForResult(QZoneFeedUtil.buildIntent(this,
                ParcelableWrapper.wrap(new QZoneDetailService.DetailFeedDataKeys(feedData.getFeedCommInfo().ugcKey,
                        feedData.getFeedCommInfo().feedKey)), resultIntentKey), resultIntentKey);
    }

    /**
     * The flag and panel change only when the current feed allows operation 17.
     */
    public void setShareEnabled(boolean enabled) {
        if (QZoneFeedUtil.canOperate(detailService.getCurrentFeed(), 17)) {
            shareEnabled = enabled;
            if (sharePanel != null) {
                sharePanel.update();
            }
        }
    }

    /**
     * The feed argument is not used: the favourite state is requested for the service's current
     * feed.
     */
    @Override
    public void showFeed(BusinessFeedData feed) {
        BusinessFeedData feedData = detailService.getCurrentFeed();
        QzoneFavoriteService.getInstance().requestFavorState(new FavoriteStatusListener(this, feedData),
                feedData.getFeedCommInfo().ugcKey);
    }

    /**
     * Returns the flag; a toast explains the refusal when it is false.
     */
    @Override
    public boolean isFeedEnabled() {
        if (!allowFeedOperation) {
            ToastUtil.show(2131564421);
        }
        return allowFeedOperation;
    }

    /**
     * Blocks further feed operations until a favour result arrives in handleFavorResult.
     */
    @Override
    public void refreshFeeds() {
        setShareEnabled(true);
        allowFeedOperation = false;
    }

    private void favorFeed() {
        BusinessFeedData feedData = detailService.getCurrentFeed();
        QzoneFavoriteService.getInstance().requestFavorState(new FavoriteUpdateListener(this), feedData.getFeedCommInfo().ugcKey);
    }

    /**
     * Runs the chosen menu operation on the current feed, with results coming back to this
     * activity's handler.
     */
    public void onOperationClick(int operation) {
        QZoneFeedUtil.performOperation(operation, detailService.getCurrentFeed(), getHandler(), this, this);
    }

    /**
     * Re-allows feed operations in every case, but shows results only when this activity is the
     * top one.
     */
    private void handleFavorResult(boolean succ, String msg, int opType) {
        allowFeedOperation = true;
        // 只在当前页面处于顶部时处理
        if (getTopActivity() == this) {
            // opType 3585 shows the favourite toast; 3586 sets the share flag to false on success
            // and true on failure, where the server message wins over the default text.
            if (3585 == opType) {
                QfavHelper.showResultToast(mOutActivity, getAppRuntime().getAccount(), succ, msg, false);
            } else if (3586 == opType) {
                if (succ) {
                    setShareEnabled(false);
                    ToastUtil.show(2131564423, 5);
                } else {
                    setShareEnabled(true);
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtil.show(2131563419);
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            }
        }
    }

    /**
     * The guide comment starts hidden; showGuideComment slides it in later.
     */
    void initGuideComment() {
        guideCommentLayout = (LinearLayout) findViewById(2131369988);
        if (guideCommentLayout != null) {
            guideComment = new FeedDetailGuideComment(this, handler, guideCommentLayout);
            guideCommentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the owner actions; favourites opens and group details get none.
     */
    void showOwnerOperations() {
        if (!isFavorSource && !isQunDetail) {
            // For appId 334 only the target user gets the header tip, with ShowActionListener.
            if (appId == 334) {
                if (targetUin == LoginData.getInstance().getUin()) {
                    showHeaderTip(2131564352, new ShowActionListener(this), true);
                }
            } else if (sharePanel != null) {
                sharePanel.init();
                sharePanel.bindFeed(detailService.getCurrentFeed());
                sharePanel.setup();
                showLoadingImage();
                //加载菜单icon 设置
                loadingView.setFocusable(true);
                loadingView.setContentDescription(getResources().getString(2131564349));
                setLoadingWord(getResources().getString(2131564349));
                loadingImage.setMaxHeight((int) getResources().getDimension(2131232274));
                ((RedDotImageView) loadingImage).setRedDotTag("rd_detail_more_operation_button");
                ((RedDotImageView) loadingImage).setOffSet(5, 0);
                loadingImage.setVisibility(View.VISIBLE);
                // Hardware acceleration is turned off for this view before the click listener is
                // attached.
                disableHardwareAccel(loadingView);
                loadingView.setOnClickListener(new MoreButtonClickListener(this));
            }
        }
    }

    // 展示评论引导
    void showGuideComment() {
        // Shown only where the ad banner is allowed and when not already visible; any error is
        // logged and ignored.
        try {
            if (shouldShowAdBanner() && guideCommentLayout != null
                    && guideCommentLayout.getVisibility() != View.VISIBLE) {
                // INVISIBLE keeps the layout's space, so SlideInAnimationTask can animate it;
                // DetailTitleUpdater follows 450 ms later.
                guideCommentLayout.setVisibility(View.INVISIBLE);
                handler.postDelayed(new SlideInAnimationTask(this), 0L);
                handler.postDelayed(new DetailTitleUpdater(this), 450L);
            }
        } catch (Exception e) {
            QZLog.d("QZoneDetailActivity", e.toString());
        }
    }

    /**
     * Each call replaces the panel; the previous one is not dismissed here.
     */
    private void createSharePanel() {
        sharePanel = new QZoneSharePanel(this, getHandler(), this, "detail");
    }

    private void hideGuideComment() {
        if (guideCommentLayout != null) {
            guideCommentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True when there is no VIP reminder service or it has no reminder image; the argument does
     * not change the result.
     */
    protected boolean shouldHandleAction(int actionType) {
        return vipReminderService == null || vipReminderService.getReminderImageUrl() == null;
    }

    public void onResultReceived(QZoneResult result) {
    }

    /**
     * A successful result replaces the banner list and, when the first banner passes
     * shouldHandleAction, runs DetailRefreshRunner after 500 ms; a failure hides the banner.
     */
    protected void handleAdBannerResult(QZoneResult result) {
        if (result.getSucceed()) {
            // Banners come from the result bundle's ADBannerData list.
            setAdBannerList(ParcelableWrapper.listFromBundle(result.getBundle(), "ADBannerData"));
            if (getCurrentAdBannerData() != null && shouldHandleAction(getCurrentAdBannerData().eAdType)) {
                getHandler().postDelayed(new DetailRefreshRunner(this), 500L);
            }
        } else {
            hideAdBanner();
        }
    }

    /**
     * Shows the intro once per activity when QZoneSchemeCommUtil.isQzoneVersionAtLeast is false
     * for 0 and the stored flag is true.
     */
    private void showPlusUnionPrompt() {
        if (!QZoneSchemeCommUtil.isQzoneVersionAtLeast(this, 0)) {
            if (needPullQBossDialog == null) {
                needPullQBossDialog = LocalConfig.getBoolean("needPullQBossDialog_" + QUA.getQUA(), true);
            }
            if (needPullQBossDialog) {
                QzonePlusUnionService.getInstance().showIntro(getHandler());
                // Only the in-memory flag is cleared; the stored LocalConfig value is not written
                // here.
                needPullQBossDialog = false;
            }
        }
    }

    public int getAppId() {
        return appId;
    }

    public long getTargetUin() {
        return targetUin;
    }

    public QZoneDetailService getDetailServiceRef() {
        return detailService;
    }

    public int getFromSource() {
        return fromSource;
    }

    public boolean isTopFeed2() {
        return isTopFeed;
    }

    public boolean isRealFeed() {
        return isRealFeed;
    }

    /**
     * Only the field changes; handleLikeResult calls this after a top or untop succeeds.
     */
    public void setTopFeed(boolean isTop) {
        isTopFeed = isTop;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }
}
