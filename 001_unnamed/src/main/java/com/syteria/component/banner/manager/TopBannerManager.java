/*
 * Keeps one banner manager per feed activity and runs the banners shown at the top of its feed
 * inside a single FrameLayout container. getInstance hands out the manager for an activity's
 * instanceId, building it on first request; destroy recycles the banners and drops that entry.
 * Banners are created lazily by type code in getBanner, added to the container, given the shared
 * display listener and kept in one list, which every show, hide, swap and data dispatch works
 * through. Which banner may appear is settled by comparing priorities, and swapping picks the next
 * banner in the order set by the comparator.
 */
package com.syteria.component.banner.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.syteria.component.banner.Banner;
import com.syteria.component.banner.CreditAppealBanner;
import com.syteria.component.banner.FeedPushBanner;
import com.syteria.component.banner.MedalBanner;
import com.syteria.component.banner.MusicPlayerBanner;
import com.syteria.component.banner.NetStateCheckBanner;
import com.syteria.component.banner.QZDownloadBanner;
import com.syteria.component.banner.SpecialFeedBanner;
import com.syteria.component.banner.VisitNotifyBanner;
import com.syteria.component.banner.WhatsNewBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.QZLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import mqq.app.MobileQQ;

import unnamed.BannerComparator;
import unnamed.BannerDisplayListener;

public class TopBannerManager {
    public static final String TAG = "TopBannerManager";
    /**
     * Keyed by the activity's instanceId; getInstance reads and fills it only while holding its
     * monitor.
     */
    private static final HashMap<Integer, TopBannerManager> INSTANCES = new HashMap();

    private FrameLayout bannerContainer;

    /**
     * Weak so the manager does not keep the activity alive; every use checks get() for null first.
     */
    private WeakReference<QZoneFriendFeedActivity> activityRef;

    /**
     * Holds at most one banner per type, because getBanner returns an existing match under the
     * lock before it creates one.
     */
    private ArrayList<Banner> banners;
    private Banner.OnDisplayListener displayListener;
    private Comparator<Banner> bannerComparator;

    /** Static bridge to the private banner swapping logic. */
    public static void swapBanner(TopBannerManager manager, int i, int i2) {
        manager.hideAndShowNext(i, i2);
    }

    /** Static bridge to the private banner showing logic. */
    public static boolean requestShow(TopBannerManager manager, int i) {
        return manager.tryShowBanner(i);
    }

    private TopBannerManager(QZoneFriendFeedActivity qZoneFriendFeedActivity) {
        // Only touches the class so that it is loaded when the flag is set.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.banners = new ArrayList<>();
        // The listener and comparator both get this manager.
        this.displayListener = new BannerDisplayListener(this);
        this.bannerComparator = new BannerComparator(this);
        this.activityRef = new WeakReference<>(qZoneFriendFeedActivity);
        // Must come last, since initUI reads activityRef.
        initUI();
    }

    /**
     * A null activity throws; a repeated instanceId returns the stored manager, and creation
     * happens inside the lock so two threads cannot build two managers for one id.
     */
    public static TopBannerManager getInstance(QZoneFriendFeedActivity qZoneFriendFeedActivity) {
        if (qZoneFriendFeedActivity == null) {
            throw new RuntimeException("QZoneFriendFeedActivity is not initialized!!");
        }
        synchronized (INSTANCES) {
            TopBannerManager topBannerManager = INSTANCES.get(Integer.valueOf(qZoneFriendFeedActivity.instanceId));
            if (topBannerManager != null) {
                return topBannerManager;
            }
            TopBannerManager topBannerManager2 = new TopBannerManager(qZoneFriendFeedActivity);
            INSTANCES.put(Integer.valueOf(qZoneFriendFeedActivity.instanceId), topBannerManager2);
            return topBannerManager2;
        }
    }

    public void initUI() {
        if (this.activityRef == null) {
            QZLog.e(TAG, "initUI failed!! activity==null");
            return;
        }
        QZoneFriendFeedActivity qZoneFriendFeedActivity = this.activityRef.get();
        if (qZoneFriendFeedActivity != null) {
            // If the view is found it is hidden; a missing view is skipped.
            View findViewById = qZoneFriendFeedActivity.findViewById(2131370044);
            if (findViewById != null) {
                findViewById.setVisibility(View.INVISIBLE);
            }
            // container that hosts all banner views
            this.bannerContainer = (FrameLayout) qZoneFriendFeedActivity.findViewById(2131369719);
        }
    }

