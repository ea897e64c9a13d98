/*
 * Abstract base for the screen that shows one user's home feed. restoreState picks the page
 * owner's uin from saved state or the intent, falling back to the logged-in uin. updateContentView
 * then puts either the feed adapter or a one-row guest adapter on the list, depending on whether
 * the content may be viewed. onActivityResult turns returned results into refreshes and into flags
 * that are consumed later: the permission flag in onPause and the feed-top flag on back. Scroll
 * and fade callbacks drive the cover container and the fire cracker widget. Tasks receive the
 * activity and are posted to handler threads, reaching private state through the static wrappers.
 */
package com.syteria.homepage.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.syteria.Facade.QzoneFacadeService;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.EventCenter;
import com.syteria.component.ActionSheetDialog;
import com.syteria.cover.business.QZoneWidgetBaseController;
import com.syteria.cover.business.QZoneWidgetQZoneVipController;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.firecracker.FireCrackerWidget;
import com.syteria.floatobject.ui.FloatItemView;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.business.model.QZoneUserHomeConstants;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.homepage.ui.component.GuestInfoPanel;
import com.syteria.homepage.ui.component.HeaderPanel;
import com.syteria.homepage.ui.component.UserInfoPanel;
import com.syteria.permissionsetting.business.BusinessSimpleUserData;
import com.syteria.permissionsetting.business.QZonePermissionService;
import com.syteria.proxy.covercomponent.env.CoverEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.PerformanceUtil;
import com.syteria.util.ProfileCardJumpUtil;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.widget.AbsListView;

import common.config.service.QzoneConfig;

import cooperation.qzone.util.NetworkState;

import java.util.List;

import mqq.app.MobileQQ;

import unnamed.HomePageRefreshTask;
import unnamed.UserInfoLoadTask;
import unnamed.HomePageInitTask;
import unnamed.HomePageSignInReceiver;
import unnamed.HomePageResumeTask;
import unnamed.FriendDataApplyTask;
import unnamed.HomeEntryClickListener;
import android.app.Activity;

