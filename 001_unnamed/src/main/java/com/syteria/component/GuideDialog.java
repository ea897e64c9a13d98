/*
 * Shows one-time guide dialogs. shouldShowGuide reads a per-key flag from a multi-process
 * preference file and can flip it to false, so each guide appears once. showGuide and
 * showGuideWithLastDialog build a GuideDialog from a layout. Every content change walks the view
 * tree and rewraps supported ImageView drawables with a SRC transfer mode. A touch-down closes the
 * dialog through the static listener, or by cancel when no listener is set. The static mDialog
 * keeps the last dialog shown while a listener was set, so later guides can reuse it.
 */
package com.syteria.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syteria.component.drawable.XfermodeDrawable;
import com.syteria.widget.util.ReflectedMethods;

public class GuideDialog extends Dialog
{
  private static Dialog mDialog;
  /**
   * Shared by all guide dialogs. When it is set, a touch-down calls only onClose and never cancel,
   * so closing is left to the listener.
   */
  private static GuideDialog.GuideCloseListener mListener;
  private static final boolean FIRST_SHOULD_SHOWN = true;
  public static final String GUIDE_KET_PASSIVEFEEDS = "PASSIVE_FEEDS_1.0";
  public static final String GUIDE_KET_NEW_SHARE_ALBUM = "QZONE_NEW_SHARE_ALBUM";
  public static final String GUIDE_KET_SIGN = "QZONE_SIGN";
  private static final String PREFERENCE_SHOWN = "shown";
  private static final float PREFERENCE_VERSION = 1.0F;

  public GuideDialog(Context paramContext)
  {
    // Uses a fixed theme resource id for every guide built through this constructor.
    this(paramContext, 2131558646);
  }

  public GuideDialog(Context context, int themeResId)
  {
    super(context, themeResId);
  }

  protected GuideDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
  {
    super(context, cancelable, cancelListener);
  }

  public static void setCloseListener(GuideDialog.GuideCloseListener paramGuideCloseListener)
  {
    mListener = paramGuideCloseListener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // action 0 is a touch down: close through the listener if one is set
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      if (mListener != null)
        mListener.onClose();
      else
        cancel();
      // Returning true marks the down event handled, so super.onTouchEvent is skipped for it.
      return true;
    }
    return super.onTouchEvent(event);
  }

  @Override
  public void onDetachedFromWindow()
  {
    // Clears the shared reference only if this dialog is the kept one, so a newer kept dialog is
    // not dropped when an older one detaches.
    if (mDialog == this)
      mDialog = null;
    super.onDetachedFromWindow();
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Scans from the decor view, so every ImageView in the window is rechecked after each content
    // change, including ones wrapped before.
    applyXfermodeToImages(getWindow().getDecorView());
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    applyXfermodeToImages(getWindow().getDecorView());
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    applyXfermodeToImages(getWindow().getDecorView());
  }

  @Override
  public void addContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.addContentView(paramView, paramLayoutParams);
    applyXfermodeToImages(getWindow().getDecorView());
  }

  private void applyXfermodeToImages(View paramView)
  {
    if (paramView == null)
      return;
    if (paramView instanceof ViewGroup)
    {
      ViewGroup localViewGroup = (ViewGroup)paramView;
      int i = localViewGroup.getChildCount();
      for (int j = 0; j < i; j++)
        applyXfermodeToImages(localViewGroup.getChildAt(j));
    }
    else if (paramView instanceof ImageView)
    {
      ImageView localImageView = (ImageView)paramView;
      Drawable localDrawable = localImageView.getDrawable();
      // Only non-null drawables that XfermodeDrawable.support accepts are replaced; all other
      // images keep their drawable.
      if ((localDrawable != null) && (XfermodeDrawable.support(localDrawable)))
      {
        localImageView.setImageDrawable(null);
        localImageView.setImageDrawable(XfermodeDrawable.create(localDrawable, new PorterDuffXfermode(PorterDuff.Mode.SRC)));
      }
    }
  }

  public static Dialog showGuide(Context context, String key, int layoutResID, boolean withVersion)
  {
    Dialog localDialog = null;
    // markShown is true, so this check also consumes the guide: a second call with the same key
    // returns null.
    if (!shouldShowGuide(context, key, withVersion, true))
      return localDialog;
    localDialog = new GuideDialog(context);
    localDialog.setContentView(layoutResID);
    localDialog.show();
    // The dialog is kept for reuse only when a close listener exists at show time.
    if (mListener != null)
      mDialog = localDialog;
    return localDialog;
  }

  public static Dialog showGuideWithLastDialog(Context context, String key, int layoutResID, boolean withVersion)
  {
    if (!shouldShowGuide(context, key, withVersion, true))
      return null;
    // Swaps the content of the kept dialog, while it is showing, without calling show() again.
    if ((mDialog != null) && (mDialog.isShowing()))
    {
      mDialog.setContentView(layoutResID);
      return mDialog;
    }
    Dialog localDialog = new GuideDialog(context);
    localDialog.setContentView(layoutResID);
    localDialog.show();
    if (mListener != null)
      mDialog = localDialog;
    return localDialog;
  }

  /**
   * Returns false for a null or empty key. When withVersion is set the key gets a version
   * suffix, e.g. "QZONE_SIGN" becomes "QZONE_SIGN_1.0". The key also names the preference file.
   * markShown set means the check consumes the guide.
   */
  public static boolean shouldShowGuide(Context context, String key, boolean withVersion, boolean markShown)
  {
    boolean show = false;
    if (!TextUtils.isEmpty(key))
    {
      if (withVersion)
        key = key + '_' + 1.0F;
      SharedPreferences localSharedPreferences = ReflectedMethods.loadMultiProcessSharePrefrence(context, key);
      // Defaults to true, so a key that was never stored counts as not yet shown.
      show = localSharedPreferences.getBoolean("shown", true);
      // mark the guide as shown so it is not displayed again
      if ((show) && (markShown))
        localSharedPreferences.edit().putBoolean("shown", false).commit();
    }
    return show;
  }

    /**
     * Implemented by callers that close guide dialogs themselves; registered through
     * setCloseListener.
     */
    public abstract interface GuideCloseListener
    {
      public abstract void onClose();
    }
}
