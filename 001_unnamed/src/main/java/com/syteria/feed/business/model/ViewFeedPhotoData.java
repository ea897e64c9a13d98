/*
 * Holds one photo entry of a feed for a photo viewer and carries it across a Parcel. The
 * constructor starts every string at empty text, layoutType at 4 and extraMap as an empty map, so
 * an untouched instance writes no null strings. writeToParcel sets the wire format, which the
 * creator has to read back field for field in the same order.
 */
package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.HashMap;
import java.util.Map;

import unnamed.ViewFeedPhotoDataCreator;

public class ViewFeedPhotoData
        implements Parcelable {
    public static int MODE_ALTERNATE = 1;

    public static int MODE_DEFAULT = 0;


    public static final Parcelable.Creator CREATOR = new ViewFeedPhotoDataCreator();
    public int albumIndex;
    public boolean enabled;
    public Map extraMap;

    public BusinessFeedData feedData;

    public int photoIndex;

    public CellPictureInfo pictureInfo;
    public String text;
    public String subtitle;
    public int viewType;
    public String desc;
    public String extra;
    public int flags;
    public boolean isLocal;
    public int layoutType;
    /**
     * The MODE constants are not final, so a new instance takes whatever value MODE_DEFAULT holds
     * when it is constructed.
     */
    public int displayMode = MODE_DEFAULT;
    public String url;
    /** Where the photos come from: the feed itself (FROM_FEED) or a comment's pictures (FROM_COMMENT). Not parcelled. */
    public static final int FROM_FEED = 0;
    public static final int FROM_COMMENT = 1;
    public int photoSource = FROM_FEED;


    public ViewFeedPhotoData() {
        this.enabled = false;
        this.text = "";
        this.subtitle = "";
        this.url = "";
        this.desc = "";
        this.flags = 0;
        this.extra = "";
        this.layoutType = 4;

        this.isLocal = false;

        // Starts empty so that writeMap always gets a map, even when no extras were added.
        this.extraMap = new HashMap();
    }


    @Override
    public int describeContents() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzZPwVTY302W2zULF095CGtu7jewl6dRsMDteD5s6Rf9fQTDzLIDGe+LsIarWCOlUc=", 0);
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int paramInt) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzZPwVTY302W2zULF095CGtMVcJHVRFbnsfbwSr9j2OO84liRJ7cXhXq9eDKypp51Q=", 0);
        // This order is the wire format: viewType, enabled, photoIndex, albumIndex, four strings,
        // flags, extra, layoutType, the two parcelables, the map, displayMode and isLocal. Reading
        // back in any other order shifts every later field.
        dest.writeInt(this.viewType);
        // Parcel has no boolean writer here, so true is written as 1 and false as 0. isLocal is
        // written the same way.
        dest.writeInt((this.enabled ? 1 : 0));
        dest.writeInt(this.photoIndex);
        dest.writeInt(this.albumIndex);
        dest.writeString(this.text);
        dest.writeString(this.subtitle);
        dest.writeString(this.url);
        dest.writeString(this.desc);
        dest.writeInt(this.flags);
        dest.writeString(this.extra);
        dest.writeInt(this.layoutType);
        // feedData and pictureInfo may still be null, and writeParcelable records null as its own
        // marker.
        dest.writeParcelable(this.feedData, paramInt);
        dest.writeParcelable(this.pictureInfo, paramInt);
        dest.writeMap(this.extraMap);

        dest.writeInt(this.displayMode);
        dest.writeInt((this.isLocal ? 1 : 0));
    }
}
