/*
 * A checkbox whose clicks run only the listener given to setOnClickListener. It keeps that
 * listener itself instead of handing it to the superclass.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneCheckBox extends CheckBox
{
  View.OnClickListener clickListener;

  public QZoneCheckBox(Context paramContext)
  {
    this(paramContext, null);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public QZoneCheckBox(Context paramContext, AttributeSet paramAttributeSet)
  {
    // The two-argument form supplies a fixed default style resource.
    this(paramContext, paramAttributeSet, 2131493529);
  }

  public QZoneCheckBox(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  @Override
  public boolean performClick()
  {
    boolean handled = false;
    if (this.clickListener != null)
    {
      playSoundEffect(0);
      this.clickListener.onClick(this);
      handled = true;
    }
    sendAccessibilityEvent(1);
    return handled;
  }

  @Override
  public void setOnClickListener(View.OnClickListener clickListener)
  {
    this.clickListener = clickListener;
  }
}
