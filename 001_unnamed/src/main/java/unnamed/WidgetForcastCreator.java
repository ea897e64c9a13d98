/*
 * Rebuilds WidgetWeatherData.Forcast entries from a Parcel and allocates typed arrays of them, as
 * the Parcelable.Creator that Android unmarshalling calls. Unlike the other creators here,
 * readForcast reads each field itself rather than calling a Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.cover.business.model.WidgetWeatherData.Forcast;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class WidgetForcastCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel parcel) {
      return this.readForcast(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return this.newForcastArray(size);
   }

   public Forcast[] newForcastArray(int size) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNy7xYklKYLJLjcveP2pdDqE2+lQPkJFuXQx1xjxVpcBG6MeusSH/asvjnfs6Ovm06SDek9CUA2W9D", 0);
      return new Forcast[size];
   }

   public Forcast readForcast(Parcel parcel) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNy7xYklKYLJLjcveP2pdDqE2+lQPkJFuXQx1xjxVpcBG6GbZW8Dzxu+mUgZ7zbPn+G9fiDdm8unmYKKg5JxSJO3Q=", 0);
      Forcast forcast = new Forcast();
      // The reads must follow the write order exactly: five ints, then one string. All five
      // numbers are ints, so swapping two of them, such as high and low, mixes up the values
      // without any error.
      forcast.high = parcel.readInt();
      forcast.low = parcel.readInt();
      forcast.code = parcel.readInt();
      forcast.windSpeed = parcel.readInt();
      forcast.humidity = parcel.readInt();
      // The date comes last, so it is read only after all five int slots have been consumed.
      forcast.date = parcel.readString();
      return forcast;
   }
}
