/*
 * Lets the user pick a place for a mood post from a list of pois, first filled from the intent and
 * then from the server. Typing in the search box starts a keyword search, and quick edits are held
 * back by a timer. A pull down refreshes the list, and a pull up or a scroll to the end loads the
 * next page using the paging token from the last reply. Replies come back as messages, and each is
 * applied only while reqType still matches the request that produced it. A tapped poi is returned
 * through setResult, and modal mode changes the title buttons and the exit animation.
 */
package com.syteria.lbs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.util.QZLog;
import com.syteria.util.html.NetworkUtil;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.R;

import cooperation.qzone.LbsData;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ClearClickListener;
import unnamed.EmptyViewClickListener2;
import unnamed.ListScrollListener;
import unnamed.ModalClickListener;
import unnamed.NoNetworkRunnable;
import unnamed.PoiListAdapter;
import unnamed.RefreshListener;
import unnamed.SearchTextWatcher;
import unnamed.SearchTimerTask;

public class QZoneMoodSelectLocation extends CustomListViewActivity {

    /**
     * 初始的gps
     */
    public static final String KEY_CURRENT_GPS_INFO = "key_current_gps_info";
    /**
     * 初始选中的poi
     */
    public static final String KEY_CURRENT_POI_INFO = "key_current_poi_info";
    /**
     * cell info
     */
    public static final String KEY_CURRENT_CELL_INFO = "key_current_cell_info";
    /**
     * wifi info
     */
    public static final String KEY_CURRENT_WIFI_INFO = "key_current_wifi_info";
    /**
     * 当前用户手机信息
     */
    public static final String KEY_CURRENT_DEVICE_INFO = "key_current_device_info";
    /**
     * 隐藏空间图标,换上自己的背景
     */
    public static final String KEY_HIDE_QZONE_ICON = "k_hide_qzone_icon";

    /**
     * 是否是模态对话框
     */
    public static final String KEY_MODAL = "k_modal";

    /**
     * 选中的poi
     */
    public static final String ITEM_SELECT_POI = "key_select_poi";

    /**
     * 以下是自定义业务常量（Activity）
     */
    public static final int SEARCH_DELAY_TIME = 700;

    /**
     * The first entry of the intent's poi list, used by createPoiFromKeyword as the template for a
     * poi named after the search text.
     */
    public LbsData.QzonePoiInfo initialPoi;
    public EditText searchEditText;

    protected InputMethodManager inputMethodManager;
    /**
     * The last search text; when it is empty, a refresh asks for the plain list with an empty
     * keyword.
     */
    public String keyword = "";
    protected static final int TYPE_LOAD_BY_KEY = 10;
    private ArrayList poiList;
    /**
     * The first refresh asks for the list with loadMore false, and every later refresh asks with
     * true.
     */
    private boolean firstLoad = true;
    /**
     * The time of the previous searchPoi call, compared against the next call to decide whether to
     * delay the search.
     */
    private long lastSearchTime = 0;
    private boolean modal;
    /**
     * The paging token taken from the "attachinfo" extra of the last successful reply and sent
     * with the next get-more or refresh.
     */
    private String attachInfo;
    private boolean hideQzoneIcon;
    /**
     * Created on the first delayed search, reused afterwards, and cancelled in onDestroy.
     */
    private Timer searchTimer;
    private TimerTask searchTimerTask;
    /** The view hidden in modal mode: the title bar's back button (a cancel button on the right takes its place). */
    public View bottomView;

    /**
     * Static bridges that let the helper listener classes reach this activity's private search and
     * return methods.
     */
    public static void searchPoi(QZoneMoodSelectLocation location, String keyword) {
        location.searchPoi(keyword);
    }

    public static void returnSelectedPoi(QZoneMoodSelectLocation location, LbsData.QzonePoiInfo poi) {
        location.returnSelectedPoi(poi);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qzone_moodmgr_location_select2);
        initListView();// 先初始化listview！！

        initSearchBox();

        initSearchButton();

        this.initViews();

        // The intent's list must be read before the adapter is built, because setData below
        // receives it; the list is null when the extra is absent.
        this.readPoiListFromIntent();

