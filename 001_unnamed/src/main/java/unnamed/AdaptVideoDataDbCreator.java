/*
 * Describes how BusinessAdaptVideoData records are kept in a DbCacheData cache: schema version 1,
 * three columns, how one cursor row is mapped back to an object, and which column orders the rows.
 * The column names in getStructures must match the names createFromCursor looks up and the one
 * getSortOrder returns. Each method writes a log entry before it returns.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.common.business.model.BusinessAdaptVideoData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.DbCacheData;

public final class AdaptVideoDataDbCreator
  implements DbCacheData.DbCreator
{
  @Override
  public int getVersion()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbt1D+jD6OXBSFitUzD54Z7TALsXaN1au1mDtsDEwPzKp5xiL2q8EnVPMUbHKrspFDQ==", 0);
    return 1;
  }
  
  @Override
  public DbCacheData.Structure[] getStructures()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbt1D+jD6OXBSFitUzD54Z7TALsXaN1au1mDtsDEwPzKpT35zGgVIh7HuWApRZZZCCw==", 0);
    // videotype is declared INTEGER UNIQUE, so the created table can hold at most one row for each
    // type value.
    return new DbCacheData.Structure[] { new DbCacheData.Structure("videotype", "INTEGER UNIQUE"), new DbCacheData.Structure("videoData", "TEXT"), new DbCacheData.Structure("extraUrl", "TEXT") };
  }
  
  @Override
  public BusinessAdaptVideoData createFromCursor(Cursor cursor)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbt1D+jD6OXBSFitUzD54Z7TALsXaN1au1mDtsDEwPzKpIbkgitJulGa5Azp9FZwgRViXuzRVSnI7nivA/P4xVL0=", 0);
    BusinessAdaptVideoData data = new BusinessAdaptVideoData();
    // Cursor.getColumnIndex returns -1 for a column that does not exist, so these three names must
    // stay identical to the ones declared in getStructures.
    data.videoType = cursor.getInt(cursor.getColumnIndex("videotype"));
    data.videoData = cursor.getString(cursor.getColumnIndex("videoData"));
    data.extraUrl = cursor.getString(cursor.getColumnIndex("extraUrl"));
    return data;
  }
  
  @Override
  public String getSortOrder()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aJZhI5OtcYbt1D+jD6OXBSFitUzD54Z7TALsXaN1au1mDtsDEwPzKpHA9f06UiUCEsvSWmMaqMQA==", 0);
    // Rows come back ordered by videotype, which is also the column that carries the unique key.
    return "videotype";
  }
}
