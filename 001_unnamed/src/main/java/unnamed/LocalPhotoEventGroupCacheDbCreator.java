/*
 * Maps cached local photo event groups to and from database rows for the cache framework.
 * getStructure declares ten typed columns and getSortOrder orders rows by start date.
 * createFromCursor rebuilds one LocalPhotoEventGroupCacheData per row, reading each column by name
 * and unpacking the photo list from a marshalled Parcel blob. Every column that createFromCursor
 * reads has to be declared in getStructure.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheData.DbCreator;
import com.syteria.component.cache.database.DbCacheData.Structure;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public final class LocalPhotoEventGroupCacheDbCreator
  implements DbCacheData.DbCreator
{
  public LocalPhotoEventGroupCacheDbCreator()
  {
    // The MobileQQ class is referenced only when this static flag is set, and the returned name is
    // discarded.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public DbCacheData.Structure[] getStructure()
  {
    // The array size must equal the number of entries filled below. createFromCursor looks columns
    // up by name, so their order here doesn't matter, but a name left out here would give -1 from
    // getColumnIndex.
    DbCacheData.Structure[] structures = new DbCacheData.Structure[10];
    structures[0] = new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_UNIKEY, LocalPhotoEventGroupCacheData.UNIKEY_TYPE);
    structures[1] = new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_PHOTOCNT, LocalPhotoEventGroupCacheData.PHOTOCNT_TYPE);
    structures[2] = new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_STARTDATE, LocalPhotoEventGroupCacheData.STARTDATE_TYPE);
    structures[3] = new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_PHOTOCLOSETIMES, LocalPhotoEventGroupCacheData.CLOSETIMES_TYPE);
    structures[4] = new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_CHECKSOURCE, LocalPhotoEventGroupCacheData.CHECKSOURCE_TYPE);
    structures[5] = new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_PHOTOSARRAY, LocalPhotoEventGroupCacheData.PHOTOSARRAY_TYPE);
    structures[6] = new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_POINAMEFLAG, LocalPhotoEventGroupCacheData.POINAMEFLAG_TYPE);
    structures[7] = new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_FESTIVALNAMEFLAG, LocalPhotoEventGroupCacheData.FESTIVALNAMEFLAG_TYPE);
    structures[8] = new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_POINAME, LocalPhotoEventGroupCacheData.POINAME_TYPE);
    structures[9] = new DbCacheData.Structure(LocalPhotoEventGroupCacheData.COLUMN_FESTIVALNAME, LocalPhotoEventGroupCacheData.FESTIVALNAME_TYPE);
    return structures;
  }

  @Override
  public String getSortOrder()
  {
    // Descending puts the largest start date first, so a row with 200 comes before a row with 100.
    return LocalPhotoEventGroupCacheData.COLUMN_STARTDATE + " DESC";
  }

  @Override
  public LocalPhotoEventGroupCacheData createFromCursor(Cursor cursor)
  {
    LocalPhotoEventGroupCacheData data = new LocalPhotoEventGroupCacheData();
    data.mUniKey = cursor.getString(cursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_UNIKEY));
    data.mPhotoCnt = cursor.getInt(cursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_PHOTOCNT));
    data.mStartDate = cursor.getLong(cursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_STARTDATE));
    data.mCloseTimes = cursor.getInt(cursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_PHOTOCLOSETIMES));
    data.mSource = cursor.getInt(cursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_CHECKSOURCE));
    // A null blob skips decoding and leaves mListLocalPhotoDatas at its initial value.
    byte[] blob = cursor.getBlob(cursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_PHOTOSARRAY));
    if (blob != null)
    {
      // the photo list is stored as a marshalled parcel
      Parcel parcel = Parcel.obtain();
      try
      {
        // unmarshall leaves the read position at the end of the data, so it must be reset to 0
        // before the list is read back.
        parcel.unmarshall(blob, 0, blob.length);
        parcel.setDataPosition(0);
        data.mListLocalPhotoDatas = ParcelableWrapper.createArrayListFromParcel(parcel);
      }
      catch (Exception e)
      {
        // A blob that fails to decode is only logged, and the list stays unset; the remaining
        // columns are still read, so the row is kept.
        QZLog.log("LocalPhotoEventGroupCacheData", e.toString());
      }
      finally
      {
        // Recycling in finally returns the pooled Parcel whether decoding succeeded or threw.
        parcel.recycle();
      }
    }
    // Any nonzero stored value reads as true, so 1 or 2 give true and 0 gives false.
    data.mHasFetchedPoiNameInfo = cursor.getInt(cursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_POINAMEFLAG)) != 0;
    data.mHasFetchedFestivalNameInfo = cursor.getInt(cursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_FESTIVALNAMEFLAG)) != 0;
    data.mCachePoiName = cursor.getString(cursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_POINAME));
    data.mCacheFestivalName = cursor.getString(cursor.getColumnIndex(LocalPhotoEventGroupCacheData.COLUMN_FESTIVALNAME));
    return data;
  }

  @Override
  public int getVersion()
  {
    return 9;
  }
}
