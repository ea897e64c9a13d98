/*
 * Lays out a parenting album as rows of photos, starting a new row whenever the shooting day
 * changes and marking the first photo of each day. groupIntoRows builds the row arrays from the
 * flat photo list; getView inflates a row layout once, keeps a ParentingRowHolder in its tag and
 * binds the row. For a row that starts a day, the header shows the date, an age label from the
 * parenting timeline that contains the photo's shoottime, and a day count. The helper supplies the
 * inflater and the AlbumCacheData that holds the timelines; the column count, sizes and click
 * listener come from the superclass.
 */
package com.syteria.album.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.TimeLine;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.component.cache.image.processor.SpecifiedSizeProcessor;
import com.syteria.config.BaseConfig;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.widget.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParentingRowHolder;
import unnamed.PhotoTag;
import com.syteria.R;

public class ParentingPhotoListAdapter extends QZonePersonalPhotoListAdapter {
	private static final String TAG = "ParentingPhtoListAdapter";

	public ParentingPhotoListAdapter(PhotoListHelper helper, List dataList) {
		super(helper, dataList);
	}

	@Override
	public List groupIntoRows(List dataList) {
		rows = new ArrayList();
		AlbumCacheData albumCache = helper.getAlbumCacheData();
		// This early return comes before albumCache is dereferenced below; the other three
		// branches only log.
		if (albumCache == null) {
			QZLog.e("QZoneLog", "changeDataStruct, getAlbumCacheData is null");
			return rows;
		} else if (albumCache.parentingData != null
				&& albumCache.parentingData.timeLineList != null) {
			QZLog.d("ParentingPhtoListAdapter",
					"changeDataStruct albumCacheData.parentingData.timeLineList.size()"
							+ albumCache.parentingData.timeLineList.size());
		} else if (albumCache.parentingData == null) {
			QZLog.w("ParentingPhtoListAdapter",
					"changeDataStruct albumCacheData parentData is null");
		} else {
			QZLog.w("ParentingPhtoListAdapter",
					"changeDataStruct albumCacheData parentData.timeLineList is null");
		}

		PhotoCacheData rowData[] = null;

		rowData = new PhotoCacheData[columnCount];

		if (dataList == null || dataList.size() == 0) {
			return rows;
		}

		PhotoCacheData data = null;
		int rowDataIndex = 0;
		int firstDay = 0;
		QZoneAlbumUtil
				.toCalendar(albumCache.birthDateTime)
				.getTimeInMillis();

		for (int idx = 0; idx < dataList.size(); ++idx) {
			data = (PhotoCacheData) dataList.get(idx);

			if (data != null) {
				// Each photo's position in the flat list is stored on it, and bindRowViews copies
				// it into the photo tag.
				data.index = idx;

				// The first photo always opens a day and is placed without any day check, which
				// also keeps isDifferentDayAt from reading index -1.
				if (idx == firstDay) {
					if (data != null) {
						data.isFirstOfDay = true;
					}
					rowData[rowDataIndex] = data;
					rowDataIndex++;
					continue;
				} else {
					// A full row is flushed before the day check. If the next photo also starts a
					// new day, the fresh row is still empty, and the rowData[0] check below keeps
					// that empty row out of the result.
					if (rowDataIndex % columnCount == 0) {
						rows.add(rowData);
						rowData = new PhotoCacheData[columnCount];
						rowDataIndex = 0;
					}

					if (isDifferentDayAt(dataList, idx)) {
						if (data != null) {
							data.isFirstOfDay = true;
						}

						boolean noRowDataToAdd = rowData == null
								|| rowData[0] == null;

						if (!noRowDataToAdd) {
							rows.add(rowData);
						}

						rowData = new PhotoCacheData[columnCount];
						rowDataIndex = 0;
						rowData[rowDataIndex] = data;
						rowDataIndex++;
					} else {
						rowData[rowDataIndex] = data;
						rowDataIndex++;
					}
				}
			}
		}

		// rowData is never null here, so the last row, even a partial one, is always added.
		if (rowData != null) {
			rows.add(rowData);
		}

		return rows;
	}

