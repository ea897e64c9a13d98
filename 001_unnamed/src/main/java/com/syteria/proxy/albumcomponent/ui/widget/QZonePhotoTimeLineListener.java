package com.syteria.proxy.albumcomponent.ui.widget;

import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.album.business.model.TimeLine;

/**
 * Told when the viewer picks an entry in a photo time line: a day or period, or a place.
 */
public interface QZonePhotoTimeLineListener {
    void onTimeLineSelected(TimeLine timeLine);

    void onPoiAreaSelected(PhotoPoiArea poiArea);
}
