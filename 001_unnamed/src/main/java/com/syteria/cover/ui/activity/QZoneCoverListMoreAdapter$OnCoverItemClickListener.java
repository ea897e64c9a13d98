package com.syteria.cover.ui.activity;

import android.view.View;

/**
 * Receives the clicked cover view; its tag holds the clicked cover item.
 */
public abstract interface QZoneCoverListMoreAdapter$OnCoverItemClickListener
{
  public abstract void onCoverItemClick(View paramView);
}
