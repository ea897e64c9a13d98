/*
 * Rebuilds a ParcelableWrapper from a Parcel. It reads a metadata string and resolves it into a
 * target class plus parallel lists of fields and type ids. It then creates the class reflectively
 * and fills each field from the parcel in list order. createFromParcel delegates to readWrapper,
 * so a parcel read here must have been written in exactly that field order, one value per field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import java.lang.reflect.Field;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * {@link Parcelable.Creator} for {@link ParcelableWrapper}.
 */
public final class ParcelableWrapperCreator implements Parcelable.Creator {

    public ParcelableWrapperCreator() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readWrapper(parcel);
    }

    @Override
    public ParcelableWrapper[] newArray(int size) {
        return newWrapperArray(size);
    }

    /**
     * Rebuilds the wrapped {@link SmartParcelable} field by field, reading each
     * field according to its type id.
     */
    public ParcelableWrapper readWrapper(Parcel parcel) {
        ParcelableWrapper wrapper = new ParcelableWrapper(null);
        String metadata = parcel.readString();
        // Null or empty metadata means nothing more is read, and the returned wrapper holds null.
        if (TextUtils.isEmpty(metadata)) {
            return wrapper;
        }
        ParcelableWrapper.ParcableInfo info = ParcelableWrapper.parseInfo(metadata, null);
        List<Field> fields = ParcelableWrapper.ParcableInfo.getFieldNames(info);
        List typeIds = ParcelableWrapper.ParcableInfo.getFieldTypes(info);
        Class targetClass = ParcelableWrapper.ParcableInfo.getTargetClass(info);
        try {
            // The target class needs an accessible no-argument constructor; if newInstance throws,
            // the catch logs it and the wrapper still holds null.
            SmartParcelable parcelable = (SmartParcelable) targetClass.newInstance();
            // The object is attached before its fields are filled, so if a later read throws, the
            // returned wrapper holds a partly filled object.
            ParcelableWrapper.setParcelable(wrapper, parcelable);
            int typeIdIdx = 0;
            for (Field field : fields) {
                // Fields and type ids are walked in step by index, so the third field uses the
                // third id. A type id list shorter than the field list throws inside the try and
                // is logged.
                int typeId = (Integer) typeIds.get(typeIdIdx++);
                // Parcel reads are sequential, so each case must consume exactly what the writer
                // wrote for that type; an id outside 0 to 14 reads nothing and leaves the field at
                // its default.
                switch (typeId) {
                    case 0:
                        field.set(parcelable, parcel.readValue(ParcelableWrapper.class.getClassLoader()));
                        break;
                    case 1:
                        field.setInt(parcelable, parcel.readInt());
                        break;
                    case 2:
                        field.setLong(parcelable, parcel.readLong());
                        break;
                    case 3:
                        // Booleans travel as a byte: 1 gives true, while 0 or any negative byte
                        // gives false.
                        field.setBoolean(parcelable, parcel.readByte() > 0);
                        break;
                    case 4:
                        field.set(parcelable, parcel.readParcelable(ParcelableWrapper.class.getClassLoader()));
                        break;
                    case 5:
                        field.set(parcelable, parcel.readString());
                        break;
                    case 6:
                        // A nested wrapper is read and unwrapped, so the field receives the inner
                        // SmartParcelable rather than the wrapper.
                        field.set(parcelable, ParcelableWrapper.unwrap((ParcelableWrapper) parcel.readParcelable(ParcelableWrapper.class.getClassLoader())));
                        break;
                    case 7:
                        field.setDouble(parcelable, parcel.readDouble());
                        break;
                    case 8:
                        field.setFloat(parcelable, parcel.readFloat());
                        break;
                    case 9:
                        field.setByte(parcelable, parcel.readByte());
                        break;
                    case 10:
                        field.set(parcelable, ParcelableWrapper.readList(parcel, ParcelableWrapper.class.getClassLoader()));
                        break;
                    case 11:
                        field.set(parcelable, ParcelableWrapper.readMap(parcel, ParcelableWrapper.class.getClassLoader()));
                        break;
                    case 12:
                        field.set(parcelable, parcel.readSerializable());
                        break;
                    case 13:
                        field.set(parcelable, parcel.createStringArray());
                        break;
                    case 14:
                        field.set(parcelable, parcel.createByteArray());
                        break;
                }
            }
        } catch (Exception e) {
            QZLog.e("ParcelableWrapper", "ParcelableWrapper.createFromParcel:",e);
        }
        return wrapper;
    }

    public ParcelableWrapper[] newWrapperArray(int size) {
        return null;
    }
}
