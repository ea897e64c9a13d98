/*
 * Builds and runs the header at the top of the home page list. attachHeader inflates the header
 * layout and adds it as a list header. It sizes the cover and creates each sub-panel and the cover
 * container; attachHeaderLite builds only a web-view cover. Later calls fan out from here:
 * updatePanels passes one user-info object to every sub-panel that exists, and onResume, onPause
 * and updateCoverVisibility pause or resume the cover. handleMessage routes cover messages by
 * code. A rotating strip of birthday or new-user entries lives in a ViewSwitcher, fed by
 * redInfoList and redInfoIndex and timed through messageHandler, which exists only after
 * attachView.
 */
package com.syteria.homepage.ui.component;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.syteria.album.business.model.RedInfo;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.BaseConfig;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.cover.business.QZoneWidgetControllerDecorator;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;
import com.syteria.proxy.covercomponent.CoverComponentProxy;
import com.syteria.proxy.covercomponent.adapter.CoverResAdapter;
import com.syteria.proxy.covercomponent.env.CoverEnv;
import com.syteria.proxy.covercomponent.ui.IQZoneCoverContainer;
import com.syteria.feed.business.service.QZoneFeedAlertService;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.CommonBtmLine;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.widget.ListView;

import common.config.service.QzoneConfig;

import cooperation.qzone.model.CoverCacheData;
import cooperation.qzone.util.QZoneLogTags;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mqq.app.MobileQQ;

import unnamed.HeaderJumpClickListener;
import unnamed.HeaderPanelTimerHandler;
import unnamed.HeaderSchemeClickListener;
import unnamed.HeaderUrlClickListener;
import unnamed.WidgetLoadTask;

/**
 * 主页头部容器
 */
public class HeaderPanel extends UserInfoPanel implements ViewSwitcher.ViewFactory {
    static final public String ALBUM_HEADER_TAG = "AlbumHeaderPanel";

    /**
     * Codes posted on messageHandler; applyBirthdayData and showNextRedInfo remove any queued
     * MSG_SHOW_NEXT_RED so an old strip stops cycling.
     */
    private static final int MSG_SHOW_NEXT_RED = 1;
    private static final int MSG_RESUME_COVER = 2;
    /**
     * Delay in milliseconds before the messages that onResume and onPause post are delivered.
     */
    private static final int DELAY_MS = 3000; //ms

    private FrameLayout friendshipContainer;
    private IQZoneCoverContainer coverContainer;
    /**
     * Created in attachView as a HeaderPanelTimerHandler bound to this panel and null before that,
     * yet onResume, onPause and the red-info methods dereference it, so attachView must come
     * first.
     */
    public Handler messageHandler;
    private View coverView;
    private View headerView;
    private ListView listView;
    private QzoneHomePageBaseActivity activity;
    private MusicPlayerPanel musicPlayerPanel;
    private BriefInfoPanel briefInfoPanel;
    private SummaryInfoPanel summaryInfoPanel;
    private LoverZonePanel loverZonePanel;
    private CommonBtmLine bottomLine;
    private ViewGroup containerView;
    private YellowDiamondPanel yellowDiamondPanel;
    private ImageView personalizeDot;
    /**
     * Read once when the header is first built, headerOffset and coverVisiblePadding are the two
     * inputs besides the header's bottom edge that updateCoverVisibility uses.
     */
    private int headerOffset;
    private int coverVisiblePadding;
    /**
     * From BaseConfig; the header_cover view is given coverHeight plus extraHeight, where
     * extraHeight is a dimension resource in attachHeader and 0 in attachHeaderLite.
     */
    private int coverHeight;
    private int extraHeight;
    private ViewSwitcher redInfoSwitcher;
    private static final int PADDING_PX = ViewUtils.dpToPx(25f);
    /**
     * Replaced, never appended, by applyBirthdayData with the user data's birthdayList, or null
     * when no data was given.
     */
    public ArrayList<RedInfo> redInfoList;//cache reddot info
    /**
     * Set only by attachHeaderLite; onRefresh builds the red-info switcher only while this is
     * still false.
     */
    private boolean attached;

    int lastState = -1;
    /**
     * Index of the entry showNextRedInfo shows next; reset to 0 for each new list and wrapped to 0
     * once it reaches the list size.
     */
    int redInfoIndex = 0;

    /**
     * True when red-info data arrived before redInfoSwitcher existed, so initRedInfoSwitcher can
     * start the strip once it builds the switcher.
     */
    boolean redInfoPending = false;

