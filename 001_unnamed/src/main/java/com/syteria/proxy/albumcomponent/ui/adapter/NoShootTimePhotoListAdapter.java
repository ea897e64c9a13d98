/*
 * Builds and shows grid rows of the photos and videos that have no shoot time, columnCount2 (3) to
 * a row, for a list view. groupIntoRows filters the input list and fills rows, the list that
 * getCount and getItem read; in MODE_FIRST_ONLY only the first row is kept. getView inflates or
 * reuses a row view, bindViews caches its child views through the id arrays and sizes them once,
 * and bindItems fills them on every call. Row 0 also shows a header whose form depends on the
 * album given to setAlbum. The last shown photo can carry a mask with the number of photos left
 * out, taken from the map given to setCountInfo.
 */
package com.syteria.proxy.albumcomponent.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.CommonAdapterManager;
import com.syteria.proxy.albumcomponent.ui.PhotoListHelper;
import com.syteria.widget.util.DateUtil;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.widget.FeedImageView;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;
import com.syteria.R;

public class NoShootTimePhotoListAdapter extends PhotoListAdapter {

	private static final String LOG_TAG = "PhotoListAdapter";

	/**
	 * Display modes read by groupIntoRows: MODE_FIRST_ONLY (the default) keeps only the first row,
	 * and any other value, such as MODE_FULL, keeps every row.
	 */
	public static final int MODE_FULL = 2;
	public static final int MODE_FIRST_ONLY = 1;

	protected PhotoListHelper helper2;
	protected View.OnClickListener clickListener;
	protected int itemWidth2;
	protected int itemHeight2;

	/**
	 * Columns per row; the id arrays below hold four entries each, so this must stay at most 4.
	 */
	protected int columnCount2 = 3;

	/**
	 * Rows built by groupIntoRows; each array has columnCount2 slots, and the unused slots of the
	 * last row stay null.
	 */
	protected List<PhotoCacheData[]> rows = new ArrayList<PhotoCacheData[]>();
	protected List<PhotoCacheData[]> backupRows = new ArrayList<PhotoCacheData[]>();

	protected boolean isEditable;
	/**
	 * Number of untimed photos counted by the last groupIntoRows call, capped at columnCount2 in
	 * MODE_FIRST_ONLY.
	 */
	protected int noShootTimeCount;

	/**
	 * Read only when rows are grouped, so a change takes effect at the next groupIntoRows call.
	 */
	public int displayMode = MODE_FIRST_ONLY;

	/**
	 * Keeps its own references to the helper and listener, then computes the cell size once from
	 * the screen width; referencing MobileQQ.class under the flag only makes the VM load that
	 * class.
	 */
	public NoShootTimePhotoListAdapter(PhotoListHelper helper, View.OnClickListener clickListener) {
		super(helper, clickListener);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.helper2 = helper;
		this.clickListener = clickListener;
		getUploadTimeComparator();
	}

	/**
	 * Overridden with an empty body, so no recycler listener is attached for this adapter.
	 */
	@Override
	public void bindRecyclerListener(PhotoListHelper helper2) {

	}

	/**
	 * Sets the square cell size from the screen width: three cells share the width minus two
	 * spacing gaps, plus one pixel. For example, 1080 px wide with 6 px spacing gives (1080 - 12)
	 * / 3 + 1 = 357.
	 */
	private void getUploadTimeComparator() {
		int screenWidth = helper2.getResources().getDisplayMetrics().widthPixels;
		int padding = helper2.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
		int gutterWidth = screenWidth > 480 ? 3 : 3;
		itemWidth2 = (screenWidth + 0 - (gutterWidth - 1) * padding) / gutterWidth + 1;
		itemHeight2 = itemWidth2;
	}

	@Override
	public int getColumnCount() {
		return columnCount2;
	}

	/** Whether the viewer owns the album shown: only the owner may pick these photos to edit. */
	protected boolean isOwner;

	public void setIsOwner(boolean isOwner) {
		this.isOwner = isOwner;
	}

