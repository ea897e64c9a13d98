package com.syteria.proxy.albumcomponent.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.model.TimeLine;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.widget.CommonLine;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

/**
 * Flattens the TimeLine list into display rows. The order is: today, then ages from newest to
 * oldest with a spacer and year or birth marker where the year changes, then an end row.
 */
public class ParentingPhotoTimeLineView$ParentingTimeLineAdapter extends BaseAdapter
{
	private ArrayList items;

	private Context context;

    final ParentingPhotoTimeLineView owner;

	public ParentingPhotoTimeLineView$ParentingTimeLineAdapter(ParentingPhotoTimeLineView paramParentingPhotoTimeLineView, Context paramContext) {
		owner = paramParentingPhotoTimeLineView;
		// 标志开启时引用MobileQQ类
		if (NotDoVerifyClasses.enabled) {
			MobileQQ.class.getName();
		}
		items = new ArrayList();
		context = paramContext;
	}

	/**
	 * A null list leaves the current rows unchanged. An empty list still yields a today row and an
	 * end row.
	 */
	public void updateItems(ArrayList timeLineList) {
        if (timeLineList != null) {
            items.clear();
            int size = timeLineList.size();
            ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData item = new ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData(this);
            // The today row takes the newest (last) TimeLine, so clicking it acts on that period.
            if (size > 0)
                item.timeLine = ((TimeLine)timeLineList.get(size - 1));
            else {
                item.timeLine = null;
            }

            item.layoutType = ParentingPhotoTimeLineView.todayLayoutType;
            item.itemType = ParentingPhotoTimeLineView.todayItemType;
            item.ageText = "";
            item.labelText = "今天";
            item.dateText = owner.getTodayDateText();
            item.selected = false;
            items.add(item);
            // A single-entry timeline for a child under one year gets an explicit birth marker,
            // because buildYearMarker never fires at index 0.
            if ((size == 1) && (owner.albumData != null) && (owner.albumData.birthDateTime != 0L) && (QZoneAlbumUtil.isWithinOneYear(System.currentTimeMillis(), owner.albumData.birthDateTime)))
            {
                ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData spacerItem = new ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData(this);
                spacerItem.layoutType = ParentingPhotoTimeLineView.spacerLayoutType;
                spacerItem.itemType = ParentingPhotoTimeLineView.spacerItemType;
                spacerItem.ageText = "";
                spacerItem.labelText = "";
                spacerItem.dateText = "";
                spacerItem.selected = false;
                items.add(spacerItem);
                ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData lastMomentItem = new ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData(this);
                // This reads the view's list, not the argument. It relies on both being the same
                // list, which setData ensures.
                lastMomentItem.timeLine = ((TimeLine)owner.timeLineList.get(0));
                lastMomentItem.ageText = "";
                lastMomentItem.labelText = "出生";
                lastMomentItem.dateText = owner.getBirthDateText(0);
                lastMomentItem.itemType = ParentingPhotoTimeLineView.birthItemType;
                lastMomentItem.layoutType = ParentingPhotoTimeLineView.dateLayoutType;
                lastMomentItem.selected = false;
                items.add(lastMomentItem);
            }

            for (int timeline = size - 1; timeline >= 0; timeline--)
            {
                // Entries with showYear below -1 are skipped completely. An entry with showYear of
                // -1 still gets an age row but no whole-year test.
                if ((timeLineList.get(timeline) == null) || (((TimeLine)timeLineList.get(timeline)).showYear < -1)) {
                    continue;
                }
                // 整岁节点（月、周、日均为0）不单独显示年龄项
                if ((timeLineList.get(timeline) == null) || (((TimeLine)timeLineList.get(timeline)).showYear < 0) || (((TimeLine)timeLineList.get(timeline)).showMonth != 0) || (((TimeLine)timeLineList.get(timeline)).showWeek != 0) || (((TimeLine)timeLineList.get(timeline)).showDay != 0))
                {
                    ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData timelineItem = new ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData(this);
                    timelineItem.timeLine = ((TimeLine)timeLineList.get(timeline));
                    timelineItem.ageText = ((TimeLine)timeLineList.get(timeline)).toShowAgeStr();
                    timelineItem.itemType = ParentingPhotoTimeLineView.ageItemType;
                    timelineItem.layoutType = ParentingPhotoTimeLineView.timeLineLayoutType;
                    timelineItem.selected = false;
                    items.add(timelineItem);
                }
                // The marker is built twice, once to test and once to add. Each call returns a new
                // object, so the added row is a separate instance.
                if (buildYearMarker(timeline) != null) {
                    ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData spacerItem = new ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData(this);
                    spacerItem.layoutType = ParentingPhotoTimeLineView.spacerLayoutType;
                    spacerItem.itemType = ParentingPhotoTimeLineView.spacerItemType;
                    spacerItem.ageText = "";
                    spacerItem.labelText = "";
                    spacerItem.dateText = "";
                    spacerItem.selected = false;
                    items.add(spacerItem);
                    items.add(buildYearMarker(timeline));
                }
            }
            ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData lastMomentItem = new ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData(this);
            lastMomentItem.layoutType = ParentingPhotoTimeLineView.endLayoutType;
            lastMomentItem.itemType = ParentingPhotoTimeLineView.endItemType;
            lastMomentItem.ageText = "";
            lastMomentItem.labelText = "";
            lastMomentItem.dateText = "";
            lastMomentItem.selected = false;
            items.add(lastMomentItem);
            notifyDataSetChanged();
        }
        
    }

