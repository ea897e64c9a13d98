/*
 * Drives a pull-to-refresh list of feeds whose pages are requested from feedService with this
 * activity's handler. Results arrive through onEvent, which posts them to the handler so that
 * handleLogicEvent updates the empty view and hasData on the UI thread. Taps on feed items go to
 * handleItemAction, which asks to delete the user's own reply, expands or collapses comments, or
 * opens the lazily built EmoEditPanel with a hint and a per-target cache key. onEditorDone then
 * sends the typed text through sendComment. selectedPosition is the shared state that links
 * opening the editor to sending from it.
 */
package com.syteria.feed.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syteria.app.QZoneContant;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.AllCommentData;
import com.syteria.common.business.model.User;
import com.syteria.component.cache.image.ImageLoader;
import com.syteria.config.LocalConfig;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.component.QZoneDialogUtil;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.component.AudioFeedBubble;
import com.syteria.feed.ui.component.FriendFeedView;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.share.ShareQzoneFeedResultDialog;
import com.syteria.util.NickUtil;
import com.syteria.util.QZLog;
import com.syteria.util.bag.ReferBag;
import com.syteria.util.broadcast.BroadcastManager;
import com.syteria.util.observers.Observer;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.EditPositionBag;
import com.syteria.widget.EmoEditPanel;
import com.syteria.widget.QZonePullToRefreshListView;
import com.syteria.widget.QZonePullToRefreshListView.OnDownListener;
import com.syteria.widget.model.ReplyData;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.widget.ActionSheet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.HtmlImageGetter;
import unnamed.ListDownListener;
import unnamed.NotifyRunnable2;
import unnamed.OtherFeedItemClickListener;
import unnamed.OtherFeedReplyDeleteListener;
import unnamed.OtherFeedScrollListener;

/**
 * Listens for preference changes (photo size), for service events as an Observer (onEvent), and
 * for the editor panel's done, cancel, text-change and @-button callbacks, all registered in
 * ensureEmoPanel.
 */
