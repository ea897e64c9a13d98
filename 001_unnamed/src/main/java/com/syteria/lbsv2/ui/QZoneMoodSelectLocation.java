/*
 * Lets the user pick a place for a post and returns it to the calling activity as a result. The
 * list starts from places passed in the Intent, then refreshes, pages and searches through
 * QZoneLbsService, which is given this activity's handler. onHandleMessage routes each reply by
 * its message code and the current reqType to one of two result handlers; these replace or extend
 * poiList and hand it to the adapter. Keyword searches go through searchPoi, which sends a request
 * at once or defers it with a 700 ms debounce on a shared handler thread. Public static accessors
 * let code outside the class read and change the pick, and every pick ends in finish with a result
 * Intent.
 */
package com.syteria.lbsv2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.lbsv2.business.entity.QZonePhotoShootInfo;
import com.syteria.util.QZLog;
import com.syteria.widget.QZonePullToRefreshListView;

import cooperation.qzone.LbsDataV2;
import cooperation.qzone.model.LocalImageShootInfo;
import cooperation.qzone.util.NetworkState;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.ClearSearchClickListener;
import unnamed.LoadPoiListRunnable;
import unnamed.MoodSelectLocationCloseListener;
import unnamed.MoodSelectLocationToastTask;
import unnamed.PoiItemClickListener;
import unnamed.PoiListAdapter;
import unnamed.PoiListRefreshListener;
import unnamed.PoiListScrollListener;
import unnamed.PoiSearchTextWatcher;
import unnamed.SaveLocationClickListener;
import unnamed.SearchTask;
import android.app.Activity;

public class QZoneMoodSelectLocation extends CustomListViewActivity {
    protected static final int DEFAULT_PAGE_SIZE = 10;
    public static final String EXTRA_APP_ID = "key_app_id";
    public static final String EXTRA_ATTACH_INFO = "attachinfo";
    public static final String EXTRA_CURRENT_IMG_SHOOT_INFO = "key_current_img_shoot_info";
    public static final String EXTRA_CURRENT_POI = "key_current_poi";
    public static final String EXTRA_CURRENT_POI_LIST_INFOS = "key_current_poi_list_infos";
    public static final String EXTRA_HAS_SHOOT_INFO = "key_has_shoot_info";
    public static final String EXTRA_HIDE_QZONE_ICON = "k_hide_qzone_icon";
    public static final String EXTRA_LBS_STATE = "key_lbs_state";
    public static final String EXTRA_MODAL = "k_modal";
    public static final String EXTRA_SELECT_POI = "key_select_poi";
    public static final String CUSTOM_POI_ID = "custom_poi_id";
    public static final String INVALID_POI_ID = "invalide_poi_id";
    public static final int SEARCH_DEBOUNCE_MS = 700;
    /**
     * Place passed in when the screen opened, possibly null; it seeds the default and custom
     * places and stands in as the selection until the user picks one.
     */
    private LbsDataV2.PoiInfo currentPoi;
    public LocalImageShootInfo currentImgShootInfo;
    /**
     * Rows handed to the adapter, holding LbsDataV2.PoiInfo items; never null after
     * readIntentExtras, replaced on a refresh reply and extended on a get-more reply.
     */
    private ArrayList poiList;
    /**
     * Copy of currentPoi's details under a fixed name string and INVALID_POI_ID, non-null once the
     * extras are read.
     */
    private LbsDataV2.PoiInfo defaultPoi;
    public int appId;
    private int lbsState;
    private boolean isModal;
    private boolean hideQzoneIcon;
    /**
     * True until the first doRefresh2, which then passes reloadPoiList false instead of true.
     */
    private boolean firstResume = true;
    protected InputMethodManager inputMethodManager;
    /**
     * Last keyword given to searchPoi; while empty, refreshes load the list instead of searching.
     */
    public String keyword = "";
    public EditText searchEditText;
    /**
     * Paging cursor from the last successful reply, sent with get-more requests to ask for the
     * next page.
     */
    private String attachInfo;
    /**
     * Time of the previous searchPoi call in milliseconds, used to measure the gap between calls.
     */
    private long lastSearchTime = 0;
    /**
     * Created lazily and reused so scheduleSearch can cancel the pending copy before posting it
     * again.
     */
    private Runnable searchRunnable;

