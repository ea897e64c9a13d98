package com.syteria.cover.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.widget.RoundCornerImageView;

/**
 * Row views cached in each row's tag by getView, so recycled rows skip the findViewById lookups.
 */
public class QZoneCoverListAdapter$CoverItemHolder
{
    View coverContainer;
    ImageView selectedIcon;
    TextView countText;
    RoundCornerImageView coverImage;
    ImageView countBadge;
    TextView titleText;
    ImageView checkIcon;
    TextView moreText;
    final QZoneCoverListAdapter owner;

    public QZoneCoverListAdapter$CoverItemHolder(QZoneCoverListAdapter adapter)
    {
        owner = adapter;
    }
}
