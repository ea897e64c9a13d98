/*
 * Shows a header card over a list with one group of local camera photos, plus a collapsed strip
 * that links to all groups. setData picks the group to show, reverses its photos and fills the
 * photo, count and location views. It may also ask the guide manager to fetch place and festival
 * names, whose results return through a main-looper handler. Attaching to a window marks the group
 * exposed, posts a delayed PhotoCardAutoPlayer task and registers for upload events. Scroll
 * callbacks from the host list report exposure, hide the content area and snap the collapsed
 * strip. The public static accessors let the handler and runnable classes read and change the
 * card's lists, photo index and fetch flags.
 */
package com.syteria.proxy.albumcomponent.ui.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.util.LocalPhotoDayStateManager;
import com.syteria.util.LocalPhotoGuideManager;
import com.syteria.util.LocalPhotoRecommendUtil;
import com.syteria.util.QZLog;
import com.syteria.util.StringUtil;
import com.syteria.util.ViewUtils;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.processor.NormalFeedImageProcessor;
import com.tencent.widget.AbsListView;
import com.tencent.widget.ListView;

import common.config.service.QzoneConfig;

import java.util.ArrayList;

import unnamed.PhotoCardHandler;
import unnamed.HeaderScrollRunnable;
import unnamed.PhotoCardAutoPlayer;
import com.syteria.R;

/**
 * 相册页面的智能卡片
 */
