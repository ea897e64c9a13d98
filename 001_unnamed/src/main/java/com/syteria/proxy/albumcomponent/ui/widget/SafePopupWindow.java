/*
 * Extends PopupWindow so that showing it never throws and never runs against a finishing Activity.
 * Each constructor keeps a weak reference to the context; the View constructors take it from the
 * passed View. Each show method reads that context and calls the superclass only when it is not an
 * Activity, or is an Activity that is not finishing. Any exception from the superclass call is
 * caught and dropped, so the caller cannot tell from the call whether the popup appeared.
 */
package com.syteria.proxy.albumcomponent.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public class SafePopupWindow extends PopupWindow
{
  /**
   * Held weakly, so it does not keep the context reachable. Once the context is collected, get
   * returns null, which is not an Activity, so the show methods go ahead.
   */
  private WeakReference<Context> contextRef;

  public SafePopupWindow(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.contextRef = new WeakReference(paramContext);
  }

  public SafePopupWindow(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.contextRef = new WeakReference(paramContext);
  }

  public SafePopupWindow(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    this.contextRef = new WeakReference(paramContext);
  }

  public SafePopupWindow(View paramView, int paramInt1, int paramInt2)
  {
    super(paramView, paramInt1, paramInt2);
    this.contextRef = new WeakReference(paramView.getContext());
  }

  public SafePopupWindow(View paramView, int paramInt1, int paramInt2, boolean paramBoolean)
  {
    super(paramView, paramInt1, paramInt2, paramBoolean);
    this.contextRef = new WeakReference(paramView.getContext());
  }

  @Override
  public void showAsDropDown(View paramView)
  {
    Context localContext = this.contextRef.get();
    // A context that is not an Activity, such as an application context, always passes this check.
    if ((!(localContext instanceof Activity)) || (!((Activity)localContext).isFinishing()))
    {
      try
      {
        super.showAsDropDown(paramView);
      }
      catch (Exception localException)
      {
      }
    }
  }

  @Override
  public void showAsDropDown(View paramView, int paramInt1, int paramInt2)
  {
    Context localContext = this.contextRef.get();
    if ((!(localContext instanceof Activity)) || (!((Activity)localContext).isFinishing()))
    {
      try
      {
        super.showAsDropDown(paramView, paramInt1, paramInt2);
      }
      catch (Exception localException)
      {
      }
    }
  }

  // The gravity overload only exists from API 19 on.
  @Override
  public void showAsDropDown(View paramView, int paramInt1, int paramInt2, int paramInt3)
  {
    Context localContext = this.contextRef.get();
    // Below API 19 this overload does nothing; it does not fall back to the three-argument
    // showAsDropDown.
    if (((!(localContext instanceof Activity)) || (!((Activity)localContext).isFinishing())) && (Build.VERSION.SDK_INT >= 19))
    {
      try
      {
        super.showAsDropDown(paramView, paramInt1, paramInt2, paramInt3);
      }
      catch (Exception localException)
      {
      }
    }
  }

  @Override
  public void showAtLocation(View paramView, int paramInt1, int paramInt2, int paramInt3)
  {
    Context localContext = this.contextRef.get();
    if ((!(localContext instanceof Activity)) || (!((Activity)localContext).isFinishing()))
    {
      try
      {
        super.showAtLocation(paramView, paramInt1, paramInt2, paramInt3);
      }
      catch (Exception localException)
      {
      }
    }
  }
}
