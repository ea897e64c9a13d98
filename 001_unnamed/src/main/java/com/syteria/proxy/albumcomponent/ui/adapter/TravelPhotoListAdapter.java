/*
 * Arranges a travel album's photos into a list where each item is one fixed-width row of photos,
 * with date, day-number and place headers. groupIntoRows splits photos by whether they carry a
 * shoot time and walks them in sorted order. It closes a row when the row fills, or when the day
 * or the place area changes; areas are matched by time against the album's travel data. In edit
 * mode it also builds sameDayPhotos, a map from each header's time to the photos grouped beneath
 * it. getView reuses or inflates a row view, and bindHolder fills it from the row array, reading
 * the timevisible and poivisible flags that grouping set on each row's first photo, so grouping
 * must run before binding. Flat photo positions throughout are row index times columnCount plus
 * column.
 */
package com.syteria.proxy.albumcomponent.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.CommonAdapterManager;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.proxy.albumcomponent.model.SameDayPhoto;
import com.syteria.album.business.model.TravelAlbumData;
import com.syteria.proxy.albumcomponent.ui.PhotoListHelper;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.widget.util.DateUtil;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.FeedImageView;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Builds on PhotoListAdapter and uses its fields columnCount, itemWidth, itemHeight, editMode,
 * pendingRefresh, helper, rowList, cachedRows and sameDayPhotos, which the methods here both fill
 * and read.
 */
public class TravelPhotoListAdapter extends PhotoListAdapter
{
  private static final String TAG7 = "TravelPhotoListAdapter";
  /**
   * Cursor into the area list, used only by findPoiArea. This class only ever increases it, so
   * areas before it are never examined again.
   */
  private int lastPoiIndex;
  /**
   * Trip start in milliseconds, set during grouping from the travel data and passed through
   * QZoneAlbumUtil.getPreviousDayEndMillis; getDayLabel counts day numbers from it.
   */
  protected long tripStartMillis;
  /**
   * End time in milliseconds of the last area in the travel data, shown in the closing footer. It
   * keeps its previous value when the area list is empty or its last entry is null.
   */
  protected long tripEndMillis;

