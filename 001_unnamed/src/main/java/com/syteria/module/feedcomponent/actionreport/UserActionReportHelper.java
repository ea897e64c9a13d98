package com.syteria.module.feedcomponent.actionreport;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.syteria.module.feedcomponent.actionreport.control.FeedActionRecorder;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Records what the user does in the feed lists: clicks on feed elements, feeds shown and hidden
 * while scrolling, pages of the feed carousels, touches. Actions on a feed go to
 * FeedActionRecorder (which reports them as the feed's attributes allow); every action is also
 * kept in a short history of the running report session (startReport .. stopReport) and logged.
 * Nothing is recorded while the helper is disabled.
 */
public final class UserActionReportHelper {
    private static final String TAG = "UserActionReport";

    /** Action areas handed to FeedActionRecorder. */
    public static final int ACTION_AREA_CLICK = 1;
    public static final int ACTION_AREA_EXPOSE = 2;
    public static final int ACTION_AREA_SLIDE = 3;
    public static final int ACTION_AREA_TOUCH = 4;

    private static final int HISTORY_SIZE = 200;
    private static final ArrayDeque<String> history = new ArrayDeque<String>();
    private static volatile boolean enabled = true;
    private static int currentScene = -1;
    private static long sessionStart;
    private static long lastTouchTime;

    private UserActionReportHelper() {
    }

    // ------------------------------------------------------------------ session

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** A report session of a scene (a feed list screen) begins. */
    public static synchronized void startReport(int scene) {
        currentScene = scene;
        sessionStart = System.currentTimeMillis();
        history.clear();
        record("start", scene);
    }

    /** The session of the scene ends; its history is logged and dropped. */
    public static synchronized void stopReport(int scene) {
        if (scene != currentScene) {
            return;
        }
        record("stop", scene, System.currentTimeMillis() - sessionStart);
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            for (String line : history) {
                Log.d(TAG, line);
            }
        }
        history.clear();
        currentScene = -1;
    }

    /** The actions recorded in the running session, oldest first. */
    public static synchronized List<String> getHistory() {
        return new ArrayList<String>(history);
    }

    private static synchronized void record(String action, Object... values) {
        if (!enabled) {
            return;
        }
        StringBuilder sb = new StringBuilder(action);
        for (Object v : values) {
            sb.append(' ').append(v);
        }
        if (history.size() >= HISTORY_SIZE) {
            history.removeFirst();
        }
        history.addLast(sb.toString());
    }

    private static void feedAction(BusinessFeedData data, int position, int area, int detail) {
        if (!enabled || data == null) {
            return;
        }
        FeedActionRecorder.getInstance().addAction(data, position, System.currentTimeMillis(), area, detail);
    }

    // ------------------------------------------------------------------ feed actions

    /** A click on an element of a feed. */
    public static void reportClick(View view, FeedElement element, BusinessFeedData data, int position, Object payload) {
        record("click", element, position);
        feedAction(data, position, ACTION_AREA_CLICK, element == null ? 0 : element.ordinal());
    }

    public static void reportFeedAction(View view, FeedElement element, BusinessFeedData data, int position, Object payload, boolean fromDetail) {
        record("action", element, position, fromDetail);
        feedAction(data, position, ACTION_AREA_CLICK, element == null ? 0 : element.ordinal());
    }

    public static void reportElementAction(View view, FeedElement element, BusinessFeedData data, int position, Object payload, boolean fromDetail) {
        reportFeedAction(view, element, data, position, payload, fromDetail);
    }

    /** A feed shown (visible) or hidden at a position of the list, of a type and source. */
    public static void reportFeedAction(BusinessFeedData data, int type, int source, boolean visible, int position) {
        record(visible ? "show" : "hide", type, source, position);
        if (visible) {
            feedAction(data, position, ACTION_AREA_EXPOSE, type);
        }
    }

    public static void reportFeedData(BusinessFeedData data, int type, int source, boolean visible, int position) {
        reportFeedAction(data, type, source, visible, position);
    }

    /** A feed that stayed in view from one position to another. */
    public static void reportFeedDataRange(BusinessFeedData data, int from, int to, boolean visible, int detail) {
        record("range", from, to, visible, detail);
        if (visible) {
            feedAction(data, from, ACTION_AREA_EXPOSE, detail);
        }
    }

    // ------------------------------------------------------------------ lists

    private static void exposeItems(String action, ViewGroup parent, Adapter adapter, int from, int count, int detail) {
        record(action, from, count, detail);
        if (adapter == null) {
            return;
        }
        int end = Math.min(adapter.getCount(), from + Math.max(count, 0));
        for (int i = Math.max(from, 0); i < end; i++) {
            Object item = adapter.getItem(i);
            if (item instanceof BusinessFeedData) {
                feedAction((BusinessFeedData) item, i, ACTION_AREA_EXPOSE, detail);
            }
        }
    }

    /** The list scrolled: count items from first are in view. */
    public static void reportScroll(ViewGroup parent, Adapter adapter, int first, int count, int total, int detail) {
        exposeItems("scroll", parent, adapter, first, count, detail);
    }

    public static void reportListRange(ViewGroup parent, Adapter adapter, int first, int count, int current, int detail) {
        exposeItems("range", parent, adapter, first, count, detail);
    }

    public static void reportAdapterItems(ViewGroup parent, Adapter adapter, int first, int count, int current, int detail) {
        exposeItems("items", parent, adapter, first, count, detail);
    }

    /** The scroll state changed (idle when !moving). */
    public static void reportScrollState(ViewGroup parent, Adapter adapter, int state, boolean moving, int detail) {
        record("scrollState", state, moving, detail);
    }

    public static void reportListFlag(ViewGroup parent, Adapter adapter, int position, boolean flag, int detail) {
        record("listFlag", position, flag, detail);
    }

    public static void reportAdapterItemFlag(ViewGroup parent, Adapter adapter, int position, boolean flag, int detail) {
        record("itemFlag", position, flag, detail);
    }

    public static void reportVisibleItems(ViewGroup parent, Adapter adapter, int position) {
        exposeItems("visible", parent, adapter, position, 1, 0);
    }

    public static void reportListDisplay(ViewGroup parent, Adapter adapter, int position) {
        exposeItems("display", parent, adapter, position, 1, 0);
    }

    public static void reportListPosition(ViewGroup parent, Adapter adapter, int position) {
        record("position", position);
    }

    public static void reportHiddenItems(ViewGroup parent, Adapter adapter, int position) {
        record("hidden", position);
    }

    public static void reportAdapterScroll(ViewGroup parent, Adapter adapter, int position) {
        record("adapterScroll", position);
    }

    public static void reportAdapterClick(ViewGroup parent, Adapter adapter, int position) {
        record("adapterClick", position);
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            Object item = adapter.getItem(position);
            if (item instanceof BusinessFeedData) {
                feedAction((BusinessFeedData) item, position, ACTION_AREA_CLICK, 0);
            }
        }
    }

    // ------------------------------------------------------------------ carousels and touches

    /** A page of a feed carousel was selected. */
    public static void reportPageSelected(int index, Object itemData, Object adapter) {
        record("page", index);
        if (itemData instanceof BusinessFeedData) {
            feedAction((BusinessFeedData) itemData, index, ACTION_AREA_SLIDE, index);
        } else if (itemData instanceof List && index >= 0 && index < ((List<?>) itemData).size()
                && ((List<?>) itemData).get(index) instanceof BusinessFeedData) {
            feedAction((BusinessFeedData) ((List<?>) itemData).get(index), index, ACTION_AREA_SLIDE, index);
        }
    }

    /** The advertising carousel moved to index; feedId names the carousel's feed. */
    public static void report(int index, Object feedId, Object adapter) {
        record("advPage", index, feedId);
    }

    /** A carousel was pulled past its end. */
    public static void reportOverScroll(int dx, int dy, boolean atStart, boolean atEnd, int count, Adapter adapter) {
        record("overScroll", dx, dy, atStart, atEnd, count);
    }

    /** A touch on a carousel or list; the time of the last up is kept. */
    public static void reportTouch(MotionEvent event, Object target) {
        if (event == null) {
            return;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastTouchTime = SystemClock.uptimeMillis();
            record("touch", action, target == null ? "-" : target.getClass().getSimpleName());
        }
    }

    public static void reportTouchEvent(MotionEvent event, Object target) {
        reportTouch(event, target);
    }

    /** Uptime of the last touch that ended, 0 before any. */
    public static long getLastTouchTime() {
        return lastTouchTime;
    }

    // ------------------------------------------------------------------ plain positions

    public static void reportIndex(int position) {
        record("index", position);
    }

    public static void reportPosition(int position) {
        record("position", position);
    }

    public static void reportPositionAction(int position) {
        record("positionAction", position);
    }

    public static void reportPositionEvent(int position) {
        record("positionEvent", position);
    }

    public static void reportPair(int type, int position, Object payload) {
        record("pair", type, position, payload);
    }

    public static void reportPayload(int position, int type, Object payload) {
        record("payload", position, type, payload);
    }

    public static void reportMixed(int type, int position, boolean visible, boolean enabledFlag, int index, Object payload) {
        record("mixed", type, position, visible, enabledFlag, index, payload);
    }

    public static void reportFlags(int uin, int type, boolean status, boolean checked, int action, Object payload) {
        record("flags", uin, type, status, checked, action, payload);
    }
}