    public QZoneMoodSelectLocation() {
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

	/**
	 * Adds a page of results, skipping any item already present by equals, so overlapping pages
	 * show no duplicates; a null page is ignored. Each contains is a linear scan, so cost grows
	 * with list size times page size.
	 */
	private void appendPois(ArrayList listData) {
		if (listData != null) {
			for (LbsDataV2.PoiInfo singlePoi : (ArrayList<LbsDataV2.PoiInfo>) listData) {
				if (!this.poiList.contains(singlePoi)) {
					this.poiList.add(singlePoi);
				}
			}
		}
	}



	@Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the soft keyboard opened for the search box whenever the screen leaves the
     * foreground.
     */
    protected void onPause() {
        super.onPause();
        hideSoftKeyboard();
    }

    /**
     * Applies a list reply. On success a get-more reply (999990) appends to poiList and any other
     * replaces it, then the new attachInfo is kept and hasMore sets the footer to 5, or to 4 when
     * no pages remain. On failure the footer is set to 5. A null result is ignored; any other
     * result updates the empty view.
     */
    private void handlePoiListResult(Message msg) {
        QZoneResult result = QZoneResult.fromMessage(msg);
        if (result != null) {
            if (result.isSuccess()) {
                this.listView.onRefreshSuccess(getString(2131366031));
                LbsDataV2.PoiList rsp = (LbsDataV2.PoiList) result.getData();
                if (!(rsp == null || rsp.poiInfos == null)) {
                    // Matters for the append path, since appendPois writes into the existing list.
                    if (this.poiList == null) {
                        this.poiList = new ArrayList();
                    }
                    if (msg.what == 999990) {
                        appendPois(rsp.poiInfos);
                    } else {
                        // Replacing takes the reply's list itself, so later appends write into
                        // that list.
                        this.poiList = rsp.poiInfos;
                    }
                    this.attachInfo = result.getBundle().getString(EXTRA_ATTACH_INFO);
                    boolean hasMore = result.hasMore();
                    ((PoiListAdapter) this.adapter).setData(this.poiList);
                    if (hasMore) {
                        setFooterState(5);
                    } else {
                        setFooterState(4);
                    }
                }
            } else {
                this.listView.onRefreshFailed(getString(2131366032), result.getErrorMessage());
                setFooterState(5);
            }
            updateEmptyView();
        }
    }

    /**
     * Same flow as handlePoiListResult for the 1000054 reply, whose data is a QZonePhotoShootInfo
     * wrapping the list; a missing wrapper or list leaves the rows and footer as they were.
     */
    private void handlePhotoShootResult(Message msg) {
        QZoneResult result = QZoneResult.fromMessage(msg);
        if (result != null) {
            if (result.isSuccess()) {
                this.listView.onRefreshSuccess(getString(2131366031));
                QZonePhotoShootInfo rsp = (QZonePhotoShootInfo) result.getData();
                if (!(rsp == null || rsp.poiList == null)) {
                 
                    LbsDataV2.PoiList tempid = rsp.poiList;
                    if (tempid != null && tempid.poiInfos != null) {
                        if (this.poiList == null) {
                            this.poiList = new ArrayList();
                        }
                        if (msg.what == 999990) {
                            appendPois(tempid.poiInfos);
                        } else {
                            this.poiList = tempid.poiInfos;
                        }
                        ((PoiListAdapter) this.adapter).setData(this.poiList);
                        this.attachInfo = result.getBundle().getString(EXTRA_ATTACH_INFO);
                        if (result.hasMore()) {
                            setFooterState(5);
                        } else {
                            setFooterState(4);
                        }
                    }
                }
            } else {
                this.listView.onRefreshFailed(getString(2131366032), result.getErrorMessage());
                setFooterState(5);
            }
            updateEmptyView();
        }
    }

    /**
     * Refresh and search replies (999989, 1000007) and the photo-shoot reply (1000054) are applied
     * only while reqType is 1 or 10, and get-more replies (999990) only while reqType is 2, so a
     * reply for a request type no longer current is dropped. Other codes get only the superclass
     * handling.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        boolean bHandled = true;
        switch (msg.what) {
            case 999989:
                if (QZLog.isDebugEnabled()) {
                    QZLog.debug("QZLog", 1, this.logTag + "\t MSG_GET_POI_LIST_FINISH_REFRESH");
                }
                if (this.reqType == 1 || this.reqType == 10) {
                    handlePoiListResult(msg);
                    break;
                }
                break;
            case 999990:
                if (QZLog.isDebugEnabled()) {
                    QZLog.debug("QZLog", 1, this.logTag + "\t MSG_GET_POI_LIST_FINISH_GETMORE");
                }
                if (this.reqType == 2) {
                    handlePoiListResult(msg);
                    break;
                }
                break;
            case 1000007:
                if (this.reqType == 1 || this.reqType == 10) {
                    handlePoiListResult(msg);
                    break;
                }
                break;
            case 1000054:
                if (this.reqType != 1 && this.reqType != 10) {
                    bHandled = false;
                }
                if (bHandled) {
                    handlePhotoShootResult(msg);
                    break;
                }
                break;
        }
    }

    /**
     * The list view and search box are set up before the extras are read, and readIntentExtras
     * runs before the adapter receives poiList, so the adapter starts with the Intent's list or an
     * empty one.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130904409);
        initListView();
        initSearchBox();
        initSearchButton();
        getTitleTextView();
        readIntentExtras();
        createFooter(false);
        this.adapter = new PoiListAdapter(this, this);
        ((PoiListAdapter) this.adapter).setData(this.poiList);
        this.listView.getListView().setAdapter(this.adapter);
        setTitle(getResources().getString(2131366036));
        this.listView.setRefreshing(false);
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        updateEmptyView();
        // In modal mode the left button is hidden and the right button closes the screen; finish
        // then uses the modal animation pair.
        this.isModal = getIntent().getBooleanExtra(EXTRA_MODAL, false);
        if (this.isModal) {
            this.leftButton.setVisibility(View.GONE);
            updateRightButton(2131368505, new MoodSelectLocationCloseListener(this));
        }
        this.hideQzoneIcon = getIntent().getBooleanExtra(EXTRA_HIDE_QZONE_ICON, false);
        if (this.hideQzoneIcon) {
            this.listView.getListView().setBackgroundResource(2130837693);
        }
    }

    /**
     * True only when both the input manager and the search box exist and the system reports the
     * keyboard was hidden.
     */
    private boolean hideSoftKeyboard() {
        if (this.inputMethodManager != null && this.searchEditText != null && this.inputMethodManager.hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0)) {
            return true;
        }
        return false;
    }

