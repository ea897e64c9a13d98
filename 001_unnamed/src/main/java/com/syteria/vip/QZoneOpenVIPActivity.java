/*
 * Runs a purchase flow for a VIP service, either for the logged-in user or as a gift to another
 * uin. onCreate reads the launch extras and registers vipReceiver. It then shows a confirm dialog
 * or goes straight to a network check, and pays through a bridge activity or an H5 page in a
 * browser. A successful pay result starts two tracks: a gift request when the recipient is someone
 * else, and a delayed re-check of VIP status. Each track lowers pendingCount, and the page closes
 * once it reaches zero. Static dispatch methods let the separate listener, receiver and runnable
 * classes reach this instance's private fields and methods.
 */
package com.syteria.vip;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.SyncManager;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.network.NetworkState;
import com.syteria.statistic.AccManager;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.util.jump.QZoneUrlCommUtils;
import com.tencent.mobileqq.activity.PayBridgeActivity;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.pluginsdk.PluginActivity;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import unnamed.NegativeClickListener;
import unnamed.PositiveClickListener;
import unnamed.DialogCancelListener2;
import unnamed.DelayedVipCheckRunnable;
import unnamed.VipResultReceiver;
import unnamed.CommonGiftRunnable;

public class QZoneOpenVIPActivity extends PluginActivity {

    /**
     * Extra holding the recipient uin; when absent, onCreate falls back to the logged-in user's
     * uin.
     */
    public static final String KEY_UIN = "uin";

    /**
     * Extra with the toast text shown after a confirmed purchase; an empty or missing value is
     * replaced by a string resource.
     */
    public static final String KEY_SUCCESS_TIP = "key_open_qzone_vip_success_tip";

    public static final String KEY_DIALOG_TITLE = "key_open_qzone_vip_dialog_title";

    /** 是否从空间进入 */

    public static final String KEY_IS_FROM_QZONE = "key_open_qzone_vip_is_from_qzone";

    // 支付使用请求码
    private static final int PAY_REQUEST_CODE = 21;

    /**
     * Used both as vipReceiver's filter action and as the browser's broadcastAction extra, so the
     * H5 pay page can signal this activity.
     */
    public static final String ACTION_CHECK_VIP_INFO = "aciton_check_qzone_vip_info";//检查空间会员信息的action

    public static final String REQUEST_OPEN_VIP_ACTION = "requestQzoneOpenVip";
    public static final String PAY_H5_URL = "https://pay.qq.com/h5/index.shtml?m=buy&c=xxjzgw&aid={AID}&sid={SID}&u={UIN}&pf=2103&su=pay%3A%2F%2F" + REQUEST_OPEN_VIP_ACTION + REQUEST_OPEN_VIP_ACTION;

    /**
     * Boolean put in the result intent; only finishWithFailure can set it true, and only when the
     * pay result reported success but the status check did not confirm it.
     */
    public static final String KEY_CHECK_VIP_INFO_ON_BACK = "key_qzone_vip_open_back_need_check_vipinfo";// 所需要检查的Key

    /**
     * Defaults to true; when false, onCreate skips the confirm dialog and goes straight to
     * checkNetworkThenPay.
     */
    public static final String KEY_NEED_SHOW_DIALOG = "key_need_show_dialog";

    public static final String KEY_AID = "aid";

    // 指定是否使用SDK（true＝使用SDK否则H5）
    public static final String KEY_USE_SDK = "key_qzone_open_vip_use_sdk";

    public static final String LIWU_TAG = "jhan-liwu";

    public static final String BIAOSHI_TAG = "jhan-biaoshi";

    public static final String QIANDAO_TAG = "jhan-qiandao";

    public static final String QIANDAO_YOU_TAG = "jhan-qiandaoyou";

    public static final String COVER1_TAG = "jhan-cover1";

    public static final String COVER1B_TAG = "jhan-cover1b";

    public static final String COVER2_TAG = "jhan-cover2";

