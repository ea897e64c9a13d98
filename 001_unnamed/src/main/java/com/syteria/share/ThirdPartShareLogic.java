/*
 * Runs a share that another app hands in by intent. handleShareIntent reads the intent's
 * "share_data" bundle. It then either opens a publish activity for a result, or decides whether
 * the wanted account needs a login prompt before a preview dialog. sendShareToQzone posts the
 * share through the write service, or first refreshes the session key when the first image is
 * local, and showResultDialog shows the outcome. All state is per instance: a weak reference to
 * the host activity, the intent, a lazily made handler and callback, and the open dialogs. Call
 * setShareIntent before handleShareIntent, because handleShareIntent sets the activity reference
 * that every other method reads.
 */
package com.syteria.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.syteria.app.QZoneAppInterface;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.util.QZLog;
import com.tencent.biz.common.util.HttpUtil;
import com.tencent.mobileqq.data.OpenID;
import com.tencent.mobileqq.forward.ForwardSdkShareOption;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.utils.QQCustomDialogWtihEmoticonInput;

import cooperation.qzone.QZoneShareManager;
import cooperation.qzone.util.NetworkState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mqq.app.AppRuntime;
import mqq.app.MobileQQ;
import mqq.manager.AccountManager;

import unnamed.OpenIdCallback;
import unnamed.LoginDialogListener;
import unnamed.LoginDialogCancelListener;
import unnamed.SKeyUpdateCallback;
import unnamed.ShareResultListener;
import unnamed.SharePreviewCallback;
import unnamed.ShareDismissListener;
import unnamed.ShareResultButtonListener;
import unnamed.ActivityCancelListener;

/**
 * 外部app调用qzone分享功能的逻辑
 */
public class ThirdPartShareLogic {
    /**
     * Held weakly so this object does not keep the screen alive; it stays null until
     * handleShareIntent runs with a non-null activity.
     */
    private WeakReference<QZoneFriendFeedActivity> activityRef;
    private Intent shareIntent;
    /**
     * Made on first need by ensureShareCallback and reused, so every preview gets the same
     * listener instance.
     */
    public QZoneShareManager.ShareResultCallBack shareCallback;
    /**
     * Only cancelShare sets this, and nothing here clears it; other classes read it through
     * isCancelled.
     */
    private boolean cancelled;
    /**
     * Written only by showResultDialog. It picks RESULT_OK over RESULT_CANCELED in
     * finishWithResult and lets dismissResultDialog act.
     */
    private boolean shareSucceeded;
    /**
     * Read from the intent in handleShareIntent. It gates dismissResultDialog, cancelShare and
     * finishWithResult, but not cancelAndFinish.
     */
    private boolean thirdPartyShare;
    /**
     * This class only stores this flag; callers read it through isAllowSharing.
     */
    private boolean allowSharing;
    /**
     * Stored here and read by other classes through the static isAllowFinishing.
     */
    private boolean allowFinishing;
    /**
     * Guards showPreviewDialog so that a second preview cannot open while one is up; it is cleared
     * from outside through setPreviewShowing.
     */
    private boolean previewShowing;
    private ShareQzoneFeedResultDialog resultDialog;
    private ProgressDialog progressDialog;
    private QQCustomDialog loginDialog;
    /**
     * Created lazily by ensureHandler. It is passed to shareUrl and receives the delayed messages
     * that cancelShare removes.
     */
    public Handler handler;
    /**
     * Reset to null each time a preview dialog opens.
     */
    public String pendingShareText;

    public ThirdPartShareLogic() {
        // Keeps the class from being pre-verified.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Both flags start true and stay so until a caller clears them.
        allowSharing = true;
        allowFinishing = true;
    }

    // Accessors used by the share listeners and the handler.
    public static Activity getActivity(ThirdPartShareLogic logic) {
        return logic.getActivity();
    }

    public static ProgressDialog getProgressDialog(ThirdPartShareLogic logic) {
        return logic.progressDialog;
    }

    /**
     * Returns the stored dialog so a caller can assign it and use it in one expression.
     */
    public static ProgressDialog setProgressDialog(ThirdPartShareLogic logic, ProgressDialog dialog) {
        logic.progressDialog = dialog;
        return dialog;
    }

    public static Intent getShareIntent(ThirdPartShareLogic logic) {
        return logic.getShareIntent();
    }

    public static QQCustomDialog getLoginDialog(ThirdPartShareLogic logic) {
        return logic.loginDialog;
    }

