/*
 * Turns a flat list of photo records into grid rows for a list view and binds each row to its
 * image cells. groupIntoRows sorts the photos by upload time, drops a photo whose location equals
 * the one before it, and packs the rest into fixed-width arrays. A new row starts whenever a row
 * fills or the upload day changes. In edit mode it also builds dayPhotoMap, which groups the rows'
 * cells by day. getView then inflates or reuses a row view and calls bindItem, which draws the
 * date header, loads each image and wires click and select listeners. groupIntoRows must run
 * before getView, because getCount and getItem only read rowList.
 */
package com.syteria.commoncode.module.photo.ui.adapter;

import NS_MOBILE_MATERIAL.CustomAlbumItem;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter.OnClickImageViewListener;
import com.syteria.proxy.albumcomponent.ui.AlbumCacheDataUtil;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.common.business.thread.BaseHandler;
import com.syteria.proxy.albumcomponent.ui.PhotoListHelper;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.util.QZLog;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.util.DateUtil;
import com.tencent.component.commonadapter.adapter.QZlog.QZlogAdapter;
import com.syteria.proxy.albumcomponent.env.common.CommonAdapterManager;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.PhotoUploadTimeComparator;
import unnamed.PhotoListImageLoadListener;
import unnamed.PhotoListClickListener;
import android.view.Gravity;

public class PhotoListAdapter extends BaseAdapter
{
  private static final String TAG = "PhotoListAdapter";
  public static final int MAX_COLUMNS = 6;
  public static final int MIN_COLUMNS = 5;
  public static final int ITEM_SPACING = 17;
  public static long NO_SHOOT_TIME_BASE = 4294938100000L;
  protected PhotoListHelper helper;
  protected BaseHandler handler;
  protected boolean editMode;
  protected boolean showAllTimes;
  protected boolean showDescriptions;
  public int itemWidth;
  public int itemHeight;
  public int screenWidth;
  public int screenHeight;
  protected int columnCount = 4;

  /**
   * Each entry is a PhotoCacheData array of length columnCount; slots past the last photo of a row
   * stay null.
   */
  protected List rowList = new ArrayList();
  protected List photoList = new ArrayList();
  protected ArrayList noShootTimePhotos = new ArrayList();
  protected ArrayList photoCacheList = new ArrayList();
  /**
   * The description most recently made visible, so a photo's description is shown only when it
   * differs from the one shown before it.
   */
  protected String lastDesc = "";
  protected int pendingCount;
  /**
   * Maps the upload time of a day-opening row to that day's SameDayPhoto. It is rebuilt on every
   * groupIntoRows call and filled only in edit mode.
   */
  public HashMap dayPhotoMap = new HashMap();

  /**
   * Four image and four check-box view ids, one per column; initSizes picks three or four columns,
   * so each index used is in range.
   */
  protected int[] imageViewIds = { 2131299663, 2131299664, 2131299665, 2131299666 };
  protected int[] checkBoxIds = { 2131303048, 2131303051, 2131303054, 2131303058 };
  private Comparator dateComparator;
  public OnClickImageViewListener imageClickListener;
  public View.OnClickListener itemClickListener = new PhotoListClickListener(this);

  public boolean isEditMode()
  {
    return this.editMode;
  }

  public int getColumnCount() {
    return this.columnCount;
  }

  public PhotoListAdapter(PhotoListHelper helper, View.OnClickListener callback) {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.helper = helper;
    // A non-null callback replaces the default PhotoListClickListener for image clicks outside
    // edit mode.
    if (callback != null)
      this.itemClickListener = callback;
    initSizes();
  }

  /**
   * Takes the column count and the square cell size from the screen width. For example, a width of
   * 1080, a spacing of 10 and 4 columns give (1080 - 30) / 4 = 262 by integer division, plus 1, so
   * 263.
   */
  private void initSizes() {
    this.screenWidth = this.helper.getResources().getDisplayMetrics().widthPixels;
    this.screenHeight = this.helper.getResources().getDisplayMetrics().heightPixels;
    int itemspac = this.helper.getResources().getDimensionPixelSize(2131493573);
    // Screens narrower than 480 pixels drop from the default 4 columns to 3.
    if (this.screenWidth < 480)
      this.columnCount = 3;
    this.itemWidth = (1 + (this.screenWidth + 0 - itemspac * (this.columnCount - 1)) / this.columnCount);
    this.itemHeight = this.itemWidth;
  }

