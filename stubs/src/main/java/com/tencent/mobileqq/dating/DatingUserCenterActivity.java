// Stand-in for the host messenger app's "my datings" screen (the datings the user published and joined).
package com.tencent.mobileqq.dating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.BusinessHandler;
import com.tencent.mobileqq.data.DatingInfo;
import com.tencent.mobileqq.widget.TabBarView;

import java.util.ArrayList;
import java.util.List;

import mqq.manager.Manager;

/**
 * Two tabs, the datings the user published (tab 0) and those they joined (tab 1), each a list that
 * loads from the account's DatingManager and then from the dating server (DatingHandler), with
 * pull-to-refresh and "load more". The screen's helpers reach its state through the static
 * accessors; {@link #getUiHandler} runs on the main thread, {@link #getRequestHandler} on a worker.
 */
public class DatingUserCenterActivity extends BaseActivity {
    static final int MANAGER_ID = 67;
    static final int HANDLER_ID = 40;
    private static final int PAGE_SIZE = 20;
    private static final int KIND_FIRST_LOAD = 4097;
    private static final String PREFS = "dating_user_center";

    private final long[] lastRequestTimes = new long[2];
    private final int[] pageArray = new int[2];
    private final boolean[] hasMoreFlags = new boolean[2];
    private final boolean[] loadedFlags = new boolean[2];
    private final boolean[] pendingFlags = new boolean[2];
    private final boolean[] loadingFlags = new boolean[2];
    private final boolean[] errorFlags = new boolean[2];
    private List publishedList;
    private List joinedList;
    private int currentTab;
    private int mode;
    private Dialog dialog;

    private Handler uiHandler;
    private HandlerThread requestThread;
    private Handler requestHandler;
    private DatingManager datingManager;
    private DatingHandler datingHandler;
    private DatingObserver observer;

