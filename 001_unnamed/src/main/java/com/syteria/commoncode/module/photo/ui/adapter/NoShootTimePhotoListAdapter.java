/*
 * Turns a list of photo records into fixed-width rows for a grid list and binds each row to a
 * recycled row view, keeping only photos whose shoot time is zero or less. groupIntoRows builds
 * the rows list and visibleCount, which getCount, getItem and bindRow then read, so it must run
 * before the list is drawn and again after a setMode change. computeLayoutSize runs once from the
 * constructor and fixes columnCount and the square cell size that initViewHolder and bindRow both
 * use. The first row gets a header, and the last visible photo can carry a count of the photos
 * that are not shown, taken from the totalCounts map.
 */
package com.syteria.commoncode.module.photo.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.common.account.LoginData;
import com.syteria.proxy.albumcomponent.ui.PhotoListHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.util.QZLog;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.util.DateUtil;
import com.syteria.proxy.albumcomponent.env.common.CommonAdapterManager;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.NoShootTimePhotoHolder;

public class NoShootTimePhotoListAdapter extends PhotoListAdapter {
   /**
    * Values for mode; groupIntoRows compares mode against the literal 1, which is MODE_SINGLE.
    */
   public static final int MODE_SINGLE = 1;
   public static final int MODE_MULTI = 2;
   private static final String TAG = "PhotoListAdapter";
   private AlbumCacheData albumCache;
   /**
    * Read only by shouldShowMore, which expects key Integer 0 to map to a numeric String.
    */
   protected HashMap totalCounts;
   protected boolean editable;
   protected int itemWidth;
   protected int itemHeight;
   /**
    * Number of kept photos after grouping; in single mode it is capped to the size of the first
    * row.
    */
   protected int visibleCount;
   /**
    * Refreshed as a side effect of shouldShowMore; it stays 0 until totalCounts holds a value.
    */
   private int totalCount;
   /**
    * Either 4 or 3; the id arrays below have four entries, so columnCount must not exceed 4.
    */
   protected int columnCount = 4;
   /**
    * Each element is a PhotoCacheData[] of length columnCount, and the last row may end in nulls.
    */
   protected List rows = new ArrayList();
   protected List tempRows = new ArrayList();
   public int mode = 1;
   protected int[] imageIds;
   protected int[] imageViewIds;
   protected int[] rowLayoutIds;
   protected int[] countViewIds;
   protected PhotoListHelper helper;
   protected View.OnClickListener clickListener;

