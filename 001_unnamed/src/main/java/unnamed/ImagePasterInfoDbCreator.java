/*
 * Defines the cache table for ImagePasterInfo and rebuilds objects from cursor rows. getStructures
 * declares eleven columns. buildFromCursor reads ten of them directly and decodes the matrixValue
 * BLOB, which holds a marshalled Parcel, back into a list. matrixValueToBitmap, lastEffectRect and
 * lastEffectBitmapSize have no column, so loaded objects keep whatever values the no-argument
 * constructor gives them.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.album.business.model.ImagePasterInfo;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public final class ImagePasterInfoDbCreator
  implements DbCacheData.DbCreator<ImagePasterInfo>
{
  public ImagePasterInfoDbCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public DbCacheData.Structure[] getStructures()
  {
    // isDownload is declared BOOLEAN but is read back with getInt in buildFromCursor.
    return new DbCacheData.Structure[] { new DbCacheData.Structure("showUrl", "TEXT"), new DbCacheData.Structure("pasterUrl", "TEXT"), new DbCacheData.Structure("pasterId", "TEXT"), new DbCacheData.Structure("appId", "INTEGER"), new DbCacheData.Structure("resourceId", "INTEGER"), new DbCacheData.Structure("patternId", "INTEGER"), new DbCacheData.Structure("matrixValue", "BLOB"), new DbCacheData.Structure("resTraceInfo", "TEXT"), new DbCacheData.Structure("isDownload", "BOOLEAN"), new DbCacheData.Structure("ownPasterSetId", "TEXT"), new DbCacheData.Structure("ownCateId", "TEXT") };
  }
  
  @Override
  public String getOrderBy()
  {
    // Null gives no ordering, so rows come back in whatever order the database returns them.
    return null;
  }
  
  @Override
  public ImagePasterInfo buildFromCursor(Cursor paramCursor)
  {
    ImagePasterInfo localImagePasterInfo = new ImagePasterInfo();
    localImagePasterInfo.showUrl = paramCursor.getString(paramCursor.getColumnIndex("showUrl"));
    localImagePasterInfo.pasterUrl = paramCursor.getString(paramCursor.getColumnIndex("pasterUrl"));
    localImagePasterInfo.pasterId = paramCursor.getString(paramCursor.getColumnIndex("pasterId"));
    localImagePasterInfo.appId = paramCursor.getInt(paramCursor.getColumnIndex("appId"));
    localImagePasterInfo.resourceId = paramCursor.getInt(paramCursor.getColumnIndex("resourceId"));
    localImagePasterInfo.patternId = paramCursor.getInt(paramCursor.getColumnIndex("patternId"));
    localImagePasterInfo.resTraceInfo = paramCursor.getString(paramCursor.getColumnIndex("resTraceInfo"));
    // Only a stored 1 counts as downloaded, so a value of 2 gives false here, unlike the nonzero
    // test in BusinessUserDataDbCreator.
    localImagePasterInfo.isDownload = (paramCursor.getInt(paramCursor.getColumnIndex("isDownload")) == 1);
    localImagePasterInfo.ownPasterSetId = paramCursor.getString(paramCursor.getColumnIndex("ownPasterSetId"));
    localImagePasterInfo.ownCateId = paramCursor.getString(paramCursor.getColumnIndex("ownCateId"));
    // matrix values are stored as a marshalled Parcel
    byte[] arrayOfByte = paramCursor.getBlob(paramCursor.getColumnIndex("matrixValue"));
    // A NULL blob skips decoding and leaves matrixValue at its default.
    if (arrayOfByte != null) {
      try
      {
        Parcel localParcel = Parcel.obtain();
        localParcel.unmarshall(arrayOfByte, 0, arrayOfByte.length);
        // After unmarshall the read position is not at the start, so it is reset to 0 before the
        // list is read.
        localParcel.setDataPosition(0);
        // This creator's class loader is used to resolve the list's elements.
        localImagePasterInfo.matrixValue = localParcel.readArrayList(getClass().getClassLoader());
        localParcel.recycle();
      }
      catch (Exception localException)
      {
        // A decode error is only logged, and the object is still returned with matrixValue left
        // unset.
        QZLog.logException(localException);
      }
    }
    return localImagePasterInfo;
  }
  
  @Override
  public int getVersion()
  {
    // Version number for the eleven-column layout above.
    return 1;
  }
}
