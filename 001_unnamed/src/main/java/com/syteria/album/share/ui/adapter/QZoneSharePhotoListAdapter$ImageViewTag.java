package com.syteria.album.share.ui.adapter;

import com.syteria.album.share.business.model.SharePhotoCacheData;

/**
 * View tag for a photo cell: the photo and its position in the flat list.
 */
public class QZoneSharePhotoListAdapter$ImageViewTag
{
  public int index;
  public SharePhotoCacheData photoData;
}
