/*
 * Shows the visitors of one album in a pull-to-refresh list, with a header that shows total and
 * today counts. onCreate reads the owner uin, album id, album name and app id from the intent. It
 * then builds the list, empty view and header, and shows the visitors the service already holds
 * for the album before any request is made. Refresh and load-more both send requests whose results
 * come back on the UI handler as message 1000058. That message updates the page cursor and end
 * flag, then reloads the album's visitors from the service. The static call and get methods let
 * the listener classes reach members they could not otherwise use.
 */
package com.syteria.album.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.album.business.QZoneAlbumVisitorService;
import com.syteria.album.business.model.BusinessUserData;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.widget.QZonePullToRefreshListView;
import android.widget.AbsListView;

import java.util.List;

import mqq.app.MobileQQ;

import unnamed.VisitorsRefreshListener;
import unnamed.VisitorsRefreshClickListener;
import unnamed.VisitorsScrollListener;

/**
 * Keeps the paging state in two fields: pageCursor holds the position to continue from, and
 * hasReachedEnd says whether the last successful reply was the final page.
 */
public class QZoneAlbumVisitorsActivity extends CustomListViewActivity {
    public static final String ALBUM_ID_EXTRA_KEY = "key_album_id";

    public static final String ALBUM_NAME_EXTRA_KEY = "key_album_name";

    public static final String UIN_EXTRA_KEY = "key_uin";
    public static final String APP_ID_EXTRA_KEY = "key_appid";
    private QZoneAlbumVisitorService visitorService;
    private QZoneAlbumVisitorsAdapter visitorsAdapter;
    private TextView totalCountView;
    private TextView todayCountView;
    private long uin;
    private String albumId;

    private String albumName;
    private int appId;
    private boolean hasReachedEnd;

    private String pageCursor;
    protected AbsListView.OnScrollListener scrollListener;

