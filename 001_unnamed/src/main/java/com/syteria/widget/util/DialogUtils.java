/*
 * Shows a list menu with copy, or copy and delete, for a text operater, and builds a loading
 * dialog whose show and dismiss log failures instead of throwing. Every public showTextMenu
 * overload ends in the private one. That method returns early on a null context or operater,
 * builds an AlertDialog with cached labels, and hands selection and cancel to TextMenuItemListener
 * and TextMenuCancelListener. The labels are read from resources once and kept in static fields.
 */
package com.syteria.widget.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

import unnamed.TextMenuCancelListener;
import unnamed.TextMenuItemListener;

public class DialogUtils
{
  /**
   * Cached on the first menu shown and reused for every later call, whatever context is passed.
   */
  private static String copyText;
  private static String deleteText;

  /**
   * Private, so the class is used only through its static methods.
   */
  private DialogUtils()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  public static LoadingDialog createLoadingDialog(Context paramContext)
  {
    return new LoadingDialog(paramContext);
  }

  /** The same text menu for the cells of the text widget, whose operater has the same callbacks. */
  public static void showTextMenu(Context paramContext, final com.syteria.widget.textwidget.CellTextView.OnTextOperater paramOnTextOperater)
  {
    if (paramOnTextOperater == null) {
      return;
    }
    // Adapts the text-widget operater to the feed cell's interface: copy goes to onCopy and cancel
    // to onDismiss. A null operater returns before any dialog is built.
    showTextMenu(paramContext, new CellTextView.OnTextOperater()
    {
      @Override
      public void onCopy()
      {
        paramOnTextOperater.onCopy();
      }

      @Override
      public void onCancel()
      {
        paramOnTextOperater.onDismiss();
      }
    });
  }

  public static void showTextMenu(Context paramContext, CellTextView.OnTextOperater paramOnTextOperater)
  {
    showTextMenu(paramContext, paramOnTextOperater, null, false);
  }

  public static void showTextMenu(Context paramContext, CellTextView.OnTextOperater paramOnTextOperater, OnDelComfirm paramOnDelComfirm)
  {
    showTextMenu(paramContext, paramOnTextOperater, paramOnDelComfirm, true);
  }

  /**
   * Returns the resource string, or the given fallback when the lookup throws.
   */
  private static String loadString(Resources paramResources, int paramInt, String paramString)
  {
    try
    {
      paramString = paramResources.getString(paramInt);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return paramString;
  }

  private static void showTextMenu(Context paramContext, CellTextView.OnTextOperater paramOnTextOperater, OnDelComfirm paramOnDelComfirm, boolean withDelete)
  {
    if ((paramOnTextOperater == null) || (paramContext == null))
      return;
    AlertDialog.Builder localBuilder;
    try
    {
      // If the builder cannot be created, the failure is logged and no menu appears.
      localBuilder = new AlertDialog.Builder(paramContext);
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
      QZLog.logError("DialogUtils.showAlert", localException1.toString());
      return;
    }
    if (copyText == null)
      copyText = loadString(paramContext.getResources(), 2131564089, "复制");
    if (deleteText == null)
      deleteText = loadString(paramContext.getResources(), 2131564090, "删除");
    // The delete item appears only through the overload that takes an OnDelComfirm.
    CharSequence[] items = withDelete ? new CharSequence[] { copyText, deleteText } : new CharSequence[] { copyText };
    localBuilder.setItems(items, new TextMenuItemListener(paramOnTextOperater, paramOnDelComfirm));
    localBuilder.setOnCancelListener(new TextMenuCancelListener(paramOnTextOperater));
    AlertDialog localAlertDialog = localBuilder.create();
    // Touching outside cancels the dialog, which reaches the cancel listener just as other cancels
    // do.
    localAlertDialog.setCanceledOnTouchOutside(true);
    try
    {
      // A failure to show is logged rather than thrown to the caller.
      localAlertDialog.show();
    }
    catch (Exception localException2)
    {
      localException2.printStackTrace();
      QZLog.logError("DialogUtils", localException2.toString());
    }
  }

  public static class LoadingDialog extends Dialog
  {
    /**
     * Package-private, so callers get one through createLoadingDialog; the theme and layout come
     * from resource ids.
     */
    LoadingDialog(Context paramContext)
    {
      super(paramContext, 2131493487);
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
      {
        MobileQQ.class.getName();
      }
      setContentView(2130904927);
      getWindow().setFlags(1024, 2048);
    }

    /**
     * Relies on the layout set in the constructor containing this text view.
     */
    public void setMessage(String paramString)
    {
      ((TextView)findViewById(2131362547)).setText(paramString);
    }

    @Override
    public void setTitle(int paramInt)
    {
      String str = null;
      // A zero id clears the message instead of looking up a resource.
      if (paramInt != 0)
        str = getContext().getResources().getString(paramInt);
      setMessage(str);
    }

    @Override
    public void show()
    {
      // Any exception from showing is logged, so it never reaches the caller.
      try
      {
        super.show();
        return;
      }
      catch (Exception localException)
      {
        QZLog.logException(localException);
      }
    }

    @Override
    public void dismiss()
    {
      // Any exception from dismissing is logged in the same way.
      try
      {
        super.dismiss();
        return;
      }
      catch (Exception localException)
      {
        QZLog.logException(localException);
      }
    }
  }

  /**
   * Passed to TextMenuItemListener together with the operater when the delete item is offered.
   */
  public static abstract interface OnDelComfirm
  {
    public abstract void onConfirm();
  }
}
