package com.syteria.proxy.albumcomponent.ui.adapter;

import android.view.View;

/**
 * Called back with the image view that was clicked.
 */
public abstract interface PhotoListAdapter$OnClickImageViewListener
{
  public abstract void onImageViewClick(View paramView);
}
