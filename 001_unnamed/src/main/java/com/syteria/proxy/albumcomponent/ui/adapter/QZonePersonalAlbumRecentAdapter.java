/*
 * Binds a list of recent-upload entries to the rows of a list view, one row per
 * RecentPhotoCacheData. getView inflates or reuses a row, initHolder looks up its views once and
 * keeps them in a ViewHolder stored as the row's tag, and bindHolder fills that holder on every
 * call. bindHolder decides the year and month headers by comparing each entry's upload time with
 * the entry before it, then hands picture entries to bindPictures and video entries to bindVideo;
 * both rebuild the picture container from scratch. Every image view created gets an ImageTag
 * carrying the entry, its picture index, the picture list and all sibling views, and all of them
 * share one click listener built from this adapter.
 */
package com.syteria.proxy.albumcomponent.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.model.RecentPhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.util.DateUtil;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.FeedImageView;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.PersonalAlbumRecentClickListener;

public class QZonePersonalAlbumRecentAdapter extends BaseAdapter {
   /**
    * Never null after construction, because a null list passed in is replaced by an empty one. The
    * adapter keeps the caller's list object itself, so changes the caller makes show up once the
    * list view is notified.
    */
   List<RecentPhotoCacheData> cacheDataList;
   Context context;
   LayoutInflater inflater;
   /**
    * Set by setOnClickImageViewListener and read through the static getClickListener; it stays
    * null until it is set.
    */
   private OnClickImageViewListener clickListener;
   /**
    * Built once with this adapter and attached by createImageView to every image view, so all
    * images share it and tell themselves apart through the ImageTag set on each view.
    */
   private View.OnClickListener itemClickListener = new PersonalAlbumRecentClickListener(this);

   public QZonePersonalAlbumRecentAdapter(Context context, List<RecentPhotoCacheData> dataList) {
      // references a class from another dex so this class is not pre-verified
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

      // With a null context both context and inflater stay null, and getView, bindHolder and
      // createImageView all use them, so a context is required before any row is shown.
      if(context != null) {
         this.context = context;
         this.inflater = LayoutInflater.from(context);
      }

      if(dataList != null) {
         this.cacheDataList = dataList;
      } else {
         this.cacheDataList = new ArrayList();
      }

   }