public class QZoneOtherFeedbaseActivity extends QZoneBaseFeedActivity implements SharedPreferences.OnSharedPreferenceChangeListener, Observer, EmoEditPanel.OnAtClickCallback
        , EmoEditPanel.OnCacelCallback, EmoEditPanel.OnDoneCallback, EmoEditPanel.OnTextChangeCallback
{
    public static final String ACTION_SYNC_MY_FEED_MESSAGE = "com.tencent.qqi.syncMyFeedMessage";
    public static final String ACTION_SYNC_MY_FEED_MESSAGE_LIST = "com.tencent.qqi.syncMyFeedMessagelist";
    public static final String ACTION_QZONE_START = "qzone.start";
    protected static final int DEFAULT_FEED_MODE = 1;
    public static final String HOT_FEEDS_MODE_KEY = "hot_feeds_mode";
    public static final String HOT_FEEDS_REFRESH_KEY = "hot_feeds_refresh";
    public static final String HOT_FEEDS_FEEDSKEY_KEY = "hot_feeds_feedskey";
    /**
     * Must be set before onRefresh, onLoadMore, updateFooterState or loadComments run, because
     * they call it without a null check; handleLogicEvent accepts events only from this exact
     * object.
     */
    public QZoneFeedService feedService;
    /**
     * Wall-clock milliseconds of the last refresh request, written by onRefresh.
     */
    protected long lastRefreshTime;
    /**
     * Feed count kept by updateFeedCountIfLarger, which only ever raises it.
     */
    private int feedCount = 0;
    private long lastClickTime;
    /**
     * Becomes true once onRefresh has sent a request and is not reset in this class.
     */
    protected boolean hasRequested = false;
    /**
     * Position of the feed the editor or comment action is about; -1 means none. handleItemAction
     * sets it, setEditorTarget and onEditorDone read it, and setActionBarTitle resets it.
     */
    private int selectedPosition = -1;
    //----- about comments loading -----
    private int savedFirstVisible = -1;
    private int savedTop = 0;

    /**
     * Shown when there is nothing to list; showEmptyMessage, onRefresh and handleLogicEvent use it
     * without a null check, so it must be set first.
     */
    protected View emptyView;
    public TextView emptyTextView;
    private Animation loadingAnimation;
    private Animation fadeAnimation2;
    private TranslateAnimation slideAnimation;
    protected ImageView loadingIcon;

    protected long loadTimestamp;
    private long[] timestamps = new long[5];

    protected ReferBag referBag;
    /**
     * True while the last list delivered by event 26 was non-empty; while it is true
     * showEmptyMessage does nothing.
     */
    private boolean hasData = false;
    /**
     * Set when the user leaves the screen (onUserLeaveHint) and cleared again on the next
     * onResume.
     */
    private boolean needRefresh = false;
    private boolean pendingRefresh = false;
    private ShareQzoneFeedResultDialog shareResultDialog = null;
    private ProgressDialog progressDialog = null;

    //----- refresh -----
    ImageView refreshArrowImage;
    RotateAnimation arrowRotateAnimation;
    RotateAnimation loadingRotateAnimation;

    //------ about editor panel ------
    public EmoEditPanel emoEditPanel;
    private EditPositionBag editPositionBag;
    public String currentKey = null;

    //------ about avatar view -------
    private AvatarImageView avatarView;

    //------ about action sheet ------
    private ActionSheet actionSheet;
    private boolean initialized = false;
    private boolean autoRefreshEnabled = true;
    private String pendingKey;

    private Html.ImageGetter imageGetter = new HtmlImageGetter(this);

    public void IOnSetTheme() {
        // Like most methods here, starts with a log call that passes this activity, a fixed opaque
        // string and the number 1.
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqq9JZFJ4oOcViiE8Jk/SYjanivA/P4xVL0=",
                1);
        setTheme(2131624277);
    }

    @Override
    public void onResume() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqoLpL/tzm6OOTAag15hWW7K", 1);
        // The superclass resumes first. Then, if the panel exists, its edit text regains focus,
        // and the list redraws so changes made while paused appear before pending broadcasts are
        // flushed.
        super.onResume();
        if (emoEditPanel != null) {
            emoEditPanel.focusEditText();
        }
        notifyAdapterChanged(QZoneOtherFeedbaseActivity.this.adapter);
        if (needRefresh) {
            needRefresh = false;
        }
        BroadcastManager.getInstance().flushPending();
    }

    @Override
    public void onPause() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqqddu7B1pq9jexzHjcGwWkD", 1);
        // A static image loader flag is set, the editor text is saved to its cache with mode 2
        // only while the editor is visible, and all audio bubbles stop before the superclass
        // pauses.
        ImageLoader.sCallbackOnCache = true;
        if (emoEditPanel != null && emoEditPanel.isEditVisible()) {
            emoEditPanel.syncCache(2);
        }
        AudioFeedBubble.stopAll();
        super.onPause();
    }

    protected void showEmptyMessage(int msgId) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqq5Pc1gxxbLxFdu+5WvLHjeVohOVnhMDAc=",
                1);
        // msgId is a string resource id; the text changes only while no data is shown, and the
        // view is made visible only if it is not already.
        if (!hasData) {
            if (emptyView.getVisibility() != View.VISIBLE) {
                emptyView.setVisibility(View.VISIBLE);
            }
            emptyTextView.setText(getResources().getString(msgId));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqqrLAn6NRMnuH2o0p79NnYbweC3tUvEsnCWmf4KNrzUjuxM8QW5zgyA",
                1);
        // Cancelled results are ignored for every request; otherwise result code 464646 finishes
        // the activity whatever the request was, before any request code is checked.
        if (resultCode == RESULT_CANCELED) {
        } else {
            if (resultCode == 464646) {
                finish();
                return;
            }
            switch (requestCode) {
                case 100:
                    // The publish screen started for request 100 (see case 605) reports result
                    // 1001, which is forwarded as handler message 1001.
                    if (resultCode == 1001) {
                        getHandler().sendEmptyMessage(1001);
                    }
                    break;

                case 605: {
                    // Requires a non-null data Intent. The picked image URI is handed to the mood
                    // publishing screen with NEXT_CMD 313 and IsBack set, and its answer comes
                    // back under request code 100.
                    Uri uri = data.getData();
                    Intent intent = new Intent(QZoneOtherFeedbaseActivity.this, QZonePublishMoodActivity.class);
                    intent.putExtra("IsBack", true);
                    Bundle _b = new Bundle();
                    _b.putParcelable("IMAGE_URI", uri);
                    _b.putInt("NEXT_CMD", 313);
                    intent.putExtras(_b);
                    copySelfInfoTo(intent);
                    startActivityForResult(intent, 100);
                }
                break;

                case 606:
                    // Any non-cancelled result sends message 601; the result code is not checked
                    // here.
                    Message msg = Message.obtain();
                    msg.what = 601;
                    getHandler().sendMessage(msg);

                    break;
                case 2011:
                    // 2011 is the request code used by onAtClick (the member picker).
                    if (emoEditPanel != null) {
                        // The panel is only updated if it was already built; a result arriving
                        // with no panel is dropped.
                        emoEditPanel.addFriendsFromIntent(data);
                    }
                    break;
                case 10011:
                    // Only result 903 is forwarded, as handler message 903.
                    if (resultCode == 903) {
                        getHandler().sendEmptyMessage(903);
                    }
                    break;
                case 21204:
                    // No data is read; the list only redraws.
                    notifyAdapterChanged(QZoneOtherFeedbaseActivity.this.adapter);
                    break;
                case 707070:
                    // On result 727272 message 543434 is sent carrying the logged-in uin, the same
                    // message case 737373 builds for another user.
                    if (resultCode == 727272) {
                        Bundle dataBundle = new Bundle();
                        dataBundle.putLong("qqid", QZoneContant.getLoginUin());
                        Message msg_feedbackhost = Message.obtain();
                        msg_feedbackhost.what = 543434;
                        msg_feedbackhost.setData(dataBundle);
                        getHandler().sendMessage(msg_feedbackhost);
                    }

                    break;
                case 737373:
                    // Requires a data Intent with extras. A uin of 0, including a missing key
                    // since getLong then returns 0, sends nothing; any other uin goes out in
                    // message 543434 with isbackmenu true.
                    Bundle bundle = data.getExtras();
                    long userQQUin = bundle.getLong("uin");
                    if (userQQUin != 0) {
                        Bundle dataBundle_reportback = new Bundle();
                        dataBundle_reportback.putLong("qqid", userQQUin);
                        dataBundle_reportback.putBoolean("isbackmenu", true);
                        Message msg_reportback = Message.obtain();
                        msg_reportback.what = 543434;
                        msg_reportback.setData(dataBundle_reportback);
                        getHandler().sendMessage(msg_reportback);
                    }

                    break;
            }
        }
    }

    @Override
    public void onAfterInit() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqosEYaZRKwH6E++hZQhVF0zbCaH+hmzMpupETyexCvXwA==",
                1);
        // Stores the current time for the logged-in uin under the key getLastUpdateTime reads, so
        // after init it reports when init finished.
        super.onAfterInit();
        LocalConfig.putLongForUin("key_active_feed_refresh_last_timestamp", System.currentTimeMillis(), LoginData.getInstance().getUin());
    }

    @Override
    public long getLastUpdateTime() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqrEMUbTMcMnHfPYjdqm9wxltu3BNKr1clBfil+blKeQlA==",
                1);
        // The superclass result is discarded; the stored time for the current uin is returned, or
        // 0 when none was saved.
        super.getLastUpdateTime();
        return LocalConfig.getLong("key_active_feed_refresh_last_timestamp", 0L, LoginData.getInstance().getUin());
    }

    /** The feeds of this screen come from its own feed service. */
    @Override
    public QZoneBaseFeedService getBaseFeedService() {
        return feedService;
    }

    /** The page name keys the last refresh time; it is the key onAfterInit and getLastUpdateTime use. */
    @Override
    public String getFeedPageName() {
        return "key_active_feed_refresh_last_timestamp";
    }

    /** A refreshed or further page of feeds reaches this screen as its loaded feed list. */
    @Override
    public void updateFeedList(List<com.syteria.proxy.feedcomponent.model.BusinessFeedData> feeds, boolean isRefresh) {
        onFeedListLoaded(feeds);
    }

    // only a string of exactly three characters is checked for digits
    private boolean isThreeDigits(String count) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpK+dU+/Eq54ihE2aQK62pQs0ZcQO5+cBs=",
                1);
        // A null string counts as valid. Strings of any length other than three also return true,
        // so "12a" is false, while "123", "1234" and "" are true.
        if (count == null) {
            return true;
        }

        boolean result = true;
        if (count.length() == 3) {
            for (int i = 0; i < 3; i++) {
                if (count.charAt(i) < '0' || count.charAt(i) > '9') {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void onOrientationChanged() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqqw+3T0mucsqvK1nj4L+rdk5ZcYdawRgQXGMKEPftP3wg==",
                1);
        // Only a panel that has already been built is refreshed after rotation.
        if (emoEditPanel != null) {
            emoEditPanel.refresh();
        }
    }

    @Override
    public boolean shouldInterceptBack() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpuoismRWT9XY33HY22ernunivA/P4xVL0=",
                1);
        // canHandleClick hides a visible editor as a side effect and returns true, so the first
        // back press closes the editor instead of the screen; otherwise the superclass decides.
        return canHandleClick() ? true : super.shouldInterceptBack();
    }

    @Override
    public boolean onBackClicked() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpuoismRWT9XWX/x/SBJIyXnivA/P4xVL0=",
                1);
        // The input is hidden before the superclass handles back, so the keyboard does not outlive
        // the screen.
        if (emoEditPanel != null) {
            emoEditPanel.hideInput(false);
        }
        return super.onBackClicked();
    }

    @Override
    public void onEvent(final Object object, final int eventId, final Object... params) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpOdPt8p1CQyoy9+DfBX1sevKsOHQzqymIBG0Ldo3F24Q==",
                1);
        QZLog.info("QZLog", logTag + " onNotify(), eventId: " + eventId);

        // onEvent can arrive on any thread; posting to the handler makes NotifyRunnable2 reach
        // handleLogicEvent (via dispatchNotify) on the handler's thread, in posting order.
        getHandler().post(new NotifyRunnable2(this, object, eventId, params));
    }

    protected void reloadFeeds() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqp8Fw3ijHj8cVd93bL3OSVQxjChD37T98I=",
                1);
        // Only redraws the current adapter; no request goes to the service.
        notifyAdapterChanged(QZoneOtherFeedbaseActivity.this.adapter);
    }

    protected void onRefresh() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqrHVd5tGC09cattIoStf9pa", 1);
        // The base class is told this is a refresh before the request goes out. A referBag with a
        // non-empty key sends its refer data with the refresh, and otherwise a plain refresh is
        // sent.
        super.updateRequestState(TYPE_REFRESH);
        refreshOnNetworkChange();
        // 刷新
        hasRequested = true;
        lastRefreshTime = System.currentTimeMillis();
        if (referBag != null && !TextUtils.isEmpty(referBag.getReferKey())) {
            feedService.refreshFeeds(getHandler(), referBag.getReferData());
        } else {
            feedService.refreshFeeds(getHandler());
        }
        // The empty view keeps its visibility; only its text is switched to another fixed string
        // resource while the request runs.
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyTextView.setText(getResources().getString(2131560946));
        }
    }

    protected void onLoadMore() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqrXca03weinU9pnJne+rF9d", 1);
        // The request is marked as a get-more, the footer reset to its default state, and the next
        // page asked for with this handler, which receives the answer.
        super.updateRequestState(TYPE_GET_MORE);
        createFooterDefault();
        feedService.loadMoreFeeds(getHandler());
    }

    /**
     * position is the list position passed to ListView.getItemAtPosition, so it includes header
     * rows. obj selects the action: null opens the editor for a new comment, a ReplyData deletes
     * the user's own reply or opens a reply to someone else, and an Integer expands or collapses
     * comments without opening the editor.
     */
    public void handleItemAction(final int position, View anchor, final Object obj) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpFi/L6QWr7JVoB4CG3NkiRMA+0PmE7O8vSJDeJSZMWdETm5KOrHbG5",
                1);
        Object realObj = obj;
        String hint = "";
        int anchorStyle = 0;
        String cacheType = "";
        int topGap = 0;

        if (obj == null) {
            // A new comment has no target, so the send button tag is cleared and onEditorDone
            // treats the text as a comment, not a reply.
            anchorStyle = 1;
            ensureEmoPanel();
            emoEditPanel.getSendButton().setTag(null);
            if (anchor.getId() == R.id.feed_container) {
                hint = getString(2131559452);
                cacheType = "getActiveFeeds_tmp_Guide";
                // The editor is placed below the whole anchor: for height 120 with top and bottom
                // margins 8 and 4, topGap is 120 + 12 = 132, and with no layout params it is the
                // height alone.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) anchor.getLayoutParams();
                topGap = anchor.getHeight()
                        + (null != lp ? lp.topMargin + lp.bottomMargin : 0);
            } else if (anchor.getId() == R.id.feed_item_meterial) {
                // topGap is set only when the enclosing feed view is expanded and its last
                // material view is visible and laid out; otherwise it stays 0.
                cacheType = "getActiveFeeds";
                FriendFeedView feedView = findParentFeedView(anchor);
                if (null != feedView && feedView.getContentView().isExpanded()) {
                    View lastMaterialView = feedView.getContentView().lastMaterialView;
                    if (null != lastMaterialView &&
                            lastMaterialView.getVisibility() == View.VISIBLE && lastMaterialView.getHeight() > 0) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lastMaterialView.getLayoutParams();
                        topGap = lastMaterialView.getHeight()
                                + (null != lp ? lp.topMargin + lp.bottomMargin : 0);
                    }
                }

            }

        } else {
            ReplyData replayData = null;

            if (obj instanceof ReplyData) {
                replayData = (ReplyData) obj;
                // Tapping one's own reply never opens the editor. An empty replyKey means the
                // entry is a comment, so canDelComment decides, and otherwise canDelReply decides;
                // when deletion is not allowed nothing happens.
                if (replayData.user.uin == LoginData.getInstance().getUin()) {
                    final ListView listView = (ListView) QZoneOtherFeedbaseActivity.this.listView.getListView();
                    BusinessFeedData feedData = (BusinessFeedData) listView.getItemAtPosition(position);
                    boolean enable = TextUtils.isEmpty(replayData.replyKey) ? (feedData.getLocalInfo().canDelComment()) : (feedData.getLocalInfo().canDelReply());
                    if (!enable) {
                        return;
                    }
                    confirmDeleteReply(replayData, position, false);
                    return;
                } else {
                    ensureEmoPanel();
                    // The ReplyData tag on the send button makes onEditorDone send a reply to this
                    // entry, and the hint names its author.
                    emoEditPanel.getSendButton().setTag(obj);
                    hint = getString(2131559453, ((ReplyData) obj).user.nickname);
                }
            }

            if (obj instanceof Integer) {
                switch ((Integer) obj) {
                    case 3:
                    case 7: {
                        // Actions 3 and 7 request more comments and save the scroll offset from
                        // the first visible child, so at least one child must be on screen.
                        loadComments((BusinessFeedData) ((ListView) QZoneOtherFeedbaseActivity.this.listView.getListView()).getItemAtPosition(position), position);
                        savedTop = ((ListView) QZoneOtherFeedbaseActivity.this.listView.getListView()).getChildAt(0).getTop();
                        savedFirstVisible = ((ListView) QZoneOtherFeedbaseActivity.this.listView.getListView()).getFirstVisiblePosition();
                        notifyAdapterChanged(QZoneOtherFeedbaseActivity.this.adapter);
                    }
                    break;
                    case 5: {
                        BusinessFeedData feed = (BusinessFeedData) ((ListView) QZoneOtherFeedbaseActivity.this.listView.getListView()).getItemAtPosition(position);
                        // Action 5 sets the comment state to 2 and redraws. If this feed is the
                        // one whose scroll was saved, that offset is restored; otherwise the list
                        // jumps to the item, adding header rows since setSelection counts them.
                        feed.getAllCommentData().state = 2;
                        notifyAdapterChanged(QZoneOtherFeedbaseActivity.this.adapter);
                        if (selectedPosition == position) {
                            ((ListView) QZoneOtherFeedbaseActivity.this.listView.getListView()).setSelectionFromTop(savedFirstVisible, savedTop);
                        } else {
                            ((ListView) QZoneOtherFeedbaseActivity.this.listView.getListView()).setSelection(position + ((ListView) QZoneOtherFeedbaseActivity.this.listView.getListView()).getHeaderViewsCount());
                        }
                    }
                    break;
                }
                // Every Integer action, including unknown values, records the position and returns
                // here without touching the editor.
                selectedPosition = position;
                return;
            }
        }

        // Used when no hint was chosen, for example a null obj on an anchor that is neither the
        // container nor the material view.
        if (TextUtils.isEmpty(hint)) {
            hint = getResources().getString(2131560975);
        }
        // selectedPosition must be set before setEditorTarget, which looks up the feed at that
        // position to build the cache key.
        selectedPosition = position;
        setEditorTarget(realObj);
        ensureEmoPanel();
        emoEditPanel.restoreCache();
        // The position bag gets the anchor and gap before the input is shown, so the list can
        // scroll the anchor above the editor.
        editPositionBag.prepareForView(position, anchor, anchorStyle, topGap);
        setEditorHint(hint, cacheType);
    }

    protected void updateFooterState(boolean fromRefresh) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqoLpL/tzm6OOVPwy7XBNnrcJqKN2MVErF+3uJSfpr1mvQ==",
                1);
        // The footer is reset to its default state first; only when the service has cached feeds
        // does it switch to state 5 after a refresh or 4 after a further page.
        int count = feedService.getCacheCount();
        createFooterDefault();
        if (count > 0) {
            // 刷新或下拉，改footer view
            if (fromRefresh) {
                setFooterState(5);
            } else {
                setFooterState(4);
            }

        }
    }

    @Override
    public void onNetStateChanged2(boolean hasNetState) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqq5h86REku8eBLzNFTyh7IAvRONCdmZqh24AfLcrKxUdg==",
                1);
        super.onNetStateChanged2(hasNetState);
        // When the network comes back the avatar reloads; losing the network only reaches the
        // superclass.
        if (hasNetState) {
            showPhotoSizeAdvice();
        }
    }

    /** A new photo size setting redraws the list, so the pictures load at that size. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("photo_size_preference".equals(key)) {
            notifyAdapterChanged(QZoneOtherFeedbaseActivity.this.adapter);
        }
    }

    protected void showPhotoSizeAdvice() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqqvVWK/73Nzyw5qlklMqVczzFGxyq7KRQ0=",
                1);
        // Reloads the logged-in user's avatar, and only when avatarView exists.
        if (avatarView != null) {
            avatarView.loadAvatar(LoginData.getInstance().getUin());
        }
    }



    public void ensureEmoPanel() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqripgeTQzeI5zzQWxU732zfWZmJ+AcfSJI=",
                1);
        // The panel is built on first use and reused afterwards; later calls reset its editor
        // instead of building again.
        if (emoEditPanel != null) {
            emoEditPanel.resetEditor();
        } else {
            // The position bag is tied to the list's refreshable view and its top offset, so
            // editor placement is measured in the list's coordinates.
            editPositionBag = EditPositionBag.obtain();
            editPositionBag.mListView = QZoneOtherFeedbaseActivity.this.listView.getRefreshableView();
            editPositionBag.mScrollBase = 0;
            editPositionBag.mExtraOffset = QZoneOtherFeedbaseActivity.this.listView.getTopOffset();

            EmoEditPanel emoPanel = (EmoEditPanel) findViewById(R.id.emo_panel);
            emoPanel.initUI2(this);
            emoPanel.setOnDoneCallback(this);
            emoPanel.setOnCacelCallback(this);
            emoPanel.setOnContentChangeCallback(this);
            emoPanel.setAtClickProcessor(this);
            // The position bag receives the panel's state changes, which lets it react to the
            // input opening and closing.
            emoPanel.setStateChangeCallback(editPositionBag);
            emoEditPanel = emoPanel;
        }
    }

    /**
     * These listeners are created with this activity and are built at field initialisation, before
     * onCreate runs.
     */
    protected OnDownListener refreshListener = new ListDownListener(this);
    protected AdapterView.OnItemClickListener itemClickListener = new OtherFeedItemClickListener(this);
    protected AbsListView.OnScrollListener scrollListener = new OtherFeedScrollListener(this);

    private void refreshOnNetworkChange() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpJfxjc5OVGQsTbpMpHENnOXvkAGg8bJYWR00RetcW9iMxRscquykUN",
                1);
        // Stores the value getFeedCount returns into feedCount.
        feedCount = getFeedCount();
    }

    protected void updateFeedCountIfLarger() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqqvVWK/73Nzyywel/5ub8dVC2qJ9v8E+t5uDyV8hzy2Yg==",
                1);
        int currentFeedCount = getFeedCount();
        // Keeps the larger value, so a smaller count never lowers feedCount.
        if (feedCount < currentFeedCount) {
            feedCount = currentFeedCount;
        }
    }

    private int getFeedCount() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpxji0yJPX/CftziXLBq9KOvsAu7tmaqBs=",
                1);
        // Returns the stored feedCount.
        int count = feedCount;
        return count;
    }

    private Object getItemAt(int position, boolean containsHead) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpxji0yJPX/CaoHxmD3hIs3/aKs6L590eH1BgoqnUuWsbgB8tysrFR2",
                1);
        // Null comes back when the list or its adapter is missing or the position is past the
        // adapter count.
        Adapter adapter = (QZoneOtherFeedbaseActivity.this.listView == null) ? null : ((ListView) QZoneOtherFeedbaseActivity.this.listView.getListView()).getAdapter();
        if (adapter == null)
            return null;
        // With containsHead the bound is the wrapped adapter's count: with 2 headers and 10 feeds,
        // position 11 passes when false (wrapper count 12) but fails when true (10). The lookup
        // itself still uses the list position.
        if (containsHead && adapter instanceof HeaderViewListAdapter)
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        if (adapter.getCount() <= position) {
            return null;
        }
        return ((ListView) QZoneOtherFeedbaseActivity.this.listView.getListView()).getItemAtPosition(position);
    }

    public void likeFeedItem(int position) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqq97h2KJkpwHPBFmUvNlk6RThwBSBfNUQs=",
                1);
        // Nothing is sent for a missing feed, a feed marked isNotReal, or one whose operateFlag0
        // is false.
        BusinessFeedData feed = (BusinessFeedData) ((ListView) QZoneOtherFeedbaseActivity.this.listView.getListView()).getItemAtPosition(position);
        if (feed == null || feed.getLocalInfo().isNotReal() || !feed.getLocalInfo().operateFlag0) return;
        boolean isLike = feed.getLikeInfo().liked;
        // The request asks for the opposite of the current liked state, so each call toggles the
        // like; the handler receives the answer.
        QZoneBusinessService.getInstance().getOperationService().likeDefault(getHandler(),
                0, feed.getFeedCommInfo().ugcKey, feed.getFeedCommInfo().feedKey,
                feed.getFeedCommInfo().curLikeKey, feed.getFeedCommInfo().orgLikeKey, !isLike, feed.getFeedCommInfo().appId,
                feed.getOperationInfo().busiParam, false);
    }

    /**
     * Builds the cache key from the feed's feedKey, falling back to feedsId when that is empty,
     * then appends _commentKey and _replyKey when present. For feedKey "f1", commentKey "c2" and
     * an empty replyKey the key is "f1_c2", so each target loads its own cached text.
     */
    private void setEditorTarget(Object targetObj) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqphCJL5FDaJWtU09ImwOTXLRJrHcbKA+cNE5uSjqx2xuQ==",
                1);
        BusinessFeedData feed = (BusinessFeedData) ((ListView) QZoneOtherFeedbaseActivity.this.listView.getListView()).getItemAtPosition(selectedPosition);
        // With no feed at selectedPosition the panel keeps its previous key.
        if (feed == null) return;
        String key = feed.getFeedCommInfo().feedKey;
        if (TextUtils.isEmpty(key)) {
            key = feed.getFeedCommInfo().feedsId;
        }
        if (targetObj != null && targetObj instanceof ReplyData) {
            ReplyData replyData = (ReplyData) targetObj;
            if (!TextUtils.isEmpty(replyData.commentKey)) {
                key += "_" + replyData.commentKey;
            }
            if (!TextUtils.isEmpty(replyData.replyKey)) {
                key += "_" + replyData.replyKey;
            }
        }
        ensureEmoPanel();
        if (emoEditPanel != null) {
            emoEditPanel.getCacheHelper().setUnikeyAndLoad(key);
        }

    }

    @SuppressWarnings("unused")
    private int computeViewTop(View view) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqrDadaA9LT6MVQ0GxNip7Io8XV8ZQF3fYIVURPib+RKFg==",
                1);
        // Adds the top of the view and of each ancestor until the next parent is a FriendFeedView,
        // giving the offset inside that feed view: a view at top 10 in a parent at top 40 whose
        // parent is the feed view gives 50. A null view gives 0.
        int top = 0;
        if (view == null)
            return top;
        top = view.getTop();
        for (; ; ) {
            if (view.getParent() instanceof FriendFeedView)
                break;
            view = (View) view.getParent();
            top += view.getTop();
        }
        return top;
    }

    protected void sendComment(String content, int position, ReplyData data, String extra) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqok05Nd3s0XpubWL/ADFdlRQJRx9C4esTE31U/k2n4SfLbfeKPnn2LBRrxQxTYHc+s=",
                1);
        BusinessFeedData feed = null;
        // A lookup that throws is treated like a missing feed, so nothing is sent.
        try {
            feed = (BusinessFeedData) ((ListView) QZoneOtherFeedbaseActivity.this.listView.getListView()).getItemAtPosition(position);
        } catch (Exception e) {
        }
        if (feed == null) return;
        Map extras = feed.getOperationInfo().busiParam;
        ensureEmoPanel();
        if (data == null) {
            // A new comment gets a fresh random UUID as its request id, and the panel's current
            // cache key goes with it.
            QZoneBusinessService.getInstance().getOperationService().addCommentSimple(getHandler(), 0,
                    feed.getFeedCommInfo().ugcKey, feed.getFeedCommInfo().feedKey, UUID.randomUUID().toString(),
                    feed.getFeedCommInfo().appId, feed.getUser().uin,
                    feed.getIdInfo().cellId, content, emoEditPanel.getCacheHelper().getUnikey(), 0, extras, extra, false);
        } else {
            // A reply needs the comment it belongs to; without a commentKey a toast is shown and
            // nothing is sent.
            if (TextUtils.isEmpty(data.commentKey)) {
                showToast(getString(2131559454));
                return;
            }
            User reply = data.user;
            // For appId 334, when neither the feed owner nor the reply target is the logged-in
            // user, the text is sent as a plain comment with an @-mention of the target prefixed
            // instead of as a reply.
            if ((feed.getFeedCommInfo().appId == 334)
                    && (feed.getUser().uin != LoginData.getInstance().getUin())
                    && reply.uin != LoginData.getInstance().getUin()) {
                QZoneBusinessService.getInstance().getOperationService().addCommentSimple(getHandler(), 0,
                        feed.getFeedCommInfo().ugcKey, feed.getFeedCommInfo().feedKey, UUID.randomUUID().toString(),
                        feed.getFeedCommInfo().appId, feed.getUser().uin,
                        feed.getIdInfo().cellId, NickUtil.buildAtText(reply.uin, reply.nickname) + content, emoEditPanel.getCacheHelper().getUnikey(), 0, extras, extra, false);
            } else {
                // The reply carries both the @-prefixed text and the bare content, plus the
                // position, to the operation service.
                QZoneBusinessService.getInstance().getOperationService().reply(getHandler(),
                        feed.getFeedCommInfo().ugcKey, feed.getFeedCommInfo().feedKey, UUID.randomUUID().toString(),
                        feed.getFeedCommInfo().appId, feed.getUser().uin, data.user.uin, new com.syteria.proxy.feedcomponent.model.User(data.user.uin, data.user.nickname),
                        feed.getIdInfo().cellId, data.commentKey, NickUtil.buildAtText(reply.uin, reply.nickname) + content, content, emoEditPanel.getCacheHelper().getUnikey(), 0, extras, extra, false, position);
            }
        }
        // The list redraws after any send that reached the service.
        notifyAdapterChanged(QZoneOtherFeedbaseActivity.this.adapter);
    }


    /**
     * Asks before deleting the user's own reply (or comment) of the feed at position; the tapped
     * text is shown and the delete goes out when the user confirms.
     */
    protected void confirmDeleteReply(ReplyData replyData, int position, boolean isOriginal) {
        new QZoneDialogUtil().showConfirmDialog(this, getString(R.string.layout_btn_delete), replyData.text,
                new OtherFeedReplyDeleteListener(this, replyData, position, isOriginal), null);
    }

    /**
     * Deletes the reply, or the comment itself when the data has no reply key, of the feed at
     * position. isOriginal picks the ids and owner of the forwarded original. Nothing is sent when
     * offline.
     */
    public void deleteReply(ReplyData replyData, int position, boolean isOriginal) {
        if (!isNetworkAvailable()) {
            showToast("网络无连接");
            return;
        }
        // The position is bounded by the adapter's full count, headers included.
        BusinessFeedData feed = (BusinessFeedData) getItemAt(position, false);
        if (feed == null) {
            return;
        }
        BusinessFeedData owner = isOriginal ? feed.getOriginalInfoSafe() : feed;
        // A missing busiParam becomes an empty map. ugcKey, feedKey and appId come from the outer
        // feed even when isOriginal picks the owner's uin and cellId.
        Map extras = feed.getOperationInfo().busiParam;
        if (extras == null) {
            extras = new HashMap();
        }
        if (TextUtils.isEmpty(replyData.replyKey)) {
            QZoneBusinessService.getInstance().getOperationService().deleteComment(getHandler(),
                    feed.getFeedCommInfo().ugcKey, feed.getFeedCommInfo().feedKey, feed.getFeedCommInfo().appId,
                    owner.getUser().uin, owner.getIdInfo().cellId, replyData.commentUin, replyData.commentKey, 0,
                    extras, replyData.isLocal, 0);
        } else {
            QZoneBusinessService.getInstance().getOperationService().deleteReply(getHandler(),
                    feed.getFeedCommInfo().ugcKey, feed.getFeedCommInfo().feedKey, feed.getFeedCommInfo().appId,
                    owner.getUser().uin, owner.getIdInfo().cellId, replyData.commentUin, replyData.commentKey, 0,
                    replyData.user.uin, replyData.replyKey, extras, replyData.isLocal);
        }
    }

    private FriendFeedView findParentFeedView(View child) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqqznMqkP9oUIH+8lYcxlDFnBa7e5gNvXEnbeIccOvHCrg==",
                1);
        FriendFeedView feedView = null;
        View tmp = child;
        if (tmp != null) {
            // Walks up the parents and stops at the first FriendFeedView, at the list view, or at
            // a parent that is not a View; a null child or no feed view before the list gives
            // null.
            while (!(tmp instanceof QZonePullToRefreshListView)) {
                if (tmp instanceof FriendFeedView) {
                    feedView = (FriendFeedView) tmp;
                    break;
                }
                ViewParent parent = tmp.getParent();
                if (parent == null || !(parent instanceof View)) {
                    break;
                }
                tmp = (View) parent;
            }
        }
        return feedView;
    }

    // requests more comments of the feed
    private void loadComments(BusinessFeedData feedData, int position) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqo7Auo8hOWFJMhnJer/b4GvYMY/1Wssjz2ee1XbG+/ui08UCIHELdvYN6T0JQDZb0M=",
                1);
        AllCommentData comments = feedData.getAllCommentData();
        // The state is set to 1 on every call. A request is made only when comments exist and are
        // not all loaded, asking for 20 starting at nextKey. If isNetworkAvailable() is false the
        // state becomes 3 instead.
        comments.state = 1;
        if (comments.cellCommentInfo.num > 0 && !comments.loading) {
            if (isNetworkAvailable()) {
                // The request carries the feed's owner uin, appId, cell and sub ids, busiParam,
                // its list position and the feed, and answers to this handler.
                feedService.requestFeedDetail(feedData.getUser().uin, feedData.getFeedCommInfo().appId, feedData.getIdInfo().cellId,
                        feedData.getIdInfo().subId, feedData.getAllCommentData().attachInfo, 20, feedData.getOperationInfo().busiParam,
                        position, feedData, getHandler());
            } else {
                comments.state = 3;
            }
        }
    }


    /** Lets NotifyRunnable2 hand an event it carried to the UI thread on to handleLogicEvent. */
    public static void dispatchNotify(QZoneOtherFeedbaseActivity activity, Object object, int eventId, Object[] params) {
        activity.handleLogicEvent(object, eventId, params);
    }

    private void handleLogicEvent(final Object object, final int eventId, final Object[] params) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqrMJw4JNLQEpFW5GSZH98l5Z6yKJesJZbcBIdszu4pL+rKKtQ8cdGwG",
                1);
        // Events from any other object are ignored.
        if (object == feedService) {
            switch (eventId) {
                case 25:
                    // params[0] is a data index; adding the header count gives a list position.
                    // With index 4, one header and items 3 to 8 visible, position 5 is on screen
                    // and the list redraws; off-screen changes are skipped.
                    int frameAniPostion = ((Integer) params[0]) + ((ListView) QZoneOtherFeedbaseActivity.this.listView.getListView()).getHeaderViewsCount();
                    int startPositon = ((ListView) QZoneOtherFeedbaseActivity.this.listView.getListView()).getFirstVisiblePosition();
                    int endPosition = ((ListView) QZoneOtherFeedbaseActivity.this.listView.getListView()).getLastVisiblePosition();
                    if (frameAniPostion >= startPositon && frameAniPostion <= endPosition) {
                        notifyAdapterChanged(QZoneOtherFeedbaseActivity.this.adapter);
                    }
                    break;
                case 26:
                    // A result of type 1 is used only while reqType is 1, and type 2 only while it
                    // is 2, so an answer to a superseded request is logged and dropped; other
                    // types always pass.
                    int type = ((Integer) params[1]).intValue();
                    if ((type != 1 || reqType == 1) &&
                            (type != 2 || reqType == 2)) {

                        List feedList = (List) params[0];
                        // With a null or empty list, the empty view is shown if data was on screen
                        // before or isNetworkAvailable() is false, and hasData is cleared. The first
                        // non-empty list sets hasData and hides the empty view. onFeedListLoaded
                        // runs in both cases.
                        if (feedList == null || feedList.size() <= 0) {
                            if (hasData || !isNetworkAvailable()) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            if (hasData) {
                                hasData = false;
                            }
                        } else if (!hasData) {
                            if (QZoneOtherFeedbaseActivity.this.listView != null) {
                                QZoneOtherFeedbaseActivity.this.listView.isHeaderDisabled();
                            }
                            hasData = true;
                            emptyView.setVisibility(View.GONE);
                        }
                        onFeedListLoaded(feedList);
                    } else {
                        QZLog.info("QZLog", logTag + " onLogicEventUI() failed, type: " + type + "\t reqType:" + reqType);
                    }
                    break;

                case 44:
                    // A delay of 0 queues the refresh-complete message at once, replacing any
                    // pending one.
                    scheduleDelayedRefresh(0);
                    break;
            }
        }
    }

    public void onFeedListLoaded(List feedList) {
        // Only logs here; updateFeedList and event 26 both pass their lists to it.
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpX2hMXK0Y5F5rSJCUOfgkinivA/P4xVL0=",
                1);
    }

    private void setEditorHint(String hint, String cacheType) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqq5Pc1gxxbLxBzTYOPlkPtjmwCpqPzvDBijSYXYfqjpoka8UMU2B3Pr",
                1);
        // The panel is built or reset before showing, so this works even on the first tap.
        ensureEmoPanel();
        emoEditPanel.showInput(hint, cacheType);
    }

    protected boolean canHandleClick() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqrDJS2PbaNj8+bWL/ADFdlRnivA/P4xVL0=",
                1);
        // Returns true only when it actually closed a visible editor.
        if (emoEditPanel != null && emoEditPanel.isEditVisible()) {
            emoEditPanel.hideInput(false);
            return true;
        }
        return false;
    }

    @Override
    protected void onUserLeaveHint() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqrz+QRap29q7sj8y1+prHPgCWQxCxsXSMk=",
                1);
        // Android calls this when the user moves the activity to the background, for example with
        // the home key.
        super.onUserLeaveHint();
        needRefresh = true;
    }

    public void onFeedItemBound(BusinessFeedData feedData, int position) {
        // Only logs; feed data and position are not used here.
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpUYRK3BWVajGi9v/4JIWl1nntV2xvv7otPFAiBxC3b2Dek9CUA2W9D",
                1);
    }

    private boolean isSpecialFeed(BusinessFeedData feed) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqrI8sB5Oo6q9FM4m2ZzlH210zWMCg5qQuyrI9UBSTNJjZ4rwPz+MVS9",
                1);
        // True only for appId 11 or 7; a null feed gives false.
        boolean ret = false;
        if (feed != null) {
            int displayType = feed.getFeedCommInfo().appId;
            if (displayType == 11
                    || displayType == 7) {
                ret = true;
            }
        }
        return ret;
    }

    public void setActionBarTitle(String title) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpqPi7tmMe5I8Gezxgbt7ISRrxQxTYHc+s=",
                1);
        // Only clears the selection to -1; the title is not displayed by this method.
        selectedPosition = -1;
    }

    @Override
    public void onEditorDone(View view, String value, String richValue) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqp6MO9WGSkT6jZIvYNd6bZ7y33qkiZKStuxfAOtVQFTwQ==",
                1);
        // A null view sends nothing. The position bag is told the input is closing before the text
        // goes out, and a ReplyData tag on the view turns the send into a reply.
        if (view == null) {
            return;
        }
        editPositionBag.preparePendingScroll();
        editPositionBag.preparePendingScroll();
        editPositionBag.onInputClosed();
        Object tag = view.getTag();
        ReplyData obj = tag == null || !(tag instanceof ReplyData) ? null : (ReplyData) view.getTag();
        // Sends to the feed chosen when the editor opened, since selectedPosition was set in
        // handleItemAction.
        sendComment(value, selectedPosition, obj, richValue);
    }

    public void onEditorStateChanged(final String value, final int start, final int count, final int after) {
        // Only logs; text changes have no effect here.
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpFi/L6QWr7JeFPDkqhhu+ZDxWG8JGo8TKQTTsj+RL1bnq536SWCiNwH4hwDiE3OpE=",
                1);
    }

    @Override
    public void onContentChanged(final String value, final int start, final int count, final int after) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpFi/L6QWr7JeFPDkqhhu+ZhiC+ZdiB7Hr6bok5rZgaf3g37MEFdF+I",
                1);
    }

    @Override
    public void onEditorCancel(String value) {
        // Only logs; the cancelled text is not stored by this method.
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpFi/L6QWr7Jd0CQEe1mjrsVXLYbIjkQ6ogAvqM4MxX1i7CGq1gjpVH",
                1);
    }

    @Override
    public void onAtClick() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqoCQ1T8sNuZ2Tesx7i9Cj5s", 1);
        // Friends only, at least one and at most the configured maximum; the picked friends come
        // back to the panel through onActivityResult.
        Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
        intent.putExtra("param_only_friends", true);
        intent.putExtra("param_min", 1);
        intent.putExtra("param_max", QZoneConfigHelper.getMaxAtFriendCount());
        startActivityForResult(intent, 2011);
    }

    public void scheduleDelayedRefresh(long delays) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqo0dS5HK5nnYl8152L5tCXf+YiZFqT5l3U=",
                1);
        // Removing the pending message first leaves at most one queued, so repeated calls push the
        // refresh-complete message back to the latest delay.
        getHandler().removeMessages(MSG_REFRESH_COMPLETE);
        getHandler().sendEmptyMessageDelayed(MSG_REFRESH_COMPLETE, delays);
    }
}