    private QZoneWidgetControllerDecorator widgetController;
    private FriendshipWidget friendshipWidget;

    // 供外部监听类访问
    public static ImageView accessPersonalizeDot(HeaderPanel panel) {
        return panel.personalizeDot;
    }

    public static QZoneWidgetControllerDecorator accessWidgetController(HeaderPanel panel) {
        return panel.widgetController;
    }

    public static QzoneHomePageBaseActivity accessActivity(HeaderPanel panel) {
        return panel.activity;
    }

    public static void accessShowNextRedInfo(HeaderPanel panel) {
        panel.showNextRedInfo();
    }

    public HeaderPanel(Context ctx, long uin) {
        super(ctx, uin);
        // 开关打开时引用MobileQQ类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    private boolean isAttached() {
        return attached;
    }

    @Override
    public void attachView(View headerView, Activity activity) {
        this.activity = (QzoneHomePageBaseActivity) activity;
        this.messageHandler = new HeaderPanelTimerHandler(this);
    }

    @Override
    public void updateUserInfo(BusinessUserInfoData userInfo) {
        // 覆盖掉父类的回调，在updatePanels的时候统一调用，这里不再做处理
    }

    //外部需要调
    public void onResume() {
        // Re-applies the cover's background to the header on each resume. It then queues a
        // red-info switch DELAY_MS later, even when no list is set.
        if (coverContainer != null) {
            coverContainer.onResume();
            ViewUtils.setBackground(headerView, coverContainer.getCoverBackground());
        }
        if (briefInfoPanel != null) {
            briefInfoPanel.showFacade();
        }
        // 启动timer,通知切换下一条
        messageHandler.sendEmptyMessageDelayed(MSG_SHOW_NEXT_RED, DELAY_MS);
    }

    public void onPause() {
        // MSG_RESUME_COVER is queued even when no cover container exists, so whatever handles it
        // must cope with a null cover.
        if (coverContainer != null) {
            coverContainer.onPause();
        }
        if (briefInfoPanel != null) {
            briefInfoPanel.hideFacade();
        }
        messageHandler.sendEmptyMessageDelayed(MSG_RESUME_COVER, DELAY_MS);
    }

    public void destroy() {
        // Nulling coverContainer after onDestroy makes the null-guarded methods here skip the
        // released container; briefInfoPanel is destroyed but the reference is kept.
        if (coverContainer != null) {
            coverContainer.onDestroy();
            coverContainer = null;
        }
        if (briefInfoPanel != null) {
            briefInfoPanel.destroy();
        }
    }

    public void setVisiblePadding(int offset, int padding) {
        // A no-op until one of the attach methods has created the cover container.
        if (coverContainer != null) {
            coverContainer.setVisiblePadding(offset, padding);
        }
    }

    /**
     * Resumes the cover while any of it can still be on screen and pauses it otherwise. Example:
     * bottom 100, headerOffset 150 and padding 60 give 10, which is at least 0, so a paused cover
     * resumes. A bottom of 50 gives -40, so the cover pauses.
     */
    public void updateCoverVisibility() {
        if (coverContainer != null) {
            if (headerView != null && headerView.getBottom() - headerOffset + coverVisiblePadding >= 0) {
                if (coverContainer.isPaused()) {
                    coverContainer.onResume();
                }
            } else {
                coverContainer.onPause();
            }
        }
    }

    public IQZoneCoverContainer getCoverContainer() {
        return coverContainer;
    }

    public MusicPlayerPanel getMusicPlayerPanel() {
        return musicPlayerPanel;
    }

    public QZoneWidgetControllerDecorator getWidgetController() {
        return widgetController;
    }

    private void initWidgetController(boolean isSelf, Handler coverHandler, int coverHeight) {
        // The controller is initialised only when hasController is false, so a repeat call just
        // updates the toast flag; attachHeader passes false and its minHeight as coverHeight.
        widgetController = (QZoneWidgetControllerDecorator) headerView.findViewById(R.id.qzone_tianshu);
        if (widgetController != null) {
            if (!widgetController.hasController()) {
                widgetController.initController(context, coverHandler, coverHeight);
            }
            widgetController.setShowToast(isSelf);
        }
    }

    public FrameLayout getFriendshipContainer() {
        return friendshipContainer;
    }

