package com.syteria.feed.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.syteria.R;
import com.syteria.app.QzoneAppConstants;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.common.activities.QZoneRapidCommentActivity;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.component.ActionSheetDialog;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionUserListActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellFeedCommInfo;
import com.syteria.util.QZLog;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.widget.EditPositionBag;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.QUA;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What a feed screen does with a feed: whether an action is allowed (the bits of the feed's
 * operate mask, and whose feed it is), the intents of the comment / forward panel, forwarding,
 * favorites, reporting, deleting, and the texts of the dialogs around them.
 */
public class QZoneFeedUtil {

    private static final String TAG = "QZoneFeedUtil";

    // ---- bits of a feed's operate mask (CellFeedCommInfo.operateMask): what the viewer may do

    public static final int OP_LIKE = 0;
    public static final int OP_REPLY = 1;
    public static final int OP_FORWARD = 2;
    public static final int OP_COMMENT = 3;
    public static final int OP_QUOTE = 4;
    public static final int OP_ENCOURAGE = 5;
    public static final int OP_UPLOAD_PHOTO = 6;
    public static final int OP_HIDE = 7;
    public static final int OP_DELETE = 8;
    /** The owner may edit the text (shuoshuo). */
    public static final int OP_EDIT = 9;
    /** The feed is fully public, so it may be shared out of the space. */
    public static final int OP_SHARE_OUTSIDE = 14;
    /** The feed may be shared to chats. */
    public static final int OP_SHARE = 17;

    // ---- the request codes of the panels (the screens' onActivityResult switch on them)

    public static final int REQUEST_FORWARD = 20121205;
    public static final int REQUEST_FORWARD_SHARE = 20121206;
    public static final int REQUEST_COMMENT = 20121207;
    public static final int REQUEST_REPLY = 20121208;

    /** Favorite operations. */
    public static final int OPERATION_ADD_FAVORITE = 3585;
    public static final int OPERATION_DEL_FAVORITE = 3586;

    /** Operations of a feed's menu (performOperation). */
    public static final int MENU_DETAIL = 0;
    public static final int MENU_FORWARD = 1;
    public static final int MENU_DELETE = 10;
    public static final int MENU_FAVORITE = 17;
    public static final int MENU_REPORT = 21;
    public static final int MENU_UNFAVORITE = 34;

    /** App ids of the kinds of feed. */
    public static final int APPID_BLOG = 2;
    public static final int APPID_ALBUM = 4;
    public static final int APPID_MOOD = 311;

    private QZoneFeedUtil() {
    }

    // ---- what the feed allows

    private static CellFeedCommInfo commInfo(BusinessFeedData feed) {
        return feed == null ? null : feed.getFeedCommInfo();
    }

    /** Whether the bit of the feed's operate mask is set. */
    public static boolean canOperate(BusinessFeedData feed, int bit) {
        CellFeedCommInfo info = commInfo(feed);
        return info != null && bit >= 0 && bit < 32 && (info.operateMask & (1 << bit)) != 0;
    }

    public static boolean isActionAllowed(BusinessFeedData feed, int bit) {
        return canOperate(feed, bit);
    }

    /** The feed is the logged-in user's own. */
    public static boolean isOwnFeed(BusinessFeedData feed) {
        return feed != null && feed.getUser() != null && feed.getUser().uin == LoginData.getInstance().getUin();
    }

    public static boolean canForward(BusinessFeedData feed) {
        return canOperate(feed, OP_FORWARD);
    }

    public static boolean isForwardable(BusinessFeedData feed) {
        return canForward(feed);
    }

    public static boolean canQuote(BusinessFeedData feed) {
        return canOperate(feed, OP_QUOTE);
    }

    public static boolean canShare(BusinessFeedData feed) {
        return canOperate(feed, OP_SHARE_OUTSIDE);
    }

    public static boolean isShareable(BusinessFeedData feed) {
        return canShare(feed);
    }

    public static boolean hasShareAction(BusinessFeedData feed) {
        return canShare(feed);
    }