  public List getNoShootTimePhotos(boolean isRepeat)
  {
    // When the feature flag is on, isRepeat is set and more than eight entries exist, the list is
    // rebuilt and replaces the field. Of the first eight entries only the non-null ones at odd
    // indices 1, 3, 5 and 7 are kept; everything from index 8 on is appended. With ten entries,
    // for example, the result holds indices 1, 3, 5, 7, 8 and 9.
    if ((CommonAdapterManager.getInstance().isEnabled()) && (isRepeat) && (this.noShootTimePhotos != null) && (this.noShootTimePhotos.size() > 8)) {
      if (QZLog.isLogEnabled()) QZLog.log("PhotoListAdapter", 2, "getNoShootTimePhotoCacheDatas | before| isRepeat:" + isRepeat + " noShootTimePhotoCacheDatas size:" + this.noShootTimePhotos.size());
      ArrayList removeRepeatNoShootTimeList = new ArrayList();
      for (int i = 0; i < 8; ++i) {
        if ((i + 1) % 2 == 0) {
          if (this.noShootTimePhotos.get(i) != null) {
            removeRepeatNoShootTimeList.add(this.noShootTimePhotos.get(i));
          }
        }
      }
      removeRepeatNoShootTimeList.addAll(this.noShootTimePhotos.subList(8, this.noShootTimePhotos.size()));
      this.noShootTimePhotos = removeRepeatNoShootTimeList;
    }
    if ((QZLog.isLogEnabled()) && (this.noShootTimePhotos != null)) {
      QZLog.log("PhotoListAdapter", 2, "getNoShootTimePhotoCacheDatas | isRepeat:" + isRepeat + " noShootTimePhotoCacheDatas size:" + this.noShootTimePhotos.size());
    }
    return this.noShootTimePhotos;
  }

  public void setEditMode(boolean editMode) {
    this.editMode = editMode;
  }

  public void setShowAllTimes(boolean showAllTimes) {
    this.showAllTimes = showAllTimes;
  }

  public void setShowDescriptions(boolean showDescriptions) {
    this.showDescriptions = showDescriptions;
  }

  public void notifyDataSetChanged()
  {
    super.notifyDataSetChanged();
  }

  /**
   * Compares the calendar day of the photo at position with the entry just before it. Upload times
   * are in seconds, so they are scaled to milliseconds. The position must be at least 1.
   */
  protected boolean isNewDay(List list, int position)
  {
    PhotoCacheData photo = (PhotoCacheData)list.get(position);
    PhotoCacheData lastPhoto = (PhotoCacheData)list.get(position - 1);
    return !DateUtil.isSameDay(photo.uploadtime * 1000L, lastPhoto.uploadtime * 1000L);
  }

