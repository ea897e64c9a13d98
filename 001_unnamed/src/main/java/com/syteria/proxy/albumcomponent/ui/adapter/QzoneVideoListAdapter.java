/*
 * Shows videos in a grid by grouping a flat list into fixed-width rows and binding one row array
 * per list item. groupIntoRows builds the rows, unless they are passed to the three-argument
 * constructor. It drops nulls, stamps each VideoCacheData with its position and selection state,
 * and packs the entries into arrays of columnCount. getView builds or reuses a row holder, clears
 * it with reset, pads it, and then bindData fills each column from the row array or hides the
 * column when its slot is empty. Cell sizes are computed once in initSizes from the screen width,
 * and every cover view shares one click listener that can read the VideoViewTag set on it.
 */
package com.syteria.proxy.albumcomponent.ui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.album.business.model.VideoCacheData;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.ui.PhotoListHelper;
import com.syteria.widget.util.DateUtil;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.VideoListClickListener;

public class QzoneVideoListAdapter extends BaseAdapter {
   public static final String TAG = "QzoneVideoListAdapter";
   protected PhotoListHelper helper;
   LayoutInflater inflater;
   /**
    * The flat list last given to groupIntoRows, with nulls already removed; getCheckedVideos reads
    * its isChecked flags.
    */
   List<DbCacheData> cacheList;
   /**
    * The rows that getCount and getItem serve. Each array holds columnCount slots, and the slots
    * after the last video in the final row are null.
    */
   List<DbCacheData[]> rowList;
   public PhotoListAdapter.OnClickImageViewListener imageClickListener;
   public int columnCount;
   protected int sidePadding;
   protected int titleTextSize;
   protected int subtitleTextSize;
   protected int spacing;
   protected int padding;
   protected int cellWidth;
   protected int cellHeight;
   /**
    * Each of these arrays holds four view ids, one per possible column; only the first columnCount
    * entries are looked up.
    */
   protected final int[] imageIds;
   protected final int[] titleIds;
   protected final int[] rightsIds;
   protected final int[] statusIds;
   protected boolean showRights;
   protected View.OnClickListener itemClickListener;

   /**
    * Uses the given rows as they are; a null argument gives an empty list. The rows must really be
    * VideoCacheData arrays, because bindData casts each row to that type.
    */
   public QzoneVideoListAdapter(PhotoListHelper helper, List<DbCacheData[]> rows, boolean showRights) {
      this(helper, showRights);
      if(rows != null) {
         this.rowList = rows;
      } else {
         this.rowList = new ArrayList();
      }

      this.showRights = showRights;
   }

   /**
    * With this constructor alone, rowList stays null until groupIntoRows runs, so getCount must
    * not be called before that.
    */
   public QzoneVideoListAdapter(PhotoListHelper helper, boolean showRights) {
      // references a class from another dex so this class is not pre-verified
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }
      this.imageIds = new int[]{2131365782, 2131365783, 2131365784, 2131365785};
      this.titleIds = new int[]{2131369776, 2131369782, 2131369788, 2131369795};
      this.rightsIds = new int[]{2131370171, 2131370172, 2131370173, 2131370174};
      this.statusIds = new int[]{2131369774, 2131369780, 2131369786, 2131369793};
      this.columnCount = 3;
      this.itemClickListener = new VideoListClickListener(this);
      if(helper != null) {
         this.helper = helper;
         this.inflater = helper.getLayoutInflater();
      }

      // With no helper, or a helper that returns no inflater, the global album context's inflater
      // is used.
      if(this.inflater == null) {
         this.inflater = LayoutInflater.from(AlbumEnv.getInstance().getContext());
      }

