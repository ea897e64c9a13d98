package com.syteria.module.vipcomponent.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.module.vipcomponent.service.VipInfoManager;
import com.syteria.proxy.vipcomponent.adapter.VipEnv;
import com.syteria.proxy.vipcomponent.model.QzoneVipInfo;

import unnamed.CancelClickListener2;
import unnamed.CancelMessageListener;
import unnamed.DelayedShowTask2;
import unnamed.ShowDismissListener;
import unnamed.VipBusinessDialogListener;

/**
 * The membership offer of one screen: it shows the offer dialog, and on the user's yes hands the
 * open page (its URL with the request values) to the host, which runs the payment. Whether the
 * user is a member is read from VipInfoManager; nothing here grants membership.
 *
 * The dialog is shown once the screen is ready; a request made before that is pending and shown
 * by handlePending(), or by the delayed task after SHOW_TIMEOUT_MS.
 */
public class VipBusinessManager {
    /** Message what of a cancelled offer, sent to the screen's handler. */
    public static final int MSG_CANCELLED = 137;
    /** How long a pending offer waits for the screen before it is shown anyway. */
    public static final long SHOW_TIMEOUT_MS = 3000L;

    /** Whether member marks are shown at all (set by the component service). */
    public static volatile boolean sVipVisible = true;
    /** Whether the member renews automatically (set by the component service). */
    public static volatile boolean sAutoRenew = false;
    /** Set by the delayed show task once the wait for the screen ran out. */
    public static volatile boolean timeoutElapsed = false;

    private final Activity activity;
    private final Handler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private String reportSource;
    private String payInfo;
    private String message;
    private boolean finishActivity;
    private boolean pending;
    /** The request values the yes button replays into openVip. */
    private int source;
    private int index;
    private int count;
    private int businessType;
    private AlertDialog dialog;
    /** Whether the offer dialog has been put on screen. */
    public volatile boolean shown = false;

    /**
     * @param activity the screen the offer belongs to
     * @param handler told of a cancel (MSG_CANCELLED with the member level and type); may be null
     * @param url the open page; the request values are added to it as query parameters
     */
    public VipBusinessManager(Activity activity, Handler handler, String url) {
        this.activity = activity;
        this.handler = handler;
        this.url = url;
    }

    // ------------------------------------------------------------------ member state

    private static QzoneVipInfo currentInfo() {
        return VipInfoManager.getInstance().getVipInfo(String.valueOf(VipEnv.getUin()));
    }

    /** Whether the logged-in user is a member with a valid membership. */
    public static boolean isVip() {
        QzoneVipInfo info = currentInfo();
        return info != null && info.isVipValid();
    }

    public static boolean isSuperVip() {
        QzoneVipInfo info = currentInfo();
        return info != null && info.isSuperVip();
    }

    // ------------------------------------------------------------------ settings

    /** The request values of the offer, the report source and whether to close the screen after. */
    public void setRequest(int source, int index, int count, int businessType, String reportSource, boolean finishActivity) {
        this.source = source;
        this.index = index;
        this.count = count;
        this.businessType = businessType;
        this.reportSource = reportSource;
        this.finishActivity = finishActivity;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    // ------------------------------------------------------------------ dialog

    /** Shows the offer now if the screen is ready, else marks it pending and shows it later. */
    public void requestShow(String message) {
        this.message = message;
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }
        if (this.activity.getWindow() != null && this.activity.getWindow().getDecorView().getWindowToken() != null) {
            showDialog(message);
        } else {
            this.pending = true;
            this.mainHandler.postDelayed(new DelayedShowTask2(this), SHOW_TIMEOUT_MS);
        }
    }

    public void showDialog() {
        showDialog(this.message);
    }

