package com.syteria.common.activities.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.utils.QZoneFeedUtilInterface;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;

import unnamed.SharePanelCancelClickListener;
import unnamed.SharePanelCloseClickListener;
import unnamed.SharePanelConfirmClickListener;
import unnamed.SharePanelDismissListener;
import unnamed.SharePanelItemClickListener;

/**
 * The share panel of a feed: a dialog with one button per way of sharing (copy the link, send it to
 * another app). The link of the feed is fetched first when the feed has none yet; the answer of
 * that request comes back through {@link #handleResult(QZoneResult)}.
 */
public class QZoneSharePanel {

    private static final String TAG = "QZoneSharePanel";

    /** The ways of sharing, in button order (the button's id is its index). */
    public static final int TARGET_COPY_LINK = 0;
    public static final int TARGET_SEND = 1;
    private static final String[] TARGET_NAMES = {"\u590d\u5236\u94fe\u63a5", "\u53d1\u9001\u7ed9\u597d\u53cb"};

    /** Told when the user confirms a share of a kind: the target and the share flag. */
    public interface ShareListener {
        void onShareConfirmed(int target, int flag);
    }

    /** The share being made: its flag (what is shared) and who is told when it is confirmed. */
    public class ShareModel {
        public int shareFlag;
        private ShareListener listener;

        public ShareListener getListener() {
            return listener;
        }

        public void setListener(ShareListener listener) {
            this.listener = listener;
        }

        /** Ends the share: the panel closes. */
        public void close() {
            dismiss();
        }
    }

    private final Activity activity;
    private final Handler handler;
    private final QZoneFeedUtilInterface feedUtil;
    private final String from;

    public Dialog dialog;
    public ShareModel shareModel;
    public int shareTarget = -1;
    private BusinessFeedData feed;
    private String shareUrl;
    private boolean enabled = true;

    public QZoneSharePanel(Activity activity, Handler handler, QZoneFeedUtilInterface feedUtil, String from) {
        this.activity = activity;
        this.handler = handler;
        this.feedUtil = feedUtil;
        this.from = from;
    }

    /** Starts afresh: a new share, no target, no link. */
    public void init() {
        shareModel = new ShareModel();
        shareTarget = -1;
        shareUrl = null;
    }

    public void bindFeed(BusinessFeedData feed) {
        this.feed = feed;
        if (feed != null && feed.getFeedCommInfo() != null) {
            shareUrl = feed.getFeedCommInfo().actionUrl;
        }
    }

    /** Builds the dialog of the share buttons. */
    public void setup() {
        if (activity == null) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        SharePanelItemClickListener clickListener = new SharePanelItemClickListener(this);
        for (int i = 0; i < TARGET_NAMES.length; i++) {
            TextView button = new TextView(activity);
            button.setId(i);
            button.setText(TARGET_NAMES[i]);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 32, 0, 32);
            button.setEnabled(enabled);
            button.setOnClickListener(clickListener);
            layout.addView(button);
        }
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(new SharePanelDismissListener(this));
    }

    /** Updates the buttons to whether the feed may be shared now. */
    public void update() {
        enabled = feedUtil == null || feedUtil.isFeedEnabled();
        boolean showing = isShowing();
        if (dialog != null) {
            dialog.dismiss();
        }
        setup();
        if (showing) {
            show();
        }
    }

    public void show() {
        if (dialog == null) {
            setup();
        }
        if (dialog != null && activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** The answer of the link request: the link as the result's data. */
    public void handleResult(QZoneResult result) {
        if (result == null) {
            return;
        }
        if (result.getSucceed() && result.getData() instanceof String) {
            shareUrl = (String) result.getData();
            if (shareTarget >= 0) {
                share(shareTarget);
            }
        } else {
            showMessage(this, TextUtils.isEmpty(result.getMessage()) ? "\u83b7\u53d6\u5206\u4eab\u94fe\u63a5\u5931\u8d25"
                    : result.getMessage());
        }
    }

    // ---- actions of the listeners ----------------------------------------------------------

    /** The button of a target was pressed: shares, or asks to fetch the link first. */
    public static void performShareAction(QZoneSharePanel panel, int index) {
        panel.shareTarget = index;
        if (TextUtils.isEmpty(panel.shareUrl)) {
            if (panel.activity == null) {
                return;
            }
            new AlertDialog.Builder(panel.activity)
                    .setMessage("\u83b7\u53d6\u5206\u4eab\u94fe\u63a5\uff1f")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            fetchShareUrl(panel);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new SharePanelCancelClickListener(panel))
                    .create().show();
            return;
        }
        panel.share(index);
    }

    /** Asks the user to confirm the share of the chosen target. */
    public static void performOperation(QZoneSharePanel panel) {
        if (panel.activity == null) {
            return;
        }
        new AlertDialog.Builder(panel.activity)
                .setMessage("\u786e\u8ba4\u5206\u4eab\uff1f")
                .setPositiveButton(android.R.string.ok, new SharePanelConfirmClickListener(panel))
                .setNeutralButton(android.R.string.cancel, new SharePanelCancelClickListener(panel))
                .setNegativeButton("\u5173\u95ed", new SharePanelCloseClickListener(panel))
                .create().show();
    }

    /** Takes the link from the feed (its page); told through handleResult. */
    public static void fetchShareUrl(QZoneSharePanel panel) {
        QZoneResult result = new QZoneResult(1000083);
        String url = null;
        if (panel.feed != null && panel.feed.getFeedCommInfo() != null) {
            url = panel.feed.getFeedCommInfo().actionUrl;
        }
        result.setSucceed(!TextUtils.isEmpty(url));
        result.setData(url);
        if (panel.handler != null) {
            result.sendToHandler(panel.handler);
        } else {
            panel.handleResult(result);
        }
    }

    public static void showMessage(QZoneSharePanel panel, String message) {
        ToastUtil.show(message);
    }

    private void share(int target) {
        if (activity == null || TextUtils.isEmpty(shareUrl)) {
            return;
        }
        QZLog.i(TAG, "share target=" + target + " from=" + from);
        switch (target) {
            case TARGET_COPY_LINK: {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText(null, shareUrl));
                    showMessage(this, "\u5df2\u590d\u5236\u94fe\u63a5");
                }
                break;
            }
            case TARGET_SEND:
            default: {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, shareUrl);
                try {
                    activity.startActivity(Intent.createChooser(send, null));
                } catch (RuntimeException e) {
                    showMessage(this, "\u65e0\u6cd5\u5206\u4eab");
                }
                break;
            }
        }
        if (shareModel != null && shareModel.getListener() != null) {
            shareModel.getListener().onShareConfirmed(target, shareModel.shareFlag);
        }
    }
}
