/*
 * Feeds a list of recent uploads, one row per RecentPhotoCacheData item. Each row has an optional
 * year header, a month divider, the album name, an upload count, a rich-text description, a
 * location and a block of up to four thumbnails. getView reuses a RecentViewHolder kept in the
 * row's tag. bindItem decides headers and dividers by comparing each item's upload time with the
 * previous item's, so the grouping follows list order. bindPictures rebuilds the thumbnail block
 * on every bind. Every thumbnail carries a PictureTag and shares one click listener. Upload times
 * are multiplied by 1000 to turn seconds into the milliseconds that DateUtil takes.
 */
package com.syteria.album.ui.activity;

import android.content.Context;
import android.database.DataSetObserver;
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
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.util.DateUtil;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.List;

import unnamed.PictureClickListener2;
import unnamed.PictureTag;
import unnamed.RecentViewHolder;

public class QZonePersonalAlbumRecentAdapter extends BaseAdapter
{
  /**
   * One listener instance is shared by every thumbnail this adapter creates.
   */
  private View.OnClickListener mClickImageViewLister = new PictureClickListener2(this);

  Context mContext;
  LayoutInflater mInflater;
  List mList;
  private com.syteria.proxy.albumcomponent.ui.adapter.QZonePersonalAlbumRecentAdapter.OnClickImageViewListener mImageClickListener;

  /**
   * Static accessor that lets outside code read an instance's image-click listener.
   */
  public static com.syteria.proxy.albumcomponent.ui.adapter.QZonePersonalAlbumRecentAdapter.OnClickImageViewListener getImageClickListener(QZonePersonalAlbumRecentAdapter paramAdapter)
  {
    return paramAdapter.mImageClickListener;
  }

  public void unregisterDataSetObserver(DataSetObserver paramDataSetObserver)
  {
    if (paramDataSetObserver != null)
      super.unregisterDataSetObserver(paramDataSetObserver);
  }

  /**
   * The given list is stored directly, and a null list becomes an empty one.
   */
  public QZonePersonalAlbumRecentAdapter(Context context, List list)
  {
    if (context != null)
    {
      this.mContext = context;
      this.mInflater = LayoutInflater.from(context);
    }
    if (list != null)
      this.mList = list;
    else
      this.mList = new ArrayList();
  }

  public int getCount()
  {
    return this.mList.size();
  }

  public Object getItem(int position)
  {
    return this.mList.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View paramView, ViewGroup parent)
  {
    Object holder;
    if (paramView != null)
    {
      holder = (RecentViewHolder)paramView.getTag();
    }
    else
    {
      paramView = (LinearLayout)this.mInflater.inflate(2130904264, null);
      holder = new RecentViewHolder();
      bindViews((RecentViewHolder)holder, paramView);
      paramView.setTag(holder);
    }
    bindItem((RecentViewHolder)holder, paramView, position);
    // Padding is set after binding on every call, so a recycled row takes the padding for its new
    // position.
    updatePadding(position, paramView);
    paramView.setFocusable(true);
    return paramView;
  }

  /**
   * Row 0 gets the dimension as both top and bottom padding, and other rows get it at the bottom
   * only. With a value of 16, row 0 is (0,16,0,16) and row 1 is (0,0,0,16).
   */
  private void updatePadding(int position, View paramView)
  {
    int i = this.mContext.getResources().getDimensionPixelSize(2131493503);
    if (position == 0)
      paramView.setPadding(0, i, 0, i);
    else
      paramView.setPadding(0, 0, 0, i);
  }

  private void bindViews(RecentViewHolder paramRecentViewHolder, View paramView)
  {
    paramRecentViewHolder.dateHeaderLayout = ((RelativeLayout)paramView.findViewById(2131301553));
    paramRecentViewHolder.dateHeaderText = ((TextView)paramView.findViewById(2131301554));
    paramRecentViewHolder.picturesLayout = ((LinearLayout)paramView.findViewById(2131301560));
    paramRecentViewHolder.contentLayout = ((LinearLayout)paramView.findViewById(2131301559));
    // The inflated layout params are saved in the content layout's tag so that bindItem can
    // restore them before it may replace them for row 0.
    paramRecentViewHolder.contentLayout.setTag(paramRecentViewHolder.contentLayout.getLayoutParams());
    paramRecentViewHolder.feedDate = ((FeedDate)paramView.findViewById(2131301557));
    paramRecentViewHolder.albumNameText = ((TextView)paramView.findViewById(2131299780));
    paramRecentViewHolder.uploadCountText = ((TextView)paramView.findViewById(2131301562));
    paramRecentViewHolder.descText = ((CellTextView)paramView.findViewById(2131301561));
    // The description is capped at 3 lines, and its click, long-click, background and cell-click
    // behavior are all turned off.
    paramRecentViewHolder.descText.setMaxLine(3);
    paramRecentViewHolder.descText.setTextColor(this.mContext.getResources().getColor(2131427750));
    paramRecentViewHolder.descText.setClickable(false);
    paramRecentViewHolder.descText.setLongclickable(false);
    paramRecentViewHolder.descText.setDrawBackground(false);
    paramRecentViewHolder.descText.setCellClickable(false);
    paramRecentViewHolder.locationText = ((TextView)paramView.findViewById(2131301558));
  }

