package com.syteria.album.ui.adapter;

import android.view.View;

import java.util.List;

/**
 * Receives the clicked view together with a photo list.
 */
public abstract interface QZoneBasePhotoAdapter$OnClickImageViewListener
{
    public abstract void onImageClick(View paramView, List paramList);
}
