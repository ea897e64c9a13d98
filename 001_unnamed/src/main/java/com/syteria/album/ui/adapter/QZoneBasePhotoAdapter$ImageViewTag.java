package com.syteria.album.ui.adapter;

import cooperation.qzone.model.DbCacheData;

/**
 * Tag on each photo cell so click handlers can find the bound photo and its index in the flat
 * list.
 */
public class QZoneBasePhotoAdapter$ImageViewTag
{
    public DbCacheData photo;
    public int photoIndex;
    public int groupIndex;
}