  /**
   * Row 0 shows a header only when its upload is not from this year. Later rows show one when
   * their year differs from the row above. For example, a row from last year after a row from this
   * year gets a header.
   */
  private boolean shouldShowDateHeader(int position)
  {
    if (position == 0)
    {
      RecentPhotoCacheData localFirst = (RecentPhotoCacheData)getItem(position);
      return !DateUtil.isThisYear(localFirst.mUploadTime * 1000L);
    }
    Object current = null;
    RecentPhotoCacheData previous = null;
    current = (RecentPhotoCacheData)getItem(position);
    previous = (RecentPhotoCacheData)getItem(position - 1);
    return !DateUtil.isSameYear(((RecentPhotoCacheData)current).mUploadTime * 1000L, previous.mUploadTime * 1000L);
  }

  /**
   * Row 0 always shows the divider; later rows show it when their month differs from the previous
   * item's.
   */
  private boolean shouldShowTimeDivider(int position)
  {
    if (position == 0)
      return true;
    Object current = null;
    RecentPhotoCacheData previous = null;
    current = (RecentPhotoCacheData)getItem(position);
    previous = (RecentPhotoCacheData)getItem(position - 1);
    return !DateUtil.isSameMonth(((RecentPhotoCacheData)current).mUploadTime * 1000L, previous.mUploadTime * 1000L);
  }

  private void bindItem(RecentViewHolder paramRecentViewHolder, View paramView, int position)
  {
    RecentPhotoCacheData localRecentPhotoCacheData = (RecentPhotoCacheData)getItem(position);
    if (localRecentPhotoCacheData != null)
    {
      int i;
      paramRecentViewHolder.contentLayout.setLayoutParams((ViewGroup.LayoutParams)paramRecentViewHolder.contentLayout.getTag());
      if (shouldShowDateHeader(position))
      {
        paramRecentViewHolder.dateHeaderLayout.setVisibility(View.VISIBLE);
        // The header text is a relative time for this item's upload.
        paramRecentViewHolder.dateHeaderText.setText(DateUtil.formatRelativeTimeNow(localRecentPhotoCacheData.mUploadTime * 1000L));
      }
      else
      {
        paramRecentViewHolder.dateHeaderLayout.setVisibility(View.GONE);
        i = this.mContext.getResources().getDimensionPixelSize(2131493908);
        // When row 0 has no header, its content layout gets new margins: i * 2 on top and i at the
        // bottom. Every bind first restores the inflated layout params, so a recycled view does not keep them.
        if (position == 0)
        {
          LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          localLayoutParams.setMargins(0, i * 2, 0, i);
          paramRecentViewHolder.contentLayout.setLayoutParams(localLayoutParams);
        }
      }
      if (shouldShowTimeDivider(position))
      {
        paramRecentViewHolder.feedDate.setVisibility(View.VISIBLE);
        paramRecentViewHolder.feedDate.setData(localRecentPhotoCacheData.mUploadTime * 1000L);
      }
      else
      {
        paramRecentViewHolder.feedDate.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(localRecentPhotoCacheData.albumname))
      {
        paramRecentViewHolder.albumNameText.setText(localRecentPhotoCacheData.albumname);
        paramRecentViewHolder.albumNameText.setVisibility(View.VISIBLE);
      }
      else
      {
        paramRecentViewHolder.albumNameText.setVisibility(View.GONE);
      }
      // The count line appears only for 2 or more uploads; 0 or 1 hides it.
      if (localRecentPhotoCacheData.uploadnum >= 2)
      {
        paramRecentViewHolder.uploadCountText.setVisibility(View.VISIBLE);
        paramRecentViewHolder.uploadCountText.setText("共" + localRecentPhotoCacheData.uploadnum + "张");
      }
      else
      {
        paramRecentViewHolder.uploadCountText.setVisibility(View.GONE);
      }
      paramRecentViewHolder.descText.setRichText(localRecentPhotoCacheData.albumdesc, false);
      // Only null hides the location; an empty string still shows an empty, visible view.
      if (localRecentPhotoCacheData.lbs == null)
      {
        paramRecentViewHolder.locationText.setVisibility(View.GONE);
      }
      else
      {
        paramRecentViewHolder.locationText.setVisibility(View.VISIBLE);
        paramRecentViewHolder.locationText.setText(localRecentPhotoCacheData.lbs);
      }
      // lloc is passed as the fallback image for items that have no picture list.
      bindPictures(localRecentPhotoCacheData, paramRecentViewHolder.picturesLayout, localRecentPhotoCacheData.lloc);
    }
  }