    public static final String COVER2B_TAG = "jhan-cover2b";

    public static final String ZILIAO_COVER_TAG = "jhan-ziliaocover";

    public static final String ZILIAO_COVER_B_TAG = "jhan-ziliaocoverb";

    public static final String COVER_YOU_TAG = "jhan-coveryou";

    public static final String GUAJIAN_TAG = "jhan-guajian";

    public static final String KEY_QZONE_DESCRIPTION = "jhan_qzonedescrip";

    public static final String KEY_SIMILIUYAN = "jhan_similiuyan";

    public static final String KEY_BEIDANG_SIMI = "jhan_beidangsimi";

    public static final String KEY_DONGTAI = "jhan_dongtai";

    public static final String KEY_TOUXIANG = "jhan_touxiang";

    public static final String KEY_CUIFEI = "jhan_cuifei";

    public static final String KEY_PUSH_CUIFEI = "jhan_pushcuifei";

    public static final String KEY_YUANSHIPIN = "an_yuanshipin";

    public static final String KEY_SHIPIN = "jhan_shipin";

    public static final String KEY_AVATAR_GIFT = "jhan_touxiangzengsong";

    public static final String KEY_PRIVATE_COMMENT = "jhan_simipinglun";

    public static final String KEY_GIFT_SEND = "jhan_zengsong";

    /**
     * Caller's statement that the user is already VIP; it changes the dialog's positive button
     * text and suppresses the success toast unless a payment happened.
     */
    public static final String KEY_IS_QZONE_VIP = "key_is_qzone_vip";

    /**
     * Both keys are added to the pay bundle only when the recipient is non-zero and differs from
     * the logged-in uin.
     */
    public static final String KEY_PROVIDE_UIN = "provideUin";

    public static final String KEY_PROVIDE_TYPE = "provideType";

    /**
     * These two values are copied unchanged from the launching intent into the pay bundle, even
     * when absent (null).
     */
    public static final String KEY_DISCOUNT_ID = "discountId";
    public static final String KEY_OTHER = "other";
    public static final String TAG = "QZoneOpenVIPActivity";
    /**
     * Null becomes an empty string, and hyphens become underscores, before it is sent to the pay
     * bridge.
     */
    private String aid;
    private String successTip;//开通成功后的提示
    /**
     * 对话框 的title
     */
    private String dialogTitle;
    /**
     * 是否需要显示对话框
     */
    private boolean showDialog = true;
    // 是否已经开通
    private boolean vipSuccess = false;
    private boolean isVip = false;
    /**
     * Set together with vipSuccess on pay result 0; with isVip it decides whether the success
     * toast appears.
     */
    private boolean hasPaid = false;

    private boolean useSdk = true;

    /**
     * 是否第一次启动
     */
    private boolean firstLaunch = true;

    /**
     * Recipient uin; equals the logged-in uin when no extra was given, which makes the purchase a
     * self-purchase.
     */
    private long provideUin = 0;

    /**
     * Created lazily by showLoadingDialog and dropped in onDestroy.
     */
    private Dialog loadingDialog = null;

    /**
     * 是否在等待服务返回
     */
    private boolean waitingService = false;

    /**
     * UserInfoService是否取过vip,之前取的话就不取了
     */
    private boolean vipRechecked = false;

    /**
     * 是否检查过赠送后礼包,没发送成功，检查一次
     */
    private boolean giftRetried = false;

    /**
     * 待完成操作计数，归零后关闭页面
     */
    private int pendingCount = 2;

    /**
     * The static methods from here on each forward to the given instance, so the helper classes
     * can touch private state without accessors on the instance.
     */
    public static long getProvideUin(QZoneOpenVIPActivity activity) {
        return activity.provideUin;
    }

    public static Handler getHandler(QZoneOpenVIPActivity activity) {
        return activity.handler;
    }