   /**
    * Fills a recycled or new row for one position: year header, month header, description, album
    * name, location, then either a video cover with its duration or a picture grid with an upload
    * count. A null entry returns early, leaving the row showing whatever it last held.
    */
   private void bindHolder(QZonePersonalAlbumRecentAdapter.ViewHolder holder, View view, int position) {
      final RecentPhotoCacheData item = (RecentPhotoCacheData)this.getItem(position);
      if(item == null) {
         return;
      } 

      holder.itemLayout.setLayoutParams((ViewGroup.LayoutParams)holder.itemLayout.getTag());
      // The year header shows on the first row only when that upload is not from the current year,
      // and on later rows only when the year differs from the row above; GONE removes its space
      // entirely.
      if(this.shouldShowDate(position)) {
         holder.dateHeader.setVisibility(View.VISIBLE);
         // Upload times are in seconds. The cast to long before multiplying keeps large values
         // from overflowing int: for example, 3,000,000 seconds gives 3,000,000,000 ms, which is
         // above Integer.MAX_VALUE.
         holder.dateText.setText(DateUtil.getYearText(1000L * (long)item.mUploadTime));
      } else {
         holder.dateHeader.setVisibility(View.GONE);
         int space = this.context.getResources().getDimensionPixelSize(2131232321);
         // Only the first row without a year header gets extra top margin. The top is twice the
         // dimension, so a 6px space gives margins of 12 on top and 6 on the bottom. Every bind
         // first restores the inflated params, so recycled rows do not keep them.
         if(position == 0) {
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.setMargins(0, space  * 2, 0, space);
            holder.itemLayout.setLayoutParams(layoutParam);
         }
      }
      
      // The month stamp shows on the first row and whenever the month differs from the row above.
      // INVISIBLE rather than GONE keeps its space, so the text beside it stays in the same place
      // on every row.
      if(this.shouldShowMonthHeader(position)) {
         holder.feedDate.setVisibility(View.VISIBLE);
         holder.feedDate.setData(1000L * (long)item.mUploadTime);
      } else {
         holder.feedDate.setVisibility(View.INVISIBLE);
      }

      // Set before the video branch, because bindVideo replaces it with a fixed caption when the
      // description is empty.
      holder.descText.setRichText(item.albumdesc, false);
      holder.albumNameText.setText(item.albumname);
      // A missing location hides the line but keeps its space, matching how the month stamp is
      // hidden.
      if(item.lbs == null) {
         holder.lbsText.setVisibility(View.INVISIBLE);
      } else {
         holder.lbsText.setVisibility(View.VISIBLE);
         holder.lbsText.setCellText(item.lbs);
         holder.lbsText.setMaxLine(2);
      }

      if(item.isVideo()) {
         this.bindVideo(holder, item);
      } else {
         this.bindPictures(item, holder.picContainer, item.lloc);
         // The count label appears only for uploads of two or more pictures. Video rows reuse the
         // same countText to show their duration instead.
         if(item.uploadnum >= 2) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText("\u5171" + item.uploadnum + "\u5f20");
         } else {
            holder.countText.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Rebuilds the picture container for one entry, laying out at most four images. The crop size
    * of each image is derived from the container's declared layout size, so the images are decoded
    * at roughly the size they are drawn.
    */
   private void bindPictures(RecentPhotoCacheData data, LinearLayout layout, String url) {
      ArrayList<PictureItem> pics = data.pics;
      if(pics == null) {
         pics = new ArrayList<>();
      }

      // With no pictures, one placeholder PictureItem pointing at the given url is used. When
      // data.pics is an empty list rather than null, the placeholder is added into that same list,
      // so later binds of this entry find one picture already there.
      if(pics.size() == 0) {
         pics.clear();
         PictureItem picture = new PictureItem();
         picture.currentUrl.url = url;
         pics.add(picture);
      }

      // Recycled rows still hold the previous entry's image views, so they are cleared before the
      // new layout is added.
      if(layout.getChildCount() > 0) {
         layout.removeAllViews();
      }

      int count;
      // Only the first four pictures are shown; five or more pictures give the same layout as
      // four.
      if(pics.size() >= 4) {
         count = 4;
      } else {
         count = pics.size();
      }
      final int fullHeight = LinearLayout.LayoutParams.MATCH_PARENT;
      final int firstIndex = 0;
      final LinearLayout.LayoutParams fullParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fullHeight);
      final LinearLayout.LayoutParams halfParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
      LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F);
      // The margins decide the subtractions below: two side-by-side cells lose 1+1 px each, 4 px
      // in total across the width, and two stacked rows lose 2+2 px each, 8 px in total down the
      // height.
      halfParams.setMargins(1, 1, 1, 1);
      rowParams.setMargins(1, 2, 1, 2);
      LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams)layout.getLayoutParams();
      final int width = containerParams.width;
      final int height = containerParams.height;
      // Worked example: a 300 by 200 container gives half cells of (300-4)/2 = 148 wide and
      // (200-8)/2 = 96 tall.
      final int halfWidth = (width - 4) / 2;
      final int halfHeight = (height - 8) / 2;
      LinearLayout column;
      final ArrayList<AsyncImageView> imageViews;
      // Layouts by count: one fills the container; two sit side by side; three put one tall image
      // on the left and a vertical column of two on the right; four use two columns of two. Each
      // image is created with the width and height of the cell it fills.
      switch(count) {
      case 0:
      default:
         break;
      case 1:
         FeedImageView singleView = this.createImageView(firstIndex, pics, width, height);
         layout.addView(singleView, fullParams);
         imageViews = new ArrayList<>();
         imageViews.add(singleView);
         this.setImageTag(singleView, data, firstIndex, pics, imageViews);
         break;
      case 2:
         FeedImageView leftView = this.createImageView(firstIndex, pics, halfWidth, height);
         FeedImageView rightView = this.createImageView(1, pics, halfWidth, height);
         layout.addView(leftView, halfParams);
         layout.addView(rightView, halfParams);
         ArrayList<AsyncImageView> pairViews = new ArrayList<>();
         pairViews.add(leftView);
         pairViews.add(rightView);
         this.setImageTag(leftView, data, 0, pics, pairViews);
         this.setImageTag(rightView, data, 1, pics, pairViews);
         break;
      case 3:
         FeedImageView mainView = this.createImageView(firstIndex, pics, halfWidth, height);
         layout.addView(mainView, halfParams);
         column = new LinearLayout(this.context);
         // An orientation of 1 is LinearLayout.VERTICAL, so the two rows stack top to bottom and
         // share the height by weight.
         column.setOrientation(1);
         FeedImageView topView = this.createImageView(1, pics, halfWidth, halfHeight);
         FeedImageView bottomView = this.createImageView(2, pics, halfWidth, halfHeight);
         column.addView(topView, rowParams);
         column.addView(bottomView, rowParams);
         layout.addView(column, halfParams);
         ArrayList<AsyncImageView> tripleViews = new ArrayList<>();
         tripleViews.add(mainView);
         tripleViews.add(topView);
         tripleViews.add(bottomView);
         this.setImageTag(mainView, data, 0, pics, tripleViews);
         this.setImageTag(topView, data, 1, pics, tripleViews);
         this.setImageTag(bottomView, data, 2, pics, tripleViews);
         break;
      case 4:
         LinearLayout leftColumn = new LinearLayout(this.context);
         LinearLayout rightColumn = new LinearLayout(this.context);
         leftColumn.setOrientation(1);
         rightColumn.setOrientation(1);
         FeedImageView topLeftView = this.createImageView(firstIndex, pics, halfWidth, halfHeight);
         FeedImageView bottomLeftView = this.createImageView(1, pics, halfWidth, halfHeight);
         FeedImageView topRightView = this.createImageView(2, pics, halfWidth, halfHeight);
         FeedImageView bottomRightView = this.createImageView(3, pics, halfWidth, halfHeight);
         leftColumn.addView(topLeftView, rowParams);
         leftColumn.addView(bottomLeftView, rowParams);
         rightColumn.addView(topRightView, rowParams);
         rightColumn.addView(bottomRightView, rowParams);
         layout.addView(leftColumn, halfParams);
         layout.addView(rightColumn, halfParams);
         imageViews = new ArrayList<>();
         imageViews.add(topLeftView);
         imageViews.add(bottomLeftView);
         imageViews.add(topRightView);
         imageViews.add(bottomRightView);
         this.setImageTag(topLeftView, data, 0, pics, imageViews);
         this.setImageTag(bottomLeftView, data, 1, pics, imageViews);
         this.setImageTag(topRightView, data, 2, pics, imageViews);
         this.setImageTag(bottomRightView, data, 3, pics, imageViews);
      }