  /**
   * A null pics list is replaced by a new local list. An empty list gets a single PictureItem
   * pointing at lloc, added to the item's own list when it exists. After this step the list holds
   * at least one picture.
   */
  private void bindPictures(RecentPhotoCacheData paramRecentPhotoCacheData, LinearLayout paramLinearLayout, String lloc)
  {
    ArrayList localArrayList = paramRecentPhotoCacheData.pics;
    if (localArrayList == null)
      localArrayList = new ArrayList();
    if (localArrayList.size() == 0)
    {
      localArrayList.clear();
      PictureItem localPictureItem = new PictureItem();
      localPictureItem.pictureUrl.url = lloc;
      localArrayList.add(localPictureItem);
    }
    // Old thumbnails are removed because a recycled row still holds the previous item's views.
    if (paramLinearLayout.getChildCount() > 0)
      paramLinearLayout.removeAllViews();
    int i = localArrayList.size();
    // Capped at 4, so pictures after the fourth get no view here, but the full list still goes
    // into every tag.
    int j = i >= 4 ? 4 : i;
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    // Weight 1 with zero width splits the container into equal columns; localLayoutParams3 does
    // the same vertically for stacked cells.
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(0, -1, 1.0F);
    LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(-1, 0, 1.0F);
    localLayoutParams2.setMargins(1, 1, 1, 1);
    localLayoutParams3.setMargins(1, 2, 1, 2);
    LinearLayout.LayoutParams localLayoutParams4 = (LinearLayout.LayoutParams)paramLinearLayout.getLayoutParams();
    // The crop sizes come from the container's declared width and height, which must be fixed
    // pixel values for n and i1 to be sizes. For example, 400 by 300 gives n = 198 and i1 = 146.
    int k = localLayoutParams4.width;
    int m = localLayoutParams4.height;
    int n = (k - 4) / 2;
    int i1 = (m - 8) / 2;
    switch (j)
    {
    // One picture fills the whole container.
    case 1:
      AsyncImageView localAsyncImageView = createPictureView(0, localArrayList, k, m);
      paramLinearLayout.addView(localAsyncImageView, localLayoutParams1);
      ArrayList localArrayList2 = new ArrayList();
      localArrayList2.add(localAsyncImageView);
      setPictureTag(localAsyncImageView, paramRecentPhotoCacheData, 0, localArrayList, localArrayList2);
      break;
    // Two pictures sit side by side, each half as wide.
    case 2:
      AsyncImageView localAsyncImageView1 = createPictureView(0, localArrayList, n, m);
      AsyncImageView localAsyncImageView2 = createPictureView(1, localArrayList, n, m);
      paramLinearLayout.addView(localAsyncImageView1, localLayoutParams2);
      paramLinearLayout.addView(localAsyncImageView2, localLayoutParams2);
      ArrayList localArrayList1 = new ArrayList();
      localArrayList1.add(localAsyncImageView1);
      localArrayList1.add(localAsyncImageView2);
      setPictureTag(localAsyncImageView1, paramRecentPhotoCacheData, 0, localArrayList, localArrayList1);
      setPictureTag(localAsyncImageView2, paramRecentPhotoCacheData, 1, localArrayList, localArrayList1);
      break;
    // Picture 0 fills the left column, and pictures 1 and 2 stack in a vertical column on the
    // right.
    case 3:
      AsyncImageView localAsyncImageView3 = createPictureView(0, localArrayList, n, m);
      paramLinearLayout.addView(localAsyncImageView3, localLayoutParams2);
      LinearLayout localLinearLayout = new LinearLayout(this.mContext);
      localLinearLayout.setOrientation(1);
      AsyncImageView localAsyncImageView4 = createPictureView(1, localArrayList, n, i1);
      AsyncImageView localAsyncImageView5 = createPictureView(2, localArrayList, n, i1);
      localLinearLayout.addView(localAsyncImageView4, localLayoutParams3);
      localLinearLayout.addView(localAsyncImageView5, localLayoutParams3);
      paramLinearLayout.addView(localLinearLayout, localLayoutParams2);
      ArrayList localArrayList3 = new ArrayList();
      localArrayList3.add(localAsyncImageView3);
      localArrayList3.add(localAsyncImageView4);
      localArrayList3.add(localAsyncImageView5);
      setPictureTag(localAsyncImageView3, paramRecentPhotoCacheData, 0, localArrayList, localArrayList3);
      setPictureTag(localAsyncImageView4, paramRecentPhotoCacheData, 1, localArrayList, localArrayList3);
      setPictureTag(localAsyncImageView5, paramRecentPhotoCacheData, 2, localArrayList, localArrayList3);
      break;
    // Four pictures form two columns: 0 and 1 on the left, 2 and 3 on the right.
    case 4:
      LinearLayout localLinearLayout1 = new LinearLayout(this.mContext);
      LinearLayout localLinearLayout2 = new LinearLayout(this.mContext);
      localLinearLayout1.setOrientation(1);
      localLinearLayout2.setOrientation(1);
      AsyncImageView localAsyncImageView6 = createPictureView(0, localArrayList, n, i1);
      AsyncImageView localAsyncImageView7 = createPictureView(1, localArrayList, n, i1);
      AsyncImageView localAsyncImageView8 = createPictureView(2, localArrayList, n, i1);
      AsyncImageView localAsyncImageView9 = createPictureView(3, localArrayList, n, i1);
      localLinearLayout1.addView(localAsyncImageView6, localLayoutParams3);
      localLinearLayout1.addView(localAsyncImageView7, localLayoutParams3);
      localLinearLayout2.addView(localAsyncImageView8, localLayoutParams3);
      localLinearLayout2.addView(localAsyncImageView9, localLayoutParams3);
      paramLinearLayout.addView(localLinearLayout1, localLayoutParams2);
      paramLinearLayout.addView(localLinearLayout2, localLayoutParams2);
      // The order of the views list matches the picture indices, so a tag's index names both its
      // picture and its view.
      ArrayList localArrayList4 = new ArrayList();
      localArrayList4.add(localAsyncImageView6);
      localArrayList4.add(localAsyncImageView7);
      localArrayList4.add(localAsyncImageView8);
      localArrayList4.add(localAsyncImageView9);
      setPictureTag(localAsyncImageView6, paramRecentPhotoCacheData, 0, localArrayList, localArrayList4);
      setPictureTag(localAsyncImageView7, paramRecentPhotoCacheData, 1, localArrayList, localArrayList4);
      setPictureTag(localAsyncImageView8, paramRecentPhotoCacheData, 2, localArrayList, localArrayList4);
      setPictureTag(localAsyncImageView9, paramRecentPhotoCacheData, 3, localArrayList, localArrayList4);
      break;
    // Never reached, since j is always between 1 and 4 after the fallback above.
    default:
      break;
    }
    paramLinearLayout.setVisibility(View.VISIBLE);
  }