    public static void doCheckNetworkThenPay(QZoneOpenVIPActivity activity) {
        activity.checkNetworkThenPay();
    }

    public static void dispatchUserInfoResult(QZoneOpenVIPActivity activity, QZoneResult result) {
        activity.onUserInfoResult(result);
    }

    public static void dispatchCheckVipStateDelayed(QZoneOpenVIPActivity activity, boolean purchase) {
        activity.checkVipStateDelayed(purchase);
    }

    public static boolean isWaitingService(QZoneOpenVIPActivity activity) {
        return activity.waitingService;
    }

    /**
     * Returns the value it was given, so a caller can assign and test in one expression.
     */
    public static boolean setWaitingService(QZoneOpenVIPActivity activity, boolean waiting) {
        activity.waitingService = waiting;
        return waiting;
    }

    public static void dispatchLoadUserInfo(QZoneOpenVIPActivity activity) {
        activity.loadUserInfo();
    }

    public static void dispatchGiftSent(QZoneOpenVIPActivity activity, QZoneResult result) {
        activity.onGiftSent(result);
    }

    public static boolean setVipSuccess(QZoneOpenVIPActivity activity, boolean success) {
        activity.vipSuccess = success;
        return success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is not a first launch, so startPayActivity will not open the pay
        // screen a second time after recreation.
        if (savedInstanceState != null) {
            firstLaunch = false;
        }
        setTheme(2131558764);
        Intent intent = getIntent();
        if (null != intent) {
            aid = intent.getStringExtra(KEY_AID);
            successTip = intent.getStringExtra(KEY_SUCCESS_TIP);
            provideUin = intent.getLongExtra(KEY_UIN, LoginData.getInstance().getUin());
            isVip = intent.getBooleanExtra(KEY_IS_QZONE_VIP, false);
            if (TextUtils.isEmpty(successTip)) {
                successTip = getString(2131365434);
            }
            showDialog = intent.getBooleanExtra(KEY_NEED_SHOW_DIALOG, true);
            dialogTitle = intent.getStringExtra(KEY_DIALOG_TITLE);

            // Login state is synced from the intent only when this extra is explicitly false; the
            // default true skips the sync.
            if (!intent.getBooleanExtra(KEY_IS_FROM_QZONE, true)) {
                SyncManager.syncFromIntent(intent);
            }
            useSdk = intent.getBooleanExtra(KEY_USE_SDK, true);
        }
        // Registered before any dialog or pay screen is opened, so a broadcast from the browser
        // page cannot arrive before there is a receiver.
        registerVipReceiver();
        if (showDialog) {
            if (TextUtils.isEmpty(dialogTitle)) {
                dialogTitle = getString(2131365432);
            }
            showVipDialog(dialogTitle);
        } else {
            checkNetworkThenPay();
        }
    }

    /**
     * 弹出对话框提示是否开通会员
     */
    private void showVipDialog(String Title) {
        String positiveText;
        String openText = getString(2131365431);
        // An existing VIP gets a different positive button label from a first-time buyer.
        if (isVip) {
            positiveText = getString(2131365436);
        } else {
            positiveText = openText;
        }
        QQCustomDialog dialog = DialogUtil.createDialog(this, 230).setTitle(null)
                .setMessage(Title).setPositiveButton(positiveText, new PositiveClickListener(this))
                .setNegativeButton(getString(2131365090), new NegativeClickListener(this));
        // Back or outside-touch cancellation is handled separately from the two buttons.
        dialog.setOnCancelListener(new DialogCancelListener2(this));
        dialog.show();
    }

    // 检查网络
    private void checkNetworkThenPay() {
        // Without network the activity finishes without setting a result, so the caller sees
        // Android's default RESULT_CANCELED.
        if (!NetworkState.getInstance().isNetworkAvailable()) {
            ToastUtil.showToastById(2131365119);
            finish();
        } else {
            if (useSdk) {
                startPayActivity();
            } else {
                openH5Pay();
            }
        }
    }