    public static QQCustomDialog setLoginDialog(ThirdPartShareLogic logic, QQCustomDialog dialog) {
        logic.loginDialog = dialog;
        return dialog;
    }

    public static void ensureHandler(ThirdPartShareLogic logic) {
        logic.ensureHandler();
    }

    public static boolean isThirdPartyShare(ThirdPartShareLogic logic) {
        return logic.thirdPartyShare;
    }

    /**
     * Returns the value it stores, like the other static setters.
     */
    public static boolean setPreviewShowing(ThirdPartShareLogic logic, boolean showing) {
        logic.previewShowing = showing;
        return showing;
    }

    public static void ensureShareCallback(ThirdPartShareLogic logic) {
        logic.ensureShareCallback();
    }

    public static boolean isCancelled(ThirdPartShareLogic logic) {
        return logic.cancelled;
    }

    public static boolean isShareSucceeded(ThirdPartShareLogic logic) {
        return logic.shareSucceeded;
    }

    public static boolean isAllowFinishing(ThirdPartShareLogic logic) {
        return logic.allowFinishing;
    }

    public boolean isAllowSharing() {
        return allowSharing;
    }

    public void setAllowSharing(boolean allow) {
        this.allowSharing = allow;
    }

    public void setAllowFinishing(boolean allow) {
        this.allowFinishing = allow;
    }

    public void setShareIntent(Intent intent) {
        shareIntent = intent;
    }

    /** A share handed in by an intent waits to be shown once the screen has focus. */
    private boolean needShare;

    public boolean isNeedShare() {
        return needShare;
    }

    public void setNeedShare(boolean needShare) {
        this.needShare = needShare;
    }

    /** The screen pauses: a result dialog of a finished share goes away. */
    public void onPause() {
        dismissResultDialog();
    }

    /** The screen goes: pending share messages and dialogs are dropped. */
    public void onDestroy() {
        cancelShare();
    }

    /** The publish screen of a share came back without publishing: the calling app hears it failed. */
    public void onShareCanceled() {
        cancelAndFinish();
    }

    /** The user leaves the screen: the calling app of a share hears how it ended. */
    public void onBack() {
        needShare = false;
        finishWithResult();
    }