    /**
     * A missing list becomes an empty one so later code can call add, contains and setData on it;
     * appId falls back to a fixed default and lbsState to 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        this.poiList = intent.getParcelableArrayListExtra(EXTRA_CURRENT_POI_LIST_INFOS);
        if (this.poiList == null) {
            this.poiList = new ArrayList();
            if (QZLog.isLogEnabled()) {
                QZLog.debug(this.logTag, 2, "got none poilist..");
            }
        }
        this.currentPoi = (LbsDataV2.PoiInfo) intent.getParcelableExtra(EXTRA_CURRENT_POI);
        this.currentImgShootInfo = (LocalImageShootInfo) intent.getParcelableExtra(EXTRA_CURRENT_IMG_SHOOT_INFO);
        this.appId = intent.getIntExtra(EXTRA_APP_ID, 100203);
        this.lbsState = intent.getIntExtra(EXTRA_LBS_STATE, 0);
        // Must follow the read of currentPoi, since the default place copies its details.
        this.defaultPoi = buildDefaultPoi();
    }

    /**
     * Focuses the search box with the cursor at the start so typing can begin at once.
     */
    private void initSearchBox() {
        this.searchEditText = (EditText) findViewById(2131302129);
        this.searchEditText.addTextChangedListener(new PoiSearchTextWatcher(this));
        this.searchEditText.setSelection(0);
        this.searchEditText.requestFocus();
    }