    public static boolean hasSecondaryShareAction(BusinessFeedData feed) {
        return canOperate(feed, OP_SHARE);
    }

    /** Not fully public: it may not be shared out of the space. */
    public static boolean isPrivacyRestricted(BusinessFeedData feed) {
        return !canOperate(feed, OP_SHARE_OUTSIDE);
    }

    public static boolean isReplyAllowed(BusinessFeedData feed) {
        return canOperate(feed, OP_REPLY);
    }

    public static boolean canEncourage(BusinessFeedData feed) {
        return canOperate(feed, OP_ENCOURAGE);
    }

    public static boolean canUploadPhoto(BusinessFeedData feed) {
        return canOperate(feed, OP_UPLOAD_PHOTO);
    }

    /** The owner may delete an own feed; a feed may also let its viewer delete it. */
    public static boolean canDeleteFeed(BusinessFeedData feed) {
        return isOwnFeed(feed) || canOperate(feed, OP_DELETE);
    }

    /** Someone else's feed may be hidden from the own list. */
    public static boolean canHideFeed(BusinessFeedData feed) {
        return feed != null && !isOwnFeed(feed) && (canOperate(feed, OP_HIDE) || !canOperate(feed, OP_DELETE));
    }

    public static boolean canShowPrimaryAction(BusinessFeedData feed) {
        return canForward(feed) || canShare(feed);
    }

    /** Whether the feed's menu has anything to offer. */
    public static boolean hasFeedOperations(BusinessFeedData feed) {
        return canDeleteFeed(feed) || canHideFeed(feed) || canShowPrimaryAction(feed);
    }

    // the same checks on the feed models of com.syteria.feed.business.model

    private static boolean canOperate(com.syteria.feed.business.model.BusinessFeedData feed, int bit) {
        com.syteria.feed.business.model.CellFeedCommInfo info = feed == null ? null : feed.getFeedCommInfo();
        return info != null && (info.operateMask & (1 << bit)) != 0;
    }

    public static boolean canForward(com.syteria.feed.business.model.BusinessFeedData feed) {
        return canOperate(feed, OP_FORWARD);
    }

    public static boolean canQuote(com.syteria.feed.business.model.BusinessFeedData feed) {
        return canOperate(feed, OP_QUOTE);
    }

    public static boolean canShare(com.syteria.feed.business.model.BusinessFeedData feed) {
        return canOperate(feed, OP_SHARE_OUTSIDE);
    }

    public static boolean hasShareAction(com.syteria.feed.business.model.BusinessFeedData feed) {
        return canOperate(feed, OP_SHARE_OUTSIDE);
    }

    public static boolean hasSecondaryShareAction(com.syteria.feed.business.model.BusinessFeedData feed) {
        return canOperate(feed, OP_SHARE);
    }

    // ---- texts

    private static String text(int resId) {
        return BaseApplication.getContext().getString(resId);
    }

    public static String getDialogTitle(BusinessFeedData feed) {
        return text(R.string.main_dialog_title);
    }

    /** What deleting the feed asks; forDetail asks about the feed shown in the detail screen. */
    public static String getDialogContent(BusinessFeedData feed, boolean forDetail) {
        return forDetail ? text(R.string.detail_delete_feed_hint) : getDeleteMessage(feed);
    }

    public static String getDeleteTitle(BusinessFeedData feed) {
        return text(R.string.main_dialog_title);
    }

    /** "Delete this blog / shuoshuo / photos / feed?", by the kind of feed. */
    public static String getDeleteMessage(BusinessFeedData feed) {
        CellFeedCommInfo info = commInfo(feed);
        int appId = info == null ? 0 : info.appId;
        switch (appId) {
            case APPID_BLOG:
                return text(R.string.are_you_sure_to_delete_blog);
            case APPID_MOOD:
                return text(R.string.are_you_sure_to_delete_mood);
            case APPID_ALBUM:
                return text(R.string.are_you_sure_to_delete_photo_list);
            default:
                return text(R.string.are_you_sure_to_delete_cell);
        }
    }

    // ---- the comment / forward panel

