/*
 * Base adapter for a photo grid in which each list item is one row of photos. `rows` holds the row
 * arrays the list shows, while `photoList` holds the same photos as a flat sequence, and each
 * photo's index and titleStartIndex fields point into it. Subclasses fill both in groupPhotos and
 * render rows in getView; the base versions of those return null. A group is a run of consecutive
 * photos in photoList sharing one titleStartIndex, and the selection methods walk those runs and
 * set each photo's isSelected flag, capping a batch at 50. The constructor calls computeItemSize,
 * which reads resources from listHelper and casts it to Context, so cell sizes are fixed before
 * any row is bound.
 */
package com.syteria.album.ui.adapter;

import com.syteria.util.ToastUtil;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.PhotoIndexMemoryCacheData;
import com.syteria.album.ui.activity.PhotoListHelper;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.config.BaseConfig;
import com.syteria.widget.util.DateUtil;
import com.tencent.mobileqq.util.SizeMeasure;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.model.DbCacheData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AlbumCheckBoxClickListener;
import unnamed.AlbumHeaderClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.syteria.widget.AsyncMarkImageView;

public class QZoneBasePhotoAdapter extends BaseAdapter
{
    public static final int PHOTO_VIEW_TYPE = 2;

    protected int itemHeight;

    protected int itemWidth;

    protected int markerOffsetX;

    protected int markerOffsetY;
    /**
     * Read only by getDefaultIndex, which expects the key Integer 0 mapped to a numeric String.
     */
    public Map paramMap;

    protected int rowSpacing;

    protected int sidePadding;

    protected int spacing;
    /**
     * Photos per row: 4 by default, 3 on screens under 480 pixels wide. Each PhotoViewHolder sizes
     * its image array from this value when it is built.
     */
    public int columnCount = 4;
    protected boolean needTimeTitle = false;
    /**
     * Flat photo sequence, set by a subclass's groupPhotos; getSelectedPhotos, setGroupSelected
     * and clearSelection do nothing while it is null.
     */
    List photoList;
    /**
     * One entry per list item; getCount and getItem read it, so a subclass must set it before the
     * adapter is attached.
     */
    List rows;
    /**
     * One view id per column, indexed by column number, so holders can be initialised for at most
     * four columns.
     */
    protected final int[] photoViewIds = { 2131298865, 2131298866, 2131298867, 2131298868 };
    public PhotoListHelper listHelper;
    LayoutInflater inflater;
    public QZoneBasePhotoAdapter.OnClickImageViewListener imageClickListener;
    protected View.OnClickListener checkBoxClickListener = new AlbumCheckBoxClickListener(this);
    protected boolean selectMode = false;
    protected boolean showUploadTime = false;
    protected View.OnClickListener itemClickListener = new AlbumHeaderClickListener(this);
    protected View.OnClickListener headerClickListener = new AlbumHeaderClickListener(this);
    private static final int DEFAULT_INDEX = 0;

    public QZoneBasePhotoAdapter(PhotoListHelper paramPhotoListHelper, boolean paramBoolean)
    {
        // listHelper stays null if none is passed, and the inflater then comes from the
        // application context.
        if (paramPhotoListHelper != null)
        {
            this.listHelper = paramPhotoListHelper;
            this.inflater = this.listHelper.getLayoutInflater();
        }
        if (this.inflater == null)
            this.inflater = LayoutInflater.from(BaseApplication.getContext());
        this.needTimeTitle = paramBoolean;
        computeItemSize();
    }

    public void computeItemSize()
    {
        if (BaseConfig.getScreenWidth() < 480)
            this.columnCount = 3;
        Resources localResources = this.listHelper.getResources();
        // If resources are unavailable, the paddings and spacing keep their value of 0 and only
        // the column count shapes the width.
        if (localResources != null)
        {
            this.sidePadding = localResources.getDimensionPixelSize(2131493830);
            this.markerOffsetY = localResources.getDimensionPixelSize(2131493921);
            this.markerOffsetX = localResources.getDimensionPixelSize(2131493922);
            this.spacing = localResources.getDimensionPixelSize(2131493826);
            this.rowSpacing = this.spacing;
        }
        // The width left after both side paddings and the gaps between columns is split evenly and
        // rounded up. For example, 720 px wide, sidePadding 16, spacing 4 and 4 columns gives (720
        // - 32 - 12) / 4 = 169; a remainder such as 677 / 4 = 169.25 rounds up to 170.
        this.itemWidth = ((int)Math.ceil(1.0D * (SizeMeasure.getScreenWidth((Context)this.listHelper) - 2 * this.sidePadding - this.spacing * (this.columnCount - 1)) / this.columnCount));
        // Cells are square.
        this.itemHeight = this.itemWidth;
    }