	/**
	 * Returns true when the current photo has a shoot time on a different day from the previous
	 * one, or when it has no shoot time (0) and the previous one had. Consecutive undated photos
	 * stay together. Requires idx >= 1 and shoottime values in seconds, which are scaled to
	 * milliseconds for DateUtil.isSameDay.
	 */
	private boolean isDifferentDayAt(List dataList, int idx) {
		PhotoCacheData data = (PhotoCacheData) dataList.get(idx);
		PhotoCacheData preData = (PhotoCacheData) dataList.get(idx - 1);
		long datatime = data.shoottime * 1000L;
		long predatatime = preData.shoottime * 1000L;

		return (!DateUtil.isSameDay(datatime, predatatime) && datatime > 0)
				|| (datatime == 0 && predatatime > 0);
	}

	/**
	 * The photo view array is created only if the holder did not make one, sized to the superclass
	 * column count before initHolderViews fills it. An OutOfMemoryError while binding is logged
	 * with the position and swallowed.
	 */
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ParentingRowHolder holder;

		if (convertView == null) {
			convertView = helper.getLayoutInflater().inflate(
					R.layout.qz_item_personal_photos_with_split, null);

			holder = new ParentingRowHolder(this);
			if (holder.photoViews == null) {
				holder.photoViews = new AsyncMarkImageView[super.columnCount];
			}
			initHolderViews(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ParentingRowHolder) convertView.getTag();
		}

		try {
			bindRowViews(holder, convertView, position);
		} catch (OutOfMemoryError ex) {
			QZLog.i(TAG, ex.toString() + " position= " + position);
		}

