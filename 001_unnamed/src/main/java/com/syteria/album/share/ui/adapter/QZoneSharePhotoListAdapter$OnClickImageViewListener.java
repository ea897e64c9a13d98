package com.syteria.album.share.ui.adapter;

import android.view.View;

/**
 * Callback for a tapped photo cell; it receives the tapped view.
 */
public abstract interface QZoneSharePhotoListAdapter$OnClickImageViewListener
{
  public abstract void onImageClick(View paramView);
}
