/*
 * Lays out a travel album's photos as rows of grid cells and binds each row to a recycled list
 * item. groupIntoRows splits photos by whether they have a shoot time, sorts them, and cuts rows
 * whenever a row is full or the day or place changes, flagging the first photo of such a row as a
 * date or place header. Place lookups and day labels come from the album's travel data, which is
 * reached through the helper. In edit mode the method also fills dayPhotoMap with per-group photo
 * lists and flat positions. getView and bindRow later read those flags, the map and the trip start
 * and end times, so grouping must run before rows are bound.
 */
package com.syteria.commoncode.module.photo.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.album.business.model.TravelAlbumData;
import com.syteria.proxy.albumcomponent.ui.PhotoListHelper;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.util.DateUtil;
import com.tencent.component.commonadapter.adapter.ViewUtil.ViewUtilAdapter;
import com.syteria.proxy.albumcomponent.env.common.CommonAdapterManager;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.tencent.mobileqq.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.TravelPhotoHolder;

/**
 * Each row item is a PhotoCacheData array of length columnCount; trailing slots stay null when a
 * row is cut early by a day or place change.
 */
public class TravelPhotoListAdapter extends PhotoListAdapter
{
  private static final String LOG_TAG = "TravelPhotoListAdapter";
  private int poiIndex;
  /**
   * Midnight, in milliseconds, of the trip's first day; getDayLabel counts day numbers from it.
   */
  protected long tripStartTime;
  /**
   * End of the last place area, in milliseconds; shown as the date in the closing footer.
   */
  protected long tripEndTime;

