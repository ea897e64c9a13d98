/*
 * Message-board compose screen built on the mood publisher. onCreate turns off draft saving, then
 * reads the FROM_VIP_PRIVATE extra, which picks one of two header layouts and so must be known
 * before setupViews; the photo grid, QQ and schedule sections are hidden. publishMood sends
 * nothing itself: it returns the text and a msgtype to the caller through setResult. The VIP
 * screen is started with request code 1, and canLaunchVip blocks a second start until its result
 * arrives. The layout setup and onResume both set the VIP labels from the login state.
 */
package com.syteria.publish.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.util.ToastUtil;
import com.syteria.widget.QzoneSwitchExtend;

import unnamed.PrivateSwitchListener;
import unnamed.RuleTextClickListener;
import android.view.View;
import android.app.Activity;

public class QZonePublishMsgActivity extends QZonePublishMoodActivity
{
  public static final int FROM_NORMAL = 0;
  /**
   * Only this FROM_VIP_PRIVATE value selects the private layout. Any other value, including a
   * missing extra read as 0, gets the message-board layout.
   */
  private static final int FROM_VIP_PRIVATE_VALUE = 1;
  public static final String MSGBOARD_OWNER_UIN_KEY = "QZonePublishMsgActivity.key_msgboard_owner_uin";
  private boolean canLaunchVip = true;
  private int fromVipPrivate;
  private Button mButton;
  private QzoneSwitchExtend mPrivateSwitch;
  private TextView mStatus;
  private TextView mText;

  /**
   * Static bridge so other classes can reach the private startVipDialog.
   */
  public static void launchVipDialog(QZonePublishMsgActivity paramQZonePublishMsgActivity, boolean paramBoolean, String paramString1, String paramString2)
  {
    paramQZonePublishMsgActivity.startVipDialog(paramBoolean, paramString1, paramString2);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    Intent localIntent = getIntent();
    // The extra is placed on the intent before super.onCreate, so it is already present during the
    // base class's setup.
    if (localIntent != null)
      localIntent.putExtra("key_need_save_draft", false);
    super.onCreate(savedInstanceState);
    readVipFlagFromIntent();
    setupViews();
  }

  private void readVipFlagFromIntent()
  {
    this.fromVipPrivate = getIntent().getIntExtra("FROM_VIP_PRIVATE", 0);
  }

  @Override
  public boolean canSaveDraft()
  {
    return false;
  }

  private void setupViews()
  {
    setTitle(2131365349);
    ViewGroup localViewGroup = (ViewGroup)findViewById(2131301595);
    if (localViewGroup != null)
    {
      // Cleared first so the inflated header replaces whatever the container held.
      localViewGroup.removeAllViews();
      if (this.fromVipPrivate != 1)
        setupMsgboardLayout(localViewGroup);
      else
        setupPrivateLayout(localViewGroup);
    }
    if (this.photoGridView != null)
      this.photoGridView.setVisibility(View.GONE);
    if (this.contentEditText != null)
    {
      this.contentEditText.setHeight(300);
      this.contentEditText.setHint(2131365350);
    }
    if (this.qqLayout != null)
      this.qqLayout.setVisibility(View.GONE);
    if (this.scheduleLayout != null)
      this.scheduleLayout.setVisibility(View.GONE);
  }

  private void setupPrivateLayout(ViewGroup paramViewGroup)
  {
    LayoutInflater.from(this).inflate(2130904276, paramViewGroup);
    this.mPrivateSwitch = ((QzoneSwitchExtend)findViewById(2131301587));
    // The switch is on and hidden, so publishMood sends messages from this entry with msgtype 3.
    this.mPrivateSwitch.setChecked(true);
    this.mPrivateSwitch.setVisibility(View.GONE);
  }

