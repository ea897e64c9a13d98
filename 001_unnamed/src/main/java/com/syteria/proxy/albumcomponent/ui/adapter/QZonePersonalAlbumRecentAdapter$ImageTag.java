package com.syteria.proxy.albumcomponent.ui.adapter;

import com.syteria.album.business.model.RecentPhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.FeedImageView;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * Tag data for a clicked image: the item, its picture list, the image views of the row, and the
 * index of this image in both lists.
 */
public class QZonePersonalAlbumRecentAdapter$ImageTag 
{
    public RecentPhotoCacheData photo;
    public ArrayList pictures;
    
    public ArrayList<FeedImageView> imageViews;
    /**
     * Index into both pictures and imageViews.
     */
    public int position;

    public QZonePersonalAlbumRecentAdapter$ImageTag()
    {
        // Dalvik class pre-verification workaround
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
    }
}