  // Splits the photos into rows of columnCount, starting a new row on each new upload day.
  public List groupIntoRows(List list) {
    // rowList is replaced rather than cleared, so an empty or null input leaves the adapter with
    // no rows.
    this.rowList = new ArrayList();
    PhotoCacheData[] items = new PhotoCacheData[this.columnCount];
    if ((list == null) || (list.size() == 0))
      return this.rowList;
    // Collections.sort reorders the caller's list in place.
    if (getDateComparator() != null)
      Collections.sort(list, getDateComparator());
    int column = 0;
    for (int i = 0; i < list.size(); ++i) {
      PhotoCacheData item = (PhotoCacheData)list.get(i);

      // A photo whose non-null lloc equals that of the entry just before it in the sorted list is
      // skipped and takes no cell.
      if ((i > 0) && (isSameLocation(item, (PhotoCacheData)list.get(i - 1)))) {
        continue;
      }
      if (item != null) {
        item.descvisible = false;

        if (CommonAdapterManager.getInstance().isEnabled()) {
          item.index = i;
          item.isChecked = isPhotoChecked(item);
        }

      }

      // The first photo always opens a row and shows both its date and its description.
      if (i == 0) {
        if (item != null) {
          item.timevisible = true;
          item.descvisible = true;
          this.lastDesc = item.desc;
        }
        items[column] = item;
        ++column; continue;
      }

      // The current row is full once column reaches columnCount. It is pushed to rowList, and the
      // photo goes into a fresh row.
      if (column % this.columnCount == 0) {
        this.rowList.add(items);
        items = new PhotoCacheData[this.columnCount];
        column = 0;
      }

      // A new day flushes a partial row and starts a row with this photo. With 4 columns, five
      // photos on day A and two on day B give [A1..A4], [A5], [B1, B2]. The items[0] check keeps
      // an empty row from being pushed when the full-row flush just ran.
      if (isNewDay(list, i)) {
        if (item != null) {
          item.timevisible = true;
          item.descvisible = true;
          this.lastDesc = item.desc;
        }
        if ((items != null) && (items[0] != null))
          this.rowList.add(items);

        items = new PhotoCacheData[this.columnCount];
        column = 0;
        items[column] = item;
        ++column;
      }
      else {
        // Within a day, a description is shown only when it changes from lastDesc.
        if ((item != null) && (!item.desc.equals(this.lastDesc))) {
          item.descvisible = true;
          this.lastDesc = item.desc;
        }

        items[column] = item;
        ++column;
      }
    }

    // Pushes the last row, unless it is still empty.
    if ((items != null) && (items[0] != null)) {
      this.rowList.add(items);
    }

    this.dayPhotoMap = new HashMap();
    SameDayPhoto dayPhoto = new SameDayPhoto();
    if (this.editMode) {
      long uploadTime = 0L;
      // A row whose first cell has a visible date opens a new day group under its upload time.
      // Rows without a header add their cells to the group most recently opened.
      for (int i = 0; i < this.rowList.size(); ++i)
        if (this.rowList.get(i) != null) {
          if ((((PhotoCacheData[])this.rowList.get(i))[0] != null) && (((PhotoCacheData[])this.rowList.get(i))[0].timevisible)) {
            uploadTime = ((PhotoCacheData[])this.rowList.get(i))[0].uploadtime;
            dayPhoto = new SameDayPhoto();

            if (!this.dayPhotoMap.containsKey(uploadTime)) {
              this.dayPhotoMap.put(uploadTime, dayPhoto);
              ((SameDayPhoto)this.dayPhotoMap.get(uploadTime)).uploadTime = uploadTime;
            }
            for (int j = 0; j < this.columnCount; ++j) {
              if (((PhotoCacheData[])this.rowList.get(i))[j] != null)
              {
                if (CommonAdapterManager.getInstance().isEnabled()) {
                  // The cell's key is its flat index, columnCount * row + column, with empty slots
                  // counted. This matches the tag bindItem sets on each image; checked state comes
                  // from the helper's index list.
                  if ((this.helper != null) && (this.helper.getIndexList().contains(this.columnCount * i + j)))
                    ((PhotoCacheData[])this.rowList.get(i))[j].isChecked = true;
                  else {
                    ((PhotoCacheData[])this.rowList.get(i))[j].isChecked = false;
                  }
                }
                ((SameDayPhoto)this.dayPhotoMap.get(uploadTime)).photos.add(((PhotoCacheData[])this.rowList.get(i))[j]);
                ((SameDayPhoto)this.dayPhotoMap.get(uploadTime)).positions.add(Integer.valueOf(this.columnCount * i + j));
              }
            }
          } else {
            for (int j = 0; j < this.columnCount; ++j) {
              if (((PhotoCacheData[])this.rowList.get(i))[j] != null)
              {
                if (CommonAdapterManager.getInstance().isEnabled()) {
                  if ((this.helper != null) && (this.helper.getIndexList().contains(this.columnCount * i + j)))
                    ((PhotoCacheData[])this.rowList.get(i))[j].isChecked = true;
                  else
                    ((PhotoCacheData[])this.rowList.get(i))[j].isChecked = false;
                }
                ((SameDayPhoto)this.dayPhotoMap.get(uploadTime)).photos.add(((PhotoCacheData[])this.rowList.get(i))[j]);
                ((SameDayPhoto)this.dayPhotoMap.get(uploadTime)).positions.add(Integer.valueOf(this.columnCount * i + j));
              }
            }
          }
        }
    }
    return this.rowList;
  }

  /**
   * Created once and reused by later sorts.
   */
  private Comparator getDateComparator() {
    if (this.dateComparator == null) {
      this.dateComparator = new PhotoUploadTimeComparator(this);
    }
    return this.dateComparator;
  }

  /**
   * True only when both photos and both lloc values are non-null and the lloc values are equal.
   */
  protected boolean isSameLocation(PhotoCacheData a, PhotoCacheData b) {
    return (a != null) && (a.lloc != null) && (b != null) && (b.lloc != null) && (a.lloc.equals(b.lloc));
  }

