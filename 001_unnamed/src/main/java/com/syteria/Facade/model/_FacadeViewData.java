package com.syteria.Facade.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The fields of one facade (a decorated picture shown over a user's home page): the picture file,
 * the areas drawn on it and the rect the profile areas are laid out in. FacadeViewData builds it
 * from the server's struct; FacadeViewDataCreator reads it back in the order written here.
 */
public class _FacadeViewData implements Parcelable {

    public DownloadableInfo downloadableInfo;
    /** The ConfigArea items of the facade, ordered by indexId. */
    public ArrayList configArea;
    public ProfileRectArea profileRectArea;

    /** The facade picture: its url and its size in pixels. */
    public static class ImageInfo {
        public String url;
        public int width;
        public int height;

        public ImageInfo(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }
    }

    /** The picture; an empty ImageInfo (null url, size 0) when the facade has no file. */
    public ImageInfo getImageInfo() {
        if (this.downloadableInfo == null) {
            return new ImageInfo(null, 0, 0);
        }
        return new ImageInfo(this.downloadableInfo.fileUrl, this.downloadableInfo.imageWidth,
                this.downloadableInfo.imageHeight);
    }

    /** The areas to draw over the picture (ConfigArea items); an empty list when there are none. */
    public ArrayList getRegionInfo() {
        return this.configArea != null ? this.configArea : new ArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.downloadableInfo, flags);
        dest.writeList(this.configArea);
        dest.writeParcelable(this.profileRectArea, flags);
    }
}