    /**
     * The intent of the panel the user writes a comment, reply or forward text in.
     *
     * @param text hint the panel's empty field shows (e.g. "回复X:")
     * @param autoSaveKey key the panel keeps an unsent text under
     * @param commentId the comment replied to, or null
     * @param replyId the reply replied to, or null
     * @param appId the feed's app id
     * @param extra handed back with the result
     * @param parcel handed back with the result (e.g. the feed)
     * @param requestCode the request the result comes back under
     * @param cacheKey key of the draft kept for the feed
     * @param bag the list position to return to after writing, or null
     * @param showPicMenu whether pictures may be added
     * @param withSoftInput whether the keyboard opens at once
     */
    public static Intent buildActionPanelIntent(Activity activity, String text, String autoSaveKey, String commentId,
            String replyId, int appId, Serializable extra, Parcelable parcel, int requestCode, String cacheKey,
            EditPositionBag bag, boolean showPicMenu, boolean withSoftInput) {
        Intent intent = new Intent(activity, FeedActionPanelActivity.class);
        intent.putExtra(FeedActionPanelActivity.FEED_TEXT_HINT_KEY, text);
        intent.putExtra(FeedActionPanelActivity.AUTO_SAVE_STORAGE_KEY, autoSaveKey);
        intent.putExtra(FeedActionPanelActivity.EXTRA_COMMENT_ID, commentId);
        intent.putExtra(FeedActionPanelActivity.EXTRA_REPLY_ID, replyId);
        intent.putExtra("extraAppId", appId);
        if (extra != null) {
            intent.putExtra(FeedActionPanelActivity.EXTRA_INTENT_KEY, extra);
        }
        if (parcel != null) {
            intent.putExtra(FeedActionPanelActivity.EXTRA_INTENT_KEY_PARCELABLE, parcel);
        }
        intent.putExtra(FeedActionPanelActivity.EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(FeedActionPanelActivity.EXTRA_CACHE_KEY, cacheKey);
        if (bag != null) {
            intent.putExtra("key_detail_epbag", bag.getCacheKey());
        }
        intent.putExtra("extraShowPicMenu", showPicMenu);
        intent.putExtra("extraShowSoftInput", withSoftInput);
        return intent;
    }

    public static Intent buildShareIntent(Activity activity, String text, String autoSaveKey, String commentId,
            String replyId, int appId, Serializable extra, Parcelable parcel, int requestCode, String cacheKey,
            EditPositionBag bag, boolean showPicMenu, boolean withSoftInput) {
        return buildActionPanelIntent(activity, text, autoSaveKey, commentId, replyId, appId, extra, parcel,
                requestCode, cacheKey, bag, showPicMenu, withSoftInput);
    }

    /** The panel for a share from a group's feeds; shareSource tells where it was started. */
    public static Intent buildShareIntent(Activity activity, String text, String autoSaveKey, String commentId,
            String replyId, int appId, Serializable extra, Parcelable parcel, int requestCode, String cacheKey,
            int shareSource) {
        Intent intent = buildActionPanelIntent(activity, text, autoSaveKey, commentId, replyId, appId, extra, parcel,
                requestCode, cacheKey, null, false, true);
        intent.putExtra("extraShareSource", shareSource);
        return intent;
    }

    public static Intent getFeedActionPanelIntent(Activity activity, String text, String autoSaveKey,
            String commentId, String replyId, int appId, Serializable extra, Parcelable parcel, int requestCode,
            String cacheKey, EditPositionBag bag, boolean showPicMenu, boolean withSoftInput) {
        return buildActionPanelIntent(activity, text, autoSaveKey, commentId, replyId, appId, extra, parcel,
                requestCode, cacheKey, bag, showPicMenu, withSoftInput);
    }

    public static Intent createActionPanelIntent(Activity activity, String text, String autoSaveKey,
            String commentId, String replyId, int appId, Serializable extra, Parcelable parcel, int requestCode,
            String cacheKey, EditPositionBag bag, boolean showPicMenu, boolean withSoftInput) {
        return buildActionPanelIntent(activity, text, autoSaveKey, commentId, replyId, appId, extra, parcel,
                requestCode, cacheKey, bag, showPicMenu, withSoftInput);
    }

    /** The intent of the quick comment panel (emotions, rapid comments) for the parcel (a feed). */
    public static Intent buildParcelIntent(Activity activity, Parcelable parcel, int requestCode) {
        Intent intent = new Intent(activity, QZoneRapidCommentActivity.class);
        intent.putExtra(FeedActionPanelActivity.EXTRA_INTENT_KEY_PARCELABLE, parcel);
        intent.putExtra(FeedActionPanelActivity.EXTRA_REQUEST_CODE, requestCode);
        return intent;
    }

    public static Intent buildIntent(Activity activity, ParcelableWrapper parcel, int requestCode) {
        return buildParcelIntent(activity, parcel, requestCode);
    }

    public static Intent createParcelIntent(Activity activity, Parcelable parcel, int requestCode) {
        return buildParcelIntent(activity, parcel, requestCode);
    }

    /** The feed as the panels carry it (wrapped when it is a SmartParcelable). */
    private static Parcelable parcelOf(Object feed) {
        if (feed instanceof Parcelable) {
            return (Parcelable) feed;
        }
        if (feed instanceof SmartParcelable) {
            return ParcelableWrapper.wrap((SmartParcelable) feed);
        }
        return null;
    }

    /** Opens the panel to comment on the feed (the result comes back as REQUEST_COMMENT). */
    public static void openCommentPanel(BusinessFeedData feed, Activity activity, QZoneFeedUtilInterface util) {
        CellFeedCommInfo info = commInfo(feed);
        if (info == null || util == null || !util.isFeedEnabled()) {
            return;
        }
        util.sendFeed("", info.feedKey, null, null, info.appId, null, parcelOf(feed), REQUEST_COMMENT, info.ugcKey,
                true);
    }

    /** Opens the panel to forward the feed to the own space (the result comes back as REQUEST_FORWARD). */
    public static void forwardFeed(BusinessFeedData feed, Context context, QZoneFeedUtilInterface util) {
        CellFeedCommInfo info = commInfo(feed);
        if (info == null || util == null || !util.isFeedEnabled()) {
            return;
        }
        if (!canForward(feed)) {
            QZLog.w(TAG, "feed " + info.ugcKey + " may not be forwarded");
            return;
        }
        util.sendFeed("", info.feedKey, null, null, info.appId, null, parcelOf(feed), REQUEST_FORWARD, info.ugcKey,
                false);
    }

    // ---- sending a forward

    /**
     * Forwards the feed with the text written for it. type is the forward's kind (1 a share, 2 a
     * forward to the own space, 7 a forward of a blog); the result goes to resultTarget when it
     * is a Handler. forwardAndComment also comments the text on the feed.
     */
    public static void forwardFeed(BusinessFeedData feed, String content, int type, Object extra, String cacheKey,
            Object resultTarget, boolean forwardAndComment) {
        CellFeedCommInfo info = commInfo(feed);
        if (info == null) {
            QZLog.w(TAG, "forward without a feed");
            return;
        }
        long ownerUin = feed.getUser() != null ? feed.getUser().uin : 0L;
        Handler handler = resultTarget instanceof Handler ? (Handler) resultTarget : null;
        HashMap<Object, Object> extras = new HashMap<Object, Object>();
        if (feed.getOperationInfo() != null && feed.getOperationInfo().busiParam != null) {
            extras.putAll(feed.getOperationInfo().busiParam);
        }
        if (extra instanceof Map) {
            extras.putAll((Map) extra);
        }
        if (!TextUtils.isEmpty(cacheKey)) {
            extras.put("cacheKey", cacheKey);
        }
        QZoneWriteOperationService.getInstance().forward(info.appId, info.ugcKey, (int) ownerUin, (int) ownerUin,
                ownerUin, content, null, null, info.feedKey, null, null, 0, 0, 0, null, type, null,
                forwardAndComment ? 1 : 0, extras, handler, null, false);
    }

    public static void postOperation(BusinessFeedData feed, String content, int type, Object extra, String cacheKey,
            Object resultTarget, boolean forwardAndComment) {
        forwardFeed(feed, content, type, extra, cacheKey, resultTarget, forwardAndComment);
    }

    public static void submitFeedAction(BusinessFeedData feed, String content, int type, Object extra,
            String cacheKey, Handler handler, boolean forwardAndComment) {
        forwardFeed(feed, content, type, extra, cacheKey, handler, forwardAndComment);
    }

    public static void operateFeed(BusinessFeedData feed, String content, int type, Object extra, String cacheKey,
            Handler handler, boolean forwardAndComment) {
        forwardFeed(feed, content, type, extra, cacheKey, handler, forwardAndComment);
    }

    // ---- favorites

    /**
     * Adds the feed to the favorites (OPERATION_ADD_FAVORITE) or takes it out
     * (OPERATION_DEL_FAVORITE); the result goes to resultTarget when it is a Handler.
     */
    public static void operateFavorite(int operation, BusinessFeedData feed, Object resultTarget, Activity activity,
            QZoneFeedUtilInterface util) {
        final CellFeedCommInfo info = commInfo(feed);
        if (info == null || TextUtils.isEmpty(info.ugcKey)) {
            return;
        }
        if (util != null && !util.isFeedEnabled()) {
            return;
        }
        final Handler handler = resultTarget instanceof Handler ? (Handler) resultTarget : null;
        final long ownerUin = feed.getUser() != null ? feed.getUser().uin : 0L;
        final QzoneFavoriteService service = QzoneFavoriteService.getInstance();
        if (operation == OPERATION_ADD_FAVORITE) {
            String cellId = feed.getIdInfo() != null ? feed.getIdInfo().cellId : info.feedKey;
            HashMap busiParam = new HashMap();
            if (feed.getOperationInfo() != null && feed.getOperationInfo().busiParam != null) {
                busiParam.putAll(feed.getOperationInfo().busiParam);
            }
            service.addFavorites(ownerUin, info.appId, info.subId, cellId, info.feedKey, info.ugcKey, busiParam, null,
                    true, handler);
        } else if (operation == OPERATION_DEL_FAVORITE) {
            service.delFavor(new QzoneFavoriteService.IsFavoriteListener() {
                @Override
                public void onResult(String favId, boolean isFavorite) {
                    service.removeFavorite(LoginData.getInstance().getUin(), favId, info.ugcKey, info.appId,
                            info.subId, handler);
                }
            }, info.ugcKey);
        } else {
            QZLog.w(TAG, "unknown favorite operation " + operation);
        }
        if (util != null) {
            util.refreshFeeds();
        }
    }

    public static void operateFeed(int operation, BusinessFeedData feed, Object resultTarget, Activity activity,
            QZoneFeedUtilInterface util) {
        operateFavorite(operation, feed, resultTarget, activity, util);
    }

    public static void performAction(int operation, BusinessFeedData feed, Object resultTarget, Activity activity,
            QZoneFeedUtilInterface util) {
        operateFavorite(operation, feed, resultTarget, activity, util);
    }

    // ---- menus

    /** Runs an item of the feed's menu (MENU_*); the results go to the handler. */
    public static void performOperation(int operation, BusinessFeedData feed, Handler handler, Activity activity,
            QZoneFeedUtilInterface util) {
        switch (operation) {
            case MENU_FORWARD:
                forwardFeed(feed, activity, util);
                break;
            case MENU_FAVORITE:
                operateFavorite(OPERATION_ADD_FAVORITE, feed, handler, activity, util);
                break;
            case MENU_UNFAVORITE:
                operateFavorite(OPERATION_DEL_FAVORITE, feed, handler, activity, util);
                break;
            case MENU_REPORT:
                reportFeed(feed, activity);
                break;
            case MENU_DELETE:
                deleteFeed(feed, handler, null, 0);
                break;
            case MENU_DETAIL:
                if (util != null) {
                    util.showFeed(feed);
                }
                break;
            default:
                QZLog.w(TAG, "unknown feed operation " + operation);
                break;
        }
    }

    /** The detail screen's menu of the feed: forward, favorite, report, delete (own feeds). */
    public static void showFeedMenu(final BusinessFeedData feed, final Activity activity,
            final QZoneFeedUtilInterface util) {
        if (feed == null || activity == null || activity.isFinishing()) {
            return;
        }
        final ActionSheetDialog sheet = new ActionSheetDialog(activity);
        if (canForward(feed)) {
            sheet.addButton(text(R.string.forward_my_qzone), ActionSheetDialog.TYPE_DEFAULT, new MenuClick(sheet,
                    MENU_FORWARD, feed, activity, util));
        }
        CellFeedCommInfo info = commInfo(feed);
        boolean favorite = info != null && QzoneFavoriteService.getInstance().isFavorite(info.ugcKey);
        sheet.addButton(text(favorite ? R.string.detail_toolbar_removefavorite : R.string.detail_toolbar_addfavorite),
                ActionSheetDialog.TYPE_DEFAULT, new MenuClick(sheet, favorite ? MENU_UNFAVORITE : MENU_FAVORITE, feed,
                        activity, util));
        if (!isOwnFeed(feed)) {
            sheet.addButton(text(R.string.feed_menu_report), ActionSheetDialog.TYPE_DEFAULT, new MenuClick(sheet,
                    MENU_REPORT, feed, activity, util));
        }
        if (isOwnFeed(feed)) {
            sheet.addButton("删除", ActionSheetDialog.TYPE_DEFAULT, new MenuClick(sheet, MENU_DELETE, feed, activity,
                    util));
        }
        prepareActionSheet(sheet);
        sheet.show();
    }

    /** The menu of sharing the feed: forward to the own space, or share to a chat. */
    public static void showShareDialog(final BusinessFeedData feed, final Activity activity,
            final QZoneFeedUtilInterface util) {
        if (feed == null || activity == null || activity.isFinishing()) {
            return;
        }
        final ActionSheetDialog sheet = new ActionSheetDialog(activity);
        if (canForward(feed)) {
            sheet.addButton(text(R.string.forward_my_qzone), ActionSheetDialog.TYPE_DEFAULT, new MenuClick(sheet,
                    MENU_FORWARD, feed, activity, util));
        }
        final String url = feed.getOperationInfo() != null ? feed.getOperationInfo().qqUrl : null;
        if (canShare(feed) && !TextUtils.isEmpty(url)) {
            sheet.addButton(text(R.string.share_my_weixin), ActionSheetDialog.TYPE_DEFAULT, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog(sheet);
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_TEXT, url);
                    try {
                        activity.startActivity(Intent.createChooser(send, text(R.string.share)));
                    } catch (Exception e) {
                        QZLog.w(TAG, "share failed: " + e);
                    }
                }
            });
        }
        if (sheet.getButtonCount() == 0) {
            return;
        }
        prepareActionSheet(sheet);
        sheet.show();
    }

    /** Makes the sheet close when the user cancels it or taps outside. */
    public static void prepareActionSheet(ActionSheetDialog sheet) {
        if (sheet == null) {
            return;
        }
        sheet.setCancelable(true);
        sheet.setCanceledOnTouchOutside(true);
    }

    public static void dismissDialog(ActionSheetDialog sheet) {
        if (sheet != null && sheet.isShowing()) {
            try {
                sheet.dismiss();
            } catch (Exception e) {
                QZLog.w(TAG, "dismiss failed: " + e);
            }
        }
    }

    /** A menu item was clicked: the menu closes. */
    public static void reportClickEvent(ActionSheetDialog sheet) {
        dismissDialog(sheet);
    }

    private static final class MenuClick implements View.OnClickListener {
        private final ActionSheetDialog sheet;
        private final int operation;
        private final BusinessFeedData feed;
        private final Activity activity;
        private final QZoneFeedUtilInterface util;

        MenuClick(ActionSheetDialog sheet, int operation, BusinessFeedData feed, Activity activity,
                QZoneFeedUtilInterface util) {
            this.sheet = sheet;
            this.operation = operation;
            this.feed = feed;
            this.activity = activity;
            this.util = util;
        }

        @Override
        public void onClick(View v) {
            dismissDialog(this.sheet);
            performOperation(this.operation, this.feed, null, this.activity, this.util);
        }
    }

    // ---- reporting, deleting, permissions, urls

    /** Opens the page to report the feed as abusive. */
    public static void reportFeed(BusinessFeedData feed, Activity activity) {
        CellFeedCommInfo info = commInfo(feed);
        if (info == null) {
            return;
        }
        long evilUin = feed.getUser() != null ? feed.getUser().uin : 0L;
        openUrl(activity, impeachUrl(evilUin, info.appId, info.subId, info.ugcKey));
    }

    public static void reportFeed(com.syteria.feed.business.model.BusinessFeedData feed, Activity activity) {
        com.syteria.feed.business.model.CellFeedCommInfo info = feed == null ? null : feed.getFeedCommInfo();
        if (info == null) {
            return;
        }
        long evilUin = feed.user != null ? feed.user.uin : 0L;
        openUrl(activity, impeachUrl(evilUin, info.appId, info.subId, info.ugcKey));
    }

    private static String impeachUrl(long evilUin, int appId, int subId, String ugcKey) {
        return QzoneAppConstants.IMPEACH_URL.replace("{system}", "android")
                .replace("{version}", "")
                .replace("{qua}", String.valueOf(QUA.getQUA3()))
                .replace("{eviluin}", String.valueOf(evilUin))
                .replace("{appname}", "qzone")
                .replace("{appid}", String.valueOf(appId))
                .replace("{scene}", "feed")
                .replace("{subapp}", String.valueOf(subId))
                .replace("{srv_para}", ugcKey == null ? "" : android.net.Uri.encode(ugcKey));
    }

    /**
     * Deletes the feed; the result goes to the handler. postType tells the server what is deleted
     * (e.g. 29 a feed of the own list).
     */
    public static void deleteFeed(BusinessFeedData feed, Handler handler, String clientKey, int postType) {
        CellFeedCommInfo info = commInfo(feed);
        if (info == null) {
            return;
        }
        long targetUin = feed.getUser() != null ? feed.getUser().uin : 0L;
        String cellId = feed.getIdInfo() != null ? feed.getIdInfo().cellId : null;
        HashMap<Object, Object> extras = new HashMap<Object, Object>();
        if (feed.getOperationInfo() != null && feed.getOperationInfo().busiParam != null) {
            extras.putAll(feed.getOperationInfo().busiParam);
        }
        if (!TextUtils.isEmpty(clientKey)) {
            extras.put("clientKey", clientKey);
        }
        QZoneWriteOperationService.getInstance().deleteDetail(handler, info.ugcKey, info.ugcKey, info.feedKey,
                info.appId, targetUin, cellId, null, 0, extras, postType);
    }

    /** Shows who may see the feed (the users of its permission, by its right key). */
    public static void openFeedPermission(Activity activity, String ugcRightKey, int privType, int appId) {
        if (activity == null || TextUtils.isEmpty(ugcRightKey)) {
            return;
        }
        Intent intent = new Intent(activity, QZoneUGCPermissionUserListActivity.class);
        intent.putExtra(QZoneUGCPermissionUserListActivity.KEY_TYPE, 2);
        intent.putExtra(QZoneUGCPermissionUserListActivity.KEY_UGC_RIGHT_KEY, ugcRightKey);
        intent.putExtra(QZoneUGCPermissionUserListActivity.KEY_PRIV_TYPE, privType);
        intent.putExtra(QZoneUGCPermissionUserListActivity.KEY_APP_ID, appId);
        activity.startActivity(intent);
    }

    public static void openPermissionDetail(Activity activity, String ugcRightKey, int privType, int appId) {
        openFeedPermission(activity, ugcRightKey, privType, appId);
    }

    /** Opens a url or scheme in the app (a web page in the browser screen). */
    public static void openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (!QZoneSchemeManager.openUrl(url, activity, null)) {
            QZLog.w(TAG, "could not open " + url);
        }
    }
}