public class HistoryPhotoCardView extends LinearLayout implements View.OnClickListener,
        Observer, AbsListView.OnScrollListener {

    /** Static accessors the handler and runnable classes reach a card's state through. */
    public static ArrayList<LocalPhotoEventGroupCacheData> getGroupList(HistoryPhotoCardView view) {
        // Returns the field itself, so callers that change the list change the card's data.
        return view.groupList;
    }

    public static void setNeedFetchPoiInfo(HistoryPhotoCardView view, boolean need) {
        // tryShowLocation refreshes the location text only when this flag and the festival flag
        // are both true.
        view.needFetchPoiInfo = need;
    }

    public static void setNeedFetchFestivalInfo(HistoryPhotoCardView view, boolean need) {
        view.needFetchFestivalInfo = need;
    }

    /** The place and festival names arrived: the location line is shown when it can be. */
    public static void tryRefreshLocation(HistoryPhotoCardView view) {
        // Does nothing unless both fetch flags are true.
        view.tryShowLocation();
    }

    public static ViewGroup getHeaderView(HistoryPhotoCardView view) {
        return view.cardLayout;
    }

    public static ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> getPhotoList(HistoryPhotoCardView view) {
        return view.photoList;
    }

    /**
     * Index into the reversed photo list; showFirstPhoto resets it to 0 on each setData that picks
     * a group.
     */
    public static int getPhotoIndex(HistoryPhotoCardView view) {
        return view.photoIndex;
    }

    public static void setPhotoIndex(HistoryPhotoCardView view, int index) {
        view.photoIndex = index;
    }

    public static void incrementPhotoIndex(HistoryPhotoCardView view) {
        // Does not wrap; updatePhoto ignores any index at or past the end of the list.
        view.photoIndex++;
    }

    public static void updatePhotoAt(HistoryPhotoCardView view, int index, boolean useAnim) {
        // Returns silently when there is no list, the index is past the end, or the photo or its
        // path is empty.
        view.updatePhoto(index, useAnim);
    }

    public static int getCollapsedHeight() {
        return COLLAPSED_HEIGHT;
    }

    /** The list this card heads, which scrolls it in and out of view (null until set). */
    public static ListView getScrollContainer(HistoryPhotoCardView view) {
        return view.hostListView;
    }

    /**
     * Used as the duration argument to every smoothScrollBy call in the snapping logic.
     */
    private static final int MAX_INT_VALUE = Integer.MAX_VALUE;

    private static final String TAG = "HistoryPhotoCardView";

    /**
     * Request code handed to the guide manager with the handler for place-name fetches.
     */
    private static final int REQUEST_FETCH_POI = 257;

    /**
     * Request code handed to the guide manager with the handler for festival-name fetches.
     */
    private static final int REQUEST_FETCH_FESTIVAL = 258;

    /**
     * Width in pixels of the image processor's output, from 140 dp.
     */
    private static final int IMAGE_WIDTH = ViewUtils.dpToPx(140f);

    private static final int IMAGE_HEIGHT = ViewUtils.dpToPx(105f);

    /**
     * Visible height of the header when only the collapsed strip shows; snapping compares the
     * measured visible height against it.
     */
    private static final int COLLAPSED_HEIGHT = ViewUtils.dpToPx(74f) + 2;

    /**
     * Margin in pixels that decides whether a partly visible strip snaps in the scroll direction.
     */
    private static final int SCROLL_THRESHOLD = ViewUtils.dpToPx(15f) + 2;

    /**
     * 定时任务的延迟时间
     */
    private static final long HIDE_DELAY_MS = 2000L;

    // UI

    private TextView countText;

    /**
     * Shows the current photo, either directly or with a 250 ms fade-out and fade-in set up in
     * initView.
     */
    private FadeInOutPhotoSwitcher photoSwitcher;

    private TextView locationText;

    private ViewGroup cardLayout;

    // MISC

    private Runnable hideCardTask;

    // DATA

    private Activity activity;

    /**
     * Set only by setHostListView with a non-null list; used for snapping and for the scroll on
     * attach.
     */
    private ListView hostListView;

    /**
     * Set the first time the collapsed card is scrolled to item 0 and cleared when scrolled away,
     * so each return to the top reports again; snapping also waits for it.
     */
    private boolean hasReportedExposure;

    /**
     * Starts empty and is replaced only by a non-empty list in setData.
     */
    private ArrayList<LocalPhotoEventGroupCacheData> groupList = new ArrayList<LocalPhotoEventGroupCacheData>();

    /**
     * Group shown in the content area, or null when setData found none to pick.
     */
    private LocalPhotoEventGroupCacheData cardGroup;

    /**
     * Reversed copy of the card group's photos; null when there is no group or the group has no
     * photos.
     */
    private ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> photoList;

    /**
     * Group whose upload or dynamic-album page was last opened; the upload event closes this one.
     * Opening "view more" clears it.
     */
    private LocalPhotoEventGroupCacheData clickedGroup;

    private int photoIndex;

    /**
     * Positive when the visible height shrank since the last measure (strip leaving the screen),
     * negative when it grew.
     */
    private int scrollDelta;

    /**
     * Starts at the collapsed height when the recommend entry is shown, otherwise 0.
     */
    private int lastHeight;

    private boolean needFetchPoiInfo = true;

    private boolean needFetchFestivalInfo = true;

    private boolean showSingleLocation = true;

    private boolean showRecommendEntry;

    /**
     * Runs on the main looper, so fetch results can update views directly.
     */
    private Handler handler = new PhotoCardHandler(this, Looper.getMainLooper());

    /**
     * The two config reads treat any non-zero value as enabled, with defaults of off and on.
     */
    public HistoryPhotoCardView(Activity activity) {
        super(activity);
        hideCardTask = new PhotoCardAutoPlayer(this);
        QZLog.i(TAG, "HistoryPhotoCardView");
        showRecommendEntry = QzoneConfig.getInstance().getConfig("PhotoAlbum", "ShowRecommendPageEntry", 0) != 0;
        showSingleLocation = QzoneConfig.getInstance().getConfig("PhotoUpload", "PhotoGuideEventShowScenePoint", 1) != 0;
        lastHeight = showRecommendEntry ? COLLAPSED_HEIGHT : 0;

        this.activity = activity;
        // AbsListView layout params let the card sit in a list as a row that spans the width.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Inflating with a null root means the layout root's own XML layout params are not
        // applied.
        View newView = LayoutInflater.from(activity).inflate(R.layout.photo_card, null);
        addView(newView);

        // Must come after addView, because initView looks up several children through this view's
        // findViewById.
        initView(newView);
    }

    /**
     * 设置宿主ListView，可见时监听其滚动
     *
     * @param hostListView
     */
    public void setHostListView(ListView hostListView) {
        // A null list is only logged and any earlier list is kept. The scroll listener is attached
        // only if the card is visible at this moment.
        QZLog.i(TAG, "setHostListView");
        if (hostListView == null) {
            QZLog.w(TAG, "setHostListView: hostListView is null");
        } else {
            this.hostListView = hostListView;
            if (this.getVisibility() == View.VISIBLE) {
                this.hostListView.setOnScrollListener(this);
            }
        }
    }

    /**
     * 添加滑动动效
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Snaps the collapsed strip only after exposure is reported, while the card is visible and
        // the content area is hidden.
        if (!hasReportedExposure) {
            // do nothing
        } else if (this.getVisibility() != View.VISIBLE) {
            // do nothing
        } else if (cardLayout.getVisibility() == View.VISIBLE) {
            // do nothing
        } else if (scrollState == 0) { // 滑动停止
            // A false getGlobalVisibleRect result means the card is fully off screen, so
            // lastHeight is reset to 0.
            Rect rect = new Rect();
            boolean visibility = this.getGlobalVisibleRect(rect);
            if (visibility) {
                int curHeight = rect.height();
                if (curHeight != lastHeight) {
                    // Direction updates only when the height changes, so an idle pass at the same
                    // height keeps the last direction.
                    scrollDelta = lastHeight - curHeight;
                    lastHeight = curHeight;
                }

                // Strip fully hidden or fully shown: no snap needed.
                if (curHeight == 0 || curHeight == COLLAPSED_HEIGHT) {
                    // do nothing
                } else if (scrollDelta > 0 && curHeight < COLLAPSED_HEIGHT - SCROLL_THRESHOLD) {
                    // Leaving the screen and mostly gone: scroll by the visible height to hide it.
                    // For example, with a collapsed height of 100 and a threshold of 20, a visible
                    // 30 < 80 scrolls by 30.
                    hostListView.smoothScrollBy(curHeight, MAX_INT_VALUE);
                } else if (scrollDelta < 0 && curHeight > SCROLL_THRESHOLD) {
                    // Coming back and over the threshold: a negative distance pulls the strip
                    // fully in. In the same example, 30 gives a scroll of 30 - 100 = -70.
                    hostListView.smoothScrollBy(curHeight - COLLAPSED_HEIGHT, MAX_INT_VALUE);
                } else if (curHeight < COLLAPSED_HEIGHT / 2) {
                    // No decisive direction: snap to the nearer end, hiding the strip when under
                    // half visible.
                    hostListView.smoothScrollBy(curHeight, MAX_INT_VALUE);
                } else {
                    hostListView.smoothScrollBy(curHeight - COLLAPSED_HEIGHT, MAX_INT_VALUE);
                }
            } else {
                lastHeight = 0;
            }
        } else {
            // While the list is moving, only track height and direction so the idle pass knows
            // which way to snap.
            Rect rect = new Rect();
            boolean visibility = this.getGlobalVisibleRect(rect);
            if (visibility) {
                int curHeight = rect.height();
                if (curHeight != lastHeight) {
                    scrollDelta = lastHeight - curHeight;
                    lastHeight = curHeight;
                }
            } else {
                lastHeight = 0;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The first branch handles the collapsed strip (card visible, content hidden). The second
        // hides an expanded content area once the list scrolls past the first row.
        if (this.getVisibility() == View.VISIBLE && cardLayout.getVisibility() != View.VISIBLE) {
            // 上报卡片曝光
            if (firstVisibleItem == 0 && !hasReportedExposure) {
                hasReportedExposure = true;
                String groupNum = String.valueOf(countValidGroups());
                String photoNum = String.valueOf(countValidPhotos());
                QZLog.log(TAG, 4, "onScrollChanged: [REPORT] common entry exposure, totalGroupCountStr="
                        + groupNum + ", totalPhotoCountStr=" + photoNum);
                // Group and photo counts come from countValidGroups and countValidPhotos, which
                // skip closed or empty groups.
                ClickReport.report(469, 1, groupNum, true, new String[]{photoNum});
            } else if (firstVisibleItem > 0 && hasReportedExposure) {
                hasReportedExposure = false;
            }
        } else if (cardLayout.getVisibility() == View.VISIBLE && firstVisibleItem > 0) {
            // 卡片被隐藏
            removeCallbacks(hideCardTask);
            // Once hidden here, the content area is shown again only by a later setData that picks
            // a group.
            cardLayout.setVisibility(View.GONE);
            if (cardGroup != null) {
                String elapsedDays = String.valueOf(cardGroup.getElapsedNaturalDays());
                String photoNum = String.valueOf(cardGroup.getPhotoNum());
                QZLog.log(TAG, 4, "onScrollChanged: [REPORT] card scroll hide, elapsedDays="
                        + elapsedDays + ", photoNum=" + photoNum);
                ClickReport.report(467, 4, elapsedDays, true, new String[]{photoNum});
            }
        }
    }

    /**
     * 点击事件分发
     */
    @Override
    public void onClick(View v) {
        // Clicks on any other view id are ignored.
        switch (v.getId()) {
            case R.id.qz_photo_card_content_layout:
            case R.id.qz_photo_card_right_txt:
                enterUploadPhotoPage(); // 进入上传页
                break;
            case R.id.qz_photo_card_arrow_img:
                enterDynamicAlbumPage(); // 进入动态相册页
                break;
            case R.id.qz_photo_card_view_more_bar_layout:
                enterAllCardGroupPage(); // 进入更多页面
                break;
            default:
                break;
        }
    }

    /**
     * 点击"查看更多"，进入更多页面
     */
    private void enterAllCardGroupPage() {
        // Cleared so that a later upload event does not close the previously clicked group.
        clickedGroup = null;
        // 进入更多页面
        AlbumEnvEntryPageSection.getInstance().goAllCardGroupPage(activity);

        // 计算上报参数
        if (cardLayout.getVisibility() == View.VISIBLE && cardGroup != null) {
            String elapsedDays = String.valueOf(cardGroup.getElapsedNaturalDays());
            String photoNum = String.valueOf(cardGroup.getPhotoNum());
            QZLog.log(TAG, 4, "enterAllCardGroupPage: [REPORT] card more, elapsedDays=" + elapsedDays
                    + ", photoNum=" + photoNum);
            ClickReport.report(467, 5, elapsedDays, true, new String[]{photoNum});
        } else { // 卡片处于隐藏状态
            QZLog.log(TAG, 4, "enterAllCardGroupPage: [REPORT] common entry click");
            ClickReport.report(469, 2, "", true, new String[]{""});
        }
    }

    /**
     * 点击箭头，进入动态相册界面
     */
    private void enterDynamicAlbumPage() {
        // Does nothing when no group was picked.
        if (cardGroup != null) {
            // Recorded so that an upload event can close this group.
            clickedGroup = cardGroup;
            // 进入动态相册界面
            AlbumEnvEntryPageSection.getInstance().updateStringList(activity,
                    cardGroup.getAllPhotoPathsInReverseOrder(6));
            // 计算点击动态相册的有关参数
            String elapsedDays = String.valueOf(cardGroup.getElapsedNaturalDays());
            String photoNum = String.valueOf(cardGroup.getPhotoNum());
            QZLog.log(TAG, 4, "enterDynamicAlbumPage: [REPORT] card dynamic album, elapsedDays="
                    + elapsedDays + ", photoNum=" + photoNum);
            ClickReport.report(467, 3, elapsedDays, true, new String[]{photoNum});
        }
    }

    /**
     * 点击卡片内容区域或右侧文字，进入上传界面
     */
    private void enterUploadPhotoPage() {
        // Does nothing when no group was picked; the photo paths are passed in reverse order.
        if (cardGroup != null) {
            // Recorded so that an upload event can close this group.
            clickedGroup = cardGroup;
            // 进入上传界面
            AlbumEnvEntryPageSection.getInstance().goUploadPhotoPage(activity,
                    cardGroup.getAllPhotoPathsInReverseOrder(), 19);
            // 计算点击卡片的有关参数
            String elapsedDays = String.valueOf(cardGroup.getElapsedNaturalDays());
            String photoNum = String.valueOf(cardGroup.getPhotoNum());
            QZLog.log(TAG, 4, "enterUploadPhotoPage: [REPORT] card upload photo, elapsedDays="
                    + elapsedDays + ", photoNum=" + photoNum);
            ClickReport.report(467, 2, elapsedDays, true, new String[]{photoNum});
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Each attach with a picked group that has photos marks it exposed, saves it and marks its
        // start day. pickCardGroup then skips this group, and any group with the same start date,
        // in later setData calls.
        QZLog.i(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();

        // 上报卡片曝光
        if (cardGroup != null && photoList != null && !photoList.isEmpty()) {
            // 标记照片已曝光
            cardGroup.updateAllPhotosExposured();
            // 保存 group 信息
            cardGroup.save();
            // 此天的处理状态信息
            LocalPhotoDayStateManager.getInstance().addExposureDayFromAlbum(cardGroup.mStartDate);

            // 定时任务
            removeCallbacks(hideCardTask);
            // Cancelling first keeps repeated attaches from queuing the task twice.
            postDelayed(hideCardTask, HIDE_DELAY_MS);

            // 计算卡片曝光参数
            String elapsedDays = String.valueOf(cardGroup.getElapsedNaturalDays());
            String photoNum = String.valueOf(cardGroup.getPhotoNum());
            QZLog.log(TAG, 4, "onAttachedToWindow: [REPORT] card exposure, elapsedDays=" + elapsedDays
                    + ", photoNum=" + photoNum);
            ClickReport.report(467, 1, elapsedDays, true, new String[]{photoNum});
        }

        // Without the recommend entry, the list is scrolled by the collapsed height when
        // collapsed, then a HeaderScrollRunnable makes a second pass 100 ms later.
        if (!showRecommendEntry) {
            // 进入时先滚动一次以折叠头部卡片，稍后再延迟处理一次
            if (hostListView != null && this.getVisibility() == View.VISIBLE
                    && cardLayout.getVisibility() != View.VISIBLE) {
                QZLog.i(TAG, "onAttachedToWindow: scroll to not see header view, step 1");
                hostListView.scrollTo(0, COLLAPSED_HEIGHT);
            }
            postDelayed(new HeaderScrollRunnable(this), 100);
        }

        // Paired with the removal in onDetachedFromWindow, so events are received only while
        // attached.
        registerEventListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        QZLog.i(TAG, "onDetachedFromWindow");
        // Cancels the pending task so it does not run against a detached view.
        removeCallbacks(hideCardTask);
        unregisterEventListener();
        super.onDetachedFromWindow();
    }

    /**
     * EventCenter观察者，主线程回调
     */
    @Override
    public void onEventUIThread(Event event) {
        // Only event 1 from the upload-action source is handled. clickedGroup is not cleared, so
        // each repeat adds another close.
        if ("PHOTOUPLOADACTION".equals(event.source.getName())) {
            QZLog.i(TAG, "onEventUIThread: EventConstant.PhotoUploadAction.EVENT_SOURCE_NAME");
            switch (event.what) {
                case 1:
                    if (clickedGroup != null) {
                        cardLayout.setVisibility(View.GONE);
                        clickedGroup.addCloseTimes();
                        clickedGroup.save();
                    }
                    break;
                default: // 其它类型的消息忽略
                    break;
            }
        }
    }

    /**
     * EventCenter观察者
     */
    @Override
    public void onEvent(Event event) {
        // do nothing
    }

    /**
     * Subscribes only to event 1 of the upload-action source.
     */
    private void registerEventListener() {
        EventCenter.getInstance().addObserver(this, "PHOTOUPLOADACTION", new int[]{1});
    }

    private void unregisterEventListener() {
        EventCenter.getInstance().removeObserver(this);
    }

    /**
     * Two views are looked up on the inflated child and the rest through this view. Both work
     * because the child has already been added.
     */
    private void initView(View view) {
        QZLog.i(TAG, "initView");
        // 查看更多
        view.findViewById(R.id.qz_photo_card_view_more_bar_layout).setOnClickListener(this);
        // 内容区域可以点击
        cardLayout = (ViewGroup) view.findViewById(R.id.qz_photo_card_content_layout);
        cardLayout.setOnClickListener(this);

        // 照片切换器
        photoSwitcher = (FadeInOutPhotoSwitcher) view.findViewById(R.id.qz_photo_card_photo_switcher);
        photoSwitcher.setFadeInInterpolator(new DecelerateInterpolator(1.3F));
        photoSwitcher.setFadeOutInterpolator(new AccelerateInterpolator(1.3F));
        photoSwitcher.setFadeInDuration(250);
        photoSwitcher.setFadeOutDuration(250);

        // 位置文字
        locationText = (TextView) findViewById(R.id.qz_photo_card_location_txt);
        // 照片来源文字
        countText = (TextView) findViewById(R.id.qz_photo_card_from_txt);
        // 箭头与右侧文字
        findViewById(R.id.qz_photo_card_arrow_img).setOnClickListener(this);
        findViewById(R.id.qz_photo_card_right_txt).setOnClickListener(this);
        // The card starts hidden until setData finds at least one unclosed group.
        setVisibility(View.GONE);
    }

    /**
     * 在需要展示引导卡片时调用，用来传入相关数据
     */
    public void setData(ArrayList<LocalPhotoEventGroupCacheData> groupList) {
        // Hides the card for a null or empty list, or when every entry is null or closed.
        // Otherwise the card shows even without a picked group, leaving only the collapsed strip.
        QZLog.i(TAG, "setData");

        if (groupList == null || groupList.isEmpty() || !hasUnclosedGroup(groupList)) {
            QZLog.i(TAG, "setData: no valid data, view is gone");
            setVisibility(View.GONE);
            return; // 不需要展示折叠卡片和相关引导入口
        }

        // 有未处理的数据，需要展示推荐入口
        setVisibility(View.VISIBLE);
        // Keeps the caller's list itself; the counts and static accessors read it later.
        this.groupList = groupList;

        // 选择一个要展示的 Group 数据并填入关键信息
        cardGroup = pickCardGroup(groupList);
        if (cardGroup == null) {
            QZLog.i(TAG, "setData: no card group to exposure");
            cardLayout.setVisibility(View.GONE);
            photoList = null;
        } else {
            QZLog.i(TAG, "setData: has card group to exposure");
            cardLayout.setVisibility(View.VISIBLE);
            photoList = reversePhotoList(cardGroup.mListLocalPhotoDatas);
            refreshCardViews();

            // A fetch is requested only when allPoiNameFetched returns true; the flag becomes the
            // negation of the request's result. Otherwise it keeps its earlier value.
            if (LocalPhotoGuideManager.allPoiNameFetched(groupList)) {
                needFetchPoiInfo = !LocalPhotoGuideManager.requestPoiNames(handler, REQUEST_FETCH_POI, groupList);
                QZLog.i(TAG, "setData: isNeedFetchPoiInfo - mIsFetchGeoFinished=" + needFetchPoiInfo);
            }
            // Same pattern as the place-name fetch, using the festival-name checks and request
            // code.
            if (LocalPhotoGuideManager.allFestivalNameFetched(groupList)) {
                needFetchFestivalInfo = !LocalPhotoGuideManager.requestFestivalNames(
                        handler, REQUEST_FETCH_FESTIVAL, groupList);
                QZLog.i(TAG, "setData: isNeedFetchFestivalInfo - mIsFetchFestivalFinished="
                        + needFetchFestivalInfo);
            }
        }
    }

    /**
     * 是否有需要展示的数据
     */
    private boolean hasUnclosedGroup(ArrayList<LocalPhotoEventGroupCacheData> groupList) {
        // Null entries are skipped; returns at the first unclosed one.
        for (LocalPhotoEventGroupCacheData data : groupList) {
            if (data != null && !data.isHasClosed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 选择卡片对应的Group: 未展示、未关闭，且当天未曝光、未处理的第一个
     */
    private LocalPhotoEventGroupCacheData pickCardGroup(
            ArrayList<LocalPhotoEventGroupCacheData> groupList) {
        // Returns the first group in list order that is not null, exposed or closed and whose
        // start day is not marked exposed or closed. For example, in [closed A, exposed B, fresh
        // C], C is picked. Returns null when nothing qualifies.
        LocalPhotoEventGroupCacheData cardGroup = null;
        for (LocalPhotoEventGroupCacheData group : groupList) {
            if (group == null || group.isHasExposured() || group.isHasClosed()) {
                continue;
            }
            if (LocalPhotoDayStateManager.getInstance().isExposureDayFromAlbum(group.mStartDate)
                    || LocalPhotoDayStateManager.getInstance().isCloseDayFromAlbum(group.mStartDate)) {
                continue;
            }
            cardGroup = group;
            break;
        }
        return cardGroup;
    }

    /**
     * 翻转照片列表，确保最后一张照片在最前面
     */
    private ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> reversePhotoList(
            ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> photos) {
        // Builds a new list rather than reversing in place. For example, [p1, p2, p3] becomes [p3,
        // p2, p1], so index 0 shows p3. Null or empty input yields null.
        if (photos == null || photos.isEmpty()) {
            return null;
        }
        ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> reversedPhotos =
                new ArrayList<LocalPhotoRecommendUtil.LocalPhotoData>();
        for (int i = photos.size() - 1; i >= 0; --i) {
            reversedPhotos.add(photos.get(i));
        }
        return reversedPhotos;
    }

    /**
     * 上报参数，卡片曝光，可点击上传的图片组总数
     */
    private int countValidGroups() {
        // Counts non-null, unclosed groups with at least one photo; exposed groups still count.
        int groupNum = 0;
        if (groupList != null && !groupList.isEmpty()) {
            for (LocalPhotoEventGroupCacheData group : groupList) {
                if (group != null && !group.isHasClosed()
                        && group.mListLocalPhotoDatas != null && !group.mListLocalPhotoDatas.isEmpty()) {
                    ++groupNum;
                }
            }
        }
        return groupNum;
    }

    /**
     * 上报参数，卡片曝光，可点击上传的图片总数
     */
    private int countValidPhotos() {
        // Sums the photo list sizes of the same groups that countValidGroups counts, not their
        // mPhotoCnt values.
        int photoNum = 0;
        if (groupList != null && !groupList.isEmpty()) {
            for (LocalPhotoEventGroupCacheData group : groupList) {
                if (group != null && !group.isHasClosed()
                        && group.mListLocalPhotoDatas != null && !group.mListLocalPhotoDatas.isEmpty()) {
                    photoNum += group.mListLocalPhotoDatas.size();
                }
            }
        }
        return photoNum;
    }

    /**
     * 展示位置信息（发起判断）
     */
    private void tryShowLocation() {
        // Runs only when both flags are true.
        if (needFetchPoiInfo && needFetchFestivalInfo) {
            refreshLocationText();
        }
    }

    /**
     * 刷新卡片的照片、数量和位置
     */
    private void refreshCardViews() {
        // Resets to the first photo without animation, then fills the count and location text.
        showFirstPhoto();
        refreshCountText();
        refreshLocationText();
    }

    private void showFirstPhoto() {
        photoIndex = 0;
        updatePhoto(photoIndex, false);
    }

    private void updatePhoto(int photoIndex, boolean useAnim) {
        // Ignores an index past the end, a null photo or an empty path, leaving the previous image
        // in place.
        if (photoList == null || photoIndex >= photoList.size()) {
            return;
        }
        LocalPhotoRecommendUtil.LocalPhotoData photo = photoList.get(photoIndex);
        if (photo == null || StringUtil.isEmpty(photo.mFilePath)) {
            return;
        }
        // Options are set before the path so the new image is loaded with this processor.
        photoSwitcher.setImageOption(buildImageOptions(photo));
        if (useAnim) {
            photoSwitcher.fadeToPhoto(photo.mFilePath);
        } else {
            photoSwitcher.setPhotoPath(photo.mFilePath);
        }
    }

    /**
     * 照片来源信息
     */
    private void refreshCountText() {
        // A count of zero or less, or no group, shows the N/A text.
        if (cardGroup != null && cardGroup.mPhotoCnt > 0) {
            countText.setText("来自手机相机的" + cardGroup.mPhotoCnt + "张照片");
        } else {
            countText.setText("来自手机相机的N/A张照片");
        }
    }

    private void refreshLocationText() {
        // With no group the text is cleared; otherwise the group's location text is shown, passing
        // the config flag.
        if (cardGroup == null) {
            locationText.setText("");
        } else {
            locationText.setText(cardGroup.getSingleLocation(showSingleLocation));
        }
    }

    /**
     * Turns off the memory cache for these photos and tags the request with this card.
     */
    private ImageLoader.Options buildImageOptions(
            LocalPhotoRecommendUtil.LocalPhotoData photoData) {
        NormalFeedImageProcessor processor = createImageProcessor();
        if (processor == null) {
            return null;
        }

        ImageLoader.Options options = ImageLoader.Options.obtain();
        options.useMemoryCache = false;

        // 将当前视图作为 tag 塞入 options
        options.tag = this;
        options.processor = processor;
        return options;
    }

    private NormalFeedImageProcessor createImageProcessor() {
        // Output size is the 140 x 105 dp set by the constants.
        return new NormalFeedImageProcessor(IMAGE_WIDTH, IMAGE_HEIGHT, 0.5F, 0.5F);
    }
}
