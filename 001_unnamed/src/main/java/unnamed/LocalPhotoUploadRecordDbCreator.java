/*
 * Describes a two-column cache table of upload records, a key column and an upload date. Rows are
 * sorted with the latest upload first, and each cursor row becomes a new LocalPhotoUploadRecord.
 * Both column names and types come from constants on LocalPhotoUploadRecord.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.album.business.model.LocalPhotoUploadRecord;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class LocalPhotoUploadRecordDbCreator
  implements DbCacheData.DbCreator<LocalPhotoUploadRecord>
{
  public LocalPhotoUploadRecordDbCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public DbCacheData.Structure[] getStructures()
  {
    return new DbCacheData.Structure[] { new DbCacheData.Structure(LocalPhotoUploadRecord.COLUMN_UNIKEY, LocalPhotoUploadRecord.UNIKEY_TYPE), new DbCacheData.Structure(LocalPhotoUploadRecord.COLUMN_UPLOADDATE, LocalPhotoUploadRecord.UPLOADDATE_TYPE) };
  }
  
  @Override
  public String getOrderBy()
  {
    // The sort is descending on the raw long date, so dates 200 and 100 come back in that order.
    return LocalPhotoUploadRecord.COLUMN_UPLOADDATE + " DESC";
  }
  
  @Override
  public LocalPhotoUploadRecord buildFromCursor(Cursor paramCursor)
  {
    LocalPhotoUploadRecord localLocalPhotoUploadRecord = new LocalPhotoUploadRecord();
    // The value in the key column fills mFilePath, so the file path is what gets stored under that
    // key.
    localLocalPhotoUploadRecord.mFilePath = paramCursor.getString(paramCursor.getColumnIndex(LocalPhotoUploadRecord.COLUMN_UNIKEY));
    localLocalPhotoUploadRecord.mUploadDate = paramCursor.getLong(paramCursor.getColumnIndex(LocalPhotoUploadRecord.COLUMN_UPLOADDATE));
    return localLocalPhotoUploadRecord;
  }
  
  @Override
  public int getVersion()
  {
    // Version number for this two-column layout.
    return 9;
  }
}
