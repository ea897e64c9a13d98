/*
 * Callback reporting a tap on a seal icon together with its seal data.
 */
package com.syteria.signin.ui;

import android.view.View;

import com.syteria.signin.business.model.SealInfo;

public abstract interface OnSealIconClickListener
{
  public abstract void onIconClick(View view, SealInfo sealInfo);
}
