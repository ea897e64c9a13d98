/*
 * Shows one dialog that the back button cannot dismiss, built from the launching intent's extras,
 * and finishes itself when the user leaves. onCreate reads title and msg, then refreshDialog
 * builds the dialog through createDialog; both button listeners receive this activity. The dialog
 * field is shared by refreshDialog, createDialog and finish, and finish dismisses any showing
 * dialog before closing so it is not left attached to a finished window.
 */
package com.syteria.common.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.utils.DialogUtil;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

import unnamed.NotificationCancelListener;
import unnamed.NotificationDismissListener;

public class NotificationActivity extends BasePluginActivity
{
  private Dialog dialog;
  private String message;
  private String title;

  public NotificationActivity()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setTheme(2131493508);
    this.title = getIntent().getStringExtra("title");
    this.message = getIntent().getStringExtra("msg");
    refreshDialog();
  }

  private void refreshDialog()
  {
    // Any earlier dialog is dismissed and dropped first, so calling this again never stacks two
    // dialogs.
    if ((this.dialog != null) && (this.dialog.isShowing()))
      this.dialog.dismiss();
    this.dialog = null;
    try
    {
      // With no extras, getExtras returns null and createDialog throws; that, like any other
      // failure, is logged and the activity closes with no dialog shown.
      this.dialog = createDialog();
    }
    catch (Exception localException)
    {
      QZLog.printException(localException);
      closeActivity();
    }
    if (this.dialog != null)
    {
      // Because it is not cancelable, the back button cannot dismiss it, so only the buttons or
      // leaving the screen end it.
      this.dialog.setCancelable(false);
      this.dialog.show();
    }
  }

  public void onUserLeaveHint()
  {
    super.onUserLeaveHint();
    // Leaving through home or a task switch closes the activity instead of keeping the dialog
    // waiting.
    closeActivity();
  }

  private Dialog createDialog()
  {
    Bundle localBundle = getIntent().getExtras();
    String str1 = localBundle.getString("lButton");
    String str2 = localBundle.getString("rButton");
    String str3 = localBundle.getString("checkMsg");
    String str4 = localBundle.getString("fileMsg");
    CheckBox localCheckBox = new CheckBox(this);
    localCheckBox.setText(str3);
    localCheckBox.setTextSize(getResources().getInteger(2131427331));
    localCheckBox.setTextColor(getResources().getColor(2131296356));
    // The checkbox starts checked only while Wi-Fi is connected.
    if (NetworkState.isWifiConnected())
      localCheckBox.setChecked(true);
    else
      localCheckBox.setChecked(false);
    TextView localTextView = new TextView(this);
    localTextView.setText(str4);
    this.dialog = DialogUtil.createCustomDialog(this, 230).setTitle(this.title).setMessage(this.message).setView(localCheckBox).setView(localTextView).setPositiveButton(str2, new NotificationDismissListener(this)).setNegativeButton(str1, new NotificationCancelListener(this));
    return this.dialog;
  }

  void closeActivity()
  {
    finish();
  }

  public void finish()
  {
    if ((this.dialog != null) && (this.dialog.isShowing()))
      this.dialog.dismiss();
    this.dialog = null;
    super.finish();
  }
}