  public int getCount()
  {
    return this.rowList == null ? 0 : this.rowList.size();
  }

  public Object getItem(int position)
  {
    if ((this.rowList == null) || (position >= getCount())) return null;
    return this.rowList.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  /**
   * Reuses the recycled view's QZPhotoHolder when there is one. A new view gets holder arrays
   * sized to columnCount before its child views are looked up.
   */
  public View getView(int position, View convertView, ViewGroup parent)
  {
    QZPhotoHolder holder;
    if (convertView == null) {
      convertView = this.helper.getLayoutInflater().inflate(2130904606, null);
      holder = new QZPhotoHolder(this);
      if (holder.images == null) {
        holder.images = new FeedImageView[this.columnCount];
      }
      if (holder.checkBoxes == null) {
        holder.checkBoxes = new ImageView[this.columnCount];
      }
      initHolder(holder, convertView);
      convertView.setTag(holder);
    } else {
      holder = (QZPhotoHolder)convertView.getTag();
    }
    try {
      // An OutOfMemoryError while binding is logged with the row position, and the view is
      // returned as far as it got bound.
      bindItem(holder, convertView, position);
    } catch (OutOfMemoryError e) {
      QZlogAdapter.INSTANCE.getQZlogAdapter().debug("PhotoListAdapter", e.toString() + " position= " + position);
    }

    return convertView;
  }

  private void initHolder(QZPhotoHolder holder, View convertView)
  {
    // Failures while looking up the header views are ignored, and the views stay unset.
    try {
      holder.dateView = ((FeedDate)convertView.findViewById(2131299662));
      holder.dateView.setCompact(false);
      holder.container = ((LinearLayout)convertView.findViewById(2131303327));
      holder.selectView = ((ImageView)convertView.findViewById(2131303359));
    }
    catch (Exception e)
    {
    }

    // Hides one view of the inflated layout unless there are four columns.
    if (this.columnCount != 4) {
      convertView.findViewById(2131303057).setVisibility(View.GONE);
    }
    // Sizes each image cell to the square itemWidth by itemHeight and asks for asynchronous
    // loading with priority.
    for (int i = 0; i < this.columnCount; ++i) {
      holder.images[i] = ((FeedImageView)convertView.findViewById(this.imageViewIds[i]));

      holder.checkBoxes[i] = ((ImageView)convertView.findViewById(this.checkBoxIds[i]));
      ViewGroup.LayoutParams layoutParams = holder.images[i].getLayoutParams();
      layoutParams.width = this.itemWidth;

      layoutParams.height = this.itemHeight;

      holder.images[i].setLayoutParams(layoutParams);
      holder.images[i].setAsyncPriority(true);
    }
  }

  private void bindItem(QZPhotoHolder holder, View convertView, int position) {
    if (getItem(position) == null) {
      return;
    }

    // Template albums get no row background.
    if (AlbumCacheDataUtil.isTemplateAlbum(this.helper.getAlbumCacheData()))
      convertView.setBackgroundResource(0);
    else {
      convertView.setBackgroundResource(2130841627);
    }
    PhotoCacheData[] photo = (PhotoCacheData[])(PhotoCacheData[])getItem(position);

    if ((photo == null) || (photo.length == 0)) {
      return;
    }

    // Only a row opening a day shows the date header; other rows hide the date and its container.
    if ((photo[0] != null) && (photo[0].timevisible))
    {
      holder.container.setVisibility(View.VISIBLE);
      holder.dateView.setVisibility(View.VISIBLE);
      long mills = photo[0].uploadtime * 1000L;
      CustomAlbumItem albumItem = AlbumCacheDataUtil.getTypeFiveItem(this.helper.getAlbumCacheData());

      // The plain header is used in edit mode, or when the album has no custom background URL. It
      // shows the year, the month and the day of month; Calendar months start at 0, hence the +1.
      // The width and height values are MATCH_PARENT and WRAP_CONTENT, and gravity 3 is LEFT.
      if ((this.editMode) || (albumItem == null) || (albumItem.stBgImage == null) || (TextUtils.isEmpty(albumItem.stBgImage.strUrl))) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        holder.dateView.setText(QZoneAlbumUtil.buildDateString(calendar.get(1), calendar.get(2) + 1, calendar.get(5)));

        holder.dateView.setBackgroundDrawable(null);
        holder.dateView.setGravity(Gravity.LEFT);
        holder.dateView.setTextColor(this.helper.getResources().getColor(2131428172));

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.dateView.getLayoutParams();
        lp.width = -1;
        lp.height = -2;
        lp.gravity = 3;
        holder.dateView.setLayoutParams(lp);
      } else {
        // Otherwise the date is formatted as year-month-day, drawn in the album's text color and
        // centered (gravity 17). The background image loads asynchronously through
        // PhotoListImageLoadListener.
        holder.dateView.setTextSize(14.0F);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        holder.dateView.setText(sdf.format(Long.valueOf(mills)));
        holder.dateView.setTextColor((int)albumItem.iTextColor);
        holder.dateView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.dateView.getLayoutParams();
        lp.gravity = 17;
        holder.dateView.setLayoutParams(lp);
        QZoneAlbumUtil.loadImage(albumItem.stBgImage.strUrl, new PhotoListImageLoadListener(this, holder));
      }
      if (this.editMode)
        holder.selectView.setVisibility(View.VISIBLE);
      else {
        holder.selectView.setVisibility(View.GONE);
      }
      // The select view carries the day's first photo as its tag.
      holder.selectView.setTag(photo[0]);
    } else {
      holder.dateView.setVisibility(View.GONE);
      holder.container.setVisibility(View.GONE);
    }
    int topRowDateCount = 0;

    // For accessibility, scans back to the nearest row with a date header. topRowDateCount is that
    // row's first flat index, so count numbers photos from 1 within the day. With 4 columns, a
    // header at row 5 and cell 2 of row 6, count = 1 + 2 + 24 - 20 = 7.
    if (FeedEnv.isAccessibilityEnabled()) {
      int k;
      for (k = position; k >= 0; --k) {
        PhotoCacheData[] topItem = (PhotoCacheData[])(PhotoCacheData[])getItem(k);
        if ((topItem != null) && (topItem.length > 0) && (topItem[0] != null) && (topItem[0].timevisible)) {
          break;
        }

      }

      topRowDateCount = k * this.columnCount;
    }
    SameDayPhoto sameDayPhoto = getDayPhoto(photo[0]);
    for (int i = 0; i < this.columnCount; ++i) {
      int count = 1 + i + position * this.columnCount - topRowDateCount;
      // The tag is the cell's flat index, position * columnCount + i.
      holder.images[i].setTag(Integer.valueOf(position * this.columnCount + i));
      PhotoCacheData photoItem = null;

      if (photo.length > i) {
        photoItem = photo[i];
      }

      // Empty slots keep their space (INVISIBLE) so the remaining cells stay aligned.
      if (photoItem == null) {
        holder.images[i].setVisibility(View.INVISIBLE);
        holder.checkBoxes[i].setVisibility(View.GONE);
      }
      else {
        // Type 2 photos get image type 1; all others get 0.
        if (photoItem.type == 2)
          holder.images[i].setImageType(1);
        else {
          holder.images[i].setImageType(0);
        }

        holder.images[i].setVisibility(View.VISIBLE);

        // Clears the recycled cell's old image before the new one loads.
        holder.images[i].setImageDrawable(null);
        holder.images[i].setBackgroundResource(2130841628);

        holder.images[i].setAsyncClipSize(this.itemWidth, this.itemHeight);

        if (FeedEnv.isAccessibilityEnabled()) {
          holder.images[i].setContentDescription("照片" + count + ", " + DateUtil.formatDate(photoItem.uploadtime * 1000L));
        }

        PictureUrl picUrl = null;
        if (photoItem.picItem != null)
          picUrl = photoItem.picItem.currentUrl;
        holder.images[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (picUrl != null) {
          // A non-zero pivot on either axis crops around that point to the cell size. Otherwise
          // the processor is cleared, so a reused view doesn't keep the previous photo's crop.
          if ((photoItem.picItem.pivotXRate != 0.0F) || (photoItem.picItem.pivotYRate != 0.0F)) {
            holder.images[i].setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.itemWidth, this.itemHeight, photoItem.picItem.pivotXRate, photoItem.picItem.pivotYRate));
          } else {
            holder.images[i].setAsyncImageProcessor((com.tencent.component.media.image.ImageProcessor) null);
          }

          holder.images[i].setAsyncImage(picUrl.url);
        }
        else {
          holder.images[i].setImageDrawable(null);
        }

        // In edit mode the check mark follows isChecked, and the click listener comes from the
        // helper. It is built with the flat index and the day group.
        if (this.editMode) {
          holder.checkBoxes[i].setVisibility(photoItem.isChecked ? View.VISIBLE : View.GONE);
          holder.images[i].setClickable(false);
          holder.images[i].setOnClickListener(this.helper.createPhotoClickListener(position * this.columnCount + i, photoItem.fakeType, photoItem.lloc, photoItem, sameDayPhoto));
        } else {
          holder.images[i].setOnClickListener(this.itemClickListener);
          holder.images[i].setClickable(true);

          holder.checkBoxes[i].setVisibility(View.GONE);
        }

      }

    }

