package com.syteria.album.business.model;

import com.syteria.component.cache.database.DbCacheData;

/**
 * Base of the album's photo and video cache rows. Besides the columns its subclasses store, a row
 * carries state that lives only in memory while a photo list shows it: its position in the list,
 * the start of the date group it belongs to, the selection marks and what its cell shows. None of
 * these fields is written to the database.
 */
public abstract class PhotoIndexMemoryCacheData extends DbCacheData {
    /** Position of the item in the list the adapter shows; -1 until the list is grouped. */
    public int index = -1;
    /** Position of the first item of the group (day or place) this item belongs to. */
    public int titleStartIndex;
    /** Picked in a multiple-choice list. */
    public boolean isSelected;
    /** Checked in the photo page's edit mode. */
    public boolean isChecked;
    /** Set on the first item of a group when every item of the group is checked. */
    public boolean allSelectedStatus;
    /** The cell shows the photo's description. */
    public boolean descvisible;
    /** The cell opens a place header (travel albums). */
    public boolean poivisible;
    public String poiName;
    public String poiAddress;
    /** The cell opens a date header. */
    public boolean showDate;
    /** The cell opens a place header (older travel list). */
    public boolean showPoi;
    public String sceneryName;
    public String address;
    /** First photo of its day (baby albums). */
    public boolean isFirstOfDay;
    /** Age of the baby in days on the photo's day (baby albums). */
    public int days;
}
