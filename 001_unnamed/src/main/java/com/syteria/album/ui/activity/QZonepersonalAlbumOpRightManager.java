/*
 * Singleton that stores album answers in LocalConfig, classifies album types and result codes, and
 * keeps one reusable dialog. Answers are keyed by prefix, album id, logged-in account and owner
 * uin, so each account keeps its own answer for the same album. The dialog is created on the first
 * showDialog call that has a context and is reused until releaseDialog drops it.
 */
package com.syteria.album.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.utils.DialogUtil;

public class QZonepersonalAlbumOpRightManager
{

  public static String ANSWER_KEY_PREFIX = "pre_album_answer_key";
  private static QZonepersonalAlbumOpRightManager instance;
  private Dialog dialog = null;

  private QZonepersonalAlbumOpRightManager()
  {
  }

  /**
   * Creates the one instance on first call and returns it afterwards.
   */
  public static QZonepersonalAlbumOpRightManager getInstance() {
    if (instance == null) {
      instance = new QZonepersonalAlbumOpRightManager();
    }
    return instance;
  }

  /**
   * A null album id or a zero owner gives null. Otherwise the key looks like
   * prefix_albumId_account_ownerUin.
   */
  private String buildAnswerKey(String albumId, long ownerUin)
  {
    if ((albumId == null) || (0L == ownerUin))
      return null;
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(ANSWER_KEY_PREFIX);
    localStringBuilder.append("_");
    localStringBuilder.append(albumId);
    localStringBuilder.append("_");
    localStringBuilder.append(LoginData.getInstance().getAccount());
    localStringBuilder.append("_");
    localStringBuilder.append(ownerUin);
    return localStringBuilder.toString();
  }

  public String getAnswer(String paramString, long ownerUin)
  {
    String str = null;
    if ((paramString == null) || (0L == ownerUin))
      return null;
    paramString = buildAnswerKey(paramString, ownerUin);
    if (paramString != null)
      str = LocalConfig.getString(paramString, null);
    return str;
  }

  /**
   * Null or empty answers are not stored, and a stored answer is trimmed first.
   */
  public void saveAnswer(String paramString1, long ownerUin, String answer)
  {
    if (TextUtils.isEmpty(answer))
      return;
    paramString1 = buildAnswerKey(paramString1, ownerUin);
    if (paramString1 != null)
    {
      answer = answer.trim();
      LocalConfig.putDefaultString(paramString1, answer);
    }
  }

  /**
   * True only for types 5 and 2.
   */
  public boolean isRestrictedType(int type)
  {
    if ((type != 5) && (type != 2))
      return false;
    return true;
  }

  /**
   * The dialog keeps the first context it was built with; later contexts are ignored until
   * releaseDialog. Errors from show() are logged, not thrown.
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

  /**
   * True only for code -11545.
   */
  public boolean isLoginRequired(int code)
  {
    if (-11545 == code)
      return true;
    return false;
  }

  /**
   * False for the four listed codes and true for every other code, including 0.
   */
  public boolean isRetryableError(int code)
  {
    if ((code != -11501) && (code != -11502) && (code != -4009) && (code != -10650))
      return true;
    return false;
  }
}
