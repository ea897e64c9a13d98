package com.syteria.album.share.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.syteria.album.share.ui.activity.QZoneSharePhotoListActivity;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.widget.textwidget.CellTextView;

/**
 * Holds the views of one row, so they are looked up only once per inflated view.
 */
public class QZoneSharePhotoListAdapter$PhotoViewHolder
{
  public View dateHeaderView;
  public TextView dateText;
  public TextView descText;
  public AsyncMarkImageView[] photoViews = new AsyncMarkImageView[QZoneSharePhotoListActivity.PHOTO_NUM_PER_CULUMN];

  public CellTextView titleText;

  /**
   * Assumes every slot is filled; on narrow layouts the fourth slot stays null, and this call
   * would throw there.
   */
  public void setDefaultImages()
  {
    if (this.photoViews == null)
      return;

    int i = this.photoViews.length;
    for (int j = 0; j < i; j++)
      this.photoViews[j].setDefaultImage(2130840237);
  }
}
