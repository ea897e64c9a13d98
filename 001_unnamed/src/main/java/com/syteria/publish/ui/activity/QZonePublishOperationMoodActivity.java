/*
 * Publishes a mood post tied to an operation identified by the id and busi_param intent extras.
 * onCreate turns off draft saving, reads those extras and asks the write service for the operation
 * details. The reply arrives in onHandleMessage, which stores it and inserts its text and
 * at-mentions into the editor. publishMood runs the mood checks plus a rule that an image may be
 * required, then sends the post with busiParam attached. saveState and restoreState carry the id,
 * busiParam and details across recreation.
 */
package com.syteria.publish.ui.activity;

import NS_MOBILE_FEEDS.mobile_detail_actshuoshuo_rsp;
import NS_MOBILE_FEEDS.s_user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.business.QzonePreUploadManager;
import com.syteria.publish.business.protocol.QZoneUploadPicRequest;
import com.syteria.util.StringUtil;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;

import cooperation.qzone.util.RecentPhotoManger;

import java.util.ArrayList;

import mqq.app.MobileQQ;
import android.app.Activity;

public class QZonePublishOperationMoodActivity extends QZonePublishMoodActivity
{
  private static final String KEY_BUSI_PARAM = "busi_param";
  private static final String KEY_OPERATION_ID = "opration_id";
  private static final String KEY_OPERATION_INFO = "operation_info";
  public static final String EXTRA_ID = "id";
  public static final String EXTRA_BUSI_PARAM = "busi_param";

  private String operationId;

  private String busiParam;

  /**
   * Filled from the service reply or from restored state; while it is null the required-image
   * check in publishMood is skipped.
   */
  private mobile_detail_actshuoshuo_rsp operationInfo;