  /**
   * The image loads asynchronously only when pictureUrl is non-null; otherwise the default image
   * stays.
   */
  private AsyncImageView createPictureView(int index, ArrayList pictures, int width, int height)
  {
    AsyncImageView localAsyncImageView = new AsyncImageView(this.mContext);
    localAsyncImageView.setAdjustViewBounds(false);
    localAsyncImageView.setDefaultImage(2130841071);
    Object localObject = ((PictureItem)pictures.get(index)).pictureUrl;
    localAsyncImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    if (localObject != null)
    {
      localAsyncImageView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(width, height));
      localAsyncImageView.setAsyncImage(((PictureUrl)localObject).url);
    }
    localAsyncImageView.setOnClickListener(this.mClickImageViewLister);
    localObject = this.mContext.getResources().getString(2131365459);
    localAsyncImageView.setContentDescription((CharSequence)localObject);
    return localAsyncImageView;
  }

  public void setImageClickListener(com.syteria.proxy.albumcomponent.ui.adapter.QZonePersonalAlbumRecentAdapter.OnClickImageViewListener imageClickListener)
  {
    this.mImageClickListener = imageClickListener;
  }

  /**
   * Bundles the row's data, this view's index, the whole picture list and all the row's thumbnail
   * views into the view's tag, replacing any earlier tag.
   */
  private void setPictureTag(View paramView, RecentPhotoCacheData paramRecentPhotoCacheData, int index, ArrayList paramArrayList1, ArrayList paramArrayList2)
  {
    PictureTag localPictureTag = new PictureTag();
    localPictureTag.data = paramRecentPhotoCacheData;
    localPictureTag.index = index;
    localPictureTag.pictures = paramArrayList1;
    localPictureTag.imageViews = paramArrayList2;
    paramView.setTag(localPictureTag);
  }
}
