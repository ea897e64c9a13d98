/*
 * Lays out a flat photo list as a grid of three photos per row and starts a new titled group
 * whenever the upload day changes. groupPhotos must run first: it stores the list, builds rows,
 * and writes the index, titleStartIndex, timevisible and isSelected fields that getView and the
 * base class's group-selection methods read. getView reuses one PhotoViewHolder per row view,
 * resets its images and hands it to bindGroupRow. bindGroupRow shows a date header with a group
 * checkbox on rows that begin a group, then sizes, loads and marks each photo cell. Selection
 * marks are taken from the album helper on every bind.
 */
package com.syteria.album.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.ui.activity.PhotoListHelper;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.widget.util.DateUtil;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.tencent.mobileqq.util.SizeMeasure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QZonePersonalPhotoListAdapter extends QZoneBasePhotoAdapter
{
  /**
   * Takes rows that are already grouped; a null list becomes empty so getCount returns 0.
   * photoList stays null until groupPhotos runs.
   */
  public QZonePersonalPhotoListAdapter(PhotoListHelper paramPhotoListHelper, List paramList, boolean paramBoolean)
  {
    super(paramPhotoListHelper, paramBoolean);
    if (paramList != null)
      this.rows = paramList;
    else
      this.rows = new ArrayList();
  }

  public QZonePersonalPhotoListAdapter(PhotoListHelper paramPhotoListHelper, boolean paramBoolean)
  {
    // rows stays null until groupPhotos is called.
    super(paramPhotoListHelper, paramBoolean);
  }

  @Override
  public void computeItemSize()
  {
    super.computeItemSize();
    this.columnCount = 3;
    int i = this.listHelper.getResources().getDimensionPixelSize(2131493503);
    this.itemWidth = ((int)Math.ceil(1.0D * (SizeMeasure.getScreenWidth((Context)this.listHelper) - 2 * this.sidePadding - 2 * i - this.spacing * (this.columnCount - 1)) / this.columnCount));
    this.itemHeight = this.itemWidth;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    QZoneBasePhotoAdapter.PhotoViewHolder localPhotoViewHolder;
    // A new row view gets a holder sized by the current columnCount; a recycled view brings the
    // holder stored in its tag.
    if (paramView == null)
    {
      localPhotoViewHolder = new QZoneBasePhotoAdapter.PhotoViewHolder(this);
      paramView = this.inflater.inflate(2130904328, null);
      initViewHolder(localPhotoViewHolder, paramView, paramInt);
      paramView.setTag(localPhotoViewHolder);
    }
    else
    {
      localPhotoViewHolder = (QZoneBasePhotoAdapter.PhotoViewHolder)paramView.getTag();
    }
    // Kept at 3 so the binding loops match the three image slots of holders created here.
    this.columnCount = 3;
    // Recycled rows drop the previous row's pictures before new ones load. The padding that
    // follows puts half the row spacing above and below each row, giving the full spacing between
    // rows.
    localPhotoViewHolder.setDefaultImages();
    ((ViewGroup)paramView).setPadding(this.sidePadding, this.rowSpacing / 2, this.sidePadding, this.rowSpacing / 2);
    // An OutOfMemoryError while binding is logged, and the partly bound row is still returned.
    try
    {
      bindGroupRow(localPhotoViewHolder, paramView, paramInt);
    }
    catch (OutOfMemoryError localOutOfMemoryError)
    {
      QZLog.e("TroopAlbumPhotoListAdapter", localOutOfMemoryError.toString());
    }
    return paramView;
  }

  @Override
  public boolean isTitleStart(List paramList, int paramInt)
  {
    // Compares this photo's upload day with the previous photo's; position 0 never counts, since
    // groupPhotos opens the first group itself. Upload time is used even when the base class shows
    // shoot time.
    if (paramInt >= 1)
    {
      PhotoCacheData localPhotoCacheData1 = (PhotoCacheData)paramList.get(paramInt);
      PhotoCacheData localPhotoCacheData2 = (PhotoCacheData)paramList.get(paramInt - 1);
      if (!DateUtil.isSameDay(1000L * localPhotoCacheData1.uploadtime, 1000L * localPhotoCacheData2.uploadtime))
        return true;
    }
    return false;
  }

  @Override
  public List groupPhotos(List paramList)
  {
    // photoList is kept so the base class's selection methods work on the same photos as the rows.
    this.photoList = paramList;
    this.rows = new ArrayList();
    if ((paramList == null) || (paramList.size() == 0))
      return this.rows;
    // Nulls are removed from the caller's list in place, so index values count only non-null
    // photos.
    paramList.removeAll(Collections.singleton(null));
    PhotoCacheData[] arrayOfPhotoCacheData = new PhotoCacheData[this.columnCount];
    // i counts photos placed in the current row buffer, and j is the start index of the current
    // group.
    int i = 0;
    int j = 0;
    for (int k = 0; k < paramList.size(); ++k)
    {
      PhotoCacheData localPhotoCacheData = (PhotoCacheData)paramList.get(k);
      localPhotoCacheData.index = k;
      localPhotoCacheData.timevisible = false;
      // Selection is restored from the album helper, and every photo first takes the current group
      // start.
      localPhotoCacheData.isSelected = isPhotoChecked(localPhotoCacheData);
      localPhotoCacheData.titleStartIndex = j;
      if (k == 0)
      {
        localPhotoCacheData.timevisible = true;
        localPhotoCacheData.titleStartIndex = k;
        arrayOfPhotoCacheData[i] = localPhotoCacheData;
        ++i;
      }
      else
      {
        // A full row is flushed before the photo is placed, so a row never exceeds columnCount.
        // Example with 3 columns and upload days A,A,A,A,B: photos 0 to 2 fill row one, photo 3
        // flushes it and starts row two, and photo 4 starts day B. Row two [3, -, -] is flushed
        // and photo 4 opens row three, giving three rows.
        if (i % this.columnCount == 0)
        {
          this.rows.add(arrayOfPhotoCacheData);
          arrayOfPhotoCacheData = new PhotoCacheData[this.columnCount];
          i = 0;
        }
        if (isTitleStart(paramList, k))
        {
          localPhotoCacheData.timevisible = true;
          localPhotoCacheData.titleStartIndex = k;
          // The buffer is empty when a day change comes right after a full row was flushed;
          // skipping it avoids a blank row.
          if (arrayOfPhotoCacheData[0] != null)
            this.rows.add(arrayOfPhotoCacheData);
          arrayOfPhotoCacheData = new PhotoCacheData[this.columnCount];
          arrayOfPhotoCacheData[0] = localPhotoCacheData;
          i = 1;
          // Later photos of this day take k as their titleStartIndex.
          j = k;
          continue;
        }
        arrayOfPhotoCacheData[i] = localPhotoCacheData;
        ++i;
      }
    }
    // The last buffer is always added. If every entry was null, the list is now empty and this
    // yields one all-null row whose cells bindGroupRow hides.
    this.rows.add(arrayOfPhotoCacheData);
    return this.rows;
  }

  /**
   * The position argument is not used, because paramInt is reused as the column counter. Each cell
   * is sized to the computed square and given async priority.
   */
  protected void initViewHolder(QZoneBasePhotoAdapter.PhotoViewHolder paramPhotoViewHolder, View paramView, int paramInt)
  {
    paramPhotoViewHolder.dateText = ((TextView)paramView.findViewById(2131298864));
    paramPhotoViewHolder.dateLayout = ((LinearLayout)paramView.findViewById(2131301394));
    paramPhotoViewHolder.checkBox = ((CheckBox)paramView.findViewById(2131301387));
    paramPhotoViewHolder.checkBox.setOnClickListener(this.checkBoxClickListener);
    for (paramInt = 0; paramInt < this.columnCount; ++paramInt)
    {
      // photoViewIds has four ids, so this loop relies on columnCount being at most four.
      paramPhotoViewHolder.photoViews[paramInt] = ((AsyncMarkImageView)paramView.findViewById(this.photoViewIds[paramInt]));
      ViewGroup.LayoutParams localLayoutParams = paramPhotoViewHolder.photoViews[paramInt].getLayoutParams();
      localLayoutParams.width = this.itemWidth;
      localLayoutParams.height = this.itemHeight;
      paramPhotoViewHolder.photoViews[paramInt].setLayoutParams(localLayoutParams);
      paramPhotoViewHolder.photoViews[paramInt].setAsyncPriority(true);
    }
  }

  private void bindGroupRow(QZoneBasePhotoAdapter.PhotoViewHolder paramPhotoViewHolder, View paramView, int paramInt)
  {
    // A null row returns early, leaving the recycled header and tags as they were, with only the
    // default images from getView reset.
    if (getItem(paramInt) == null)
      return;
    PhotoCacheData[] arrayOfPhotoCacheData = (PhotoCacheData[])(PhotoCacheData[])getItem(paramInt);
    if ((arrayOfPhotoCacheData == null) || (arrayOfPhotoCacheData.length == 0))
      return;
    // Only a row whose first photo starts a group shows the header.
    if ((arrayOfPhotoCacheData[0] != null) && (arrayOfPhotoCacheData[0].timevisible))
    {
      // The group checkbox is ticked only in select mode and only when every checked photo of the
      // group is selected. Its tag is the group's first photo, the kind of argument
      // setGroupSelected uses to find the group.
      paramPhotoViewHolder.checkBox.setChecked((this.selectMode) && (isGroupFullySelected(arrayOfPhotoCacheData[0])));
      paramPhotoViewHolder.checkBox.setVisibility(this.selectMode ? View.VISIBLE : View.GONE);
      paramPhotoViewHolder.checkBox.setTag(arrayOfPhotoCacheData[0]);
      paramPhotoViewHolder.dateText.setVisibility(View.VISIBLE);
      TextView localTextView = paramPhotoViewHolder.dateText;
      // Upload time is stored in seconds.
      long l = 1000L * arrayOfPhotoCacheData[0].uploadtime;
      String str = DateUtil.formatDate(l);
      localTextView.setText(str);
      paramPhotoViewHolder.dateLayout.setVisibility(View.VISIBLE);
    }
    else
    {
      paramPhotoViewHolder.dateText.setVisibility(View.GONE);
      paramPhotoViewHolder.checkBox.setVisibility(View.GONE);
      paramPhotoViewHolder.dateLayout.setVisibility(View.GONE);
    }
    // Slots beyond the row length or holding null are hidden and their tags cleared.
    for (paramInt = 0; paramInt < this.columnCount; ++paramInt)
    {
      PhotoCacheData localPhotoCacheData;
      if (arrayOfPhotoCacheData.length > paramInt)
        localPhotoCacheData = arrayOfPhotoCacheData[paramInt];
      else
        localPhotoCacheData = null;
      AsyncMarkImageView localAsyncMarkImageView = paramPhotoViewHolder.photoViews[paramInt];
      if (localPhotoCacheData == null)
      {
        localAsyncMarkImageView.setVisibility(View.GONE);
        localAsyncMarkImageView.setTag(null);
      }
      else
      {
        QZoneBasePhotoAdapter.ImageViewTag localImageViewTag = new QZoneBasePhotoAdapter.ImageViewTag();
        localImageViewTag.photo = localPhotoCacheData;
        localImageViewTag.photoIndex = localPhotoCacheData.index;
        localAsyncMarkImageView.setTag(localImageViewTag);
        // The processor crops the decoded image to the cell size, matching the clip size set
        // below.
        localAsyncMarkImageView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.itemWidth, this.itemHeight));
        localAsyncMarkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        localAsyncMarkImageView.setAdjustViewBounds(false);
        ViewGroup.LayoutParams localLayoutParams = localAsyncMarkImageView.getLayoutParams();
        localLayoutParams.width = this.itemWidth;
        localLayoutParams.height = this.itemHeight;
        localAsyncMarkImageView.setLayoutParams(localLayoutParams);
        // The marker is placed by the offsets from computeItemSize and shown only for checked
        // photos.
        localAsyncMarkImageView.setMarker(2130838502, 3);
        localAsyncMarkImageView.setMarkerPaddingOffset(-this.markerOffsetX, this.markerOffsetY);
        localAsyncMarkImageView.setForgroundMaskColor(1728053247);
        PictureUrl localPictureUrl;
        if (localPhotoCacheData.picItem != null)
          localPictureUrl = localPhotoCacheData.picItem.currentUrl;
        else
          localPictureUrl = null;
        if (localPictureUrl != null)
        {
          localAsyncMarkImageView.setAsyncClipSize(this.itemWidth, this.itemHeight);
          localAsyncMarkImageView.setAsyncImage(localPictureUrl.url);
        }
        else
        {
          localAsyncMarkImageView.setAsyncImage(null);
        }
        // isSelected is overwritten from the album helper on every bind, so flags set by
        // setPhotoSelected or setGroupSelected last only until the row is bound again, unless the
        // helper agrees.
        if (isPhotoChecked(localPhotoCacheData))
        {
          localPhotoCacheData.isSelected = true;
          localAsyncMarkImageView.setMarkerVisible(true);
        }
        else
        {
          localPhotoCacheData.isSelected = false;
          localAsyncMarkImageView.setMarkerVisible(false);
        }
        // Tapping a photo goes to the same listener as the group checkbox, with the ImageViewTag
        // above as the view's tag.
        localAsyncMarkImageView.setOnClickListener(this.checkBoxClickListener);
        localAsyncMarkImageView.setClickable(true);
        // Accessibility text is built from the photo's position and upload time.
        localAsyncMarkImageView.setContentDescription(DateUtil.getContentDescription(this.listHelper, localPhotoCacheData.index, localPhotoCacheData.uploadtime));
        localAsyncMarkImageView.setVisibility(View.VISIBLE);
      }
    }
  }
}