      this.showRights = showRights;
      this.initSizes();
   }

   /**
    * Fills each of the columnCount columns from the row at this position. Any slot past the end of
    * the array, or a null slot, hides that column's cover and clears its tag, so a click on that
    * column finds no stale video.
    */
   private void bindData(QzoneVideoListAdapter.QZVideoViewHolder holder, View view, int position) {
      if(this.getItem(position) != null) {
         VideoCacheData[] row = ((VideoCacheData[])this.getItem(position));
         if(row != null) {
            if(row.length != 0) {
               for(int column = 0; column < this.columnCount; ++column) {
                  VideoCacheData data;
                  if(row.length > column) {
                     data = row[column];
                  } else {
                     data = null;
                  }

                  AsyncMarkImageView coverView = holder.coverViews[column];
                  TextView titleView = holder.titleViews[column];
                  if(data == null) {
                     coverView.setVisibility(View.GONE);
                     coverView.setTag((Object)null);
                  } else {
                     QzoneVideoListAdapter.VideoViewTag tag = new QzoneVideoListAdapter.VideoViewTag();
                     tag.data = data;
                     tag.index = data.index;
                     coverView.setTag(tag);
                     coverView.setDefaultImage(2130843041);
                     coverView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.cellWidth, this.cellHeight));
                     coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                     coverView.setAdjustViewBounds(false);
                     // The image is loaded only when the video has a first cover; otherwise the
                     // default image set just above stays.
                     if(data != null && data.getCover(0) != null) {
                        coverView.setAsyncClipSize(this.cellWidth, this.cellHeight);
                        coverView.setAsyncImage(data.getCover(0));
                     }

                     coverView.setOnClickListener(this.itemClickListener);
                     coverView.setClickable(true);
                     coverView.setContentDescription(DateUtil.getTimeDescription(data.index, data.timestamp));
                     coverView.setVisibility(View.VISIBLE);
                     // play_time is multiplied by 1000 before formatting, so it is in seconds and
                     // formatVideoTime is given milliseconds. A zero play time hides the duration
                     // label.
                     if(data.play_time != 0L) {
                        titleView.setVisibility(View.VISIBLE);
                        titleView.setText(VideoInfo.formatVideoTime(data.play_time * 1000L));
                     } else {
                        titleView.setVisibility(View.GONE);
                     }

                     // The rights label is changed only when showRights is false; then a rights
                     // value of 1 hides it and any other value shows its text.
                     if(!this.showRights) {
                        holder.rightsViews[column].setVisibility(View.VISIBLE);
                        holder.rightsViews[column].setText(AlbumEnv.getInstance().getRightsText(data.rights));
                        if((long)data.rights == 1L) {
                           holder.rightsViews[column].setVisibility(View.GONE);
                        } else {
                           holder.rightsViews[column].setVisibility(View.VISIBLE);
                        }
                     }

                     holder.statusViews[column].setVisibility(View.VISIBLE);
                     // A status of 1 hides the status, rights and duration labels for that column,
                     // overriding the visibility set above.
                     if(1L == data.status) {
                        holder.statusViews[column].setVisibility(View.GONE);
                        holder.rightsViews[column].setVisibility(View.GONE);
                        holder.titleViews[column].setVisibility(View.GONE);
                     }
                  }
               }
            }

         }
      }
   }

   /**
    * Uses the global context's resources when the helper is missing. Cells are square.
    */
   private void initSizes() {
      if(AlbumEnvCommon.getInstance().getScreenWidth() < 480) {
         this.columnCount = 3;
      }

      // If there are no resources, the padding and spacing stay 0, and the cells then split the
      // whole screen width.
      Resources resources = this.helper != null ? this.helper.getResources() : AlbumEnv.getInstance().getContext().getResources();
      if(resources != null) {
         this.sidePadding = resources.getDimensionPixelSize(2131232242);
         this.titleTextSize = resources.getDimensionPixelSize(2131232333);
         this.subtitleTextSize = resources.getDimensionPixelSize(2131232334);
         this.spacing = resources.getDimensionPixelSize(2131232238);
         this.padding = this.spacing;
      }

      this.cellWidth = (int)Math.ceil((double)(AlbumEnvCommon.getInstance().getScreenWidth() - 2 * this.sidePadding - (this.columnCount - 1) * this.spacing) * 1.0D / (double)this.columnCount);
      this.cellHeight = this.cellWidth;
   }

   /**
    * Looks up the views for each column and forces every cover to the computed cell size. The
    * holder's arrays must already have at least columnCount slots.
    */
   private void initViews(QzoneVideoListAdapter.QZVideoViewHolder holder, View view, int position) {
      for(int column = 0; column < this.columnCount; ++column) {
         holder.coverViews[column] = (AsyncMarkImageView)view.findViewById(this.imageIds[column]);
         ViewGroup.LayoutParams layoutParams = holder.coverViews[column].getLayoutParams();
         layoutParams.width = this.cellWidth;
         layoutParams.height = this.cellHeight;
         holder.coverViews[column].setLayoutParams(layoutParams);
         holder.coverViews[column].setAsyncPriority(true);
         holder.titleViews[column] = (TextView)view.findViewById(this.titleIds[column]);
         holder.rightsViews[column] = (TextView)view.findViewById(this.rightsIds[column]);
         holder.statusViews[column] = (ImageView)view.findViewById(this.statusIds[column]);
      }

   }

   public int getCount() {
      return this.rowList.size();
   }

   public Object getItem(int position) {
      return this.rowList.get(position);
   }

   /**
    * Every row reports the same id, 0.
    */
   public long getItemId(int position) {
      return 0L;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      QzoneVideoListAdapter.QZVideoViewHolder holder;
      if(convertView == null) {
         if(AlbumEnvCommon.getInstance().getScreenWidth() < 480) {
            this.columnCount = 3;
         }

         convertView = this.inflater.inflate(2130904964, (ViewGroup)null);
         holder = new QzoneVideoListAdapter.QZVideoViewHolder();
         this.initViews(holder, convertView, position);
         convertView.setTag(holder);
      } else {
         holder = (QzoneVideoListAdapter.QZVideoViewHolder)convertView.getTag();
      }

      holder.reset();
      // Each row gets half the spacing above and below, so two neighbouring rows together leave
      // one full spacing between them: for example, a spacing of 8 gives 4 + 4.
      int topPadding = this.padding / 2;
      int bottomPadding = this.padding / 2;
      ((ViewGroup)convertView).setPadding(this.sidePadding, topPadding, this.sidePadding, bottomPadding);

      // If decoding the covers runs out of memory, the error is logged and the partly bound row is
      // still returned, instead of ending the list.
      try {
         this.bindData(holder, convertView, position);
      } catch (OutOfMemoryError e) {
         FLog.warn("VideoListAdapter", e.toString());
      }

      return convertView;
   }

   public void setOnImageClickListener(PhotoListAdapter.OnClickImageViewListener listener) {
      this.imageClickListener = listener;
   }

   /**
    * Collects selected videos in list order, taking at most the first three that are checked; an
    * empty list is returned when no flat list has been grouped.
    */
   public List<DbCacheData> getCheckedVideos() {
      List<DbCacheData> checked = new ArrayList<>();
      if(this.cacheList != null) {
         for(int i = 0; i < this.cacheList.size(); ++i) {
            VideoCacheData data = (VideoCacheData)this.cacheList.get(i);
            if(data != null && data.isChecked && checked.size() < 3) {
               checked.add(data);
            }
         }
      }

      return checked;
   }

   /**
    * Returns true only when the entry differs in month from the one before it; position 0 never
    * gets a date. Timestamps are in seconds and are converted to milliseconds.
    */
   public boolean shouldShowDate(List<DbCacheData> list, int position) {
      boolean show = false;
      if(position >= 1) {
         VideoCacheData current = (VideoCacheData)list.get(position);
         VideoCacheData previous = (VideoCacheData)list.get(position - 1);
         show = false;
         if(!DateUtil.isSameMonth(current.timestamp * 1000L, previous.timestamp * 1000L)) {
            show = true;
         }
      }

      return show;
   }

   /**
    * Selection comes from the helper, which must be a BasePhotoModelController or the cast throws
    * ClassCastException. Without a helper, nothing counts as selected.
    */
   protected boolean isChecked(DbCacheData data) {
      boolean checked;
      if(this.helper != null) {
         checked = ((BasePhotoModelController)this.helper).isPhotoSelected(data);
      } else {
         checked = false;
      }

      return checked;
   }

   /**
    * Replaces both cacheList and rowList. The null removal changes the caller's list itself, so
    * each index stamped below matches the entry's position in that list after the removal.
    */
   public List<DbCacheData[]> groupIntoRows(List<DbCacheData> list) {
      this.cacheList = list;
      this.rowList = new ArrayList();
      if(list != null && list.size() != 0) {
         list.removeAll(Collections.singleton((Object)null));
         VideoCacheData[] row = new VideoCacheData[this.columnCount];

         int column = 0;

      	for (int i = 0; i < list.size(); ++i) {
      		VideoCacheData data = (VideoCacheData) list.get(i);
      		data.index = i;
      		data.timevisible = false;
      		data.isChecked = this.isChecked(data);
      		data.titleStartIndex = 0;
      		row[column] = data;
      		++column;
      		// Worked example with 3 columns and 7 videos: the rows are [0,1,2], [3,4,5] and
      		// [6,null,null]. The new array after each full row keeps later rows from overwriting
      		// the ones already added.
      		if (column % this.columnCount == 0) {
      			this.rowList.add(row);
      			row = new VideoCacheData[this.columnCount];
      			column = 0;
      		}
      	}
      	// The trailing row is added only when it holds at least one item.
      	if (column != 0) {
      		this.rowList.add(row);
      	}
      }
      return this.rowList;
   }

   public static class VideoViewTag {
      public int position;
      public int index;
      public VideoCacheData data;

      public VideoViewTag() {
         // references a class from another dex so this class is not pre-verified
         if(NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
         }
      }
   }

   public class QZVideoViewHolder {
      /**
       * As an inner class, the holder sizes its arrays from the adapter's columnCount at the
       * moment it is created, so columnCount must not grow while holders built with a smaller
       * value are still reused.
       */
      AsyncMarkImageView[] coverViews = new AsyncMarkImageView[QzoneVideoListAdapter.this.columnCount];
      TextView[] titleViews = new TextView[QzoneVideoListAdapter.this.columnCount];
      TextView[] rightsViews = new TextView[QzoneVideoListAdapter.this.columnCount];
      ImageView[] statusViews = new ImageView[QzoneVideoListAdapter.this.columnCount];

      public QZVideoViewHolder() {
         // references a class from another dex so this class is not pre-verified
         if(NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
         }
      }

      /**
       * Clears the duration text and hides the rights and status labels in every column before
       * each bind, so bindData only has to turn on what the new row needs.
       */
      public void reset() {
         if(this.titleViews != null && this.rightsViews != null && this.statusViews != null) {
            int count = this.titleViews.length;

            for(int i = 0; i < count; ++i) {
               this.titleViews[i].setText("");
               this.rightsViews[i].setVisibility(View.GONE);
               this.statusViews[i].setVisibility(View.GONE);
            }
         }

      }
   }
}