    @Override
    public int getCount()
    {
        // Counts rows, not photos; for example, 10 photos in rows of 3 report at least 4 items.
        return this.rows.size();
    }

    @Override
    public Object getItem(int paramInt)
    {
        return this.rows.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt)
    {
        return paramInt;
    }

    /**
     * Base hook that never starts a new group; subclasses override it to mark where groupPhotos
     * opens a new titled group.
     */
    public boolean isTitleStart(List paramList, int paramInt)
    {
        return false;
    }

    public List groupPhotos(List paramList)
    {
        return null;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        return null;
    }

    public AlbumCacheData getAlbumCacheData()
    {
        // Assumes listHelper is a QZonePersonalPhotoListActivity; any other helper makes the cast
        // throw.
        return ((QZonePersonalPhotoListActivity)this.listHelper).getAlbumHelper().getAlbumCacheData();
    }

    /**
     * Collects selected photos in photoList order, skipping nulls. The scan continues past the
     * limit so every later selected photo is cleared. Example: with 53 selected photos the first
     * 50 are returned, the last 3 become unselected and one toast is shown.
     */
    public List getSelectedPhotos()
    {
        List localList = new ArrayList();
        if (this.photoList != null)
        {
            boolean bool = false;
            for (int i = 0; i < this.photoList.size(); ++i)
            {
                PhotoIndexMemoryCacheData localPhotoIndexMemoryCacheData = (PhotoIndexMemoryCacheData)this.photoList.get(i);
                if ((localPhotoIndexMemoryCacheData == null) || (!localPhotoIndexMemoryCacheData.isSelected))
                    continue;
                if (localList.size() >= 50)
                {
                    // at most 50 photos are returned; the rest are deselected
                    localPhotoIndexMemoryCacheData.isSelected = false;
                    bool = true;
                }
                else
                    localList.add(localPhotoIndexMemoryCacheData);
            }
            // The toast appears once, after the loop, with 50 formatted into the string, and only
            // when something was deselected.
            if (bool)
                ToastUtil.show(String.format(BaseApplication.getContext().getString(2131365110), new Object[] { Integer.valueOf(50) }));
        }
        return localList;
    }

    /**
     * Finds the given photo's group through its index, then sets isSelected on the group's
     * selectable photos from the group start forward.
     */
    public void setGroupSelected(DbCacheData paramPhotoCacheData, boolean paramBoolean)
    {
        if ((this.photoList == null) || (paramPhotoCacheData == null))
            return;
        int i = this.photoList.size();
        // An index outside photoList skips the loop but still refreshes the list.
        if (((PhotoIndexMemoryCacheData)paramPhotoCacheData).index < i)
        {
            int k = ((PhotoIndexMemoryCacheData)this.photoList.get(((PhotoIndexMemoryCacheData)paramPhotoCacheData).index)).titleStartIndex;
            // A group start outside the list returns before the refresh.
            if ((k < 0) || (k >= i) || (i <= 0))
                return;
            // l is one more than the number of selectable photos handled so far, because a
            // non-selectable photo's decrement is undone by the increment below. Once the 50th
            // selectable photo has been set, l is 50, so the toast shows and the loop stops. This
            // happens whether selecting or deselecting, even if that photo ends the group.
            int l = 1;
            for (int j = k; j < i; ++j)
            {
                PhotoIndexMemoryCacheData localPhotoIndexMemoryCacheData1 = (PhotoIndexMemoryCacheData)this.photoList.get(j);
                // Relies on each group being contiguous in photoList; the first photo of another
                // group ends the walk.
                if (localPhotoIndexMemoryCacheData1.titleStartIndex != k)
                    break;
                if (isSelectable(localPhotoIndexMemoryCacheData1))
                    localPhotoIndexMemoryCacheData1.isSelected = paramBoolean;
                else
                    --l;
                if (l >= 50)
                {
                    ToastUtil.show(String.format(BaseApplication.getContext().getString(2131365110), new Object[] { Integer.valueOf(50) }));
                    break;
                }
                ++l;
            }
        }
        notifyDataSetChanged();
    }

    public boolean isSelectable(DbCacheData paramPhotoCacheData)
    {
        return true;
    }

    public void setPhotoSelected(DbCacheData paramPhotoCacheData, boolean paramBoolean)
    {
        ((PhotoIndexMemoryCacheData)paramPhotoCacheData).isSelected = paramBoolean;
        notifyDataSetChanged();
    }