	@Override
	public void setEditMode(boolean isEditable) {
		this.isEditable = isEditable;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	public int getDisplayMode() {
		return displayMode;
	}

	public int getNoShootTimeCount() {
		return noShootTimeCount;
	}

	@Override
	protected boolean isDifferentDay(List<PhotoCacheData> sortedList, int location) {
		// Compares the upload times of the photos at location and location - 1, scaled from
		// seconds to milliseconds, so location must be at least 1.
		PhotoCacheData photo = sortedList.get(location);
		PhotoCacheData prePhoto = sortedList.get(location - 1);
		boolean diff = !DateUtil.isSameDay(photo.uploadtime * 1000L, prePhoto.uploadtime * 1000L);
		return diff;
	}

	private AlbumCacheData album;
	/**
	 * Key 0 holds the total photo count as a decimal string, parsed in isTrailingItem.
	 */
	protected HashMap<Integer, String> countInfo;
	/**
	 * Updated only by isTrailingItem, so it stays zero until a cell is bound while count info is
	 * present.
	 */
	private int totalCount;

	public void setAlbum(AlbumCacheData album) {
		this.album = album;
	}

	public void setCountInfo(HashMap<Integer, String> countInfo) {
		this.countInfo = countInfo;
	}

	@Override
	public List<PhotoCacheData[]> groupIntoRows(List<PhotoCacheData> list) {
		// Replaces rows with a fresh list and recounts. Example with three columns and five
		// untimed photos p1 to p5: the rows are [p1,p2,p3] and [p4,p5,null] with a count of 5;
		// MODE_FIRST_ONLY then keeps only [p1,p2,p3].
		noShootTimeCount = 0;
		rows = new ArrayList<PhotoCacheData[]>();
		PhotoCacheData[] row = new PhotoCacheData[columnCount2];
		if(list == null || list.size() == 0) {
			return rows;
		}
		int index = 0;
		// only photos without a shoot time are grouped into rows
		for (int i = 0; i < list.size(); ++i) {
			PhotoCacheData item = list.get(i);
			// Null items are skipped, as is any item for which isSameLocation holds against the
			// entry just before it in the input.
			if ((item == null) || (i > 0 && isSameLocation(item, list.get(i - 1))))
				continue;
			if (CommonAdapterManager.getInstance().isEnabled()) {
				// The index recorded is the position in the full input list, and it is set before
				// the shoot-time filter, so timed photos get one too.
				item.index = i;
			}
			if (item != null && item.shoottime > 0) {
				continue;
			}
			noShootTimeCount++;
			// The first untimed photo opens the first row and is flagged timevisible; bindItems
			// searches back for that flag when numbering photos for accessibility.
			if (index == 0 && rows.size() == 0) {
				if(item != null) item.timevisible = true;
				row[index++] = item;
				continue;
			}
			// A filled row is added only when the next photo arrives, so a full last row is added
			// by the check after the loop.
			if (index % columnCount2 == 0) {
				rows.add(row);
				row = new PhotoCacheData[columnCount2];
				index = 0;
			}
			row[index++] = item;
		}
		// Adds the last row if it holds at least one photo.
		if (row != null && row[0] != null) {
			rows.add(row);
		}

		// In MODE_FIRST_ONLY only the first row is kept. The count then becomes the number of
		// photos in that row, at most columnCount2. For example, a list with 2
		// untimed photos yields 2.
		if (displayMode == MODE_FIRST_ONLY && rows.size() >= 1) {
			// subList returns a view backed by the list just built.
			rows = rows.subList(0, 1);
			noShootTimeCount = Math.min(noShootTimeCount, columnCount2);
		}

		return rows;

	}

	@Override
	public int getCount() {
		return rows == null ? 0 : rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows == null ? null : rows.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup childViewGroup) {
		// Inflates a new row view only when none is recycled and stores its holder as the tag; a
		// reused view gets its holder back from that tag. An OutOfMemoryError while binding is
		// logged with the position and the view is still returned, possibly only partly bound.
		NoShootTimePhotoHolder viewHolder = null;
		if (view == null) {
			view = helper2.getLayoutInflater().inflate(R.layout.qz_item_no_shoottime_album_photo, null);
			viewHolder = new NoShootTimePhotoHolder();
			if (viewHolder.photoViews == null) {
				viewHolder.photoViews = new FeedImageView[columnCount2];
			}
			if (viewHolder.checkIcons == null) {
				viewHolder.checkIcons = new ImageView[columnCount2];
			}
			if (viewHolder.maskLayouts == null) {
				viewHolder.maskLayouts = new LinearLayout[columnCount2];
			}
			if (viewHolder.durationTexts2 == null) {
				viewHolder.durationTexts2 = new SafeTextView[columnCount2];
			}
			if (viewHolder.videoIcons == null) {
				viewHolder.videoIcons = new ImageView[columnCount2];
			}
			if (viewHolder.durationTexts == null) {
				viewHolder.durationTexts = new TextView[columnCount2];
			}
			if (viewHolder.playIcons == null) {
				viewHolder.playIcons = new ImageView[columnCount2];
			}
			bindViews(viewHolder, view);
			view.setTag(viewHolder);
		} else
			viewHolder = ((NoShootTimePhotoHolder) view.getTag());
		try {
			bindItems(viewHolder, view, i);
		} catch (OutOfMemoryError e) {
			FLog.warn("PhotoListAdapter", e.toString() + " position= " + i);
		}
		return view;
	}

	private void bindViews(NoShootTimePhotoHolder viewHolder, View view) {
		viewHolder.headerLayout = (LinearLayout) view.findViewById(R.id.header_layout);
		viewHolder.headerTitleText = (SafeTextView) view.findViewById(R.id.header_title);
		viewHolder.headerActionText = (SafeTextView) view.findViewById(R.id.header_action);
		// The fourth column's bottom line is hidden unless the grid has four columns.
		if (columnCount2 != 4) {
			view.findViewById(R.id.bottom_line_4).setVisibility(View.GONE);
		}

		for (int j = 0; j < columnCount2; ++j) {
			viewHolder.photoViews[j] = (FeedImageView) view.findViewById(this.photoViewIds2[j]);
			viewHolder.checkIcons[j] = ((ImageView) view.findViewById(this.checkIconIds2[j]));
			viewHolder.maskLayouts[j] = ((LinearLayout) view.findViewById(this.maskLayoutIds[j]));
			viewHolder.durationTexts2[j] = ((SafeTextView) view.findViewById(this.durationTextIds2[j]));
			viewHolder.playIcons[j] = ((ImageView) view.findViewById(this.playIconIds2[j]));
			viewHolder.durationTexts[j] = ((TextView) view.findViewById(this.timeTextIds[j]));
			viewHolder.videoIcons[j] = ((ImageView) view.findViewById(this.markIconIds[j]));
			// Photo view and mask get the same LayoutParams instance, so the mask covers exactly
			// the itemWidth2 by itemHeight2 cell.
			ViewGroup.LayoutParams layoutParams = viewHolder.photoViews[j].getLayoutParams();
			layoutParams.width = this.itemWidth2;
			layoutParams.height = this.itemHeight2;
			viewHolder.photoViews[j].setLayoutParams(layoutParams);
			viewHolder.photoViews[j].setAsyncPriority(true);
			viewHolder.maskLayouts[j].setLayoutParams(layoutParams);
		}
	}

	private void bindItems(NoShootTimePhotoHolder holder, View view, final int position) {
		if (getItem(position) == null)
			return;
		PhotoCacheData[] rowItems = (PhotoCacheData[]) getItem(position);
		if ((rowItems == null) || (rowItems.length == 0))
			return;
		// Headers are hidden first because a recycled view may still show the header of row 0.
		holder.headerLayout.setVisibility(View.GONE);
		holder.headerTitleText.setVisibility(View.GONE);
		holder.headerActionText.setVisibility(View.GONE);
		if ((position == 0) && (album != null)) {
			// Album theme type 8 uses the title text; every other type uses the action text with
			// its fixed label.
			if (album.getAlbumThemeTypeValue() == 8) {
				holder.headerTitleText.setVisibility(View.VISIBLE);
				holder.headerTitleText.setClickable(true);
				holder.headerTitleText.setOnClickListener(clickListener);
				// The extra label is shown only when pendingRefresh is set and the helper's span
				// count is zero.
				if (pendingRefresh && helper2.getSpanCount() == 0) {
					holder.headerTitleText.setText("整理");
				} else
					holder.headerTitleText.setText("");
			} else {
				holder.headerActionText.setVisibility(View.VISIBLE);
				holder.headerActionText.setClickable(true);
				holder.headerActionText.setOnClickListener(clickListener);
				if (pendingRefresh && helper2.getSpanCount() == 0) {
					SpannableString strList0 = new SpannableString("未识别时间的照片和视频 " + "整理");
					// The prefix with its trailing space is 12 characters, so the span from 12 to
					// 14 colors exactly the two appended characters.
					strList0.setSpan(new ForegroundColorSpan(Color.parseColor("#295998")), 12, 14,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.headerActionText.setText(strList0);
				} else
					holder.headerActionText.setText("未识别时间的照片和视频");
			}
			holder.headerLayout.setVisibility(View.VISIBLE);
		}

		int itemNum = 0;
		if (FeedEnv.isAccessibilityEnabled()) {
			// find the row that starts the current group to number photos within it
			int p = position;
			// Walks back from this row to one whose first photo has timevisible; groupIntoRows
			// sets it on the first row, so p normally ends at 0, and at -1 if no row qualifies.
			for (; p >= 0; --p) {
				PhotoCacheData[] tempRowItems = (PhotoCacheData[]) getItem(p);
				if (tempRowItems == null)
					continue;
				if (tempRowItems.length <= 0)
					continue;
				if (tempRowItems[0] == null)
					continue;
				if (tempRowItems[0].timevisible) {
					break;
				}
			}
			// Flat index of the group's first slot, subtracted below so numbering starts at 1 in
			// each group. For example, position 1, column 2 and p 0 give index 5 and label number
			// 6.
			itemNum = columnCount2 * p;
		}
		for (int j = 0; j < columnCount2; ++j) {
			int index = columnCount2 * position + j;
			// The tag holds the flat slot index columnCount2 * position + j.
			holder.photoViews[j].setTag(Integer.valueOf(columnCount2 * position + j));
			PhotoCacheData cacheData = (rowItems.length > j) ? rowItems[j] : null;
			if (cacheData == null) {
				// Empty slots keep their space as INVISIBLE, while check icon and mask are
				// removed.
				holder.photoViews[j].setVisibility(View.INVISIBLE);
				holder.checkIcons[j].setVisibility(View.GONE);
				holder.maskLayouts[j].setVisibility(View.GONE);
				continue;
			}
			// Type 2 selects image type 1; videos reset it to 0 below.
			if (cacheData.type == 2) {
				holder.photoViews[j].setImageType(1);
			} else
				holder.photoViews[j].setImageType(0);

			holder.photoViews[j].setVisibility(View.VISIBLE);
			// Clearing the drawable first keeps a recycled cell from showing the previous photo
			// while the new one loads.
			holder.photoViews[j].setImageDrawable(null);
			holder.photoViews[j].setBackgroundResource(R.drawable.bg_compat_photo_mask);
			holder.photoViews[j].setAsyncClipSize(itemWidth2, itemHeight2);
			if (FeedEnv.isAccessibilityEnabled()) {
				holder.photoViews[j].setContentDescription(
						"照片" + (index - itemNum + 1) + ", " + DateUtil.formatRelativeTimeNow(cacheData.uploadtime * 1000L));
			}
			PictureUrl pictureUrl = null;
			// Videos show their first frame; a fake entry or one without video data gets a
			// processing text instead of the duration.
			if (cacheData.isVideo()) {
				holder.photoViews[j].setImageType(0);
				if (cacheData.videodata != null) {
					pictureUrl = cacheData.videodata.firstPicUrl;
				}
				if ((cacheData.isFakePhoto()) || (cacheData.videodata == null)) {
					holder.durationTexts[j].setText("视频处理中...");
				} else {
					String timeStr = VideoInfo.formatVideoTime(cacheData.videodata.videoTime);
					holder.durationTexts[j].setText(timeStr);
				}
				holder.durationTexts[j].setVisibility(View.VISIBLE);
				holder.playIcons[j].setVisibility(View.VISIBLE);
				holder.videoIcons[j].setVisibility(View.VISIBLE);
			} else {
				if (cacheData.picItem != null) {
					pictureUrl = cacheData.picItem.currentUrl;
				}
				holder.durationTexts[j].setVisibility(View.GONE);
				holder.playIcons[j].setVisibility(View.GONE);
				holder.videoIcons[j].setVisibility(View.GONE);
			}

			holder.photoViews[j].setScaleType(ImageView.ScaleType.CENTER_CROP);

			if (pictureUrl != null) {
				// This reads picItem even for videos, whose URL comes from videodata. The pivot
				// crop applies only when picItem exists and either rate is not zero.
				if ((cacheData.picItem != null)
						&& ((cacheData.picItem.pivotXRate != 0) || (cacheData.picItem.pivotYRate != 0))) {
					holder.photoViews[j].setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(
							itemWidth2, itemHeight2, cacheData.picItem.pivotXRate, cacheData.picItem.pivotYRate));
				} else {
					holder.photoViews[j].setAsyncImageProcessor((com.tencent.component.media.image.ImageProcessor) null);
				}
				holder.photoViews[j].setAsyncImage(pictureUrl.url);
			} else {
				holder.photoViews[j].setImageDrawable(null);
			}

			// isTrailingItem also refreshes totalCount from countInfo, so it must run before the
			// mask test reads totalCount.
			boolean isTrailingItem = isTrailingItem(index);

			// the last shown photo carries a mask with the number of photos not shown
			if ((this.totalCount <= columnCount2) || (!isTrailingItem)) {
				holder.maskLayouts[j].setVisibility(View.GONE);
			} else {
				holder.maskLayouts[j].setVisibility(View.VISIBLE);
				// The mask shows totalCount minus noShootTimeCount, the photos not shown. For
				// example, a total of 10 with 3 shown puts 7 on the third cell.
				holder.durationTexts2[j].setText(this.totalCount - noShootTimeCount + "");
			}

			// Fake entries get no click listener; real ones share clickListener.
			if (cacheData.isFakePhoto()) {
				holder.photoViews[j].setOnClickListener(null);
			} else {
				holder.photoViews[j].setOnClickListener(clickListener);
				holder.photoViews[j].setClickable(true);
			}
			holder.checkIcons[j].setVisibility(View.GONE);
		}
	}

	private boolean isTrailingItem(int index) {
		// A non-numeric value under key 0 throws NumberFormatException; without the key,
		// totalCount keeps its last value.
		if ((countInfo != null) && (countInfo.get(Integer.valueOf(0)) != null)) {
			totalCount = Integer.parseInt(countInfo.get(Integer.valueOf(0)));
		}
		// True only for the last counted untimed photo, and only while the total exceeds the
		// counted ones.
		return (index == noShootTimeCount - 1) && (noShootTimeCount < totalCount);
	}

	/**
	 * Child view ids per column, four entries each, read by column index in bindViews.
	 */
	private int[] photoViewIds2 = { R.id.photo_1, R.id.photo_2, R.id.photo_3, R.id.photo_4 };
	private int[] checkIconIds2 = { R.id.icon_check_1, R.id.icon_check_2, R.id.icon_check_3, R.id.icon_check_4 };
	private int[] maskLayoutIds = { R.id.mask_layout_1, R.id.mask_layout_2, R.id.mask_layout_3, R.id.mask_layout_4 };
	private int[] durationTextIds2 = { R.id.mask_text_1, R.id.mask_text_2, R.id.mask_text_3, R.id.mask_text_4 };
	private int[] playIconIds2 = { R.id.icon_play_1, R.id.icon_play_2, R.id.icon_play_3, R.id.icon_play_4 };
	private int[] timeTextIds = { R.id.time_1, R.id.time_2, R.id.time_3, R.id.time_4 };
	private int[] markIconIds = { R.id.mark_1, R.id.mark_2, R.id.mark_3, R.id.mark_4 };

	/**
	 * Adds the row header views and the per-cell mask layouts and mask texts to the base holder's
	 * cell arrays.
	 */
	class NoShootTimePhotoHolder extends PhotoListAdapter.QZPhotoHolder {
		LinearLayout headerLayout;
		SafeTextView headerTitleText;
		SafeTextView headerActionText;
		LinearLayout[] maskLayouts;
		SafeTextView[] durationTexts2;

		NoShootTimePhotoHolder() {
			super();
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}
	}

}
