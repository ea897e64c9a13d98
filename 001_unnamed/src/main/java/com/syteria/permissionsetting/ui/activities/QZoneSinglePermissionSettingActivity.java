/*
 * Shows and edits two per-user switches, exclude and block, for one target account whose uin comes
 * from saved state, then the "qqid" intent extra, then the logged-in user. onCreate reads the uin,
 * shows any cached user info from the friend service at once, and then asks for fresh info. Every
 * reply arrives as a handler message, is unpacked into a QZoneResult and is routed by its what
 * code in handleResult. A switch flip reaches setExcluded or setBlocked through
 * SwitchCheckedListener and the static call helpers, and those send a request to the permission
 * service. When that request succeeds, the local flag is flipped, written back to the friend cache
 * and recorded in settingChanged, which leaving the screen reports as RESULT_OK.
 */
package com.syteria.permissionsetting.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.ui.component.UserInfoPanel;
import com.syteria.permissionsetting.business.BusinessSimpleUserData;
import com.syteria.permissionsetting.business.QZonePermissionService;
import com.tencent.widget.Switch;

import mqq.app.MobileQQ;

import unnamed.DelayedRefreshTask;
import unnamed.SwitchCheckedListener;
import android.app.Activity;

public class QZoneSinglePermissionSettingActivity extends QZoneTitleBarActivity {
    /**
     * Key used both for the intent extra and for the saved instance state bundle.
     */
    public static final String KEY_QQID = "qqid";
    private View relationPanel;
    private TextView relationText;
    private Switch blockSwitch;
    private Switch excludeSwitch;
    private TextView statusText;
    /**
     * Uin whose settings are shown; 0 after reading the arguments is replaced by the logged-in
     * uin.
     */
    private long targetUin;
    /**
     * Current view of the target's flags; null until the cache or a fetch provides it, and every
     * switch action and refresh is skipped while it is null.
     */
    private BusinessUserInfoData userInfo;
    /**
     * Set once any exclude or block request succeeds, so the caller can tell it should reload.
     */
    private boolean settingChanged;
    private BusinessSimpleUserData simpleUser;
    private QZonePermissionService permissionService;
    /**
     * One listener instance shared by both switches and reattached by setSwitchChecked, so its
     * identity must stay fixed for the activity's lifetime.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener;

    public QZoneSinglePermissionSettingActivity() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.checkedListener = new SwitchCheckedListener(this);
    }

    // Entry points used by the switch listener and the delayed refresh runnable.
    public static void callPostRefreshDelayed(QZoneSinglePermissionSettingActivity activity) {
        activity.postRefreshDelayed();
    }

    public static void callSetExcluded(QZoneSinglePermissionSettingActivity activity, boolean excluded) {
        activity.setExcluded(excluded);
    }

    public static void callRefreshViews(QZoneSinglePermissionSettingActivity activity) {
        activity.refreshViews();
    }

    public static void callSetBlocked(QZoneSinglePermissionSettingActivity activity, boolean blocked) {
        activity.setBlocked(blocked);
    }

    /** Asks the friend service for the target user's info again; the answer comes to the handler. */
    public static void fetchFriendInfo(QZoneSinglePermissionSettingActivity activity) {
        activity.requestUserInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uin must be known before the cache lookup and the fetch below, both of which key on
        // it.
        readIntentArgs(savedInstanceState);
        QzoneFriendService friendService = QzoneFriendService.getInstance();
        if (friendService != null) {
            this.userInfo = friendService.getCachedUserInfo(this.targetUin);
        }
        // Views are built before the permission service is looked up, and setExcluded and
        // setBlocked both check for a null service.
        initViews();
        refreshViews();
        this.permissionService = QZonePermissionService.getInstance();
        if (friendService != null) {
            requestUserInfo();
        }
    }

    public void IOnSetTheme() {
        setTheme(2131493500);
    }

