/*
 * Rebuilds a ParcelableListWrapper from a Parcel. createFromParcel reads an ArrayList through
 * ParcelableListWrapper.readArrayList using this class's class loader, then wraps the result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.parcelable.ParcelableListWrapper;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public final class ParcelableListCreator implements Parcelable.Creator {

    public ParcelableListCreator() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readList(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public ParcelableListWrapper readList(Parcel parcel) {
    	// The class loader lets Parcelable items in the list be instantiated; a null list gives
    	// null rather than an empty wrapper.
    	ArrayList unparceledList = ParcelableListWrapper.readArrayList(parcel, getClass().getClassLoader());
    	return unparceledList != null ? new ParcelableListWrapper(unparceledList) : null;
    }

    public ParcelableListWrapper[] newArrayOf(int count) {
        return null;
    }

}