    public void showBanner(int i) {
        Banner banner = getBanner(i);
        if (banner != null) {
            banner.show();
        }
    }

    /**
     * Returns the stored banner of this type, or else creates, attaches and registers one; it
     * returns null when the activity is gone, the container was never found, or createBanner knows
     * no such type. Example: the first getBanner(3) adds a MusicPlayerBanner to the container, and
     * later calls return that same object.
     */
    public Banner getBanner(int i) {
        if (this.banners == null) {
            this.banners = new ArrayList<>();
        }
        synchronized (this) {
            if (this.banners.size() != 0) {
                Iterator<Banner> it = this.banners.iterator();
                while (it.hasNext()) {
                    Banner next = it.next();
                    if (next.getType() == i) {
                        return next;
                    }
                }
            }
            if (this.activityRef != null) {
                QZoneFriendFeedActivity qZoneFriendFeedActivity = this.activityRef.get();
                if (qZoneFriendFeedActivity != null && this.bannerContainer != null) {
                    Banner banner = createBanner(qZoneFriendFeedActivity, i);
                    if (banner != null) {
                        // The view is attached and wired to the listener before it joins the list,
                        // so a banner in the list always sits in the container.
                        this.bannerContainer.addView(banner);
                        banner.initView((ViewStub) null);
                        banner.setOnDisplayListener(this.displayListener);
                        this.banners.add(banner);
                    }
                    return banner;
                }
            }
            return null;
        }
    }

    /**
     * Only types 1, 2, 3, 5, 8, 9, 10, 11 and 13 are built; any other code gives null, and only
     * types 3 and 5 get default layout params.
     */
    private Banner createBanner(Context context, int i) {
        Banner banner = null;
        switch (i) {
            case 1:
                banner = new NetStateCheckBanner(context);
                break;
            case 2:
                banner = new FeedPushBanner(context);
                break;
            case 3:
                banner = new MusicPlayerBanner(context);
                banner.setDefaultLayoutParams();
                break;
            case 5:
                banner = new CreditAppealBanner(context);
                banner.setDefaultLayoutParams();
                break;
            case 8:
                banner = new VisitNotifyBanner(context);
                break;
            case 9:
                banner = new SpecialFeedBanner(context);
                break;
            case 10:
                banner = new WhatsNewBanner(context);
                break;
            case 11:
                banner = new MedalBanner(context);
                break;
            case 13:
                banner = new QZDownloadBanner(context);
                break;
            default:
                break;
        }
        return banner;
    }

    /**
     * Looks only at the first other banner that is showing. If its priority is lower than the
     * requested one's, the request is refused; otherwise that banner is taken off and the
     * requested one is turned on. Example: a showing 100 against a requested 200 gives false; a
     * showing 300 against 200 is turned off and true is returned. True is also returned when the
     * banner was already showing.
     */
    private boolean tryShowBanner(int i) {
        Banner banner = getBanner(i);
        if (banner == null) {
            return false;
        }
        Iterator<Banner> it = this.banners.iterator();
        while (it.hasNext()) {
            Banner next = it.next();
            if (next != null && next != banner && next.isShowing()) {
                if (next.getPriority() < banner.getPriority()) {
                    return false;
                }
                next.setDisplayed(false);
                break;
            }
        }
        if (!banner.isShowing()) {
            banner.setDisplayed(true);
        }
        return true;
    }