    /**
     * Does nothing when the activity or intent is null, when the intent is not a third-party
     * share, or when it has no "share_data" bundle. The prepared bundle replaces the intent's
     * "share_data", but both branches below go on reading the original bundle.
     */
    public void handleShareIntent(QZoneFriendFeedActivity qzoneFriendFeedActivity) {
        if ((qzoneFriendFeedActivity == null) || (shareIntent == null)) {
            return;
        }
        this.activityRef = new WeakReference<>(qzoneFriendFeedActivity);
        this.thirdPartyShare = this.shareIntent.getBooleanExtra("key_share_is_third_party", false);
        if (this.thirdPartyShare) {
            Bundle localBundle1 = this.shareIntent.getBundleExtra("share_data");
            if (localBundle1 == null) {
                return;
            }
            Bundle localBundle2 = QZoneShareManager.prepareShareBundle(localBundle1);
            this.shareIntent.putExtra("share_data", localBundle2);
            int i = localBundle1.getInt("req_type", 0);
            // For req_type 3 or 4 the share goes to a publish activity started with request code
            // 103. More than 9 images picks QZoneUploadPhotoActivity; 9 or fewer, or none, picks
            // QZonePublishMoodActivity.
            if ((i == 3) || (i == 4)) {
                ensureShareCallback();
                ArrayList<String> localObject = localBundle1.getStringArrayList("images");
                Intent localIntent2 = null;
                if ((localObject == null) || (((ArrayList)localObject).size() <= 9)) {
                    localIntent2 = new Intent(qzoneFriendFeedActivity, QZonePublishMoodActivity.class);
                } else {
                    localIntent2 = new Intent(qzoneFriendFeedActivity, QZoneUploadPhotoActivity.class);
                }
                // For an app id that is not whitelisted, summary and defaultText are blanked
                // whenever images or a file path are present. This happens before the extras are
                // copied onto the new intent.
                if (!QZoneConfigHelper.isWhitelistedAppId(localBundle1.getString("hulian_appid"))) {
                    String filePath = localBundle1.getString("file_send_path");
                    if (((localObject != null) && (((ArrayList)localObject).size() > 0)) || (!TextUtils.isEmpty(filePath))) {
                        localBundle1.putString("summary", "");
                        localBundle1.putString("defaultText", "");
                    }
                }
                localIntent2.putExtras(localBundle1);
                qzoneFriendFeedActivity.startActivityForResult(localIntent2, 103);
                // Type 4 always reports "48", even when more than 9 images open the upload
                // activity. Otherwise 12 images report "47" and 5 images report "46".
                if (i == 4) {
                    ClickReport.report("48", "4", "", true);
                } else if ((localObject != null) && (((ArrayList)localObject).size() > 9)) {
                    ClickReport.report("47", "4", "", true);
                } else {
                    ClickReport.report("46", "4", "", true);
                }
            } else {
                // This decides whether a login prompt comes first. A "login" jfrom skips the
                // check, and with neither a uin nor an open id the preview opens directly. A
                // share_uin is compared as a decimal string with the logged-in uin, so "10001"
                // against 10002 shows the login dialog.
                boolean doLogin = false;
                if ("login".equals(localBundle1.getString("jfrom"))) {
                    startQzoneShare(false);
                } else {
                    QZoneAppInterface localQZoneAppInterface = LoginData.getInstance().getAppInterface();
                    String shareUin = localBundle1.getString("share_uin");
                    String localObject = localBundle1.getString("open_id");
                    if ((TextUtils.isEmpty(shareUin)) && (TextUtils.isEmpty(localObject))) {
                        startQzoneShare(false);
                    } else if (!TextUtils.isEmpty(shareUin)) {
                        if (!shareUin.equals(String.valueOf(LoginData.getInstance().getUin()))) {
                            doLogin = true;
                        }
                        startQzoneShare(doLogin);
                    } else {
                        // With only an open id, a value that getOpenId returns right away is
                        // compared at once, and a mismatch shows the login dialog. Otherwise
                        // message 55556 is posted to the handler after 3000 ms.
                        OpenIdCallback openIdCallback = new OpenIdCallback(this);
                        OpenID localOpenId = QZoneShareManager.getOpenId(localQZoneAppInterface, String.valueOf(localBundle1.getLong("req_share_id", 0L)), openIdCallback);
                        if (localOpenId != null) {
                            boolean isEqual = localObject.equals(localOpenId.openID);
                            startQzoneShare(!isEqual);
                        } else {
                            ensureHandler();
                            this.handler.sendEmptyMessageDelayed(55556, 3000L);
                        }
                    }
                }
                // Only the non-publish branch changes the title.
                qzoneFriendFeedActivity.setTitle(2131564109);
            }
        }
    }

    /**
     * Acts only after a successful third-party share, so a failure dialog stays up through a
     * pause.
     */
    public void dismissResultDialog() {
        if ((this.thirdPartyShare) && (this.shareSucceeded) && (this.resultDialog != null)) {
            this.resultDialog.dismiss();
            this.resultDialog = null;
            return;
        }
    }

    /**
     * Removing these delayed message codes keeps a queued message from acting after the screen is
     * gone. Both dialogs are dropped so they do not outlive it.
     */
    public void cancelShare() {
        if (this.thirdPartyShare) {
            this.cancelled = true;
            if (this.handler != null) {
                this.handler.removeMessages(55556);
                this.handler.removeMessages(55557);
                this.handler.removeMessages(55558);
                this.handler.removeMessages(999908);
                this.handler.removeMessages(55555);
            }
            if (this.resultDialog != null) {
                this.resultDialog.dismiss();
                this.resultDialog = null;
            }
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
        }
    }

    /**
     * When the activity is gone no result is set, but onShareFinished is still called, with a null
     * activity. Unlike cancelAndFinish, this does not finish the activity.
     */
    public void finishWithResult() {
        if (this.thirdPartyShare) {
            Activity activity = getActivity();
            if (activity != null) {
                if (shareSucceeded) {
                    activity.setResult(Activity.RESULT_OK);
                } else {
                    activity.setResult(Activity.RESULT_CANCELED);
                }
            }
            ForwardSdkShareOption.onShareFinished(getActivity(), getShareIntent(), shareSucceeded);
        }
    }

