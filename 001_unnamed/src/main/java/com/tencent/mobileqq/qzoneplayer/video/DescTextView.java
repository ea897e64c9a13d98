/*
 * A TextView whose string constructor sets the accessibility content description; the two
 * attribute-set constructors leave it unset.
 */
package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class DescTextView
  extends TextView
{
  public DescTextView(Context paramContext, String paramString)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    // A screen reader reads out this text for the view.
    setContentDescription(paramString);
  }
  
  public DescTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public DescTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
}