    /**
     * Saved state wins over the intent, so a recreated activity keeps the uin it was showing; a
     * missing key yields 0 and falls through to the logged-in uin.
     */
    protected void readIntentArgs(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.targetUin = savedInstanceState.getLong("qqid", 0);
        } else {
            this.targetUin = getIntent().getLongExtra("qqid", 0);
        }
        // Fall back to the logged-in user when no target is given
        if (this.targetUin == 0) {
            this.targetUin = LoginData.getInstance().getUin();
        }
    }

    private void requestUserInfo() {
        QzoneFriendService friendService = QzoneFriendService.getInstance();
        if (friendService != null) {
            friendService.fetchUserInfo(this.targetUin, getHandler());
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        handleResult(QZoneResult.unpack(msg));
    }

    /**
     * Code 999924 carries fetched user info. The pairs 999983/999984 and 999987/999988 answer the
     * exclude and block requests and are handled in the same way.
     */
    protected void handleResult(QZoneResult result) {
        if (result != null) {
            switch (result.what) {
                case 999924:
                    updateUserInfo(result);
                    break;
                case 999983:
                case 999984:
                    // On failure the flag is left alone, and refreshViews below moves the switch
                    // back to the stored value, undoing the user's flip; a server message is
                    // preferred over the generic toast.
                    if (!result.getSucceed()) {
                        if (result.getMessage() != null && result.getMessage().length() > 0) {
                            showToast(result.getMessage());
                        } else if (this.userInfo != null) {
                            showToastRes(2131564261);
                        }
                    } else {
                        if (this.userInfo != null) {
                            boolean excluded = this.userInfo.isExcluded;
                            // The success reply carries no new value, so the stored flag is simply
                            // inverted; this relies on setExcluded only sending a request when the
                            // new state differs from the stored one.
                            this.userInfo.isExcluded = !excluded;
                            if (this.userInfo.isExcluded) {
                                showToast(getString(2131564509));
                            } else {
                                showToast(getString(2131564236));
                            }
                            QzoneFriendService friendService = QzoneFriendService.getInstance();
                            if (friendService != null) {
                                friendService.cacheUserInfo(this.userInfo);
                            }
                        }
                        this.settingChanged = true;
                    }
                    refreshViews();
                    break;
                case 999987:
                case 999988:
                    if (!result.getSucceed()) {
                        if (result.getMessage() != null && result.getMessage().length() > 0) {
                            showToast(result.getMessage());
                        } else if (this.userInfo != null) {
                            showToastRes(2131564261);
                        }
                    } else {
                        if (this.userInfo != null) {
                            boolean blocked = this.userInfo.isBlocked;
                            this.userInfo.isBlocked = !blocked;
                            // The branch tests the old value, but it picks the same string as the
                            // exclude case for the resulting state: old false means now blocked
                            // and shows 2131564509.
                            if (blocked) {
                                showToast(getString(2131564236));
                            } else {
                                showToast(getString(2131564509));
                            }
                            QzoneFriendService friendService2 = QzoneFriendService.getInstance();
                            if (friendService2 != null) {
                                friendService2.cacheUserInfo(this.userInfo);
                            }
                        }
                        this.settingChanged = true;
                    }
                    refreshViews();
                    break;
            }
        }
    }

    /**
     * A failed fetch or an empty payload keeps whatever cached info is already shown.
     */
    private void updateUserInfo(QZoneResult result) {
        if (result != null && result.getSucceed()) {
            BusinessUserInfoData uid = (BusinessUserInfoData) result.getData();
            if (uid != null) {
                this.userInfo = uid;
                refreshViews();
            }
        }
    }

    private void initViews() {
        setContentView(2130905024);
        setTitle(2131564274);
        this.titleTextView.setMaxWidth(getResources().getDimensionPixelSize(2131232283));
        applyLeftText(getIntent());
        this.relationPanel = findViewById(2131370503);
        this.excludeSwitch = (Switch) findViewById(2131370240);
        this.relationText = (TextView) findViewById(2131370504);
        this.excludeSwitch.setOnCheckedChangeListener(this.checkedListener);
        this.blockSwitch = (Switch) findViewById(2131370501);
        this.statusText = (TextView) findViewById(2131370500);
        this.blockSwitch.setOnCheckedChangeListener(this.checkedListener);
        // userInfo may still be null here on a first visit, and refreshViews reapplies this
        // visibility once data arrives.
        boolean visible = isPanelVisible();
        this.relationPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("qqid", this.targetUin);
    }

    @Override
    public void applyLeftText(Intent intent) {
        // Only a TextView left button is relabeled, using the "leftViewText" extra or a default
        // string when the extra is absent.
        if (this.leftButton != null && (this.leftButton instanceof TextView) && intent != null && intent.getExtras() != null) {
            String leftText = intent.getExtras().getString("leftViewText");
            this.leftButton.setText(leftText == null ? getString(2131565441) : leftText);
        }
    }

    /**
     * Does nothing while userInfo is null, which also protects the gender lookups below from a
     * null dereference.
     */
    private void refreshViews() {
        if (this.userInfo != null) {
            setSwitchChecked(this.excludeSwitch, this.userInfo.isExcluded);
            setSwitchChecked(this.blockSwitch, this.userInfo.isBlocked);
            updateExcludeDescription(this.userInfo.isExcluded);
            updateBlockDescription(this.userInfo.isBlocked);
            boolean visible = isPanelVisible();
            this.relationPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.relationText.setText(getString(getRelationTextResId()));
            this.statusText.setText(getString(getStatusTextResId()));
        }
    }

    /**
     * setResult must come before finish for the result to be delivered, which is why both back
     * paths call this first; when nothing changed, no result is set here.
     */
    private void finishWithResult() {
        if (this.settingChanged) {
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    protected boolean onBackEvent() {
        finishWithResult();
        finish();
        return true;
    }

    @Override
    public boolean onBackClicked() {
        finishWithResult();
        return super.onBackClicked();
    }

    /**
     * Does nothing for the user's own account, or before user info and the service exist, or when
     * the switch already matches the stored flag. The description is updated optimistically, and
     * the stored flag changes only when the reply arrives.
     */
    private void setExcluded(boolean newStatus) {
        if (isNotSelf() && this.userInfo != null && this.permissionService != null) {
            boolean setted = this.userInfo.isExcluded;
            if (setted != newStatus) {
                this.simpleUser = new BusinessSimpleUserData(this.targetUin, this.userInfo.name);
                updateExcludeDescription(newStatus);
                if (newStatus) {
                    // Turning the flag on uses the add call and turning it off uses the set call,
                    // both on behalf of the logged-in uin, with replies sent to this activity's
                    // handler.
                    this.permissionService.addExcludeUser(LoginData.getInstance().getUin(), this.simpleUser, getHandler());
                } else {
                    this.permissionService.setExcludeUser(LoginData.getInstance().getUin(), this.simpleUser, getHandler());
                }
            }
        }
    }

    /**
     * Mirrors setExcluded for the block flag, with the same guards and the same add-versus-set
     * choice.
     */
    private void setBlocked(boolean newStatus) {
        if (isNotSelf() && this.userInfo != null && this.permissionService != null) {
            boolean setted = this.userInfo.isBlocked;
            if (setted != newStatus) {
                this.simpleUser = new BusinessSimpleUserData(this.targetUin, this.userInfo.name);
                updateBlockDescription(newStatus);
                if (newStatus) {
                    this.permissionService.addBlockUser(LoginData.getInstance().getUin(), this.simpleUser, getHandler());
                } else {
                    this.permissionService.setBlockUser(LoginData.getInstance().getUin(), this.simpleUser, getHandler());
                }
            }
        }
    }

    private void updateBlockDescription(boolean checked) {
        if (this.blockSwitch != null) {
            if (checked) {
                this.blockSwitch.setContentDescription(getText(2131564442));
            } else {
                this.blockSwitch.setContentDescription(getText(2131564443));
            }
        }
    }

    private void updateExcludeDescription(boolean checked) {
        if (this.excludeSwitch != null) {
            if (checked) {
                this.excludeSwitch.setContentDescription(getText(2131564444));
            } else {
                this.excludeSwitch.setContentDescription(getText(2131564445));
            }
        }
    }

    /**
     * Also false when no target was given, because readIntentArgs substitutes the logged-in uin.
     */
    private boolean isNotSelf() {
        return this.targetUin != LoginData.getInstance().getUin();
    }

    private boolean isPanelVisible() {
        BusinessUserInfoData uid = this.userInfo;
        return isNotSelf() && UserInfoPanel.shouldShowRelation(uid);
    }

    /**
     * Gender 0 and 1 each have their own text, and any other value falls back to a third string;
     * getStatusTextResId follows the same three-way rule.
     */
    private int getRelationTextResId() {
        if (this.userInfo.gender == 0) {
            return 2131564245;
        }
        if (this.userInfo.gender == 1) {
            return 2131564244;
        }
        return 2131564246;
    }

    private int getStatusTextResId() {
        if (this.userInfo.gender == 0) {
            return 2131564242;
        }
        if (this.userInfo.gender == 1) {
            return 2131564241;
        }
        return 2131564243;
    }

    /**
     * The DelayedRefreshTask runs on this activity's handler after 3000 ms.
     */
    private void postRefreshDelayed() {
        getHandler().postDelayed(new DelayedRefreshTask(this), 3000L);
    }

    // Detach the listener while updating so the change is not reported as a user action
    private void setSwitchChecked(Switch switchView, boolean checked) {
        // A null listener during setChecked keeps programmatic updates from calling setExcluded or
        // setBlocked again and sending a duplicate request.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(checked);
        switchView.setOnCheckedChangeListener(this.checkedListener);
    }
}
