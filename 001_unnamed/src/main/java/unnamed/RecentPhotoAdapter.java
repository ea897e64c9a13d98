/*
 * Feeds a single-row grid of recently taken photos on the mood publish screen. The constructor
 * reads square item sizes and posts a RecentPhotoLoader to a background handler thread. That
 * loader fills recentPhotos, builds a capped newest-first list and reloads the blacklist;
 * RecentPhotoRefreshTask then swaps the list into displayList on the UI thread and filters out
 * blacklisted paths. getView draws each entry as a square async image, removeItem drops one entry
 * and records its path on the activity, and updateColumnWidth widens the grid so every photo gets
 * its own column.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.image.ImageInfo;
import com.syteria.widget.AsyncImageView;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.AbsListView;

import cooperation.qzone.util.RecentPhotoManger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

public class RecentPhotoAdapter extends BaseAdapter
{
  /**
   * Pixel gap between columns, read from resources; a value of zero makes updateColumnWidth use 4
   * dp instead.
   */
  private int columnSpacing;
  private Comparator dateComparator;
  /**
   * Full query result, set by the loader on its background thread; storeBlacklist reads it, so it
   * must be non-null before that call.
   */
  List recentPhotos;
  private int itemWidth;
  private int itemHeight;
  private Context context;
  Handler handler;
  /**
   * Entries actually shown. The refresh task and removeBlacklisted replace it as a whole; only
   * removeItem changes it in place.
   */
  List displayList;
  /**
   * Count seen at the last layout update; it starts at 0, so the first change in count resizes the
   * grid.
   */
  private int lastItemCount;
  final QZonePublishMoodActivity activity;
  private ArrayList blacklistPaths;

  /**
   * Gives RecentPhotoLoader access to the private sort.
   */
  static void sortByDate(RecentPhotoAdapter paramRecentPhotoAdapter, List paramList) {
    paramRecentPhotoAdapter.sortByDate(paramList);
  }

  /**
   * Static form of refresh, called by the publish screen when it shows the recent-photo row.
   */
  public static void refresh(RecentPhotoAdapter paramAdapter) {
    paramAdapter.refresh();
  }

  /**
   * Fits the grid to the photos now listed and redraws it; called once loaded photos have been
   * swapped in and whenever the row is shown again.
   */
  public void refresh() {
    updateColumnWidth();
    notifyDataSetChanged();
  }

  public static void storeBlacklistFrom(RecentPhotoAdapter paramAdapter) {
    paramAdapter.storeBlacklist();
  }

  @Override
	public Object getItem(int position)
  {
    // Delegates to getImageInfo, so a position outside the list throws IndexOutOfBoundsException.
    return getImageInfo(position);
  }

  public RecentPhotoAdapter(QZonePublishMoodActivity activity, Context context, Handler handler)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
    this.itemWidth = 100;
    this.itemHeight = 100;
    this.dateComparator = new ImageDateComparator(this);
    PreciseLogCat_raven.getInstance().logStatic("xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPXL4IbsnZSGRC4m+uCH5dq3pX79YCbL1Rmj2gMHxe6wszNxOHiPjcvZnivA/P4xVL0=");
    this.context = context;
    this.displayList = new ArrayList();
    this.blacklistPaths = new ArrayList();
    loadDimensions();
    // This call only posts work; the list is filled later, on the UI thread, by
    // RecentPhotoRefreshTask.
    loadRecentPhotosAsync();
    this.handler = handler;
    // displayList is replaced only by the refresh task on the UI thread, so here it is normally
    // still the empty list created above, and the row starts hidden.
    if (getCount() <= 0)
      QZonePublishMoodActivity.getRecentPhotoLayout(activity).setVisibility(View.GONE);
  }

  private void loadDimensions()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPXgKjPKb6EsW3vP4jIzqr9XzFGxyq7KRQ0=");
    Resources localResources = this.context.getResources();
    this.itemWidth = localResources.getDimensionPixelSize(2131494464);
    // Items are square: the height always copies the width read from resources.
    this.itemHeight = this.itemWidth;
    this.columnSpacing = localResources.getDimensionPixelSize(2131494463);
  }

  private void loadRecentPhotosAsync()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPVsRL2h0G4VQwSWQ+uAx3iQBd6mPfNjqGEuwhqtYI6VRw==");
    ArrayList localArrayList = new ArrayList();
    // The empty list is handed to the loader, which fills it on the named handler thread; it later
    // becomes displayList.
    QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new RecentPhotoLoader(this, localArrayList));
  }

  private void sortByDate(List paramList)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPWG0kQv1Cln5sIU0J4ctufoP6ssYUsZQnA=");
    // Sorts in place, newest lastModified first; a null list is left alone.
    if (paramList != null)
      Collections.sort(paramList, this.dateComparator);
  }

  /**
   * Runs on the loader thread. A null stored list leaves the current blacklist untouched;
   * otherwise the contents are replaced, empty strings are skipped and duplicates are kept.
   */
  final void loadBlacklist()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPVsRL2h0G4VQxRPmicN0jblUr4q4n00Dso=");
    List localList = RecentPhotoManger.getList("key_shuoshuo_recent_photo_blacklist");
    if (localList != null)
    {
      if (this.blacklistPaths == null)
        this.blacklistPaths = new ArrayList();
      else
        this.blacklistPaths.clear();
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        String str = (String)localIterator.next();
        if (!TextUtils.isEmpty(str))
          this.blacklistPaths.add(str);
      }
    }
  }

  /**
   * Saves the path of every entry in recentPhotos, meaning the whole query result and not only the
   * shown entries, and replaces the stored list; null entries and empty paths are skipped.
   */
  private void storeBlacklist()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPVo6lFLJ8UXZ1C6QSJ/A8SuUr4q4n00Dso=");
    ArrayList localArrayList = new ArrayList();
    for (int i = 0; i < this.recentPhotos.size(); i++)
    {
      ImageInfo localImageInfo = (ImageInfo)this.recentPhotos.get(i);
      if ((localImageInfo != null) && (!TextUtils.isEmpty(localImageInfo.path)))
        localArrayList.add(localImageInfo.path);
    }
    RecentPhotoManger.saveList("key_shuoshuo_recent_photo_blacklist", localArrayList);
  }

  /**
   * Builds a new list instead of removing entries while iterating. Entries with an empty path are
   * dropped along with blacklisted ones, and each contains check scans all of blacklistPaths.
   */
  final void removeBlacklisted()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPV9nUL3XQ7J45Z+DGQIc4O1nivA/P4xVL0=");
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = this.displayList.iterator();
    while (localIterator.hasNext())
    {
      ImageInfo localImageInfo = (ImageInfo)localIterator.next();
        if ((!TextUtils.isEmpty(localImageInfo.path)) && (!this.blacklistPaths.contains(localImageInfo.path))) {
        localArrayList.add(localImageInfo);
      }
    }
    this.displayList = localArrayList;
  }

  public ImageInfo removeItem(int paramInt)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPWx/9xPC/P5NmJSIqRxivRU6t41YCMKeBSPNf1aTB7xjw==");
    // Bad positions return null with no side effects; with 3 items, position 3 or -1 yields null.
    if ((paramInt < 0) || (paramInt >= getCount()))
      return null;
    ImageInfo localImageInfo = getImageInfo(paramInt);
    if (localImageInfo != null)
    {
      // Later entries shift one place to the left, so positions from earlier getView calls point
      // at different photos afterwards.
      this.displayList.remove(paramInt);
      if (!TextUtils.isEmpty(localImageInfo.path))
        this.activity.blacklistPhotoList.add(localImageInfo.path);
      // The grid is resized before notifying, so it has one column per remaining item when it
      // redraws.
      updateColumnWidth();
      notifyDataSetChanged();
      if ((getCount() <= 0) && (QZonePublishMoodActivity.getRecentPhotoLayout(this.activity) != null))
        QZonePublishMoodActivity.getRecentPhotoLayout(this.activity).setVisibility(View.GONE);
      // Counted only when an entry was actually removed.
      this.activity.removedPhotoCount += 1;
    }
    return localImageInfo;
  }

  @Override
	public int getCount()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPWE92hH0f7DT4/r/mLN0QUGLsIarWCOlUc=");
    return this.displayList.size();
  }

  public ImageInfo getImageInfo(int paramInt)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPWE92hH0f7DT0cZQMahyyoNehoDXaA2194=");
    return (ImageInfo)this.displayList.get(paramInt);
  }

  @Override
	public long getItemId(int position)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPWE92hH0f7DT6VG2NdV0X+DThwBSBfNUQs=");
    return 0L;
  }

  @Override
	public View getView(int position, View convertView, ViewGroup paramViewGroup)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPWE92hH0f7DTwmbVDFSd/wNpWx+vsmdcSD9RlGUnJehSp4rwPz+MVS9");
    Object localObject = convertView;
    // Recycled views are reused; a new one is inflated only when the grid supplies none.
    if (localObject == null)
      localObject = this.activity.getLayoutInflater().inflate(2130904745, null);
    ViewGroup.LayoutParams localLayoutParams = ((View)localObject).getLayoutParams();
    ((View)localObject).findViewById(2131304134).setVisibility(View.GONE);
    // Parameters of any other type are replaced because the cast below needs
    // AbsListView.LayoutParams; existing ones are resized in place.
    if ((localLayoutParams == null) || (!(localLayoutParams instanceof AbsListView.LayoutParams)))
    {
      localLayoutParams = new AbsListView.LayoutParams(this.itemWidth, this.itemHeight);
    }
    else
    {
      localLayoutParams.width = this.itemWidth;
      localLayoutParams.height = this.itemHeight;
    }
    ((View)localObject).setLayoutParams((AbsListView.LayoutParams)localLayoutParams);
    ImageInfo localImageInfo = getImageInfo(position);
    if ((localImageInfo != null) && (!TextUtils.isEmpty(localImageInfo.path)))
    {
      AsyncImageView localAsyncImageView = (AsyncImageView)((View)localObject).findViewById(2131304133);
      // Decode size is capped at 100 px: an itemWidth of 160 decodes at 100 x 100, and one of 80
      // decodes at 80 x 80.
      int i = Math.min(100, this.itemWidth);
      localAsyncImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      localAsyncImageView.setAdjustViewBounds(false);
      localAsyncImageView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(i, i));
      localAsyncImageView.setAsyncClipSize(i, i);
      localAsyncImageView.setAsyncImage(localImageInfo.path);
      localAsyncImageView.setDefaultImage(2130841862);
    }
    return (View)localObject;
  }

  public void updateColumnWidth()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPXOijNzAUNLo9Cf1HngvYxMPlUI9tnh+AwuwhqtYI6VRw==");
    // Returns early while the count is unchanged, so repeated refresh calls do no layout work.
    // lastItemCount is updated before the layout checks, so if those checks return early, the same
    // count is not tried again.
    if (this.lastItemCount == getCount())
      return;
    this.lastItemCount = getCount();
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)QZonePublishMoodActivity.getRecentPhotoGrid(this.activity).getLayoutParams();
    if (localLayoutParams == null)
      return;
    int i = this.columnSpacing;
    if (this.columnSpacing == 0)
      i = (int)(4 * BaseConfig.getDensity());
    int j = QZonePublishMoodActivity.getRecentPhotoGrid(this.activity).getPaddingLeft() + QZonePublishMoodActivity.getRecentPhotoGrid(this.activity).getPaddingRight();
    // Width is the columns, plus the gaps between them, plus the padding. Example: 4 items of 150
    // px, 8 px spacing and 10 px padding on each side give 600 + 24 + 20 = 644.
    int k = this.itemWidth * getCount() + i * (getCount() - 1) + j;
    localLayoutParams.width = k;
    QZonePublishMoodActivity.getRecentPhotoGrid(this.activity).setNumColumns(getCount());
    QZonePublishMoodActivity.getRecentPhotoGrid(this.activity).setLayoutParams(localLayoutParams);
    RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams)QZonePublishMoodActivity.getRecentPhotoTitle(this.activity).getLayoutParams();
    if (localLayoutParams1 == null)
      return;
    // The title gets the same width so that it lines up with the grid.
    localLayoutParams1.width = k;
    QZonePublishMoodActivity.getRecentPhotoTitle(this.activity).setLayoutParams(localLayoutParams1);
  }
}