        createFooter(false);
        adapter = new PoiListAdapter(this, this);
        ((PoiListAdapter) adapter).setData(poiList);
        ((ListView) listView.getRefreshableView()).setAdapter(adapter);
        this.setTitle(getResources().getString(R.string.named_position));
        listView.setRefreshing(false);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        onRefreshComplete();

        modal = getIntent().getBooleanExtra(KEY_MODAL, false);
        // In modal mode the back button is hidden and a cancel button on the right takes its
        // place.
        if (modal) {
            bottomView.setVisibility(View.GONE);
            updateRightButton(R.string.cancel, new ModalClickListener(this));
        }
        hideQzoneIcon = getIntent().getBooleanExtra(KEY_HIDE_QZONE_ICON, false);
        if (hideQzoneIcon) {
            ((ListView) listView.getRefreshableView()).setBackgroundResource(R.drawable.lbs_mood_select_content_bg2);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer keeps a pending delayed search from running after the activity is
        // gone.
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * Returns false without doing anything when the input service or the search box has not been
     * set yet.
     */
    private boolean hideKeyboard() {
        if (inputMethodManager != null && searchEditText != null)
            return inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        return false;
    }

    /**
     * On success, replaces the adapter rows with the reply's pois, keeps its paging token and sets
     * the footer from hasMore. On failure, shows the error and re-applies the current footer
     * state. A null result is ignored, and onRefreshComplete is not called for it.
     */
    private void handlePoiResult(Message msg) {
        QZoneResult result = QZoneResult.unpack(msg);
        if (result != null) {
            if (result.isSuccess()) {
                listView.onRefreshSuccess(getString(R.string.had_no_location));
                LbsData.PoiList data = (LbsData.PoiList) result.getData();
                if (data != null && data.pois != null) {
                    Bundle extras = result.getExtras();
                    attachInfo = extras.getString("attachinfo");
                    boolean hasMore = result.hasMore();
                    ((PoiListAdapter) adapter).setData(data.pois);
                    // State 5 is used when the server reports more rows and state 4 when it does
                    // not; canLoadMore also sets 4 when it stops paging.
                    if (hasMore) {
                        setFooterState(5);
                    } else {
                        setFooterState(4);
                    }
                }
            } else {
                listView.onRefreshFailed(getString(R.string.not_show_location), result.getErrorMessage());
                setFooterState(footerState);
            }
            onRefreshComplete();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Both this code and 1000007 are applied only while reqType is refresh (1) or keyword
            // search, so a reply that arrives after the mode has changed is dropped.
            case 999989:
                QZLog.d("QZLog", logTag + "\t MSG_GET_POI_LIST_FINISH_REFRESH");
                // Refresh and keyword replies are applied only while reqType is refresh or
                // keyword search, so a reply that comes after the mode has changed is dropped.
                if (reqType == 1 || reqType == TYPE_LOAD_BY_KEY) {
                    handlePoiResult(msg);
                }
                break;
            case 999990:
                QZLog.d("QZLog", logTag + "\t MSG_GET_POI_LIST_FINISH_GETMORE");
                // Get-more replies, requested by doGetMore2 with this code, are applied only while
                // reqType is 2.
                if (reqType == 2) {
                    handlePoiResult(msg);
                }
                break;
            case 1000007:
                if (reqType == 1 || reqType == TYPE_LOAD_BY_KEY) {
                    handlePoiResult(msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * init UI
     */
    private void initSearchBox() {
        searchEditText = (EditText) findViewById(R.id.qzone_lbs_search_input);
        // Every edit of the text goes to SearchTextWatcher, and the box takes focus so the user
        // can type at once.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setSelection(0);
        searchEditText.requestFocus();
    }

    private void initSearchButton() {
        View searchCancel = findViewById(R.id.qzone_lbs_search_cancel);
        searchCancel.setOnClickListener(new ClearClickListener(this));
    }

    private void initListView() {

        listView = (QZonePullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
        listView.setOnScrollListener(new ListScrollListener(this));
        listView.setOnRefreshListener(new RefreshListener(this));
        ((ListView) listView.getRefreshableView()).setOnItemClickListener(new ItemClickListener2(this));

        initEmptyView();
    }

    /**
     * Inflates the empty view, then shows the empty hint when the loaded list has no rows, or sets
     * a fixed empty text otherwise. When this runs from onCreate, this class has not yet assigned
     * its adapter, so the hint check can only pass if the base class already provides one.
     */
    protected void initEmptyView() {
        View v = LayoutInflater.from(this).inflate(R.layout.qzone_empty_footer, null, false);
        if (v != null) {
            TextView emptyTv = (TextView) v.findViewById(R.id.empty_text);
            ProgressBar emptyPb = (ProgressBar) v.findViewById(R.id.empty_progress);
            if (emptyTv != null) {
                this.emptyTextView = emptyTv;

                if (isEmptyHintNeeded()) {
                    showEmptyView();
                } else {
                    setEmptyText(2131494737);
                }
            }
            if (emptyPb != null) {
                this.loadingProgress = emptyPb;
                setLoading(isLoading());
            }
            v.setOnClickListener(new EmptyViewClickListener2(this));
            this.listView.setEmptyView(v);
            this.listView.setEmptyEnabled(true);
        }

    }

    @Override
    protected boolean canLoadMore() {
        // Paging stops at 80 rows. For example, at 79 rows the base class decides, but at 80 rows
        // gotCount becomes -1, the footer is set to state 4 and false is returned.
        int count = adapter.getCount();
        int gotCount;
        gotCount = count < 80 ? adapter.getCount() : -1;
        if (gotCount >= 0) {
            return super.canLoadMore();
        } else {
            setFooterState(4);
            return false;
        }

    }

    @Override
    public void doGetMore2() {
        super.doGetMore2();
        // Asks for the next page with the saved paging token and the current keyword; the reply
        // returns with code 999990, which handleMessage accepts only in get-more mode.
        QZoneBusinessService.getInstance().getLbsService()
                .searchPoiList(getServiceCallback(), attachInfo, keyword, 999990, 100203, false);

    }

    @Override
    public void doRefresh2() {
        // With a keyword, the refresh goes through searchPoi and its delay rules; without one, it
        // requests the plain list with reply code 1000007. firstLoad is used up on the first call
        // whichever branch is taken.
        super.doRefresh2();
        boolean loadMore;
        if (firstLoad) {
            loadMore = false;
            firstLoad = false;
        } else {
            loadMore = true;
        }
        if (!TextUtils.isEmpty(keyword)) {
            searchPoi(keyword);
        } else {
            QZoneBusinessService.getInstance().getLbsService()
                    .searchPoiList(getServiceCallback(), attachInfo, "", 1000007, 100203, loadMore);
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /** Finds the views beside the list and the search box: the back button that modal mode hides. */
    private void initViews() {
        // leftButton comes from the base class; it is the button that modal mode hides.
        bottomView = leftButton;
    }

    /** Whether the list shows the empty hint itself: its rows are loaded and there are none. */
    private boolean isEmptyHintNeeded() {
        return adapter != null && adapter.isEmpty() && !isLoading();
    }

    private void readPoiListFromIntent() {
        Intent intent = getIntent();
        poiList = intent.getParcelableArrayListExtra(KEY_CURRENT_POI_INFO);
        if (poiList != null && poiList.size() > 0) {
            initialPoi = (LbsData.QzonePoiInfo) poiList.get(0);
        }
    }

    /**
     * Returns the poi under ITEM_SELECT_POI with RESULT_OK and closes the screen, and the
     * animation is chosen in finish.
     */
    private void returnSelectedPoi(LbsData.QzonePoiInfo poi) {
        Intent intent = new Intent();
        intent.putExtra(ITEM_SELECT_POI, poi);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }


    @Override
    public void finish() {
        super.finish();
        if (modal) {
            // Called after super.finish so the exit animation applies: modal screens slide the
            // list out, and the others slide to the right.
            overridePendingTransition(R.anim.no_anim, R.anim.listview_slide_out);
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Does nothing but show the no-network notice when offline. The search is delayed when the
     * previous call was under 700 ms ago or the previous keyword was empty; otherwise it runs at
     * once in keyword mode. For example, calls at 1000 and 1400 ms are 400 ms apart, so the second
     * is delayed, while a call 1600 ms after the last one runs at once. A clock that went back
     * gives a negative gap, and that also runs at once unless the previous keyword was empty.
     */
    private void searchPoi(String keyword) {
        if (checkNetwork()) {
            boolean reload = TextUtils.isEmpty(this.keyword);
            this.keyword = keyword;
            long now = System.currentTimeMillis();
            long diff = now - lastSearchTime;
            lastSearchTime = now;

            if (diff >= 0 && diff < SEARCH_DELAY_TIME || reload) {
                scheduleSearch();
            } else {
                QZLog.i("-------", "poi search:" + this.keyword);
                reqType = TYPE_LOAD_BY_KEY;
                QZoneBusinessService.getInstance().getLbsService().searchPoi(getServiceCallback(), keyword,
                        100203);
            }
        }

    }

    /**
     * Only the latest pending search survives: the previous task is cancelled and purged before a
     * new one is scheduled to run 700 ms later on the timer's own thread.
     */
    private void scheduleSearch() {

        if (searchTimer == null) {
            searchTimer = new Timer();
        }

        if (searchTimerTask != null) {
            searchTimerTask.cancel();
        }

        searchTimer.purge();
        searchTimerTask = new SearchTimerTask(this);
        searchTimer.schedule(searchTimerTask, SEARCH_DELAY_TIME);
    }

    /**
     * The notice is posted with runOnUiThread, so this check can be called from a thread other
     * than the UI thread.
     */
    private boolean checkNetwork() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            runOnUiThread(new NoNetworkRunnable(this));
            return false;
        }
        return true;
    }

    /**
     * Builds a poi named after the search text, based on the initial poi when there is one.
     * Returns null when the search text is empty.
     */
    public final LbsData.QzonePoiInfo createPoiFromKeyword(String poiDefaultName) {
        // The text is trimmed, so "  Cafe " gives the name "Cafe", while text made only of spaces
        // gives null. The fields come from initialPoi when there is one, and then the name and
        // default name are replaced.
        String key = searchEditText.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            key = key.trim();
        }
        LbsData.QzonePoiInfo poi;
        if (TextUtils.isEmpty(key)) {
            poi = null;
        } else {
            if (initialPoi != null) {
                poi = new LbsData.QzonePoiInfo();
                poi.poiId = initialPoi.poiId;
                poi.poiName = initialPoi.poiName;
                poi.poiType = initialPoi.poiType;
                poi.address = initialPoi.address;
                poi.poiDefaultName = initialPoi.poiDefaultName;
                poi.distance = initialPoi.distance;
                poi.gpsInfo = initialPoi.gpsInfo.copy();
                poi.districtCode = initialPoi.districtCode;
                poi.hotValue = initialPoi.hotValue;
                poi.phoneNumber = initialPoi.phoneNumber;
                poi.poiNum = initialPoi.poiNum;
                poi.poiOrderType = initialPoi.poiOrderType;
            } else {
                poi = new LbsData.QzonePoiInfo();
            }
            poi.poiName = key;
            poi.poiDefaultName = poiDefaultName;
        }
        return poi;
    }

    /** Loads the next page when the list stops at its last row. */
    static class ListScrollListener implements android.widget.AbsListView.OnScrollListener {
        final QZoneMoodSelectLocation location;

        ListScrollListener(QZoneMoodSelectLocation location) {
            this.location = location;
        }

        @Override
        public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
            // Scroll state 0 is the idle state, so the next page is asked for only when scrolling
            // has stopped with the last row in view.
            if (scrollState == 0 && view.getLastVisiblePosition() >= view.getCount() - 1) {
                location.tryGetMore();
            }
        }
    }

    /** A pull down refreshes the poi list, a pull up loads its next page. */
    static class RefreshListener implements QZonePullToRefreshListView.OnRefreshListener {
        final QZoneMoodSelectLocation location;

        RefreshListener(QZoneMoodSelectLocation location) {
            this.location = location;
        }

        @Override
        public void onPullDownRefresh() {
            location.tryRefresh();
        }

        @Override
        public void onPullUpLoadMore() {
            location.tryGetMore();
        }
    }

    /** A tap on a poi returns it as the chosen place. */
    static class ItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {
        final QZoneMoodSelectLocation location;

        ItemClickListener2(QZoneMoodSelectLocation location) {
            this.location = location;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            // Only rows holding a poi return a result; a null parent or any other item is ignored.
            Object item = parent != null ? parent.getItemAtPosition(position) : null;
            if (item instanceof LbsData.QzonePoiInfo) {
                location.returnSelectedPoi((LbsData.QzonePoiInfo) item);
            }
        }
    }
}
