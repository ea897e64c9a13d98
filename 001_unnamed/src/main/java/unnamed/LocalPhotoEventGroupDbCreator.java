/*
 * Describes the cache table for LocalPhotoEventGroupCacheData and rebuilds groups from cursor
 * rows. Every column name and SQL type comes from constants on LocalPhotoEventGroupCacheData, so
 * getStructures and buildFromCursor stay in step as long as both use the same constant for a
 * field. Nine of the ten columns map straight onto fields. The photo list column holds a
 * marshalled Parcel that buildFromCursor decodes through ParcelableWrapper. Rows are sorted with
 * the latest start date first.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public final class LocalPhotoEventGroupDbCreator
  implements DbCacheData.DbCreator<LocalPhotoEventGroupCacheData>
{
  public LocalPhotoEventGroupDbCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public DbCacheData.Structure[] getStructures()
  {
    // Ten columns are declared; the read order in buildFromCursor differs, which is fine because
    // each read looks its column up by name.
    return new DbCacheData.Structure[] { new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_UNIKEY, LocalPhotoEventGroupCacheData.UNIKEY_TYPE), new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_PHOTOCNT, LocalPhotoEventGroupCacheData.PHOTOCNT_TYPE), new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_STARTDATE, LocalPhotoEventGroupCacheData.STARTDATE_TYPE), new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_PHOTOCLOSETIMES, LocalPhotoEventGroupCacheData.CLOSETIMES_TYPE), new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_CHECKSOURCE, LocalPhotoEventGroupCacheData.CHECKSOURCE_TYPE), new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_PHOTOSARRAY, LocalPhotoEventGroupCacheData.PHOTOSARRAY_TYPE), new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_POINAMEFLAG, LocalPhotoEventGroupCacheData.POINAMEFLAG_TYPE), new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_FESTIVALNAMEFLAG, LocalPhotoEventGroupCacheData.FESTIVALNAMEFLAG_TYPE), new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_POINAME, LocalPhotoEventGroupCacheData.POINAME_TYPE), new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_FESTIVALNAME, LocalPhotoEventGroupCacheData.FESTIVALNAME_TYPE) };
  }
  
  @Override
  public String getOrderBy()
  {
    // The sort is descending on the raw long start date, so groups with start dates 2000 and 1000
    // come back in that order.
    return LocalPhotoEventGroupCacheData.COLUMN_STARTDATE + " DESC";
  }
  
  @Override
  public LocalPhotoEventGroupCacheData buildFromCursor(Cursor paramCursor)
  {
    LocalPhotoEventGroupCacheData localLocalPhotoEventGroupCacheData = new LocalPhotoEventGroupCacheData();
    localLocalPhotoEventGroupCacheData.mUniKey = paramCursor.getString(paramCursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_UNIKEY));
    localLocalPhotoEventGroupCacheData.mPhotoCnt = paramCursor.getInt(paramCursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_PHOTOCNT));
    localLocalPhotoEventGroupCacheData.mStartDate = paramCursor.getLong(paramCursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_STARTDATE));
    localLocalPhotoEventGroupCacheData.mCloseTimes = paramCursor.getInt(paramCursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_PHOTOCLOSETIMES));
    localLocalPhotoEventGroupCacheData.mSource = paramCursor.getInt(paramCursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_CHECKSOURCE));
    // the photo list is stored as a marshalled Parcel
    byte[] arrayOfByte = paramCursor.getBlob(paramCursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_PHOTOSARRAY));
    // A NULL photo column skips the Parcel entirely and leaves mListLocalPhotoDatas at its
    // default.
    if (arrayOfByte != null) {
      // The Parcel is obtained before the try so that the finally block can recycle it after both
      // success and failure.
      Parcel localParcel = Parcel.obtain();
      try
      {
        localParcel.unmarshall(arrayOfByte, 0, arrayOfByte.length);
        // The read position is moved back to the first byte of the unmarshalled data before the
        // list is read.
        localParcel.setDataPosition(0);
        localLocalPhotoEventGroupCacheData.mListLocalPhotoDatas = ParcelableWrapper.createArrayListFromParcel(localParcel);
      }
      catch (Exception localException)
      {
        // On a decode failure the error is only logged and the group is returned without its photo
        // list.
        QZLog.log("LocalPhotoEventGroupCacheData", localException.toString());
      }
      finally
      {
        localParcel.recycle();
      }
    }
    // Both flags are stored as integers: 0 reads as false, and any nonzero value, such as 1, reads
    // as true.
    localLocalPhotoEventGroupCacheData.mHasFetchedPoiNameInfo = (paramCursor.getInt(paramCursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_POINAMEFLAG)) != 0);
    localLocalPhotoEventGroupCacheData.mHasFetchedFestivalNameInfo = (paramCursor.getInt(paramCursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_FESTIVALNAMEFLAG)) != 0);
    // A NULL name column gives null from getString, whatever the matching flag says.
    localLocalPhotoEventGroupCacheData.mCachePoiName = paramCursor.getString(paramCursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_POINAME));
    localLocalPhotoEventGroupCacheData.mCacheFestivalName = paramCursor.getString(paramCursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_FESTIVALNAME));
    return localLocalPhotoEventGroupCacheData;
  }
  
  @Override
  public int getVersion()
  {
    // Version 9 for this ten-column layout; LocalPhotoUploadRecordDbCreator reports the same
    // number.
    return 9;
  }
}
