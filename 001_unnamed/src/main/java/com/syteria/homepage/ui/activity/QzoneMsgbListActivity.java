/*
 * Shows one user's message board as a pull-to-refresh list and turns actions on its rows into
 * jumps, replies and a delete menu. Rows post messages to the page handler, and onMessageHandled
 * routes each by its code. A reply opens FeedActionPanelActivity, and onActivityResult sends the
 * returned text for the feed saved in replyFeed. New messages come back from the publish screen
 * the same way. showCommentMenu stores the menu state that the listeners read through the static
 * forwarders, and events from the list service or a delete update the adapter or refresh the list.
 */
package com.syteria.homepage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syteria.R;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.component.ActionSheetDialog;
import com.syteria.homepage.business.service.QzoneAppListService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.reminder.service.VipReminderService;
import com.syteria.util.JumpDetailUtil;
import com.syteria.util.QZLog;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.widget.AdapterView;
import com.tencent.widget.HeaderViewListAdapter;

import java.util.List;
import java.util.UUID;

import unnamed.ReplyClickListener;
import unnamed.MsgbListItemClickListener;
import unnamed.MsgbListActionClickListener;

/**
 * 留言板 listActivity
 */
public class QzoneMsgbListActivity extends QZoneSubPageBase implements Observer {

    private final static int TYPE_NONE = 0;

    private final static int TYPE_DEFAULT = 1;


    /**
     * Bundle key under which nickname2 is kept across a save and restore of instance state.
     */
    public static final String NICKNAME_KEY = "key_nickname";
    private VipReminderService vipReminderService;
    /**
     * Created in createAppListService. onEventUIThread compares event senders with it by identity
     * to pick up feed-list updates.
     */
    private QzoneAppListService appListService3;
    private String nickname2;
    /**
     * Set just before the reply panel opens and read when its result returns, so a later reply
     * overwrites it. It is not saved in the instance state.
     */
    private BusinessFeedData replyFeed;
    /**
     * Built once in showCommentMenu and reused for every later menu.
     */
    private ActionSheetDialog actionSheet;
    private BusinessFeedData selectedFeed;
    private Comment selectedComment;
    /**
     * Holds the menu type given to showCommentMenu (0 or 1), not a list position.
     */
    private int selectedPosition;

    private AdapterView.OnItemClickListener onItemClickListener = new MsgbListItemClickListener(this);

    // Static forwarders for the list's action listeners.
    public static BusinessFeedData getSelectedFeed(QzoneMsgbListActivity activity) {
        return activity.selectedFeed;
    }

    public static ActionSheetDialog getActionDialog(QzoneMsgbListActivity activity) {
        return activity.actionSheet;
    }

    public static void handleItemClick(QzoneMsgbListActivity activity, int position, boolean isHeadView) {
        activity.openFeedDetail(position, isHeadView);
    }

    /** 0: the menu is for a whole message, 1: for the viewer's own comment under it. */
    public static int getActionType(QzoneMsgbListActivity activity) {
        return activity.selectedPosition;
    }

    public static boolean canOperate(QzoneMsgbListActivity activity) {
        return activity.isNetworkAvailable();
    }

    public static Handler getDeleteHandler(QzoneMsgbListActivity activity) {
        // This and getReplyHandler return the same page handler.
        return activity.getHandler();
    }

    public static Handler getReplyHandler(QzoneMsgbListActivity activity) {
        return activity.getHandler();
    }

    /** The comment the menu was opened for (type 1). */
    public static Comment getReplyContent(QzoneMsgbListActivity activity) {
        return activity.selectedComment;
    }

    @Override
    protected boolean isRefreshTimeEnabled() {
        return true;
    }

