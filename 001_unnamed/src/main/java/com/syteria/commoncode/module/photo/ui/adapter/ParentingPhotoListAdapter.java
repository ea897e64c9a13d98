/*
 * Turns a flat list of album photos into fixed-width grid rows for a parenting album and binds
 * those rows to recycled list item views. groupIntoRows splits photos by whether they carry a
 * shoot time and sorts them. It breaks rows at the column count and at day changes, marks the
 * first photo of each day group with timevisible, and in edit mode builds dayPhotoMap so each
 * group head holds its whole group. getView and bindView then read rowList through getItem,
 * showing a date header on group-head rows with the age in days since the album's birth date, a
 * time-line age label and any matching time event. groupIntoRows must run before rows are bound,
 * since bindView and getDayPhoto read the rows and the map it leaves behind.
 */
package com.syteria.commoncode.module.photo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.proxy.albumcomponent.model.TimeEvent;
import com.syteria.album.business.model.TimeLine;
import com.syteria.proxy.albumcomponent.ui.PhotoListHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.util.DateUtil;
import com.tencent.component.commonadapter.adapter.QZlog.QZlogAdapter;
import com.syteria.proxy.albumcomponent.env.common.CommonAdapterManager;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.ParentingPhotoHolder;
import com.syteria.R;

public class ParentingPhotoListAdapter extends PhotoListAdapter {
	private static final String LOG_TAG = "ParentingPhtoListAdapter";
	/**
	 * Helper kept here for the layout inflater, the album data with birth date, time lines and
	 * time events, the selection index list and the click listener factories used while binding.
	 */
	private PhotoListHelper photoListHelper;

	public ParentingPhotoListAdapter(PhotoListHelper photoListHelper, View.OnClickListener onClickListener)
	{
		super(photoListHelper, onClickListener);
		// 引用 MobileQQ 类，避免该类被 dalvik 预校验
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.photoListHelper = photoListHelper;
	}
	