    private void initFriendship() {
        // Only for another user's home; on the user's own home the friendship container and widget
        // stay null.
        if (!QZoneUserHomeEntryLogic.isOtherUser(userId)) {
            return;
        }

        friendshipContainer = (FrameLayout) headerView.findViewById(R.id.friendship);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) friendshipContainer.getLayoutParams();

        // Pulls the widget up by the cover's visible padding and down by the title bar. Example:
        // padding 60 and title bar 48 give a top margin of -12.
        params.topMargin = -coverVisiblePadding + activity.getTitleBarBackgroundHeight();
        friendshipContainer.setLayoutParams(params);

        friendshipWidget = new FriendshipWidget(context);
        View friendshipView = friendshipWidget.createView();
        // Clearing first keeps only the newly created widget view in the container.
        friendshipContainer.removeAllViews();
        friendshipContainer.addView(friendshipView);
    }

    private void initHybridCover(Handler coverHandler, int minHeight, int coverHeight, String coverUrl) {
        // Creates the cover container inside header_cover, registers it with the activity and
        // sizes the cover view to the field this.coverHeight. The visible padding is taken from
        // minHeight.
        FrameLayout coverContainerWrap = (FrameLayout) headerView.findViewById(R.id.header_cover);
        coverContainer = CoverComponentProxy.INSTANCE.getUiInterface().createCoverContainer(context, coverContainerWrap, CoverResAdapter.getInstance());
        coverContainer.setActivity(activity);
        if (activity != null) {
            activity.setCoverContainer(coverContainer);
        }

        ViewGroup.LayoutParams params = coverContainer.getCoverView().getLayoutParams();
        params.height = this.coverHeight;
        coverContainer.getCoverView().setLayoutParams(params);

        coverContainer.setHandler(coverHandler);
        coverContainer.setVisiblePadding(minHeight, 0);

        // The configured image template carries {uin} and {timestamp} placeholders, filled in
        // below; the same filled string is passed as both of the last two cover arguments.
        String cover = QzoneConfig.getInstance().getConfig("H5Url", "HybridCoverBgImage", "http://static.example/qzone/hybrid/app/vpage/images/avatar/{uin}.jpg?t={timestamp}");
        cover = cover.replace("{uin}", String.valueOf(userId));
        // Formatting only down to the hour means the URL stays the same within one clock hour. For
        // example, 14:05 and 14:55 on one day give the same string, and it changes at the next
        // hour.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHH");
        String time = df.format(new Date());
        cover = cover.replace("{timestamp}", time);
        coverContainer.setCustomWebviewCover(userId, coverUrl, cover, cover);
    }

    private void initShopCover(Handler coverHandler, int coverHeight, int coverDefaultColor) {
        // Same container setup as initHybridCover, but the visible padding uses the coverHeight
        // argument while the view height uses the field. It finishes by handing the user id to
        // setCacheCover instead of a web cover.
        FrameLayout coverContainerWrap = (FrameLayout) headerView.findViewById(R.id.header_cover);
        coverContainer = CoverComponentProxy.INSTANCE.getUiInterface().createCoverContainer(context, coverContainerWrap, CoverResAdapter.getInstance());
        coverContainer.getCoverView().setContentDescription("\u80cc\u666f\u5546\u57ce");
        coverContainer.setActivity(activity);
        if (activity != null) {
            activity.setCoverContainer(coverContainer);
        }

        ViewGroup.LayoutParams params = coverContainer.getCoverView().getLayoutParams();
        params.height = this.coverHeight;
        coverContainer.getCoverView().setLayoutParams(params);

        coverContainer.setHandler(coverHandler);
        coverContainer.setVisiblePadding(coverHeight, 0);
        coverContainer.setCacheCover(userId);
    }

    private void initRedInfoSwitcher() {
        // Only on the user's own home; for another user redInfoSwitcher stays null, so incoming
        // red-info data is only marked pending.
        if (QZoneUserHomeEntryLogic.isOtherUser(userId)) {
            return;
        }

        View umUserInfo = headerView.findViewById(R.id.entrance_um_user_info);

        // A switch value of "0" hides the entry and returns before the switcher is looked up.
        if (QZoneConfigHelper.getUmEntrySwitch().equals("0")) {
            umUserInfo.setVisibility(View.GONE);
            return;
        }

        umUserInfo.setVisibility(View.VISIBLE);

        // An empty configured title hides the entry, but setup still continues, so the switcher is
        // built and can be started.
        if (!QZoneConfigHelper.getUmEntryTitle().equals("")) {
            TextView umDescription = (TextView) headerView.findViewById(R.id.entrance_um_description);
            umDescription.setText(QZoneConfigHelper.getUmEntryTitle());
        } else {
            umUserInfo.setVisibility(View.GONE);
        }

        AsyncImageView umIconContainer = (AsyncImageView) headerView.findViewById(R.id.entrance_um_user_info_icon);
        umIconContainer.setAsyncImage(QZoneConfigHelper.getUmEntryIconUrl());

        redInfoSwitcher = (ViewSwitcher) headerView.findViewById(R.id.entrance_red_info_switcher);

        // ViewSwitcher accepts at most two children and setFactory adds two through makeView.
        // Setting the factory again on a switcher that already has children would fail, so it is
        // set only on the first build.
        if (redInfoSwitcher.getChildCount() == 0) {
            redInfoSwitcher.setFactory(this);
        }
        redInfoSwitcher.setInAnimation(getContext(), android.R.anim.fade_in);
        redInfoSwitcher.setOutAnimation(getContext(), android.R.anim.fade_out);

        // Starts the strip with data that applyBirthdayData stored before the switcher existed.
        if (redInfoPending) {
            startRedInfoSwitch(redInfoList);
        }

        umUserInfo.setOnClickListener(new HeaderJumpClickListener(this));
    }

    /**
     * Minimal header with only a web-view cover and no sub-panels, which is why the panel calls in
     * updatePanels are all null-checked. It also marks the panel attached.
     */
    public void attachHeaderLite(ListView listView, Handler coverHandler, int offset, String coverUrl) {
        attached = true;

        // Building happens once; later calls with a header already present change nothing,
        // including the list it belongs to.
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.user_header, null);
            this.listView = listView;
            // Passing false makes the header row non-selectable in the list.
            listView.addHeaderView(headerView, null, false);

            headerOffset = getResources().getDimensionPixelSize(R.dimen.user_header_offset);
            coverVisiblePadding = CoverEnv.getVisiblePadding();

            coverHeight = BaseConfig.getCoverHeight();
            extraHeight = 0;

            coverView = headerView.findViewById(R.id.header_cover);
            ViewGroup.LayoutParams params = coverView.getLayoutParams();
            params.height = coverHeight + extraHeight;
            coverView.setLayoutParams(params);

            // The offset becomes the cover's visible padding, and the cover height comes from the
            // field set just above.
            initHybridCover(coverHandler, offset, 0, coverUrl);
        }
    }

    public void attachHeader(ListView listView, Handler coverHandler, int minHeight, int coverHeight) {
        // Full header: inflates once, sizes the cover with the extra height and then runs every
        // sub-panel init. The sub-panels use the activity stored by attachView.
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.user_header, null);
            this.listView = listView;
            listView.addHeaderView(headerView, null, false);

            headerOffset = getResources().getDimensionPixelSize(R.dimen.user_header_offset);
            coverVisiblePadding = CoverEnv.getVisiblePadding();

            this.coverHeight = BaseConfig.getCoverHeight();
            extraHeight = getResources().getDimensionPixelSize(R.dimen.user_header_extra_height);

            coverView = headerView.findViewById(R.id.header_cover);
            ViewGroup.LayoutParams params = coverView.getLayoutParams();
            params.height = this.coverHeight + extraHeight;
            coverView.setLayoutParams(params);

            // initMusicPlayer reads the personalize entry's visibility, so it runs after
            // initPersonalizeEntry; the cover container is created last, by initShopCover.
            initYellowDiamond(headerView);
            initPersonalizeEntry(headerView);
            initBriefInfo(headerView);
            initSummaryInfo(headerView);
            initMusicPlayer(headerView);
            initLoverZone(headerView);
            initBottomEntry(headerView);
            initFriendship();
            initWidgetController(false, coverHandler, minHeight);
            initShopCover(coverHandler, coverHeight, 0);
        }
    }

    public void addHeaderView(ListView listView) {
        if (headerView != null) {
            listView.removeHeaderView(headerView);
        }
    }

    public void refreshHeaderView(ListView listView) {
        if (headerView != null) {
            listView.removeHeaderView(headerView);
        }
    }

    /**
     * Each init method below creates one sub-panel from the stored activity and userId and
     * attaches it to the given header view.
     */
    public void initYellowDiamond(View userHeader) {
        yellowDiamondPanel = new YellowDiamondPanel(activity, userId);
        yellowDiamondPanel.attachView(userHeader, activity);
    }

    public void initBriefInfo(View userHeader) {
        briefInfoPanel = new BriefInfoPanel(activity, userId, true);
        briefInfoPanel.bindActivity(activity);
        briefInfoPanel.attachView(userHeader, activity);
    }

    public void initSummaryInfo(View userHeader) {
        summaryInfoPanel = new SummaryInfoPanel(activity, userId);
        summaryInfoPanel.attachView(userHeader, activity);
        summaryInfoPanel.bindActivity(activity);
        // The page takes the count cells' taps (its onItemClick, with the tapped cell's id).
        summaryInfoPanel.setListener(activity);
    }

    public void initMusicPlayer(View userHeader) {
        musicPlayerPanel = new MusicPlayerPanel(activity, userId);
        musicPlayerPanel.attachView(userHeader, activity);

        View personalizeEntry = userHeader.findViewById(R.id.user_home_personalize_entry);
        // When another user's header has the personalize entry hidden, a padding view is shown in
        // its place.
        if (personalizeEntry != null && personalizeEntry.getVisibility() == View.GONE && QZoneUserHomeEntryLogic.isOtherUser(userId)) {
            userHeader.findViewById(R.id.um_description_paddingview).setVisibility(View.VISIBLE);
        }
    }

    public void initLoverZone(View userHeader) {
        loverZonePanel = new LoverZonePanel(activity, userId);
        loverZonePanel.attachView(userHeader, activity);
    }

    public void refreshPersonalizeDot() {
        // Does nothing when initPersonalizeEntry returned before finding the dot. Otherwise the
        // dot shows only while the unread count for the configured id is non-zero, the same rule
        // initPersonalizeEntry applies.
        if (personalizeDot != null) {
            int id = QZoneConfigHelper.getPersonalizeCountId();
            if (QZoneFeedAlertService.getInstance().getUnreadCount(id) == 0) {
                if (QZLog.isLogEnabled()) {
                    QZLog.log(QZoneLogTags.LOG_TAG_PERSONALIZE, 2, "updatePersonalizeDot GONE");
                }
                personalizeDot.setVisibility(View.GONE);
            } else {
                if (QZLog.isLogEnabled()) {
                    QZLog.log(QZoneLogTags.LOG_TAG_PERSONALIZE, 2, "updatePersonalizeDot VISIBLE");
                }
                personalizeDot.setVisibility(View.VISIBLE);
            }
        }
    }

    public void initPersonalizeEntry(View userHeader) {
        // Own home only. The switch value "0" hides the entry; otherwise bottomLine, the dot, the
        // title, the icon and the click listener are set up.
        if (QZoneUserHomeEntryLogic.isOtherUser(userId)) {
            return;
        }

        View personalizeEntry = userHeader.findViewById(R.id.user_home_personalize_entry);

        if (QZoneConfigHelper.getPersonalizeEntrySwitch().equals("0")) {
            personalizeEntry.setVisibility(View.GONE);
            return;
        }

        personalizeEntry.setVisibility(View.VISIBLE);

        // The only place bottomLine is found; adjustBottomLine skips its work while this is null.
        bottomLine = (CommonBtmLine) userHeader.findViewById(R.id.user_home_personality_entry_bottom_line);

        QZoneConfigHelper.getPersonalizeBusinessId();
        int id = QZoneConfigHelper.getPersonalizeCountId();

        personalizeDot = (ImageView) userHeader.findViewById(R.id.personalize_dot);

        if (QZLog.isLogEnabled()) {
            QZLog.log(QZoneLogTags.LOG_TAG_PERSONALIZE, 2, "QZoneUserHomeActivity personize count id: " + id);
            QZLog.log(QZoneLogTags.LOG_TAG_PERSONALIZE, 2,
                    "QZoneUserHomeActivity personize get unread from QZoneFeedAlertService: " + QZoneFeedAlertService.getInstance().getUnreadCount(id));
        }

        if (QZoneFeedAlertService.getInstance().getUnreadCount(id) == 0) {
            personalizeDot.setVisibility(View.GONE);
        } else {
            personalizeDot.setVisibility(View.VISIBLE);
        }

        // An empty configured title hides the entry again, but the icon and the click listener are
        // still set.
        if (!QZoneConfigHelper.getPersonalizeEntryTitle().equals("")) {
            TextView personalize_title_view = (TextView) headerView.findViewById(R.id.user_home_personality_title);
            String personalize_tilte = QZoneConfigHelper.getPersonalizeEntryTitle();
            personalize_title_view.setText(personalize_tilte);
        } else {
            personalizeEntry.setVisibility(View.GONE);
        }

        AsyncImageView personalizeIconContainer = (AsyncImageView) headerView.findViewById(R.id.user_home_personality_icon);
        personalizeIconContainer.setAsyncImage(QZoneConfigHelper.getPersonalizeEntryIconUrl());

        personalizeEntry.setOnClickListener(new HeaderSchemeClickListener(this));
    }

    public void initBottomEntry(View userHeader) {
        // Own home only; a VIP switch of 0 hides the container, and any other value shows it with
        // a URL click listener.
        if (QZoneUserHomeEntryLogic.isOtherUser(userId)) {
            return;
        }

        View entry = userHeader.findViewById(R.id.vip_items_entrys_container);
        if (QZoneConfigHelper.getVipEntrySwitch() == 0) {
            entry.setVisibility(View.GONE);
        } else {
            entry.setVisibility(View.VISIBLE);
            entry.setOnClickListener(new HeaderUrlClickListener(this));
        }
    }

    public void handleMessage(Message msg) {
        // Routes cover messages by code: 1192 and 1000024 are forwarded to the cover container
        // after giving it the activity again if it has none, and 1000055 schedules a background
        // widget load with id 1000.
        switch (msg.what) {
            case 1192:
            case 1000024:
                if (coverContainer != null) {
                    if (coverContainer.getActivity() == null) {
                        coverContainer.setActivity(activity);
                    }
                    coverContainer.handleMessage(msg);
                }
                break;
            case 1193:
                // Updates the cover only while the header is visible and the message carries a
                // CoverCacheData, passing the list's parent as the container view.
                if (headerView != null && headerView.getVisibility() == View.VISIBLE &&
                        msg.obj instanceof CoverCacheData) {

                    coverContainer.updateCover((ViewGroup) listView.getParent());
                }
                break;
            case 1194:
                coverContainer.onContainerInited();
                break;
            case 1000055:
                runOnBackgroundThread(1000);
                break;
        }
    }

    public void onCoverResult(QZoneResult result) {
        // The bundle's "CoverCacheData" parcelable replaces the cached cover, and then the avatar
        // is refreshed.
        if (coverContainer != null) {
            coverContainer.setCacheCover(userId, (CoverCacheData) result.getBundle().getParcelable("CoverCacheData"));
        }
        refreshBriefInfo();
    }

    /**刷新头像昵称信息模块*/
    public void refreshBriefInfo() {
        if (briefInfoPanel != null) {
            briefInfoPanel.refreshAvatar();
        }
    }

    public void setVisibility2(int visibility) {
        if (headerView != null) {
            headerView.setVisibility(visibility);
        }
    }

    public void updatePanels(long userId, BusinessUserInfoData businessUserInfo) {
        // Each sub-panel is null-checked because attachHeaderLite creates none of them and some
        // are skipped for one user type.
        if (briefInfoPanel != null) {
            briefInfoPanel.updateUserInfo(businessUserInfo);
        }

        if (summaryInfoPanel != null) {
            summaryInfoPanel.updateUserInfo(businessUserInfo);
        }

        if (friendshipWidget != null) {
            friendshipWidget.bindData(businessUserInfo, userId);
        }

        if (musicPlayerPanel != null) {
            musicPlayerPanel.updateDisplayMode(businessUserInfo, MusicPlayerPanel.MODE_COMPACT);
        }

        if (loverZonePanel != null) {
            loverZonePanel.updateUserInfo(businessUserInfo);
        }

        if (yellowDiamondPanel != null) {
            yellowDiamondPanel.updateUserInfo(businessUserInfo);
            // adjustBottomLine reads yellowDiamondPanel without a null check, so it is called only
            // in this branch, right after that panel's update.
            adjustBottomLine();
        }

        applyBirthdayData(businessUserInfo);
    }

    private void applyBirthdayData(BusinessUserInfoData businessUserInfo) {
        // Clearing the pending flag and any queued switch first stops the old list from cycling
        // into the new one.
        redInfoPending = false;
        messageHandler.removeMessages(MSG_SHOW_NEXT_RED);

        if (businessUserInfo != null) {
            redInfoIndex = 0;
            redInfoList = businessUserInfo.birthdayList;
        } else {
            redInfoIndex = 0;
            redInfoList = null;
        }

        // Without a switcher the list is kept and flagged pending so that initRedInfoSwitcher can
        // start it later.
        if (redInfoSwitcher != null) {
            startRedInfoSwitch(redInfoList);
            redInfoPending = false;
        } else {
            redInfoPending = true;
        }
    }

    private void startRedInfoSwitch(ArrayList<RedInfo> redInfoList) {
        if (redInfoSwitcher == null) {
            return;
        }

        // Shown first and hidden again only when there is nothing to display, so an empty or null
        // list always leaves the switcher GONE.
        redInfoSwitcher.setVisibility(View.VISIBLE);//不管怎麼样先把他显示出来

        if (redInfoList == null || redInfoList.size() <= 0) {
            redInfoSwitcher.setVisibility(View.GONE);
            return;
        }

        // One entry is shown once directly; two or more start through MSG_SHOW_NEXT_RED on
        // messageHandler.
        if (redInfoList.size() == 1) {//没必要用Handler
            showNextRedInfo();
        } else {
            messageHandler.sendEmptyMessage(MSG_SHOW_NEXT_RED);
        }
    }

    private void adjustBottomLine() {
        // Own home only. When the yellow diamond entry is visible, the bottom line is aligned left
        // with the personalize title.
        if (QZoneUserHomeEntryLogic.isOtherUser(userId)) {
            return;
        }

        // When the yellow-diamond entry is shown, the line is aligned with the personalize title.
        // Nothing is done when bottomLine was not found in initPersonalizeEntry.
        if (yellowDiamondPanel.entryVisible && bottomLine != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_LEFT, R.id.user_home_personality_title);
            bottomLine.setLayoutParams(params);
        }
    }

    /**显示下一条生日或新用户信息**/
    private void showNextRedInfo() {
        // Example with three entries: index 3 wraps to 0 and entry 0 is shown. The index still
        // advances past a null entry, so that entry is skipped.
        if (redInfoSwitcher != null) {
            if (redInfoList != null && redInfoList.size() > 0) {
                if (redInfoIndex >= redInfoList.size()) {
                    redInfoIndex = 0;
                }

                RedInfo redInfo = redInfoList.get(redInfoIndex);
                if (redInfo != null) {
                    // getNextView returns the hidden child; it is filled before showNext, so the
                    // fade reveals the new text and avatar.
                    ViewGroup userInfo = (ViewGroup) redInfoSwitcher.getNextView();
                    TextView umDescription = (TextView) userInfo.findViewById(R.id.red_info_description);
                    AvatarImageView umIconContainer = (AvatarImageView) userInfo.findViewById(R.id.red_info_avatar);
                    umDescription.setText(redInfo.summary);
                    umIconContainer.loadAvatar(redInfo.uin);
                    redInfoSwitcher.showNext();
                }
                redInfoIndex++;
            } else {
                // With no entries, any queued switch is removed so the strip stops.
                messageHandler.removeMessages(MSG_SHOW_NEXT_RED);
            }
        }
    }

    public void onRefresh() {
        // Refreshes the cover and schedules a background widget load with id 1000. The switcher is
        // then built only when attachHeaderLite has not been called.
        if (coverContainer != null) {
            coverContainer.refresh();
        }
        runOnBackgroundThread(1000);
        if (!isAttached()) {
            //如果已经attached不重新加载红点
            initRedInfoSwitcher();
        }
    }

    public void setBriefInfoText(String text) {
        // The avatar description changes only after a header and its brief-info panel exist.
        if (headerView != null && briefInfoPanel != null) {
            briefInfoPanel.setAvatarDescription(text);
        }
    }

    public void runOnBackgroundThread(int id) {
        // Runs the widget load for the given id on the shared "Normal_HandlerThread" instead of
        // the calling thread.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new WidgetLoadTask(this, id));
    }

    public void setCacheCover(long userId, CoverCacheData coverCache) {
        if (coverContainer != null) {
            coverContainer.setCacheCover(userId, coverCache);
        }
    }

    public void setSpecialCare(boolean display) {
        if (briefInfoPanel != null) {
            briefInfoPanel.setSpecialCare(display);
        }
    }

    @Override
    public View makeView() {
        View widgetView = getLayoutInflater().inflate(R.layout.user_header_item, null);
        return widgetView;
    }
}
