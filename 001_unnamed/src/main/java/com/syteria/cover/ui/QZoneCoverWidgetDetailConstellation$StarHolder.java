package com.syteria.cover.ui;

import android.widget.ImageView;

/**
 * Holds the five image views for one star row.
 */
public class QZoneCoverWidgetDetailConstellation$StarHolder {
    public static final int STAR_COUNT = 5;
    /**
     * Filled by inflateView; setStars assumes all five slots are set.
     */
    ImageView[] stars = new ImageView[STAR_COUNT];
}
