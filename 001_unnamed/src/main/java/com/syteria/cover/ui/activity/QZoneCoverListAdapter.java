/*
 * Backs a grid of cover thumbnails for one category. setCoverItems trims the list to a limit, and
 * getView fills a recycled cell for each item. Each cell is a square sized by the grid's
 * getItemSize, with the thumbnail, a tag icon chosen from the isFree and isVip flags, an
 * image-count badge, a check mark when the item holds the current cover, and a title. In showAll
 * mode the last cell shows a "全部(N)" label from totalCount instead of a title. The setters only
 * store state, which is read by cells bound after it changes.
 */
package com.syteria.cover.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.cover.business.model.CoverCaregoryCacheData.CoverItemCache;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.widget.ExtendGridView;
import com.syteria.widget.RoundCornerImageView;

import cooperation.qzone.model.CoverCacheData;

import java.util.ArrayList;
import com.syteria.R;

public class QZoneCoverListAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private ArrayList coverItems;
	/**
	 * Multiplies a base corner radius of 4. It is read only when a cell is first inflated, so a
	 * later change does not reach recycled cells.
	 */
	private float cornerScale=1.5f;
	private boolean showAll=false;
	private int totalCount;
	private boolean highlighted = false;
	private CoverCacheData coverData;
	private ExtendGridView gridView;

	public QZoneCoverListAdapter(LayoutInflater inflater, ExtendGridView gridView)
	{
		this.inflater = inflater;
		this.gridView = gridView;
	}

	private boolean enabled = true;
	private long uin;
	private String tabName;

	/** Cells take clicks only while enabled (e.g. only for a logged-in account). */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public boolean isEnabled(int position) {
		// Gives the same answer for every position.
		return enabled;
	}

	/** The account the covers are shown for. */
	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return uin;
	}

	/** The id of the category (tab) whose covers this grid shows. */
	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

	public String getTabName() {
		return tabName;
	}

	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	public void setHighlighted(boolean hightlighted) {
		this.highlighted = hightlighted;
	}

	public boolean isShowAll() {
		return showAll;
	}

	public void setCoverData(CoverCacheData coverData)
	{
		this.coverData = coverData;
	}

	public void setCornerScale(float scale)
	{
		cornerScale = scale;
	}

	public void setCoverItems(ArrayList coverItems, int count)
	{
		// When there are more items than count, the first count items are copied into a new list,
		// so 10 items with count 6 gives 6. Otherwise the given list is kept as is and shared with
		// the caller, and null leaves the grid empty.
		if(coverItems!=null && coverItems.size()>count){
			this.coverItems = new ArrayList();
			for(int i=0; i<count; i++)
			{
				this.coverItems.add(coverItems.get(i));
			}
		}else{
			this.coverItems = coverItems;
		}
	}


	@Override
	public int getCount() {
		return coverItems!=null ? coverItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return coverItems!=null ? coverItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id.
		return coverItems!=null ? position : 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		QZoneCoverListAdapter.CoverItemHolder holder;
		// A new cell looks up its views once and stores them in a holder kept as its tag. A
		// recycled cell reads them back from the tag.
		if(convertView==null)
		{
			convertView = inflater.inflate(2130903849, null);
			holder = new QZoneCoverListAdapter.CoverItemHolder(this);
			holder.coverImage = (RoundCornerImageView) convertView.findViewById(R.id.qz_cover_selection_item_img);
			// With the default scale of 1.5, the radius is 6.
			holder.coverImage.setRoundCornerRadius((int)(4.0f * cornerScale));
			holder.coverImage.setDefaultImage(2130840237);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.qz_cover_lastest_icon);
			holder.countBadge = (ImageView) convertView.findViewById(R.id.qz_cover_camera_icon);
			holder.countText = (TextView) convertView.findViewById(R.id.qz_cover_camera_cnt);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.qz_cover_selected_icon);
			holder.coverContainer = convertView.findViewById(R.id.qz_cover_selection_item_container);
			holder.titleText = (TextView) convertView.findViewById(R.id.qz_cover_album_title_txt);
			holder.moreText = (TextView) convertView.findViewById(R.id.qz_cover_album_label_non_txt);
			convertView.setTag(holder);
		}else{
			holder = (QZoneCoverListAdapter.CoverItemHolder) convertView.getTag();
		}

		// Each cell is made a square of the grid's current item size on every bind. RelativeLayout
		// params are reused, and params of any other kind are replaced.
		final int size = gridView.getItemSize();
		ViewGroup.LayoutParams lp = holder.coverContainer.getLayoutParams();
		if(lp!=null && lp instanceof RelativeLayout.LayoutParams)
		{
			lp.width = size;
			lp.height = size;
		}else{
			lp = new RelativeLayout.LayoutParams(size, size);
		}
		
		holder.coverContainer.setLayoutParams(lp);

		// Items must be CoverItemCache. An empty thumbUrl passes null instead of a URL.
		CoverCaregoryCacheData.CoverItemCache cic = (CoverCaregoryCacheData.CoverItemCache) getItem(position);
		if(!TextUtils.isEmpty(cic.thumbUrl)){
			holder.coverImage.setAsyncImage(cic.thumbUrl);
		}else{
			holder.coverImage.setAsyncImage(null);
		}

		// Hidden only when both flags are 0. isVip 1 while not highlighted gets one icon; every
		// other case gets the other.
		if(cic.isFree==0 && cic.isVip==0)
			holder.selectedIcon.setVisibility(View.INVISIBLE);
		else{
			if(cic.isVip==1 && !highlighted){
				holder.selectedIcon.setImageResource(2130840135);
			}else{
				holder.selectedIcon.setImageResource(2130840138);
			}
			
			holder.selectedIcon.setVisibility(View.VISIBLE);
		}

		// The badge appears only when there is more than one image, so 3 URLs shows "3", while one
		// URL or none hides it.
		if(cic.imageUrls!=null && cic.imageUrls.size()>1){
			holder.countBadge.setVisibility(View.VISIBLE);
			holder.countText.setVisibility(View.VISIBLE);
			holder.countText.setText("" + cic.imageUrls.size());
		}else{
			holder.countBadge.setVisibility(View.INVISIBLE);
			holder.countText.setVisibility(View.INVISIBLE);
		}

		// Compares this item's image URLs with the current cover's URLs.
		final boolean selected = isCoverSelected(coverData, cic.imageUrls);
		holder.checkIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

		// In showAll mode the last cell becomes the "全部" entry. A totalCount of 12 shows "全部(12)",
		// 0 or less shows nothing, and the title is cleared.
		if(showAll && position == getCount()-1)
		{
			((View)holder.moreText.getParent()).setVisibility(View.VISIBLE);
			if(this.totalCount>0){
				holder.moreText.setText("全部(" + this.totalCount + ")");
			}else{
				holder.moreText.setText("");
			}
			
			holder.titleText.setText("");
		}else{
			((View)holder.moreText.getParent()).setVisibility(View.GONE);
			String title = cic.name!=null ? cic.name : "";
			holder.titleText.setText(title);
		}

		// Set on every bind, so the cell is visible whatever state its recycled view held.
		convertView.setVisibility(View.VISIBLE);
		return convertView;
	}

	/**
	 * Returns true as soon as any path equals the high- or low-resolution cover URL. A null
	 * coverData, a null urls map or a null list gives false, and null entries are skipped.
	 */
	private boolean isCoverSelected(CoverCacheData coverData, ArrayList listFiles)
	{
		boolean ret = false;
		if(coverData!=null && coverData.urls!=null && listFiles!=null)
		{
			String highCover = (String) coverData.urls.get("HigeResolutionCover");
			String lowCover = (String) coverData.urls.get("LowResolutionCover");
			for(Object obj : listFiles)
			{
				String path = (String) obj;
				if(path!=null && highCover!=null && path.equals(highCover))
				{
					ret = true;
					break;
				}else if(path!=null && lowCover!=null && path.equals(lowCover))
				{
					ret = true;
					break;
				}
			}
		}

		return ret;
	}

/**
 * Holds the view lookups for one cell and is kept as that cell's tag.
 */
public static class CoverItemHolder
{
    View coverContainer;
    ImageView selectedIcon;
    TextView countText;
    RoundCornerImageView coverImage;
    ImageView countBadge;
    TextView titleText;
    ImageView checkIcon;
    TextView moreText;
    final QZoneCoverListAdapter owner;

    public CoverItemHolder(QZoneCoverListAdapter adapter)
    {
        owner = adapter;
    }
}
}