    /** Shows the offer dialog (again); the message, or the last one when null. */
    public void showDialog(String message) {
        if (message != null) {
            this.message = message;
        }
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }
        if (this.dialog == null) {
            this.dialog = new AlertDialog.Builder(this.activity)
                    .setTitle("开通会员")
                    .setMessage(TextUtils.isEmpty(this.message) ? "开通会员后可使用此功能" : this.message)
                    .setPositiveButton("立即开通", new VipBusinessDialogListener(this, this.source, this.index, this.count, this.businessType))
                    .setNegativeButton("取消", new CancelClickListener2(this))
                    .create();
            this.dialog.setOnCancelListener(new CancelMessageListener(this));
            this.dialog.setOnDismissListener(new ShowDismissListener(this));
        } else if (this.message != null) {
            this.dialog.setMessage(this.message);
        }
        this.pending = false;
        this.shown = true;
        DiamondYellowOpenActivity.dialogShowing = true;
        this.dialog.show();
    }

    /** The screen is ready: a pending offer is shown now. */
    public void handlePending() {
        if (this.pending) {
            this.pending = false;
            showDialog();
        }
    }

    // ------------------------------------------------------------------ open

    /** Puts the request values on the open page's URL. */
    public void openWithParams(int source, int index, int count, int businessType) {
        this.source = source;
        this.index = index;
        this.count = count;
        this.businessType = businessType;
        if (TextUtils.isEmpty(this.url)) {
            return;
        }
        this.url = withoutRequestParams(Uri.parse(this.url))
                .appendQueryParameter("source", String.valueOf(source))
                .appendQueryParameter("index", String.valueOf(index))
                .appendQueryParameter("count", String.valueOf(count))
                .appendQueryParameter("type", String.valueOf(businessType))
                .build().toString();
    }

    /** A builder of the URL without the request values, so they are put on it only once. */
    private static Uri.Builder withoutRequestParams(Uri uri) {
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if ("source".equals(name) || "index".equals(name) || "count".equals(name) || "type".equals(name)) {
                continue;
            }
            for (String value : uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value);
            }
        }
        return builder;
    }

    /** Hands the open page with the request values to the host. */
    public void openVip(int source, int index, int count, int businessType) {
        openWithParams(source, index, count, businessType);
        if (this.payInfo != null) {
            VipEnv.setPayInfo(this.payInfo);
        }
        beginOpen();
    }

    /** Opens the open page as it is. */
    public void beginOpen() {
        VipEnv.openUrl(this.url == null ? "" : this.url);
    }

    /** Tells the screen's handler that the offer was cancelled, with the member level and type. */
    public void reportCancel(int what) {
        if (this.handler == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = what;
        QzoneVipInfo info = currentInfo();
        if (info != null) {
            msg.arg1 = info.getVipLevel();
            msg.arg2 = info.getVipType();
        }
        this.handler.sendMessage(msg);
    }

    // ------------------------------------------------------------------ accessors of the listeners

    public static String getUrl(VipBusinessManager manager) {
        return manager.url;
    }

    public static void setUrl(VipBusinessManager manager, String url) {
        manager.url = url;
    }

    /** Whether an offer waits for the screen (then a click only shows it again). */
    public static boolean isDialogShown(VipBusinessManager manager) {
        return manager.pending;
    }

    public static boolean isPending(VipBusinessManager manager) {
        return manager.pending;
    }

    public static void setPending(VipBusinessManager manager, boolean pending) {
        manager.pending = pending;
    }

    public static Context getContext(VipBusinessManager manager) {
        return manager.activity;
    }

    public static Activity getActivity(VipBusinessManager manager) {
        return manager.activity;
    }

    public static Handler getHandler(VipBusinessManager manager) {
        return manager.handler;
    }

    public static String getPayInfo(VipBusinessManager manager) {
        return manager.payInfo;
    }

    public static String getReportSource(VipBusinessManager manager) {
        return manager.reportSource;
    }

    public static void setReportSource(VipBusinessManager manager, String reportSource) {
        manager.reportSource = reportSource;
    }

    public static boolean shouldFinishActivity(VipBusinessManager manager) {
        return manager.finishActivity;
    }

    /** The dialog is gone; a later offer makes a new one. */
    public static void onDialogDismissed(VipBusinessManager manager) {
        manager.shown = false;
        manager.dialog = null;
    }
}