  /**
   * Hands the helper and item click listener to the base adapter; the class-name lookup runs only
   * when the force-load flag is set and does not touch adapter state.
   */
  public TravelPhotoListAdapter(PhotoListHelper paramPhotoListHelper, View.OnClickListener paramOnClickListener)
  {
    super(paramPhotoListHelper, paramOnClickListener);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Builds the adapter's row list from a flat photo list. With travel data present it groups shot
   * photos by day and place and, in edit mode, groups shoot-time-less photos by upload day ahead
   * of them; without travel data it defers to the base grouping. Header flags and dayPhotoMap are
   * rewritten on each call.
   */
  @Override
  public List groupIntoRows(List paramList)
  {
    // Per-call reset: photoCacheList first collects rows of photos without a shoot time, rowList
    // collects rows of shot photos, and pendingCount counts the photos without a shoot time.
    this.pendingCount = 0;
    this.photoCacheList = new ArrayList<>();
    this.rowList = new ArrayList<>();
    // Scratch rows being filled; each is pushed to its list and replaced by a new array once full
    // or cut.
    PhotoCacheData[] arrayOfShootRow = new PhotoCacheData[this.columnCount];
    PhotoCacheData[] arrayOfUploadRow = new PhotoCacheData[this.columnCount];
    PhotoCacheData[] arrayOfPreview = new PhotoCacheData[this.columnCount];
    int currentPoiIndex = this.poiIndex;
    List localResult;
    // Null or empty input skips all grouping and returns the freshly emptied rowList.
    if ((paramList != null) && (paramList.size() != 0))
    {
      this.noShootTimePhotos = new ArrayList<>();
      this.photoList = new ArrayList<>();
      // Null entries are dropped; a shoot time of zero or less sends a photo to noShootTimePhotos.
      for (int i = 0; i < paramList.size(); i++)
      {
        PhotoCacheData localPhotoCacheData = (PhotoCacheData)paramList.get(i);
        if (localPhotoCacheData != null)
        {
          if (localPhotoCacheData.shoottime > 0L)
            this.photoList.add(localPhotoCacheData);
          else
            this.noShootTimePhotos.add(localPhotoCacheData);
        }
      }
      Collections.sort(this.noShootTimePhotos, QZoneAlbumUtil.createDefaultPhotoComparator());
      Collections.sort(this.photoList, QZoneAlbumUtil.getPhotoComparator(9));
      List localPhotos;
      // Edit mode appends the shot photos behind the unshot ones, so upload-date rows come first;
      // outside edit mode unshot photos are left out.
      if (this.editMode)
      {
        this.noShootTimePhotos.addAll(this.photoList);
        localPhotos = this.noShootTimePhotos;
      }
      else
      {
        // With nothing shot outside edit mode, one row of nulls is returned; bindRow hides every
        // cell of it, and the trip times keep their earlier values.
        if (this.photoList.size() == 0)
        {
          this.rowList.add(arrayOfShootRow);
          return this.rowList;
        }
        localPhotos = this.photoList;
      }
      if ((getTravelData() != null) && (getTravelData().photoList != null))
      {
        ArrayList localAreaList = getTravelData().photoList;
        // Stored times are seconds and are scaled to milliseconds; a trip start of zero falls back
        // to the first area's start.
        if (getTravelData().startShootTime == 0L)
        {
          if ((localAreaList.size() > 0) && (localAreaList.get(0) != null))
            this.tripStartTime = ((PhotoPoiArea)localAreaList.get(0)).startShootTime * 1000L;
        }
        else
        {
          this.tripStartTime = getTravelData().startShootTime * 1000L;
        }
        // A start beyond NO_SHOOT_TIME_BASE is replaced by 1 before day rounding.
        if (this.tripStartTime > NO_SHOOT_TIME_BASE)
          this.tripStartTime = 1L;
        // Rounded to the start of its day, so a trip starting at 15:30 counts from 00:00 that day.
        this.tripStartTime = QZoneAlbumUtil.getDayStartTime(this.tripStartTime);
        if ((localAreaList.size() > 0) && (localAreaList.get(localAreaList.size() - 1) != null))
          this.tripEndTime = ((PhotoPoiArea)localAreaList.get(localAreaList.size() - 1)).endShootTime * 1000L;
        // shootCount is how many slots of the current shot row are filled; lastShootIndex is the
        // list index of the last shot photo placed, which later photos are compared against for
        // day and place changes.
        int shootCount = 0;
        int uploadCount = 0;
        int previewCount = 0;
        int lastShootIndex = 0;
        int lastUploadIndex = 0;
        for (int i = 0; i < localPhotos.size(); i++)
        {
          PhotoCacheData localPhotoCacheData = (PhotoCacheData)localPhotos.get(i);
          // A photo whose inherited isSameLocation check against the directly preceding photo is
          // true is passed over and lands in no row; index 0 is always kept.
          if ((localPhotoCacheData != null) && ((i <= 0) || (!isSameLocation(localPhotoCacheData, (PhotoCacheData)localPhotos.get(i - 1)))))
          {
            if (CommonAdapterManager.getInstance().isEnabled())
            {
              // Only the photo whose list index equals the helper's count sets the helper's title;
              // every kept photo records its list index.
              if (i == this.helper.getCount())
                this.helper.setTitle(localPhotoCacheData.lloc);
              localPhotoCacheData.index = i;
            }
            if ((localPhotoCacheData != null) && (localPhotoCacheData.shoottime > 0L))
            {
              // The very first shot photo opens the first row and carries both the date and place
              // headers.
              if ((this.rowList.size() == 0) && (shootCount == 0))
              {
                localPhotoCacheData.timevisible = true;
                localPhotoCacheData.poivisible = true;
                arrayOfShootRow[shootCount] = localPhotoCacheData;
                shootCount++;
                lastShootIndex = i;
              }
              else
              {
                // A full row is pushed before placing; with four columns the fifth same-day photo
                // pushes the first row and starts a new one.
                if (shootCount % this.columnCount == 0)
                {
                  this.rowList.add(arrayOfShootRow);
                  arrayOfShootRow = new PhotoCacheData[this.columnCount];
                  shootCount = 0;
                }
                // The comparison is against lastShootIndex, not i - 1, because skipped photos in
                // between must not break a run.
                if (isDifferentDay(localPhotos, i, lastShootIndex, true))
                {
                  // a new day starts a new row with date and place headers
                  localPhotoCacheData.timevisible = true;
                  localPhotoCacheData.poivisible = true;
                  // Right after a full-row push the scratch row is empty, so the slot-0 check
                  // keeps an empty row out of the list.
                  if ((arrayOfShootRow != null) && (arrayOfShootRow[0] != null))
                    this.rowList.add(arrayOfShootRow);
                  arrayOfShootRow = new PhotoCacheData[this.columnCount];
                  arrayOfShootRow[0] = localPhotoCacheData;
                  shootCount = 1;
                }
                else if (isDifferentPoiArea(localPhotos, i, lastShootIndex))
                {
                  // a new place on the same day starts a new row with only the place header
                  localPhotoCacheData.timevisible = false;
                  localPhotoCacheData.poivisible = true;
                  if ((arrayOfShootRow != null) && (arrayOfShootRow[0] != null))
                    this.rowList.add(arrayOfShootRow);
                  arrayOfShootRow = new PhotoCacheData[this.columnCount];
                  arrayOfShootRow[0] = localPhotoCacheData;
                  shootCount = 1;
                }
                else
                {
                  arrayOfShootRow[shootCount] = localPhotoCacheData;
                  shootCount++;
                }
                // Updated on every non-first placement, so the next photo compares with this one.
                lastShootIndex = i;
              }
            }
            else
            {
              // Every kept photo without a shoot time counts as pending, whether or not it still
              // fits into arrayOfPreview.
              this.pendingCount++;
              if (previewCount < this.columnCount)
              {
                arrayOfPreview[previewCount] = localPhotoCacheData;
                previewCount++;
              }
              // The first photo without a shoot time opens the upload rows with a date header
              // only; upload rows never set poivisible.
              if ((this.photoCacheList.size() == 0) && (uploadCount == 0))
              {
                localPhotoCacheData.timevisible = true;
                arrayOfUploadRow[uploadCount] = localPhotoCacheData;
                uploadCount++;
                lastUploadIndex = i;
              }
              else
              {
                // Same full-row push as for shot rows, with a column count of four giving rows of
                // at most four.
                if (uploadCount % this.columnCount == 0)
                {
                  this.photoCacheList.add(arrayOfUploadRow);
                  arrayOfUploadRow = new PhotoCacheData[this.columnCount];
                  uploadCount = 0;
                }
                // Upload rows split only by upload day, compared with the last placed upload
                // photo.
                if (isDifferentDay(localPhotos, i, lastUploadIndex, false))
                {
                  localPhotoCacheData.timevisible = true;
                  if ((arrayOfUploadRow != null) && (arrayOfUploadRow[0] != null))
                    this.photoCacheList.add(arrayOfUploadRow);
                  arrayOfUploadRow = new PhotoCacheData[this.columnCount];
                  arrayOfUploadRow[0] = localPhotoCacheData;
                  uploadCount = 1;
                }
                else
                {
                  arrayOfUploadRow[uploadCount] = localPhotoCacheData;
                  uploadCount++;
                }
                lastUploadIndex = i;
              }
            }
          }
        }
        // Pushes the final partial rows; the slot-0 check skips a row that never received a photo.
        if ((arrayOfShootRow != null) && (arrayOfShootRow[0] != null))
          this.rowList.add(arrayOfShootRow);
        if ((arrayOfUploadRow != null) && (arrayOfUploadRow[0] != null))
          this.photoCacheList.add(arrayOfUploadRow);
        // Edit mode keeps upload rows ahead of shot rows; otherwise the upload rows are discarded
        // and only shot rows remain.
        if (this.editMode)
        {
          this.photoCacheList.addAll(this.rowList);
        }
        else
        {
          this.photoCacheList.clear();
          this.photoCacheList.addAll(this.rowList);
        }
        // From here rowList is the combined list that getItem and bindRow index into.
        this.rowList = this.photoCacheList;
        // Outside edit mode the map stays empty, so getDayPhoto returns null for header rows then.
        this.dayPhotoMap = new HashMap<>();
        new PhotoListAdapter.SameDayPhoto();
        // Walks rows in order; l holds the group key of the latest header row and every photo
        // after it, until the next header, joins that group.
        if (this.editMode)
        {
          long l = 0L;
          for (int i = 0; i < this.rowList.size(); i++)
          {
            if (this.rowList.get(i) != null)
            {
              PhotoCacheData[] arrayOfPhotoCacheData = (PhotoCacheData[])this.rowList.get(i);
              // Rows whose first photo carries a date or place flag start a new group keyed by
              // that photo's shoot time, or its upload time when there is none.
              if ((arrayOfPhotoCacheData[0] != null) && ((arrayOfPhotoCacheData[0].timevisible) || (arrayOfPhotoCacheData[0].poivisible)))
              {
                // a header row opens a new day group
                if (arrayOfPhotoCacheData[0].shoottime > 0L)
                  l = arrayOfPhotoCacheData[0].shoottime;
                else
                  l = arrayOfPhotoCacheData[0].uploadtime;
                PhotoPoiArea localPhotoPoiArea = getPoiAreaForPhoto(arrayOfPhotoCacheData[0]);
                PhotoListAdapter.SameDayPhoto localSameDayPhoto = new PhotoListAdapter.SameDayPhoto();
                // When two headers share a key, the first one's entry and area are kept and later
                // photos are added to it.
                if (!this.dayPhotoMap.containsKey(l))
                {
                  this.dayPhotoMap.put(l, localSameDayPhoto);
                  localSameDayPhoto.dayTime = l;
                  localSameDayPhoto.poiArea = localPhotoPoiArea;
                }
              }
              for (int j = 0; j < this.columnCount; j++)
              {
                if (arrayOfPhotoCacheData[j] != null)
                {
                  // Flat position is columnCount * row + slot; with four columns, row 2 slot 1 is
                  // position 9. A photo is checked when the helper's index list holds that
                  // position or, with the adapter manager enabled, isPhotoChecked reports it.
                  if (((this.helper != null) && (this.helper.getIndexList().contains(this.columnCount * i + j))) || ((CommonAdapterManager.getInstance().isEnabled()) && (isPhotoChecked((DbCacheData)arrayOfPhotoCacheData[j]))))
                    arrayOfPhotoCacheData[j].isChecked = true;
                  else
                    arrayOfPhotoCacheData[j].isChecked = false;
                  ((PhotoListAdapter.SameDayPhoto)this.dayPhotoMap.get(l)).photos.add(arrayOfPhotoCacheData[j]);
                  ((PhotoListAdapter.SameDayPhoto)this.dayPhotoMap.get(l)).positions.add(Integer.valueOf(this.columnCount * i + j));
                }
              }
            }
          }
        }
        localResult = this.rowList;
      }
      else
      {
        // Without travel data the base adapter groups the already split and sorted photos.
        localResult = super.groupIntoRows(localPhotos);
      }
    }
    else
    {
      // Reached only for null or empty input.
      localResult = this.rowList;
    }
    return localResult;
  }

  /**
   * Tells whether the photo at paramInt1 falls on another day than the one at paramInt2, using
   * shoot times when paramBoolean is true and upload times otherwise; a null photo on either side
   * counts as a change.
   */
  protected boolean isDifferentDay(List paramList, int paramInt1, int paramInt2, boolean paramBoolean)
  {
    PhotoCacheData localPhotoCacheData1 = (PhotoCacheData)paramList.get(paramInt1);
    PhotoCacheData localPhotoCacheData2 = (PhotoCacheData)paramList.get(paramInt2);
    boolean bool;
    if ((localPhotoCacheData1 != null) && (localPhotoCacheData2 != null))
    {
      long l1;
      long l2;
      if (paramBoolean)
      {
        l1 = localPhotoCacheData1.shoottime * 1000L;
        l2 = localPhotoCacheData2.shoottime * 1000L;
      }
      else
      {
        l1 = localPhotoCacheData1.uploadtime * 1000L;
        l2 = localPhotoCacheData2.uploadtime * 1000L;
      }
      // Times are scaled from seconds to milliseconds. A change needs differing days with a
      // positive current time, or a current time of zero after a positive one; two zero times give
      // false.
      bool = ((!DateUtil.isSameDay(l1, l2)) && (l1 > 0L)) || ((l1 == 0L) && (l2 > 0L));
    }
    else
    {
      bool = true;
    }
    return bool;
  }

  /**
   * Tells whether the photo at paramInt1 lies in another place area than the one at paramInt2; a
   * null photo on either side counts as a change.
   */
  protected boolean isDifferentPoiArea(List paramList, int paramInt1, int paramInt2)
  {
    PhotoCacheData localPhotoCacheData1 = (PhotoCacheData)paramList.get(paramInt1);
    PhotoCacheData localPhotoCacheData2 = (PhotoCacheData)paramList.get(paramInt2);
    boolean bool;
    if ((localPhotoCacheData1 != null) && (localPhotoCacheData2 != null))
    {
      PhotoPoiArea localPhotoPoiArea1 = getPoiAreaForPhoto(localPhotoCacheData1);
      PhotoPoiArea localPhotoPoiArea2 = getPoiAreaForPhoto(localPhotoCacheData2);
      // A current photo matching no area never forces a split, even if the previous one matched an
      // area.
      bool = (localPhotoPoiArea1 != null) && (!localPhotoPoiArea1.equals(localPhotoPoiArea2));
    }
    else
    {
      bool = true;
    }
    return bool;
  }

  /**
   * Follows helper, then album cache data, then travel data, logging at level 2 and returning null
   * at the first missing link; also null when there is no helper.
   */
  protected TravelAlbumData getTravelData()
  {
    TravelAlbumData localTravelAlbumData = null;
    if (this.helper != null)
    {
      AlbumCacheData localAlbumCacheData = this.helper.getAlbumCacheData();
      if (localAlbumCacheData == null)
      {
        if (QZLog.isLoggable())
          QZLog.log("TravelPhotoListAdapter", 2, "album == null");
      }
      else
      {
        TravelAlbumData localTravelData = localAlbumCacheData.travelData;
        if (localTravelData == null)
        {
          if (QZLog.isLoggable())
            QZLog.log("TravelPhotoListAdapter", 2, "travelData == null");
        }
        else
        {
          localTravelAlbumData = localTravelData;
        }
      }
    }
    return localTravelAlbumData;
  }

  private PhotoPoiArea findPoiArea(ArrayList paramArrayList, long paramLong)
  {
    PhotoPoiArea localPhotoPoiArea = null;
    if (this.poiIndex != paramArrayList.size())
    {
      int i = this.poiIndex;
      localPhotoPoiArea = null;
      for (; i < paramArrayList.size(); i++)
      {
        localPhotoPoiArea = (PhotoPoiArea)paramArrayList.get(i);
        if (paramLong < ((PhotoPoiArea)paramArrayList.get(0)).startShootTime)
        {
          localPhotoPoiArea = null;
          break;
        }
        if ((localPhotoPoiArea != null) && (localPhotoPoiArea.poiInfo != null))
        {
          if ((paramLong >= localPhotoPoiArea.startShootTime) && (paramLong <= localPhotoPoiArea.endShootTime))
          {
            this.poiIndex = i;
            return localPhotoPoiArea;
          }
          this.poiIndex++;
          localPhotoPoiArea = null;
        }
        else
        {
          this.poiIndex++;
        }
      }
      return localPhotoPoiArea;
    }
    return localPhotoPoiArea;
  }

  /**
   * Scans the travel data's area list in order and returns the first area whose start and end
   * shoot times, inclusive and compared in seconds, enclose the photo's shoot time. Returns null
   * for a null photo, missing travel data or no match.
   */
  protected PhotoPoiArea getPoiAreaForPhoto(PhotoCacheData paramPhotoCacheData)
  {
    TravelAlbumData localTravelAlbumData = getTravelData();
    PhotoPoiArea localPhotoPoiArea;
    if ((localTravelAlbumData != null) && (localTravelAlbumData.photoList != null))
    {
      List localList = Collections.synchronizedList(getTravelData().photoList);
      if (localList != null)
      {
        Iterator localIterator = localList.iterator();
        // Null areas are skipped; a photo at 100 matches an area spanning 50 to 100 but not one
        // starting at 101.
        do
        {
          if (!localIterator.hasNext())
            return null;
          localPhotoPoiArea = (PhotoPoiArea)localIterator.next();
        }
        while ((paramPhotoCacheData == null) || (localPhotoPoiArea == null) || (paramPhotoCacheData.shoottime < localPhotoPoiArea.startShootTime) || (paramPhotoCacheData.shoottime > localPhotoPoiArea.endShootTime));
        return localPhotoPoiArea;
      }
      localPhotoPoiArea = null;
    }
    else
    {
      localPhotoPoiArea = null;
    }
    return localPhotoPoiArea;
  }

  /**
   * True only when the first photos of this row and the one before it both resolve to equal areas;
   * position 0 and empty rows give false.
   */
  protected boolean isSameAreaAsPrevious(int paramInt)
  {
    boolean bool;
    if (paramInt <= 0)
    {
      bool = false;
    }
    else
    {
      PhotoCacheData[] arrayOfPhotoCacheData1 = (PhotoCacheData[])getItem(paramInt);
      PhotoCacheData[] arrayOfPhotoCacheData2 = (PhotoCacheData[])getItem(paramInt - 1);
      if ((arrayOfPhotoCacheData1 != null) && (arrayOfPhotoCacheData1.length > 0) && (arrayOfPhotoCacheData2 != null) && (arrayOfPhotoCacheData2.length > 0))
      {
        PhotoPoiArea localPhotoPoiArea1 = getPoiAreaForPhoto(arrayOfPhotoCacheData1[0]);
        PhotoPoiArea localPhotoPoiArea2 = getPoiAreaForPhoto(arrayOfPhotoCacheData2[0]);
        if ((localPhotoPoiArea1 != null) && (localPhotoPoiArea1.equals(localPhotoPoiArea2)))
          return true;
      }
      bool = false;
    }
    return bool;
  }

  /**
   * Day number of an area's start relative to tripStartTime, or an empty string for a null area.
   */
  protected String getDayLabel(PhotoPoiArea paramPhotoPoiArea)
  {
    String str = "";
    if (paramPhotoPoiArea != null)
    {
      // Fractional days between area start and trip start; with the trip start at midnight, an
      // area starting 09:00 next day gives 1.375, rounded up to DAY 2.
      double d = (paramPhotoPoiArea.startShootTime * 1000L - this.tripStartTime) / 86400000.0D;
      if (d < 0.0D)
      {
        int k = (int)Math.floor(d);
        // Negative offsets round down, so 12 hours before the trip start gives -0.5, floor -1, and
        // a label with a count of 1.
        str = "启程前" + -k + "天";
      }
      else
      {
        int j = (int)Math.ceil(d);
        // An area starting exactly at the trip's midnight gives 0, which is shown as DAY 1, like
        // any offset up to one full day.
        if (j == 0)
          str = "DAY 1";
        else
          str = "DAY " + j;
      }
    }
    return str;
  }

  /**
   * Builds a date label from the upload time, or returns an empty string when the photo is null or
   * has no positive upload time.
   */
  protected String getUploadDateText(PhotoCacheData paramPhotoCacheData)
  {
    String str = "";
    if ((paramPhotoCacheData != null) && (paramPhotoCacheData.uploadtime > 0L))
    {
      Calendar localCalendar = Calendar.getInstance();
      localCalendar.setTimeInMillis(paramPhotoCacheData.uploadtime * 1000L);
      if (localCalendar != null)
      {
        // Calendar field 1 is YEAR, 2 is MONTH (zero-based, hence the + 1) and 5 is DAY_OF_MONTH;
        // upload time is scaled from seconds to milliseconds.
        str = "可能拍摄于" + localCalendar.get(1) + "年" + (1 + localCalendar.get(2)) + "月" + localCalendar.get(5) + "日";
        // Only the owner sees the trailing question mark.
        if (this.isOwner)
          str = str + "？";
      }
    }
    return str;
  }

  /**
   * Reuses the passed-in view and its holder when one is given; otherwise inflates a row layout,
   * builds a holder with one image and check view per column, and tags the view with it.
   */
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TravelPhotoHolder localTravelPhotoHolder;
    if (paramView == null)
    {
      paramView = this.helper.getLayoutInflater().inflate(2130904607, null);
      localTravelPhotoHolder = new TravelPhotoHolder(this);
      // Arrays are sized from columnCount at creation, so recycled views assume the column count
      // has not changed since.
      if (localTravelPhotoHolder.photoViews == null)
        localTravelPhotoHolder.photoViews = new FeedImageView[this.columnCount];
      if (localTravelPhotoHolder.checkViews == null)
        localTravelPhotoHolder.checkViews = new ImageView[this.columnCount];
      initViews(localTravelPhotoHolder, paramView);
      paramView.setTag(localTravelPhotoHolder);
    }
    else
    {
      localTravelPhotoHolder = (TravelPhotoHolder)paramView.getTag();
    }
    // An out-of-memory error while binding is logged with the position and the possibly half-bound
    // view is still returned.
    try
    {
      bindRow(localTravelPhotoHolder, paramView, paramInt);
    }
    catch (OutOfMemoryError localOutOfMemoryError)
    {
      QZLog.logError("TravelPhotoListAdapter", localOutOfMemoryError.toString() + " position= " + paramInt);
    }
    return paramView;
  }