    /**
     * Does nothing on a recreated instance; the pay result then arrives only through
     * onActivityResult.
     */
    public void startPayActivity() {
        //只有第一次进入时的时候，才调用
        if (firstLaunch) {
            Intent intent = new Intent(BaseApplication.getContext(), PayBridgeActivity.class);

            if (null == aid) {
                aid = "";
            } else {
                // replaceAll takes a regex, but "-" has no special meaning here, so every hyphen
                // is replaced literally: "a-b-c" becomes "a_b_c".
                aid = aid.replaceAll("-", "_");
            }

            // qzone的特权服务名称
            String serviceName = getString(2131365437);
            String unitName = getString(2131365438);
            Bundle bundle = new Bundle();
            // offerid固定写1450000153
            bundle.putString("offerId", "1450000153");
            bundle.putString("userId", LoginData.getInstance().getUinString());
            bundle.putString("skey", LoginData.getInstance().getSkey());
            bundle.putString("serviceCode", "xxjzgw");
            bundle.putString("serviceName", serviceName);
            bundle.putString("channel", "");
            bundle.putString("uint", unitName);
            bundle.putString("openMonth", "3");
            bundle.putBoolean("isCanChange", true);
            bundle.putString("aid", aid);

            // 当赠送的非自己时赠送
            if (provideUin != LoginData.getInstance().getUin() && provideUin != 0) {
                bundle.putString(KEY_PROVIDE_UIN, String.valueOf(provideUin));
                bundle.putString(KEY_PROVIDE_TYPE, "uin");
            }

            bundle.putString(KEY_DISCOUNT_ID, this.getIntent().getStringExtra(KEY_DISCOUNT_ID));
            bundle.putString(KEY_OTHER, this.getIntent().getStringExtra(KEY_OTHER));
            // This bundle value is not the request code passed to startActivityForResult;
            // onActivityResult checks only PAY_REQUEST_CODE (21).
            bundle.putInt("pay_requestcode", 10);

            intent.putExtras(bundle);
            QZLog.i("openvip", "uin=" + LoginData.getInstance().getUinString() + ",aid=" + aid + ",Uin_zengsong=" + provideUin);
            startActivityForResult(intent, PAY_REQUEST_CODE);
        }
    }

    public void openH5Pay() {
        // The template comes from remote config with a built-in default; its {UIN}, {SID} and
        // {AID} placeholders are filled below, and a null or empty aid becomes "".
        String url = QzoneConfig.getInstance().getConfig("H5Url", "VipPay", "https://pay.qq.com/h5/index.shtml?m=buy&c=xxjzgw&aid={AID}&sid={SID}&u={UIN}&pf=2103&su=pay%3A%2F%2FrequestQzoneOpenVip");
        url = QZoneUrlCommUtils.replaceParam(url, "{UIN}", LoginData.getInstance().getUinString());
        url = QZoneUrlCommUtils.replaceParam(url, "{SID}", LoginData.getInstance().getSid());
        url = QZoneUrlCommUtils.replaceParam(url, "{AID}", TextUtils.isEmpty(aid) ? "" : aid);
        openBrowser(url);
    }