  public TravelPhotoListAdapter(PhotoListHelper paramPhotoListHelper, View.OnClickListener paramOnClickListener)
  {
    super(paramPhotoListHelper, paramOnClickListener);
    // Naming the class only when the flag is set makes the runtime load MobileQQ; the returned
    // name is discarded.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  // Walks the POI areas from the last matched index on and returns the area containing the given time.
  private PhotoPoiArea findPoiArea(ArrayList<PhotoPoiArea> poiAreas, long shootTime)
  {
    PhotoPoiArea localPhotoPoiArea = null;
    // When the cursor already equals the list size, every area has been passed, so the result is
    // null without any scan.
    if (this.lastPoiIndex != poiAreas.size())
    {
      int i = this.lastPoiIndex;
      localPhotoPoiArea = null;
      for (; i < poiAreas.size(); i++)
      {
        localPhotoPoiArea = poiAreas.get(i);
        // A time earlier than the first area's start matches nothing, even when the cursor has
        // already moved past that area.
        if (shootTime < poiAreas.get(0).startShootTime)
        {
          localPhotoPoiArea = null;
          break;
        }
        // Null areas and areas without poiInfo are skipped. The cursor advances in step with i, so
        // a scan that finds nothing leaves it at the list size.
        if ((localPhotoPoiArea != null) && (localPhotoPoiArea.poiInfo != null))
        {
          if ((shootTime >= localPhotoPoiArea.startShootTime) && (shootTime <= localPhotoPoiArea.endShootTime))
          {
            // Keeping the matching index lets the next call start here. For example, with areas
            // [10..20] and [30..40] and the cursor at 0, time 35 misses the first area (cursor 1),
            // matches the second and leaves the cursor at 1; a later call for time 15 would then
            // return null.
            this.lastPoiIndex = i;
            return localPhotoPoiArea;
          }
          this.lastPoiIndex += 1;
          localPhotoPoiArea = null;
        }
        else
        {
          this.lastPoiIndex += 1;
        }
      }
      return localPhotoPoiArea;
    }
    return localPhotoPoiArea;
  }

  /**
   * Looks up every child view of a freshly inflated row once and stores it in the holder, so
   * rebinding a recycled row needs no further lookups. The five per-column arrays must already
   * have columnCount slots, as getView ensures before calling this, and each id array must have at
   * least columnCount entries.
   */
  private void initHolderViews(PhotoItemHolder paramPhotoItemHolder, View paramView)
  {
    paramPhotoItemHolder.dateHeader = ((ViewGroup)paramView.findViewById(2131370122));
    paramPhotoItemHolder.headerTipLayout = ((LinearLayout)paramView.findViewById(2131370162));
    paramPhotoItemHolder.headerTitleText = ((SafeTextView)paramView.findViewById(2131369773));
    paramPhotoItemHolder.selectAllText = ((SafeTextView)paramView.findViewById(2131370163));
    paramPhotoItemHolder.uploadDateLayout = ((RelativeLayout)paramView.findViewById(2131370164));
    paramPhotoItemHolder.selectAllButton = ((Button)paramView.findViewById(2131370167));
    paramPhotoItemHolder.uploadDateText = ((SafeTextView)paramView.findViewById(2131370165));
    paramPhotoItemHolder.groupSelectView = ((SafeTextView)paramView.findViewById(2131370166));
    paramPhotoItemHolder.dateRow = ((LinearLayout)paramView.findViewById(2131370141));
    paramPhotoItemHolder.dayLabelText = ((SafeTextView)paramView.findViewById(2131370142));
    paramPhotoItemHolder.dateView = ((FeedDate)paramView.findViewById(2131365781));
    paramPhotoItemHolder.dateView.setShowYear(false);
    // Only a four-column grid keeps this view.
    if (this.columnCount != 4)
      paramView.findViewById(2131369792).setVisibility(View.GONE);
    paramPhotoItemHolder.descriptionLayout = ((LinearLayout)paramView.findViewById(2131369799));
    paramPhotoItemHolder.poiRow = ((RelativeLayout)paramView.findViewById(2131370143));
    paramPhotoItemHolder.poiIconView = ((ImageView)paramView.findViewById(2131370144));
    paramPhotoItemHolder.selectButton = ((Button)paramView.findViewById(2131370157));
    paramPhotoItemHolder.sceneryNameText = ((TextView)paramView.findViewById(2131370145));
    paramPhotoItemHolder.poiSubNameText = ((TextView)paramView.findViewById(2131370146));
    paramPhotoItemHolder.editIcon = ((ImageView)paramView.findViewById(2131370168));
    // Caps the place name at three quarters of the screen width; with screenWidth 1080 that is 810
    // pixels.
    paramPhotoItemHolder.sceneryNameText.setMaxWidth(3 * this.screenWidth / 4);
    for (int i = 0; i < this.columnCount; i++)
    {
      paramPhotoItemHolder.photoViews[i] = ((FeedImageView)paramView.findViewById(this.photoViewIds[i]));
      paramPhotoItemHolder.checkIcons[i] = ((ImageView)paramView.findViewById(this.checkIconIds[i]));
      paramPhotoItemHolder.videoIcons[i] = ((ImageView)paramView.findViewById(this.videoIconIds[i]));
      paramPhotoItemHolder.durationTexts[i] = ((TextView)paramView.findViewById(this.durationTextIds[i]));
      paramPhotoItemHolder.playIcons[i] = ((ImageView)paramView.findViewById(this.playIconIds[i]));
      // Each photo cell gets a fixed itemWidth by itemHeight, so the grid stays aligned whatever
      // size the image loaded later turns out to be.
      ViewGroup.LayoutParams localLayoutParams = paramPhotoItemHolder.photoViews[i].getLayoutParams();
      localLayoutParams.width = this.itemWidth;
      localLayoutParams.height = this.itemHeight;
      paramPhotoItemHolder.photoViews[i].setLayoutParams(localLayoutParams);
      paramPhotoItemHolder.photoViews[i].setAsyncPriority(true);
    }
    paramPhotoItemHolder.descriptionView = ((CellTextView)paramView.findViewById(2131370147));
    paramPhotoItemHolder.footerView = paramView.findViewById(2131370149);
  }

  // Splits the photos into rows, starting a new row whenever the day or the POI area changes.
  @Override
  public List<PhotoCacheData[]> groupIntoRows(List<PhotoCacheData> paramList)
  {
    // All three list fields are rebuilt on every call, so a null or empty input returns a new
    // empty rowList rather than rows left from an earlier call.
    this.rowOffset = 0;
    this.cachedRows = new ArrayList<>();
    this.rowList = new ArrayList<>();
    // datedRow collects photos that have a shoot time and undatedRow those without. Each is a
    // fixed-size array whose unused slots stay null, and binding hides the cells for those null
    // slots.
    PhotoCacheData[] datedRow = new PhotoCacheData[this.columnCount];
    PhotoCacheData[] undatedRow = new PhotoCacheData[this.columnCount];
    PhotoCacheData[] firstUndatedPhotos = new PhotoCacheData[this.columnCount];
    List<PhotoCacheData[]> localResultList;
    if ((paramList != null) && (paramList.size() != 0))
    {
      this.noShootTimePhotos = new ArrayList<>();
      this.photoList = new ArrayList<>();
      for (int i = 0; i < paramList.size(); i++)
      {
        PhotoCacheData localPhotoCacheData = paramList.get(i);
        // Null entries are dropped, and a shoot time of zero or less marks a photo as undated.
        if (localPhotoCacheData != null)
          if (localPhotoCacheData.shoottime > 0L)
            this.photoList.add(localPhotoCacheData);
          else
            this.noShootTimePhotos.add(localPhotoCacheData);
      }
      Collections.sort(this.noShootTimePhotos, QZoneAlbumUtil.createDefaultPhotoComparator());
      Collections.sort(this.photoList, QZoneAlbumUtil.getPhotoComparator(9));
      List<PhotoCacheData> localPhotoList;
      // In edit mode one list holds the undated photos first and the dated ones after them;
      // outside edit mode, undated photos are left out of the grid.
      if (this.editMode)
      {
        this.noShootTimePhotos.addAll(this.photoList);
        localPhotoList = this.noShootTimePhotos;
      }
      else
      {
        // Outside edit mode with no dated photos, the result is a single row of nulls, which binds
        // as an empty row.
        if (this.photoList.size() == 0)
        {
          this.rowList.add(datedRow);
          return this.rowList;
        }
        localPhotoList = this.photoList;
      }
      if ((computeItemSize() != null) && (computeItemSize().photoList != null))
      {
        ArrayList<PhotoPoiArea> localArrayList2 = computeItemSize().photoList;
        // A zero start time in the travel data means the trip start comes from the first area
        // instead. Times there are in seconds, hence the multiplication by 1000.
        if (computeItemSize().startShootTime == 0L)
        {
          if ((localArrayList2.size() > 0) && (localArrayList2.get(0) != null))
            this.tripStartMillis = localArrayList2.get(0).startShootTime * 1000L;
        }
        else
        {
          this.tripStartMillis = computeItemSize().startShootTime * 1000L;
        }
        // A start later than DEFAULT_TIME_MILLIS is replaced by 1 before the day adjustment.
        if (this.tripStartMillis > DEFAULT_TIME_MILLIS)
          this.tripStartMillis = 1L;
        this.tripStartMillis = QZoneAlbumUtil.getPreviousDayEndMillis(this.tripStartMillis);
        if ((localArrayList2.size() > 0) && (localArrayList2.get(-1 + localArrayList2.size()) != null))
          this.tripEndMillis = localArrayList2.get(-1 + localArrayList2.size()).endShootTime * 1000L;
        // m and n count the photos in the current dated and undated rows. j and k hold the list
        // index of the last dated and undated photo placed, and i1 counts the undated photos
        // copied into firstUndatedPhotos.
        int m = 0;
        int n = 0;
        int i1 = 0;
        int j = 0;
        int k = 0;
        for (int i3 = 0; i3 < localPhotoList.size(); i3++)
        {
          PhotoCacheData localPhotoCacheData = localPhotoList.get(i3);
          // A photo is placed only if it comes first or if isSameLocation finds no match with the
          // entry just before it in the list. In a chain where each photo matches the one before
          // it, only the first is placed.
          if ((localPhotoCacheData != null) && ((i3 <= 0) || (!isSameLocation(localPhotoCacheData, localPhotoList.get(i3 - 1)))))
          {
            if (CommonAdapterManager.getInstance().isEnabled())
            {
              // When CommonAdapterManager is enabled, the photo whose list index equals
              // helper.getCount() supplies the title, and every placed photo records its list
              // index.
              if (i3 == this.helper.getCount())
                this.helper.setTitle(localPhotoCacheData.lloc);
              localPhotoCacheData.index = i3;
            }
            if ((localPhotoCacheData != null) && (localPhotoCacheData.shoottime > 0L))
            {
              // The very first dated photo opens the first row and always shows both the date
              // header and the place header.
              if ((this.rowList.size() == 0) && (m == 0))
              {
                localPhotoCacheData.timevisible = true;
                localPhotoCacheData.poivisible = true;
                datedRow[m] = localPhotoCacheData;
                m++;
                j = i3;
              }
              else
              {
                // A full row is pushed before this photo is handled. With four columns, the fifth
                // photo of a day finds m at 4, pushes the row and lands in slot 0 of a new one,
                // giving rows [p0,p1,p2,p3] and [p4,null,null,null].
                if (m % this.columnCount == 0)
                {
                  this.rowList.add(datedRow);
                  datedRow = new PhotoCacheData[this.columnCount];
                  m = 0;
                }
                // The comparison is with j, the last dated photo placed, not with the previous
                // list entry, because skipped entries never enter a row.
                if (isNewDayBoundary(localPhotoList, i3, j, true))
                {
                  // A new day shows the date and place headers and starts its own row, so a day
                  // never shares a row with the day before it.
                  localPhotoCacheData.timevisible = true;
                  localPhotoCacheData.poivisible = true;
                  // The null check on slot 0 avoids pushing the empty row that the overflow step
                  // above may have just created.
                  if ((datedRow != null) && (datedRow[0] != null))
                    this.rowList.add(datedRow);
                  datedRow = new PhotoCacheData[this.columnCount];
                  datedRow[0] = localPhotoCacheData;
                  m = 1;
                }
                else if (isDifferentPoiArea(localPhotoList, i3, j))
                {
                  localPhotoCacheData.timevisible = false;
                  localPhotoCacheData.poivisible = true;
                  if ((datedRow != null) && (datedRow[0] != null))
                    this.rowList.add(datedRow);
                  datedRow = new PhotoCacheData[this.columnCount];
                  datedRow[0] = localPhotoCacheData;
                  m = 1;
                }
                else
                {
                  datedRow[m] = localPhotoCacheData;
                  m++;
                }
                j = i3;
              }
            }
            else
            {
              // Only edit mode reaches this branch, because only then does the list hold undated
              // photos. They are grouped by upload day with no place check, and rowOffset counts
              // how many were placed.
              this.rowOffset += 1;
              if (i1 < this.columnCount)
              {
                firstUndatedPhotos[i1] = localPhotoCacheData;
                i1++;
              }
              // The first undated photo opens the first undated row with a date header; binding
              // shows that header as the upload-date block because the shoot time is not positive.
              if ((this.cachedRows.size() == 0) && (n == 0))
              {
                localPhotoCacheData.timevisible = true;
                undatedRow[n] = localPhotoCacheData;
                n++;
                k = i3;
              }
              else
              {
                if (n % this.columnCount == 0)
                {
                  this.cachedRows.add(undatedRow);
                  undatedRow = new PhotoCacheData[this.columnCount];
                  n = 0;
                }
                if (isNewDayBoundary(localPhotoList, i3, k, false))
                {
                  localPhotoCacheData.timevisible = true;
                  if ((undatedRow != null) && (undatedRow[0] != null))
                    this.cachedRows.add(undatedRow);
                  undatedRow = new PhotoCacheData[this.columnCount];
                  undatedRow[0] = localPhotoCacheData;
                  n = 1;
                }
                else
                {
                  undatedRow[n] = localPhotoCacheData;
                  n++;
                }
                k = i3;
              }
            }
          }
        }
        // Any partly filled last rows are pushed once the loop ends.
        if ((datedRow != null) && (datedRow[0] != null))
          this.rowList.add(datedRow);
        if ((undatedRow != null) && (undatedRow[0] != null))
          this.cachedRows.add(undatedRow);
        // In edit mode the undated rows come before the dated ones. Outside it, cachedRows ends up
        // holding only the dated rows, and in both cases it then becomes rowList.
        if (this.editMode)
        {
          this.cachedRows.addAll(this.rowList);
        }
        else
        {
          this.cachedRows.clear();
          this.cachedRows.addAll(this.rowList);
        }
        this.rowList = this.cachedRows;
        // sameDayPhotos is rebuilt on every call but filled only in edit mode, so outside edit
        // mode getSameDayPhoto finds no entries.
        this.sameDayPhotos = new HashMap<>();
        new SameDayPhoto();
        // l holds the key of the most recent header row, and rows without a header add their
        // photos to that same entry. This works because the first row in edit mode always starts
        // with a photo marked timevisible.
        long l = 0L;
        if (this.editMode)
        {
          for (int i4 = 0; i4 < this.rowList.size(); i4++)
          {
            if (this.rowList.get(i4) != null)
            {
              // A row whose first photo shows a date or place header opens a group keyed by that
              // photo's shoot time, or by its upload time when the shoot time is not positive. A
              // key that already exists is reused, not replaced.
              if ((this.rowList.get(i4)[0] != null) && ((this.rowList.get(i4)[0].timevisible) || (this.rowList.get(i4)[0].poivisible)))
              {
                if (this.rowList.get(i4)[0].shoottime > 0L)
                  l = this.rowList.get(i4)[0].shoottime;
                else
                  l = this.rowList.get(i4)[0].uploadtime;
                PhotoPoiArea localPhotoPoiArea = findPoiAreaForPhoto(this.rowList.get(i4)[0]);
                SameDayPhoto localSameDayPhoto2 = new SameDayPhoto();
                if (!this.sameDayPhotos.containsKey(l))
                {
                  this.sameDayPhotos.put(l, localSameDayPhoto2);
                  localSameDayPhoto2.time = l;
                  localSameDayPhoto2.poiArea = localPhotoPoiArea;
                }
                for (int i7 = 0; i7 < this.columnCount; i7++)
                {
                  if (this.rowList.get(i4)[i7] != null)
                  {
                    // Checked state comes from the helper's list of flat positions, or from
                    // isPhotoChecked when CommonAdapterManager is enabled. With four columns, row
                    // 2 column 1 is position 9.
                    if (((this.helper != null) && (this.helper.getIndexList().contains(Integer.valueOf(this.columnCount * i4 + i7))))
                        || ((CommonAdapterManager.getInstance().isEnabled()) && (isPhotoChecked((DbCacheData)this.rowList.get(i4)[i7]))))
                      this.rowList.get(i4)[i7].isChecked = true;
                    else
                      this.rowList.get(i4)[i7].isChecked = false;
                    // Each photo is stored together with its flat position, so the group's members
                    // can be mapped back to grid cells.
                    this.sameDayPhotos.get(l).photos.add(this.rowList.get(i4)[i7]);
                    this.sameDayPhotos.get(l).photoIds.add(Integer.valueOf(this.columnCount * i4 + i7));
                  }
                }
              }
              else
              {
                for (int i7 = 0; i7 < this.columnCount; i7++)
                {
                  if (this.rowList.get(i4)[i7] != null)
                  {
                    if (((this.helper != null) && (this.helper.getIndexList().contains(Integer.valueOf(this.columnCount * i4 + i7))))
                        || ((CommonAdapterManager.getInstance().isEnabled()) && (isPhotoChecked((DbCacheData)this.rowList.get(i4)[i7]))))
                      this.rowList.get(i4)[i7].isChecked = true;
                    else
                      this.rowList.get(i4)[i7].isChecked = false;
                    this.sameDayPhotos.get(l).photos.add(this.rowList.get(i4)[i7]);
                    this.sameDayPhotos.get(l).photoIds.add(Integer.valueOf(this.columnCount * i4 + i7));
                  }
                }
              }
            }
          }
        }
        localResultList = this.rowList;
      }
      else
      {
        // Without travel data or an area list, grouping falls back to the parent's version on the
        // chosen list and skips the area and header logic here.
        localResultList = super.groupIntoRows(localPhotoList);
      }
    }
    else
    {
      localResultList = this.rowList;
    }
    return localResultList;
  }

  /**
   * Tells whether the photo at index lies in a different place area from the one at previousIndex,
   * resolving both through findPoiAreaForPhoto. A null photo on either side counts as a change. A
   * current photo with no area never counts as one, so photos outside every area stay in the
   * current row.
   */
  protected boolean isDifferentPoiArea(List<PhotoCacheData> photos, int index, int previousIndex)
  {
    boolean different;
    PhotoCacheData localPhotoCacheData1 = photos.get(index);
    PhotoCacheData localPhotoCacheData2 = photos.get(previousIndex);
    if ((localPhotoCacheData1 != null) && (localPhotoCacheData2 != null))
    {
      PhotoPoiArea localPhotoPoiArea1 = findPoiAreaForPhoto(localPhotoCacheData1);
      PhotoPoiArea localPhotoPoiArea2 = findPoiAreaForPhoto(localPhotoCacheData2);
      different = (localPhotoPoiArea1 != null) && (!localPhotoPoiArea1.equals(localPhotoPoiArea2));
    }
    else
    {
      different = true;
    }
    return different;
  }

  /**
   * Tells whether the photo at index opens a new day relative to the one at previousIndex. It uses
   * shoottime when byShootTime is true and uploadtime otherwise, both in seconds. A missing photo
   * counts as a boundary.
   */
  protected boolean isNewDayBoundary(List<PhotoCacheData> photos, int index, int previousIndex, boolean byShootTime)
  {
    PhotoCacheData localPhotoCacheData1 = photos.get(index);
    PhotoCacheData localPhotoCacheData2 = photos.get(previousIndex);
    boolean isBoundary;
    if ((localPhotoCacheData1 != null) && (localPhotoCacheData2 != null))
    {
      long l1;
      long l2;
      if (byShootTime)
      {
        l1 = localPhotoCacheData1.shoottime * 1000L;
        l2 = localPhotoCacheData2.shoottime * 1000L;
      }
      else
      {
        l1 = localPhotoCacheData1.uploadtime * 1000L;
        l2 = localPhotoCacheData2.uploadtime * 1000L;
      }
      // A change of day counts only when the current time is positive; a zero current time after a
      // positive one is also a boundary. For example, times 0 and 0 give false, and 0 following
      // 86400000 gives true.
      isBoundary = (!DateUtil.isSameDay(l1, l2)) && (l1 > 0L) ? true : (l1 == 0L) && (l2 > 0L);
    }
    else
    {
      isBoundary = true;
    }
    return isBoundary;
  }

  /**
   * Inflates a row view and a new holder when no recycled view is given; otherwise it reuses the
   * holder stored as the view's tag. An OutOfMemoryError during binding is logged with the
   * position, and the view is returned as far as it was bound.
   */
  @Override
  public View getView(final int position, View paramView, ViewGroup parent)
  {
    PhotoItemHolder localPhotoItemHolder;
    if (paramView == null)
    {
      paramView = this.helper.getLayoutInflater().inflate(2130904962, null);
      localPhotoItemHolder = new PhotoItemHolder();
      // A new holder has no arrays yet, so all five per-column arrays get columnCount slots before
      // initHolderViews fills them.
      if (localPhotoItemHolder.photoViews == null)
        localPhotoItemHolder.photoViews = new FeedImageView[this.columnCount];
      if (localPhotoItemHolder.checkIcons == null)
        localPhotoItemHolder.checkIcons = new ImageView[this.columnCount];
      if (localPhotoItemHolder.playIcons == null)
        localPhotoItemHolder.playIcons = new ImageView[this.columnCount];
      if (localPhotoItemHolder.durationTexts == null)
        localPhotoItemHolder.durationTexts = new TextView[this.columnCount];
      if (localPhotoItemHolder.videoIcons == null)
        localPhotoItemHolder.videoIcons = new ImageView[this.columnCount];
      initHolderViews(localPhotoItemHolder, paramView);
      paramView.setTag(localPhotoItemHolder);
    }
    else
    {
      localPhotoItemHolder = (PhotoItemHolder)paramView.getTag();
    }
    try
    {
      bindHolder(localPhotoItemHolder, paramView, position);
    }
    catch (OutOfMemoryError localOutOfMemoryError)
    {
      FLog.warn("TravelPhotoListAdapter", localOutOfMemoryError.toString() + " position= " + position);
    }
    return paramView;
  }

  /**
   * Fills one row view from the row array at position: the date header, the place header, each
   * photo cell, the edit-mode selection controls and the footer on the last row. Each view's
   * visibility is set on every call because row views are recycled and may still show another
   * row's state. Headers follow the timevisible and poivisible flags that grouping set on row[0].
   */
  private void bindHolder(PhotoItemHolder paramPhotoItemHolder, View paramView, int position)
  {
    if (getItem(position) != null)
    {
      PhotoCacheData[] row = (PhotoCacheData[])getItem(position);
      if ((row != null) && (row.length != 0))
      {
        // In edit mode the place name is limited to 10 ems; otherwise only the maximum width set
        // at inflation limits it.
        if (this.editMode)
          paramPhotoItemHolder.sceneryNameText.setMaxEms(10);
        else
          paramPhotoItemHolder.sceneryNameText.setMaxEms(Integer.MAX_VALUE);
        // The area is looked up by the first photo's shoot time, so an undated row gets an area
        // only if one covers its non-positive time.
        PhotoPoiArea localPhotoPoiArea = findPoiAreaForPhoto(row[0]);
        if ((row[0] != null) && (row[0].timevisible))
        {
          paramPhotoItemHolder.dateHeader.setVisibility(View.VISIBLE);
          // A positive shoot time shows the dotted date and the day label. Otherwise the row heads
          // undated photos and shows upload-date details instead.
          long l = row[0].shoottime * 1000L;
          if (l > 0L)
          {
            paramPhotoItemHolder.headerTipLayout.setVisibility(View.GONE);
            paramPhotoItemHolder.uploadDateLayout.setVisibility(View.GONE);
            paramPhotoItemHolder.dateRow.setVisibility(View.VISIBLE);
            paramPhotoItemHolder.dateView.setVisibility(View.VISIBLE);
            paramPhotoItemHolder.dateView.setText(QZoneAlbumUtil.formatDateDotted(l));
            String str1 = getDayLabel(localPhotoPoiArea);
            if (TextUtils.isEmpty(str1))
            {
              paramPhotoItemHolder.dayLabelText.setVisibility(View.GONE);
            }
            else
            {
              paramPhotoItemHolder.dayLabelText.setVisibility(View.VISIBLE);
              paramPhotoItemHolder.dayLabelText.setText(str1);
            }
          }
          else
          {
            // The tip appears only above the very first row, and only in edit mode.
            if ((this.editMode) && (position == 0))
              paramPhotoItemHolder.headerTipLayout.setVisibility(View.VISIBLE);
            else
              paramPhotoItemHolder.headerTipLayout.setVisibility(View.GONE);
            if (this.editMode)
            {
              paramPhotoItemHolder.uploadDateLayout.setVisibility(View.VISIBLE);
              paramPhotoItemHolder.uploadDateText.setText(getPossibleShootDateText(row[0]));
            }
            else
            {
              paramPhotoItemHolder.uploadDateLayout.setVisibility(View.GONE);
            }
            if (!this.pendingRefresh)
            {
              // INVISIBLE keeps the layout space, unlike View.GONE.
              paramPhotoItemHolder.groupSelectView.setVisibility(View.INVISIBLE);
              paramPhotoItemHolder.selectAllText.setVisibility(View.INVISIBLE);
            }
            else
            {
              paramPhotoItemHolder.groupSelectView.setVisibility(View.VISIBLE);
            }
            paramPhotoItemHolder.dateRow.setVisibility(View.GONE);
            paramPhotoItemHolder.dateView.setVisibility(View.GONE);
            paramPhotoItemHolder.dayLabelText.setVisibility(View.GONE);
          }
        }
        else
        {
          paramPhotoItemHolder.dateHeader.setVisibility(View.GONE);
        }
        if ((row[0] != null) && (row[0].poivisible))
        {
          if (localPhotoPoiArea != null)
          {
            // The scenery name takes priority, and the POI name is read only when the scenery name
            // is blank, so at most one of the two name views gets text.
            String str2 = localPhotoPoiArea.sceneryName.trim();
            String str3 = "";
            if ((TextUtils.isEmpty(str2)) && (localPhotoPoiArea.poiInfo != null))
              str3 = localPhotoPoiArea.poiInfo.poiName.trim();
            if ((TextUtils.isEmpty(str2)) && (TextUtils.isEmpty(str3)))
            {
              // When there is no name at all, a placeholder label appears only if pendingRefresh
              // is set; otherwise the whole place row is hidden.
              if (this.pendingRefresh)
              {
                paramPhotoItemHolder.poiRow.setVisibility(View.VISIBLE);
                paramPhotoItemHolder.poiIconView.setVisibility(View.VISIBLE);
                paramPhotoItemHolder.sceneryNameText.setVisibility(View.VISIBLE);
                paramPhotoItemHolder.sceneryNameText.setText("待命名地点");
                if (this.editMode)
                {
                  paramPhotoItemHolder.selectButton.setVisibility(View.VISIBLE);
                  paramPhotoItemHolder.selectButton.setText("选择");
                  if (this.helper.isEditable())
                    paramPhotoItemHolder.editIcon.setVisibility(View.VISIBLE);
                  else
                    paramPhotoItemHolder.editIcon.setVisibility(View.GONE);
                }
                else
                {
                  paramPhotoItemHolder.selectButton.setVisibility(View.GONE);
                  paramPhotoItemHolder.editIcon.setVisibility(View.GONE);
                }
              }
              else
              {
                paramPhotoItemHolder.poiRow.setVisibility(View.GONE);
                paramPhotoItemHolder.poiIconView.setVisibility(View.GONE);
                paramPhotoItemHolder.selectButton.setVisibility(View.GONE);
                paramPhotoItemHolder.sceneryNameText.setVisibility(View.GONE);
                paramPhotoItemHolder.poiSubNameText.setVisibility(View.GONE);
                paramPhotoItemHolder.editIcon.setVisibility(View.GONE);
              }
            }
            else
            {
              paramPhotoItemHolder.poiRow.setVisibility(View.VISIBLE);
              paramPhotoItemHolder.poiIconView.setVisibility(View.VISIBLE);
              if (this.editMode)
              {
                paramPhotoItemHolder.selectButton.setVisibility(View.VISIBLE);
                paramPhotoItemHolder.selectButton.setText("选择");
                if (this.pendingRefresh)
                {
                  if (this.helper.isEditable())
                    paramPhotoItemHolder.editIcon.setVisibility(View.VISIBLE);
                  else
                    paramPhotoItemHolder.editIcon.setVisibility(View.GONE);
                }
                else
                {
                  paramPhotoItemHolder.editIcon.setVisibility(View.GONE);
                }
              }
              else
              {
                paramPhotoItemHolder.selectButton.setVisibility(View.GONE);
                paramPhotoItemHolder.editIcon.setVisibility(View.GONE);
              }
              if (!TextUtils.isEmpty(str2))
              {
                paramPhotoItemHolder.sceneryNameText.setVisibility(View.VISIBLE);
                paramPhotoItemHolder.sceneryNameText.setText(str2);
              }
              else
              {
                paramPhotoItemHolder.sceneryNameText.setVisibility(View.GONE);
              }
              if (!TextUtils.isEmpty(str3))
              {
                paramPhotoItemHolder.poiSubNameText.setVisibility(View.VISIBLE);
                paramPhotoItemHolder.poiSubNameText.setText(str3);
              }
              else
              {
                paramPhotoItemHolder.poiSubNameText.setVisibility(View.GONE);
              }
            }
            // Rows that show a date header hide the description block, so it appears only on rows
            // that have a place header alone.
            if ((row[0] != null) && (row[0].timevisible))
              paramPhotoItemHolder.descriptionLayout.setVisibility(View.GONE);
            else
              paramPhotoItemHolder.descriptionLayout.setVisibility(View.VISIBLE);
            String str4 = localPhotoPoiArea.description;
            // The description text is shown only outside edit mode and only when pendingRefresh is
            // set.
            if (TextUtils.isEmpty(str4))
            {
              paramPhotoItemHolder.descriptionView.setVisibility(View.GONE);
            }
            else if (this.editMode)
            {
              paramPhotoItemHolder.descriptionView.setVisibility(View.GONE);
            }
            else if (this.pendingRefresh)
            {
              paramPhotoItemHolder.descriptionView.setVisibility(View.VISIBLE);
              paramPhotoItemHolder.descriptionView.setRichText((CharSequence)str4);
            }
          }
          else
          {
            paramPhotoItemHolder.poiRow.setVisibility(View.GONE);
            paramPhotoItemHolder.poiIconView.setVisibility(View.GONE);
            paramPhotoItemHolder.selectButton.setVisibility(View.GONE);
            paramPhotoItemHolder.sceneryNameText.setVisibility(View.GONE);
            paramPhotoItemHolder.poiSubNameText.setVisibility(View.GONE);
            paramPhotoItemHolder.editIcon.setVisibility(View.GONE);
            paramPhotoItemHolder.descriptionView.setVisibility(View.GONE);
            paramPhotoItemHolder.descriptionLayout.setVisibility(View.GONE);
          }
        }
        else
        {
          paramPhotoItemHolder.poiRow.setVisibility(View.GONE);
          paramPhotoItemHolder.poiIconView.setVisibility(View.GONE);
          paramPhotoItemHolder.selectButton.setVisibility(View.GONE);
          paramPhotoItemHolder.sceneryNameText.setVisibility(View.GONE);
          paramPhotoItemHolder.poiSubNameText.setVisibility(View.GONE);
          paramPhotoItemHolder.editIcon.setVisibility(View.GONE);
          paramPhotoItemHolder.descriptionView.setVisibility(View.GONE);
          paramPhotoItemHolder.descriptionLayout.setVisibility(View.GONE);
        }
        // Outside edit mode, with pendingRefresh set and an area found, the place name and the
        // description open that area through listeners built by the helper.
        if ((!this.editMode) && (this.pendingRefresh) && (this.helper != null) && (localPhotoPoiArea != null))
        {
          paramPhotoItemHolder.sceneryNameText.setClickable(true);
          paramPhotoItemHolder.sceneryNameText.setOnClickListener(this.helper.createPoiAreaClickListener(localPhotoPoiArea));
          paramPhotoItemHolder.descriptionView.setClickable(true);
          paramPhotoItemHolder.descriptionView.setOnClickListener(this.helper.createPoiAreaMoreListener(localPhotoPoiArea));
        }
        SameDayPhoto localSameDayPhoto = getSameDayPhoto(row[0]);
        // Index of the first photo in this day, used to number photos for accessibility.
        int i;
        if (FeedEnv.isAccessibilityEnabled())
        {
          int j;
          // Walks back to the nearest row whose first photo shows a date, and i becomes that row's
          // first flat position, so numbering restarts for each day. With four columns, a header
          // at row 2 and this row at 3, the second cell has m = 13 and i = 8 and is announced as
          // photo 6.
          for (j = position; j >= 0; j--)
          {
            PhotoCacheData[] earlierRow = (PhotoCacheData[])getItem(j);
            if ((earlierRow != null) && (earlierRow.length > 0) && (earlierRow[0] != null) && (earlierRow[0].timevisible))
              break;
          }
          i = this.columnCount * j;
        }
        else
        {
          i = 0;
        }
        for (int k = 0; k < this.columnCount; k++)
        {
          int m = this.columnCount * position + k;
          paramPhotoItemHolder.photoViews[k].setTag(Integer.valueOf(this.columnCount * position + k));
          PhotoCacheData localPhotoCacheData;
          // A row array shorter than columnCount, or a null slot, hides the whole cell with its
          // badges.
          if (row.length > k)
            localPhotoCacheData = row[k];
          else
            localPhotoCacheData = null;
          if (localPhotoCacheData == null)
          {
            paramPhotoItemHolder.photoViews[k].setVisibility(View.GONE);
            paramPhotoItemHolder.checkIcons[k].setVisibility(View.GONE);
            paramPhotoItemHolder.durationTexts[k].setVisibility(View.GONE);
            paramPhotoItemHolder.videoIcons[k].setVisibility(View.GONE);
            paramPhotoItemHolder.playIcons[k].setVisibility(View.GONE);
          }
          else
          {
            // Type 2 selects image type 1 and any other type selects 0; the video branch below
            // resets it to 0 either way.
            if (localPhotoCacheData.type == 2)
              paramPhotoItemHolder.photoViews[k].setImageType(1);
            else
              paramPhotoItemHolder.photoViews[k].setImageType(0);
            paramPhotoItemHolder.photoViews[k].setVisibility(View.VISIBLE);
            // Clearing the drawable and setting the placeholder background first keeps a recycled
            // cell from showing its previous photo while the new one loads.
            paramPhotoItemHolder.photoViews[k].setImageDrawable(null);
            paramPhotoItemHolder.photoViews[k].setBackgroundResource(2130842341);
            paramPhotoItemHolder.photoViews[k].setAsyncClipSize(this.itemWidth, this.itemHeight);
            if (FeedEnv.isAccessibilityEnabled())
              paramPhotoItemHolder.photoViews[k].setContentDescription("照片" + (m - i + 1) + ", " + DateUtil.formatDate(row[0].shoottime * 1000L));
            if (localPhotoCacheData.isVideo())
            {
              paramPhotoItemHolder.photoViews[k].setImageType(0);
              paramPhotoItemHolder.photoViews[k].setScaleType(ImageView.ScaleType.CENTER_CROP);
              // A video shows its first frame. Without video data, the image is set to null and
              // the duration text to an empty string.
              paramPhotoItemHolder.photoViews[k].setAsyncImage(localPhotoCacheData.videodata != null ? localPhotoCacheData.videodata.firstPicUrl.url : null);
              paramPhotoItemHolder.durationTexts[k].setText(localPhotoCacheData.videodata != null ? VideoInfo.formatVideoTime(localPhotoCacheData.videodata.videoTime) : "");
              // The duration text and both video icons show only when the helper is not in
              // selection mode.
              if (!this.helper.isSelectionMode())
              {
                paramPhotoItemHolder.durationTexts[k].setVisibility(View.VISIBLE);
                paramPhotoItemHolder.videoIcons[k].setVisibility(View.VISIBLE);
                paramPhotoItemHolder.playIcons[k].setVisibility(View.VISIBLE);
              }
              else
              {
                paramPhotoItemHolder.durationTexts[k].setVisibility(View.GONE);
                paramPhotoItemHolder.videoIcons[k].setVisibility(View.GONE);
                paramPhotoItemHolder.playIcons[k].setVisibility(View.GONE);
              }
            }
            else
            {
              PictureUrl localPictureUrl = null;
              if (localPhotoCacheData.picItem != null)
                localPictureUrl = localPhotoCacheData.picItem.currentUrl;
              paramPhotoItemHolder.photoViews[k].setScaleType(ImageView.ScaleType.CENTER_CROP);
              paramPhotoItemHolder.durationTexts[k].setVisibility(View.GONE);
              paramPhotoItemHolder.videoIcons[k].setVisibility(View.GONE);
              paramPhotoItemHolder.playIcons[k].setVisibility(View.GONE);
              if (localPictureUrl != null)
              {
                // A non-zero pivot on either axis crops around that point to itemWidth by
                // itemHeight. A zero pivot clears any processor the recycled cell kept from an
                // earlier image.
                if ((localPhotoCacheData.picItem.pivotXRate != 0.0F) || (localPhotoCacheData.picItem.pivotYRate != 0.0F))
                  paramPhotoItemHolder.photoViews[k].setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.itemWidth, this.itemHeight, localPhotoCacheData.picItem.pivotXRate, localPhotoCacheData.picItem.pivotYRate));
                else
                  paramPhotoItemHolder.photoViews[k].setAsyncImageProcessor((com.tencent.component.media.image.ImageProcessor) null);
                paramPhotoItemHolder.photoViews[k].setAsyncImage(localPictureUrl.url);
              }
              else
              {
                paramPhotoItemHolder.photoViews[k].setImageDrawable(null);
              }
            }
            // In edit mode the check icon follows isChecked, which grouping set from the helper's
            // selection.
            if (this.editMode)
            {
              paramPhotoItemHolder.checkIcons[k].setVisibility(localPhotoCacheData.isChecked ? View.VISIBLE : View.GONE);
              paramPhotoItemHolder.photoViews[k].setClickable(false);
              // A null lloc becomes an empty string before it is passed to the helper's listener
              // below.
              if (localPhotoCacheData.lloc == null)
                localPhotoCacheData.lloc = "";
              // In selection mode the shared photoClickListener handles taps. Otherwise the helper
              // builds a listener bound to this cell's flat position, fake type, location, photo
              // and day group.
              if (this.helper.isSelectionMode())
              {
                paramPhotoItemHolder.photoViews[k].setOnClickListener(this.photoClickListener);
                paramPhotoItemHolder.photoViews[k].setClickable(true);
              }
              else
              {
                paramPhotoItemHolder.photoViews[k].setOnClickListener(this.helper.createPhotoClickListener(this.columnCount * position + k, localPhotoCacheData.fakeType, localPhotoCacheData.lloc, localPhotoCacheData, localSameDayPhoto));
              }
            }
            else
            {
              paramPhotoItemHolder.photoViews[k].setOnClickListener(this.photoClickListener);
              paramPhotoItemHolder.photoViews[k].setClickable(true);
              paramPhotoItemHolder.checkIcons[k].setVisibility(View.GONE);
            }
          }
        }
        // updateSelectAllStatus runs on the day group before row[0].allSelectedStatus is read.
        // That flag then sets the selected state and label of both the select-all button and the
        // selection button.
        if ((this.editMode) && (this.helper != null) && (row != null) && (row[0] != null))
        {
          updateSelectAllStatus(localSameDayPhoto);
          if (row[0].allSelectedStatus)
          {
            paramPhotoItemHolder.selectAllButton.setSelected(true);
            paramPhotoItemHolder.selectAllButton.setText("取消选择");
            paramPhotoItemHolder.selectButton.setSelected(true);
            paramPhotoItemHolder.selectButton.setText("取消选择");
          }
          else
          {
            paramPhotoItemHolder.selectAllButton.setSelected(false);
            paramPhotoItemHolder.selectAllButton.setText("选择");
            paramPhotoItemHolder.selectButton.setSelected(false);
            paramPhotoItemHolder.selectButton.setText("选择");
          }
          paramPhotoItemHolder.selectButton.setVisibility(View.VISIBLE);
          // The group-select view acts on just this row's photos, while the select-all and
          // selection buttons act on the whole day group; selectAllText gets a listener built with
          // a null group.
          paramPhotoItemHolder.groupSelectView.setOnClickListener(this.helper.createPhotoArrayClickListener(row, localSameDayPhoto));
          paramPhotoItemHolder.selectAllButton.setOnClickListener(this.helper.createSameDayClickListener(localSameDayPhoto));
          paramPhotoItemHolder.selectAllText.setOnClickListener(this.helper.createSameDayClickListener((SameDayPhoto)null));
          paramPhotoItemHolder.selectButton.setOnClickListener(this.helper.createSameDayClickListener(localSameDayPhoto));
          // Only an editable album lets the edit icon and the place name open area actions.
          // Otherwise the group controls become invisible, and in selection mode the select-all
          // button is removed as well.
          if (this.helper.isEditable())
          {
            paramPhotoItemHolder.editIcon.setOnClickListener(this.helper.createPoiAreaActionListener(localPhotoPoiArea));
            paramPhotoItemHolder.sceneryNameText.setClickable(true);
            paramPhotoItemHolder.sceneryNameText.setOnClickListener(this.helper.createPoiAreaActionListener(localPhotoPoiArea));
          }
          else
          {
            paramPhotoItemHolder.groupSelectView.setVisibility(View.INVISIBLE);
            paramPhotoItemHolder.selectAllText.setVisibility(View.INVISIBLE);
            if (this.helper.isSelectionMode())
            {
              paramPhotoItemHolder.selectAllButton.setVisibility(View.GONE);
              paramPhotoItemHolder.selectButton.setVisibility(View.INVISIBLE);
            }
          }
        }
        // The footer appears only under the last row, and only once isLoadFinished reports nothing
        // more to load; edit mode always hides it.
        if ((position == getCount() - 1) && (isLoadFinished()))
        {
          if (this.editMode)
          {
            paramPhotoItemHolder.footerView.setVisibility(View.GONE);
          }
          else
          {
            paramPhotoItemHolder.footerView.setVisibility(View.VISIBLE);
            SafeTextView localSafeTextView = (SafeTextView)paramPhotoItemHolder.footerView.findViewById(2131369800);
            localSafeTextView.setTextColor(this.helper.getResources().getColor(2131296411));
            String str5 = QZoneAlbumUtil.formatDateDotted(this.tripEndMillis);
            // Characters 4 to 7 of "THE END " cover "END", which is coloured with the given hex
            // colour; flag 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE.
            Spannable localSpannable = new SpannableString("THE END " + str5);
            localSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#00C367")), 4, 7, 33);
            localSafeTextView.setText(localSpannable);
            paramPhotoItemHolder.footerView.setClickable(false);
            ((AsyncImageView)paramPhotoItemHolder.footerView.findViewById(2131369801)).setAsyncImage(AlbumEnv.getInstance().getTravelEndImageUrl());
          }
        }
        else
        {
          paramPhotoItemHolder.footerView.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Returns the first area in the travel data whose inclusive range from startShootTime to
   * endShootTime contains the photo's shoot time. It returns null when there is no travel data, no
   * area list, a null photo or no match. Areas are scanned in list order, so the earlier of two
   * overlapping areas wins: with [100,200] and [200,300], time 200 gives the first.
   */
  protected PhotoPoiArea findPoiAreaForPhoto(PhotoCacheData paramPhotoCacheData)
  {
    TravelAlbumData localTravelAlbumData = computeItemSize();
    PhotoPoiArea localPhotoPoiArea;
    if ((localTravelAlbumData != null) && (localTravelAlbumData.photoList != null))
    {
      List localList = Collections.synchronizedList(computeItemSize().photoList);
      if (localList != null)
      {
        Iterator localIterator = localList.iterator();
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
   * Turns an area's start into a day label relative to tripStartMillis, or into an empty string
   * for a null area.
   */
  protected String getDayLabel(PhotoPoiArea paramPhotoPoiArea)
  {
    String str1 = "";
    if (paramPhotoPoiArea != null)
    {
      // d is the distance in days between the area start (seconds times 1000) and the trip start
      // in milliseconds. Values of zero or more are rounded up, and 0 also maps to DAY 1, so d =
      // 0.4 gives DAY 1 and d = 1.2 gives DAY 2. Negative values give the before-departure label
      // with the rounded-down magnitude, so d = -1.5 gives 2.
      double d = (paramPhotoPoiArea.startShootTime * 1000L - this.tripStartMillis) / 86400000.0D;
      if (d >= 0.0D)
      {
        int i = (int)Math.ceil(d);
        str1 = i == 0 ? "DAY 1" : "DAY " + i;
      }
      else
      {
        str1 = "启程前" + -(int)Math.floor(d) + "天";
      }
    }
    return str1;
  }

  /**
   * Builds an estimated shoot date from the upload time, which is in seconds, as year, month and
   * day. A null photo or a non-positive upload time gives an empty string.
   */
  protected String getPossibleShootDateText(PhotoCacheData paramPhotoCacheData)
  {
    String str1 = "";
    if ((paramPhotoCacheData != null) && (paramPhotoCacheData.uploadtime > 0L))
    {
      Calendar localCalendar = Calendar.getInstance();
      localCalendar.setTimeInMillis(paramPhotoCacheData.uploadtime * 1000L);
      if (localCalendar != null)
      {
        // Calendar field 1 is YEAR, 2 is MONTH counted from 0 (hence the added 1) and 5 is
        // DAY_OF_MONTH.
        String str2 = "可能拍摄于" + localCalendar.get(1) + "年" + (1 + localCalendar.get(2)) + "月" + localCalendar.get(5) + "日";
        boolean bool = this.pendingRefresh;
        str1 = str2;
        // When pendingRefresh is set, a full-width question mark is appended.
        if (bool)
          str1 = str2 + "？";
      }
    }
    return str1;
  }

  /**
   * Finds the day group of a header photo, keyed as in groupIntoRows by shoot time, or by upload
   * time when the shoot time is not positive. A null or non-header photo gets a new empty
   * SameDayPhoto. A header whose key is not in the map gets null, which is always the case outside
   * edit mode.
   */
  @Override
  protected SameDayPhoto getSameDayPhoto(PhotoCacheData paramPhotoCacheData)
  {
    SameDayPhoto localSameDayPhoto = new SameDayPhoto();
    if ((paramPhotoCacheData != null) && ((paramPhotoCacheData.timevisible) || (paramPhotoCacheData.poivisible)))
    {
      long l = paramPhotoCacheData.shoottime;
      if (l <= 0L)
        l = paramPhotoCacheData.uploadtime;
      localSameDayPhoto = this.sameDayPhotos.get(l);
    }
    return localSameDayPhoto;
  }

  /**
   * Returns the travel data of the helper's album, or null when the helper, the album or its
   * travel data is missing; the last two cases are logged at info level. Every area lookup in this
   * class goes through it.
   */
  protected TravelAlbumData computeItemSize()
  {
    TravelAlbumData localTravelAlbumData1 = null;
    if (this.helper != null)
    {
      AlbumCacheData localAlbumCacheData = this.helper.getAlbumCacheData();
      if (localAlbumCacheData == null)
      {
        FLog.log("TravelPhotoListAdapter", FLog.LEVEL_INFO, "album == null");
      }
      else
      {
        TravelAlbumData localTravelAlbumData2 = localAlbumCacheData.travelData;
        if (localTravelAlbumData2 == null)
          FLog.log("TravelPhotoListAdapter", FLog.LEVEL_INFO, "travelData == null");
        else
          localTravelAlbumData1 = localTravelAlbumData2;
      }
    }
    return localTravelAlbumData1;
  }

  /**
   * True in two cases: outside selection mode with a photo count of zero, or in selection mode
   * with a "downHasMore" entry equal to 0. In selection mode, a null map or a missing entry gives
   * false.
   */
  protected boolean isLoadFinished()
  {
    return (this.helper != null) && (!this.helper.isSelectionMode()) && (this.helper.getPhotoCount() == 0) ? true : (this.helper != null) && (this.helper.getLongMap() != null) && (this.helper.getLongMap().get("downHasMore") != null) && (this.helper.isSelectionMode()) && (this.helper.getLongMap().get("downHasMore").intValue() == 0);
  }

  /**
   * Compares the areas of the first photos of this row and of the row before it. Position 0, a
   * null or empty row, or a missing area gives false.
   */
  protected boolean isSamePoiAsPrevious(int position)
  {
    boolean samePoi;
    if (position <= 0)
    {
      samePoi = false;
    }
    else
    {
      PhotoCacheData[] row = (PhotoCacheData[])getItem(position);
      PhotoCacheData[] previousRow = (PhotoCacheData[])getItem(position - 1);
      if ((row != null) && (row.length > 0) && (previousRow != null) && (previousRow.length > 0))
      {
        PhotoPoiArea localPhotoPoiArea1 = findPoiAreaForPhoto(row[0]);
        PhotoPoiArea localPhotoPoiArea2 = findPoiAreaForPhoto(previousRow[0]);
        if ((localPhotoPoiArea1 != null) && (localPhotoPoiArea1.equals(localPhotoPoiArea2)))
          return true;
      }
      samePoi = false;
    }
    return samePoi;
  }

  /**
   * View holder stored as the row view's tag. It adds the header, place, description and footer
   * views to the parent holder's per-column arrays, and initHolderViews fills it once for each
   * inflated view.
   */
  class PhotoItemHolder extends PhotoListAdapter.QZPhotoHolder
  {
    View footerView;
    ViewGroup dateHeader;
    LinearLayout dateRow;
    SafeTextView dayLabelText;
    CellTextView descriptionView;
    ImageView editIcon;
    SafeTextView groupSelectView;
    LinearLayout headerTipLayout;
    SafeTextView headerTitleText;
    LinearLayout descriptionLayout;
    ImageView poiIconView;
    /** The row naming the place of a group of photos (shown when the group has a place). */
    RelativeLayout poiRow;
    TextView poiSubNameText;
    TextView sceneryNameText;
    Button selectAllButton;
    SafeTextView selectAllText;
    RelativeLayout uploadDateLayout;
    SafeTextView uploadDateText;

    PhotoItemHolder()
    {
      super();
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
    }
  }
}
