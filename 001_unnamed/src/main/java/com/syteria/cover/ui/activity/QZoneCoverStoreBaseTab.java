/*
 * Base screen for one tab of a cover store. It inflates a subclass-chosen layout and builds a
 * pull-to-refresh list with a header and a footer. The header holds a loading/empty view and a
 * recommend banner, and the footer holds an ad banner, all filled from a cover service. Startup
 * runs as a fixed chain from onCreate: subclass views, intent extras, list setup, adapter
 * creation, cached banner, service sync, then an optional load start. A refresh asks the cover
 * service for this tab's list, and dispatchMessage routes the reply to handleCoverListResult,
 * which updates the empty view, both banners and subclass hooks. Taps open preview or more-covers
 * screens for a result, and an OK result from either is passed back up and closes this screen.
 */
package com.syteria.cover.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.config.BaseConfig;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.business.model.CoverCategoryCache;
import com.syteria.cover.business.model.CoverRecommendCacheData;
import com.syteria.cover.business.model.CoverStoreRecommend;
import com.syteria.cover.business.model.GetCoverListResponse;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.cover.ui.BannerView;
import com.syteria.network.report.ClickReport;
import com.syteria.util.JumpDetailUtil;
import com.syteria.util.ToastUtil;
import com.syteria.widget.QZonePullToRefreshListView;

import cooperation.qzone.model.CoverCacheData;

import java.util.ArrayList;

import unnamed.CoverStoreActionClickListener;
import unnamed.CoverStoreListClickListener;
import unnamed.CoverStoreRecommendClickListener;
import unnamed.CoverStoreRefreshListener;
import com.syteria.R;

/**
 * Subclasses supply the layout, their own views and the list adapter through abstract methods, and
 * can override empty hooks such as onHeaderCreated, onRecommendLoaded and onListUpdated, each
 * called at a set point of the startup or result flow.
 */
public abstract class QZoneCoverStoreBaseTab extends CustomListViewActivity {

    /**
     * Message code used for a delayed stop of the refresh indicator; dispatchMessage answers it by
     * calling listView.setRefreshing(false).
     */
    protected static final int MSG_REFRESH = 1;

    /**
     * Filled from the "current_cover" extra; it stays null when there is no intent or the extra is
     * absent, and openMore forwards it as-is.
     */
    public CoverCacheData currentCover;
    /**
     * Same default as the getIntExtra fallback in readIntentExtras, so a missing "key_from" extra
     * leaves the value unchanged; computeKeyFrom maps it before it is passed to the preview
     * screen.
     */
    public int keyFrom = 1;
    /**
     * Defaults to 0, matching the fallback used when "set_source" is missing, and is forwarded
     * unchanged to both the preview and the more-covers screens.
     */
    public int setSource = 0;

    /**
     * Sent as the tab key to the cover service for both cached and fresh data;
     * handleCoverListResult reads subCategories instead of categoryList only when it equals
     * "Tab_3".
     */
    protected String tabId = "Tab_1";
    /**
     * When true, a successful list result also shows a toast if no user is logged in, but the
     * result is still applied.
     */
    protected boolean needLoginCheck = false;
    /**
     * Becomes true on the first successful result with a non-empty list and is never reset in this
     * class; once set, a later failed refresh no longer forces the empty view back on.
     */
    protected boolean hasCachedRecommend = false;

