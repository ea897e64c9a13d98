/*
 * A process-wide singleton that keeps, per album, owner and signed-in user, the answer given to an
 * album's question in the album environment's string store. It also holds one lazily built dialog
 * that is reused, dismissed by reset, refresh and release, and dropped by release. Small checks
 * sort album types and error codes into fixed sets.
 */
package com.syteria.proxy.albumcomponent.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import mqq.app.MobileQQ;

public class QZonepersonalAlbumOpRightManager
{
  private static QZonepersonalAlbumOpRightManager instance;
  private Dialog dialog;
  public static String answerKeyPrefix = "pre_album_answer_key";

  /**
   * Created on the first call and reused afterwards; the constructor is private.
   */
  public static QZonepersonalAlbumOpRightManager getInstance()
  {
    if (instance == null)
      instance = new QZonepersonalAlbumOpRightManager();
    return instance;
  }

  private String buildAnswerKey(String paramString, long paramLong)
  {
    // A null album id or owner 0 yields no key, so get and save then do nothing.
    if ((paramString == null) || (paramLong == 0L))
      return null;
    // The key also holds the current user's uin, so each viewer keeps their own answer: album a1,
    // uin 456 and owner 123 give pre_album_answer_key_a1_456_123.
    return answerKeyPrefix + "_" + paramString + "_" + AlbumEnvCommon.getInstance().getUin() + "_" + paramLong;
  }

  public String getAnswer(String paramString, long paramLong)
  {
    if ((paramString == null) || (paramLong == 0L))
      return null;
    String str = buildAnswerKey(paramString, paramLong);
    if (str != null)
      return AlbumEnv.getInstance().getString(str, null);
    return null;
  }

  public void saveAnswer(String paramString1, long paramLong, String paramString2)
  {
    // Empty or null answers are not saved; others are stored trimmed.
    if (TextUtils.isEmpty(paramString2))
      return;
    String str = buildAnswerKey(paramString1, paramLong);
    if (str != null)
      AlbumEnv.getInstance().putString(str, paramString2.trim());
  }

  public boolean isSupportedType(int paramInt)
  {
    // Only album types 5 and 2 count as supported.
    return (paramInt == 5) || (paramInt == 2);
  }

  public void showDialog(Context paramContext)
  {
    if ((this.dialog != null) && (this.dialog.isShowing()))
      return;
    // The dialog is built once, and only when a context is given; later calls reuse it, and a
    // dialog already showing is left alone.
    if ((this.dialog == null) && (paramContext != null))
      this.dialog = AlbumEnv.getInstance().createDialog(paramContext, 2131564458);
    if (this.dialog != null)
      try
      {
        this.dialog.show();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        FLog.info("rightsAlbumOpManager", localException.getMessage());
      }
  }

  public void dismissDialog()
  {
    if (this.dialog != null)
      this.dialog.dismiss();
  }

  public void clearDialog()
  {
    // Drops the reference without dismissing, so release dismisses first.
    if (this.dialog != null)
      this.dialog = null;
  }

  /** The app context the dialogs of later calls may be built from. */
  private Context context;

  public void init(Context paramContext)
  {
    this.context = paramContext != null ? paramContext.getApplicationContext() : null;
  }

  /** Keeps the answer given to the album's question (album id, owner, answer). */
  public void setAlbumInfo(String paramString1, long paramLong, String paramString2)
  {
    saveAnswer(paramString1, paramLong, paramString2);
  }

  public void update(String paramString1, long paramLong, String paramString2)
  {
    saveAnswer(paramString1, paramLong, paramString2);
  }

  /** A new album is shown: the dialog of the last one goes. */
  public void reset()
  {
    dismissDialog();
  }

  public void refresh()
  {
    dismissDialog();
  }

  /** The album pages are gone: the dialog is dismissed and dropped. */
  public void release()
  {
    dismissDialog();
    clearDialog();
    this.context = null;
  }

  public boolean isSpecialError(int paramInt)
  {
    return paramInt == -11545;
  }

  public boolean isRetryableError(int paramInt)
  {
    // Every code is retryable except these four.
    return (paramInt != -11501) && (paramInt != -11502) && (paramInt != -4009) && (paramInt != -10650);
  }

  private QZonepersonalAlbumOpRightManager()
  {
    // dalvik class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }
}
