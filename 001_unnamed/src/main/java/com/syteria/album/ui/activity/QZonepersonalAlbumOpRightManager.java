package com.syteria.album.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.utils.DialogUtil;

/**
 * Process-wide singleton. getInstance is not synchronized, so it is meant for single-thread use.
 */
public class QZonepersonalAlbumOpRightManager
{

  public static String ANSWER_KEY_PREFIX = "pre_album_answer_key";
  private static QZonepersonalAlbumOpRightManager instance;
  private Dialog dialog = null;

  private QZonepersonalAlbumOpRightManager()
  {
  }

  public static QZonepersonalAlbumOpRightManager getInstance() {
    if (instance == null) {
      instance = new QZonepersonalAlbumOpRightManager();
    }
    return instance;
  }

  /**
   * The key is made from the prefix, the string, the current account id and the number. Saved
   * answers therefore belong to one account. A null string or a zero number gives no key.
   */
  private String buildAnswerKey(String paramString, long paramLong)
  {
    if ((paramString == null) || (0L == paramLong))
      return null;
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(ANSWER_KEY_PREFIX);
    localStringBuilder.append("_");
    localStringBuilder.append(paramString);
    localStringBuilder.append("_");
    localStringBuilder.append(LoginData.getInstance().getAccount());
    localStringBuilder.append("_");
    localStringBuilder.append(paramLong);
    return localStringBuilder.toString();
  }

  public String getAnswer(String paramString, long paramLong)
  {
    String str = null;
    if ((paramString == null) || (0L == paramLong))
      return null;
    paramString = buildAnswerKey(paramString, paramLong);
    if (paramString != null)
      str = LocalConfig.getString(paramString, null);
    return str;
  }

  /**
   * Empty answers are not saved. Non-empty answers are trimmed before they are stored.
   */
  public void saveAnswer(String paramString1, long paramLong, String paramString2)
  {
    if (TextUtils.isEmpty(paramString2))
      return;
    paramString1 = buildAnswerKey(paramString1, paramLong);
    if (paramString1 != null)
    {
      paramString2 = paramString2.trim();
      LocalConfig.putDefaultString(paramString1, paramString2);
    }
  }

  public boolean isRestrictedType(int paramInt)
  {
    if ((paramInt != 5) && (paramInt != 2))
      return false;
    return true;
  }

  /**
   * The dialog is created once and reused. A different context passed later is ignored until
   * releaseDialog clears it. Exceptions from show are logged and not rethrown.
   */
  public void showDialog(Context paramContext)
  {
    if ((this.dialog != null) && (this.dialog.isShowing()))
      return;
    if ((this.dialog == null) && (paramContext != null))
      this.dialog = DialogUtil.createDialog(paramContext, 2131365490);
    if (this.dialog != null)
      try
      {
        this.dialog.show();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        QZLog.log("rightsAlbumOpManager", localException.getMessage());
      }
  }

  public void dismissDialog()
  {
    if (this.dialog != null)
      this.dialog.dismiss();
  }

  public void releaseDialog()
  {
    if (this.dialog != null)
      this.dialog = null;
  }

  public boolean isLoginRequired(int paramInt)
  {
    if (-11545 == paramInt)
      return true;
    return false;
  }

  /**
   * Every code is retryable except the four listed.
   */
  public boolean isRetryableError(int paramInt)
  {
    if ((paramInt != -11501) && (paramInt != -11502) && (paramInt != -4009) && (paramInt != -10650))
      return true;
    return false;
  }
}