    public QZoneAlbumVisitorsActivity() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        this.hasReachedEnd = false;
        // Created in the constructor so that it already exists when initListView attaches it to
        // the list.
        this.scrollListener = new VisitorsScrollListener(this);
    }

    // Accessors used by the listener classes outside this package.
    public static TextView getEmptyTextView(QZoneAlbumVisitorsActivity activity) {
        return activity.emptyTextView;
    }

    public static QZonePullToRefreshListView getListView(QZoneAlbumVisitorsActivity activity) {
        return activity.listView;
    }

    /**
     * Reapplies the current loading flag through setLoading without changing it.
     */
    public static void callUpdateEmptyProgress(QZoneAlbumVisitorsActivity activity) {
        activity.setLoading(activity.isLoading());
    }

    public static void callSetEmptyText(QZoneAlbumVisitorsActivity activity, int resId) {
        activity.setEmptyText(resId);
    }

    /**
     * Forwards the given array to setLastUpdateTime unchanged.
     */
    public static void callOnUinsSelected(QZoneAlbumVisitorsActivity activity, long[] uins) {
        activity.setLastUpdateTime(uins);
    }

    public static boolean callIsLoading(QZoneAlbumVisitorsActivity activity) {
        return activity.isLoading();
    }

    public static QZonePullToRefreshListView getRefreshListView(QZoneAlbumVisitorsActivity activity) {
        return activity.listView;
    }

    public static void callPerformRefresh(QZoneAlbumVisitorsActivity activity) {
        activity.tryRefresh();
    }

    public static void callPerformLoadMore(QZoneAlbumVisitorsActivity activity) {
        activity.tryGetMore();
    }

    public static void callShowEmptyLoading(QZoneAlbumVisitorsActivity activity) {
        activity.showLoading();
    }

    public static void callHideEmptyLoading(QZoneAlbumVisitorsActivity activity) {
        activity.hideLoading();
    }

    /**
     * Same effect as callPerformLoadMore; both only delegate to tryGetMore.
     */
    public static void triggerLoadMore(QZoneAlbumVisitorsActivity activity) {
        activity.tryGetMore();
    }

    /**
     * When the intent lacks an extra, uin and appId fall back to 0 and the string extras become
     * null. These values are passed unchanged to every later service request.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.uin = intent.getLongExtra(UIN_EXTRA_KEY, 0);
            this.albumId = intent.getStringExtra(ALBUM_ID_EXTRA_KEY);
            this.albumName = intent.getStringExtra(ALBUM_NAME_EXTRA_KEY);
            this.appId = intent.getIntExtra(APP_ID_EXTRA_KEY, 0);
            this.visitorService = new QZoneAlbumVisitorService();
        }
    }

    private void initListView() {
        // This must run after setContentView in onCreate, or the lookup has no layout to search.
        this.listView = ((QZonePullToRefreshListView) findViewById(2131302425));
        // The adapter is given the UI handler so it can post data-change notifications from other
        // threads.
        this.visitorsAdapter = new QZoneAlbumVisitorsAdapter(this, getUiHandler());
        setRefreshEnabled(true);
        this.listView.setOnRefreshListener(new VisitorsRefreshListener(this));
        this.listView.setOnScrollListener(this.scrollListener);
        View emptyView = LayoutInflater.from(this).inflate(2130904484, null, false);
        TextView emptyText = null;
        ProgressBar emptyProgress = null;
        if (emptyView != null) {
            emptyText = (TextView) emptyView.findViewById(2131302285);
            emptyProgress = (ProgressBar) emptyView.findViewById(2131302499);
            if (emptyText != null) {
                this.emptyTextView = emptyText;
                // The empty view's starting text depends on whether a load is already running when
                // the list is built.
                if (isLoading()) {
                    setEmptyText(2131366276);
                    showLoading();
                } else {
                    setEmptyText(2131366101);
                }
            }
            if (emptyProgress != null) {
                this.loadingProgress = emptyProgress;
                setLoading(isLoading());
            }
            // Clicking the empty view hands control to VisitorsRefreshClickListener, so an empty
            // or failed list can be reloaded.
            emptyView.setOnClickListener(new VisitorsRefreshClickListener(this));
            this.listView.setEmptyView(emptyView);
            this.listView.setEmptyEnabled(true);
        }
        setTitle(2131366323);
        this.listView.setSupportPullUp(true);
        this.listView.setRefreshing(false);
    }

    private void initHeaderView() {
        // The header is added to the inner list view, not the pull-to-refresh wrapper. It goes in
        // before onCreate attaches the adapter, because older ListView versions require headers
        // first.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(this).inflate(2130904454, null);
        this.listView.getRefreshableView().addHeaderView(headerView);
        this.totalCountView = ((TextView) headerView.findViewById(2131302426));
        this.todayCountView = ((TextView) headerView.findViewById(2131302427));
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void doRefresh2() {
        // Clearing the cursor makes the next load-more continue from the page this refresh
        // returns, not from an older position.
        this.pageCursor = null;
        showProgress();
        this.visitorService.requestFirstVisitors(this.uin, this.appId, this.albumId, null, getUiHandler());
    }

    @Override
    public void doGetMore2() {
        showProgress();
        this.visitorService.requestVisitors(this.uin, this.appId, this.albumId, this.pageCursor, null, getUiHandler());
    }

    /**
     * A null result counts as a failure, as does one that reports no success.
     */
    private void showRefreshResult(QZoneResult qZoneResult) {
        hideProgress();
        if (qZoneResult == null || !qZoneResult.getSucceed()) {
            this.listView.setRefreshFailed(getString(2131366109), null);
        } else {
            this.listView.onRefreshSuccess(getString(2131366108));
        }
    }

    /**
     * Fills the list and header from whatever the service already holds for this album, so content
     * can show before the first network reply. It needs visitorsAdapter and the count views, which
     * is why it runs after both init methods.
     */
    private void loadCachedVisitors() {
        List<BusinessUserData> visitors = this.visitorService.getVisitorsByAlbum(this.albumId);
        updateCountViews(visitors);
        this.visitorsAdapter.setVisitors(visitors);
    }

    /**
     * Only the first entry's totalnum and todaynum are read, and each is inserted into a format
     * string from resources. An empty or null list, or a null first entry, leaves the header text
     * as it was.
     */
    private void updateCountViews(List<BusinessUserData> list) {
        if (list != null && list.size() > 0 && list.get(0) != null) {
            int totalNum = list.get(0).totalnum;
            this.totalCountView.setText(String.format(getString(2131366491), Integer.valueOf(totalNum)));
            this.todayCountView.setText(String.format(getString(2131366490), Integer.valueOf(list.get(0).todaynum)));
        }
    }

    /**
     * Only the state reaches the footer.
     */
    private void setListState(boolean succeed, int state) {
        setFooterState(state);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2130904453);
        readIntentExtras();
        initListView();
        initHeaderView();
        // The call order matters: readIntentExtras sets the ids and service, initListView creates
        // the adapter, and initHeaderView creates the count views that loadCachedVisitors writes
        // into.
        loadCachedVisitors();
        this.listView.getRefreshableView().setAdapter(this.visitorsAdapter);
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class gets every message first. This switch handles only the two codes below.
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                // For this code, obj must hold a Long uin. That user's home page is opened.
                QZoneJumpExternalManager.jumpToUserHome(this, ((Long) msg.obj).longValue(), -1);
                return;
            case 1000058:
                QZoneResult analyzeResult = QZoneResult.unpack(msg);
                showRefreshResult(analyzeResult);
                boolean succeed = false;
                if (analyzeResult != null) {
                    succeed = analyzeResult.getSucceed();
                }
                if (succeed) {
                    // The result data is read as a Bundle whose "end" and "page" entries set the
                    // paging state for the next doGetMore2.
                    Bundle bundle = (Bundle) analyzeResult.getData();
                    if (bundle != null) {
                        this.hasReachedEnd = bundle.getBoolean("end");
                        this.pageCursor = bundle.getString("page");
                    }
                    // The list is reloaded from the service, not from the message, so the shown
                    // data is whatever the service stored for this album id.
                    List<BusinessUserData> visitors = this.visitorService.getVisitorsByAlbum(this.albumId);
                    this.visitorsAdapter.setVisitors(visitors);
                    updateCountViews(visitors);
                } else if (!(analyzeResult == null || analyzeResult.getMessage() == null)) {
                    showToast(analyzeResult.getMessage());
                }
                // Footer state trace: failure gives 3, success with end=true gives 3, and success
                // with end=false gives 5. So state 5 appears only when more pages remain.
                int state = 3;
                if (succeed) {
                    state = this.hasReachedEnd ? 3 : 5;
                }
                setListState(succeed, state);
                return;
            default:
                return;
        }
    }
}
