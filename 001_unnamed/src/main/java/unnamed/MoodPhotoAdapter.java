/*
 * Supplies a single-row grid of recent photos to the mood publishing screen. The constructor reads
 * pixel sizes from resources, queries the media store for images modified within a configured
 * window, and sorts them newest first with DateDescComparator. It then drops any photo whose path
 * is in the saved blacklist; an empty result hides the recent-photo layout. The photos list is the
 * shared state: getView renders it, removePhoto shrinks it and records the path on the activity,
 * and updateGridLayout resizes the grid whenever its size changes. saveBlacklist, reached through
 * saveBlacklistFrom, stores the paths still shown so that a later adapter filters them out.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syteria.component.cache.image.processor.SpecifiedSizeProcessor;
import com.syteria.config.BaseConfig;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import cooperation.qzone.util.RecentPhotoManger;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.image.MediaStoreImgUtil;
import com.syteria.widget.AsyncImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MoodPhotoAdapter extends BaseAdapter {
   /**
    * Paths read from storage in loadBlacklist; filterBlacklisted drops every photo whose path
    * appears here.
    */
   private ArrayList blacklist;
   /**
    * ImageInfo entries backing the grid. filterBlacklisted swaps in a new list rather than editing
    * this one.
    */
   private List photos;
   /**
    * These defaults of 100 are overwritten by initDimensions, which uses one resource size for
    * both width and height.
    */
   private int itemWidth = 100;
   private int itemHeight = 100;
   /**
    * Zero makes updateGridLayout fall back to a density-based gap.
    */
   private int itemSpacing = 0;
   private Context context;
   final QZonePublishMoodActivity activity;
   private Comparator dateComparator = new DateDescComparator(this);
   /**
    * Photo count the grid was last sized for. Because it starts at 0, an empty list never triggers
    * a resize.
    */
   private int cachedCount = 0;

   public MoodPhotoAdapter(QZonePublishMoodActivity moodActivity, Context context) {
      super();
      this.activity = moodActivity;
      CrowdLogCat.getInstance().logMessage("xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPXL4IbsnZSGRC4m+uCH5dq3pX79YCbL1Rmj2gMHxe6ws54rwPz+MVS9");
      this.context = context;
      this.photos = new ArrayList();
      this.blacklist = new ArrayList();
      // Dimensions load first and the blacklist is applied last, because filtering needs both the
      // queried photos and the saved paths.
      this.initDimensions();
      this.loadRecentPhotos();
      this.loadBlacklist();
      this.filterBlacklisted();
      // An empty result after filtering hides the whole recent-photo section instead of showing an
      // empty grid.
      if(this.getCount() <= 0) {
         QZonePublishMoodActivity.getRecentPhotoLayout(moodActivity).setVisibility(View.GONE);
      }

   }

   private void initDimensions() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPXgKjPKb6EsW3vP4jIzqr9XzFGxyq7KRQ0=", 1);
      Resources resources = this.context.getResources();
      // The same pixel size sets both width and height, so every cell is square.
      int size = resources.getDimensionPixelSize(2131427801);
      this.itemWidth = size;
      this.itemHeight = size;
      this.itemSpacing = resources.getDimensionPixelSize(2131427800);
   }

   private void loadRecentPhotos() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPVsRL2h0G4VQwSWQ+uAx3iQBd6mPfNjqGEuwhqtYI6VRw==", 1);
      // The config value is multiplied by 60 and by 1000 to get milliseconds. With the default of
      // 60 the window is 3,600,000 ms, so only images modified in the last hour are queried.
      long timeRange = QzoneConfig.getInstance().getConfig("PhotoUpload", "MoodRecentPhotoTime", 60) * 60 * 1000;
      long now = System.currentTimeMillis();
      ArrayList images = MediaStoreImgUtil.queryRecentImages(BaseApplication.getContext(), 20480, now - timeRange, now, 2);
      if(images != null) {
         // Copying stops at the activity's recent-photo count, so the cap applies in query order
         // before sorting. With 10 results and a count of 3, only the first 3 returned are kept.
         for(int i = 0; i < images.size() && i < QZonePublishMoodActivity.getRecentPhotoCount(this.activity); ++i) {
            List target = this.photos;
            target.add(images.get(i));
         }

         // Sorting sits inside the null check, so a null query result leaves the list empty.
         this.sortPhotos(this.photos);
      }

   }

   private void sortPhotos(List list) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPWG0kQv1Cln5sIU0J4ctufoP6ssYUsZQnA=", 1);
      if(list != null) {
         Collections.sort(list, this.dateComparator);
      }

   }

   /**
    * Replaces the in-memory blacklist with the saved paths and skips empty ones. A null saved list
    * leaves the current blacklist as it is.
    */
   private void loadBlacklist() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPVsRL2h0G4VQxRPmicN0jblUr4q4n00Dso=", 1);
      List saved = RecentPhotoManger.getList("key_shuoshuo_recent_photo_blacklist");
      if(saved != null) {
         if(this.blacklist != null && this.blacklist.size() > 0) {
            this.blacklist.clear();
         }

         Iterator iterator = saved.iterator();

         while(iterator.hasNext()) {
            String path = (String)iterator.next();
            if(!TextUtils.isEmpty(path)) {
               this.blacklist.add(path);
            }
         }
      }

   }

   // Stores the paths of the photos currently offered, so they are filtered out next time.
   private void saveBlacklist() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPVo6lFLJ8UXZ1C6QSJ/A8SuUr4q4n00Dso=", 1);
      ArrayList paths = new ArrayList();

      // Collects each non-empty path of the current list in display order.
      for(int i = 0; i < this.getCount(); ++i) {
         ImageInfo info = this.getPhoto(i);
         if(info != null && !TextUtils.isEmpty(info.path)) {
            paths.add(info.path);
         }
      }

      // Written under the same key that loadBlacklist reads, so the next adapter hides every photo
      // shown at this moment.
      RecentPhotoManger.saveList("key_shuoshuo_recent_photo_blacklist", paths);
   }

   /**
    * Keeps photos whose path is non-empty and not blacklisted, preserving the newest-first order.
    * For example, photos a, b, c with blacklist [b] become a, c.
    */
   private void filterBlacklisted() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPV9nUL3XQ7J45Z+DGQIc4O1nivA/P4xVL0=", 1);
      ArrayList filtered = new ArrayList();
      Iterator iterator = this.photos.iterator();

      while(iterator.hasNext()) {
         ImageInfo info = (ImageInfo)iterator.next();
         if(!TextUtils.isEmpty(info.path) && !this.blacklist.contains(info.path)) {
            filtered.add(info);
         }
      }

      this.photos = filtered;
   }

   /**
    * Static entry point that lets the activity persist the shown paths through the private
    * saveBlacklist.
    */
   public static void saveBlacklistFrom(MoodPhotoAdapter adapter) {
      adapter.saveBlacklist();
   }

   /**
    * Returns the removed photo, or null when the position lies outside 0 to getCount()-1 or holds
    * a null entry.
    */
   public ImageInfo removePhoto(int position) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPWx/9xPC/P5NmJSIqRxivRU6t41YCMKeBSPNf1aTB7xjw==", 1);
      if(position >= 0 && position < this.getCount()) {
         Object removed = this.getPhoto(position);
         if(removed != null) {
            this.photos.remove(position);
            if(!TextUtils.isEmpty(((ImageInfo)removed).path)) {
               // The path goes to the activity's list, not to this adapter's blacklist, so
               // filtering here is unaffected until the photos are reloaded.
               this.activity.blacklistPhotoList.add(((ImageInfo)removed).path);
            }

            // The grid is resized before notifyDataSetChanged so that the redraw uses the new
            // column count.
            this.updateGridLayout();
            this.notifyDataSetChanged();
            if(this.getCount() <= 0 && QZonePublishMoodActivity.getRecentPhotoLayout(this.activity) != null) {
               QZonePublishMoodActivity.getRecentPhotoLayout(this.activity).setVisibility(View.GONE);
            }

            // The activity's counter grows only when a photo is actually removed.
            this.activity.removedPhotoCount += 1;
         } else {
            removed = null;
         }

         return (ImageInfo)removed;
      } else {
         return null;
      }
   }

   public int getCount() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPWE92hH0f7DT4/r/mLN0QUGLsIarWCOlUc=", 1);
      return this.photos.size();
   }

   public Object getItem(int position) {
      return this.getPhoto(position);
   }

   public ImageInfo getPhoto(int position) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPWE92hH0f7DT0cZQMahyyoNehoDXaA2194=", 1);
      return (ImageInfo)this.photos.get(position);
   }

   public long getItemId(int position) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPWE92hH0f7DT6VG2NdV0X+DThwBSBfNUQs=", 1);
      // Every item reports id 0.
      return 0L;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPWE92hH0f7DTwmbVDFSd/wNpWx+vsmdcSD9RlGUnJehSp4rwPz+MVS9", 1);
      // A recycled row is reused as is; a new row is inflated without a parent.
      if(convertView == null) {
         convertView = this.activity.getLayoutInflater().inflate(2130903875, (ViewGroup)null);
      }

      Object layoutParams = convertView.getLayoutParams();
      // A recycled view may carry params of another type, so those are replaced with new
      // AbsListView params; matching params are resized in place.
      if(layoutParams == null || !(layoutParams instanceof AbsListView.LayoutParams)) {
         layoutParams = new AbsListView.LayoutParams(this.itemWidth, this.itemHeight);
      } else {
         ((AbsListView.LayoutParams)layoutParams).width = this.itemWidth;
         ((AbsListView.LayoutParams)layoutParams).height = this.itemHeight;
      }

      convertView.setLayoutParams((AbsListView.LayoutParams)layoutParams);
      ImageInfo info = this.getPhoto(position);
      // Rows whose photo has no path keep whatever image the recycled view already showed.
      if(info != null && !TextUtils.isEmpty(info.path)) {
         AsyncImageView imageView = (AsyncImageView)convertView.findViewById(2131234048);
         // The decoded image is capped at 100 on each side: an item width of 150 decodes at
         // 100x100, and a width of 80 at 80x80.
         int size = Math.min(100, this.itemWidth);
         imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
         imageView.setAdjustViewBounds(false);
         SpecifiedSizeProcessor processor = new SpecifiedSizeProcessor(size, size);
         imageView.setAsyncImageProcessor(processor);
         imageView.setAsyncClipSize(size, size);
         imageView.setAsyncImage(info.path);
         imageView.setDefaultImage(2130839353);
      }

      return convertView;
   }

   // Resizes the grid and its container so that all photos fit in one row.
   public void updateGridLayout() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPXOijNzAUNLo9Cf1HngvYxMPlUI9tnh+AwuwhqtYI6VRw==", 1);
      // Layout is recomputed only when the photo count differs from the count last sized for.
      if(this.cachedCount != this.getCount()) {
         this.cachedCount = this.getCount();
         Object gridParams = (RelativeLayout.LayoutParams)QZonePublishMoodActivity.getRecentPhotoGrid(this.activity).getLayoutParams();
         if(gridParams != null) {
            int spacing;
            if(this.itemSpacing != 0) {
               spacing = this.itemSpacing;
            } else {
               // Without a resource gap, the spacing is 4 scaled by density; for example, a
               // density of 2.0 gives 8.
               spacing = (int) (BaseConfig.getDensity() * 4);
            }

            int width = QZonePublishMoodActivity.getRecentPhotoGrid(this.activity).getPaddingLeft();
            int paddingRight = QZonePublishMoodActivity.getRecentPhotoGrid(this.activity).getPaddingRight();
            // Total width is both paddings, plus one item width per photo, plus one gap between
            // each pair of neighbours. Paddings of 10 and 10, an item width of 100, 3 photos and
            // spacing 8 give 20 + 300 + 16 = 336.
            width = width + paddingRight + this.itemWidth * this.getCount() + (this.getCount() - 1) * spacing;
            ((RelativeLayout.LayoutParams)gridParams).width = width;
            QZonePublishMoodActivity.getRecentPhotoGrid(this.activity).setNumColumns(this.getCount());
            QZonePublishMoodActivity.getRecentPhotoGrid(this.activity).setLayoutParams((RelativeLayout.LayoutParams)gridParams);
            // The title view gets the same width so it lines up with the grid.
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)QZonePublishMoodActivity.getRecentPhotoTitle(this.activity).getLayoutParams();
            if(containerParams != null) {
               containerParams.width = width;
               QZonePublishMoodActivity.getRecentPhotoTitle(this.activity).setLayoutParams(containerParams);
            }
         }
      }

   }
}
