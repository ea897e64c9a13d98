/*
 * Shows shared photos as a grid in a list, where each list item is one row given as an array of
 * SharePhotoCacheData. The constructor stores the context, list and handler, then works out the
 * cell size and the number of columns from the screen width and dimension resources. getView
 * inflates one of two row layouts, chosen by whether the screen is at least 480 px wide, and keeps
 * a PhotoViewHolder in the row view's tag. For each row it resets the placeholders, sets padding
 * and binds the date header and photo cells. All photo views share one click listener and tell
 * themselves apart by their ImageViewTag; the title text uses a second shared listener and carries
 * the title id in its tag.
 */
package com.syteria.album.share.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.album.share.business.model.SharePhotoCacheData;
import com.syteria.album.share.ui.activity.QZoneSharePhotoListActivity;
import com.syteria.component.cache.image.processor.SpecifiedSizeProcessor;
import com.syteria.config.BaseConfig;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoClickListener2;
import unnamed.TextClickListener;

public class QZoneSharePhotoListAdapter extends BaseAdapter
{
  /**
   * View ids of the image slots in a row layout, indexed by column. initLayoutSizes cuts this to
   * three entries on screens under 480 px wide. initHolderViews reads PHOTO_NUM_PER_CULUMN entries
   * from it, so that count must not exceed the array's length.
   */
  private int[] photoViewIds = { 2131298360, 2131298361, 2131298362, 2131298363 };

  /**
   * Null until setOnClickImageViewListener is called.
   */
  public QZoneSharePhotoListAdapter.OnClickImageViewListener onClickImageViewListener = null;
  /**
   * One instance serves every photo view. bindPhotoViews gives each visible photo its own
   * ImageViewTag, so a click can be traced back to the photo data and index.
   */
  private View.OnClickListener photoClickListener = new PhotoClickListener2(this);

  /**
   * Set on the title text of rows that start a day, whose tag holds the title id as a Long.
   */
  private View.OnClickListener textClickListener = new TextClickListener(this);
  Context context;
  private int itemsPerPage;
  /**
   * Each element is one row, a SharePhotoCacheData[] that bindPhotoViews casts. The constructor
   * ensures this is never null.
   */
  List photoList;
  LayoutInflater layoutInflater;
  private int markerPaddingX;
  private int markerPaddingY;
  private int photoHeight;
  private int photoLeftMargin;
  private int photoWidth;
  private int rowPadding;
  private int sidePadding;
  /**
   * Stays 0 when the reflective lookup in initLayoutSizes fails, so the visible-row estimate then
   * ignores the status bar.
   */
  private int statusBarHeight;
  public Handler handler;
  /**
   * Fraction of a row that fits on screen, such as 6.22; see initLayoutSizes for how it is
   * derived.
   */
  private double visibleRowRatio;

  /**
   * A null list is replaced by an empty one, so getCount returns 0 instead of failing.
   * initLayoutSizes runs last because it reads this.context.
   */
  public QZoneSharePhotoListAdapter(Context context, List photoList, Handler handler)
  {
    if (context != null)
    {
      this.context = context;
      this.layoutInflater = LayoutInflater.from(this.context);
    }
    if (photoList != null)
      this.photoList = photoList;
    else {
      this.photoList = new ArrayList();
    }
    this.handler = handler;
    initLayoutSizes();
  }

