/*
 * Settings screen for the logged-in account. onCreate reads the isFromQQ extra, looks up the
 * views, then seeds each switch from per-account values in LocalMultiProcConfig or LocalConfig and
 * attaches listener objects, which call back through the static accessors. Server replies arrive
 * as messages in onHandleMessage and are routed by their what code to handleServiceResult. That
 * method updates the switches and writes the stored value for the current uin. onResume refreshes
 * the VIP badge and level images each time the screen comes back.
 */
package com.syteria.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.vipcomponent.VipComponentProxy;
import com.syteria.proxy.vipcomponent.model.QzoneVipInfo;
import com.syteria.util.QZLog;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.syteria.vip.QZoneVIPUtils;
import com.tencent.mobileqq.app.FontSettingManager;

import common.config.service.QzoneConfig;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

import unnamed.SettingToggleListener;
import unnamed.MyFeedsSwitchListener;
import unnamed.PhotoModeClickListener;
import unnamed.SettingSwitchListener;
import unnamed.VideoPlaySwitchListener;
import unnamed.SettingLoadTask;
import unnamed.PerConfigSwitchListener;
import unnamed.SettingsItemClickListener;

public class QZoneSettingManager extends QZoneTitleBarActivity {
    /**
     * Both VIP image fields are null if the layout has no such view, and the refresh methods
     * return early in that case.
     */
    private ImageView vipBadgeView;
    private ImageView vipLevelView;
    private CompoundButton showMyFeedsSwitch;
    private CompoundButton feedVisibilitySwitch;
    private CompoundButton videoAutoplaySwitch;
    private CompoundButton safeModeSwitch;
    private View safeModeContainer;
    /**
     * Stays false unless the launching intent has extras with isFromQQ set.
     */
    private boolean isFromQQ;
    /**
     * Starts true; bindSettingListeners replaces it with the stored per-account value, and
     * setFeedVisible updates it afterwards. On a 1000100 result it decides what is written back to
     * storage.
     */
    private boolean feedVisible;
    /**
     * Starts true; bindSettingListeners reads the stored value only when the isShowSafeMode config
     * is 1, so while the row is hidden it keeps true.
     */
    private boolean safeModeEnabled;
    private View.OnClickListener clickListener;
    private View entryView;
    private View performanceContainer;
    private CompoundButton performanceSwitch;
    /**
     * Prefix of the per-account LocalConfig key; refreshPhotoRecycleEntry and
     * hidePhotoRecycleEntry append the uin to the same literal.
     */
    private static final String photoRecycleKey = "QZoneSettingManager.key_photo_recycle";
    /**
     * Key read from the QZ_Per_Config store in initPerformanceSwitch; it is public, static and not
     * final, so other code can reassign it.
     */
    public static String performanceTracingKey = "qzone_performance_is_tracing";