    public void showContainer() {
        if (this.bannerContainer != null && this.bannerContainer.getVisibility() != View.VISIBLE) {
            this.bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideBanner(int i) {
        Banner banner = getBanner(i);
        if (banner != null) {
            banner.hide();
        }
    }

    /**
     * Types 3, 1 and 8 and non-hideable banners are never chosen, and only the first match in list
     * order is hidden.
     */
    public void hideFirstHideableBanner() {
        if (this.banners == null || this.banners.isEmpty()) {
            return;
        }
        Iterator<Banner> it = this.banners.iterator();
        while (it.hasNext()) {
            Banner next = it.next();
            if (next != null && next.hideable && next.getType() != 3 && next.getType() != 1 && next.getType() != 8 && next.isShowing()) {
                next.hide();
                return;
            }
        }
    }

    /**
     * Works only on banners already created and never creates one, so an unknown type hides every
     * banner; the container is made visible only when the list is not empty.
     */
    public void showOnlyBanner(int i) {
        if (this.banners != null && this.banners.size() != 0) {
            Iterator<Banner> it = this.banners.iterator();
            while (it.hasNext()) {
                Banner next = it.next();
                if (next.getType() == i) {
                    if (!next.isShowing()) {
                        next.show();
                    }
                } else {
                    next.hide();
                }
            }
            if (this.bannerContainer.getVisibility() != View.VISIBLE) {
                this.bannerContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Creates the banner as a side effect if it does not exist yet.
     */
    public boolean isBannerShowing(int i) {
        Banner banner = getBanner(i);
        return banner != null && banner.isShowing();
    }

    /**
     * Turns banner i off, sorts the shared list with the comparator, and turns on the first other
     * banner in that order that is hideable, swappable, not showing and above priority i2. A 200
     * threshold applies too: if the outgoing banner is below 200, the candidate must also be below
     * 200. Example: outgoing 150 rejects a 250 candidate, while outgoing 220 accepts it.
     */
    private void hideAndShowNext(int i, int i2) {
        Banner banner = getBanner(i);
        if (banner != null) {
            banner.setDisplayed(false);
            // The sort reorders the manager's list itself, so later walks follow the comparator's
            // order.
            Collections.sort(this.banners, this.bannerComparator);
            Iterator<Banner> it = this.banners.iterator();
            while (it.hasNext()) {
                Banner next = it.next();
                if (next != null && next != banner && next.hideable && next.swappable && next.getPriority() > i2 && !next.isShowing() && (banner.getPriority() >= 200 || next.getPriority() < 200)) {
                    next.setDisplayed(true);
                    return;
                }
            }
        }
    }

    /**
     * The feed list scrolled: banners shown longer than their exposure time are taken down, so a
     * stale banner leaves as the user moves on.
     */
    public void onListScroll() {
        if (this.banners == null || this.banners.isEmpty()) {
            return;
        }
        // Walks a snapshot, so changes made to the list while hiding do not break the iteration.
        Iterator<Banner> it = new ArrayList<>(this.banners).iterator();
        while (it.hasNext()) {
            Banner next = it.next();
            if (next != null && next.hideable && next.isShowing() && next.isExposureExpired()) {
                next.hide();
            }
        }
    }

    /** Hides every banner this manager holds. */
    public void hideAllBanners() {
        if (this.banners == null) {
            return;
        }
        // Each hide sorts the list (hideAndShowNext), so the walk goes over a copy.
        Iterator<Banner> it = new ArrayList<>(this.banners).iterator();
        while (it.hasNext()) {
            Banner next = it.next();
            if (next != null) {
                next.hide();
            }
        }
    }

    public void scrollContainerTo(int i, int i2) {
        // Requires initUI to have found the container, since it is used without a null check.
        this.bannerContainer.scrollTo(i, i2);
    }

    /**
     * Types 2, 5, 8, 9, 10, 11 and 13 are resolved through getBanner, creating the banner if
     * needed; types 1 and 3 and any other codes are only logged. No data is bound when getBanner
     * returns null.
     */
    public void dispatchBannerData(BannerStruct bannerStruct) {
        if (bannerStruct == null) {
            QZLog.e(TAG, "dispatchBannerData==null");
            return;
        }
        Banner banner = null;
        switch (bannerStruct.bannerType) {
            case 2:
            case 5:
            case 9:
            case 10:
            case 11:
            case 13:
                banner = getBanner(bannerStruct.bannerType);
                break;
            case 8:
                banner = getBanner(8);
                break;
            default:
                QZLog.e(TAG, "Unsupported Banner.");
                break;
        }
        if (banner != null) {
            banner.bindData(bannerStruct);
        }
    }

    public void destroy() {
        // Each banner is recycled before the list is cleared, so a later getBanner builds fresh
        // ones.
        if (this.banners != null && this.banners.size() > 0) {
            Iterator<Banner> it = this.banners.iterator();
            while (it.hasNext()) {
                it.next().onRecycle();
            }
            this.banners.clear();
        }
        // The map entry is removed only while the activity can still be reached through the weak
        // reference.
        if (this.activityRef != null) {
            QZoneFriendFeedActivity qZoneFriendFeedActivity = this.activityRef.get();
            if (qZoneFriendFeedActivity != null) {
                INSTANCES.remove(Integer.valueOf(qZoneFriendFeedActivity.instanceId));
            }
        }
    }

    /**
     * True only when the container itself is visible and at least one of its direct children is
     * visible.
     */
    public boolean hasVisibleBanner() {
        if (this.bannerContainer == null || this.bannerContainer.getVisibility() != View.VISIBLE) {
            return false;
        }
        for (int i = 0; i < this.bannerContainer.getChildCount(); i++) {
            if (this.bannerContainer.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }
}