	/**
     * 根据图片存储(时间)排序
     * 整理数据
     */
    @Override
    public List groupIntoRows(List photos) {
    	// Every call rebuilds pendingCount, photoCacheList and rowList from scratch, so the result
    	// depends only on the list passed in and the current editMode.
    	pendingCount = 0;
    	photoCacheList = new ArrayList();
    	rowList = new ArrayList();
    	// Rows are arrays of columnCount slots; unfilled trailing slots stay null, which bindView
    	// reads as an empty cell.
    	PhotoCacheData[] current_timedGroup = new PhotoCacheData[columnCount];
    	PhotoCacheData[] current_untimedGroup = new PhotoCacheData[columnCount];
    	PhotoCacheData[] current_untimedGroup_withtime = new PhotoCacheData[columnCount]; //把untimedPhotos补齐一行的数据


        // Null or empty input yields an empty row list, and dayPhotoMap is left as it was before
        // the call.
        if(photos == null || photos.size() == 0)
        {
            return rowList;
        }

        // 分割成两个部分
        noShootTimePhotos = new ArrayList();
        photoList = new ArrayList();
        // Null entries are dropped here; photos with shoottime above zero go to photoList, the
        // rest, including zero or negative shoot times, go to noShootTimePhotos.
        for(int i=0;i<photos.size();++i)
        {
        	PhotoCacheData photo = (PhotoCacheData)photos.get(i);
        	if(photo != null)
	        {
	            if(photo.shoottime > 0)
	            {
	                photoList.add(photo);
	            }
	            else
	            {
	                noShootTimePhotos.add(photo);
	            }
	        }
        }
        Collections.sort(noShootTimePhotos, QZoneAlbumUtil.createDefaultPhotoComparator());
        Collections.sort(photoList, QZoneAlbumUtil.getPhotoComparator(8));
        List<PhotoCacheData> data;
        // In edit mode the untimed photos come first, followed by the timed ones, in a single
        // list; outside edit mode only timed photos are laid out and untimed ones are not shown at
        // all.
        if(editMode)
        {
        	noShootTimePhotos.addAll(photoList);
        	data = noShootTimePhotos;
        }
        else
        {
        	// With no timed photos outside edit mode, the result is a single row whose slots are
        	// all null, so the list still has one item, and bindView renders it with the header
        	// hidden and every cell gone.
        	if(photoList.size() == 0)
            {
            	rowList.add(current_timedGroup);
            	return rowList;
            }
        	data = photoList;
        }

        // currentPos and currentUntimedPos count filled slots in the open timed and untimed rows;
        // dateStartPos and dateStartUntimedPos hold the index of the last photo placed in each
        // stream, which isNewGroup compares against.
        int currentPos = 0;
        int currentUntimedPos = 0;
        int currentWithTimePos = 0;
        int dateStartPos = 0;
        int dateStartUntimedPos = 0;
        for(int i=0;i<data.size();++i)
        {
        	PhotoCacheData photo = data.get(i);
        	if(photo != null)
            {
        	    // A photo for which isSameLocation reports a match with the entry just before it
        	    // in data is skipped entirely, even if that previous entry was itself skipped.
        	    if(i > 0 && isSameLocation(photo, data.get(i-1)))
                {
                    continue;
                }
            }
            else
            {
                continue;
            }


            // When the common adapter manager is enabled, each kept photo records its index in
            // data, and the photo whose index equals the helper's count supplies the helper's
            // title from its lloc.
            if(CommonAdapterManager.getInstance().isEnabled())
            {
                if(i == photoListHelper.getCount())
                {
                    photoListHelper.setTitle(photo.lloc);
                }
                photo.index = i;
            }

        	if(photo != null && photo.shoottime > 0)
            {
            	// The first timed photo placed opens the first row and starts the first group, so
            	// it always gets timevisible.
            	if(rowList.size() == 0 && currentPos == 0)//第一个元素
            	{
            		photo.timevisible = true;
            		current_timedGroup[currentPos] = photo;
            		currentPos++;
            		dateStartPos = i;
            	}
            	else
            	{
	            	// currentPos only reaches a multiple of columnCount when the row is full, so
	            	// this flushes a full row before the next photo is placed. Example with
	            	// columnCount 4 and six timed photos where only the last is on a later day:
	            	// photos 0-3 fill row one, photo 4 flushes it and opens row two, photo 5
	            	// starts a new day, so rows end as [0-3], [4], [5], with photos 0 and 5 marked
	            	// timevisible.
	            	if(currentPos%columnCount == 0)
	            	{
	            		rowList.add(current_timedGroup);
	            		currentPos = 0;
	            		current_timedGroup = new PhotoCacheData[columnCount];
	            	}
	            	// A day change starts a new row even if the current one has space, so each
	            	// date header sits at the head of its own row; the open row is flushed only if
	            	// it holds a photo, which skips the blank array just created by a full-row
	            	// flush.
	            	if(isNewGroup(data, i, dateStartPos, true))
	            	{
		            	photo.timevisible = true;
		            	if (current_timedGroup != null && current_timedGroup[0] != null)
		            	{
		            		rowList.add(current_timedGroup);
		            	}
		            	current_timedGroup = new PhotoCacheData[columnCount];
		            	current_timedGroup[0] = photo;
		            	currentPos = 1;
	            	}
	            	else
	            	{
		            	current_timedGroup[currentPos] = photo;
		                currentPos++;
	            	}
            	    // The anchor moves to every placed photo, so a group ends at the first day
            	    // change between neighbours rather than by distance from the group's first
            	    // photo.
            	    dateStartPos = i;
            	}
            }
            else
            {
	            // 无拍摄时间
	            pendingCount++;
            	if(currentWithTimePos < columnCount)
            	{
            		current_untimedGroup_withtime[currentWithTimePos] = photo;
            		currentWithTimePos++;
            	}

            	// Untimed photos follow the same row and day-break rules as timed ones but use
            	// uploadtime for the day test and collect their rows in photoCacheList, kept apart
            	// from the timed rows in rowList.
            	if(photoCacheList.size() == 0 && currentUntimedPos == 0)//第一个元素
            	{
            		photo.timevisible = true;
            		current_untimedGroup[currentUntimedPos] = photo;
            		currentUntimedPos++;
                    dateStartUntimedPos = i;
            	}
            	else
            	{
	            	if(currentUntimedPos%columnCount == 0)
	            	{
	            		photoCacheList.add(current_untimedGroup);
	            		currentUntimedPos = 0;
	            		current_untimedGroup = new PhotoCacheData[columnCount];
	            	}
	            	if(isNewGroup(data, i, dateStartUntimedPos, false))
	            	{
	            		photo.timevisible = true;
	            		if (current_untimedGroup != null && current_untimedGroup[0] != null)
	            		{
	            			photoCacheList.add(current_untimedGroup);
	            		}
		            	current_untimedGroup = new PhotoCacheData[columnCount];
		            	current_untimedGroup[0] = photo;
		            	currentUntimedPos = 1;
	            	}
	            	else
	            	{
		                current_untimedGroup[currentUntimedPos] = photo;
		            	currentUntimedPos++;
	            	}
	            	dateStartUntimedPos = i;
            	}
            }
        }

        // The last open row of each stream is added only if its first slot holds a photo.
        if(current_timedGroup != null && current_timedGroup[0] != null)
        {
            rowList.add(current_timedGroup);
        }
        if(current_untimedGroup != null && current_untimedGroup[0] != null)
        {
        	photoCacheList.add(current_untimedGroup);
        }

        // The final list is untimed rows followed by timed rows in edit mode; outside edit mode
        // only timed rows are kept. After the assignment below, rowList and photoCacheList refer
        // to the same list object.
        if(editMode)
        {
            photoCacheList.addAll(rowList);
        }
        else
        {
            photoCacheList.clear();
            photoCacheList.addAll(rowList);
        }
        rowList = photoCacheList;
        // A new map is created on each call that reaches this point, but it is filled only in edit
        // mode, so outside edit mode it stays empty.
        dayPhotoMap = new HashMap<Long, SameDayPhoto>();
        SameDayPhoto sameDayPhoto = new SameDayPhoto();
        // Rows are walked in order and each row joins the group of the most recent group-head row
        // before it; flat positions are row * columnCount + column, the same index bindView tags
        // cells with.
        if(editMode){
            long currentSelected = 0;
            for(int i=0;i<rowList.size();i++)
            {
                if(rowList.get(i) != null)
                {

                    // A head row keys its group by the head photo's shoottime, or by uploadtime
                    // when that is not positive. If the key is already present, the new
                    // SameDayPhoto is dropped and the row's photos are appended to the existing
                    // entry, so two heads with the same raw timestamp share one group.
                    if(((PhotoCacheData[])rowList.get(i))[0] != null && ((PhotoCacheData[])rowList.get(i))[0].timevisible)
                    {
                    	if(((PhotoCacheData[])rowList.get(i))[0].shoottime > 0)
                    	{
                    		currentSelected = ((PhotoCacheData[])rowList.get(i))[0].shoottime;
                    	}
                    	else
                    	{
                    		currentSelected = ((PhotoCacheData[])rowList.get(i))[0].uploadtime;
                    	}
                        sameDayPhoto = new SameDayPhoto();
                        if(!dayPhotoMap.containsKey(currentSelected))
                        {
                            dayPhotoMap.put(currentSelected, sameDayPhoto);
                            sameDayPhoto.uploadTime = currentSelected;
                        }
                        for(int j=0;j<columnCount;j++)
                        {
                            if(((PhotoCacheData[])rowList.get(i))[j] != null)
                            {
								// A photo is checked when its flat position is in the helper's
								// index list, or when the common adapter manager is enabled and
								// isPhotoChecked accepts it; every photo's flag is rewritten here,
								// so earlier checks not covered by these tests are cleared.
								if((photoListHelper != null && photoListHelper.getIndexList().contains(i*columnCount+j))
										|| (CommonAdapterManager.getInstance().isEnabled() && isPhotoChecked(((PhotoCacheData[])rowList.get(i))[j])))
                                {
                                    ((PhotoCacheData[])rowList.get(i))[j].isChecked = true;
                                }
                                else
                                {
                                    ((PhotoCacheData[])rowList.get(i))[j].isChecked = false;
                                }
                                // 在每一个照片组里的head节点，保存整组照片，方便全选操作。
                                ((SameDayPhoto)dayPhotoMap.get(currentSelected)).photos.add(((PhotoCacheData[])rowList.get(i))[j]);
                                ((SameDayPhoto)dayPhotoMap.get(currentSelected)).positions.add(i*columnCount+j);
                            }
                        }

                    }
                    else
                    {
                        // Non-head rows add their photos to the group keyed by currentSelected,
                        // the key of the last head row seen.
                        for(int j=0;j<columnCount;j++)
                        {
                            if(((PhotoCacheData[])rowList.get(i))[j] != null)
                            {
								if((photoListHelper != null && photoListHelper.getIndexList().contains(i*columnCount+j))
										|| (CommonAdapterManager.getInstance().isEnabled() && isPhotoChecked(((PhotoCacheData[])rowList.get(i))[j])))
                                {
                                    ((PhotoCacheData[])rowList.get(i))[j].isChecked = true;
                                }
                                else
                                {
                                    ((PhotoCacheData[])rowList.get(i))[j].isChecked = false;
                                 }
                                // 在每一个照片组里的head节点，保存整组照片，方便全选操作。
                                ((SameDayPhoto)dayPhotoMap.get(currentSelected)).photos.add(((PhotoCacheData[])rowList.get(i))[j]);
                                ((SameDayPhoto)dayPhotoMap.get(currentSelected)).positions.add(i*columnCount+j);
                            }
                        }
                    }
                }
            }
        }
        return rowList;
    }
    