	/**
	 * Returns a marker when entry index starts a new showYear compared with index-1. Year 1 or
	 * more gives an "N岁" row, and year 0 gives a birth row. Index 0, missing album data or
	 * negative years give null.
	 */
	private ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData buildYearMarker(int index) {
		if ((index > 0) && (owner.timeLineList.size() > index) && (owner.timeLineList.get(index) != null) && (owner.timeLineList.get(index - 1) != null)) {
            if (owner.albumData != null) {
                long curYearAge = ((TimeLine)owner.timeLineList.get(index)).showYear;
                long prevYearAge = ((TimeLine)owner.timeLineList.get(index - 1)).showYear;
                long birthTime = owner.albumData.birthDateTime;
                if (curYearAge >= 1L && curYearAge != prevYearAge) {
                    ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData timeLineItem = new ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData(this);
                    timeLineItem.timeLine = ((TimeLine)owner.timeLineList.get(index));
                    timeLineItem.ageText = "";
                    timeLineItem.labelText = (timeLineItem.timeLine.showYear + "岁");
                    timeLineItem.dateText = (owner.getBirthDateText(timeLineItem.timeLine.showYear));
                    timeLineItem.itemType = ParentingPhotoTimeLineView.yearItemType;
                    timeLineItem.layoutType = ParentingPhotoTimeLineView.dateLayoutType;
                    timeLineItem.selected = false;
                    return timeLineItem;
                } else if (curYearAge == 0L && curYearAge != prevYearAge) {
                    ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData timeLineItem = new ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData(this);
                    timeLineItem.timeLine = ((TimeLine)owner.timeLineList.get(index));
                    timeLineItem.ageText = "";
                    timeLineItem.labelText = "出生";
                    timeLineItem.dateText = (owner.getBirthDateText(0));
                    timeLineItem.itemType = ParentingPhotoTimeLineView.birthItemType;
                    timeLineItem.layoutType = ParentingPhotoTimeLineView.dateLayoutType;
                    timeLineItem.selected = false;
                    return timeLineItem;
                }
            }
        }
        return null;
    }

	/**
	 * Selects the rows whose period and layout type match the given item, and clears the rest.
	 * Several rows can end up selected. Rows without a TimeLine keep their old flag.
	 */
	public void updateSelection(ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData selectedItem) {
		if ((this.items != null) && (selectedItem != null)) {
			Iterator localIterator = this.items.iterator();
			while (localIterator.hasNext()) {
				ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData localTimeLineItemData = (ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData)localIterator.next();
				if ((localTimeLineItemData != null) && (localTimeLineItemData.timeLine != null) && (selectedItem.timeLine != null)) {
					// Layout type is part of the match, so an age row and a marker row sharing a
					// TimeLine are not both highlighted.
					if ((localTimeLineItemData.timeLine.beginTime != selectedItem.timeLine.beginTime) || (localTimeLineItemData.timeLine.endTime != selectedItem.timeLine.endTime) || (localTimeLineItemData.layoutType != selectedItem.layoutType)) {
						localTimeLineItemData.selected = false;
						continue;
					} 
					localTimeLineItemData.selected = true;
                }
            }
            notifyDataSetChanged();
        } 
	}