  /**
   * Sizing must happen before any getView call, because initHolderViews and bindPhotoViews use
   * photoWidth, photoHeight and the margins computed here. If getResources returns null, every
   * size stays 0.
   */
  private void initLayoutSizes()
  {
    if (BaseConfig.getScreenWidth() < 480) {
      this.photoViewIds = new int[] { 2131298360, 2131298361, 2131298362 };
    }

    Resources localResources = this.context.getResources();
    if (localResources != null)
    {
      this.sidePadding = localResources.getDimensionPixelSize(2131427697);
      this.photoLeftMargin = localResources.getDimensionPixelSize(2131427693);
      // The vertical gap between rows equals the horizontal gap between photos; getView splits it
      // into half above and half below each row.
      this.rowPadding = this.photoLeftMargin;
      // Another dimension that is subtracted from the screen height when estimating the visible
      // rows.
      int i = localResources.getDimensionPixelSize(2131427368);

      try
      {
        // Reads the platform's internal status_bar_height dimension through reflection. The
        // field's value is a resource id, which is turned into text and parsed before being
        // resolved to pixels. Any exception is printed, and statusBarHeight keeps its default of
        // 0.
        Class localClass = Class.forName("com.android.internal.R$dimen");
        Object dimens = localClass.newInstance();
        String str = localClass.getField("status_bar_height").get(dimens).toString();
        this.statusBarHeight = localResources.getDimensionPixelSize(Integer.parseInt(str));
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      // Shares the width left after both side paddings and the gaps between columns. For example,
      // with a 720 px screen, sidePadding 10, photoLeftMargin 6 and 4 columns, this gives (720 -
      // 20 - 18) / 4 = 170 after integer division.
      this.photoWidth = ((BaseConfig.getScreenWidth() - 2 * this.sidePadding - this.photoLeftMargin * (QZoneSharePhotoListActivity.PHOTO_NUM_PER_CULUMN - 1)) / QZoneSharePhotoListActivity.PHOTO_NUM_PER_CULUMN);

      // Cells are square.
      this.photoHeight = this.photoWidth;

      // Screen height, minus the other dimension, the status bar and one side padding, divided by
      // the height of a row plus its padding. For example, (1280 - 100 - 50 - 10) / (170 + 10) is
      // about 6.22.
      this.visibleRowRatio = (1.0D * (BaseConfig.getScreenHeight() - i - this.statusBarHeight - this.sidePadding) / (this.photoHeight + this.sidePadding));

      // The ratio is truncated to whole rows and then multiplied by the columns, so this counts
      // photos, not list items. With 6.22 rows and 4 columns it gives 24.
      this.itemsPerPage = (QZoneSharePhotoListActivity.PHOTO_NUM_PER_CULUMN * (int)this.visibleRowRatio);

      this.markerPaddingY = localResources.getDimensionPixelSize(2131427782);

      this.markerPaddingX = localResources.getDimensionPixelSize(2131427783);
    }
  }
  public int getItemsPerPage() {
    return this.itemsPerPage;
  }

  public double getVisibleRowRatio() {
    return this.visibleRowRatio;
  }

  public int getCount()
  {
    return this.photoList.size();
  }

  public Object getItem(int position)
  {
    return this.photoList.get(position);
  }

  public long getItemId(int position)
  {
    // The position doubles as the id, so ids are not stable once setPhotoList swaps the data.
    return position;
  }

  /**
   * A new view is inflated and its holder filled only when nothing is recycled; otherwise the
   * holder comes back from the tag. The layout chosen here must provide as many image slots as
   * photoViewIds lists.
   */
  public View getView(int position, View paramView, ViewGroup parent) {
    QZoneSharePhotoListAdapter.PhotoViewHolder localPhotoViewHolder = null;
    if (paramView == null)
    {
      localPhotoViewHolder = new QZoneSharePhotoListAdapter.PhotoViewHolder();

      if (this.layoutInflater != null)
      {
        if (BaseConfig.getScreenWidth() >= 480)
          paramView = this.layoutInflater.inflate(2130904006, null);
        else {
          paramView = this.layoutInflater.inflate(2130904008, null);
        }

        initHolderViews(localPhotoViewHolder, paramView, position);

        paramView.setTag(localPhotoViewHolder);
      }
    }
    else
    {
      localPhotoViewHolder = (QZoneSharePhotoListAdapter.PhotoViewHolder)paramView.getTag();
    }

    // Every slot is reset to the placeholder before binding, because the view may be recycled from
    // another row.
    localPhotoViewHolder.setDefaultImages();

    int i = this.rowPadding / 2;
    int j = this.rowPadding / 2;
    paramView.setPadding(this.sidePadding, i, this.sidePadding, j);
    // An OutOfMemoryError while binding is logged and swallowed, so the row view is still
    // returned, possibly only partly bound.
    try
    {
      bindPhotoViews(localPhotoViewHolder, paramView, position);
    }
    catch (OutOfMemoryError localOutOfMemoryError)
    {
      QZLog.e("TroopAlbumPhotoListAdapter", localOutOfMemoryError.toString());
    }

    return paramView;
  }

  /**
   * Finds the views once for each inflated row. The first photo gets no left margin and the others
   * share one params object with photoLeftMargin. The fourth slot exists only in the layout used
   * on screens at least 480 px wide.
   */
  private void initHolderViews(QZoneSharePhotoListAdapter.PhotoViewHolder paramPhotoViewHolder, View paramView, int position)
  {
    paramPhotoViewHolder.dateHeaderView = paramView.findViewById(2131300070);
    paramPhotoViewHolder.descText = ((TextView)paramView.findViewById(2131300072));
    paramPhotoViewHolder.titleText = ((CellTextView)paramView.findViewById(2131300071));
    paramPhotoViewHolder.dateText = ((TextView)paramView.findViewById(2131298359));
    for (int i = 0; i < QZoneSharePhotoListActivity.PHOTO_NUM_PER_CULUMN; i++) {
      paramPhotoViewHolder.photoViews[i] = ((AsyncMarkImageView)paramView.findViewById(this.photoViewIds[i]));
    }

    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(this.photoWidth, this.photoHeight);
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(this.photoWidth, this.photoHeight);
    localLayoutParams2.leftMargin = this.photoLeftMargin;

    paramPhotoViewHolder.photoViews[0].setLayoutParams(localLayoutParams1);
    paramPhotoViewHolder.photoViews[1].setLayoutParams(localLayoutParams2);
    paramPhotoViewHolder.photoViews[2].setLayoutParams(localLayoutParams2);
    if (BaseConfig.getScreenWidth() >= 480)
      paramPhotoViewHolder.photoViews[3].setLayoutParams(localLayoutParams2);
  }

  /**
   * The header part depends only on row[0]. When row[0] is marked isFirstOfDay, the date,
   * description and title are shown; otherwise the header, date and description are hidden. Then
   * each column slot is filled from the row, or hidden.
   */
  private void bindPhotoViews(QZoneSharePhotoListAdapter.PhotoViewHolder paramPhotoViewHolder, View paramView, int position) {
    if (getItem(position) == null) {
      return;
    }

    SharePhotoCacheData[] row = (SharePhotoCacheData[])getItem(position);
    String str3;
    if ((row != null) && (row.length != 0))
    {
      SharePhotoCacheData localSharePhotoCacheData1 = row[0];
      if ((localSharePhotoCacheData1 != null) && (localSharePhotoCacheData1.isFirstOfDay))
      {
        paramPhotoViewHolder.dateHeaderView.setVisibility(View.VISIBLE);
        paramPhotoViewHolder.dateText.setVisibility(View.VISIBLE);

        // uploadtime is in seconds and DateUtil.formatDate is given milliseconds; for example,
        // 1500 s becomes 1500000 ms.
        long l = 1000L * localSharePhotoCacheData1.uploadtime;
        String str1 = DateUtil.formatDate(l);
        paramPhotoViewHolder.dateText.setText(str1);

        String str2 = localSharePhotoCacheData1.desc;
        if (TextUtils.isEmpty(str2))
        {
          paramPhotoViewHolder.descText.setVisibility(View.GONE);
        }
        else
        {
          paramPhotoViewHolder.descText.setVisibility(View.VISIBLE);
          paramPhotoViewHolder.descText.setText(localSharePhotoCacheData1.desc);
        }

        paramPhotoViewHolder.titleText.setText(localSharePhotoCacheData1.title);
        paramPhotoViewHolder.titleText.setTag(Long.valueOf(localSharePhotoCacheData1.titleId));

        paramPhotoViewHolder.titleText.setOnClickListener(this.textClickListener);
      }
      else {
        paramPhotoViewHolder.dateHeaderView.setVisibility(View.GONE);
        paramPhotoViewHolder.dateText.setVisibility(View.GONE);
        paramPhotoViewHolder.descText.setVisibility(View.GONE);
      }

      // Slots past the end of the row, and null entries, are hidden and their tag cleared. This
      // keeps a recycled view from keeping the previous row's ImageViewTag.
      for (int i = 0; i < QZoneSharePhotoListActivity.PHOTO_NUM_PER_CULUMN; i++) {
        SharePhotoCacheData localSharePhotoCacheData2 = null;
        if (row.length > i) {
          localSharePhotoCacheData2 = row[i];
        }
        AsyncMarkImageView localAsyncMarkImageView = paramPhotoViewHolder.photoViews[i];
        if (localSharePhotoCacheData2 == null)
        {
          localAsyncMarkImageView.setVisibility(View.GONE);
          localAsyncMarkImageView.setTag(null);
        }
        else {
          // The image source is the local path for local photos and the current URL of picItem
          // otherwise. If neither is present it stays null, and setAsyncImage(null) is called.
          str3 = null;
          if (localSharePhotoCacheData2.isLocalPhoto()) {
            if (localSharePhotoCacheData2.localPath != null)
              str3 = localSharePhotoCacheData2.localPath;
          }
          else if (localSharePhotoCacheData2.picItem != null) {
            str3 = localSharePhotoCacheData2.picItem.currentUrl.url;
          }

          QZoneSharePhotoListAdapter.ImageViewTag localImageViewTag = new QZoneSharePhotoListAdapter.ImageViewTag();
          localImageViewTag.photoData = localSharePhotoCacheData2;
          localImageViewTag.index = localSharePhotoCacheData2.index;
          localAsyncMarkImageView.setTag(localImageViewTag);
          // The image and marker settings are applied on every bind because the views are recycled
          // between rows. The processor and the clip size both match the computed cell size.
          localAsyncMarkImageView.setAsyncImageProcessor(new SpecifiedSizeProcessor(this.photoWidth, this.photoHeight));
          localAsyncMarkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
          localAsyncMarkImageView.setAdjustViewBounds(false);
          localAsyncMarkImageView.setMarker(2130840492, 3);
          localAsyncMarkImageView.setMarkerPaddingOffset(-this.markerPaddingX, this.markerPaddingY);
          localAsyncMarkImageView.setForgroundMaskColor(1728053247);

          if (str3 != null) {
            localAsyncMarkImageView.setAsyncClipSize(this.photoWidth, this.photoHeight);
            localAsyncMarkImageView.setAsyncImage(str3);
          } else {
            localAsyncMarkImageView.setAsyncImage(null);
          }

          if (shouldShowMarker(localSharePhotoCacheData2))
            localAsyncMarkImageView.setMarkerVisible(true);
          else {
            localAsyncMarkImageView.setMarkerVisible(false);
          }

          localAsyncMarkImageView.setOnClickListener(this.photoClickListener);
          localAsyncMarkImageView.setClickable(true);
          localAsyncMarkImageView.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  public void setOnClickImageViewListener(QZoneSharePhotoListAdapter.OnClickImageViewListener onClickImageViewListener)
  {
    this.onClickImageViewListener = onClickImageViewListener;
  }

  private boolean shouldShowMarker(SharePhotoCacheData paramSharePhotoCacheData)
  {
    return false;
  }

  /**
   * A null argument is ignored and the current list is kept. A non-null list replaces the rows and
   * triggers a redraw of the list.
   */
  public void setPhotoList(List photoList) {
    if (photoList != null) {
      this.photoList = photoList;
      notifyDataSetChanged();
    }
  }

/**
 * Stored as the tag of each bound photo view: the photo's data and the index copied from that
 * data, which the shared photo click listener receives through the view.
 */
public static class ImageViewTag
{
  public int index;
  public SharePhotoCacheData photoData;
}

/**
 * Callback for a tapped photo view, which is given the clicked view; it is registered through
 * setOnClickImageViewListener.
 */
public abstract interface OnClickImageViewListener
{
  public abstract void onImageClick(View paramView);
}

/**
 * Caches the row's header views and photo slots, found once by initHolderViews and kept in the row
 * view's tag for reuse.
 */
public static class PhotoViewHolder
{
  public View dateHeaderView;
  public TextView dateText;
  public TextView descText;
  /**
   * Sized to PHOTO_NUM_PER_CULUMN, the same count that initHolderViews fills and bindPhotoViews
   * walks.
   */
  public AsyncMarkImageView[] photoViews = new AsyncMarkImageView[QZoneSharePhotoListActivity.PHOTO_NUM_PER_CULUMN];

  public CellTextView titleText;

  /**
   * Dereferences every element, so every slot must have been filled by initHolderViews before this
   * runs.
   */
  public void setDefaultImages()
  {
    if (this.photoViews == null)
      return;

    int i = this.photoViews.length;
    for (int j = 0; j < i; j++)
      this.photoViews[j].setDefaultImage(2130840237);
  }
}
}