    /**
     * Timestamps are held in seconds and multiplied by 1000 for DateUtil.isSameDay. Because &&
     * binds tighter than ||, the result is true when the day differs and the current time is
     * positive, or when the current time is zero and the start time is positive; when both are
     * zero it is false. A null photo on either side counts as a new group. Example: start
     * uploadtime 1000, current uploadtime 0 gives true.
     */
    private boolean isNewGroup(List<PhotoCacheData> photos, int current, int start, boolean isTimed)
    {
    	PhotoCacheData currentPhoto = photos.get(current);
    	PhotoCacheData startPhoto = photos.get(start);

    	
    	if(currentPhoto != null && startPhoto != null)
    	{
    		long currentTimeSt = 0;
    		long startTimeSt = 0;
    		if(isTimed)
    		{
        		currentTimeSt = currentPhoto.shoottime * 1000;
        		startTimeSt = startPhoto.shoottime * 1000;    			
    		}
    		else
    		{
        		currentTimeSt = currentPhoto.uploadtime * 1000;
        		startTimeSt = startPhoto.uploadtime * 1000;
    		}
    		return !DateUtil.isSameDay(currentTimeSt, startTimeSt) && currentTimeSt > 0 || currentTimeSt == 0 && startTimeSt > 0;
    	}
    	return true;
    }
    

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ParentingPhotoHolder h;
        // A new row view is inflated and wired once, then later calls fetch the same holder back
        // from the view's tag.
        if (convertView == null)
        {
        	convertView = photoListHelper.getLayoutInflater().inflate(R.layout.photolist_adapter_for_parenting_item, null);
            
            h = new ParentingPhotoHolder(this);
            // The holder arrays are sized to columnCount before initViews, which writes one entry
            // per column into each.
            if (h.photoViews == null)
            {
                h.photoViews = new FeedImageView[columnCount];
            }
            if(h.checkViews == null)
            {
                h.checkViews = new ImageView[columnCount];
            }
            initViews(h, convertView);
            convertView.setTag(h);
        }
        else
        {
        	h = (ParentingPhotoHolder) convertView.getTag();
        }