    /**
     * Inflated in setupHeader; showRecommendBanner looks its banner up inside it, so it must exist
     * before any banner is shown.
     */
    protected View headerView;
    /**
     * Looked up lazily on the first showRecommendBanner call, so it stays null until then; the
     * lifecycle methods check for null before using it.
     */
    protected BannerView headerBanner;
    protected View footerView;
    protected BannerView footerBanner;
    /**
     * Lives inside the header, doubles as loading and empty view, and is tapped to retry through
     * CoverStoreActionClickListener.
     */
    protected View emptyView;
    /**
     * Text of the empty view, switched between the refreshing and refresh-failed strings depending
     * on refresh state.
     */
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T/czmhv+6C7vEMZrpj+v9aDnivA/P4xVL0=", 0);
        super.onCreate(savedInstanceState);
        // A non-positive layout id skips all setup and only shows a toast, so listView, headerView
        // and the adapter are never created in that case.
        int layoutId = getContentLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
            initContent();
        } else {
            showToast("content is null");
        }
    }

    /**
     * Must return a positive layout resource that contains the view with id
     * qzone_pull_to_refresh_listview, because setupListView casts and uses it without a null
     * check.
     */
    protected abstract int getContentLayoutId();

    @Override
    public boolean isTitleBarCustomized() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T9I0Di79aFua7uqGx9TGbmJQ55iikQLaA4=", 0);
        return false;
    }

    /**
     * Order matters. initListView and loadData read listView, and setupAdapter needs the
     * adapter that subclasses create. Intent extras are read after initViews, so initViews sees
     * the default keyFrom, setSource and currentCover.
     */
    private void initContent() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T9o3Xlay0HY3w==", 0);
        initViews();
        readIntentExtras();
        initListView();
        loadData();
    }

    private void readIntentExtras() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T9UmNegBKS+EDJKCD7FB6/R", 0);
        // With no intent, the fields keep their defaults and onIntentReady is not called.
        Intent dataIntent = getIntent();
        if (dataIntent != null) {
            currentCover = dataIntent.getParcelableExtra("current_cover");
            keyFrom = dataIntent.getIntExtra("key_from", 1);
            setSource = dataIntent.getIntExtra("set_source", 0);
            // Runs after the three shared fields are set, so an override can already read
            // currentCover, keyFrom and setSource.
            onIntentReady(dataIntent);
        }
    }

    /**
     * Empty hook for subclasses to read their own extras; it is skipped when the activity has no
     * intent.
     */
    protected void onIntentReady(Intent intent) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T8nP8AFXQbtTwvtyISQjyAraWwZzvjVKus=", 0);

    }

    private void initListView() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+A0RxACvJogZ4rwPz+MVS9", 0);
        // onListUpdated runs here before setupListView, so an override cannot assume
        // listView, the header or the adapter exist yet.
        onListUpdated();
        // Assigns listView and adds the header and footer; every later step in this chain reads
        // listView, so this call must stay ahead of loadData.
        setupListView();
        // Runs once the list, header and footer exist, but before the adapter is set and before
        // any data is loaded.
        onViewsCreated();
    }

    private void setupListView() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+guzY0JOYEUR49/7LKlQDl", 0);
        // The cast requires the layout view to be a QZonePullToRefreshListView; a pull gesture is
        // routed to CoverStoreRefreshListener with this activity.
        listView = (QZonePullToRefreshListView) findViewById(R.id.qzone_pull_to_refresh_listview);
        listView.setOnRefreshListener(new CoverStoreRefreshListener(this));
        setupHeader();
        setupFooter();
    }

    private void setupHeader() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T/UcU5M/RBUonu8Po2K5abB", 0);
        // Inflated with a null parent, so the view gets its layout params only when it is added to
        // the list as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.qzone_cover_store_list_header, null);
        // The loading/empty view and its text are found inside the header, so they scroll with the
        // list and are fixed before any result arrives.
        emptyView = headerView.findViewById(R.id.loading_view);
        emptyText = (TextView) headerView.findViewById(R.id.loading_view_text);
        emptyView.setOnClickListener(new CoverStoreActionClickListener(this));
        // Called before the header is attached to the list, so an override can still add or change
        // header content first.
        onHeaderCreated();
        ((ListView) listView.getRefreshableView()).addHeaderView(headerView);
    }

    private void setupFooter() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T/F2dnelGfg7EX4ltagDDB/", 0);
        // The footer is added to the list but its banner is not looked up until showFooterBanner
        // is first called.
        footerView = LayoutInflater.from(this).inflate(R.layout.qzone_cover_store_list_footer, null);
        ((ListView) listView.getRefreshableView()).addFooterView(footerView);
    }

    /**
     * Empty hook; headerView, emptyView and emptyText are set when it runs, while headerBanner may
     * still be null.
     */
    protected void onHeaderCreated() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+8A+QaSjLNqoaWcXzgPY40LsIarWCOlUc=", 0);
    }

    /**
     * Empty hook that runs after list, header and footer setup and before the adapter is created.
     */
    protected void onViewsCreated() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+8A+QaSjLNqhgpXeoVY3yC", 0);
    }

    /**
     * Runs first in initContent, before intent extras are read and before listView exists, so it
     * must not touch the list or rely on intent values.
     */
    protected abstract void initViews();

    private void loadData() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+igKArQPCqGkvsrJTa2q5e", 0);
        // Creates and attaches the adapter before the cached banner is shown and before any load
        // starts.
        setupAdapter();
        // Shows the cached recommend banner, if any, so the header has content before the first
        // server reply.
        loadRecommendFromCache();
        // Starts a cover update at most once per need-update flag, because the flag is cleared
        // before the update is requested.
        syncCoverService();

        // The default returns false, so onLoadingStarted runs only when a subclass opts in.
        if (shouldLoadOnStart()) {
            onLoadingStarted();
        }

        // Last startup hook, called whether or not a load was started.
        onDataReady();
    }

    /**
     * Must assign the inherited adapter field; setupAdapter hands that field straight to the list
     * right afterwards.
     */
    protected abstract void initDataSource();

    /**
     * Default false; override to true to have onLoadingStarted called during startup.
     */
    protected boolean shouldLoadOnStart() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T8hDrJ7DOZh8Jtx5Dne+JHr/0PtpZjj/8XMUbHKrspFDQ==", 0);
        return false;
    }

    protected void onLoadingStarted() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+gb+oZYSz8qL3R6BS/j398qlTgnb/m3Vw=", 0);
    }

    /**
     * Static entry point for helper classes that hold a tab reference; it only forwards to
     * tryRefresh on that tab.
     */
    public static void requestRefresh(QZoneCoverStoreBaseTab tab) {
        tab.tryRefresh();
    }

    @Override
    public void doRefresh2() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T9EFhv8EQMVVSYS+JtJ7T7j", 0);
        super.doRefresh2();
        // Switches the empty view text to the refreshing string only when it is shown; a hidden
        // empty view is left alone.
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyText.setText(getResources().getString(R.string.cover_store_refreshing));
        }
        // Passes this screen's handler so the service can post its reply here; dispatchMessage
        // turns a 1000017 message into a cover-list result for this tabId.
        QZoneBusinessService.getInstance().getCoverService().getCoverListByTab(getHandler(), tabId, null);
    }

    /**
     * Default true; subclasses may override it to report whether local data exists.
     */
    protected boolean hasLocalCache() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T8hDrJ7DOZh8Ld4DU+bRAZ1NKoiKaEu4ZMuwhqtYI6VRw==", 0);
        return true;
    }

    /**
     * Static entry point so listener classes can schedule a refresh-stop message on a tab.
     */
    public static void postRefreshDelayed(QZoneCoverStoreBaseTab tab, long delay) {
        tab.sendRefreshDelayed(delay);
    }

    private void sendRefreshDelayed(long delay) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T8PZGhzMnvnBfguqkG4Av6fs0ZcQO5+cBs=", 0);
        // Removing any pending message first keeps at most one refresh-stop queued; a second call
        // restarts the delay instead of adding another stop.
        getHandler().removeMessages(MSG_REFRESH);
        getHandler().sendEmptyMessageDelayed(MSG_REFRESH, delay);
    }

    /**
     * Opens the preview screen for one cover item with request code 30331; onActivityResult closes
     * this tab when the preview returns OK.
     */
    public void openPreview(CoverCaregoryCacheData.CoverItemCache cover, boolean needFreeze, String categoryId) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T84T2UbDoGfV+WBkrzznVF+bBwelNPJHNwDohybq1S5wHkXCcZGCBsrRrxQxTYHc+s=", 0);
        Intent intent = new Intent();
        intent.setClass(this, QZoneCoverPreviewActivity.class);
        intent.putExtra("cover_item", cover);
        // The preview screen gets a keyFrom remapped by needFreeze, unlike openMore, which passes
        // keyFrom unchanged.
        intent.putExtra("key_from", computeKeyFrom(needFreeze));
        intent.putExtra("CategoryType", categoryId);
        intent.putExtra("from", tabId);
        intent.putExtra("set_source", setSource);
        startActivityForResult(intent, 30331);
    }

    /**
     * Opens the more-covers screen for a category with request code 30332, passing the category
     * data together with this tab's context.
     */
    public void openMore(CoverCategoryCache category) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T9nwzCMuqhldjAHzTme8ZCZTVm/uIb71QeUB9AtgDmsG9p2aP2+8/NG", 0);
        Intent intent = new Intent();
        intent.setClass(this, QZoneCoverMoreActivity.class);
        intent.putExtra("CurrentCover", currentCover);
        intent.putExtra("CategoryName", category.name);
        intent.putExtra("CategoryType", category.categoryId);
        intent.putExtra("from", tabId);
        intent.putExtra("attachinfo", category.attachInfo);
        // The category's int hasMore is sent as a boolean: any non-zero value becomes true.
        intent.putExtra("hasMore", category.hasMore != 0);
        intent.putExtra("CoverList", category.items);
        intent.putExtra("key_from", keyFrom);
        intent.putExtra("set_source", setSource);
        intent.putExtra("cover_cate_type", category.categoryType);
        intent.putExtra("BannerImageUrl", category.zhuantiBannerUrl);
        intent.putExtra("CoverCateDescription", category.description);
        startActivityForResult(intent, 30332);
    }

    /**
     * Maps keyFrom and needFreeze to the value sent to the preview screen. For example, keyFrom 3
     * with needFreeze true gives 7, and keyFrom 2 with needFreeze false gives 2.
     */
    private int computeKeyFrom(boolean needFreeze) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T/nMMQLsGSC6F9l91eJDbgjnivA/P4xVL0=", 0);
        int from;
        // Any keyFrom other than 2 or 3, including unexpected values such as 9, falls into the
        // default branch and gives 5 or 1.
        switch (keyFrom) {
            case 2:
                from = needFreeze ? 6 : 2;
                break;
            case 3:
                from = needFreeze ? 7 : 3;
                break;
            case 1:
            default:
                from = needFreeze ? 5 : 1;
        }
        return from;
    }

    private void setupAdapter() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+AYSU8Nbf6CkX4ltagDDB/", 0);
        // The subclass must set adapter here, because setAdapter on the next line uses the field
        // as it is after these two calls.
        initDataSource();
        onAdapterCreated();
        ((ListView) listView.getRefreshableView()).setAdapter(adapter);
        // Attaches the adapter and then sets the list's refreshing state with false.
        listView.setRefreshing(false);
    }

    protected void onAdapterCreated() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+AYSU8Nbf6ChMtl/CWUPN/nivA/P4xVL0=", 0);

    }

    protected void onDataReady() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+8A+QaSjLNqqJVYEUqHYT1", 0);

    }

    /**
     * The cached banner is shown whenever a cache entry exists, before any server response.
     */
    protected void loadRecommendFromCache() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T9hsRJ5CrYQsG+ekiy4M+6inivA/P4xVL0=", 0);
        // Reads the recommend cache for this tab; with no entry the header banner is neither
        // created nor hidden here.
        CoverRecommendCacheData coverRecommendCache = QZoneBusinessService.getInstance().getCoverService().getCachedRecommend(tabId);
        if (coverRecommendCache != null) {
            showRecommendBanner(coverRecommendCache.items);
        }
    }

    protected void syncCoverService() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T9hsRJ5CrYQsJ4lF9bKp2icLsIarWCOlUc=", 0);
        // The need-update flag is cleared before the update is started, so later tabs or restarts
        // do not repeat it until the flag is set again.
        if (QZoneCoverService.needUpdate(this)) {
            QZoneCoverService.setNeedUpdate(this, false);
            QZoneBusinessService.getInstance().getCoverService().updateCover();
        }
    }

    private void showRecommendBanner(ArrayList<CoverStoreRecommend> coverRecommendList) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T9hsRJ5CrYQsMYLQqyWi8t1vx6S3pSkgT+R9XT6F0BhpA==", 0);
        // The banner is found and sized only once; later calls reuse the same view and only change
        // its images and visibility.
        if (headerBanner == null) {
            headerBanner = (BannerView) headerView.findViewById(R.id.cover_store_banner_view);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerBanner.getLayoutParams();
            // The banner height is 40% of the screen width, truncated. For example, a 1080-pixel
            // screen gives 432 and a 720-pixel screen gives 288.
            params.height = (int) (BaseConfig.getScreenWidth() * 0.4);
            headerBanner.setLayoutParams(params);
        }
        // A null or empty list hides the banner, which also drops any banner shown earlier from
        // the cache.
        if (coverRecommendList != null && !coverRecommendList.isEmpty()) {
            headerBanner.setVisibility(View.VISIBLE);
            headerBanner.setImages(extractCoverUrls(coverRecommendList), new CoverStoreRecommendClickListener(this, coverRecommendList));
        } else {
            headerBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Public so other code can show ad banners in the footer; handleCoverListResult calls it with
     * the adBanners of each successful reply.
     */
    public void showFooterBanner(ArrayList<BusinessADBannerData> bannerList) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+uCCGglGJui4cqwLo6vNqzstQyw98f2jxuvzGBd/GTMQ==", 0);
        // The footer banner is looked up lazily inside footerView, so setupFooter must have run
        // first.
        if (footerBanner == null) {
            footerBanner = (BannerView) footerView.findViewById(R.id.cover_store_footer_banner);
        }

        // Images and click listener share the same list, so image position n matches banner entry
        // n in the listener.
        if (bannerList != null && !bannerList.isEmpty()) {
            footerBanner.setVisibility(View.VISIBLE);
            footerBanner.setImages(extractBannerUrls(bannerList), new CoverStoreListClickListener(this, bannerList));
        } else {
            footerBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the input order and size, so the banner image positions line up with the recommend
     * list given to the click listener; null imageUrl values are copied as they are.
     */
    private ArrayList<String> extractCoverUrls(ArrayList<CoverStoreRecommend> recommends) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T/RJCgQlHCyuPxnqZmOrg7r1RMbMZtOE5JS4q20N8O0wZ67dw86EBZBLsIarWCOlUc=", 0);
        ArrayList<String> urls = new ArrayList<>(recommends.size());
        for (CoverStoreRecommend item : recommends) {
            urls.add(item.imageUrl);
        }
        return urls;
    }

    private ArrayList<String> extractBannerUrls(ArrayList<BusinessADBannerData> bannerList) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T/RJCgQlHCyuL447K8BX36pbVLjRwcmJwHGKfyaYvDucW7WLkNIe/ZKpLTHoPfIiNc=", 0);
        ArrayList<String> urls = new ArrayList<>(bannerList.size());
        for (BusinessADBannerData item : bannerList) {
            urls.add(item.strPicUrl);
        }
        return urls;
    }

    /**
     * Static accessor for listener classes; it forwards to isNetworkAvailable on the tab.
     */
    public static boolean isTabReady(QZoneCoverStoreBaseTab tab) {
        return tab.isNetworkAvailable();
    }

    /**
     * Static entry point used by banner click listeners to run the jump logic of a tab.
     */
    public static void onBannerClick(QZoneCoverStoreBaseTab tab, ArrayList<BusinessADBannerData> bannerList) {
        tab.jumpToBannerTarget(bannerList);
    }

    private void jumpToBannerTarget(ArrayList<BusinessADBannerData> bannerList) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T8+OrwXDkcQM/uRdfPEwzin2adeSwWJRclu1i5DSHv2SqS0x6D3yIjX", 0);
        // A null or empty list does nothing, not even the click report.
        if (bannerList != null && !bannerList.isEmpty()) {
            // If the companion app is installed, it is opened through a fixed deep link, and the
            // banner data is not used for the target.
            if (JumpDetailUtil.isQZoneInstalled((Context) this)) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("mqzonev2://arouse/setcover?source=qq&version=1"));
                intent.setPackage("com.syteria");
                startActivity(intent);
            } else {
                // Without that app, only the jump URL of the first banner is opened, whichever
                // banner was tapped.
                JumpDetailUtil.jumpToUrl(this, bannerList.get(0).strJmpUrl);
            }
            // The click is reported once on either path.
            ClickReport.report(1, "getActiveFeeds", new int[]{302, 7, 101});
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T/023Z0WuoYd0Pcf1QLBwCMwAvgxtMQEV2eK8D8/jFUvQ==", 0);
        // The superclass handles the message first, then this class and then the onMessageHandled
        // hook.
        super.dispatchMessage(msg);
        if (msg == null) {
            return;
        }
        // Message code 1000017 is the cover-list reply; other codes besides MSG_REFRESH pass
        // through to the hook only.
        switch (msg.what) {
        case 1000017:
            handleCoverListResult(QZoneResult.fromMessage(msg));
            break;
        // A queued MSG_REFRESH, posted by sendRefreshDelayed, calls setRefreshing(false) on the
        // list.
        case MSG_REFRESH:
            listView.setRefreshing(false);
            break;
        }
        // Runs for every message that reaches this point, including codes this class does not
        // handle.
        onMessageHandled(msg);
    }

    protected void onMessageHandled(Message msg) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+7BrzjbvkGKd/3U5wcCNq6Wmx2WpkiaJvIXyl2dhJziQ==", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+CGVdFj0GinHlEU7S7486Rpn1/1GYFfgCSoxUu1iiCt54rwPz+MVS9", 0);
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from preview (30331) or more-covers (30332) is forwarded to this
        // screen's caller, carrying the same data, and closes this screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 30331:
            case 30332:
                setResult(RESULT_OK, data);
                finish();
                break;
            }
        }
        // Called for every result, OK or not, and also after finish() was requested above.
        onResultHook(requestCode, resultCode, data);
    }

    protected void onResultHook(int requestCode, int resultCode, Intent data) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+k3PIm2GPjl32o0p79NnYbweC3tUvEsnCWmf4KNrzUjuxM8QW5zgyA", 0);

    }

    /**
     * A null result is ignored completely, so the refresh indicator is not completed for it.
     */
    private void handleCoverListResult(QZoneResult qzoneResult) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+15br/wlItl8CSLZFqUX9lcePSBvkAMWI76EL7ZjafKHoaA12gNtfe", 0);
        if (qzoneResult != null) {
            if (qzoneResult.isSuccess()) {
                // A visitor only gets a notice here; the list, banners and hooks are still updated
                // below.
                if (needLoginCheck && !LoginData.getInstance().isLoggedIn()) {
                    showToastRes(R.string.cover_store_not_support_visitor);
                }
                GetCoverListResponse response = (GetCoverListResponse) qzoneResult.getData();
                ArrayList coverList = null;
                // The "Tab_3" tab takes its list from subCategories, and every other tab takes it
                // from categoryList.
                if (tabId.equals("Tab_3")) {
                    coverList = response.subCategories;
                } else {
                    coverList = response.categoryList;
                }
                // The first non-empty list hides the empty view and sets hasCachedRecommend; an
                // empty list leaves both as they were.
                if (!hasCachedRecommend && coverList != null && coverList.size() > 0) {
                    hasCachedRecommend = true;
                    if (emptyView.getVisibility() != View.GONE) {
                        emptyView.setVisibility(View.GONE);
                    }
                }
                // Subclasses receive the raw, possibly null list and then the two banners are
                // refreshed, with null or empty banner lists hiding each banner.
                onRecommendLoaded(coverList);
                showRecommendBanner(response.recommendList);
                showFooterBanner(response.adBanners);
                onListUpdated();
            } else {
                if (!TextUtils.isEmpty(qzoneResult.getMessage())) {
                    ToastUtil.show(qzoneResult.getMessage());
                }
                // Before any successful non-empty load, a failure brings back the empty view so
                // the user can tap to retry.
                if (!hasCachedRecommend && emptyView.getVisibility() != View.VISIBLE) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                // The fail text is set whenever the empty view is visible, even when it was
                // visible before this failure.
                if (emptyView.getVisibility() == View.VISIBLE) {
                    emptyText.setText(getResources().getString(R.string.cover_store_refresh_fail));
                }
            }
            // Ends the pull-to-refresh state with an empty message on both success and failure.
            listView.completeRefreshWithMessage("");
        }
    }

    /**
     * Empty hook; coverList holds subCategories on "Tab_3" and categoryList otherwise, and may be
     * null or empty.
     */
    protected void onRecommendLoaded(ArrayList coverList) {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T87igPbVNYRKdE9g5/yRGXD01u9z/m390Q/qyxhSxlCcA==", 0);

    }

    /**
     * Empty hook called after each successful result, and once during startup before listView
     * exists.
     */
    protected void onListUpdated() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+BqV68QDCqa7FCRyS6i32MLsIarWCOlUc=", 0);
    }

    @Override
    public void onResume() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+nWPgNHQEwRIsfEeObrNiT", 0);
        super.onResume();
        // The banners exist only after they were first shown, so auto-scroll is started only for
        // those already created.
        if (headerBanner != null) {
            headerBanner.startAutoScroll();
        }
        if (footerBanner != null) {
            footerBanner.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+GOodmn5mqfMxRscquykUN", 0);
        super.onPause();
        // Auto-scroll is stopped while paused and restarted in onResume.
        if (headerBanner != null) {
            headerBanner.stopAutoScroll();
        }
        if (footerBanner != null) {
            footerBanner.stopAutoScroll();
        }
    }

    @Override
    public boolean shouldInterceptBack() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T8G4y755mwIJmfsy6VVF2lF", 0);
        // Back and onBackClicked both go through finishActivity, so overriding it changes both
        // exits.
        finishActivity();
        // Returning true marks the back press as handled here, after finishActivity has run.
        return true;
    }

    @Override
    public boolean onBackClicked() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T8uOpiZGkc10b+ytsFdqHsc", 0);
        finishActivity();
        return true;
    }

    /**
     * Both back paths end here, so subclasses can override this to change how the screen closes.
     */
    protected void finishActivity() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+aytmjghFLIZ4rwPz+MVS9", 0);
        finish();
    }

    @Override
    public boolean IIsWrapContent() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T/+Dbpf/W3emPgCAAsjk3ijnivA/P4xVL0=", 0);
        return false;
    }

    /**
     * Applies QZoneUserHomeTheme to this activity when the method is called.
     */
    public void IOnSetTheme() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+JMStesQfypx2nnATKafiH", 0);
        setTheme(R.style.QZoneUserHomeTheme);
    }

    @Override
    protected boolean isProgressEnabled() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T+e6pp7Yau+WFzAsjuRkS0JzFGxyq7KRQ0=", 0);
        return false;
    }

    @Override
    public void onDestroy() {
        com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyBnfg/QsF7T/8oQ1i1UJ1wl5Kzx+B4rdF", 0);
        super.onDestroy();
        // Banners are released only if they were ever created, which happens on their first show.
        if (headerBanner != null) {
            headerBanner.release();
        }
        if (footerBanner != null) {
            footerBanner.release();
        }
    }
}
