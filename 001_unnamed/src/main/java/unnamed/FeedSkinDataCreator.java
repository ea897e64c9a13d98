package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.personalize.business.FeedSkinData;

/**
 * Parcelable creator of FeedSkinData: builds it with its Parcel constructor.
 */
public class FeedSkinDataCreator implements Parcelable.Creator {

    @Override
    public FeedSkinData createFromParcel(Parcel in) {
        return new FeedSkinData(in, this);
    }

    @Override
    public FeedSkinData[] newArray(int size) {
        return new FeedSkinData[size];
    }
}
