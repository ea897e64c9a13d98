/*
 * Shows a three-option access setting screen and marks the selected option with a visible icon. On
 * create it reads the value cached per account in LocalConfig and shows it at once. If the network
 * is up, it then asks the permission service for the server value. Replies come back as handler
 * messages, routed by msg.what. A successful fetch or change reply saves the value to both the
 * field and the per-account cache before the icons are redrawn, so the two stay in step. On
 * failure the old value stays and a toast is shown.
 */
package com.syteria.permissionsetting.ui.activities;

import NS_MOBILE_MAIN_PAGE.mobile_sub_getspaceright_rsp;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.config.LocalConfig;
import com.syteria.permissionsetting.business.QZonePermissionService;
import com.syteria.util.ViewUtils;

import unnamed.AccessOptionClickListener;

public class QZoneAccessSettingActivity extends QZoneTitleBarActivity
{
  private View.OnClickListener optionClickListener = new AccessOptionClickListener(this);
  /**
   * -1 means not known yet. It is also the cache default, so with nothing cached all three icons
   * stay hidden until the server answers.
   */
  private int accessSetting = -1;

  private ImageView firstOptionIcon;
  private ImageView secondOptionIcon;
  private ImageView thirdOptionIcon;
  private QZonePermissionService permissionService;

  // Entry points used by the option click listener
  public static void requestAccessChange(QZoneAccessSettingActivity activity, int setting)
  {
    activity.requestAccessChange(setting);
  }

  public static void updateOptionIcons(QZoneAccessSettingActivity activity, int setting)
  {
    activity.updateOptionIcons(setting);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.permissionService = QZoneBusinessService.getInstance().getPermissionService();
    initViews();
    loadAccessSetting();
  }

  private void initViews() {
    setContentView(2130903744);
    setTitle(2131494614);
    titleTextView.setMaxWidth(ViewUtils.dip2px(2.1314276E+009F));
    rightButton.setText(2131494625);
    findViewById(2131299149).setOnClickListener(this.optionClickListener);
    findViewById(2131299151).setOnClickListener(this.optionClickListener);
    findViewById(2131299153).setOnClickListener(this.optionClickListener);
    this.firstOptionIcon = ((ImageView)findViewById(2131299150));
    this.secondOptionIcon = ((ImageView)findViewById(2131299152));
    this.thirdOptionIcon = ((ImageView)findViewById(2131299154));
  }

  /**
   * Exactly one icon is shown for a known setting: 0 shows the first, 1 the second and 5 the
   * third. Any other value, including -1, hides all three. For example, setting 5 leaves only
   * thirdOptionIcon visible.
   */
  private void updateOptionIcons(int setting) {
    switch (setting)
    {
    case 0:
      this.firstOptionIcon.setVisibility(View.VISIBLE);
      this.secondOptionIcon.setVisibility(View.INVISIBLE);
      this.thirdOptionIcon.setVisibility(View.INVISIBLE);
      break;
    case 1:
      this.firstOptionIcon.setVisibility(View.INVISIBLE);
      this.secondOptionIcon.setVisibility(View.VISIBLE);
      this.thirdOptionIcon.setVisibility(View.INVISIBLE);
      break;
    case 5:
      this.firstOptionIcon.setVisibility(View.INVISIBLE);
      this.secondOptionIcon.setVisibility(View.INVISIBLE);
      this.thirdOptionIcon.setVisibility(View.VISIBLE);
      break;
    default:
      this.firstOptionIcon.setVisibility(View.INVISIBLE);
      this.secondOptionIcon.setVisibility(View.INVISIBLE);
      this.thirdOptionIcon.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onHandleMessage(Message msg) {
    QZoneResult result = QZoneResult.unpack(msg);
    switch (msg.what)
    {
    // Reply to getSpaceRight, started in loadAccessSetting.
    case 999979:
      handleRightsResult(result);
      break;
    // Reply to setSpaceRight, started in requestAccessChange.
    case 999980:
      handleSettingResult(result);
    }
  }

  private void loadAccessSetting() {
    // The cache key is scoped to the logged-in uin, so each account keeps its own value.
    this.accessSetting = LocalConfig.getInt4Uin("key_permission_setting_access", -1, LoginData.getInstance().getUin());
    updateOptionIcons(this.accessSetting);

    // When offline, the cached value stays on screen and no request is sent.
    if (isNetworkAvailable())
      this.permissionService.getSpaceRight(LoginData.getInstance().getUin(), getHandler());
  }

  private void handleRightsResult(QZoneResult result)
  {
    Object data = result.getData();

    // The instanceof check already rejects null. On any mismatch the field keeps its previous
    // value.
    if ((result.isSuccess()) && (data != null) && ((data instanceof mobile_sub_getspaceright_rsp)))
    {
      saveAccessSetting(((mobile_sub_getspaceright_rsp)data).rightval);
    } else {
      showToast(2131494623);
    }
    // This runs on both branches, so the icons always match the field after a reply.
    updateOptionIcons(this.accessSetting);
  }

  private void requestAccessChange(int setting) {
    // Nothing changes locally here. The icons move only when the reply reaches
    // handleSettingResult, so a failed request leaves the old selection shown.
    this.permissionService.setSpaceRight(LoginData.getInstance().getUin(), setting, getHandler());
  }

  private void handleSettingResult(QZoneResult result)
  {
    Object data = result.getData();

    // The saved value is the Integer carried by the reply, not the argument that was sent.
    if ((result.isSuccess()) && (data != null) && ((data instanceof Integer))) {
      saveAccessSetting(((Integer)data).intValue());
    } else {
      // A reason from the result is preferred. A null or empty reason falls back to a fixed string
      // resource.
      String failReason = result.getFailReason();
      if (!TextUtils.isEmpty(failReason))
        showToast(failReason);
      else {
        showToast(2131494622);
      }
    }
    updateOptionIcons(this.accessSetting);
  }

  /**
   * This only updates state. Each caller refreshes the icons afterwards.
   */
  private void saveAccessSetting(int accessSetting) {
    this.accessSetting = accessSetting;
    LocalConfig.putInt4Uin("key_permission_setting_access", accessSetting, LoginData.getInstance().getUin());
  }
}
