/*
 * Shows which of three space access levels is active, using the values 0, 1 and 5 with one check
 * icon each, and lets the user pick a level or open the exclude-list page. The level saved in
 * LocalConfig for the logged-in uin is drawn at once while a getSpaceRight request goes to the
 * server. Answers come back to onHandleMessage as 999979 for a load and 999980 for a save. A
 * successful answer stores the level through setAccess, and every answer redraws the icons from
 * accessSetting. Clicks arrive through PermissionSettingClickListener, which reaches the private
 * methods through the static access methods.
 */
package com.syteria.permissionsetting.ui.activities;

import NS_MOBILE_MAIN_PAGE.mobile_sub_getspaceright_rsp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syteria.R;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.config.LocalConfig;
import com.syteria.permissionsetting.business.QZonePermissionService;

import unnamed.PermissionSettingClickListener;

public class QZonePermissionSettingActivity extends QZoneTitleBarActivity {
    private QZonePermissionService permissionService;
    private ImageView publicIcon;
    private ImageView friendsIcon;
    private ImageView onlyMeIcon;
    /**
     * -1 until a level is known; updateAccessIcons shows no icon for it.
     */
    private int accessSetting = -1;

    // 供外部监听器类访问本页面成员的入口
    public static void accessOpenExcludeSettingPage(QZonePermissionSettingActivity activity) {
        activity.openExcludeSettingPage();
    }

    public static void accessHandleClick(QZonePermissionSettingActivity activity, int id) {
        activity.handleClick(id);
    }

    public static void accessOpenBlockSettingPage(QZonePermissionSettingActivity activity) {
        activity.openBlockSettingPage();
    }

    public void IOnSetTheme() {
		setTheme(2131558756);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before loadAccessSetting, which sends requests through it.
        permissionService = QZonePermissionService.getInstance();
        initSettingViews();
        loadAccessSetting();
    }

    /*
     * 初始化控件
     */
    private void initSettingViews() {
        setContentView(2130904249);
        setTitle(2131365272);
        setLeftButtonText(2131365114);

        // The three level rows share one listener; handleClick tells them apart by view id.
        findViewById(2131301483).setOnClickListener(clickListener);
        findViewById(2131301485).setOnClickListener(clickListener);
        findViewById(2131301487).setOnClickListener(clickListener);
        publicIcon = (ImageView)findViewById(2131301484);
        friendsIcon = (ImageView)findViewById(2131301486);
        onlyMeIcon = (ImageView)findViewById(2131301488);

        findViewById(2131301489).setOnClickListener(clickListener);
        findViewById(2131301471).setOnClickListener(clickListener);
    }

    /**
     * Field initializers run before onCreate, so the listener exists when initSettingViews
     * attaches it.
     */
    private View.OnClickListener clickListener = new PermissionSettingClickListener(this);
    /*
     * 处理服务端返回数据
     */
    @Override
    public void onHandleMessage(Message msg) {
        QZoneResult result = QZoneResult.fromMessage(msg);
        // Other codes are ignored.
        switch (msg.what) {
        case 999979: //获取访问权限返回
            handleLoadResult(result);
            break;
        case 999980: //修改访问权限返回
            handleSaveResult(result);
            break;
        }
    }

    private void loadAccessSetting() {
        //查询访问权限
        QZonePermissionService.getInstance().getSpaceRight(LoginData.getInstance().getUin(), getHandler());
        // Stored per uin with default -1, so a first visit shows no icon until the server answers.
        accessSetting = LocalConfig.getInt("key_permission_setting_access", -1, LoginData.getInstance().getUin());
        updateAccessIcons(accessSetting);//显示本地数据
        if (isNetworkAvailable()) {
            permissionService.getSpaceRight(LoginData.getInstance().getUin(), getHandler());
        }
    }
    /**
     * 处理服务端返回
     * @param result 服务端返回
     */
    private void handleLoadResult(QZoneResult result) {
        Object data = result.getData();
        // Only a successful answer of the expected response type updates the level; otherwise a
        // toast is shown and the icons are redrawn from the old value.
        if (result.isSuccess() && data != null && data instanceof mobile_sub_getspaceright_rsp) {
            mobile_sub_getspaceright_rsp usr_rsp = (mobile_sub_getspaceright_rsp) data;
            setAccess(usr_rsp.rightval);
        } else {
            showToastRes(2131365289);
        }
        updateAccessIcons(accessSetting);
    }

    /*
     * 开启自定义权限页面
     */
    private void openExcludeSettingPage() {
        startActivity(new Intent(this, QZoneExcludeSettingActivity.class));
    }

    /*
     * 开启黑名单权限设置页面
     */
    private void openBlockSettingPage() {
        startActivity(new Intent(this, QZoneBlockSettingActivity.class));
    }

    /**
     * 更新选中图片
     * @param index 访问权限
     */
    private void updateAccessIcons(int index) {
        // Only 0, 1 and 5 show an icon, for example 5 shows onlyMeIcon alone; any other value
        // hides all three.
        switch (index) {
        case 0:
            publicIcon.setVisibility(View.VISIBLE);
            friendsIcon.setVisibility(View.INVISIBLE);
            onlyMeIcon.setVisibility(View.INVISIBLE);
            break;
        case 1:
            publicIcon.setVisibility(View.INVISIBLE);
            friendsIcon.setVisibility(View.VISIBLE);
            onlyMeIcon.setVisibility(View.INVISIBLE);
            break;
        case 5:
            publicIcon.setVisibility(View.INVISIBLE);
            friendsIcon.setVisibility(View.INVISIBLE);
            onlyMeIcon.setVisibility(View.VISIBLE);
            break;
        default:
            publicIcon.setVisibility(View.INVISIBLE);
            friendsIcon.setVisibility(View.INVISIBLE);
            onlyMeIcon.setVisibility(View.INVISIBLE);
            break;
        }
    }

    private void handleClick(int id) {
        int accessType = -1;
        switch(id) {
            case 2131301471:
                openExcludeSettingPage();
                break;
            case 2131301483:
                accessType = 0;
                break;
            case 2131301485:
                accessType = 1;
                break;
            case 2131301487:
                accessType = 5;
            	break;
            default:
                break;
        }
        // The icons change at once, before the server answers, while accessSetting stays as it
        // was; handleSaveResult redraws from accessSetting, so a failed save puts the previous
        // icon back.
        if (isNetworkAvailable()) {
            saveAccess(accessType);
            updateAccessIcons(accessType);
        } else {
            showNetworkUnavailable();
        }
    }

    /**
     * 提交访问权限设置
     * @param access 访问权限
     */
    private void saveAccess(int access) {
        permissionService.setSpaceRight(LoginData.getInstance().getUin(), access, getHandler());
    }

    private void handleSaveResult(QZoneResult result) {
        Object data = result.getData();
        // A failed save shows the server's message when it has one, or else a fixed string.
        if (result.isSuccess() && data != null && data instanceof Integer) {
            setAccess((Integer) data);
        } else {
            String erro = result.getMessage();
            if (!TextUtils.isEmpty(erro)) {
                showToast(erro);
            } else {
                showToastRes(2131365288);
            }
        }
        updateAccessIcons(accessSetting);
    }

    /** Tells the user the change was not sent: there is no network. */
    private void showNetworkUnavailable() {
        showToastRes(R.string.network_error);
    }

    /**
     * Keeps memory and LocalConfig in step, so the next visit draws this level before the server
     * answers.
     */
    private void setAccess(int access) {
        accessSetting = access;
        LocalConfig.setInt("key_permission_setting_access", access, LoginData.getInstance().getUin());
    }
}
