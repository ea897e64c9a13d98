/*
 * Feeds the tab strip one view per tab: a fixed number of header positions
 * (RapidCommentDataManager.headerItemCount) followed by one per RapidCommentTabInfo. Each view
 * shows an async icon. When the data manager has the tab's expression available, the icon comes
 * from getExpressionText, and a TabIconListener falls back to the tab's remote icon url if that
 * load fails. Recycled views keep a ViewHolder whose position lets the listener ignore results for
 * rows that have been rebound.
 */
package com.syteria.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.RapidCommentDataManager;
import com.syteria.util.QZLog;
import com.tencent.component.media.image.ImageLoader;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class RapidCommentTabAdapter extends BaseAdapter
{
  public static final String TAG = RapidCommentTabAdapter.class.getSimpleName();
  Context context;
  LayoutInflater inflater;
  ImageLoader imageLoader;
  ArrayList<RapidCommentTabInfo> tabInfos;
  View.OnClickListener itemClickListener;

  public RapidCommentTabAdapter(Context context)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.imageLoader = ImageLoader.getInstance(context);
  }

  public void setTabInfos(ArrayList<RapidCommentTabInfo> tabInfos)
  {
    this.tabInfos = tabInfos;
  }

  public void setItemClickListener(View.OnClickListener itemClickListener)
  {
    this.itemClickListener = itemClickListener;
  }

  /**
   * Header items plus tabs. For example, 1 header and 5 tabs give 6, and a null list gives just
   * the header count.
   */
  @Override
  public int getCount()
  {
    if (this.tabInfos != null)
      return this.tabInfos.size() + RapidCommentDataManager.headerItemCount;
    return RapidCommentDataManager.headerItemCount;
  }

  @Override
  public Object getItem(int position)
  {
    // Header positions and a missing list return null, and getView handles null.
    if ((position < RapidCommentDataManager.headerItemCount) || (this.tabInfos == null))
      return null;
    return this.tabInfos.get(position - RapidCommentDataManager.headerItemCount);
  }

  @Override
  public long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    AsyncImageView localAsyncImageView;
    RapidCommentTabAdapter.ViewHolder localViewHolder;
    if (convertView == null)
    {
      convertView = this.inflater.inflate(2130905016, null);
      localAsyncImageView = (AsyncImageView)convertView.findViewById(2131370475);
      localViewHolder = new RapidCommentTabAdapter.ViewHolder();
      localViewHolder.iconView = localAsyncImageView;
      convertView.setTag(localViewHolder);
      // The click listener is attached only when a view is inflated; recycled views keep it.
      convertView.setOnClickListener(this.itemClickListener);
    }
    else
    {
      localViewHolder = (RapidCommentTabAdapter.ViewHolder)convertView.getTag();
      localAsyncImageView = localViewHolder.iconView;
    }
    // Updated on every bind, so a pending TabIconListener can tell that its row now shows another
    // tab.
    localViewHolder.position = position;
    RapidCommentTabInfo localRapidCommentTabInfo = (RapidCommentTabInfo)getItem(position);
    RapidCommentDataManager localRapidCommentDataManager = RapidCommentDataManager.getInstance();
    if (localRapidCommentTabInfo != null)
    {
      long l = localRapidCommentTabInfo.rcTabId;
      if (localRapidCommentDataManager.isExpressionAvailable(l))
      {
        // The remote url is kept in the holder as the fallback for onImageFailed.
        localViewHolder.iconUrl = localRapidCommentTabInfo.rcTabIconUrl;
        RapidCommentTabAdapter.TabIconListener localTabIconListener = new RapidCommentTabAdapter.TabIconListener(position, localViewHolder);
        String str = localRapidCommentDataManager.getExpressionText(l);
        localAsyncImageView.setAsyncImageListener(localTabIconListener);
        localAsyncImageView.setAsyncImage(str);
      }
      else
      {
        if (QZLog.isLoggable())
          QZLog.log(TAG, 2, "tab icon not downloaded, url=" + localRapidCommentTabInfo.rcTabIconUrl);
        // With no listener, a failed remote load is not retried.
        localAsyncImageView.setAsyncImageListener(null);
        localAsyncImageView.setAsyncImage(localRapidCommentTabInfo.rcTabIconUrl);
      }
    }
    else if (position == 0)
    {
      // Position 0 without tab info shows a fixed drawable resource.
      localAsyncImageView.clearImage();
      localAsyncImageView.setImageResource(2130838784);
    }
    else
    {
      // Other header positions are left blank.
      localAsyncImageView.setAsyncImageListener(null);
      localAsyncImageView.clearImage();
    }
    return convertView;
  }

  public static class ViewHolder
  {
    public int position;
    public String iconUrl;
    public AsyncImageView iconView;

    public ViewHolder()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
    }
  }

  // Falls back to the remote icon when the local one cannot be loaded.
  static class TabIconListener
    implements AsyncImageable.AsyncImageListener
  {
    private int position;
    private RapidCommentTabAdapter.ViewHolder holder;

    public TabIconListener(int position, RapidCommentTabAdapter.ViewHolder holder)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.position = position;
      this.holder = holder;
    }

    @Override
    public void onImageStarted(AsyncImageable paramAsyncImageable)
    {
    }

    @Override
    public void onImageLoaded(AsyncImageable paramAsyncImageable)
    {
    }

    @Override
    public void onImageProgress(AsyncImageable paramAsyncImageable, float paramFloat)
    {
    }

    @Override
    public void onImageFailed(AsyncImageable paramAsyncImageable)
    {
      // Ignores the failure if the holder has been rebound to another position since this load
      // started.
      if ((this.holder.position != this.position) || (this.holder.iconView == null))
        return;
      if (QZLog.isLoggable())
        QZLog.log(RapidCommentTabAdapter.TAG, 2, "tab icon local load failed, url=" + this.holder.iconUrl);
      // The listener is removed before retrying with the remote url, so a second failure does not
      // loop.
      this.holder.iconView.setAsyncImageListener(null);
      this.holder.iconView.setAsyncImage(this.holder.iconUrl);
    }
  }
}