/** 用户中心 */
public abstract class QzoneHomePageBaseActivity extends QZoneBaseFeedActivity implements QzoneHomePageInterface,
        UserInfoPanel.UserInfoListener {

    /**
     * The page owner's uin. Every fetch, publish and facade request in this class uses it, and
     * restoreState replaces 0 with the logged-in uin.
     */
    public long hostUin;

    public BusinessUserInfoData businessUserInfo;
    public ProfileActivity.AllInOne nearbyProfile;
    protected BusinessSimpleUserData simpleUserData;


    public volatile boolean flagVolatile;

    public HeaderPanel headerPanel;
    protected View fireCrackerView;
    protected FireCrackerWidget fireCrackerWidget;
    public FloatItemView floatItemView;
    public ActionSheetDialog actionSheetDialog;


    protected GuestPanelAdapter guestPanelAdapter;
    protected GuestInfoPanel guestInfoPanel;

    /**
     * Set when the permission screen returns OK and consumed by the next onPause.
     */
    protected boolean needPermissionRefresh;
    /**
     * Tracks which adapter is on the list. updateContentView checks it so it swaps back to the
     * feed adapter only once, and onScrollRangeChanged checks it to pick the guest cover.
     */
    protected boolean isGuestAdapter;
    /**
     * Guards onWindowFocusChanged. This class never clears it, so from here the resume task is
     * posted at most once per instance.
     */
    protected volatile boolean hasPostedFocusTask;


    public int qzoneEntry;
    /**
     * Starts true, the same as the default restoreState uses for the intent extra.
     */
    public boolean hasTalk = true;
    protected boolean needsRefresh = true;


    /**
     * Set when a returned result changes the feed-top state. The first back press or back click
     * then posts Feed event 19 and clears it.
     */
    private boolean feedTopRefresh = false;
    /** The last fade offset the list reported; decides whether the fire cracker starts folded. */
    private int scrollOffset;
    private boolean stateFlag;


    /**
     * Created and registered lazily by registerSignInReceiver, so a second call does not register
     * it again.
     */
    protected BroadcastReceiver signInReceiver;

    public QzoneHomePageBaseActivity() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * When a refer bag carries a non-empty refer id, the fetch goes with the refer data; otherwise
     * it is a plain fetch. Either way the result comes back on the activity handler. A null
     * service makes this a no-op.
     */
    public void updateFriendInfo() {
        QzoneFriendService friendService = QzoneFriendService.getInstance();
        if (friendService == null) {
            return;
        }

        if (referBag != null && !TextUtils.isEmpty(referBag.getReferId())) {
            friendService.fetchUserInfoFrom(hostUin, this.getHandler(), this.referBag.getReferData());
        } else {
            friendService.fetchUserInfo(hostUin, this.getHandler());
        }
    }

    public abstract void reportCombinedEditionClick();


    @Override
    public void onFeedThumbClick(BusinessFeedData businessFeedData, int position, boolean isMItem) {
        // The base class receives 2 for every thumb, whatever row was clicked.
        super.onFeedThumbClick(businessFeedData, QZoneUserHomeConstants.FEED_PAGE_TYPE, isMItem);
    }

    public abstract void setUserInfo(BusinessUserInfoData businessUserInfo);

    @Override
    protected void onPause() {
        // Only posts the Permission event when a permission screen returned OK; the flag is
        // cleared here, so it posts once per OK result.
        if (this.needPermissionRefresh) {
            this.needPermissionRefresh = false;
            EventCenter eventCenter = EventCenter.getInstance();
            Object[] extras = new Object[] { hostUin };
            eventCenter.post("Permission", 1,extras);
        }
        // Hides the guest panel keyboard so it does not stay open while the page is paused.
        if (guestInfoPanel != null) {
            guestInfoPanel.hideKeyboard();
        }
        if (headerPanel != null) {
            headerPanel.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (floatItemView != null) {
            floatItemView.stop();
        }
        super.onStop();
    }

    @Override
    protected boolean onBackEvent() {
        // If collapsing the guest panel uses up the back press, the feed-top event is not posted
        // yet; it waits for a later back press.
        if (this.guestInfoPanel != null && guestInfoPanel.collapseIfExpanded()) {
            return true;
        }
        
        // The flag is cleared after posting, so one feed-top change produces one event.
        if(feedTopRefresh){
            EventCenter.getInstance().post("Feed", 19);
            feedTopRefresh = false;
        }
        
        return super.onBackEvent();
    }

    @Override
    public boolean onBackClicked() {
        if (this.guestInfoPanel != null) {
            guestInfoPanel.hideKeyboard();
        }
        
        // Same feed-top handling as onBackEvent, because either back path may be the one taken.
        if(feedTopRefresh){
            EventCenter.getInstance().post("Feed", 19);
            feedTopRefresh = false;
        }
        
        return super.onBackClicked();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the four fields that restoreState reads back under the same keys.
        outState.putLong(QZoneUserHomeConstants.KEY_QQ_ID, hostUin);
        outState.putInt(QZoneUserHomeConstants.KEY_QZONE_ENTRY, qzoneEntry);
        outState.putBoolean(QZoneUserHomeConstants.KEY_HAS_TALK, hasTalk);
        outState.putParcelable(QZoneUserHomeConstants.KEY_NEARBY_PROFILE, nearbyProfile);
    }

    /**
     * A saved bundle takes precedence over the intent. With no saved value, hasTalk defaults to
     * false when read from the bundle but to true when read from the intent. Example: an intent
     * with no qqid gives 0, which becomes the logged-in uin, so the page opens as the viewer's own
     * home.
     */
    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            hostUin = savedInstanceState.getLong(QZoneUserHomeConstants.KEY_QQ_ID, 0);
            qzoneEntry = savedInstanceState.getInt(QZoneUserHomeConstants.KEY_QZONE_ENTRY, 0);
            hasTalk = savedInstanceState.getBoolean(QZoneUserHomeConstants.KEY_HAS_TALK);
            nearbyProfile = savedInstanceState.getParcelable(QZoneUserHomeConstants.KEY_NEARBY_PROFILE);

        } else {
            Intent intent = getIntent();
            hostUin = intent.getLongExtra(QZoneUserHomeConstants.KEY_QQ_ID, 0);
            qzoneEntry = intent.getIntExtra(QZoneUserHomeConstants.KEY_QZONE_ENTRY, 0);
            hasTalk = intent.getBooleanExtra(QZoneUserHomeConstants.KEY_HAS_TALK, true);
            nearbyProfile = intent.getParcelableExtra(QZoneUserHomeConstants.KEY_NEARBY_PROFILE);
        }
        if (hostUin == 0) {
            hostUin = LoginData.getInstance().getUin();
        }
    }

    @Override
    public void doRefresh2() {
        super.doRefresh2();
        
        updateFriendInfo();

        // The facade is requested only when the config value is "1" (also the default when unset)
        // and the network is up. It is sent with both the viewer's uin and the host uin.
        if (QzoneConfig.getInstance().getConfig("QzoneFacade", "QZFacade_visible", "1").equals("1") && NetworkState.isNetworkConnected()) {
            QzoneFacadeService.getInstance().requestFacade(LoginData.getInstance().getUin(), hostUin);
        }

    }

    @Override
    public void doGetMore2() {
        // Load-more is skipped whenever the same check that decides guest mode denies access to
        // the content.
        if (QZoneUserHomeEntryLogic.canViewContent(hostUin, businessUserInfo)) {
            super.doGetMore2();
        }
    }

    @Override
    public String getFeedPageName() {
        return "key_home_page_refresh_last_timestamp";
    }

    @Override
    public void updateFeedList(List<BusinessFeedData> list, final boolean isCach) {//更新

        // Assumes the adapter is a QZoneUserHomeAdapter; when no adapter has been set yet the list
        // is dropped.
        if (adapter != null)
            ((QZoneUserHomeAdapter) adapter).setFeedList(list);

    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // OK refreshes at once, without the delay used for profile edits.
            case QZoneUserHomeConstants.REQUEST_REFRESH:
                if (resultCode == Activity.RESULT_OK) {
                    doRefresh2();
                }
                break;
            case QZoneUserHomeConstants.REQUEST_FRIEND_APPLY:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Long uin = data.getLongExtra("access_apply_uin", 0l);
                    String content = data.getStringExtra("apply_content");
                    QzoneFriendService.getInstance().setVisitMode(uin, content, getHandler());

                }
            case QZoneUserHomeConstants.REQUEST_PROFILE_EDIT:
                if (resultCode == Activity.RESULT_OK) {
                    // The refresh runs 2 * 1000 = 2000 ms later, through HomePageRefreshTask on
                    // the activity handler.
                    getHandler().postDelayed(new HomePageRefreshTask(this), 2 * 1000);
                }
                break;
            case QZoneUserHomeConstants.REQUEST_PERMISSION:
                if (resultCode == Activity.RESULT_OK) {
                    // Only sets the flag; the Permission event is posted on the next onPause.
                    needPermissionRefresh = true;
                }
                break;
            case QZoneUserHomeConstants.REQUEST_HAS_TALK:
                //恢复talk flag
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // If the extra is missing, the current value stays.
                    this.hasTalk = data.getBooleanExtra(QZoneUserHomeConstants.KEY_HAS_TALK, this.hasTalk);
                    if (QZLog.isColorLevel()) {
                        QZLog.d("QzoneHomePageBaseActivity", 2, "hasTalk:" + hasTalk);
                    }
                }
                break;
            case 101:
                // Set for any result code; only an OK result also updates the extra info and
                // header.
                needsRefresh = true;
                if (resultCode == Activity.RESULT_OK) {
                    this.onUpdateExtraInfo(false, null);
                    if (headerPanel != null && headerPanel.getWidgetController() != null) {
                        QZoneWidgetBaseController controller = headerPanel.getWidgetController().getController();
                        // User info is fetched again only when the header widget is the VIP
                        // controller and reports VIP not open.
                        if (controller instanceof QZoneWidgetQZoneVipController && !((QZoneWidgetQZoneVipController) controller).isVipOpen()) {
                            updateFriendInfo();
                        }
                    }
                }
                break;
            case 20121209:
                if (data != null) {
                    String content = data.getStringExtra("content");
                    int type = data.getIntExtra("msgtype", 0);
                    QZoneWriteOperationService.getInstance().publishMessage(LoginData.getInstance().getUin(), hostUin, content, type, getHandler());
                }
            case 161616:
                if (data != null) {
                    // When the returned data asks for a feed-top refresh, the current feed's top
                    // mark is set or cancelled and the base class refresh is tried. The flag set
                    // here makes the next back press post the Feed event.
                    boolean featchRefresh = data.getBooleanExtra("KEY_FEED_TOP_REFRESH", false);
                    if(featchRefresh){
                        feedTopRefresh = true;
                        boolean setFeedTop = data.getBooleanExtra("KEY_IS_FEED_TOP", false);
                        if(setFeedTop){
                           currentFeedData.getFeedCommInfo().setfeedTop();
                        } else {
                            currentFeedData.getFeedCommInfo().cannelfeedTop();
                        }
                        super.tryRefresh();
                    }
                }
                break;
        }

        // The base class sees every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onScrollRangeChanged(int l, int t, int oldl, int oldt) {
        // Skips the callback when both the new and old offsets are 0, meaning the list rests at
        // the top. Otherwise the visible padding is coverOffset minus t; for example an offset of
        // 300 and t of 120 give 180.
        if (!(t == 0 && oldt == 0)) {
            if (isGuestAdapter) {
                if (guestInfoPanel != null && guestInfoPanel.getCoverContainer() != null)
                    guestInfoPanel.getCoverContainer().setVisiblePadding(listView.getCoverOffset() - t, 0);
            } else {
                if (headerPanel != null && headerPanel.getCoverContainer() != null) {
                    headerPanel.getCoverContainer().setVisiblePadding(listView.getCoverOffset() - t, 0);
                    // Only the owner's header cover also receives the scroll position; the guest
                    // cover gets padding alone.
                    headerPanel.getCoverContainer().updateScroll(-t, -listView.getCoverOffset());
                }
            }
        }
    }


    /**
     * Hook that does nothing by default. onActivityResult calls it with false and null after
     * request 101 returns OK.
     */
    protected void onUpdateExtraInfo(boolean force, String extra) {
    }

    @Override
    public void onPostRefresh() {
        // After a refresh, the float view is removed on devices that fail the float performance
        // check.
        if (floatItemView != null && !PerformanceUtil.isFloatStandard()) {
            pauseFeedViews();
        }
    }

    /**
     * Destroys the float view and removes it from the list's parent, which is cast to FrameLayout.
     * Setting the field to null turns later calls into no-ops.
     */
    private void pauseFeedViews() {
        if (floatItemView != null) {
            floatItemView.destroy();
            FrameLayout layout = (FrameLayout) listView.getParent();
            layout.removeView(floatItemView);
            floatItemView = null;
        }
    }


    @Override
    public void onPostInit() {
        if (this.headerPanel != null && headerPanel.getCoverContainer() != null)
            headerPanel.getCoverContainer().loadCover();
    }

    @Override
    public void onFeedScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (headerPanel != null) {
            headerPanel.updateCoverVisibility();
        }
        // The fade is updated only while the first row is visible.
        if (firstVisibleItem <= 0)
            updateScrollFade(view, CoverEnv.getFadeDistance());

    }

    /**
     * Does nothing before the list exists. The widget is built once, starting folded when the last
     * fade offset is 80 or more.
     */
    public void initFireCracker() {
        if (listView != null) {
            if (fireCrackerView == null) {
                fireCrackerView = this.findViewById(R.id.qz_firecracker);
            }
            if (fireCrackerWidget == null) {
                fireCrackerWidget = new FireCrackerWidget(this, fireCrackerView, hostUin, isAboveThreshold(scrollOffset));
            }
        }
    }

    private boolean isAboveThreshold(int i) {
        return (i >= 80) ? true : false;
    }

    /**
     * Remembers the offset for initFireCracker, expands at 50 or below and collapses at 80 or
     * above. Between 51 and 79 the state is left unchanged, so an offset of 60 keeps whatever
     * state came before, while 90 collapses it.
     */
    @Override
    public void applyFadeAlpha(int i) {
        super.applyFadeAlpha(i);
        this.scrollOffset = i;
        if (fireCrackerWidget != null) {
            if (i <= 50)
                fireCrackerWidget.expand();
            else if (isAboveThreshold(i))
                fireCrackerWidget.collapse();
        }
    }

    protected void loadHomeOrGuest() {
        // A guest only touches the title view. On the user's own page the title and header name
        // are cleared with null.
        if (QZoneUserHomeEntryLogic.isGuest(hostUin)) {
            getTitleTextView();
        } else {
            clearHeaderTitle(null);
            setHeaderName(null);
        }
    }

    @Override
    public void onPageStart() {
        // When the page was opened from a profile card it goes back, instead of stacking a second
        // card. Otherwise it opens the card with the nickname when simple user data is loaded, and
        // null when it is not.
        if (QZoneUserHomeEntryLogic.isFromProfileCard(qzoneEntry)) {
            this.onBackPressed();
        } else {
            ProfileCardJumpUtil.openProfileCard(BaseApplication.getContext(), hostUin, simpleUserData != null ? simpleUserData.nickname
                    : null, QZoneUserHomeEntryLogic.getProfileSource(businessUserInfo, hostUin), qzoneEntry);
        }
    }

    protected abstract void clearHeaderTitle(String nickname);

    protected void setHeaderName(String nickname) {
        if (this.headerPanel != null) {
            headerPanel.setBriefInfoText(nickname);
        }
    }

    public abstract void setLoadState(int state);

    protected void runOnRealTimeThread() {
        // User info loading runs on the shared "RealTime_HandlerThread", off the UI thread.
        QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new UserInfoLoadTask(this));
    }

    public abstract void ensureMusicListener();

    public abstract void showRecommendFriends();

    public abstract QZoneFeedService getFeedService();

    public void postDeferredLoad() {
        Handler handler = getHandler();
        // The init task goes on the activity's own handler, so it runs after the current message.
        handler.post(new HomePageInitTask(this));

    }

    private void registerSignInReceiver() {
        if (signInReceiver == null) {
            signInReceiver = new HomePageSignInReceiver(this);
            IntentFilter intentFilter = new IntentFilter("SignInSbumited");
            // The receiver is registered with the "com.qidian.permission" permission, so only
            // senders holding it can deliver "SignInSbumited".
            registerReceiver(signInReceiver, intentFilter, "com.qidian.permission", null);
        }
    }

    /**
     * These static wrappers let the task and receiver classes in the other package call private
     * members through an activity reference.
     */
    public static void registerSignInReceiverFor(QzoneHomePageBaseActivity activity) {
        activity.registerSignInReceiver();
    }

    /** The key the page was opened with (the refer key), handed on when an entry is opened. */
    private String getHomeKeyValue() {
        return referBag != null ? referBag.getReferKey() : null;
    }

    public static String getHomeKey(QzoneHomePageBaseActivity activity) {
        return activity.getHomeKeyValue();
    }

    public static void setHostUin(QzoneHomePageBaseActivity activity, long host) {
        // Passes the uin to postRefreshDelayed; hostUin itself is not assigned here.
        activity.postRefreshDelayed(host);
    }

    /**
     * Returns the value it stores, so a caller can use it in an expression.
     */
    public static boolean setStateFlag(QzoneHomePageBaseActivity activity, boolean value) {
        activity.stateFlag = value;
        return value;
    }

    /** Whether the block dialog's confirm may open the pay screen (set back by setStateFlag). */
    public static boolean isStateFlag(QzoneHomePageBaseActivity activity) {
        return activity.stateFlag;
    }

    /**
     * A single listener, built when the field is initialized with this activity, serves all the
     * entry views it is set on.
     */
    protected View.OnClickListener clickListener = new HomeEntryClickListener(this);

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first gain of focus posts HomePageResumeTask.
        if (hasFocus && !hasPostedFocusTask) {
            hasPostedFocusTask = true;
            Handler handler = getHandler();
            handler.post(new HomePageResumeTask(this));
        }
    }

    protected void updateContentView() {
        // In guest mode the cover is emptied, the header is hidden, the feed list is cleared,
        // pull-up is disabled and the one-row guest adapter is installed, with the header panel
        // added to the list. When content becomes viewable again, the adapter is cleared, the
        // header view refreshed and the feed adapter reinstalled, in that order.
        if (!QZoneUserHomeEntryLogic.canViewContent(hostUin, businessUserInfo)) {//游客访问主页
            if (!isGuestAdapter) {
                isGuestAdapter = true;
            }
            if (guestInfoPanel != null && guestInfoPanel.getCoverContainer() != null) {
                guestInfoPanel.getCoverContainer().setEmptyCover();
            }
            this.headerPanel.setVisibility2(View.GONE);
            if (adapter != null)
                ((QZoneUserHomeAdapter) adapter).setFeedList(null);
            if (listView != null) {
                listView.setListViewBGFeedNormal();
                attachHeaderListView();
                hideFooterIfEmpty();
                listView.setSupportPullUp(false);
                if (guestPanelAdapter == null) {
                    guestPanelAdapter = new GuestPanelAdapter();
                }
                listView.getRefreshableView().setAdapter(guestPanelAdapter);
            }
        } else {
            if (listView != null) {
                if (isGuestAdapter) {
                    isGuestAdapter = false;
                    listView.getRefreshableView().setAdapter(null);
                    detachHeaderListView();
                    listView.getRefreshableView().setAdapter(adapter);
                }

                this.headerPanel.setVisibility2(View.VISIBLE);
                listView.setSupportPullUp(true);
                // If no adapter is set yet, the feed adapter is installed; otherwise the existing
                // one is notified.
                if (listView.getRefreshableView().getAdapter() == null) {
                    listView.getRefreshableView().setAdapter(adapter);
                } else {
                    notifyAdapterChanged(adapter);
                }
            }

        }
    }

    protected void attachHeaderListView() {
        if (headerPanel != null) {
            headerPanel.addHeaderView(listView.getRefreshableView());
        }
    }

    protected void detachHeaderListView() {
        if (headerPanel != null) {
            headerPanel.refreshHeaderView(listView.getRefreshableView());
        }
    }

    public void fetchUserInfoAsync(BusinessUserInfoData userInfo) {
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new FriendDataApplyTask(this, userInfo));
    }

    /**
     * Always reports exactly one row, the guest info panel's view. Each getView call asks the
     * panel to focus its answer field, and the row is null when there is no panel. getView reads
     * the enclosing activity's panel, not the stored activity field.
     */
    public class GuestPanelAdapter extends BaseAdapter {
    final   QzoneHomePageBaseActivity activity;

        protected GuestPanelAdapter() {
            activity = QzoneHomePageBaseActivity.this;
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

    protected   GuestPanelAdapter(QzoneHomePageBaseActivity activity)
    {
        
        super();
        this.activity = activity;
        // keeps a class reference for the dalvik verifier workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View result = null;
            if (guestInfoPanel != null) {
                guestInfoPanel.requestAnswerFocus();
                result = guestInfoPanel.getPanelView();
            }
            return result;
        }
    }


    public void registerPhotoSettingReceiver() {
        // Only a guest follows, once user info is loaded.
        if (!QZoneUserHomeEntryLogic.isGuest(hostUin) || businessUserInfo == null) {
            return;
        }

        QZonePermissionService service = QZonePermissionService.getInstance();
        if (service != null) {
            // Sends the negation of the current followed flag, so a followed host produces an
            // unfollow request and an unfollowed host a follow request; 3 and 0 are passed as they
            // are.
            service.requestConcern(hostUin, !businessUserInfo.isFollowed, 3,
                    getHandler(), null, 0);
        }
    }

    @Override
    public void onPageStop() {
        // When the page stops, the adapter is notified so the list redraws from its current data.
        notifyAdapterChanged(adapter);
    }
}
