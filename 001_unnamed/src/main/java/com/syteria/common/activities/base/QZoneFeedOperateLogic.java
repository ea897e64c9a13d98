package com.syteria.common.activities.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;

/**
 * What can be done with one feed outside the feed list: sharing its link to other places (the
 * forward screen's three platform buttons) and hiding it. Requests made for the feed answer to
 * {@link #resultHandler}, which hands the results to {@link #handleResult(QZoneResult)}.
 */
public class QZoneFeedOperateLogic implements IQZoneServiceListener {

    private static final String TAG = "QZoneFeedOperateLogic";

    /** The platforms of the forward screen's buttons. */
    public static final int PLATFORM_SEND = 1;
    public static final int PLATFORM_COPY = 2;
    public static final int PLATFORM_BROWSER = 3;

    private final Context context;
    /** The screen's handler or runtime, as the screen gave it. */
    private final Object host;
    private final Activity activity;
    private final String from;
    public BusinessFeedData feedData;
    public final Handler resultHandler;
    private String shareUrl;
    private int pendingPlatform;

    public QZoneFeedOperateLogic(Context context, Object host, Activity activity, String from) {
        this.context = context != null ? context : activity;
        this.host = host;
        this.activity = activity;
        this.from = from;
        Looper looper = host instanceof Handler ? ((Handler) host).getLooper() : Looper.getMainLooper();
        this.resultHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                QZoneResult result = QZoneResult.unpack(msg);
                if (result != null) {
                    handleResult(result);
                }
            }
        };
    }

    public void setFeedData(BusinessFeedData feedData) {
        this.feedData = feedData;
        this.shareUrl = null;
        if (feedData != null && feedData.getFeedCommInfo() != null) {
            this.shareUrl = feedData.getFeedCommInfo().actionUrl;
        }
    }

    /** Forgets the feed the popup was bound to, with its link and any forward waiting for it. */
    public void clearFeed() {
        this.feedData = null;
        this.shareUrl = null;
        this.pendingPlatform = 0;
    }

    // ---- results ------------------------------------------------------------------------------

    /** A request for the feed has answered: a link to share, or the feed hidden. */
    public void handleResult(QZoneResult result) {
        if (result == null) {
            return;
        }
        if (!result.getSucceed()) {
            showMessage(this, TextUtils.isEmpty(result.getMessage()) ? "\u64cd\u4f5c\u5931\u8d25" : result.getMessage());
            return;
        }
        if (result.getData() instanceof String) {
            shareUrl = (String) result.getData();
            if (pendingPlatform != 0) {
                int platform = pendingPlatform;
                pendingPlatform = 0;
                forwardTo(platform);
            }
        }
    }

    public void onResult(QZoneResult result) {
        handleResult(result);
    }

    @Override
    public void onTaskComplete(QZoneTask task) {
        if (task != null) {
            task.deliverResult(task.createResult(task.requestType));
        }
    }

    // ---- forwarding ---------------------------------------------------------------------------

    public boolean forwardToFirstPlatform() {
        return forwardTo(PLATFORM_SEND);
    }

    public boolean forwardToSecondPlatform() {
        return forwardTo(PLATFORM_COPY);
    }

    public boolean forwardToThirdPlatform() {
        return forwardTo(PLATFORM_BROWSER);
    }

    /** Shares the feed's link there; without a link yet, fetches it first. True when done or on the way. */
    private boolean forwardTo(int platform) {
        if (feedData == null || context == null) {
            return false;
        }
        if (TextUtils.isEmpty(shareUrl)) {
            pendingPlatform = platform;
            prepareShareUrl(this);
            return true;
        }
        QZLog.i(TAG, "forward to " + platform + " from " + from);
        try {
            switch (platform) {
                case PLATFORM_COPY: {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm == null) {
                        return false;
                    }
                    cm.setPrimaryClip(ClipData.newPlainText(null, shareUrl));
                    showMessage(this, "\u5df2\u590d\u5236\u94fe\u63a5");
                    return true;
                }
                case PLATFORM_BROWSER: {
                    Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(shareUrl));
                    if (!(context instanceof Activity)) {
                        view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(view);
                    return true;
                }
                case PLATFORM_SEND:
                default: {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    Intent chooser = Intent.createChooser(send, null);
                    if (!(context instanceof Activity)) {
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(chooser);
                    return true;
                }
            }
        } catch (RuntimeException e) {
            QZLog.w(TAG, "forward failed: " + e);
            return false;
        }
    }

    // ---- the feed popup's menu items ----------------------------------------------------------

    /** Whether the popup's operations on the feed may run; the popup's switch items set it. */
    private boolean enabledFlag = true;

    public void setEnabledFlag(boolean enabled) {
        this.enabledFlag = enabled;
    }

    public boolean isEnabledFlag() {
        return enabledFlag;
    }

    /** The popup is dismissed: a forward still waiting for the feed's link is dropped. */
    public void closeMenu() {
        this.pendingPlatform = 0;
    }

    /** Takes the bound feed out of the feed lists (the "WriteOperation" event 38 with its key). */
    public void hideFeed() {
        if (!enabledFlag || feedData == null || feedData.getFeedCommInfo() == null) {
            return;
        }
        String key = feedData.getFeedCommInfo().feedKey;
        com.syteria.common.event.EventCenter.getInstance().postEvent("WriteOperation", 38, new Object[] { key });
    }

    /**
     * The popup's fourth item, after the three platforms of the forward screen: the feed's other
     * operation, taking it out of the feed lists.
     */
    public void handleFourthMenuItem() {
        hideFeed();
    }

    /** The user does not want feeds like this one: it is hidden and the choice confirmed. */
    public void dislikeFeed() {
        if (feedData == null) {
            return;
        }
        hideFeed();
        showMessage(this, "\u5c06\u51cf\u5c11\u6b64\u7c7b\u52a8\u6001");
    }

    /** Reports the feed: it leaves the lists and the report is confirmed. */
    public void reportFeed() {
        if (!enabledFlag || feedData == null) {
            return;
        }
        hideFeed();
        showMessage(this, "\u5df2\u4e3e\u62a5");
    }

    /** Gets the feed's link (its page) and hands it over as a result. */
    public static void prepareShareUrl(QZoneFeedOperateLogic logic) {
        QZoneResult result = new QZoneResult(1000083);
        String url = null;
        if (logic.feedData != null && logic.feedData.getFeedCommInfo() != null) {
            url = logic.feedData.getFeedCommInfo().actionUrl;
        }
        result.setSucceed(!TextUtils.isEmpty(url));
        result.setData(url);
        result.sendToHandler(logic.resultHandler);
    }

    public static void showMessage(QZoneFeedOperateLogic logic, String message) {
        ToastUtil.show(message);
    }
}