      // Set visible in every case, including the default branch that adds no views.
      layout.setVisibility(View.VISIBLE);
   }

   /**
    * Shows a video entry as a single full-size cover image with its duration in the count label.
    * It does nothing unless the entry is non-null and reports itself as a video.
    */
   private void bindVideo(QZonePersonalAlbumRecentAdapter.ViewHolder holder, RecentPhotoCacheData data) {
      if(data != null) {
         if(data.isVideo()) {
            if(TextUtils.isEmpty(data.albumdesc)) {
               holder.descText.setText("上传视频");
            }

            // videoTime is rounded to whole seconds and shown as zero-padded minutes and seconds.
            // For example, 125400 ms rounds to 125 s, which shows as 02:05. Minutes are not split
            // into hours, so 6000 s shows as 100:00.
            int totalSeconds = (int)Math.round(data.videoInfo.videoTime / 1000.0);
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            String minuteText;
            if(minutes < 10) {
               minuteText = "0" + String.valueOf(minutes);
            } else {
               minuteText = String.valueOf(minutes);
            }

            String secondText;
            if(seconds < 10) {
               secondText = "0" + String.valueOf(seconds);
            } else {
               secondText = String.valueOf(seconds);
            }

            String duration = minuteText + ":" + secondText;
            holder.countText.setText(duration);
            holder.countText.setVisibility(View.VISIBLE);
            LinearLayout container = holder.picContainer;
            if(container.getChildCount() > 0) {
               container.removeAllViews();
            }

            // The cover is wrapped in a one-item picture list so that createImageView and the
            // ImageTag handle it the same way as a picture.
            ArrayList<PictureItem> pictures = new ArrayList<>(1);
            PictureItem picture = new PictureItem();
            picture.currentUrl.url = data.videoInfo.coverUrl.url;
            pictures.add(picture);
            LinearLayout.LayoutParams fullParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams halfParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F);
            halfParams.setMargins(1, 1, 1, 1);
            rowParams.setMargins(1, 2, 1, 2);
            LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams)container.getLayoutParams();
            FeedImageView imageView = this.createImageView(0, pictures, containerParams.width, containerParams.height);
            container.addView(imageView, fullParams);
            imageView.setImageType(3);
            ArrayList<AsyncImageView> imageViews = new ArrayList<>();
            imageViews.add(imageView);
            this.setImageTag(imageView, data, 0, pictures, imageViews);
         }
      }

   }

   /**
    * Creates one image view for pictures.get(index), cropped to width by height and wired to the
    * shared click listener. Callers must pass an index inside the list. When the picture has no
    * currentUrl, the view keeps its default image and no crop processor is set.
    */
   private FeedImageView createImageView(int index, ArrayList<PictureItem> pictures, int width, int height) {
      FeedImageView imageView = new FeedImageView(this.context);
      imageView.setAdjustViewBounds(false);
      imageView.setDefaultImage(2130842393);
      PictureUrl currentUrl = pictures.get(index).currentUrl;
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      if(currentUrl != null) {
         imageView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(width, height));
         imageView.setAsyncImage(currentUrl.url);
      }

      imageView.setOnClickListener(this.itemClickListener);
      imageView.setContentDescription(this.context.getResources().getString(2131564425));
      return imageView;
   }

   /**
    * Static accessor for the listener set through setOnClickImageViewListener; it returns null
    * until a listener is set.
    */
   public static OnClickImageViewListener getClickListener(QZonePersonalAlbumRecentAdapter qzoneRecentAdapter) {
	   return qzoneRecentAdapter.clickListener;
   }
   
   public int getCount() {
      return this.cacheDataList.size();
   }

   /**
    * Returns the entry itself. An index outside the list throws from List.get.
    */
   public Object getItem(int position) {
      return this.cacheDataList.get(position);
   }

   /**
    * Ids are just positions, so they shift when entries are inserted or removed.
    */
   public long getItemId(int position) {
      return (long)position;
   }

   /**
    * Looks up every child view once per inflated row and applies the description text style, which
    * does not change between binds.
    */
   private void initHolder(QZonePersonalAlbumRecentAdapter.ViewHolder holder, View view) {
      holder.dateHeader = (RelativeLayout)view.findViewById(2131370320);
      holder.dateText = (TextView)view.findViewById(2131370321);
      holder.picContainer = (LinearLayout)view.findViewById(2131370325);
      holder.itemLayout = (LinearLayout)view.findViewById(2131363319);
      // Saves the inflated layout params in the view's own tag, so bindHolder can restore them
      // before it changes the margins for position 0.
      holder.itemLayout.setTag(holder.itemLayout.getLayoutParams());
      holder.feedDate = (FeedDate)view.findViewById(2131366961);
      holder.albumNameText = (TextView)view.findViewById(2131368261);
      holder.countText = (TextView)view.findViewById(2131370326);
      holder.descText = (CellTextView)view.findViewById(2131364761);
      holder.descText.setMaxLine(3);
      holder.descText.setTextColor(this.context.getResources().getColor(2131297135));
      holder.descText.setTextSize(this.context.getResources().getDimensionPixelSize(2131232310));
      holder.descText.setClickable(false);
      holder.descText.setLongclickable(false);
      holder.descText.setDrawBackground(false);
      holder.descText.setCellClickable(false);
      holder.lbsText = (CellTextView)view.findViewById(2131370324);
   }

   /**
    * Reuses the ViewHolder from the recycled view's tag. Otherwise it inflates a new row, builds
    * its holder and stores the holder as the tag. In both cases the row is fully rebound.
    */
   public View getView(int position, View convertView, ViewGroup parent) {
      QZonePersonalAlbumRecentAdapter.ViewHolder holder;
      if(convertView != null) {
         holder = (QZonePersonalAlbumRecentAdapter.ViewHolder)convertView.getTag();
      } else {
         convertView = (LinearLayout)this.inflater.inflate(2130904984, (ViewGroup)null);
         holder = new QZonePersonalAlbumRecentAdapter.ViewHolder();
         this.initHolder(holder, convertView);
         convertView.setTag(holder);
      }


      this.bindHolder(holder, convertView, position);
      convertView.setFocusable(true);
      return convertView;
   }

   public void setOnClickImageViewListener(QZonePersonalAlbumRecentAdapter.OnClickImageViewListener listener) {
      this.clickListener = listener;
   }

   /**
    * Attaches everything a click needs to one image view: the entry, this image's index and all
    * images of the same entry, in layout order.
    */
   private void setImageTag(View view, RecentPhotoCacheData data, int index, ArrayList<PictureItem> pictures, ArrayList<AsyncImageView> views) {
      QZonePersonalAlbumRecentAdapter.ImageTag tag = new QZonePersonalAlbumRecentAdapter.ImageTag();
      tag.data = data;
      tag.index = index;
      tag.pictures = pictures;
      tag.views = views;
      view.setTag(tag);
   }

   /**
    * Position 0 compares its upload year against the current year. Every later position compares
    * against the previous entry's year, so the list must be ordered by upload time for the headers
    * to group correctly.
    */
   private boolean shouldShowDate(int position) {
      boolean show;
      if(position == 0) {
         if(!DateUtil.isThisYear(1000L * (long)((RecentPhotoCacheData)this.getItem(position)).mUploadTime)) {
            show = true;
         } else {
            show = false;
         }
      } else {
         RecentPhotoCacheData current = (RecentPhotoCacheData)this.getItem(position);
         RecentPhotoCacheData previous = (RecentPhotoCacheData)this.getItem(position - 1);
         boolean sameYear = DateUtil.isSameYear(1000L * (long)current.mUploadTime, 1000L * (long)previous.mUploadTime);
         show = false;
         if(!sameYear) {
            show = true;
         }
      }

      return show;
   }
   
   /**
    * The first row always gets a month stamp, and each later row gets one only when its month
    * differs from the entry above it.
    */
   private boolean shouldShowMonthHeader(int position){
	   boolean show;
	   if(position == 0){
		   show = true;
	   }else{
		   RecentPhotoCacheData current = (RecentPhotoCacheData)this.getItem(position);
		   RecentPhotoCacheData previous = (RecentPhotoCacheData)this.getItem(position - 1);
		   boolean sameMonth = DateUtil.isSameMonth(1000L * (long)current.mUploadTime, 1000L * (long)previous.mUploadTime);
		   show = false;
		   if(!sameMonth) {
			   show = true;
		   }
	   }
	   return show;
   }

   /**
    * Click payload stored on each image view by setImageTag. Only index, data, pictures and views
    * are filled in by this adapter.
    */
   public static class ImageTag {
      public int index;
      public RecentPhotoCacheData data;
      public ArrayList<PictureItem> pictures;
      public ArrayList<AsyncImageView> views;

      public ImageTag() {
         // references a class from another dex so this class is not pre-verified
         if(NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
         }
      }

      public RecentPhotoCacheData photo;

      public ArrayList<FeedImageView> imageViews;

      public int position;
   }

   /**
    * Callback that receives the view that was clicked; the view's ImageTag identifies which entry
    * and picture it is.
    */
   public interface OnClickImageViewListener {
      void onClickImageView(View view);
   }

   /**
    * Per-row view lookups cached in the row's tag so that recycling skips the findViewById calls.
    */
   static class ViewHolder {
      LinearLayout itemLayout;
      RelativeLayout dateHeader;
      TextView dateText;
      TextView countText;
      LinearLayout picContainer;
      TextView albumNameText;
      FeedDate feedDate;
      CellTextView descText;
      CellTextView lbsText;

      ViewHolder() {
         // references a class from another dex so this class is not pre-verified
         if(NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
         }
      }
   }
}
