package com.syteria.cover.ui;

import android.widget.ImageView;

/**
 * The five star images of one rating row, used by setStarLevel.
 */
public class QZoneCoverWidgetConstellation$StarHolder
{
  ImageView star1;
  ImageView star2;
  ImageView star3;
  ImageView star4;
  ImageView star5;
}
