package com.syteria.flashnickname.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.flashnickname.protocol.QZoneSetFNNRequest;
import com.syteria.util.QZLog;
import com.syteria.vip.QZoneVIPUtils;

import unnamed.FlashNickNameDialogClickListener;
import unnamed.FlashNickNameEnableClickListener;
import unnamed.FlashNickNameLayoutListener;
import unnamed.FlashNickNameSwitchClickListener;
import unnamed.FlashSettingLayoutListener;

/**
 * The setting of the flashing nickname, a VIP privilege: a preview of the user's nickname as it
 * flashes, and the switch that turns it on or off. A user without VIP who turns it on is offered
 * the VIP page instead; the switch stays off until the user is VIP. The choice is sent to the
 * server and kept on the device.
 */
public class QZoneFlashNickNameSetting extends QZoneTitleBarActivity implements IQZoneServiceListener {
    private static final String TAG = "QZoneFlashNickNameSetting";
    private static final String PREFS_NAME = "QZoneFlashNickName";
    private static final String KEY_ENABLED = "flash_nickname_enabled_";
    /** Where the VIP page was opened from: the dialog (1) or the enable button (2). */
    private static final String AID_DIALOG = "an_flashnick_dialog";
    private static final String AID_BUTTON = "an_flashnick_button";

    private FlashCellTextView flashTextView;
    private CheckBox switchView;
    private TextView enableButton;
    private LayoutHelper helper;
    /** The device's state before the last request, kept again if the server refuses it. */
    private volatile boolean previousEnabled;

    /** Keeps the preview in the middle of its row whatever the nickname's length. */
    public class LayoutHelper {
        public void updateLayout() {
            if (flashTextView == null || flashTextView.getParent() == null) {
                return;
            }
            ViewGroup.LayoutParams params = flashTextView.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) params).gravity != Gravity.CENTER_HORIZONTAL) {
                ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
                flashTextView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.helper = new LayoutHelper();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        this.flashTextView = new FlashCellTextView(this);
        this.flashTextView.setText(LoginData.getInstance().getNickName(String.valueOf(LoginData.getInstance().getUin())));
        root.addView(this.flashTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.switchView = new CheckBox(this);
        this.switchView.setText("闪烁昵称");
        this.switchView.setChecked(isEnabled());
        this.switchView.setOnClickListener(new FlashNickNameSwitchClickListener(this));
        root.addView(this.switchView);

        this.enableButton = new TextView(this);
        this.enableButton.setText("开通黄钻，使用闪烁昵称");
        this.enableButton.setPadding(0, padding, 0, padding);
        this.enableButton.setOnClickListener(new FlashNickNameEnableClickListener(this));
        root.addView(this.enableButton);

        setContentView(root);
        setTitle("闪烁昵称");
        root.getViewTreeObserver().addOnGlobalLayoutListener(new FlashNickNameLayoutListener(this));
        this.flashTextView.getViewTreeObserver().addOnGlobalLayoutListener(new FlashSettingLayoutListener(this));
        refreshState();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
    }

    @Override
    public void onDestroy() {
        if (this.flashTextView != null) {
            this.flashTextView.stopFlash();
        }
        super.onDestroy();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private boolean isEnabled() {
        return LoginData.getInstance().isVip() && prefs().getBoolean(KEY_ENABLED + LoginData.getInstance().getUin(), false);
    }

    /** Shows the state: the preview flashes while the setting is on; the VIP offer without VIP. */
    private void refreshState() {
        boolean enabled = isEnabled();
        if (this.switchView != null) {
            this.switchView.setChecked(enabled);
        }
        if (this.enableButton != null) {
            this.enableButton.setVisibility(LoginData.getInstance().isVip() ? TextView.GONE : TextView.VISIBLE);
        }
        if (this.flashTextView != null) {
            if (enabled) {
                this.flashTextView.startFlash();
            } else {
                this.flashTextView.stopFlash();
            }
        }
    }

    /** Turns the setting on or off (VIP only), on the server and on the device. */
    private void apply(boolean enabled) {
        if (enabled && !LoginData.getInstance().isVip()) {
            promptVipDialog();
            return;
        }
        long uin = LoginData.getInstance().getUin();
        this.previousEnabled = prefs().getBoolean(KEY_ENABLED + uin, false);
        prefs().edit().putBoolean(KEY_ENABLED + uin, enabled).apply();
        QZoneTask task = new QZoneTask(new QZoneSetFNNRequest(uin, enabled), getHandler(), this, 0);
        QZoneBusinessLooper.getInstance().runTask(task);
        refreshState();
    }

    private void promptVipDialog() {
        new AlertDialog.Builder(this)
            .setMessage("闪烁昵称是黄钻特权，开通黄钻后即可使用")
            .setPositiveButton("开通黄钻", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    new FlashNickNameDialogClickListener(QZoneFlashNickNameSetting.this).onClick(dialog, which);
                }
            })
            .setNegativeButton("取消", null)
            .show();
    }

    /**
     * The user asked for the setting from the VIP offer (1: the dialog, 2: the button): a VIP user
     * gets it on; any other user is taken to the VIP page, and the setting waits for VIP.
     */
    private void enable(boolean enabled, int from) {
        if (!enabled) {
            apply(false);
            return;
        }
        if (LoginData.getInstance().isVip()) {
            apply(true);
        } else {
            QZoneVIPUtils.openVipProfilePage(this, from == 1 ? AID_DIALOG : AID_BUTTON);
        }
    }

    @Override
    public void onTaskComplete(QZoneTask task) {
        if (!task.isSuccess()) {
            QZLog.e(TAG, "set flash nickname failed: " + task.errorCode + " " + task.errorMessage);
            final long uin = LoginData.getInstance().getUin();
            // the server kept the old state: so does the device
            prefs().edit().putBoolean(KEY_ENABLED + uin, this.previousEnabled).apply();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshState();
                }
            });
        }
    }

    // ---- what the listeners reach

    public static LayoutHelper getHelper(QZoneFlashNickNameSetting setting) {
        return setting.helper;
    }

    public static FlashCellTextView getFlashTextView(QZoneFlashNickNameSetting setting) {
        return setting.flashTextView;
    }

    public static CheckBox getSwitchView(QZoneFlashNickNameSetting setting) {
        return setting.switchView;
    }

    public static CheckBox getCheckBox(QZoneFlashNickNameSetting setting) {
        return setting.switchView;
    }

    public static void applySwitchState(QZoneFlashNickNameSetting setting, boolean enabled) {
        setting.apply(enabled);
    }

    public static void onCheckChanged(QZoneFlashNickNameSetting setting, boolean enabled) {
        setting.apply(enabled);
    }

    /** A user without VIP tried to turn the setting on. */
    public static void disableFlashNickName(QZoneFlashNickNameSetting setting) {
        setting.promptVipDialog();
    }

    public static void promptVip(QZoneFlashNickNameSetting setting) {
        setting.promptVipDialog();
    }

    public static void enableWithType(QZoneFlashNickNameSetting setting, boolean enabled, int from) {
        setting.enable(enabled, from);
    }

    public static void setFlashEnabled(QZoneFlashNickNameSetting setting, boolean enabled, int from) {
        setting.enable(enabled, from);
    }
}