    private TabBarView tabBar;
    private HeaderView headerView;
    private ListView listView;
    private ArrayAdapter<String> adapter;
    private TextView footer;
    private TextView tip;
    private ProgressBar progress;
    private Button leftButton;
    private final ScrollHelper scrollHelper = new ScrollHelper();
    private final Fetcher fetcher = new Fetcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHandler = new Handler(Looper.getMainLooper());
        requestThread = new HandlerThread("DatingUserCenter");
        requestThread.start();
        requestHandler = new Handler(requestThread.getLooper());
        Manager m = app.getManager(MANAGER_ID);
        datingManager = m instanceof DatingManager ? (DatingManager) m : new DatingManager(app);
        BusinessHandler h = app.getBusinessHandler(HANDLER_ID);
        datingHandler = h instanceof DatingHandler ? (DatingHandler) h : new DatingHandler(app);
        buildViews();
        observer = new DatingObserver() {
            @Override
            public void onPublishedListResult(boolean success, List list, int page, int isEnd, int stamp, int kind) {
                onListResult(0, success, list, page, isEnd, stamp);
            }

            @Override
            public void onJoinedListResult(boolean success, List list, int page, int isEnd, int stamp, int kind) {
                onListResult(1, success, list, page, isEnd, stamp);
            }
        };
        addObserver(observer);
        publishedList = datingManager.getDatingDataManager().getDatingList(DatingManager.TYPE_PUBLISHED);
        joinedList = datingManager.getDatingDataManager().getDatingList(DatingManager.TYPE_JOINED);
        showPublishedTab(this);
        request(0);
        request(1);
    }

    private void buildViews() {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        leftButton = new Button(this);
        leftButton.setText("Edit");
        leftButton.setEnabled(false);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = mode == 0 ? 1 : 0;
                leftButton.setText(mode == 0 ? "Edit" : "Done");
            }
        });
        tabBar = new TabBarView(this);
        tabBar.addTab("Published");
        tabBar.addTab("Joined");
        tabBar.setOnTabChangeListener(new TabBarView.OnTabChangeListener() {
            @Override
            public void onTabChanged(int oldIndex, int newIndex) {
                if (newIndex == 0) {
                    showPublishedTab(DatingUserCenterActivity.this);
                } else {
                    showJoinedTab(DatingUserCenterActivity.this);
                }
            }
        });
        headerView = new HeaderView(this);
        tip = new TextView(this);
        tip.setPadding(pad, pad, pad, pad);
        tip.setVisibility(View.GONE);
        progress = new ProgressBar(this);
        progress.setVisibility(View.GONE);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView = new ListView(this);
        listView.setAdapter(adapter);
        footer = new TextView(this);
        footer.setPadding(pad, pad, pad, pad);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasMoreFlags[currentTab] && !loadingFlags[currentTab]) {
                    request(currentTab);
                }
            }
        });
        root.addView(leftButton);
        root.addView(tabBar);
        root.addView(headerView);
        root.addView(tip);
        root.addView(progress);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(footer);
        setContentView(root);
    }

    private void request(int tab) {
        loadingFlags[tab] = true;
        lastRequestTimes[tab] = System.currentTimeMillis();
        final int stamp = getStoredStamp(this, tab == 0 ? "server_stamp_of_published" : "server_stamp_of_joined");
        final int start = pageArray[tab] * PAGE_SIZE;
        if (tab == currentTab) {
            progress.setVisibility(View.VISIBLE);
        }
        if (tab == 0) {
            datingHandler.requestList(stamp, start, PAGE_SIZE, 0, KIND_FIRST_LOAD);
        } else {
            postRequest(new Object[] {stamp, start, PAGE_SIZE, KIND_FIRST_LOAD});
        }
    }

    /** Observers may be told on the request thread; the result is shown on the main thread. */
    private void onListResult(final int tab, final boolean success, final List list, final int page, final int isEnd,
            final int stamp) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    onListResult(tab, success, list, page, isEnd, stamp);
                }
            });
            return;
        }
        if (isFinishing()) {
            return;
        }
        loadingFlags[tab] = false;
        errorFlags[tab] = !success;
        if (success) {
            if (tab == 0) {
                publishedList = list;
            } else {
                joinedList = list;
            }
            pageArray[tab] = page;
            hasMoreFlags[tab] = isEnd == 0;
            loadedFlags[tab] = true;
            saveStamp(this, tab == 0 ? "server_stamp_of_published" : "server_stamp_of_joined", stamp);
        } else if (tab == 0) {
            onPublishedFailed(this);
        } else {
            onJoinedFailed(this);
        }
        if (tab == currentTab) {
            progress.setVisibility(View.GONE);
            updateListView(this, tab, tab == 0 ? publishedList : joinedList, true, false);
            updateLoadMoreState(this, loadedFlags[tab], hasMoreFlags[tab]);
        }
        fetcher.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        if (observer != null) {
            removeObserver(observer);
        }
        uiHandler.removeCallbacksAndMessages(null);
        requestThread.quit();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    // ---- instance calls of the screen's helpers ----

    /** Shows a tip (type 1: success, 2: failure) with the string {@code resId} after {@code delayMs}. */
    public void showDelayedTip(final int type, final int resId, int delayMs) {
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                tip.setText((type == 1 ? "\u2714 " : type == 2 ? "\u2716 " : "") + getString(resId));
                tip.setVisibility(View.VISIBLE);
            }
        }, Math.max(0, delayMs));
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    /** Asks the server for a page of the joined datings: {stamp, start, count, kind}. */
    public void postRequest(final Object[] params) {
        requestHandler.post(new Runnable() {
            @Override
            public void run() {
                datingHandler.requestPage((Integer) params[0], (Integer) params[1], (Integer) params[2], (Integer) params[3]);
            }
        });
    }

    /** Whether the title bar's edit button may be used (there is something to edit). */
    public void enableLeftBtn(boolean enabled) {
        leftButton.setEnabled(enabled);
    }

    // ---- state accessors for the screen's helpers ----

    public static int getCurrentTab(DatingUserCenterActivity a) {
        return a.currentTab;
    }

    /** 0: browsing, 1: editing. */
    public static int getMode(DatingUserCenterActivity a) {
        return a.mode;
    }

    public static Handler getUiHandler(DatingUserCenterActivity a) {
        return a.uiHandler;
    }

    public static Handler getRequestHandler(DatingUserCenterActivity a) {
        return a.requestHandler;
    }

    public static DatingHandler getDatingHandler(DatingUserCenterActivity a) {
        return a.datingHandler;
    }

    public static List getPublishedList(DatingUserCenterActivity a) {
        return a.publishedList;
    }

    public static void setPublishedList(DatingUserCenterActivity a, List list) {
        a.publishedList = list;
    }

    public static List getJoinedList(DatingUserCenterActivity a) {
        return a.joinedList;
    }

    public static void setJoinedList(DatingUserCenterActivity a, List list) {
        a.joinedList = list;
    }

    /** When each list (0 published, 1 joined) was last asked for, in ms. */
    public static long[] getLastRequestTimes(DatingUserCenterActivity a) {
        return a.lastRequestTimes;
    }

    public static int[] getPageArray(DatingUserCenterActivity a) {
        return a.pageArray;
    }

    public static boolean[] getHasMoreFlags(DatingUserCenterActivity a) {
        return a.hasMoreFlags;
    }

    public static boolean[] getLoadedFlags(DatingUserCenterActivity a) {
        return a.loadedFlags;
    }

    /** Whether a refresh of each list waits for its answer. */
    public static boolean[] getPendingFlags(DatingUserCenterActivity a) {
        return a.pendingFlags;
    }

    public static boolean[] getLoadingFlags(DatingUserCenterActivity a) {
        return a.loadingFlags;
    }

    public static boolean[] getErrorFlags(DatingUserCenterActivity a) {
        return a.errorFlags;
    }

    public static ScrollHelper getScrollHelper(DatingUserCenterActivity a) {
        return a.scrollHelper;
    }

    public static HeaderView getHeaderView(DatingUserCenterActivity a) {
        return a.headerView;
    }

    public static Fetcher getFetcher(DatingUserCenterActivity a) {
        return a.fetcher;
    }

    public static Dialog getDialog(DatingUserCenterActivity a) {
        return a.dialog;
    }

    public static void setDialog(DatingUserCenterActivity a, Dialog dialog) {
        a.dialog = dialog;
    }

    private static SharedPreferences prefs(DatingUserCenterActivity a) {
        return a.getSharedPreferences(PREFS + "_" + a.app.getAccount(), Context.MODE_PRIVATE);
    }

    /** Keeps a server stamp (seconds) of the account under {@code key}. */
    public static void saveStamp(DatingUserCenterActivity a, String key, int stamp) {
        prefs(a).edit().putInt(key, stamp).apply();
    }

    public static int getStoredStamp(DatingUserCenterActivity a, String key) {
        return prefs(a).getInt(key, 0);
    }

    /** Keeps the setting chosen in the settings dialog: its position and value. */
    public static void saveSetting(DatingUserCenterActivity a, int position, String value) {
        prefs(a).edit().putInt("setting_position", position).putString("setting_value", value).apply();
    }

    /** Scrolls the current list to {@code position}. */
    public static void selectPosition(DatingUserCenterActivity a, int position) {
        a.listView.setSelection(position);
    }

    /** Shows {@code list} in tab {@code tab} when it is the current tab. */
    public static void updateListView(DatingUserCenterActivity a, int tab, List list, boolean notify, boolean scrollTop) {
        if (tab != a.currentTab) {
            return;
        }
        ArrayList<String> rows = new ArrayList<String>();
        if (list != null) {
            for (Object o : list) {
                rows.add(o instanceof DatingInfo ? ((DatingInfo) o).datingId : String.valueOf(o));
            }
        }
        a.adapter.clear();
        a.adapter.addAll(rows);
        if (notify) {
            a.adapter.notifyDataSetChanged();
        }
        if (scrollTop) {
            a.listView.setSelection(0);
        }
        a.enableLeftBtn(!rows.isEmpty());
    }

    /** Shows whether the current list has loaded and has more pages. */
    public static void updateLoadMoreState(DatingUserCenterActivity a, boolean loaded, boolean hasMore) {
        a.footer.setText(!loaded ? "" : hasMore ? "Load more" : "No more");
        a.footer.setVisibility(loaded ? View.VISIBLE : View.GONE);
    }

    public static void updatePublishedState(DatingUserCenterActivity a) {
        if (a.currentTab == 0) {
            updateState(a, 0, a.publishedList);
        }
    }

    public static void updateJoinedState(DatingUserCenterActivity a) {
        if (a.currentTab == 1) {
            updateState(a, 1, a.joinedList);
        }
    }

    private static void updateState(DatingUserCenterActivity a, int tab, List list) {
        updateListView(a, tab, list, true, false);
        boolean empty = list == null || list.isEmpty();
        if (a.errorFlags[tab] && empty) {
            a.tip.setText("Could not load; pull to try again");
            a.tip.setVisibility(View.VISIBLE);
        } else if (empty && a.loadedFlags[tab]) {
            a.tip.setText(tab == 0 ? "You have published no datings" : "You have joined no datings");
            a.tip.setVisibility(View.VISIBLE);
        } else {
            a.tip.setVisibility(View.GONE);
        }
        updateLoadMoreState(a, a.loadedFlags[tab], a.hasMoreFlags[tab]);
    }

    public static void onPublishedFailed(DatingUserCenterActivity a) {
        a.errorFlags[0] = true;
        updatePublishedState(a);
    }

    public static void onJoinedFailed(DatingUserCenterActivity a) {
        a.errorFlags[1] = true;
        updateJoinedState(a);
    }

    public static void showPublishedTab(DatingUserCenterActivity a) {
        a.currentTab = 0;
        a.tabBar.setSelectedTab(0);
        updateState(a, 0, a.publishedList);
    }

    public static void showJoinedTab(DatingUserCenterActivity a) {
        a.currentTab = 1;
        a.tabBar.setSelectedTab(1);
        updateState(a, 1, a.joinedList);
    }

    /** A request of tab {@code tab} ended: its progress goes away. */
    public static void onRequestFinished(DatingUserCenterActivity a, int tab) {
        a.loadingFlags[tab] = false;
        if (tab == a.currentTab) {
            a.hideProgress();
        }
    }

    /** Shows a message dialog with {@code title} and {@code message}. */
    public static void showMessage(DatingUserCenterActivity a, String title, String message) {
        if (a.dialog != null && a.dialog.isShowing()) {
            a.dialog.dismiss();
        }
        a.dialog = new android.app.AlertDialog.Builder(a).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).create();
        a.dialog.show();
    }

    /** The state of the list's pull-to-refresh: 0 refreshed, 1 failed. */
    public class ScrollHelper {
        private int refreshState;

        public void setRefreshState(int state) {
            refreshState = state;
            if (state != 0) {
                tip.setText("Refresh failed");
                tip.setVisibility(View.VISIBLE);
            }
        }

        public int getRefreshState() {
            return refreshState;
        }
    }

    /** Ends the pull-to-refresh animation of the list. */
    public class Fetcher {
        public void finishRefresh() {
            pendingFlags[currentTab] = false;
            hideProgress();
        }
    }

    /** The header over the lists (the user's dating summary); it can be hidden and expanded. */
    public static class HeaderView extends LinearLayout {
        private final TextView summary;

        public HeaderView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            summary = new TextView(context);
            summary.setText("My datings");
            addView(summary);
        }

        public void setHeaderVisible(boolean visible) {
            setVisibility(visible ? VISIBLE : GONE);
        }

        /** Shows the header at {@code height} pixels. */
        public void expandHeader(int height) {
            setVisibility(VISIBLE);
            android.view.ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.height = height;
                setLayoutParams(lp);
            }
        }
    }
}
