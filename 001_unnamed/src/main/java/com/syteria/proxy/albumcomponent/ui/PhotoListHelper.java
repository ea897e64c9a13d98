/*
 * Declares what a photo-list component reads from or asks of its host: the album shown, and
 * factories for click listeners on photos, same-day groups and POI areas. It also covers counts
 * and index data, mode flags, and access to the pull-to-refresh list, resources and inflater. It
 * holds no state or behaviour; each method is abstract, so an implementer supplies all of it.
 */
package com.syteria.proxy.albumcomponent.ui;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.proxy.albumcomponent.model.SameDayPhoto;
import com.syteria.widget.QZonePullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public interface PhotoListHelper {
    // ==============Album================
    public abstract AlbumCacheData getAlbumCacheData();

    public abstract long getAlbumId();

    // =============Action================

    public abstract OnClickListener createSameDayClickListener(SameDayPhoto inSameDayObj);

    public abstract OnClickListener createClickListener(int inType, int inPos);

    public abstract OnClickListener createPhotoArrayClickListener(PhotoCacheData[] inClickObj, SameDayPhoto inSameDayObj);

    public abstract OnClickListener createPoiAreaClickListener(PhotoPoiArea inPoiAreaObj);

    public abstract OnClickListener createPhotoCacheClickListener(PhotoCacheData inClickObj);

    /**
     * Besides type and position, this variant receives the text, the photo and its same-day group,
     * so a listener can act on the clicked data without looking it up by position.
     */
    public abstract OnClickListener createPhotoClickListener(int inType, int inPos, String inText, PhotoCacheData info,
            SameDayPhoto inSameDayObj);

    public abstract OnClickListener createPoiAreaActionListener(PhotoPoiArea inPoiAreaObj);

    public abstract OnClickListener createPoiAreaMoreListener(PhotoPoiArea inPoiAreaObj);

    public abstract ArrayList<Integer> getIndexList();

    public abstract HashMap<String, Long> getLongMap();

    /**
     * Row count and photo count are separate methods, so the two values need not match.
     */
    public abstract int getCount();
    
    public abstract int getPhotoCount();
    
    // ================UI======================
    public abstract boolean isSelectionMode();

    public abstract boolean isEditable();

    public abstract boolean isLoading();
    
    public abstract boolean isDeleteMode();
    
    public abstract boolean isShowing();

    /**
     * The only method here that pushes a value to the host instead of reading one.
     */
    public abstract void setTitle(String title);

    /**
     * Returns the same list type that AlbumViewManager.getListView returns.
     */
    public abstract QZonePullToRefreshListView getPullListView();

    public abstract Resources getResources();

    public abstract LayoutInflater getLayoutInflater();

    public abstract int getSpanCount();
}
