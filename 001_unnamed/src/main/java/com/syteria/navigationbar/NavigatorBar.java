package com.syteria.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;

import unnamed.NavigatorBarFeedClickListener;
import unnamed.NavigatorBarRefreshTask;

/**
 * The navigation bar of the friend-feed header: entries (NavigatorItem) that lead to the parts of
 * the user's space, the first one to the user's own feed, with a badge for unread news. Which
 * entries show is the bar's state (bit i set: entry i shown), kept per user in the local config;
 * the state is applied on the main thread (NavigatorBarRefreshTask). A click goes to the
 * navigate listener with the entry's schema.
 */
public class NavigatorBar extends LinearLayout {
    public static final String TAG = "NavigatorBar";
    public static final String KEY_STATE = "navigator_bar_state";
    /** Entries: my feed, photos, moods, blogs. */
    public static final String[] SCHEMAS = {"mqzone://arouse/myfeed", "mqzone://arouse/albumlist",
            "mqzone://arouse/shuoshuolist", "mqzone://arouse/bloglist"};
    public static final int DEFAULT_STATE = (1 << SCHEMAS.length) - 1;

    /** Told where a click of the bar leads: the kind, the schema, the bar, the entry, extras. */
    public interface OnNavigateListener {
        void onNavigate(int type, String schema, NavigatorBar bar, Integer index, Object extra);
    }

    public OnNavigateListener navigateListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final NavigatorItem[] items = new NavigatorItem[SCHEMAS.length];
    private Activity parent;
    private int state = DEFAULT_STATE;
    private int unreadCount;

    public NavigatorBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public NavigatorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public static int getNavigatorState(NavigatorBar bar) {
        return bar.state;
    }

    public void setNavigateListener(OnNavigateListener listener) {
        this.navigateListener = listener;
    }

    /** Builds the entries for the activity hosting the bar, and shows them. */
    public void setParent(Activity activity) {
        this.parent = activity;
        removeAllViews();
        for (int i = 0; i < items.length; i++) {
            NavigatorItem item = new NavigatorItem(getContext(), activity);
            item.setSchema(SCHEMAS[i]);
            item.setReportValue(i);
            if (i == 0) {
                item.setOnClickListener(new NavigatorBarFeedClickListener(this));
            } else {
                final int index = i;
                item.setElementClickListener(new onNavigatorItemClickListener() {
                    @Override
                    public void onNavigatorItemClick(NavigatorItem clicked, String text, String schema) {
                        if (navigateListener != null) {
                            navigateListener.onNavigate(1, schema, NavigatorBar.this, Integer.valueOf(index), null);
                        }
                    }
                });
            }
            items[i] = item;
            addView(item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        reloadState();
    }

    /** Reads the state kept for the user again and applies it. */
    public void reloadState() {
        state = LocalConfig.getIntForUin(KEY_STATE, DEFAULT_STATE, LoginData.getInstance().getUin());
        mainHandler.post(new NavigatorBarRefreshTask(this));
    }

    /** Makes state the bar's state and keeps it for the user. */
    public void applyState(int newState) {
        if (newState != state) {
            state = newState;
            LocalConfig.putIntForUin(KEY_STATE, newState, LoginData.getInstance().getUin());
        }
    }

    /** Shows the entries the state names. */
    public void refreshViews() {
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                items[i].setVisibility((state & (1 << i)) != 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** Shows the unread badge of the feed entry. */
    public void refreshButtons() {
        NavigatorItem feed = items[0];
        if (feed == null) {
            return;
        }
        if (unreadCount > 0) {
            feed.showBadge(unreadCount);
        } else {
            feed.hideBadge();
        }
    }

    /** The number of unread news of the user's feed. */
    public void setUnreadCount(int count) {
        this.unreadCount = Math.max(0, count);
        mainHandler.post(new NavigatorBarRefreshTask(this));
    }

    /** The unread news changed: the badge is shown again. */
    public void refreshUnread() {
        mainHandler.post(new NavigatorBarRefreshTask(this));
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        navigateListener = null;
        parent = null;
    }
}
