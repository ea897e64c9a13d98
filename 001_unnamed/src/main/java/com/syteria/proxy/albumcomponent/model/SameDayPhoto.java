/*
 * Groups the photos of a single day: a time value, a list of photo ids, a list of PhotoCacheData
 * and a PhotoPoiArea.
 */
package com.syteria.proxy.albumcomponent.model;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * Description: 同一天的照片数据
 */
public class SameDayPhoto {
    public long time;
    public ArrayList<Integer> photoIds;
    public ArrayList<com.syteria.album.business.model.PhotoCacheData> photos;
    public com.syteria.album.business.model.PhotoPoiArea poiArea;

    public SameDayPhoto() {
        // When sForceLoadMobileQQ is set, MobileQQ.class is referenced and its name thrown away.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        // All three reference fields start non-null, so readers need no null checks; time stays 0
        // until set.
        photoIds = new ArrayList<Integer>();
        photos = new ArrayList<com.syteria.album.business.model.PhotoCacheData>();
        poiArea = new com.syteria.album.business.model.PhotoPoiArea();
    }
}
