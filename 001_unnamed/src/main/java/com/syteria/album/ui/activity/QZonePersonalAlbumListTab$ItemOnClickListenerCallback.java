package com.syteria.album.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Callback for item clicks in the album list.
 */
public abstract interface QZonePersonalAlbumListTab$ItemOnClickListenerCallback
{
  public abstract void onItemClick(AdapterView parent, View view, int position, long id);
}