    private void initSearchButton() {
        findViewById(2131302130).setOnClickListener(new ClearSearchClickListener(this));
    }

    /**
     * Wires scroll, pull-to-refresh and item-click handlers, each given this activity, then
     * installs the empty view.
     */
    private void initListView() {
        this.listView = (QZonePullToRefreshListView) findViewById(2131302028);
        this.listView.setOnScrollListener(new PoiListScrollListener(this));
        this.listView.setOnRefreshListener(new PoiListRefreshListener(this));
        this.listView.getListView().setOnItemClickListener(new PoiItemClickListener(this));
        initEmptyView();
    }

    /**
     * The empty view's text shows loading or an empty message, its progress bar is kept as the
     * loading indicator, and a tap on it goes to SaveLocationClickListener; if inflation yields
     * null, no empty view is set.
     */
    protected void initEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(2130904442, null, false);
        if (emptyView != null) {
            TextView textView = (TextView) emptyView.findViewById(2131302057);
            ProgressBar progressBar = (ProgressBar) emptyView.findViewById(2131302286);
            if (textView != null) {
                this.emptyTextView = textView;
                if (isLoading()) {
                    showLoading();
                } else {
                    setEmptyText(2131366022);
                }
            }
            if (progressBar != null) {
                this.loadingProgress = progressBar;
                updateEmptyView();
            }
            emptyView.setOnClickListener(new SaveLocationClickListener(this));
            this.listView.setEmptyView(emptyView);
            this.listView.setEmptyEnabled(true);
        }
    }

    /**
     * Caps paging at 80 rows: 79 rows let the superclass decide, while 80 or more set the footer
     * to 4 and return false.
     */
    @Override
    protected boolean canLoadMore() {
        int count = this.adapter.getCount();
        if ((count < 80 ? this.adapter.getCount() : -1) >= 0) {
            return super.canLoadMore();
        }
        setFooterState(4);
        return false;
    }

    /**
     * Requests the next page with the saved attachInfo cursor and current keyword, through the
     * shoot-info call when image shoot info is present, passing this activity's handler for the
     * reply.
     */
    @Override
    public void doGetMore2() {
        super.doGetMore2();
        if (this.currentImgShootInfo != null) {
            QZoneLbsService.getInstance().getPoiListWithShootInfo(getHandler(), this.keyword, this.attachInfo, false, this.appId, this.currentImgShootInfo);
        } else {
            QZoneLbsService.getInstance().getPoiList(getHandler(), this.keyword, this.attachInfo, this.appId);
        }
    }

    /**
     * LoadPoiListRunnable gets reloadPoiList false on the first call and true afterwards; it runs
     * on the shared Normal_HandlerThread only when no keyword is set, otherwise the refresh
     * repeats the search.
     */
    @Override
    public void doRefresh2() {
        boolean reloadPoiList = true;
        super.doRefresh2();
        if (this.firstResume) {
            this.firstResume = false;
            reloadPoiList = false;
        }
        if (TextUtils.isEmpty(this.keyword)) {
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new LoadPoiListRunnable(this, reloadPoiList));
        } else {
            searchPoi(this.keyword);
        }
    }

    /**
     * Returns the picked place with a flag telling whether image shoot info was present, then
     * closes the screen.
     */
    private void finishWithPoi(LbsDataV2.PoiInfo poiInfo) {
        Intent data = new Intent();
        data.putExtra("key_select_poi", poiInfo);
        data.putExtra("key_has_shoot_info", this.currentImgShootInfo != null);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Picks the exit animation pair by isModal; overridePendingTransition follows super.finish so
     * it applies to this closing.
     */
    public void finish() {
        super.finish();
        if (this.isModal) {
            overridePendingTransition(2130968590, 2130968584);
        } else {
            overridePendingTransition(2130968587, 2130968589);
        }
    }

    /** Searches the places matching the keyword. */
    public static void searchPoi(QZoneMoodSelectLocation location, String keyword) {
        location.searchPoi(keyword);
    }

    /**
     * Without a network only a toast is shown. The request goes out at once only when the previous
     * keyword was non-empty and the gap since the previous call is at least 700 ms or negative;
     * otherwise scheduleSearch defers it. Example: with a prior keyword, calls at t=1000 and
     * t=1300 give diff 300, so the second is deferred, and one at t=2100 gives diff 800 and is
     * sent with reqType 10.
     */
    private void searchPoi(String keyword) {
        if (checkNetwork()) {
            boolean shouldSearch;
            // Reads the keyword before it is overwritten, so the first keyword after an empty one
            // is always deferred.
            if (TextUtils.isEmpty(this.keyword)) {
                shouldSearch = true;
            } else {
                shouldSearch = false;
            }
            this.keyword = keyword;
            long t = System.currentTimeMillis();
            long diff = t - this.lastSearchTime;
            // Updated on every call, sent or deferred, so the gap is measured from the latest
            // call.
            this.lastSearchTime = t;
            if ((diff < 0 || diff >= 700) && !shouldSearch) {
                this.reqType = 10;
                if (this.currentImgShootInfo != null) {
                    QZoneLbsService.getInstance().getPoiListWithShootInfo(getHandler(), keyword, null, true, this.appId, this.currentImgShootInfo);
                } else {
                    QZoneLbsService.getInstance().searchPoiList(getHandler(), keyword, this.appId);
                }
            } else {
                scheduleSearch();
            }
        }
    }

    /**
     * Cancels any pending search and posts it again 700 ms out, so a burst of calls leaves one
     * search that runs 700 ms after the last.
     */
    private void scheduleSearch() {
        if (this.searchRunnable == null) {
            this.searchRunnable = new SearchTask(this);
        }
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").removeTask(this.searchRunnable);
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").postDelayed(this.searchRunnable, 700);
    }

    /**
     * The toast goes through runOnUiThread so the check can be made from any thread.
     */
    private boolean checkNetwork() {
        if (NetworkState.isNetworkAvailable()) {
            return true;
        }
        runOnUiThread(new MoodSelectLocationToastTask(this));
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Builds a place from the trimmed search text, copying currentPoi's details with its own copy
     * of the GPS info, under CUSTOM_POI_ID. Returns null when the text is empty or only
     * whitespace; for example "  Park Cafe " gives poiName "Park Cafe".
     */
    private LbsDataV2.PoiInfo buildCustomPoi(String title) {
        LbsDataV2.PoiInfo searchPoi = null;
        String address = this.searchEditText.getText().toString();
        if (!TextUtils.isEmpty(address)) {
            address = address.trim();
        }
        if (!TextUtils.isEmpty(address)) {
            LbsDataV2.GpsInfo gpsInfo;
            searchPoi = new LbsDataV2.PoiInfo();
            // Stays null unless currentPoi supplies GPS info.
            searchPoi.gpsInfo = null;
            searchPoi.poiId = CUSTOM_POI_ID;
            LbsDataV2.PoiInfo poiInfo = this.currentPoi;
            if (poiInfo != null) {
                searchPoi.poiType = poiInfo.poiType;
                searchPoi.defaultName = poiInfo.defaultName;
                searchPoi.address = poiInfo.address;
                if (poiInfo.gpsInfo != null) {
                    gpsInfo = poiInfo.gpsInfo.copy();
                } else {
                    gpsInfo = null;
                }
                searchPoi.gpsInfo = gpsInfo;
                searchPoi.distance = poiInfo.distance;
                searchPoi.phone = poiInfo.phone;
                searchPoi.districtCode = poiInfo.districtCode;
                searchPoi.hotValue = poiInfo.hotValue;
                searchPoi.orderType = poiInfo.orderType;
            }
            searchPoi.poiName = address;
            searchPoi.title = title;
        }
        return searchPoi;
    }

    /**
     * Always returns a place: currentPoi's details when present, named by a fixed string resource
     * and tagged INVALID_POI_ID rather than a real id.
     */
    private LbsDataV2.PoiInfo buildDefaultPoi() {
        LbsDataV2.PoiInfo defaultPoi = new LbsDataV2.PoiInfo();
        LbsDataV2.PoiInfo currentPoi = this.currentPoi;
        if (currentPoi != null) {
            defaultPoi.poiType = currentPoi.poiType;
            defaultPoi.defaultName = currentPoi.defaultName;
            defaultPoi.address = currentPoi.address;
            LbsDataV2.GpsInfo gpsInfo;
            if (currentPoi.gpsInfo != null) {
                gpsInfo = currentPoi.gpsInfo.copy();
            } else {
                gpsInfo = null;
            }
            defaultPoi.gpsInfo = gpsInfo;
            defaultPoi.distance = currentPoi.distance;
            defaultPoi.phone = currentPoi.phone;
            defaultPoi.districtCode = currentPoi.districtCode;
            defaultPoi.hotValue = currentPoi.hotValue;
            defaultPoi.orderType = currentPoi.orderType;
        }
        defaultPoi.poiName = getString(2131366550);
        defaultPoi.poiId = INVALID_POI_ID;
        return defaultPoi;
    }

    /** The place picked on this screen, and how: 1 a listed place, 3 a photo area, 0 nothing yet. */
    private final SelectedPoiHolder selectedPoiHolder = new SelectedPoiHolder();
    /**
     * How the current pick was made, with the values noted above; read through getSelectMode.
     */
    private int selectMode;

    /**
     * Exposes the holder itself, so callers can reset or replace the pick.
     */
    public static SelectedPoiHolder getSelectedPoiHolder(QZoneMoodSelectLocation location) {
        return location.selectedPoiHolder;
    }

    /** The place shown as selected: the one picked here, else the one the screen was opened with. */
    public static LbsDataV2.PoiInfo getSelectedPoi(QZoneMoodSelectLocation location) {
        return location.selectedPoiHolder.poi != null ? location.selectedPoiHolder.poi : location.currentPoi;
    }

    /** A place handed in when the screen opened counts as a listed pick (mode 1). */
    public static int getSelectMode(QZoneMoodSelectLocation location) {
        if (location.selectMode == 0 && location.currentPoi != null) {
            return 1;
        }
        return location.selectMode;
    }

    /** The place typed into the search box, or null when the box is empty. */
    public static LbsDataV2.PoiInfo getCustomPoi(QZoneMoodSelectLocation location) {
        return location.buildCustomPoi(null);
    }

    /** Picks a listed place and returns it to the caller. */
    public static void selectPoi(QZoneMoodSelectLocation location, LbsDataV2.PoiInfo poi) {
        // Records the pick before finishing, so getSelectedPoi and getSelectMode report it while
        // the screen closes.
        location.selectedPoiHolder.poi = poi;
        location.selectMode = 1;
        location.finishWithPoi(poi);
    }

    /** Picks a photo area of the trip and returns it to the caller under "key_select_poi_area". */
    public static void selectArea(QZoneMoodSelectLocation location, PhotoPoiArea area) {
        // Sets only the mode; the holder keeps whatever place it had.
        location.selectMode = 3;
        Intent data = new Intent();
        data.putExtra("key_select_poi_area", area);
        data.putExtra("key_has_shoot_info", location.currentImgShootInfo != null);
        location.setResult(Activity.RESULT_OK, data);
        location.finish();
    }

    /** The place the user picked on this screen; null until one is picked or after reset. */
    public static class SelectedPoiHolder {
        public LbsDataV2.PoiInfo poi;

        public void reset() {
            this.poi = null;
        }
    }
}