    /**
     * Any earlier progress dialog is replaced. If creating the new one throws, the error is logged
     * and the field stays null.
     */
    public void sendShareToQzone(Intent shareIntent, String summary, QZoneShareManager.ShareResultCallBack shareCallback) {
        if (shareIntent == null) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        try {
            progressDialog = DialogUtil.createProgressDialog(getActivity(), 2131564513);
        } catch (Exception e) {
            QZLog.error("QZoneFriendFeedActivity", e.toString());
        }
        // A missing or non-numeric "qzone_uin" leaves the uin at 0, because Long.parseLong throws
        // NumberFormatException for both.
        long uin = 0L;
        try {
            uin = Long.parseLong(shareIntent.getStringExtra("qzone_uin"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Bundle shareData = shareIntent.getBundleExtra("share_data");
        if (shareData == null) {
            return;
        }
        long shareId = shareData.getLong("req_share_id", 0L);
        String appName = shareData.getString("app_name");
        String title = shareData.getString("title");
        String description = shareData.getString("desc");
        String targetUrl = shareData.getString("detail_url");
        String qqExtStr = shareData.getString("share_qq_ext_str");
        ArrayList<String> images = shareData.getStringArrayList("image_url");
        // -1 stands when the bundle has no iUrlInfoFrm.
        int iUrlInfoFrm = shareData.getInt("iUrlInfoFrm", -1);
        // Only the first image is tested. A list whose first entry HttpUtil.isHttpUrl accepts
        // takes the URL path even if later entries are local paths; a first entry that is a local
        // file path takes the session-key path.
        boolean noLocalImage = images == null || images.size() <= 0 || HttpUtil.isHttpUrl(images.get(0));
        // Without a network the failure dialog opens with code -1, which showResultDialog turns
        // into its own fixed message.
        if (!NetworkState.isNetworkAvailable()) {
            showResultDialog(appName, false, -1,null);
        } else if (noLocalImage) {
            ensureHandler();
            QZoneWriteOperationService.getInstance().shareUrl(appName, targetUrl, 2020014, uin, title,
                    description, summary, images, null, shareId,  qqExtStr, iUrlInfoFrm, handler);
        } else {
            // Local images wait for updateSKey; SKeyUpdateCallback receives the outcome.
            AppRuntime appInterface = LoginData.getInstance().getAppInterface();
            if (appInterface != null) {
                ((AccountManager)appInterface.getManager(0)).updateSKey(new SKeyUpdateCallback(this));
            }
        }
    }

    /**
     * A true argument shows the login prompt. Otherwise the preview opens only when no login
     * dialog is showing, so it never stacks over a pending prompt.
     */
    public void startQzoneShare(boolean showLoginDialog) {
        if (showLoginDialog) {
            showLoginDialog(getActivity(), LoginData.getInstance().getAppInterface());
        } else if (loginDialog == null || !loginDialog.isShowing()) {
            Intent localIntent = getShareIntent();
            ensureShareCallback();
            showPreviewDialog(getActivity(), localIntent, this.shareCallback);
            // Each preview opened from here logs a page view carrying the app id read from the
            // share intent.
            ReportController.reportClickEvent(null, "P_CliOper", "qqconnect", "", "connect_share2qzone", "pageview", 0, 0, String.valueOf(QZoneShareManager.getAppId(getShareIntent())), "", "", "");
        }
    }

    /**
     * Returns null before handleShareIntent has stored an activity, or after the activity has been
     * collected.
     */
    private Activity getActivity() {
        Activity activity = null;
        if ((this.activityRef != null) && (this.activityRef.get() != null)) {
            activity = this.activityRef.get();
        }
        return activity;
    }

    private Intent getShareIntent() {
        return this.shareIntent;
    }

    private void ensureShareCallback() {
        if (this.shareCallback == null) {
            this.shareCallback = new ShareResultListener(this);
        }
    }

    private void ensureHandler() {
        if (this.handler == null) {
            this.handler = new ThirdPartShareHandler(this);
        }
    }
    /**
     * The flag is set before the bundle is checked. A finishing activity gets no dialog, and an
     * exception from show is logged rather than thrown. The same SharePreviewCallback instance is
     * passed in two argument slots.
     */
    protected final void showPreviewDialog(Activity activity, Intent intent, QZoneShareManager.ShareResultCallBack shareCallBack) {
        if (!this.previewShowing) {
            this.previewShowing = true;
            SharePreviewCallback sharePreviewCallbacck = new SharePreviewCallback(this, activity, shareCallBack);
            ThirdPartSharePreviewCancelListener shareCancelListener = new ThirdPartSharePreviewCancelListener(this, activity);
            Bundle localBundle = intent.getBundleExtra("share_data");
            pendingShareText = null;
            if (localBundle != null) {
                QzoneSharePreviewDialog localQQCustomDialog = QzoneSharePreviewDialog.create(activity, localBundle, sharePreviewCallbacck, sharePreviewCallbacck, shareCancelListener);
                localQQCustomDialog.setOnDismissListener(new ShareDismissListener(this));
                if (!activity.isFinishing())
                    try {
                        localQQCustomDialog.show();
                        return;
                    } catch (Exception localException) {
                        QZLog.error("QZoneFriendFeedActivity", localException.toString());
                    }
            } else {
                QZLog.error("QZLog", "createQzoneShareConfirmDialg params is NULL----------------");
            }
        }
    }

    /**
     * Unlike finishWithResult, this ignores thirdPartyShare and always reports failure.
     * onShareFinished runs before the result is set and the activity finishes.
     */
    public void cancelAndFinish() {
        Activity activity = getActivity();
        if (activity != null) {
            ForwardSdkShareOption.onShareFinished(activity, getShareIntent(), false);
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    /**
     * Null-safe static form of the flag read in handleShareIntent, for callers that have no
     * instance.
     */
    public static boolean isThirdPartyIntent(Intent intent) {
        if (intent != null) {
            return intent.getBooleanExtra("key_share_is_third_party", false);
        }else{
            return false;
        }
    }

    /**
     * Replaces any result and progress dialogs, then records the outcome before building the new
     * dialog, so finishWithResult sees it even if show throws.
     */
    public final void showResultDialog(String appName, boolean success, int errorCode, String resultMsg) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (this.resultDialog != null) {
            this.resultDialog.dismiss();
            this.resultDialog = null;
        }
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        this.shareSucceeded = success;
        ShareResultButtonListener shareResultButtonListener = new ShareResultButtonListener(this,success,activity,appName);
        ActivityCancelListener activityCancelListener = new ActivityCancelListener(this,activity);
        this.resultDialog = new ShareQzoneFeedResultDialog(activity);
        if (success) {
            // A null app name is shown as an empty string inside the success tip.
            String tip = activity.getString(2131561185, new Object[] { appName == null ? "" : appName });
            String buttonText = activity.getString(2131561186);
            this.resultDialog.setNegativeButton(tip, shareResultButtonListener);
            this.resultDialog.setResultTitle(activity, 2130838586, 2131561180);
            this.resultDialog.setMessage(null);
            this.resultDialog.setPositiveButton(buttonText, shareResultButtonListener);
        } else {
            String tip = activity.getString(2131561185, new Object[] { "" });
            String buttonText = activity.getString(2131561187);
            this.resultDialog.setNegativeButton(tip, shareResultButtonListener);
            this.resultDialog.setResultTitle(activity, 0, 2131561181);
            this.resultDialog.setPositiveButton(buttonText, shareResultButtonListener);
            // Only the failure dialog gets a cancel listener.
            this.resultDialog.setOnCancelListener(activityCancelListener);
            // Code -1 always gets a fixed message. Any other code with an empty message gets a
            // fallback: code 5 with "" is formatted as the fallback text plus 5.
            if (errorCode == -1) {
                resultMsg = activity.getString(2131564511);
            } else if (TextUtils.isEmpty(resultMsg)) {
                resultMsg = activity.getString(2131564512);
            }
            this.resultDialog.setMessage(activity.getString(2131564510, new Object[] { resultMsg, Integer.valueOf(errorCode) }));
        }
        try {
            this.resultDialog.show();
        } catch (Exception localException) {
            QZLog.error("QZoneFriendFeedActivity", localException.toString());
        }
    }

    /**
     * Any earlier login dialog is dismissed first. Both buttons share one listener, and the dialog
     * is shown only when the activity exists and is not finishing.
     */
    protected final void showLoginDialog(Activity activity, AppRuntime runtime) {
        if (this.loginDialog != null) {
            this.loginDialog.dismiss();
            this.loginDialog = null;
        }
        LoginDialogListener loginDialogListener = new LoginDialogListener(this,runtime,activity);
        LoginDialogCancelListener loginDialogCancelListener = new LoginDialogCancelListener(this,runtime,activity);
        this.loginDialog = DialogUtil.createCustomDialog(activity, 230);
        this.loginDialog.setMessage(2131561073);
        this.loginDialog.setTitle(2131561191);
        this.loginDialog.setNegativeButton(2131564724, loginDialogListener);
        this.loginDialog.setPositiveButton(2131561074, loginDialogListener);
        this.loginDialog.setOnCancelListener(loginDialogCancelListener);
        if ((activity != null) && (!activity.isFinishing()))
            try {
                this.loginDialog.show();
                return;
            } catch (Exception localException) {
                QZLog.error("QZoneFriendFeedActivity", localException.toString());
            }
    }
}