   public NoShootTimePhotoListAdapter(PhotoListHelper helper, View.OnClickListener clickListener) {
      super(helper, clickListener);
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }
      // The four arrays are index-aligned: entry k holds the view ids for column slot k of a row
      // layout.
      this.imageIds = new int[]{2131299663, 2131299664, 2131299665, 2131299666};
      this.imageViewIds = new int[]{2131303048, 2131303051, 2131303054, 2131303058};
      this.rowLayoutIds = new int[]{2131303049, 2131303052, 2131303055, 2131303059};
      this.countViewIds = new int[]{2131303050, 2131303053, 2131303056, 2131303060};
      // The helper must be assigned before computeLayoutSize, which reads resources through
      // this.helper.
      this.helper = helper;
      this.clickListener = clickListener;
      this.computeLayoutSize();
   }

   private void computeLayoutSize() {
      int screenWidth = this.helper.getResources().getDisplayMetrics().widthPixels;
      int space = this.helper.getResources().getDimensionPixelSize(2131493573);
      // Narrow screens drop to three columns, and initViewHolder then hides the extra slot's view.
      if(screenWidth < 480) {
         this.columnCount = 3;
      }

      int windowWidth = 0;
      int width = windowWidth + screenWidth;
      // Splits the screen width, minus columnCount-1 gaps, evenly and adds 1 pixel; e.g. width
      // 1080 and a 6 px gap give (1080-18)/4+1 = 266.
      this.itemWidth = (width - space * (this.columnCount - 1)) / this.columnCount + 1;
      this.itemHeight = this.itemWidth;
   }

   @Override
   public int getColumnCount() {
      return this.columnCount;
   }

   @Override
   public void setEditMode(boolean editable) {
      this.editable = editable;
   }

   @Override
   public void notifyDataSetChanged() {
      super.notifyDataSetChanged();
   }

   /**
    * Only stored here; the row cap it controls takes effect on the next groupIntoRows call.
    */
   public void setMode(int mode) {
      this.mode = mode;
   }

   public int getMode() {
      return this.mode;
   }

   public int getVisibleCount() {
      return this.visibleCount;
   }

   /**
    * Needs position >= 1, because it compares the item with the one before it; uploadtime is in
    * seconds and is scaled to milliseconds for the day check.
    */
   @Override
   protected boolean isNewDay(List list, int position) {
      PhotoCacheData current = (PhotoCacheData)list.get(position);
      PhotoCacheData previous = (PhotoCacheData)list.get(position - 1);
      return !DateUtil.isSameDay(current.uploadtime * 1000L, previous.uploadtime * 1000L);
   }

   public void setAlbumCache(AlbumCacheData albumCache) {
      this.albumCache = albumCache;
   }

   public void setTotalCounts(HashMap totalCounts) {
      this.totalCounts = totalCounts;
   }

   @Override
   public List groupIntoRows(List albumCacheData) {
      // Both the count and the row list are rebuilt from scratch on every call, so stale rows
      // never survive a regroup.
      this.visibleCount = 0;
      this.rows = new ArrayList();
      PhotoCacheData[] rowCaches = new PhotoCacheData[this.columnCount];
      if(albumCacheData != null && albumCacheData.size() != 0) {
         int rowCacheIndex = 0;

         int albumCacheIndex;
         for(albumCacheIndex = 0; albumCacheIndex < albumCacheData.size(); ++albumCacheIndex) {
            PhotoCacheData albumCacheSubItem = (PhotoCacheData)albumCacheData.get(albumCacheIndex);
            // A null item is dropped, and so is any later item that isSameLocation matches against the
            // item just before it; the first item is never checked by isSameLocation.
            if(albumCacheSubItem != null && (albumCacheIndex <= 0 || !this.isSameLocation(albumCacheSubItem, (PhotoCacheData)albumCacheData.get(albumCacheIndex - 1)))) {
               if(CommonAdapterManager.getInstance().isEnabled()) {
                  albumCacheSubItem.index = albumCacheIndex;
               }

               // Only photos without a shoot time are placed in rows and counted; all others are
               // skipped.
               if(albumCacheSubItem != null && albumCacheSubItem.shoottime <= 0L) {
                  ++this.visibleCount;
                  // Only the very first kept photo is marked timevisible, and bindRow later uses
                  // that mark to find where numbering starts.
                  if(rowCacheIndex == 0 && this.rows.size() == 0) {
                     if(albumCacheSubItem != null) {
                        albumCacheSubItem.timevisible = true;
                     }

                     rowCaches[rowCacheIndex] = albumCacheSubItem;
                     ++rowCacheIndex;
                  } else {
                     // rowCacheIndex equals columnCount here once the current row is full, so the
                     // full row is stored and a new one started; e.g. with 4 columns and 10 photos
                     // the rows hold 4, 4 and 2.
                     if(rowCacheIndex % this.columnCount == 0) {
                        this.rows.add(rowCaches);
                        rowCaches = new PhotoCacheData[this.columnCount];
                        rowCacheIndex = 0;
                     }

                     rowCaches[rowCacheIndex] = albumCacheSubItem;
                     ++rowCacheIndex;
                  }
               }
            }
         }

         // Stores the last partial row unless it is empty.
         if(rowCaches != null && rowCaches[0] != null) {
            this.rows.add(rowCaches);
         }

         if(this.mode == 1 && this.rows.size() >= 1) {
            // In single mode, visibleCount becomes the number of photos in that first row,
            // at most columnCount.
            this.rows = this.rows.subList(0, 1);
            this.visibleCount = Math.min(this.visibleCount, this.columnCount);
         }

      }
      return this.rows;
   }

   @Override
   public int getCount() {
      // Reports rows, not photos, so the list shows one row view per entry.
      return this.rows == null?0:this.rows.size();
   }

   @Override
   public Object getItem(int position) {
      return this.rows == null?null:this.rows.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View v, ViewGroup parent) {
      Object holderObject;
      NoShootTimePhotoHolder holder;
      // A new row view gets holder arrays sized to columnCount before initViewHolder fills them
      // from the layout.
      if(v == null) {
         v = this.helper.getLayoutInflater().inflate(2130904546, (ViewGroup)null);
         holder = new NoShootTimePhotoHolder(this);
         if(holder.photoViews == null) {
            holder.photoViews = new FeedImageView[this.columnCount];
         }

         if(holder.imageViews == null) {
            holder.imageViews = new ImageView[this.columnCount];
         }

         if(holder.photoLayouts == null) {
            holder.photoLayouts = new LinearLayout[this.columnCount];
         }

         if(holder.photoTextViews == null) {
            holder.photoTextViews = new SafeTextView[this.columnCount];
         }

         this.initViewHolder(holder, v);
         v.setTag(holder);
      } else {
         holderObject = v.getTag();
         holder = (NoShootTimePhotoHolder)holderObject;
      }

      // An OutOfMemoryError while binding is logged and the row view is returned partly bound
      // instead of failing.
      try {
         this.bindRow(holder, v, position);
      } catch (OutOfMemoryError error) {
         QZLog.error("PhotoListAdapter", error.toString() + " position= " + position);
      }

      return v;
   }

   private void initViewHolder(NoShootTimePhotoHolder holder, View v) {
      holder.headerLayout = (LinearLayout)v.findViewById(2131303045);
      holder.titleView = (SafeTextView)v.findViewById(2131303046);
      holder.descView = (SafeTextView)v.findViewById(2131303047);
      // With three columns the view for the fourth slot is hidden.
      if(this.columnCount != 4) {
         View rowLayout = v.findViewById(2131303057);
         rowLayout.setVisibility(View.GONE);
      }

      ViewGroup.LayoutParams params = null;

      for(int index = 0; index < this.columnCount; ++index) {
         holder.photoViews[index] = (FeedImageView)v.findViewById(this.imageIds[index]);
         holder.imageViews[index] = (ImageView)v.findViewById(this.imageViewIds[index]);
         holder.photoLayouts[index] = (LinearLayout)v.findViewById(this.rowLayoutIds[index]);
         holder.photoTextViews[index] = (SafeTextView)v.findViewById(this.countViewIds[index]);
         // The same LayoutParams object, sized to one square cell, is applied to both the photo
         // view and its mask layout.
         params = holder.photoViews[index].getLayoutParams();
         params.width = this.itemWidth;
         params.height = this.itemHeight;
         holder.photoViews[index].setLayoutParams(params);
         holder.photoViews[index].setAsyncPriority(true);
         holder.photoLayouts[index].setLayoutParams(params);
      }

   }

   private void bindRow(NoShootTimePhotoHolder holder, View v, int position) {
      if(this.getItem(position) != null) {
         PhotoCacheData[] photoDatas = (PhotoCacheData[])this.getItem(position);
         if(photoDatas != null && photoDatas.length != 0) {
            // Header views are hidden first because a recycled view may still show the header from
            // row 0.
            holder.headerLayout.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.descView.setVisibility(View.GONE);
            if(position == 0 && this.albumCache != null) {
               boolean isSelf = false;
               // Ownership is checked against the helper's album data, not against the albumCache
               // field.
               if(this.helper != null && LoginData.getInstance().getUin() == this.helper.getAlbumCacheData().ownerUin) {
                  isSelf = true;
               }

               if(this.albumCache.getAlbumThemeTypeValue() == 8) {
                  holder.titleView.setVisibility(View.VISIBLE);
                  holder.titleView.setClickable(true);
                  holder.titleView.setOnClickListener(this.clickListener);
                  if(isSelf && this.helper.getSpanCount() == 0) {
                     holder.titleView.setText("整理");
                  } else {
                     holder.titleView.setText("");
                  }
               } else {
                  holder.descView.setVisibility(View.VISIBLE);
                  holder.descView.setClickable(true);
                  holder.descView.setOnClickListener(this.clickListener);
                  CharSequence content;
                  // The owner sees an extra two-character action; the span from 9 to 11 colors
                  // just those last two characters, and 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE.
                  if(isSelf && this.helper.getSpanCount() == 0) {
                     content = "未识别时间的照片 整理";
                     Spannable spannable = new SpannableString(content);
                     ForegroundColorSpan blueStyle = new ForegroundColorSpan(Color.parseColor("#295998"));
                     spannable.setSpan(blueStyle, 9, 11, 33);
                     holder.descView.setText(spannable);
                  } else {
                     content = "未识别时间的照片";
                     holder.descView.setText(content);
                  }
               }
               holder.headerLayout.setVisibility(View.VISIBLE);
            }

            // Photo numbering for accessibility starts at the row that opens this group
            int i = 0;
            if(FeedEnv.isAccessibilityEnabled()) {
               int index = position;
               // Walks back to the nearest row whose first photo is timevisible; because
               // groupIntoRows marks only row 0, this usually ends at row 0 and gives i = 0.
               while(true) {
                  if(index < 0) {
                     break;
                  } else {
                     PhotoCacheData[] cacheData = (PhotoCacheData[])this.getItem(index);
                     if(cacheData != null && cacheData.length > 0 && cacheData[0] != null && cacheData[0].timevisible) {
                        break;
                     }

                     index = index - 1;
                  }
               }

               i = index * this.columnCount;
            }

            for(int index = 0; index < this.columnCount; ++index) {
               // Flat index of this cell across all rows; e.g. with 4 columns, row 2 slot 1 gives
               // 9. It is stored as the tag so the click listener can identify the photo.
               int position1 = this.columnCount * position + index;
               holder.photoViews[index].setTag(Integer.valueOf(position1));
               PhotoCacheData data = photoDatas.length > index?photoDatas[index]:null;
               // Empty slots in a short last row stay INVISIBLE, so the filled cells keep their
               // column positions.
               if(data == null) {
                  holder.photoViews[index].setVisibility(View.INVISIBLE);
                  holder.imageViews[index].setVisibility(View.GONE);
                  holder.photoLayouts[index].setVisibility(View.GONE);
               } else {
                  if(data.type == 2) {
                     holder.photoViews[index].setImageType(1);
                  } else {
                     holder.photoViews[index].setImageType(0);
                  }

                  holder.photoViews[index].setVisibility(View.VISIBLE);
                  // Clears the recycled image and sets the placeholder before the async load, so
                  // the photo from an earlier row never shows here.
                  holder.photoViews[index].setImageDrawable(null);
                  holder.photoViews[index].setBackgroundResource(2130841628);
                  holder.photoViews[index].setAsyncClipSize(this.itemWidth, this.itemHeight);
                  if(FeedEnv.isAccessibilityEnabled()) {
                     holder.photoViews[index].setContentDescription("照片" + (position1 - i + 1) + ", " + DateUtil.formatDate(data.uploadtime * 1000L));
                  }

                  PictureUrl url = null;
                  if(data.picItem != null) {
                     url = data.picItem.currentUrl;
                  }

                  holder.photoViews[index].setScaleType(ImageView.ScaleType.CENTER_CROP);
                  if(url != null) {
                     // A pivot crop is used only when either pivot rate is non-zero; otherwise the
                     // processor is reset to null so that a recycled view does not keep the
                     // previous photo's crop.
                     if(data.picItem.pivotXRate != 0.0F || data.picItem.pivotYRate != 0.0F) {
                        holder.photoViews[index].setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.itemWidth, this.itemHeight, data.picItem.pivotXRate, data.picItem.pivotYRate));
                     } else {
                        holder.photoViews[index].setAsyncImageProcessor((com.tencent.component.media.image.ImageProcessor) null);
                     }

                     holder.photoViews[index].setAsyncImage(url.url);
                  } else {
                     holder.photoViews[index].setImageDrawable(null);
                  }

                  // shouldShowMore has to run before the check on the next line, since it
                  // refreshes totalCount from totalCounts.
                  boolean isShowMoreMask = this.shouldShowMore(position1);
                  if(this.totalCount > this.columnCount && isShowMoreMask) {
                     holder.photoLayouts[index].setVisibility(View.VISIBLE);
                     // Shows how many photos are hidden; e.g. in single mode with 4 visible and a
                     // total of 25, cell 3 shows 21.
                     holder.photoTextViews[index].setText("" + (this.totalCount - this.visibleCount));
                  } else {
                     holder.photoLayouts[index].setVisibility(View.GONE);
                  }

                  holder.photoViews[index].setOnClickListener(this.clickListener);
                  holder.photoViews[index].setClickable(true);
                  holder.imageViews[index].setVisibility(View.GONE);
               }
            }

         }
      }
   }

   private boolean shouldShowMore(int position) {
      // Integer.parseInt throws NumberFormatException if the stored value is not numeric, and the
      // cast fails if the value is not a String.
      if(this.totalCounts != null && this.totalCounts.get(Integer.valueOf(0)) != null) {
         this.totalCount = Integer.parseInt((String)this.totalCounts.get(Integer.valueOf(0)));
      }

      // True only for the last visible photo, and only when the total is larger than the number
      // shown.
      return position == this.visibleCount - 1 && this.visibleCount < this.totalCount;
   }
}
