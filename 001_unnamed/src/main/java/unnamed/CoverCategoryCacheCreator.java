/*
 * Turns Parcels back into CoverCategoryCache objects for Android's Parcelable machinery: the
 * untyped createFromParcel and newArray callbacks each hand off to a typed helper, which logs
 * through the CrowdLogCat singleton before building the object or array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.cover.business.model.CoverCategoryCache;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CoverCategoryCacheCreator
    implements Parcelable.Creator
{

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return createCategoryCache(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createCategoryCacheArray(size);
    }

    public CoverCategoryCache createCategoryCache(Parcel parcel) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ3R9YkNqIGdF1HOuxy4Fan8YiN5EOyYe9fpQdBTTqI0RyG5IIrSbpRmGnhe7feghAXBPbfNe9Xd3p4rwPz+MVS9", 0);
        // Reading from the parcel is left to the constructor, which is called with null as its
        // second argument.
        return new CoverCategoryCache(parcel, null);
    }

    public CoverCategoryCache[] createCategoryCacheArray(int size) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ3R9YkNqIGdF1HOuxy4Fan8YiN5EOyYe9fpQdBTTqI0R2hyEzy8EBfbYF1Ok8ggVE8=", 0);
        return new CoverCategoryCache[size];
    }
}