  private void setupMsgboardLayout(ViewGroup paramViewGroup)
  {
    LayoutInflater localLayoutInflater = LayoutInflater.from(this);
    localLayoutInflater.inflate(2130904276, paramViewGroup);
    localLayoutInflater.inflate(2130904275, paramViewGroup);
    this.mPrivateSwitch = ((QzoneSwitchExtend)findViewById(2131301587));
    this.mButton = ((Button)findViewById(2131301583));
    this.mStatus = ((TextView)findViewById(2131301582));
    this.mText = ((TextView)findViewById(2131301585));
    this.mText.setOnClickListener(new RuleTextClickListener(this));
    if (LoginData.getInstance().isVip())
    {
      this.mButton.setText(2131365608);
      this.mStatus.setText(2131365605);
    }
    else
    {
      this.mButton.setText(2131365607);
      this.mStatus.setText(2131365606);
    }
    this.mButton.setOnClickListener(new RuleTextClickListener(this));
    // In the message-board layout the switch starts off.
    this.mPrivateSwitch.setChecked(false);
    this.mPrivateSwitch.setOnSwitchListener(new PrivateSwitchListener(this));
  }

  @Override
  public void publishMood()
  {
    if (!canSubmit())
    {
      ToastUtil.show(2131365220);
      return;
    }
    prepareLaunch();
    String str = getEditorContentWithAt();
    if (TextUtils.isEmpty(str))
    {
      // Uses the same text resource as the editor hint.
      ToastUtil.show(2131365350);
      return;
    }
    // msgtype: 3 for a private message from the VIP entry, 4 for a private message, 0 otherwise
    int i;
    // A missing switch counts as off and gives msgtype 0.
    if ((this.mPrivateSwitch != null) && (this.mPrivateSwitch.isChecked()))
    {
      if (this.fromVipPrivate == 1)
        i = 3;
      else
        i = 4;
    }
    else
    {
      i = 0;
    }
    // The caller reads the "content" and "msgtype" extras from this result.
    this.publishState = 0;
    Intent localIntent = new Intent();
    localIntent.putExtra("content", str);
    localIntent.putExtra("msgtype", i);
    setResult(Activity.RESULT_OK, localIntent);
    finishPublish();
  }

  private void startVipDialog(boolean paramBoolean, String paramString1, String paramString2)
  {
    if (this.canLaunchVip)
    {
      this.canLaunchVip = false;
      // The flag is passed negated, and paramString2 is added as the dialog title only when the
      // flag is false.
      Intent localIntent = IntentFactory.getOpenVipIntent(this, "jhan_similiuyan", paramString1, !paramBoolean, LoginData.getInstance().getUin(), LoginData.getInstance().isVip());
      if (!paramBoolean)
        localIntent.putExtra("key_open_qzone_vip_dialog_title", paramString2);
      // Request code 1 is what onActivityResult checks before re-enabling launches.
      startActivityForResult(localIntent, 1);
    }
  }

  protected void handleIntent(Intent paramIntent)
  {
    this.uiState.handleIntent(paramIntent);
  }

  @Override
  public void onHandleMessage(Message paramMessage)
  {
    super.onHandleMessage(paramMessage);
  }

  @Override
  public void checkNetworkAndPublish()
  {
    // Goes straight to publishMood, with no network check in this class.
    publishMood();
  }

  public boolean isTitleVisible()
  {
    return false;
  }

  @Override
  public int getMaxTextLength()
  {
    return QZoneConfigHelper.getMsgBoardMaxLength();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1)
    {
      // Launching is re-enabled whatever the result; only RESULT_OK turns the private switch on.
      this.canLaunchVip = true;
      if ((resultCode == Activity.RESULT_OK) && (this.mPrivateSwitch != null))
        this.mPrivateSwitch.setChecked(true);
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Labels are refreshed here so a VIP purchase made in the launched screen shows on return. The
    // null checks cover the private layout, which has no button or status view.
    if (LoginData.getInstance().isVip())
    {
      if (this.mButton != null)
        this.mButton.setText(2131365608);
      if (this.mStatus != null)
        this.mStatus.setText(2131365605);
      return;
    }
    if (this.mButton != null)
      this.mButton.setText(2131365607);
    if (this.mStatus != null)
      this.mStatus.setText(2131365606);
  }
}