    private void openBrowser(String url) {
        Intent intent = new Intent(BaseApplication.getContext(), QQBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("fromQZone", true);
        // The browser is given ACTION_CHECK_VIP_INFO so the page can broadcast back to vipReceiver
        // after paying.
        intent.putExtra("broadcastAction", ACTION_CHECK_VIP_INFO);
        startActivity(intent);
    }

    /**
     * Creation and display are each wrapped in try/catch, so a failure only logs; if creation
     * fails, loadingDialog stays null and nothing is shown.
     */
    public void showLoadingDialog() {
        if (null == loadingDialog || !loadingDialog.isShowing()) {
            if (null == loadingDialog) {
                try {
                    loadingDialog = DialogUtil.createDialog(this, 2131365433);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (loadingDialog != null) {
                try {
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    QZLog.e("QZoneOpenVIP", e.getMessage());
                }
            }
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Bound to the main looper; it is used for the delayed status check and is also handed to
     * fetchUserInfo.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Field initialisers run before onCreate, so the receiver already exists when
     * registerVipReceiver is called.
     */
    BroadcastReceiver vipReceiver = new VipResultReceiver(this);

    /**
     * 延迟检查
     */
    private void checkVipStateDelayed(boolean purchase) {
        if (!NetworkState.getInstance().isNetworkAvailable()) {
            ToastUtil.showToastById(2131365119);
            finish();
        } else {
            // Waits 1500 ms before the check runs; the purchase flag is passed on to the runnable
            // unchanged.
            handler.postDelayed(new DelayedVipCheckRunnable(this, purchase), 1500);
        }
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        QzoneFriendService service = QzoneFriendService.getInstance();
        // When the service instance is null, no request is made, and no user-info result follows
        // from this call.
        if (null != service) {
            service.fetchUserInfo(provideUin, handler);
        }
    }

    /**
     * 赠送后的操作
     */
    private void onGiftSent(QZoneResult result) {
        if (!NetworkState.getInstance().isNetworkAvailable()) {
            ToastUtil.showToastById(2131365119);
            finish();
        } else {
            // Success sets RESULT_OK; a first failure retries once and returns before the count
            // drops, and a second failure records the failure result.
            if (result != null && result.isSucceed()) {
                setResult(RESULT_OK);
            } else {
                if (!giftRetried) {
                    giftRetried = true;
                    // Example: the gift fails, then the retry succeeds. giftRetried becomes true,
                    // the retry is posted, and only the second callback takes pendingCount from 2
                    // to 1.
                    sendCommonGift();
                    return;
                }

                finishWithFailure();
            }
            // One of the two pending tracks is done; the page closes when the user-info track has
            // also counted down.
            --pendingCount;
            QZLog.i(TAG, "ServiceHandlerEvent.MSG_GIFT_COMMON_SEND islock=" + pendingCount);
            if (pendingCount <= 0) {
                finish();
            }
        }
    }

    /**
     * 获取VIP状态结果
     */
    private void onUserInfoResult(QZoneResult result) {
        dismissLoadingDialog();
        waitingService = false;

        // A successful result with a different what code neither sets a result nor retries, but it
        // still lowers pendingCount below.
        if (null != result && result.isSucceed()) {

            // 用户信息获取完成事件
            if (result.what == 999924) {
                BusinessUserInfoData userinfo = (BusinessUserInfoData) result.getData();// 获取用户vip服务信息
                if (userinfo != null) {
                    if (userinfo.isVip) {
                        // Example: isVip true and hasPaid false means no toast; isVip false, or
                        // hasPaid true after a pay result of 0, means the toast shows.
                        if (!isVip || hasPaid) {
                            ToastUtil.showToast(successTip);
                        }
                        setResult(RESULT_OK);
                    } else {
                        finishWithFailure();
                    }
                } else {
                    // Missing user data gets one more delayed check; the early return keeps
                    // pendingCount unchanged until the final answer arrives.
                    if (!vipRechecked) {
                        vipRechecked = true;
                        QZLog.i(TAG, "#onServiceResult need checkVipState again!! @case ServiceHandlerEvent.MSG_GET_USER_INFO_FINISH");
                        checkVipStateDelayed(false);
                        return;
                    }

                    finishWithFailure();
                }
            }
        } else {
            // A failed or null result gets the same single retry; a second failure falls through
            // to finishWithFailure.
            if (!vipRechecked) {
                vipRechecked = true;
                QZLog.i(TAG, "#onServiceResult need checkVipState again!!");
                checkVipStateDelayed(false);
                return;
            }

            finishWithFailure();
        }

        // pendingCount starts at 2. For a self-purchase, sendCommonGift takes it to 1 at once and
        // this line takes it to 0. For a gift, the gift callback and this line each take one.
        --pendingCount;
        QZLog.i(TAG, "ServiceHandlerEvent.MSG_GET_USER_INFO_FINISH islock=" + pendingCount);
        if (pendingCount <= 0) {
            finish();
        }
    }

    /**
     * 失败后的操作
     */
    private void finishWithFailure() {
        // Sets RESULT_CANCELED but does not finish; closing is left to the pendingCount logic in
        // the callers. The toast appears only when the pay step had reported success.
        if (vipSuccess) {
            ToastUtil.showToastById(2131365430);
        }
        QZLog.i(TAG, "#failBackOperation ...");
        Intent intent = new Intent();
        intent.putExtra(KEY_CHECK_VIP_INFO_ON_BACK, vipSuccess);
        setResult(RESULT_CANCELED, intent);
    }

    /**
     * 注册广播接收器
     */
    private void registerVipReceiver() {
        IntentFilter filter = new IntentFilter(ACTION_CHECK_VIP_INFO);
        registerReceiver(vipReceiver, filter);
    }

    /**
     * 解注册广播接收器
     */
    private void unregisterVipReceiver() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered; the catch keeps onDestroy from failing on that.
        try {
            if (null != vipReceiver) {
                unregisterReceiver(vipReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference means a late showLoadingDialog call would create a new dialog
        // instead of reusing this one.
        loadingDialog = null;
        unregisterVipReceiver();
    }

    /**
     * 赠送非自己时发送礼包
     */
    private void sendCommonGift() {
        // A gift to another user is posted to a shared background handler thread; for a
        // self-purchase there is no gift step, so its share of the count is cleared right away.
        if (provideUin != LoginData.getInstance().getUin() && provideUin != 0) {
            // 赠送好友（非自己）请求
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new CommonGiftRunnable(this));
        } else {
            --pendingCount; // 赠送自己，直接减少计数
            QZLog.i(TAG, "sendCommonGift: isLock=" + pendingCount);
        }
    }

    /**
     * payState and provideState are only logged; the branch depends on resultCode alone. 0 is
     * success, -5 switches to the H5 page, and any other code cancels with the flag false.
     */
    private void handlePayCallback(int resultCode, String msg, int payState, int provideState) {
        QZLog.i("openvip", "返回给空间的回调：resultCode=" + resultCode + ",payState=" + payState + ",provideState=" + provideState + ",msg=" + msg);
        AccManager.reportPayResult(resultCode, msg);
        switch (resultCode) {
            case 0:
                vipSuccess = true;
                hasPaid = true;
                // 发送赠送礼包
                sendCommonGift();
                // 检查成功后跳转
                checkVipStateDelayed(true);
                break;
            case -5:
                // 跳转H5支付
                openH5Pay();
                break;
            default:
                Intent intent2 = new Intent();
                intent2.putExtra(KEY_CHECK_VIP_INFO_ON_BACK, false);
                setResult(RESULT_CANCELED, intent2);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only PAY_REQUEST_CODE is handled; results for other request codes leave the activity
        // open and unchanged.
        boolean shouldFinish = true;
        if (requestCode == PAY_REQUEST_CODE) {
            if (null != intent) {
                Bundle extras = intent.getExtras();
                if (null != extras) {
                    shouldFinish = false;
                    int payState = extras.getInt("payState");// 支付过程中的状态
                    int provideState = extras.getInt("provideState");
                    String msg = extras.getString("msg");
                    handlePayCallback(resultCode, msg, payState, provideState);
                }
            }
            // A pay result with no intent or no extras counts as a cancel: the flag is set to
            // false and the page finishes at once.
            if (shouldFinish) {
                Intent intent2 = new Intent();
                intent2.putExtra(KEY_CHECK_VIP_INFO_ON_BACK, false);
                setResult(RESULT_CANCELED, intent2);
                finish();
            }
        }
    }
}
