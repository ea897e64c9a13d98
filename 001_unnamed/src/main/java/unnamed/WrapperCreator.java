/*
 * Parcelable creator that rebuilds a ParcelableWrapper from a parcel. It reads the target class
 * name and looks up that class's recorded field list and parallel list of type codes. It creates
 * an instance with the no-argument constructor, then fills each field by reflection in list order.
 * The parcel must hold the values in exactly that order and with those types.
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
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

 public final class WrapperCreator implements Parcelable.Creator
{
  
	public WrapperCreator(){
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

  @Override
  public Object[] newArray(int size)
  {
    return createWrapperArray(size);
  }

  public ParcelableWrapper[] createWrapperArray(int size)
  {
    return null;
  }
  
  public ParcelableWrapper readWrapper(Parcel parcel){
    // The wrapper is returned in every case. An empty class name or a failed read still yields a
    // wrapper, with its content unset or only partly filled.
    ParcelableWrapper wrapper = new ParcelableWrapper(null);
    String className = parcel.readString();
    
    if (!TextUtils.isEmpty(className)){
    	ParcelableWrapper.ParcableInfo info = ParcelableWrapper.obtainParcableInfo(className, null);
      // fields and fieldTypes are parallel lists: fieldTypes.get(i) holds the type code of the
      // i-th field.
      List fields = ParcelableWrapper.ParcableInfo.getFields(info);
      List fieldTypes = ParcelableWrapper.ParcableInfo.getFieldTypes(info);
      Class targetClass = ParcelableWrapper.ParcableInfo.getTargetClass(info);
      
      try{
    	// Requires an accessible no-argument constructor. Without one, the exception is logged and
    	// the wrapper stays empty.
    	SmartParcelable parcelable = (SmartParcelable)targetClass.newInstance();
        ParcelableWrapper.setParcelable(wrapper, parcelable);
        Iterator iterator = fields.iterator();
        int i = 0;
        while (true)
        {
          if (!iterator.hasNext())
            break;
          Field field = (Field)iterator.next();
          int next = i + 1;
          
          // each field is read back according to its recorded type code
          switch (((Integer)fieldTypes.get(i)).intValue()){
            case 1:
              field.setInt(parcelable, parcel.readInt());
              break;
            case 2:
              field.setLong(parcelable, parcel.readLong());
              break;
            case 0:
              field.set(parcelable, parcel.readValue(ParcelableWrapper.class.getClassLoader()));
              break;
            case 3:
              // A boolean travels as one byte. Any positive byte reads as true, so 0 and negative
              // bytes read as false.
              field.setBoolean(parcelable, parcel.readByte() > 0);
              break;
            case 4:
              field.set(parcelable, parcel.readParcelable(ParcelableWrapper.class.getClassLoader()));
              break;
            case 5:
              field.set(parcelable, parcel.readString());
              break;
            case 6:
              // Code 6 reads a nested wrapper and stores its unwrapped content rather than the
              // wrapper itself.
              field.set(parcelable, ParcelableWrapper.unwrap((ParcelableWrapper)parcel.readParcelable(ParcelableWrapper.class.getClassLoader())));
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
              field.set(parcelable, ParcelableWrapper.readListValue(parcel, ParcelableWrapper.class.getClassLoader()));
              break;
            case 11:
              field.set(parcelable, ParcelableWrapper.readMapValue(parcel, ParcelableWrapper.class.getClassLoader()));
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
            
          	// The index advances for every field, including one whose type code matched no case.
          	// Such a field reads nothing from the parcel and keeps its default value.
          	i = next;
        }
      }catch (Exception e){
        // Any exception, from reflection or from the parcel, ends the field loop. Fields already
        // read stay set.
        QZLog.logThrowable("ParcelableWrapper", "ParcelableWrapper.createFromParcel:", e);
      }
    }
    return (wrapper);
  }
  
  @Override
  public Object createFromParcel(Parcel parcel){
	return readWrapper(parcel);
  }
}