  /**
   * Looks up every view of a freshly inflated row once and sizes the photo cells.
   */
  private void initViews(TravelPhotoHolder paramTravelPhotoHolder, View paramView)
  {
    paramTravelPhotoHolder.containerView = ((ViewGroup)paramView.findViewById(2131303327));
    paramTravelPhotoHolder.infoLayout = ((LinearLayout)paramView.findViewById(2131303360));
    paramTravelPhotoHolder.locationView = ((SafeTextView)paramView.findViewById(2131303047));
    paramTravelPhotoHolder.subtitleView = ((SafeTextView)paramView.findViewById(2131303361));
    paramTravelPhotoHolder.tagLayout = ((LinearLayout)paramView.findViewById(2131303362));
    paramTravelPhotoHolder.photoView = ((ImageView)paramView.findViewById(2131303363));
    paramTravelPhotoHolder.countView = ((SafeTextView)paramView.findViewById(2131303364));
    paramTravelPhotoHolder.dateView = ((SafeTextView)paramView.findViewById(2131303365));
    paramTravelPhotoHolder.footerLayout = ((LinearLayout)paramView.findViewById(2131303343));
    paramTravelPhotoHolder.actionView = ((SafeTextView)paramView.findViewById(2131303344));
    paramTravelPhotoHolder.feedDate = ((FeedDate)paramView.findViewById(2131299662));
    // Date headers omit the year.
    paramTravelPhotoHolder.feedDate.setShowYear(false);
    // With any column count other than four, this view is hidden.
    if (this.columnCount != 4)
      paramView.findViewById(2131303057).setVisibility(View.GONE);
    paramTravelPhotoHolder.actionLayout = ((LinearLayout)paramView.findViewById(2131303061));
    paramTravelPhotoHolder.locationLayout = ((LinearLayout)paramView.findViewById(2131303345));
    paramTravelPhotoHolder.iconView = ((ImageView)paramView.findViewById(2131303346));
    // Nudges the location icon down by 1 dp.
    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)paramTravelPhotoHolder.iconView.getLayoutParams();
    localLayoutParams.topMargin = ViewUtils.dpToPx(1.0F);
    paramTravelPhotoHolder.iconView.setLayoutParams(localLayoutParams);
    paramTravelPhotoHolder.timeTextView = ((TextView)paramView.findViewById(2131303347));
    paramTravelPhotoHolder.titleTextView = ((TextView)paramView.findViewById(2131303348));
    paramTravelPhotoHolder.avatarView = ((ImageView)paramView.findViewById(2131303366));
    // Leaves 85 dp of the screen width for the rest of the location line.
    paramTravelPhotoHolder.timeTextView.setMaxWidth(this.screenWidth - ViewUtilAdapter.instance.getViewUtilAdapter().convertDpToPx(85.0F));
    // imageViewIds and checkBoxIds must hold at least columnCount entries; each cell gets the
    // adapter's item size and asynchronous priority.
    for (int i = 0; i < this.columnCount; i++)
    {
      paramTravelPhotoHolder.photoViews[i] = ((FeedImageView)paramView.findViewById(this.imageViewIds[i]));
      paramTravelPhotoHolder.checkViews[i] = ((ImageView)paramView.findViewById(this.checkBoxIds[i]));
      ViewGroup.LayoutParams localLayoutParams1 = paramTravelPhotoHolder.photoViews[i].getLayoutParams();
      localLayoutParams1.width = this.itemWidth;
      localLayoutParams1.height = this.itemHeight;
      paramTravelPhotoHolder.photoViews[i].setLayoutParams(localLayoutParams1);
      paramTravelPhotoHolder.photoViews[i].setAsyncPriority(true);
    }
    paramTravelPhotoHolder.contentView = ((CellTextView)paramView.findViewById(2131303349));
    paramTravelPhotoHolder.rootView = paramView.findViewById(2131303351);
  }

  /**
   * Fills one recycled row: an optional date or upload-date header, an optional place header, the
   * photo cells, edit-mode selection controls and, on the last row, an end footer. Recycled views
   * need each branch to set the visibility of what it controls.
   */
  private void bindRow(TravelPhotoHolder paramTravelPhotoHolder, View paramView, int paramInt)
  {
    // Null or empty rows are left as bound last time.
    if (getItem(paramInt) == null)
      return;
    PhotoCacheData[] arrayOfPhotoCacheData = (PhotoCacheData[])getItem(paramInt);
    if ((arrayOfPhotoCacheData == null) || (arrayOfPhotoCacheData.length == 0))
      return;
    // The area is looked up from slot 0; a null first photo gives a null area.
    PhotoPoiArea localPhotoPoiArea = getPoiAreaForPhoto(arrayOfPhotoCacheData[0]);
    if ((arrayOfPhotoCacheData[0] != null) && (arrayOfPhotoCacheData[0].timevisible))
    {
      paramTravelPhotoHolder.containerView.setVisibility(View.VISIBLE);
      long l = arrayOfPhotoCacheData[0].shoottime * 1000L;
      // A positive shoot time selects the dated header with the day label; otherwise the row is an
      // upload-date group.
      if (l > 0L)
      {
        paramTravelPhotoHolder.infoLayout.setVisibility(View.GONE);
        paramTravelPhotoHolder.tagLayout.setVisibility(View.GONE);
        paramTravelPhotoHolder.footerLayout.setVisibility(View.VISIBLE);
        paramTravelPhotoHolder.feedDate.setVisibility(View.VISIBLE);
        // Shoot time is scaled from seconds to milliseconds.
        paramTravelPhotoHolder.feedDate.setText(QZoneAlbumUtil.formatDateDotted(l));
        // An empty label, such as for a photo outside every area, hides the action view.
        String str1 = getDayLabel(localPhotoPoiArea);
        if (TextUtils.isEmpty(str1))
        {
          paramTravelPhotoHolder.actionView.setVisibility(View.GONE);
        }
        else
        {
          paramTravelPhotoHolder.actionView.setVisibility(View.VISIBLE);
          paramTravelPhotoHolder.actionView.setText(str1);
        }
      }
      else
      {
        // photos without shoot time are grouped by upload date
        if ((this.editMode) && (paramInt == 0))
          paramTravelPhotoHolder.infoLayout.setVisibility(View.VISIBLE);
        else
          paramTravelPhotoHolder.infoLayout.setVisibility(View.GONE);
        // Upload groups show their date text only in edit mode, and the info layout only on the
        // first row in edit mode.
        if (this.editMode)
        {
          paramTravelPhotoHolder.tagLayout.setVisibility(View.VISIBLE);
          paramTravelPhotoHolder.countView.setText(getUploadDateText(arrayOfPhotoCacheData[0]));
        }
        else
        {
          paramTravelPhotoHolder.tagLayout.setVisibility(View.GONE);
        }
        if (!this.isOwner)
        {
          paramTravelPhotoHolder.dateView.setVisibility(View.INVISIBLE);
          paramTravelPhotoHolder.subtitleView.setVisibility(View.INVISIBLE);
        }
        else
        {
          paramTravelPhotoHolder.dateView.setVisibility(View.VISIBLE);
        }
        paramTravelPhotoHolder.footerLayout.setVisibility(View.GONE);
        paramTravelPhotoHolder.feedDate.setVisibility(View.GONE);
        paramTravelPhotoHolder.actionView.setVisibility(View.GONE);
      }
    }
    else
    {
      paramTravelPhotoHolder.containerView.setVisibility(View.GONE);
    }
    // The place header needs both the poivisible flag and a resolved area; otherwise all place
    // views are hidden.
    if ((arrayOfPhotoCacheData[0] != null) && (arrayOfPhotoCacheData[0].poivisible))
    {
      if (localPhotoPoiArea != null)
      {
        // The scenery name wins; the place-info name is only read when the scenery name is blank
        // after trimming.
        String str2 = localPhotoPoiArea.sceneryName.trim();
        String str3 = "";
        if ((TextUtils.isEmpty(str2)) && (localPhotoPoiArea.poiInfo != null))
          str3 = localPhotoPoiArea.poiInfo.poiName.trim();
        if ((TextUtils.isEmpty(str2)) && (TextUtils.isEmpty(str3)))
        {
          // With no name at all, the owner sees placeholder text and, in edit mode, the edit icon,
          // plus the avatar unless previewing; others see no place header.
          if (this.isOwner)
          {
            paramTravelPhotoHolder.locationLayout.setVisibility(View.VISIBLE);
            paramTravelPhotoHolder.iconView.setVisibility(View.VISIBLE);
            paramTravelPhotoHolder.timeTextView.setVisibility(View.VISIBLE);
            paramTravelPhotoHolder.timeTextView.setText("待命名地点");
            if (this.editMode)
            {
              paramTravelPhotoHolder.iconView.setBackgroundResource(2130842119);
              if (!this.isPreview)
                paramTravelPhotoHolder.avatarView.setVisibility(View.VISIBLE);
              else
                paramTravelPhotoHolder.avatarView.setVisibility(View.GONE);
            }
            else
            {
              paramTravelPhotoHolder.iconView.setBackgroundResource(2130842592);
              paramTravelPhotoHolder.avatarView.setVisibility(View.GONE);
            }
          }
          else
          {
            paramTravelPhotoHolder.locationLayout.setVisibility(View.GONE);
            paramTravelPhotoHolder.iconView.setVisibility(View.GONE);
            paramTravelPhotoHolder.timeTextView.setVisibility(View.GONE);
            paramTravelPhotoHolder.titleTextView.setVisibility(View.GONE);
            paramTravelPhotoHolder.avatarView.setVisibility(View.GONE);
          }
        }
        else
        {
          paramTravelPhotoHolder.locationLayout.setVisibility(View.VISIBLE);
          paramTravelPhotoHolder.iconView.setVisibility(View.VISIBLE);
          if (this.editMode)
          {
            paramTravelPhotoHolder.iconView.setBackgroundResource(2130842119);
            if (this.isOwner)
            {
              if (!this.isPreview)
                paramTravelPhotoHolder.avatarView.setVisibility(View.VISIBLE);
              else
                paramTravelPhotoHolder.avatarView.setVisibility(View.GONE);
            }
            else
            {
              paramTravelPhotoHolder.avatarView.setVisibility(View.GONE);
            }
          }
          else
          {
            paramTravelPhotoHolder.iconView.setBackgroundResource(2130842592);
            paramTravelPhotoHolder.avatarView.setVisibility(View.GONE);
          }
          if (!TextUtils.isEmpty(str2))
          {
            paramTravelPhotoHolder.timeTextView.setVisibility(View.VISIBLE);
            paramTravelPhotoHolder.timeTextView.setText(str2);
          }
          if (!TextUtils.isEmpty(str3))
          {
            paramTravelPhotoHolder.titleTextView.setVisibility(View.VISIBLE);
            paramTravelPhotoHolder.titleTextView.setText(str3);
          }
          else
          {
            paramTravelPhotoHolder.titleTextView.setVisibility(View.GONE);
          }
        }
        // Rows also showing the date header hide actionLayout; place-only headers show it.
        if ((arrayOfPhotoCacheData[0] != null) && (arrayOfPhotoCacheData[0].timevisible))
          paramTravelPhotoHolder.actionLayout.setVisibility(View.GONE);
        else
          paramTravelPhotoHolder.actionLayout.setVisibility(View.VISIBLE);
        // The description appears only for the owner outside edit mode and is hidden when empty or
        // in edit mode.
        String str4 = localPhotoPoiArea.description;
        if (TextUtils.isEmpty(str4))
        {
          paramTravelPhotoHolder.contentView.setVisibility(View.GONE);
        }
        else if (this.editMode)
        {
          paramTravelPhotoHolder.contentView.setVisibility(View.GONE);
        }
        else if (this.isOwner)
        {
          paramTravelPhotoHolder.contentView.setVisibility(View.VISIBLE);
          paramTravelPhotoHolder.contentView.setRichText((CharSequence)str4);
        }
      }
      else
      {
        paramTravelPhotoHolder.locationLayout.setVisibility(View.GONE);
        paramTravelPhotoHolder.iconView.setVisibility(View.GONE);
        paramTravelPhotoHolder.timeTextView.setVisibility(View.GONE);
        paramTravelPhotoHolder.titleTextView.setVisibility(View.GONE);
        paramTravelPhotoHolder.avatarView.setVisibility(View.GONE);
        paramTravelPhotoHolder.contentView.setVisibility(View.GONE);
        paramTravelPhotoHolder.actionLayout.setVisibility(View.GONE);
      }
    }
    else
    {
      paramTravelPhotoHolder.locationLayout.setVisibility(View.GONE);
      paramTravelPhotoHolder.iconView.setVisibility(View.GONE);
      paramTravelPhotoHolder.timeTextView.setVisibility(View.GONE);
      paramTravelPhotoHolder.titleTextView.setVisibility(View.GONE);
      paramTravelPhotoHolder.avatarView.setVisibility(View.GONE);
      paramTravelPhotoHolder.contentView.setVisibility(View.GONE);
      paramTravelPhotoHolder.actionLayout.setVisibility(View.GONE);
    }
    // Outside edit mode the owner can tap the place name and description to open the area.
    if ((!this.editMode) && (this.isOwner) && (this.helper != null) && (localPhotoPoiArea != null))
    {
      paramTravelPhotoHolder.timeTextView.setClickable(true);
      paramTravelPhotoHolder.timeTextView.setOnClickListener(this.helper.createPoiAreaClickListener(localPhotoPoiArea));
      paramTravelPhotoHolder.contentView.setClickable(true);
      paramTravelPhotoHolder.contentView.setOnClickListener(this.helper.createPoiAreaMoreListener(localPhotoPoiArea));
    }
    // Holds the group shared by the photo listeners below; it can be null or empty as getDayPhoto
    // describes.
    PhotoListAdapter.SameDayPhoto localSameDayPhoto = getDayPhoto(arrayOfPhotoCacheData[0]);
    for (int k = 0; k < this.columnCount; k++)
    {
      // Each cell is tagged with its flat position, even when empty.
      paramTravelPhotoHolder.photoViews[k].setTag(Integer.valueOf(this.columnCount * paramInt + k));
      PhotoCacheData localPhotoCacheData;
      // Slots past the array length are treated as empty.
      if (arrayOfPhotoCacheData.length > k)
        localPhotoCacheData = arrayOfPhotoCacheData[k];
      else
        localPhotoCacheData = null;
      if (localPhotoCacheData == null)
      {
        paramTravelPhotoHolder.photoViews[k].setVisibility(View.GONE);
        paramTravelPhotoHolder.checkViews[k].setVisibility(View.GONE);
      }
      else
      {
        // Photo type 2 uses image type 1; every other type uses 0.
        if (localPhotoCacheData.type == 2)
          paramTravelPhotoHolder.photoViews[k].setImageType(1);
        else
          paramTravelPhotoHolder.photoViews[k].setImageType(0);
        paramTravelPhotoHolder.photoViews[k].setVisibility(View.VISIBLE);
        // Clears the recycled image and shows the placeholder background before the new image
        // loads.
        paramTravelPhotoHolder.photoViews[k].setImageDrawable(null);
        paramTravelPhotoHolder.photoViews[k].setBackgroundResource(2130841628);
        paramTravelPhotoHolder.photoViews[k].setAsyncClipSize(this.itemWidth, this.itemHeight);
        PictureUrl localPictureUrl = null;
        if (localPhotoCacheData.picItem != null)
          localPictureUrl = localPhotoCacheData.picItem.currentUrl;
        paramTravelPhotoHolder.photoViews[k].setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (localPictureUrl != null)
        {
          // A nonzero pivot crops around that point to the cell size; otherwise the processor is
          // cleared so a recycled cell does not keep the previous photo's crop.
          if ((localPhotoCacheData.picItem.pivotXRate != 0.0F) || (localPhotoCacheData.picItem.pivotYRate != 0.0F))
            paramTravelPhotoHolder.photoViews[k].setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.itemWidth, this.itemHeight, localPhotoCacheData.picItem.pivotXRate, localPhotoCacheData.picItem.pivotYRate));
          else
            paramTravelPhotoHolder.photoViews[k].setAsyncImageProcessor((com.tencent.component.media.image.ImageProcessor) null);
          paramTravelPhotoHolder.photoViews[k].setAsyncImage(localPictureUrl.url);
        }
        else
        {
          paramTravelPhotoHolder.photoViews[k].setImageDrawable(null);
        }
        // In edit mode the check mark mirrors isChecked and the listener gets the flat position
        // and group; otherwise cells share the adapter's item listener.
        if (this.editMode)
        {
          paramTravelPhotoHolder.checkViews[k].setVisibility(localPhotoCacheData.isChecked ? View.VISIBLE : View.GONE);
          paramTravelPhotoHolder.photoViews[k].setClickable(false);
          // A null location is replaced by an empty string on the photo itself before it is passed
          // on.
          if (localPhotoCacheData.lloc == null)
            localPhotoCacheData.lloc = "";
          paramTravelPhotoHolder.photoViews[k].setOnClickListener(this.helper.createPhotoClickListener(this.columnCount * paramInt + k, localPhotoCacheData.fakeType, localPhotoCacheData.lloc, localPhotoCacheData, localSameDayPhoto));
        }
        else
        {
          paramTravelPhotoHolder.photoViews[k].setOnClickListener(this.itemClickListener);
          paramTravelPhotoHolder.photoViews[k].setClickable(true);
          paramTravelPhotoHolder.checkViews[k].setVisibility(View.GONE);
        }
      }
    }
    // Edit-mode header controls act on the whole group of the row's first photo.
    if ((this.editMode) && (this.helper != null) && (arrayOfPhotoCacheData != null) && (arrayOfPhotoCacheData[0] != null))
    {
      // Must run before allSelectedStatus is read, since the inherited update sets that flag from
      // the group.
      updateAllSelectedStatus(localSameDayPhoto);
      if (arrayOfPhotoCacheData[0].allSelectedStatus)
      {
        paramTravelPhotoHolder.photoView.setSelected(true);
        paramTravelPhotoHolder.iconView.setSelected(true);
      }
      else
      {
        paramTravelPhotoHolder.photoView.setSelected(false);
        paramTravelPhotoHolder.iconView.setSelected(false);
      }
      paramTravelPhotoHolder.dateView.setOnClickListener(this.helper.createPhotoArrayClickListener(arrayOfPhotoCacheData, localSameDayPhoto));
      paramTravelPhotoHolder.photoView.setOnClickListener(this.helper.createSameDayClickListener(localSameDayPhoto));
      paramTravelPhotoHolder.subtitleView.setOnClickListener(this.helper.createSameDayClickListener((PhotoListAdapter.SameDayPhoto)null));
      paramTravelPhotoHolder.iconView.setOnClickListener(this.helper.createSameDayClickListener(localSameDayPhoto));
      // In preview, place actions stay unwired and the upload-date controls are hidden.
      if (!this.isPreview)
      {
        paramTravelPhotoHolder.avatarView.setOnClickListener(this.helper.createPoiAreaActionListener(localPhotoPoiArea));
        paramTravelPhotoHolder.timeTextView.setClickable(true);
        paramTravelPhotoHolder.timeTextView.setOnClickListener(this.helper.createPoiAreaActionListener(localPhotoPoiArea));
      }
      else
      {
        paramTravelPhotoHolder.dateView.setVisibility(View.INVISIBLE);
        paramTravelPhotoHolder.subtitleView.setVisibility(View.INVISIBLE);
      }
    }
    // Only the last row can carry the footer, and it is hidden in edit mode.
    if ((paramInt == getCount() - 1) && (shouldShowEndFooter()))
    {
      if (this.editMode)
      {
        paramTravelPhotoHolder.rootView.setVisibility(View.GONE);
      }
      else
      {
        paramTravelPhotoHolder.rootView.setVisibility(View.VISIBLE);
        SafeTextView localSafeTextView = (SafeTextView)paramTravelPhotoHolder.rootView.findViewById(2131303062);
        // Characters 4 to 7 of the text cover the word END, which alone is recolored; flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        String str5 = QZoneAlbumUtil.formatDateDotted(this.tripEndTime);
        Spannable localSpannable = new SpannableString("THE END " + str5);
        localSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#00C367")), 4, 7, 33);
        localSafeTextView.setText(localSpannable);
        ((AsyncImageView)paramTravelPhotoHolder.rootView.findViewById(2131303063)).setAsyncImage(QZoneConfigHelper.getTravelEndImageUrl());
      }
    }
    else
    {
      paramTravelPhotoHolder.rootView.setVisibility(View.GONE);
    }
  }

  /**
   * True when the helper is not loading and has no photos, or when it is loading and the long
   * map's downHasMore entry equals 0; false without a helper.
   */
  protected boolean shouldShowEndFooter()
  {
    if ((this.helper != null) && (!this.helper.isLoading()) && (this.helper.getPhotoCount() == 0))
      return true;
    return (this.helper != null) && (this.helper.getLongMap() != null) && (this.helper.getLongMap().get("downHasMore") != null) && (this.helper.isLoading()) && (((Long)this.helper.getLongMap().get("downHasMore")).intValue() == 0);
  }

  /**
   * Returns the group for a header photo, keyed by shoot time or by upload time when there is
   * none; non-header and null photos get a new, empty group.
   */
  @Override
  protected PhotoListAdapter.SameDayPhoto getDayPhoto(PhotoCacheData paramPhotoCacheData)
  {
    PhotoListAdapter.SameDayPhoto localSameDayPhoto = new PhotoListAdapter.SameDayPhoto();
    if ((paramPhotoCacheData != null) && ((paramPhotoCacheData.timevisible) || (paramPhotoCacheData.poivisible)))
    {
      long l = paramPhotoCacheData.shoottime;
      if (l <= 0L)
        l = paramPhotoCacheData.uploadtime;
      // The lookup gives null when no entry exists for the key, as outside edit mode where
      // groupIntoRows leaves the map empty.
      localSameDayPhoto = (PhotoListAdapter.SameDayPhoto)this.dayPhotoMap.get(l);
    }
    return localSameDayPhoto;
  }
}