    // Day-selection state is only updated and wired in edit mode.
    if ((photo == null) || (photo[0] == null) || (this.helper == null) || (!this.editMode)) {
      return;
    }

    updateAllSelectedStatus(sameDayPhoto);

    // The header's selected state mirrors the flag that updateAllSelectedStatus keeps on the day's
    // first photo.
    if (photo[0].allSelectedStatus) {
      holder.selectView.setSelected(true);
    } else {
      holder.selectView.setSelected(false);
    }

    holder.selectView.setOnClickListener(this.helper.createSameDayClickListener(sameDayPhoto));
  }

  protected boolean isPhotoChecked(DbCacheData photo) {
    // Selection is only looked up when the helper is a QZonePersonalPhotoListActivity; any other
    // helper counts as not selected.
    if ((this.helper != null) && ((this.helper instanceof QZonePersonalPhotoListActivity))) {
      return ((QZonePersonalPhotoListActivity)this.helper).getAlbumHelper().isPhotoSelected(photo);
    }
    return false;
  }

  /**
   * Sets allSelectedStatus on the group's first photo: true when every non-null photo is checked,
   * false when none is. A mixed group leaves the flag unchanged. If every photo is null, both
   * tests pass and the flag ends up false.
   */
  protected void updateAllSelectedStatus(PhotoListAdapter.SameDayPhoto dayPhoto) {
    if ((dayPhoto == null) || (dayPhoto.photos == null) || (dayPhoto.photos.size() <= 0)) return;
    int count = dayPhoto.photos.size();
    boolean isAllSelected = true;
    boolean isAllNoSelected = true;
    for (int i = 0; i < count; ++i) {
      if (dayPhoto.photos.get(i) == null)
        continue;
      if (((PhotoCacheData)dayPhoto.photos.get(i)).isChecked)
        isAllNoSelected = false;
      else {
        isAllSelected = false;
      }
    }

    if (dayPhoto.photos.get(0) != null) {
      if (isAllSelected) {
        ((PhotoCacheData)dayPhoto.photos.get(0)).allSelectedStatus = true;
      }

      if (isAllNoSelected)
        ((PhotoCacheData)dayPhoto.photos.get(0)).allSelectedStatus = false;
    }
  }

  /**
   * A photo that doesn't open a day gets a new empty group. A day-opening photo gets its
   * dayPhotoMap entry, which is null when the map wasn't filled, as happens outside edit mode.
   */
  protected SameDayPhoto getDayPhoto(PhotoCacheData photo)
  {
    PhotoListAdapter.SameDayPhoto dayPhoto = new PhotoListAdapter.SameDayPhoto();
    if ((photo != null) && (photo.timevisible)) {
      long uploadTime = photo.uploadtime;
      dayPhoto = (PhotoListAdapter.SameDayPhoto)this.dayPhotoMap.get(uploadTime);
    }
    return dayPhoto;
  }

  public void setImageClickListener(OnClickImageViewListener listener) {
    this.imageClickListener = listener;
  }

  /**
   * The photos of one day (or one place and day, in a travel album) as the list groups them: the
   * photos, their positions in the list, the day and, for a travel album, its place.
   */
  public static class SameDayPhoto
  {
    /** The day, as the upload time that keys the group. */
    public long uploadTime;
    /** The day of a travel album's group. */
    public long dayTime;
    /**
     * Photos in list order. positions holds each one's flat grid index at the same place.
     */
    public ArrayList<PhotoCacheData> photos = new ArrayList<PhotoCacheData>();
    public ArrayList<Integer> positions = new ArrayList<Integer>();
    public com.syteria.album.business.model.PhotoPoiArea poiArea;
  }
}