    public QZoneSettingManager() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        this.feedVisible = true;
        this.safeModeEnabled = true;
        // One click listener is shared by every clickable row that initViews wires up.
        this.clickListener = new SettingsItemClickListener(this);
    }

    // Accessors used by the listener classes
    public static String getLogTag(QZoneSettingManager manager) {
        return manager.logTag;
    }

    public static void jumpToQZoneUrl(QZoneSettingManager manager) {
        manager.jumpToQZoneUrl();
    }

    public static boolean isFromQQ(QZoneSettingManager manager) {
        return manager.isFromQQ;
    }

    /**
     * Returns its argument so a caller can store the value and use it in one expression.
     */
    public static boolean setFeedVisible(QZoneSettingManager manager, boolean feedVisible) {
        manager.feedVisible = feedVisible;
        return feedVisible;
    }

    public static void openInvisibleVisitSetting(QZoneSettingManager manager) {
        manager.openInvisibleVisitSetting();
    }

    public static boolean setSafeModeEnabled(QZoneSettingManager manager, boolean safeModeEnabled) {
        manager.safeModeEnabled = safeModeEnabled;
        return safeModeEnabled;
    }

    public static void hidePhotoRecycleEntry(QZoneSettingManager manager) {
        manager.hidePhotoRecycleEntry();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters. initViews fills the view fields that bindSettingListeners and
        // initPerformanceSwitch read, and it hides the performance row that initPerformanceSwitch
        // may then show again.
        readFromQQExtra();
        initViews();
        bindSettingListeners();
        initPerformanceSwitch();
    }

    private void readFromQQExtra() {
        Bundle bundle = getIntent().getExtras();
        // getExtras is null when the intent carries no extras, so isFromQQ keeps its false
        // default.
        if (bundle != null)
            this.isFromQQ = bundle.getBoolean("isFromQQ", false);
    }

    private void bindSettingListeners() {
        // Per-account keys are the resolved string resource followed by the uin, so two accounts
        // on one device keep separate values. A missing key counts as shown.
        boolean showMyFeeds = LocalMultiProcConfig
                .getBoolean(getString(2131565947)
                        + LoginData.getInstance().getUin(), true);
        if (QZLog.isLoggable())
            QZLog.log(this.logTag, 2, "showQZoneMyfeeds:" + showMyFeeds);
        // Same key pattern with another string resource. handleServiceResult writes this key for
        // results 1000099 and 1000100, so the switch starts from the last stored server state.
        this.feedVisible = LocalMultiProcConfig
                .getBoolean(getString(2131565949)
                        + LoginData.getInstance().getUin(), true);
        // The checked state is set before the listener is attached, so seeding the switch does not
        // fire the listener.
        if (this.feedVisibilitySwitch != null) {
            this.feedVisibilitySwitch.setChecked(this.feedVisible);
            this.feedVisibilitySwitch.setOnCheckedChangeListener(new SettingToggleListener(this));
        }
        if (this.showMyFeedsSwitch != null) {
            this.showMyFeedsSwitch.setChecked(showMyFeeds);
            this.showMyFeedsSwitch.setOnCheckedChangeListener(new MyFeedsSwitchListener(this));
        }
        if (this.entryView != null) {
            this.entryView.setOnClickListener(new PhotoModeClickListener(this));
        }

        // The safe-mode row is controlled by a remote config value with default 1. Any other value
        // hides both the container and the switch's parent and skips reading the stored flag.
        if (QzoneConfig.getInstance().getConfig("QZoneSetting", "isShowSafeMode", 1) == 1) {
            // The default here is false, unlike the other switches, so an account with nothing
            // stored starts with safe mode off.
            safeModeEnabled = LocalMultiProcConfig
                    .getBoolean(getString(2131565951)
                            + LoginData.getInstance().getUin(), false);
            if (safeModeSwitch != null) {
                safeModeSwitch.setChecked(safeModeEnabled);
                safeModeSwitch.setOnCheckedChangeListener(new SettingSwitchListener(this));
            }
        } else {
            safeModeContainer.setVisibility(View.GONE);
            ((View) safeModeSwitch.getParent()).setVisibility(View.GONE);
        }
        // Stored under a fixed key without the uin, so the autoplay choice is shared by all
        // accounts on the device.
        boolean videoplay = LocalConfig.getBoolean("Qzone_setVideoplay", true);
        if (this.videoAutoplaySwitch != null) {
            this.videoAutoplaySwitch.setChecked(videoplay);
            this.videoAutoplaySwitch.setOnCheckedChangeListener(new VideoPlaySwitchListener(this));
        }
        // Posted last, after every switch has its listener, to the handler thread named
        // Normal_HandlerThread.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new SettingLoadTask(this));
    }

    public void initPerformanceSwitch() {
        // The two-argument form reads from the QZ_Per_Config store. When the flag is false, or
        // either view is null, the row stays hidden as initViews left it.
        boolean tracing = LocalMultiProcConfig.getBoolean("QZ_Per_Config",
                performanceTracingKey, false);
        if (tracing && performanceContainer != null && performanceSwitch != null) {
            this.performanceContainer.setVisibility(View.VISIBLE);
            this.performanceSwitch.setVisibility(View.VISIBLE);
            // tracing is always true inside this branch, so the switch always starts checked.
            this.performanceSwitch.setChecked(tracing);
            this.performanceSwitch.setOnCheckedChangeListener(new PerConfigSwitchListener(this));
        }
    }

    public void IOnSetTheme() {
        setTheme(2131493500);
    }

    private void initViews() {
        setContentView(2130904975);
        setTitle(2131564278);
        // At font level 20 the title's maximum width becomes a dimension resource minus 20 pixels.
        // At any other level the title is left alone.
        if (FontSettingManager.getFontLevel() == 20.0F)
            this.titleTextView.setMaxWidth(getResources()
                    .getDimensionPixelOffset(2131232616) - 20);
        this.showMyFeedsSwitch = ((CompoundButton) findViewById(2131364601));
        this.feedVisibilitySwitch = ((CompoundButton) findViewById(2131370246));
        this.entryView = findViewById(2131370232);
        this.videoAutoplaySwitch = ((CompoundButton) findViewById(2131370247));
        this.safeModeSwitch = ((CompoundButton) findViewById(2131370244));
        this.safeModeContainer = findViewById(2131370245);
        this.vipBadgeView = ((ImageView) findViewById(2131370227));
        this.vipLevelView = ((ImageView) findViewById(2131370231));
        this.performanceSwitch = ((CompoundButton) findViewById(2131370249));
        this.performanceContainer = findViewById(2131370248);
        // Hidden by default so the row only appears when initPerformanceSwitch finds tracing on.
        if (this.performanceContainer != null) {
            this.performanceContainer.setVisibility(View.GONE);
        }
        findViewById(2131370240).setOnClickListener(this.clickListener);

        findViewById(2131370237).setOnClickListener(this.clickListener);
        findViewById(2131370238).setOnClickListener(this.clickListener);
        // The local is named isShowSafeMode but holds the whoCanCommentMyQzone config, default 1.
        // Only 0 hides the row, and the click listener is attached either way.
        int isShowSafeMode = QzoneConfig.getInstance().getConfig("QZoneSetting",
                "whoCanCommentMyQzone", 1);
        TextView whoSetting = (TextView) findViewById(2131370239);
        if (isShowSafeMode == 0) {
            whoSetting.setVisibility(View.GONE);
        }
        whoSetting.setOnClickListener(this.clickListener);
        findViewById(2131370242).setOnClickListener(this.clickListener);
        findViewById(2131370224).setOnClickListener(this.clickListener);
        findViewById(2131370228).setOnClickListener(this.clickListener);
        findViewById(2131370241).setOnClickListener(this.clickListener);
        findViewById(2131370233).setOnClickListener(this.clickListener);
        // Runs last so the photo-recycle row's visibility comes from the stored flag once the
        // layout is in place.
        refreshPhotoRecycleEntry();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at create, so the badge and level follow VIP changes made
        // while the screen was in the background.
        refreshVipIcon();
        refreshVipLevel();
    }

    private void jumpToQZoneUrl() {
        QZoneJumpUrlManager.jump(this);
    }

    private void openInvisibleVisitSetting() {
        startActivity(new Intent(this, QZoneInvisbleVisitSetting.class));
    }

    private void refreshVipIcon() {
        if (this.vipBadgeView == null)
            return;
        // The view is made visible before the drawable lookup. If getVipDrawable returns null, the
        // view keeps whatever image it had before.
        this.vipBadgeView.setVisibility(View.VISIBLE);
        if ((this.vipBadgeView instanceof ImageView)) {
            Drawable vipBadge = QZoneVIPUtils
                    .getVipDrawable(VipComponentProxy.INSTANCE.getServiceInterface().getVipInfo());
            if (vipBadge != null) {
                this.vipBadgeView.setImageDrawable(vipBadge);
            }
        } else {
            this.vipBadgeView.setVisibility(View.GONE);
        }
    }

    private void refreshVipLevel() {
        if (this.vipLevelView == null)
            return;
        this.vipLevelView.setVisibility(View.VISIBLE);
        if ((this.vipLevelView instanceof ImageView)) {
            // The info is fetched from the VIP service interface on each refresh rather than kept
            // in a field.
            QzoneVipInfo qzoneVipInfo = VipComponentProxy.INSTANCE.getServiceInterface().getVipInfo();
            // The vip flag goes as the pay type and 8 as the scene of the badge. A null vipInfo
            // would throw here.
            Drawable vipLevel = VipComponentProxy.INSTANCE
                    .getUiInterface()
                    .getVipBadge(qzoneVipInfo.getVipType(),
                            qzoneVipInfo.getVipLevel(), false,
                            qzoneVipInfo.getVipFlag(), 8);
            if (vipLevel != null) {
                this.vipLevelView.setImageDrawable(vipLevel);
            }
        } else {
            this.vipLevelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        // The result's what code selects the branch in handleServiceResult; its data and success
        // flag are passed on unchanged.
        QZoneResult qZoneResult = QZoneResult.unpack(message);
        boolean succeed = qZoneResult.getSucceed();
        handleServiceResult(qZoneResult.what, qZoneResult.getData(), succeed);
    }

    /**
     * Handles the four result codes that QZoneSettingService sends. 1000099 and 1000113 carry the
     * fetched feed and safe-mode state, while 1000100 and 1000114 report the outcome of a write.
     * Other codes and failed fetches change nothing.
     */
    private void handleServiceResult(int type, Object data, boolean flag) {
        switch (type) {
            default:
                break;
            case 1000099:
                if (flag) {
                    // Null or non-Integer data leaves both the switch and the stored value
                    // untouched.
                    if ((data == null) || (!(data instanceof Integer)))
                        return;
                    int status = ((Integer) data).intValue();
                    // Only status 1 means on. For example, status 0 or 2 unchecks the switch and
                    // stores false.
                    this.feedVisibilitySwitch.setChecked(status == 1);
                    LocalMultiProcConfig
                            .putBoolean(getString(2131565949)
                                            + LoginData.getInstance().getUin(),
                                    status == 1);
                    return;
                }
                break;
            case 1000100:
                // On failure this stores the opposite of feedVisible, and on success feedVisible
                // itself. For example, feedVisible true with a failed write stores false. The
                // switch is not touched in either case.
                if (!flag) {

                    LocalMultiProcConfig
                            .putBoolean(getString(2131565949)
                                            + LoginData.getInstance().getUin(),
                                    !this.feedVisible);
                    return;
                }
                LocalMultiProcConfig
                        .putBoolean(getString(2131565949)
                                + LoginData.getInstance().getUin(), this.feedVisible);
                return;
            case 1000113:
                if (flag) {
                    // Same guard as the 1000099 case, but the data must be a Boolean.
                    if ((data == null) || (!(data instanceof Boolean)))
                        return;
                    boolean safeMode = ((Boolean) data).booleanValue();
                    this.safeModeSwitch.setChecked(safeMode);
                    LocalMultiProcConfig
                            .putBoolean(getString(2131565951)
                                            + LoginData.getInstance().getUin(),
                                    safeMode);
                    return;
                }
                break;
            case 1000114:
                // Mirrors the 1000100 case, using safeModeEnabled and the safe-mode key.
                if (!flag) {
                    LocalMultiProcConfig
                            .putBoolean(getString(2131565951)
                                            + LoginData.getInstance().getUin(),
                                    !this.safeModeEnabled);
                    return;
                }
                LocalMultiProcConfig
                        .putBoolean(getString(2131565951)
                                + LoginData.getInstance().getUin(), this.safeModeEnabled);
                return;
        }
    }

    private void refreshPhotoRecycleEntry() {
        // A missing key counts as true, so the row shows until hidePhotoRecycleEntry stores false
        // for this uin.
        int visible = LocalConfig.getBoolean("QZoneSettingManager.key_photo_recycle"
                + LoginData.getInstance().getUin(), true) ? View.VISIBLE : View.GONE;
        findViewById(2131370236).setVisibility(visible);
    }

    private void hidePhotoRecycleEntry() {
        View entry = findViewById(2131370236);
        // Writes only while the row is still visible, so calls after the first do nothing.
        if (entry.getVisibility() == View.VISIBLE) {
            entry.setVisibility(View.GONE);
            LocalConfig.putBool("QZoneSettingManager.key_photo_recycle"
                            + LoginData.getInstance().getUin(), false);
        }
    }
}
