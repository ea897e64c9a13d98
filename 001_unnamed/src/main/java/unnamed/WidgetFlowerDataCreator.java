/*
 * Rebuilds WidgetFlowerData objects from a Parcel and allocates typed arrays of them, as the
 * Parcelable.Creator that Android unmarshalling calls. Both interface methods delegate to typed
 * helpers that log through CrowdLogCat first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.cover.business.model.WidgetFlowerData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class WidgetFlowerDataCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel parcel) {
      return this.readWidgetFlowerData(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return this.newWidgetFlowerDataArray(size);
   }

   public WidgetFlowerData[] newWidgetFlowerDataArray(int size) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNyzQIYpw9VodY1GcZhAHpwc8pYAOl3v1ekrghjoJA8iiaThwBSBfNUQs=", 0);
      // Elements start null, and a negative size throws NegativeArraySizeException.
      return new WidgetFlowerData[size];
   }

   public WidgetFlowerData readWidgetFlowerData(Parcel parcel) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNyzQIYpw9VodY1GcZhAHpwc9HlokVrNP+YyM0jrRVy+Tw9gAj8gmR5IBc83TU/yAGEQ==", 0);
      // The WidgetFlowerData(Parcel) constructor does the field reading, so its read order must
      // match the write order.
      return new WidgetFlowerData(parcel);
   }
}
