/*
 * Recreates CoverStoreRecommend objects from a Parcel for Android's Parcelable machinery;
 * createFromParcel and newArray delegate to typed helpers that log through the CrowdLogCat
 * singleton and then build the object or the array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.cover.business.model.CoverStoreRecommend;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CoverStoreRecommendCreator
    implements Parcelable.Creator
{

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return createStoreRecommend(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createStoreRecommendArray(size);
    }

    public CoverStoreRecommend createStoreRecommend(Parcel parcel) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ3R9YkNqIGdFxFlbKMlG54KBD1rmZylHPOON6ZACNMZ+xPBDuIubWGfEvOHMLS78wFT/ktMi2C1rxadQZwWFgM/", 0);
        return new CoverStoreRecommend(parcel, null);
    }

    public CoverStoreRecommend[] createStoreRecommendArray(int size) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ3R9YkNqIGdFxFlbKMlG54KBD1rmZylHPOON6ZACNMZ+/bNjhwt4Hy23K8sVc4OZ+s=", 0);
        // Elements of the new array start as null, and a negative size throws
        // NegativeArraySizeException.
        return new CoverStoreRecommend[size];
    }
}
