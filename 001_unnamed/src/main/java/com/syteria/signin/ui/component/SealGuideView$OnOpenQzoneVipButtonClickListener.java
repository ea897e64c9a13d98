package com.syteria.signin.ui.component;

import android.view.View;

public abstract interface SealGuideView$OnOpenQzoneVipButtonClickListener
{
  /**
   * Called when the open-VIP banner in the guide is clicked.
   */
  public abstract void onOpenQzoneVipButtonClick(View view, boolean flag);
}
