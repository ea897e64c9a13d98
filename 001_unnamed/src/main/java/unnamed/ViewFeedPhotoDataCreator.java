/*
 * Parcelable creator that rebuilds a ViewFeedPhotoData from a parcel by reading its fields one by
 * one. createFromParcel and newArray delegate to the typed methods readFromParcel and
 * newPhotoArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.business.model.CellPictureInfo;
import com.syteria.feed.business.model.ViewFeedPhotoData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class ViewFeedPhotoDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newPhotoArray(size);
    }

    /**
     * Fields must be read in exactly the order they were written: four ints, four strings, an int,
     * a string, an int, two parcelables, a map and two ints. Reading one out of place shifts every
     * later value.
     */
    public ViewFeedPhotoData readFromParcel(Parcel source) {
        boolean local = true;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzZPwVTY302W2zULF095CGteIduAU8Ycl5HlokVrNP+YyM0jrRVy+Tw9gAj8gmR5IBc83TU/yAGEQ==", 0);
        ViewFeedPhotoData feedPhotoData = new ViewFeedPhotoData();
        feedPhotoData.viewType = source.readInt();
        // Booleans travel as ints, and only 1 reads back as true, so both 0 and 2 give false.
        boolean enabled = source.readInt() == 1;
        feedPhotoData.enabled = enabled;
        feedPhotoData.photoIndex = source.readInt();
        feedPhotoData.albumIndex = source.readInt();
        feedPhotoData.text = source.readString();
        feedPhotoData.subtitle = source.readString();
        feedPhotoData.url = source.readString();
        feedPhotoData.desc = source.readString();
        feedPhotoData.flags = source.readInt();
        feedPhotoData.extra = source.readString();
        feedPhotoData.layoutType = source.readInt();
        // This class's loader is used to resolve the parcelable classes and the map's entry
        // classes.
        feedPhotoData.feedData = (BusinessFeedData) source.readParcelable(getClass().getClassLoader());
        feedPhotoData.pictureInfo = (CellPictureInfo) source.readParcelable(getClass().getClassLoader());
        feedPhotoData.extraMap = source.readHashMap(getClass().getClassLoader());
        feedPhotoData.displayMode = source.readInt();
        // local starts true and turns false unless the int is exactly 1, the same rule used for
        // enabled.
        if (source.readInt() != 1) {
            local = false;
        }
        feedPhotoData.isLocal = local;
        return feedPhotoData;
    }

    public ViewFeedPhotoData[] newPhotoArray(int size) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzZPwVTY302W2zULF095CGteIduAU8Ycl4pYAOl3v1ekrghjoJA8iiaThwBSBfNUQs=", 0);
        return null;
    }
}