	/**
	 * Highlights only age rows whose period contains the time, with both ends inclusive. All other
	 * rows with a TimeLine are cleared.
	 */
	public void updateSelectionByTime(long paramLong) {
		if ((items != null) && (paramLong > 0L)) {
			Iterator localIterator = items.iterator();
			while (localIterator.hasNext()) {
				ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData localTimeLineItemData = (ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData)localIterator.next();
				if ((localTimeLineItemData != null) && (localTimeLineItemData.timeLine != null)) {
					if ((localTimeLineItemData.timeLine.beginTime <= paramLong) && (localTimeLineItemData.timeLine.endTime >= paramLong) && (localTimeLineItemData.layoutType == ParentingPhotoTimeLineView.timeLineLayoutType)) {
						localTimeLineItemData.selected = true; continue;
					} 
					localTimeLineItemData.selected = false;
				}
			}	
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		if (items != null) {
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int paramInt){
		return getItemAt(paramInt);
	}

	public ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData getItemAt(int paramInt) {
		if (items != null) {
			// There is no bounds check, so an out-of-range position throws.
			return (ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData)items.get(paramInt);
		}
		return null;
	}

	@Override
	public long getItemId(int paramInt) {
		// Every row reports id 0, so stable ids are not usable with this adapter.
		return 0L;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup){
		ParentingPhotoTimeLineView$ParentingTimeLineAdapter$Holder holder = null;
		ParentingPhotoTimeLineView$ParentingTimeLineAdapter$ParentingTimeLineItemData itemData;
		
		if (paramView == null) {
			// Inflating with a null parent means XML layout params may be absent. That is why the
			// row height is null-checked and set in code.
			paramView = LayoutInflater.from(context).inflate(R.layout.qzone_parenting_app_photo_timeline_item_view, null);
			holder = new ParentingPhotoTimeLineView$ParentingTimeLineAdapter$Holder(this);
			holder.rowContainer = ((RelativeLayout)paramView.findViewById(R.id.qzone_app_parenting_photo_timeline_item_root));
			holder.contentContainer = ((RelativeLayout)paramView.findViewById(R.id.qzone_app_parenting_photo_timeline_item_content));
			holder.lineContainer = ((RelativeLayout)paramView.findViewById(R.id.qzone_app_parenting_photo_timeline_item_line));
			holder.dotImage = ((ImageView)paramView.findViewById(R.id.qzone_app_parenting_photo_timeline_item_line_dot));
			holder.topLine = ((CommonLine)paramView.findViewById(R.id.qzone_app_parenting_photo_timeline_item_line_top));
			holder.bottomLine = ((CommonLine)paramView.findViewById(R.id.qzone_app_parenting_photo_timeline_item_line_bottom));
			holder.ageText = ((SafeTextView)paramView.findViewById(R.id.qzone_app_parenting_photo_timeline_item_lab_age));
			holder.labelText = ((SafeTextView)paramView.findViewById(R.id.qzone_app_parenting_photo_timeline_item_lab));
			holder.dateText = ((SafeTextView)paramView.findViewById(R.id.qzone_app_parenting_photo_timeline_item_lab_date));
			paramView.setTag(holder);
		} else {
			holder = (ParentingPhotoTimeLineView$ParentingTimeLineAdapter$Holder)paramView.getTag();
		} 
		
		itemData = getItemAt(paramInt);
		if (itemData != null)
        {
            // A recycled row may have hidden these containers as an end or spacer row, so
            // visibility is reset on every bind.
            holder.contentContainer.setVisibility(View.VISIBLE);
            holder.lineContainer.setVisibility(View.VISIBLE);
            if (holder.rowContainer != null) {
                ViewGroup.LayoutParams layoutParams = holder.rowContainer.getLayoutParams();
                if (layoutParams != null) {
                    // Every layout type sets its height explicitly, because a recycled row keeps
                    // the height from its last use.
                    if ((itemData.layoutType == ParentingPhotoTimeLineView.dateLayoutType) || (itemData.layoutType == ParentingPhotoTimeLineView.todayLayoutType))
                    layoutParams.height = AlbumEnv.getUiHelper().dpToPx(ParentingPhotoTimeLineView.dateRowHeight);
                    else if (itemData.layoutType == ParentingPhotoTimeLineView.timeLineLayoutType)
                        layoutParams.height = AlbumEnv.getUiHelper().dpToPx(ParentingPhotoTimeLineView.timeRowHeight);
                    else if (itemData.layoutType == ParentingPhotoTimeLineView.endLayoutType)
                        layoutParams.height = AlbumEnv.getUiHelper().dpToPx(ParentingPhotoTimeLineView.endRowHeight);
                    else if (itemData.layoutType == ParentingPhotoTimeLineView.spacerLayoutType)
                        layoutParams.height = AlbumEnv.getUiHelper().dpToPx(ParentingPhotoTimeLineView.spacerRowHeight);
                    holder.rowContainer.setLayoutParams(layoutParams);
                }
            }
            if (itemData.selected)
            {
                holder.ageText.setTextColor(owner.getResources().getColor(R.color.common_title_color));
                holder.labelText.setTextColor(owner.getResources().getColor(R.color.common_title_color));
                holder.dateText.setTextColor(owner.getResources().getColor(R.color.common_title_color));
            }
            else
            {
                holder.ageText.setTextColor(owner.getResources().getColorStateList(R.color.qzone_friendfeed_newsfeed_higher_content_light_text_color_timeline));
                holder.labelText.setTextColor(owner.getResources().getColorStateList(R.color.qzone_friendfeed_newsfeed_higher_content_light_text_color_timeline));
                holder.dateText.setTextColor(owner.getResources().getColorStateList(R.color.qzone_friendfeed_newsfeed_higher_content_light_text_color_timeline));
            }
            // Age rows hide the label and date, but the other types show them. Every branch resets
            // all three visibilities for recycled views.
            if (itemData.itemType == ParentingPhotoTimeLineView.ageItemType)
            {
				if (itemData.selected) {
					holder.dotImage.setBackgroundResource(R.drawable.qzone_app_parenting_photo_timeline_line_dot_age_selected);
				}else{
					holder.dotImage.setBackgroundResource(R.drawable.qzone_app_parenting_photo_timeline_line_dot_age_normal);
				}
                
                holder.ageText.setText(itemData.ageText);
                holder.ageText.setVisibility(View.VISIBLE);
                holder.labelText.setVisibility(View.GONE);
                holder.dateText.setVisibility(View.GONE);
            } else if (itemData.itemType == ParentingPhotoTimeLineView.todayItemType) {
                holder.dotImage.setBackgroundResource(R.drawable.qzone_app_parenting_photo_timeline_line_dot_today);
                holder.ageText.setText(itemData.ageText);
                holder.ageText.setVisibility(View.GONE);
                holder.labelText.setText(itemData.labelText);
                holder.labelText.setVisibility(View.VISIBLE);
                holder.dateText.setText(itemData.dateText);
                holder.dateText.setVisibility(View.VISIBLE);
            } else if (itemData.itemType == ParentingPhotoTimeLineView.yearItemType) {
                holder.dotImage.setBackgroundResource(R.drawable.qzone_app_parenting_photo_timeline_line_dot_year);
                holder.ageText.setText(itemData.ageText);
                holder.ageText.setVisibility(View.GONE);
                holder.labelText.setText(itemData.labelText);
                holder.labelText.setVisibility(View.VISIBLE);
                holder.dateText.setText(itemData.dateText);
                holder.dateText.setVisibility(View.VISIBLE);
            } else if (itemData.itemType == ParentingPhotoTimeLineView.birthItemType) {
                holder.dotImage.setBackgroundResource(R.drawable.qzone_app_parenting_photo_timeline_line_dot_birth);
                holder.ageText.setText(itemData.ageText);
                holder.ageText.setVisibility(View.GONE);
                holder.labelText.setText(itemData.labelText);
                holder.labelText.setVisibility(View.VISIBLE);
                holder.dateText.setText(itemData.dateText);
                holder.dateText.setVisibility(View.VISIBLE);
            } else if ((itemData.itemType == ParentingPhotoTimeLineView.endItemType) || (itemData.itemType == ParentingPhotoTimeLineView.spacerItemType)) {
                holder.contentContainer.setVisibility(View.GONE);
                holder.lineContainer.setVisibility(View.GONE);
            }
        }
        return paramView;
	}
}