        // An OutOfMemoryError while binding is logged with the position and swallowed, so the row
        // view is still returned, possibly only partly bound.
        try
        {
            bindView(h, convertView, position);
        } catch(OutOfMemoryError err){
        	QZlogAdapter.INSTANCE.getQZlogAdapter().error(LOG_TAG, err.toString()+" position= "+position);
        }
        return convertView;
    }
    
    /**
    *
    * @param position 要检查的item位置
    * @return true 若该item与上一个item的首张照片属于同一个月龄段，否则false。
    *
    */

   protected boolean isSameTimeLine(int position)
   {
       boolean b = false;
       // The first row has no predecessor and never counts as the same time line.
       if (position <= 0)
           return b;

       PhotoCacheData[] photos = (PhotoCacheData[]) getItem(position);
       PhotoCacheData[] preVPhotos = (PhotoCacheData[]) getItem(position - 1);
       if (photos != null && photos.length > 0 && preVPhotos != null && preVPhotos.length > 0)
       {
    	   // Each row is judged by its first photo; a null first photo or one outside every time
    	   // line yields a null TimeLine, and a null current time line always gives false.
    	   // Otherwise equality is whatever TimeLine.equals decides.
    	   TimeLine timeLine = findTimeLine(photos[0]);
    	   TimeLine preVTimeLine = findTimeLine(preVPhotos[0]);
           if (timeLine != null)
           {
               b = timeLine.equals(preVTimeLine);
           }

       }
       return b;
   }
   
    private void bindView(ParentingPhotoHolder h, View convertView, int position)
    {
        ArrayList<View> checkViews = new ArrayList<View>();

        PhotoCacheData[] photos;
        if(getItem(position) != null)
        {
            photos = (PhotoCacheData[]) getItem(position);
        }
        else
        {
            return;
        }

        if(photos == null || photos.length == 0)
        {
            return;
        }

        //批量显示日期的UI
        if(photos[0] != null && photos[0].timevisible)
        {
        	h.containerView.setVisibility(View.VISIBLE);
            // Timed heads show the date, age and event area; the age label footer appears only on
            // the first row of a time line span, found by comparing with the previous row through
            // isSameTimeLine.
            if(photos[0].shoottime > 0)
            {
                h.infoLayout.setVisibility(View.GONE);
                h.tagLayout.setVisibility(View.GONE);
                
                TimeLine timeLine = findTimeLine(photos[0]);
                if (!isSameTimeLine(position)) {
                    if (timeLine != null)
                    {
                    	h.footerLayout.setVisibility(View.VISIBLE);
                    	h.dateView.setText(timeLine.getAgeLabel());
                    
                    }
                    else
                    {
                    	h.footerLayout.setVisibility(View.GONE);
                    }
                }
                else
                {
                	h.footerLayout.setVisibility(View.GONE);
                }
                

                // shoottime is in seconds; converting to milliseconds gives the Calendar used for
                // the date text and for the age in days.
                long ts = photos[0].shoottime * 1000;
                Calendar c = null;
                if(ts > 0)
                {
                    c = Calendar.getInstance();
                    c.setTimeInMillis(ts);
                }
                
                h.ageLayout.setVisibility(View.VISIBLE);
                
                // Both branches write the same date text; edit mode only adds the select view next
                // to it.
                if (editMode)
                {
                    h.selectView.setVisibility(View.VISIBLE);
                	h.feedDate.setText(QZoneAlbumUtil.buildDateString(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, c.get(Calendar.DATE)));
                }
                else
                {
                    h.selectView.setVisibility(View.GONE);
                	h.feedDate.setText(QZoneAlbumUtil.buildDateString(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, c.get(Calendar.DATE)));
                }
                // getAgeInDays returns 0 when no birth date is known, so the day count label shows
                // only for photos taken on days 1 through 365 after the birth date.
                int daysFromBirth = getAgeInDays(c);
                
                if(0 < daysFromBirth && daysFromBirth <= 365)
                {
                	h.nameView.setText(daysFromBirth + "天");
                	h.nameView.setVisibility(View.VISIBLE);
                }
                else
                {
                	h.nameView.setVisibility(View.GONE);
                }
                

                // A time event title is shown only outside edit mode, when descriptions are on and
                // an event falls on the same day as the shoot time.
                TimeEvent timeEvent = findTimeEvent(ts);
				if (timeEvent != null && !TextUtils.isEmpty(timeEvent.title) && !editMode && showDescriptions)
				{
					h.contentView.setText((CharSequence) timeEvent.title);
					h.contentView.setVisibility(View.VISIBLE);
				}
				else
				{
					h.contentView.setVisibility(View.GONE);
				}
				

           }
            else
            {
            	// Untimed heads get the info layout only on the very first row in edit mode, and
            	// the upload date hint tag only in edit mode.
            	if(position == 0 && editMode)
            	{            		
            		h.infoLayout.setVisibility(View.VISIBLE);
            		
            	}
            	else
            	{
            		h.infoLayout.setVisibility(View.GONE);
            	}
            	
            	if(editMode)
            	{     
            		h.tagLayout.setVisibility(View.VISIBLE);
                    h.titleView.setText(getUploadDateText(photos[0]));
            	}
            	else
            	{
            		h.tagLayout.setVisibility(View.GONE);
            	}

                if(!showDescriptions)
                {
                	h.countView.setVisibility(View.INVISIBLE);
                	h.timeView.setVisibility(View.INVISIBLE);
                }
                else
                {
                    h.countView.setVisibility(View.VISIBLE);
                }
                
                // The age, footer and event views belong to timed heads and are hidden here
                // because the recycled view may have shown them for a timed row.
                h.footerLayout.setVisibility(View.GONE);
                h.ageLayout.setVisibility(View.GONE);
                h.contentView.setVisibility(View.GONE);
            }
        }
        else
        {
        	h.containerView.setVisibility(View.GONE);
        }

        // For a head row this is the group built in groupIntoRows; for other rows it is a new
        // empty SameDayPhoto.
        SameDayPhoto sameDayPhoto = getDayPhoto(photos[0]);

        for(int i = 0; i < columnCount; i++)
        {
            final int j = i;
            // Each cell view is tagged with its flat photo index, row * columnCount + column,
            // matching the positions stored in dayPhotoMap.
            h.photoViews[j].setTag(position * columnCount + i);
            final PhotoCacheData data;
            // Rows shorter than columnCount and null slots both render as hidden cells.
            if(photos.length > j)
            {
                data = photos[j];
            }
            else
            {
                data = null;
            }
            if (data == null)
            {
                h.photoViews[j].setVisibility(View.GONE);
                h.checkViews[j].setVisibility(View.GONE);
            }
            else
            {
            	if(data.type == 2)
                {
                    h.photoViews[j].setImageType(1);
                }
                else
                {
                    h.photoViews[j].setImageType(0);
                }
                
                checkViews.add(h.checkViews[j]);
            	
                // The old drawable is cleared and the default frame set before the async load so a
                // recycled cell does not show the previous photo while the new one loads.
                h.photoViews[j].setVisibility(View.VISIBLE);
                h.photoViews[j].setImageDrawable(null);
                h.photoViews[j].setBackgroundResource(R.drawable.photo_units_default_frame_bk);
                h.photoViews[j].setAsyncClipSize(itemWidth, itemHeight);

                PictureUrl imgUrl = null;
                if (data.picItem != null)
                {
                    imgUrl = data.picItem.currentUrl;
                }
				// 有裁剪中心点时按中心点裁剪
				if ((imgUrl != null) && (data.picItem != null) && (data.picItem.pivotXRate != 0 || data.picItem.pivotYRate != 0))
				{
					// When the picture has a non-zero pivot rate on either axis the image is
					// cropped to itemWidth by itemHeight around that pivot; otherwise any
					// processor left on the recycled view is cleared.
					h.photoViews[j].setScaleType(ImageView.ScaleType.CENTER_CROP);
					h.photoViews[j].setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(itemWidth, itemHeight,
							data.picItem.pivotXRate, data.picItem.pivotYRate));
				}
				else
				{
					h.photoViews[j].setScaleType(ImageView.ScaleType.CENTER_CROP);
					h.photoViews[j].setAsyncImageProcessor((com.tencent.component.media.image.ImageProcessor) null);
				}

                if (imgUrl != null){
                	h.photoViews[j].setAsyncImage(imgUrl.url);
				} else {
					h.photoViews[j].setImageDrawable(null);
                }
                // In edit mode the check overlay follows isChecked and clicks go to a per-photo
                // listener that gets the flat index and the photo's group; lloc is set to an empty
                // string first when it is null.
                if (editMode)
                {
                	h.checkViews[j].setVisibility(data.isChecked ? View.VISIBLE : View.GONE);
                    h.photoViews[j].setClickable(false);
                    if(data.lloc == null)
                    {
                        data.lloc = "";
                    }
                    h.photoViews[j].setOnClickListener(photoListHelper.createPhotoClickListener(position*columnCount+j, data.fakeType, data.lloc, data, sameDayPhoto));
                }
                else
                {
                	// Outside edit mode every cell shares the adapter's itemClickListener and the
                	// check overlay is hidden.
                	h.photoViews[j].setOnClickListener(this.itemClickListener);
                    h.photoViews[j].setClickable(true);
                    h.checkViews[j].setVisibility(View.GONE);
                }
            }

        }

        // The select-all state is refreshed from the group before the head photo's
        // allSelectedStatus is read, and that flag drives both the check-all icon and the select
        // view.
        if (photos != null && photos.length > 0 && photos[0]!= null && photoListHelper != null && editMode)
        {
        	updateAllSelectedStatus(sameDayPhoto);
        	
            if (photos[0].allSelectedStatus)
            {
            	h.checkAllView.setSelected(true);
            	h.selectView.setSelected(true);
            }
            else
            {
            	h.checkAllView.setSelected(false);
            	h.selectView.setSelected(false);
            }
            h.countView.setOnClickListener(photoListHelper.createPhotoArrayClickListener(photos, sameDayPhoto));
        	h.checkAllView.setOnClickListener(photoListHelper.createSameDayClickListener(sameDayPhoto));
        	h.timeView.setOnClickListener(photoListHelper.createSameDayClickListener((SameDayPhoto) null));
        	h.selectView.setOnClickListener(photoListHelper.createSameDayClickListener(sameDayPhoto));
            // hideActions hides the count and time views in edit mode even when descriptions are
            // on.
            if(hideActions){
            	h.countView.setVisibility(ViewGroup.INVISIBLE);
            	h.timeView.setVisibility(ViewGroup.INVISIBLE);
            }

        }
    }
    
    @Override
    protected SameDayPhoto getDayPhoto(PhotoCacheData photo)
    {
    	// Only group-head photos are looked up in dayPhotoMap, with the same
    	// shoottime-then-uploadtime key used when the map was built; any other photo, or null,
    	// gets a new empty SameDayPhoto. A head with no map entry, as happens outside edit mode,
    	// yields null.
    	SameDayPhoto sp = new SameDayPhoto();
		if(photo != null && photo.timevisible)
        {
			if(photo.shoottime > 0)
	    	{
			sp = (SameDayPhoto)dayPhotoMap.get(photo.shoottime > 0?photo.shoottime:photo.uploadtime);
			}
			else{
    			sp = (SameDayPhoto)dayPhotoMap.get(photo.uploadtime);
    		}
        }
		return sp;
    }
    
    protected int getAgeInDays(Calendar c)
    {
    	AlbumCacheData albumCacheData = photoListHelper.getAlbumCacheData();
    	if(albumCacheData != null && albumCacheData.birthDateTime > 0 )
    	{
    		Calendar babyBirthCalendar= QZoneAlbumUtil.convertBirthTimeToCalendar(albumCacheData.birthDateTime);
    		if(babyBirthCalendar != null && c!= null)
    		{
    			// Age is (photo time minus birth time plus one second) over one day, rounded up.
    			// At the exact birth time this is 1000 / 86,400,000 ≈ 0.0000116, so day 1; exactly
    			// one day later about 1.0000116, so day 2; 36 hours later about 1.5000116, so day
    			// 2. A photo more than one second before birth gives 0, as does a missing birth
    			// date or Calendar.
    			double days = ((c.getTimeInMillis() - babyBirthCalendar.getTimeInMillis()) + 1000) / (1000.0*60*60*24);
    			if(days < 0)
    			{
    				return 0;
    			}
    			int nDays = (int) Math.ceil(days);
    			return nDays > 0? nDays : 0;
    		}
    	}
    	return 0;
    }
    
    //查找照片所属的月龄段
    protected TimeLine findTimeLine(PhotoCacheData photo)
    {
    	// The first time line in list order whose inclusive startTime..endTime range contains the
    	// photo's shoottime wins. Null is returned for a null photo or no match, and also for
    	// missing album data, parenting data or list, the last three cases each logging a warning.
    	TimeLine result = null;
    	AlbumCacheData albumCacheData = photoListHelper.getAlbumCacheData();
    	if(albumCacheData == null)
    	{
    		QZlogAdapter.INSTANCE.getQZlogAdapter().warn(LOG_TAG, "albumCacheData");
    		return null;
    	}
    	else if(albumCacheData.parentingData == null)
    	{
    		QZlogAdapter.INSTANCE.getQZlogAdapter().warn(LOG_TAG, "the albumCacheData  parentData is null");
    		return null;
    	}
    	
    	List<TimeLine> list = albumCacheData.parentingData.timeLineList;
    	if(list != null)
    	{
    		int size = list.size();
    		for(int i = 0; i < size; i++)
			{
    			result = list.get(i);
    			if(photo != null && result != null && photo.shoottime >= result.startTime && photo.shoottime <= result.endTime)
    			{
    				return result;
    			}
			}
    		return null;
    	}
    	else
    	{
    		QZlogAdapter.INSTANCE.getQZlogAdapter().warn(LOG_TAG, "timeLineList is null");
    		return null;
    	}
    }
    
    //获得照片上传日期信息文字
    protected String getUploadDateText(PhotoCacheData photo)
    {
    	// Returns an empty string for a null photo or a non-positive uploadtime; otherwise the
    	// upload date in year, month, day form after the "可能拍摄于" prefix, with Calendar's
    	// zero-based month shifted by one and a full-width question mark added when descriptions
    	// are shown.
    	String text = "";
    	if(photo != null && photo.uploadtime > 0)
    	{
    		Calendar c = Calendar.getInstance();
    		c.setTimeInMillis(photo.uploadtime * 1000);
    		text = "可能拍摄于";
    		if(c != null)
    		{
    			text += c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
    			if(showDescriptions)
    			{
    				text += "？";
    			}
    		}
    	}
    	return text;
    }
    
    //根据照片的拍摄时间找到时光事件
    protected TimeEvent findTimeEvent(long shootTime)
    {
    	// Returns the first event in list order whose time, parsed to milliseconds, falls on the
    	// same day as shootTime, which bindView passes already in milliseconds; null when album
    	// data or the event list is missing or nothing matches.
    	TimeEvent result = null;
    	AlbumCacheData albumCacheData = photoListHelper.getAlbumCacheData();
    	if(albumCacheData == null)
    	{
    		return null;
    	}
    	
    	if(albumCacheData.timeEventData == null)
    	{
    		return null;
    	}
    	 ArrayList<TimeEvent> timeEventList = albumCacheData.timeEventData;
    	
    	int size = timeEventList.size();
    	for (int i= 0; i < size; i++)
    	{
    		TimeEvent timeEvent = timeEventList.get(i);
    		if(timeEvent != null)
        	{
        		long timeValue = QZoneAlbumUtil.parseTimeToMillis(timeEvent.time);
        		if(DateUtil.isSameDay(timeValue, shootTime))
        		{
        			result = timeEvent;
        			break;
        		}
        	}
    	}
    	
    	return result;
    }
    
    // 初始化child中的所有可复用的view
    private void initViews(ParentingPhotoHolder h, View convertView)
    {

        // These lookups run once per inflated row view; bindView later only toggles and fills
        // these views.
        h.containerView = (ViewGroup) convertView.findViewById(R.id.date_item_layout);
    	
        h.infoLayout = (LinearLayout) convertView.findViewById(R.id.zone_photo_list_date_info_layout);
        
        h.photoView = (ImageView) convertView.findViewById(R.id.photo_list_date_photoalbum_icon);
        h.timeView = (SafeTextView) convertView.findViewById(R.id.zone_photo_list_date_title);
        
        h.tagLayout = (LinearLayout) convertView.findViewById(R.id.parenting_photo_list_tag_layout);
        h.checkAllView = (ImageView) convertView.findViewById(R.id.parenting_photo_list_tag_icon);
        h.titleView = (SafeTextView) convertView.findViewById(R.id.parenting_photo_list_tag_title);
        h.countView = (SafeTextView) convertView.findViewById(R.id.zone_photo_list_date_count);
        
        h.footerLayout = (LinearLayout) convertView.findViewById(R.id.parenting_photo_list_footer_layout);
        h.dateView = (SafeTextView) convertView.findViewById(R.id.parenting_photo_list_footer_date);
        
        h.ageLayout = (LinearLayout) convertView.findViewById(R.id.zone_parenting_photo_list_item_age_layout);
        h.selectView = (ImageView) convertView.findViewById(R.id.parenting_photo_list_select_view);
        h.feedDate = (FeedDate) convertView.findViewById(R.id.zone_parenting_photo_list_item_date_view);
        h.nameView = (SafeTextView) convertView.findViewById(R.id.zone_parenting_photo_list_item_name_view);
        // feedDate is set once here to omit the year, so the date text set in bindView never needs
        // to change this.
        h.feedDate.setShowYear(false);
        h.contentView = (CellTextView) convertView.findViewById(R.id.zone_parenting_photo_list_item_content); 
        

        if(columnCount != 4)
        {
            View fivePhoto = convertView.findViewById(R.id.zone_photo_list_item_photo5);
            fivePhoto.setVisibility(View.GONE);
        }

        // photoViewIds and checkViewIds must have at least columnCount entries. Each photo view is
        // sized to itemWidth by itemHeight once, when the row view is first created.
        for(int i = 0; i < columnCount; i++)
        {
            //初始化photoview
            h.photoViews[i] = (FeedImageView) convertView.findViewById(imageViewIds[i]);
            // Photo and check views are looked up from imageViewIds and checkBoxIds by column, so
            // column i of every row uses the same pair of ids.
            h.checkViews[i] = (ImageView)convertView.findViewById(checkBoxIds[i]);
            ViewGroup.LayoutParams lp = h.photoViews[i].getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            h.photoViews[i].setLayoutParams(lp);
            h.photoViews[i].setAsyncPriority(true);
        }
    }
}