    /**
     * Walks the group from its start and answers false at the first unselected photo. Reaching
     * another group, the end of the list or a non-selectable photo answers true, so photos after a
     * non-selectable one are not checked.
     */
    public boolean isGroupFullySelected(DbCacheData paramPhotoCacheData)
    {
        int i = ((PhotoIndexMemoryCacheData)paramPhotoCacheData).titleStartIndex;
        int j = this.photoList.size();
        if ((i < 0) || (i >= j))
            return false;
        for (int k = i; k < j; ++k)
        {
            PhotoIndexMemoryCacheData localPhotoIndexMemoryCacheData = (PhotoIndexMemoryCacheData)this.photoList.get(k);
            if ((localPhotoIndexMemoryCacheData.titleStartIndex != i) || (!isSelectable(localPhotoIndexMemoryCacheData)))
                return true;
            if (!localPhotoIndexMemoryCacheData.isSelected)
                return false;
        }
        return true;
    }

    /**
     * Clears the flags only; visible rows keep their old marks until the caller triggers a
     * refresh.
     */
    public void clearSelection()
    {
        if (this.photoList != null)
            for (int i = 0; i < this.photoList.size(); ++i)
                ((PhotoIndexMemoryCacheData)this.photoList.get(i)).isSelected = false;
    }

    protected boolean isPhotoChecked(DbCacheData paramPhotoCacheData)
    {
        // The album helper's selection is the source here, not the photo's isSelected flag;
        // without a QZonePersonalPhotoListActivity nothing counts as checked.
        if ((this.listHelper != null) && ((this.listHelper instanceof QZonePersonalPhotoListActivity)))
            return ((QZonePersonalPhotoListActivity)this.listHelper).getAlbumHelper().isPhotoSelected((com.syteria.component.cache.database.DbCacheData) paramPhotoCacheData);
        return false;
    }

    public void setOnClickImageViewListener(QZoneBasePhotoAdapter.OnClickImageViewListener paramOnClickImageViewListener)
    {
        this.imageClickListener = paramOnClickImageViewListener;
    }

    public void setSelectMode(boolean paramBoolean)
    {
        // Refresh so bound rows show or hide their select-mode controls.
        this.selectMode = paramBoolean;
        notifyDataSetChanged();
    }

    public void setShowUploadTime(boolean paramBoolean)
    {
        // No refresh here; the change shows in rows bound afterwards.
        this.showUploadTime = paramBoolean;
    }

    protected long getPhotoTime(DbCacheData paramPhotoCacheData)
    {
        // Both times are stored in seconds, hence the multiplication by 1000 before formatting.
        return this.showUploadTime ? ((PhotoCacheData)paramPhotoCacheData).uploadtime : ((PhotoCacheData)paramPhotoCacheData).shoottime;
    }

    protected String getPhotoTimeText(DbCacheData paramPhotoCacheData)
    {
        String str = DateUtil.formatDate(1000L * getPhotoTime(paramPhotoCacheData));
        // The prefix is added only in upload-time mode.
        if (this.showUploadTime)
            str = "可能拍摄于 " + str;
        return str;
    }

    public int getDefaultIndex()
    {
        int i = 0;
        // Example: a map holding 0 -> "7" yields 7, while a missing value, a non-String value or
        // unparsable text falls back to 0.
        if ((this.paramMap != null) && (!this.paramMap.isEmpty()))
            try
            {
                i = Integer.valueOf((String)this.paramMap.get(Integer.valueOf(0))).intValue();
            }
            catch (Exception localException)
            {
                i = 0;
            }
        return i;
    }

/**
 * Set as an image view's tag so a click can be traced back to the photo and its position in
 * photoList.
 */
public static class ImageViewTag
{
    public DbCacheData photo;
    public int photoIndex;
    public int groupIndex;
}

public abstract interface OnClickImageViewListener
{
    /**
     * Receives the clicked view and a list of photos.
     */
    public abstract void onImageClick(View paramView, List paramList);
}

/**
 * Caches the views of one inflated row so a recycled row can be rebound without looking them up
 * again.
 */
public static class PhotoViewHolder
{
	public CheckBox checkBox;
	public LinearLayout dateLayout;
	public TextView dateText;

	public RelativeLayout contentLayout;
	public AsyncMarkImageView[] photoViews;
	final QZoneBasePhotoAdapter adapter;

	public PhotoViewHolder(QZoneBasePhotoAdapter paramQZoneBasePhotoAdapter) {
		this.adapter = paramQZoneBasePhotoAdapter;
		// The array length is columnCount at construction time; later changes to columnCount do
		// not resize existing holders.
		this.photoViews = new AsyncMarkImageView[paramQZoneBasePhotoAdapter.columnCount];
	}

	public void setDefaultImages() {
		if (this.photoViews == null) {
			return;
		}
		int i = this.photoViews.length;
		// Every slot must already be filled, as initViewHolder does, because each element is
		// dereferenced.
		for (int j = 0; j < i; ++j)
			this.photoViews[j].setDefaultImage(2130841071);
	}
}
}