    @Override
    protected String getRefreshTimeKey() {
        return "key_home_page_msgb_refresh_last_timestamp";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. Otherwise the request code selects the reply flow
        // (20121207, set in launchFeedPanel) or the publish flow (20121209).
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 20121207: {
                    if (data != null) {
                        // The draft cache key goes back out with the comment. Empty text only
                        // shows a toast and sends nothing.
                        String draftKey = data.getStringExtra("extraCacheKey");
                        String feedContent = data.getStringExtra("contentIntentKey");
                        if (TextUtils.isEmpty(feedContent)) {
                            showToast("回复内容不能为空");
                        } else {
                            // With no replyFeed the text is dropped without a message.
                            if (replyFeed != null) {
                                // A new random UUID string is made for each call, so two
                                // submissions never share that value.
                                QZoneWriteOperationService.getInstance().addCommentSimple(getHandler(), 0, replyFeed.getFeedCommInfo().ugcKey, replyFeed.getFeedCommInfo().feedKey, UUID.randomUUID().toString(), replyFeed.getFeedCommInfo().appId, uin, replyFeed.getIdInfo().cellId, feedContent, draftKey, 0, replyFeed.getOperationInfo().busiParam, "", false);
                            }
                        }
                    }
                    break;
                }
                case 20121209: {
                    if (data != null) {
                        String feedContent = data.getStringExtra("content");
                        int mode = data.getIntExtra("msgtype", 0);
                        // Sends from the logged-in uin to the board owner's uin. The mode comes
                        // from the msgtype extra and is 0 when that extra is absent.
                        QZoneWriteOperationService.getInstance().publishMessage(LoginData.getInstance().getUin(), uin, feedContent, mode, getHandler());
                    }
                    break;
                }
            }
        }
    }

    private void startReplyWithPrefix(String feedKey, String prefixText, String draftExtraCacheKey) {
        String cacheKey;
        // Default draft key is owner uin, underscore, feed key; for example uin 10001 and feedKey
        // "abc" give "10001_abc". It is used only when the caller's key is empty.
        cacheKey = uin + "_" + feedKey;
        launchFeedPanel(prefixText, TextUtils.isEmpty(draftExtraCacheKey) ? cacheKey : draftExtraCacheKey);
    }

    private void launchFeedPanel(String prefixText, String draftExtraCacheKey) {
        Intent i = new Intent(this, FeedActionPanelActivity.class);
        // The same code goes in as an extra and as the request code. onActivityResult matches it
        // to handle the reply.
        i.putExtra("extraRequestCode", 20121207);
        if (!TextUtils.isEmpty(prefixText)) {
            i.putExtra("feedTextHintKey", prefixText);
        }
        if (!TextUtils.isEmpty(draftExtraCacheKey)) {
            i.putExtra("extraCacheKey", draftExtraCacheKey);
        }
        startActivityForResult(i, 20121207);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reminder service is fetched once and kept, but the Vip observer is added again on
        // every resume.
        if (vipReminderService == null)
            vipReminderService = VipReminderService.getInstance();
        EventCenter.getInstance().addObserver(this, "Vip", new int[]{
                1});
        vipReminderService.bindReminderViews(this);
    }


    protected void onDestroyPage() {
        super.onDestroy();
    }

    /**
     * Readies the write-entry text view under the list, which opens the reply action through
     * ReplyClickListener; it stays in the page's layout, so an empty board (its list hidden
     * behind the empty view) still offers it.
     */
    private void updateFooterState() {
        TextView replyButton = (TextView) findViewById(R.id.qz_blog_comment_write_layout_text_entry);
        replyButton.setText("");
        replyButton.setBackgroundResource(2130841277);
        replyButton.setMaxHeight((int) getResources().getDimension(2131493863));
        replyButton.setVisibility(View.VISIBLE);
        replyButton.setOnClickListener(new ReplyClickListener(this));
    }

    @Override
    protected void onInitViews() {
        emptyMessageResId = 2131365267;
        setTitle(2131365345);
        updateFooterState();
        // If the list service already exists, its current feeds go into the adapter at once
        // instead of waiting for the next update event.
        listView.getListView().setOnItemClickListener(onItemClickListener);
        if (appListService3 != null && adapter != null && adapter instanceof QzoneMsgblistAdapter) {
            ((QzoneMsgblistAdapter) adapter).setFeedList(appListService3.getFeedList2());
        }
    }



    private void openFeedDetail(int position, boolean isHeadView) {
        BusinessFeedData feedData = (BusinessFeedData) getFeedItem(position, false);
        // Items marked not real in their local info open no detail page.
        if (feedData != null && !feedData.getLocalInfo().isNotReal()) {
            JumpDetailUtil.jumpToDetail(this, feedData, getJumpSource(), 6, uin);
        }
    }

    private Object getFeedItem(int position, boolean isHeadView) {
        // Reads the adapter the list view actually holds, which may wrap the page adapter with
        // headers. With isHeadView the wrapped adapter is used, so positions skip the headers.
        Adapter adapter = listView == null ? null : listView.getListView().getAdapter();
        if (adapter != null) {
            if (isHeadView) {
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
            }
            // A position past the end gives null instead of throwing, and callers check for null.
            if (adapter.getCount() > position) {
                return adapter.getItem(position);
            }
        }
        return null;
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        nickname2 = savedInstanceState.getString(QzoneMsgbListActivity.NICKNAME_KEY);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(QzoneMsgbListActivity.NICKNAME_KEY, nickname2);
    }

    @Override
    protected QZonePullToRefreshListView createListView() {
        return (QZonePullToRefreshListView)  findViewById(R.id.qz_homepage_pull_refresh_view);
    }

    @Override
    protected int getLayoutId() {
        return 2130904236;
    }

    @Override
    protected QzoneAppListService createAppListService() {
        // Kept in a field as well as returned, because event matching and the hasMore check use
        // this instance.
        appListService3 = QzoneAppListService.createLeaveMessageService(uin);
        return appListService3;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new QzoneMsgblistAdapter(this);
    }

    @Override
    protected int[] getEventTypes() {
        return new int[]{
                1,
        };
    }

    @Override
    protected void registerEvents() {
        super.registerEvents();
        // Delete results arrive here as event 23, which onEventUIThread turns into a refresh.
        EventCenter.getInstance().addObserver(this, "WriteOperation", new int[]{23});
    }



    @Override
    protected boolean isAppListLoaded() {
        return appListService3.hasMore(uin);
    }


    @Override
    protected void onMessageHandled(Message msg) {
        // Parsed for every message, though only the write-result cases read it.
        QZoneResult result = QZoneResult.fromMessage(msg);
        switch (msg.what) {
            case 151: {
                // arg1 carries the row position, resolved against the list view's adapter.
                int pos = msg.arg1;
                BusinessFeedData data = (BusinessFeedData) getFeedItem(pos, false);
                if (data != null) {
                    JumpDetailUtil.jumpToDetail(this, data, getJumpSource(), 6, uin);
                }
            }
            break;
            case 6: {
                if (msg.obj != null) {
                    long jumpUin = (Long) msg.obj;
                    // Jumps only for uins of at least 10001 that differ from the logged-in user's
                    // own.
                    if (jumpUin >= 10001L && LoginData.getInstance().getUin() != jumpUin) {
                        QZoneJumpExternalManager.jumpToPersonHome(QzoneMsgbListActivity.this, jumpUin, getJumpSource());
                    }
                }
                break;
            }
            case 23: {
                QZoneJumpUrlManager.jump(this);
                break;
            }
            case 152: {
                onReplyMessage(msg);
                break;
            }
            case 153: {
                int pos = msg.arg1;
                BusinessFeedData data = (BusinessFeedData) getFeedItem(pos, false);
                // The whole-message delete menu (type 0) opens only when the board owner is the
                // logged-in user.
                if (data != null && uin == LoginData.getInstance().getUin()) {
                    ActionSheetDialog actionSheet = showCommentMenu(0, data, null);
                    actionSheet.show();
                }
            }
            break;
            case 999904:
            case 999905: {
                // A failed write result shows its message as a toast. Success is silent.
                if (result != null && !result.isSuccess()) {
                    showToast(result.getMessage());
                }
            }
            break;
            case 999978: {
                if (result != null && !result.isSuccess()) {
                    String errMsg;
                    // Falls back to the fixed delete-failed text when the result carries no
                    // message.
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        errMsg = result.getMessage();
                    } else {
                        errMsg = "删除失败";
                    }
                    showToast(errMsg);
                }
            }
            break;
        }
    }

    private void onReplyMessage(Message msg) {
        int pos = msg.arg1;
        int type = msg.arg2;
        if(type == 1) { }
        // -1 when the bundle has no REPLY_POS, which leaves comment null and makes the reply
        // target the message itself.
        int commentPos = msg.getData().getInt("REPLY_POS", -1);
        BusinessFeedData data = (BusinessFeedData) getFeedItem(pos, false);
        if (data != null && !data.getLocalInfo().isNotReal()) {
            Comment comment = null;
            // The null and bounds checks keep a stale or out-of-range index from throwing. Comment
            // then stays null.
            if (commentPos >= 0 && data.getCommentInfo() != null && data.getCommentInfo().comments != null) {
                if (commentPos < data.getCommentInfo().comments.size()) {
                    comment = data.getCommentInfo().comments.get(commentPos);
                }
            }
            // Tapping one's own comment opens the delete menu (type 1) instead of a reply.
            if (comment != null && comment.user != null && comment.user.uin == LoginData.getInstance().getUin()) {
                try {
                    ActionSheetDialog menu = showCommentMenu(1, data, comment);
                    menu.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
            {
                // The hint names the comment author if known, else the message author; for example
                // nickname Ann gives "回复Ann:". With neither name, the bare prefix is cleared so no
                // hint is sent.
                String replyName = "回复";
                if (comment != null && comment.user != null && !TextUtils.isEmpty(comment.user.nickName)) {
                    replyName += comment.user.nickName + ":";
                } else if (data.getUser() != null && !TextUtils.isEmpty(data.getUser().nickName)) {
                    replyName += data.getUser().nickName + ":";
                }
                if (replyName.equals("回复")) {
                    replyName = "";
                }
                replyFeed = data;
                String feedKey = data.getIdInfo().cellId;
                // ugcKey is passed as the draft key, so the uin_cellId key from
                // startReplyWithPrefix applies only when ugcKey is empty.
                String draftExtraCacheKey = data.getFeedCommInfo().ugcKey;
                startReplyWithPrefix(feedKey, replyName, draftExtraCacheKey);
            }
        }
    }

    private ActionSheetDialog showCommentMenu(int type, BusinessFeedData data, Comment comment) {
        // This state must be set before the returned sheet is shown, because the button listener
        // reads it back through the static forwarders.
        selectedPosition = type;
        selectedFeed = data;
        selectedComment = comment;
        // The delete button is added only when the sheet is created, so reusing the sheet never
        // duplicates it.
        if (actionSheet == null) {
            actionSheet = new ActionSheetDialog(this);
            actionSheet.addButton("删除", 1, new MsgbListActionClickListener(this));
        }
        return actionSheet;
    }

    private void launchComposer() {
        Intent intent = IntentFactory.createPublishMsgIntent(QzoneMsgbListActivity.this, uin);
        startActivityForResult(intent, 20121209);
    }



    @Override
    public void onEventUIThread(Event e) {
        // The list service is matched by sender identity and the other sources by name.
        if (e.source.getSender() == appListService3) {
            // For event 1 the first element is the new feed list.
            Object[] update = (Object[]) e.params;
            switch (e.what) {
                case 1:
                    if (adapter != null && adapter instanceof QzoneMsgblistAdapter) {
                        ((QzoneMsgblistAdapter) adapter).setFeedList((List<BusinessFeedData>) update[0]);
                    }
                    break;
            }
        } else if ("Vip".equals(e.source.getName())) {
            switch (e.what) {
                case 1:
                    vipReminderService.showReminder(this);
                    break;
            }
        } else if ("WriteOperation".equals(e.source.getName())) {
            switch (e.what) {
                case 23:
                    QZLog.info(logTag, "onEventUIThread|EVENT_MESSAGE_DELETED");
                    // A deleted message triggers a reload, so the row leaves the list.
                    tryRefresh();
                    break;
            }
        }
    }

    @Override
    public void onEventAsyncThread(Event e) {
    }

}