		return convertView;
	}

	/**
	 * Compares the timeline of the first photo in this row with that of the first photo in the
	 * previous row, using TimeLine.equals. The first row, and rows whose photo has no timeline,
	 * count as not the same.
	 */
	private boolean isSameTimeLine(int curPos) {
		if (curPos <= 0) {
			return false;
		}

		PhotoCacheData[] curRowData = (PhotoCacheData[]) getItem(curPos);
		PhotoCacheData[] preRowData = (PhotoCacheData[]) getItem(curPos - 1);
		TimeLine currentTimeLine = findTimeLine(curRowData[0]);
		TimeLine preTimeLine = findTimeLine(preRowData[0]);

		if (currentTimeLine != null && currentTimeLine.equals(preTimeLine)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only a row whose first photo isFirstOfDay shows a header. With a positive shoot time it
	 * shows the date and separator, and it shows the age label only when the timeline differs from
	 * the previous row's, so the label appears once per timeline. A shoot time of 0 or less hides
	 * the date and shows the unknow_birth_time string instead.
	 */
	private void bindRowViews(ParentingRowHolder holder, View target,
			int position) {
		if (getItem(position) == null) {
			return;
		}

		PhotoCacheData rowData[] = (PhotoCacheData[]) getItem(position);

		if ((rowData == null) || (rowData.length == 0)) {
			return;
		}

		if ((rowData[0] != null) && rowData[0].isFirstOfDay) {
			long birthTimeMill = rowData[0].shoottime * 1000L;

			if (birthTimeMill > 0) {
				holder.dateText.setVisibility(View.VISIBLE);
				holder.separator.setVisibility(View.VISIBLE);
				String pstDate = DateUtil
						.formatDate(birthTimeMill);
				holder.dateText.setText(pstDate);

				TimeLine timeLine = findTimeLine(rowData[0]);

				if (isSameTimeLine(position)) {
					holder.ageText.setVisibility(View.GONE);
					holder.dateDescText.setVisibility(View.GONE);
				} else {
					if (timeLine != null) {
						holder.ageText.setVisibility(View.VISIBLE);
						holder.ageText.setText(timeLine.getAgeLabel());
					} else {
						holder.ageText.setVisibility(View.GONE);
					}
				}

				// This runs after the timeline check and so decides the date description in both
				// branches. Only counts from 2 through 365 are shown, as the number followed by a
				// suffix; 1, 0 and 366 are hidden.
				if (rowData[0].days > 1 && rowData[0].days <= 365) {
					holder.dateDescText.setVisibility(View.VISIBLE);
					holder.dateDescText.setText(rowData[0].days + "天");

				} else {
					holder.dateDescText.setVisibility(View.GONE);
				}
			} else {
				holder.dateText.setVisibility(View.GONE);
				holder.separator.setVisibility(View.GONE);

				holder.ageText.setText(R.string.unknow_birth_time);
				holder.ageText.setVisibility(View.VISIBLE);
				holder.dateDescText.setVisibility(View.GONE);
			}
		} else {
			holder.dateText.setVisibility(View.GONE);
			holder.separator.setVisibility(View.GONE);
			holder.ageText.setVisibility(View.GONE);
			holder.dateDescText.setVisibility(View.GONE);
		}

		for (int i = 0; i < super.columnCount; ++i) {
			PhotoCacheData photoCacheData = rowData.length > i ? rowData[i]
					: null;
			AsyncMarkImageView v = holder.photoViews[i];

			if (photoCacheData == null) {
				v.setVisibility(View.GONE);
				v.setTag(null);
			} else {
				PhotoTag photoTag = new PhotoTag();
				photoTag.photoData = photoCacheData;
				photoTag.index = photoCacheData.index;
				v.setTag(photoTag);

				v.setAsyncImageProcessor(new SpecifiedSizeProcessor(
						itemWidth, itemHeight));
				v.setScaleType(ImageView.ScaleType.CENTER_CROP);
				v.setAdjustViewBounds(false);
				v.setMarker(R.drawable.qz_photoedit_video_play, 3);
				v.setMarkerPaddingOffset(-markerPaddingX, markerPaddingY);
				v.setForgroundMaskColor(0x66FFFFFF);

				PictureUrl marker = null;
				PictureUrl bigImage = null;

				// bigUrl is what is loaded into the cell; originUrl is used only, with bigUrl and
				// lloc, to decide the marker.
				if (photoCacheData.picItem != null) {
					bigImage = photoCacheData.picItem.bigUrl;
					marker = photoCacheData.picItem.originUrl;
				}

				if (bigImage != null) {
					v.setAsyncClipSize(itemWidth, itemHeight);
					v.setAsyncImage(bigImage.url);

					// The marker is shown only when both URLs exist and the image is marked.
					if (marker != null) {
						if (isMarkedImage(bigImage.url,
								marker.url, photoCacheData.lloc)) {

							v.setMarkerVisible(true);
						} else {
							v.setMarkerVisible(false);
						}
					} else {
						v.setMarkerVisible(false);
					}
				} else {
					v.setAsyncImage(null);
					v.setMarkerVisible(false);
				}

				v.setOnClickListener(itemClickListener);
				v.setClickable(true);
				v.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Returns the first timeline whose inclusive startTime..endTime range holds the photo's raw
	 * shoottime, or null when there is no album cache, no parenting data or no match. Unlike the
	 * date code, shoottime is not scaled to milliseconds here, so the timeline bounds must use the
	 * same unit as shoottime.
	 */
	private TimeLine findTimeLine(PhotoCacheData curdata) {

		AlbumCacheData albumCache = helper.getAlbumCacheData();
		if (albumCache == null) {
			return null;
		} else if (albumCache.parentingData == null) {
			return null;
		}

		List timeLineList = albumCache.parentingData.timeLineList;

		if (timeLineList != null) {
			int timelinesize = timeLineList.size();

			for (int i = 0; i < timelinesize; i++) {
				TimeLine temptimeline = (TimeLine) timeLineList.get(i);
				if (curdata.shoottime >= temptimeline.startTime
						&& curdata.shoottime <= temptimeline.endTime) {
					return temptimeline;
				}
			}

			QZLog.w(TAG, "not find the target timeline ");

		}

		return null;
	}

	/**
	 * Finds the header views and the photo slots once per inflated row, taking the slot ids from
	 * the superclass. Only the first slot has no left margin; the fourth slot exists only in the
	 * wide-screen layout, at 480 px or more.
	 */
	private void initHolderViews(ParentingRowHolder holder, View target) {

		holder.dateText = (TextView) target
               .findViewById(R.id.qz_personal_album_pstdate);

		holder.ageText = (TextView) target
				.findViewById(R.id.qz_personal_album_changable_age);
		holder.dateDescText = (TextView) target
				.findViewById(R.id.qz_personal_album_date_desc);

		holder.separator = target
				.findViewById(R.id.qz_personal_album_seperator);

		for (int i = 0; i < super.columnCount; ++i) {
			holder.photoViews[i] = (AsyncMarkImageView) target
					.findViewById(super.imageViewIds[i]);
		}

		LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(
				itemWidth, itemHeight);
		LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(
				itemWidth, itemHeight);
		p2.leftMargin = itemSpacing;

		holder.photoViews[0].setLayoutParams(p1);
		holder.photoViews[1].setLayoutParams(p2);
		holder.photoViews[2].setLayoutParams(p2);

		if (BaseConfig.getScreenWidth() >= 480) {
			holder.photoViews[3].setLayoutParams(p2);
		}
	}
}
