/*
 * Holds a feed cell's cover, marked for parcelling: fromCellData copies id, timestamp, type and
 * music H5 URL from data.cover into a new instance, or returns null when data or data.cover is
 * null.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CellCover implements SmartParcelable
{
  public CellCover()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  public static CellCover fromCellData(JceCellData data)
  {
    CellCover cellCover = null;
    if ((data != null) && (data.cover != null)) {
      cellCover = new CellCover();
      cellCover.coverId = data.cover.cover_id;
      cellCover.coverTs = data.cover.cover_ts;
      cellCover.coverType = data.cover.cover_type;
      cellCover.coverMusicH5Url = data.cover.cover_music_h5url;
    }
    return cellCover;
  }

  @NeedParcel
  public int coverTs;

  @NeedParcel
  public String coverId;

  /**
   * fromCellData overwrites both defaults with the source values as they are.
   */
  @NeedParcel
  public int coverType = 0;

  @NeedParcel
  public String coverMusicH5Url = "";
}
