package com.syteria.proxy.albumcomponent.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedDate;
import com.syteria.widget.FeedImageView;

import mqq.app.MobileQQ;

/**
 * Caches the child views of a single row; the per-column arrays are sized to columnCount by
 * getView and filled by initHolderViews.
 */
public class PhotoListAdapter$QZPhotoHolder
{
  public ImageView[] checkIcons;
  public FeedDate dateView;
  public TextView[] durationTexts;
  public Button selectButton;
  public RelativeLayout selectContainer;
  public ImageView[] playIcons;
  public FeedImageView[] photoViews;
  public ImageView[] videoIcons;
  public RelativeLayout headerBar;
  public TextView monthText;
  public TextView yearText;
  final PhotoListAdapter adapter;

  public PhotoListAdapter$QZPhotoHolder(PhotoListAdapter paramPhotoListAdapter)
  {
    this.adapter = paramPhotoListAdapter;
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
      MobileQQ.class.getName();
  }
}