  public QZonePublishOperationMoodActivity()
  {
    // touches MobileQQ so that it gets loaded when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Inserts at the cursor in order: act_content, then the at-records built from close_fri if there
   * are any, then act_content_after; a null rsp inserts nothing.
   */
  private void fillOperationInfo(mobile_detail_actshuoshuo_rsp rsp)
  {
    if (rsp != null)
    {
      StringUtil.insertText(rsp.act_content, contentEditText.getSelectionStart(), contentEditText);
      if ((rsp.close_fri != null) && (!rsp.close_fri.isEmpty()))
      {
        ArrayList<ResultRecord> records = new ArrayList<>();
        // The double cast treats every element of close_fri as s_user; an element of any other
        // type throws ClassCastException here.
        for (s_user user : (ArrayList<s_user>) (ArrayList) rsp.close_fri)
        {
          ResultRecord record = new ResultRecord();
          // uin is stored as its decimal string.
          record.uin = String.valueOf(user.uin);
          record.name = user.nickname;
          records.add(record);
        }
        setAtRecords(records);
        StringUtil.insertText(rsp.act_content_after, contentEditText.getSelectionStart(), contentEditText);
      }
      else
      {
        StringUtil.insertText(rsp.act_content_after, contentEditText.getSelectionStart(), contentEditText);
      }
    }
  }

  private void readIntentExtras()
  {
    Intent intent = getIntent();
    if (intent != null)
    {
      // A missing extra leaves its field null, and that null is forwarded to the service
      // unchanged.
      this.operationId = intent.getStringExtra("id");
      this.busiParam = intent.getStringExtra("busi_param");
    }
  }

  private void requestOperationInfo()
  {
    // The reply is posted to this activity's handler and is handled in onHandleMessage under code
    // 1000075.
    QZoneWriteOperationService.getInstance().getOperationInfo(getHandler(), this.operationId, this.busiParam);
  }

  @Override
  public void publishMood()
  {
    // prepareLaunch runs first, before any check can return early.
    prepareLaunch();
    // scheduleTime is in seconds; e.g. with now at 1,000 s, any value above 1,000 +
    // MAX_SCHEDULE_SECONDS is refused with a toast.
    if (scheduleTime > System.currentTimeMillis() / 1000L + QZonePublishMoodActivity.MAX_SCHEDULE_SECONDS)
    {
      ToastUtil.show(getString(2131564531));
      return;
    }
    boolean syncChecked = false;
    // Weibo sync counts only when it is enabled and the checkbox exists.
    if ((weiboSyncEnabled) && (weiboSyncCheckBox != null))
      syncChecked = weiboSyncCheckBox.isChecked();
    String content = getEditorContentWithAt();
    if (TextUtils.isEmpty(content))
      content = getString(2131564215);
    // When QQ sync is checked, the text sent gets the prefix "qm", e.g. "hi" becomes "qmhi"; the
    // flag itself is also passed to the service.
    boolean checked = qqSyncCheckBox.isChecked();
    String publishContent = content;
    if (checked)
      publishContent = "qm" + content;
    // This call and the blacklist update run before the image check, so they still happen when
    // that check returns early.
    LocalConfig.putMoodStatus(1, LoginData.getInstance().getUin());
    if ((blacklistPhotoList != null) && (blacklistPhotoList.size() > 0))
    {
      for (String path : (java.util.List<String>) blacklistPhotoList)
      {
        if (!TextUtils.isEmpty(path))
        {
          RecentPhotoManger.addToBlacklist("key_banner_recent_photo_blacklist", path);
          RecentPhotoManger.addToBlacklist("key_personal_album_recent_photo_blacklist", path);
        }
      }
      // Cleared so a later publish does not add the same paths again.
      blacklistPhotoList.clear();
    }
    String[] preUploadedPaths = null;
    QZoneUploadPicRequest preUploadRequest = null;
    ArrayList<String> imagePaths = getSelectedImages();
    // Only an operation with require_img set blocks a post without images; without operationInfo
    // the post goes ahead.
    if (((imagePaths == null) || (imagePaths.isEmpty())) && (this.operationInfo != null) && (this.operationInfo.require_img))
    {
      ToastUtil.show(this.operationInfo.no_img_tips);
      return;
    }
    if ((getSelectedImages() != null) && (!getSelectedImages().isEmpty()))
    {
      // finish() returns the paths already pre-uploaded and getCurrentRequest the upload still in
      // progress; both go to the service in preUploadInfo.
      preUploadedPaths = QzonePreUploadManager.getInstance().finish();
      preUploadRequest = QzonePreUploadManager.getInstance().getCurrentRequest();
    }
    QZonePreUploadInfo preUploadInfo = new QZonePreUploadInfo();
    preUploadInfo.preUploadedPaths = preUploadedPaths;
    preUploadInfo.preUploadingRequest = preUploadRequest;
    preUploadInfo.preUploadType = 0;
    Intent intent = getIntent();
    String extParam = null;
    if (intent != null)
      extParam = intent.getStringExtra("key_ext_param");
    int usePrivacyList = 0;
    // The current POI is sent only when no POI was picked, locationType is 1 or 3 and selectedPoi
    // is null; otherwise null goes in its place.
    if ((!isPoiSelected) && ((locationType == 1) || (locationType == 3)) && (selectedPoi == null))
      usePrivacyList = 1;
    reportPublishClick();
    clearDraft();
    // busiParam from the intent or from restored state is forwarded here; 23 and the other fixed
    // arguments are passed as they stand.
    QZoneWriteOperationService.getInstance().publishMood(publishContent, getSelectedImages(), null, null, null, videoInfo, getPicInfoMap(), usePrivacyList != 0 ? currentPoi : null, syncChecked, checked, publishMode, preUploadInfo, getExtendInfo(), imageQuality, scheduleTime, permissionCode, permissionUinList, extParam, null, this.busiParam, 23, null, new String[0]);
    publishState = 0;
    setResult(Activity.RESULT_OK);
    finishPublish();
    // Pre-upload is stopped only after its results have been handed to the service.
    QzonePreUploadManager.getInstance().stop();
  }

  @Override
  public void restoreState(Bundle bundle)
  {
    super.restoreState(bundle);
    // Reads the same keys saveState writes; restoring operationInfo keeps the required-image rule
    // after recreation.
    this.operationId = bundle.getString("opration_id");
    this.busiParam = bundle.getString("busi_param");
    this.operationInfo = ((mobile_detail_actshuoshuo_rsp)bundle.getSerializable("operation_info"));
  }

  @Override
  public void saveState(Bundle bundle)
  {
    super.saveState(bundle);
    bundle.putString("opration_id", this.operationId);
    bundle.putString("busi_param", this.busiParam);
    bundle.putSerializable("operation_info", this.operationInfo);
  }

  @Override
  public void onHandleMessage(Message message)
  {
    super.onHandleMessage(message);
    QZoneResult result = QZoneResult.unpack(message);
    // Any other message code returns after the base class has handled it; only 1000075 falls
    // through to the code below.
    switch (message.what)
    {
    default:
      return;
    case 1000075:
    }
    if (result != null)
    {
      if (result.getSucceed())
      {
        // Stored before filling, so saveState and publishMood see it.
        this.operationInfo = ((mobile_detail_actshuoshuo_rsp)result.getData());
        fillOperationInfo(this.operationInfo);
        return;
      }
      // On failure the server message is shown and operationInfo keeps its previous value.
      ToastUtil.show("获取活动信息失败(" + result.getMessage() + ")");
    }
  }

  @Override
  public boolean canSaveDraft()
  {
    // Drafts are never saved for operation posts.
    return false;
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    // The extra is set before super.onCreate, so it is already on the intent while the base
    // onCreate runs.
    Intent intent = getIntent();
    if (intent != null)
      intent.putExtra("key_need_save_draft", false);
    super.onCreate(bundle);
    readIntentExtras();
    // Runs after readIntentExtras, since the request needs operationId and busiParam.
    requestOperationInfo();
  }
}
