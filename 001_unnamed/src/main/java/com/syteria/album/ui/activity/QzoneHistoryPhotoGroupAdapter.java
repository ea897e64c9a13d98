/*
 * Backs a list of recommended-upload photo event groups: setGroups copies and filters the input
 * and may start location and festival name fetches, whose replies arrive on a main-thread Handler,
 * and getView binds each group into a recycled row with up to six thumbnails. Clicks on a row's
 * buttons are routed, by the position stored in their tags, to the upload page, the dynamic album
 * page or closing the group, each followed by a click report. Scroll state is shared between the
 * list callbacks and the bind methods: during a fling rows get placeholder text and no images, and
 * when scrolling stops the visible rows are bound again. Exposed and closed flags are written on a
 * background handler thread.
 */
package com.syteria.album.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.util.LocalPhotoGuideManager;
import com.syteria.util.QZLog;
import com.syteria.util.ViewUtils;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.R;
import android.widget.AbsListView;

import common.config.service.QzoneConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import mqq.app.MobileQQ;

/**
 * 展示推荐上传照片事件组
 */
public class QzoneHistoryPhotoGroupAdapter extends BaseAdapter implements View.OnClickListener, AbsListView.OnScrollListener, AbsListView.RecyclerListener {
	private static final String TAG = "QzoneHistoryPhotoGroupAdapter";
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Filtered copy of the caller's list; positions used by getView, getItem and the click tags
	 * all index into this list.
	 */
	private ArrayList<LocalPhotoEventGroupCacheData> mGroups = new ArrayList<>();//数据源列表
	/**
	 * Set by the two jump methods, so removeCurrentGroup acts on the group whose upload or dynamic
	 * album page was opened last.
	 */
	private LocalPhotoEventGroupCacheData mCurrentGroup;//当前选中的item
	/**
	 * Groups already counted for the exposure report, so each key is reported once for the life of
	 * this adapter.
	 */
	private HashMap<Object,Boolean> mExposedGroups = new HashMap<>();

	/**
	 * Thumbnail edge in pixels; zero until computeImageSize runs for the first inflated row.
	 */
	private int mImageSize;
	private static final int ITEM_BOTTOM_PADDING = ViewUtils.dpToPx(15.0F);

	private static final int MSG_FETCH_POI= 0x101;//请求地点信息
	private static final int MSG_FETCH_FESTIVAL = 0x102;//请求节日信息
	/**
	 * False only while a location reply message is still pending; the handler sets it back to
	 * true.
	 */
	private boolean mIsFetchGeoFinished = true;//是否请求地点信息完毕
	private boolean mIsFetchFestivalFinished = true;//是否请求节日信息完毕
	/**
	 * Last value from onScrollStateChanged; the bind methods compare it with 2 (a fling) to skip
	 * real content.
	 */
	private int mScrollState;//滑动状态
	/**
	 * Read once per adapter from config, defaulting to 1, so any non-zero value shows scene point
	 * names.
	 */
	private boolean mShowScenePoint = true;//展示场景地点名

	public QzoneHistoryPhotoGroupAdapter(Context context) {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		mShowScenePoint = QzoneConfig.getInstance().getConfig("PhotoUpload","PhotoGuideEventShowScenePoint",1) != 0;
	}

	public void setGroups(ArrayList<LocalPhotoEventGroupCacheData> list) {
		// An empty or null list is ignored, so the previous groups stay on screen instead of being
		// cleared.
		if (list == null || list.isEmpty()) return;
		mGroups.clear();
		mGroups.addAll(list);
		//过滤掉已关闭或者没有本地照片的组事件
		Iterator<LocalPhotoEventGroupCacheData> it = mGroups.iterator();
		while (it.hasNext()) {
			LocalPhotoEventGroupCacheData element = it.next();
			// Removing these here keeps getView and onScrollStateChanged from meeting groups
			// without local photos.
			if (element == null || element.isHasClosed() || (element.mListLocalPhotoDatas == null || element.mListLocalPhotoDatas.isEmpty())) {
				it.remove();
			}
		}

		if (LocalPhotoGuideManager.allPoiNameFetched( mGroups )) {
			// The flag becomes false when a request was sent, which holds back
			// notifyDataSetChanged until MSG_FETCH_POI comes back.
			mIsFetchGeoFinished = !LocalPhotoGuideManager.requestPoiNames(mHandler, MSG_FETCH_POI, mGroups);
			QZLog.i(TAG,"setList: isNeedFetchPoiInfo - mIsFetchGeoFinished="+mIsFetchGeoFinished);
		}

		if (LocalPhotoGuideManager.allFestivalNameFetched( mGroups )) {
			mIsFetchFestivalFinished = !LocalPhotoGuideManager.requestFestivalNames(mHandler, MSG_FETCH_FESTIVAL, mGroups);
			QZLog.i(TAG,"setList: isNeedFetchFestivalInfo - mIsFetchFestivalFinished="+mIsFetchFestivalFinished);
		}
	}

	/**
	 * 移除当前选中的组事件，并标记为已关闭
	 */
	public void removeCurrentGroup() {
		if (mCurrentGroup != null) {
			markClosed(mCurrentGroup);
			// The closed flag is set later on the background thread, while the row leaves the list
			// at once.
			mGroups.remove(mCurrentGroup);
			notifyDataSetChanged();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_FETCH_POI:
				mIsFetchGeoFinished = true;
				QZLog.i(TAG, "mHandler.handleMessage-MSG_FETCH_POI: ");
				notifyIfFetchFinished();
				break;
			case MSG_FETCH_FESTIVAL:
				mIsFetchFestivalFinished = true;
				QZLog.i(TAG, "mHandler.handleMessage-MSG_FETCH_FESTIVAL: ");
				notifyIfFetchFinished();
				break;
			}
		}
	};

	// Accessors for the fetch handler in the unnamed package.

	public static void setFetchGeoFinished(QzoneHistoryPhotoGroupAdapter adapter, boolean finished) {
		adapter.mIsFetchGeoFinished = finished;
	}

	public static void setFetchFestivalFinished(QzoneHistoryPhotoGroupAdapter adapter, boolean finished) {
		adapter.mIsFetchFestivalFinished = finished;
	}

	public static ArrayList<LocalPhotoEventGroupCacheData> getGroups(QzoneHistoryPhotoGroupAdapter adapter) {
		return adapter.mGroups;
	}

	public static void refreshIfFetchFinished(QzoneHistoryPhotoGroupAdapter adapter) {
		adapter.notifyIfFetchFinished();
	}

	private void notifyIfFetchFinished() {
		// Refreshes only after both fetches report, so the list redraws once rather than once per
		// reply.
		if (mIsFetchGeoFinished && mIsFetchFestivalFinished) {
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mGroups.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return mGroups.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = null;
		// Rows with no local photos get no view; setGroups has already dropped such groups.
		LocalPhotoEventGroupCacheData group = ( LocalPhotoEventGroupCacheData ) getItem( position );

		if( group.mListLocalPhotoDatas == null || group.mListLocalPhotoDatas.isEmpty())
			return null;

		// Posted to the background thread, so this check can still be false for a later getView
		// call on the same group before the post runs.
		if (!group.isHasExposured()) {
			markExposured( group );
		}

		//曝光上报
		if ( !mExposedGroups.containsKey(group) || !mExposedGroups.get(group)) {
			mExposedGroups.put(group, true);
			String elapsedDays = String.valueOf(group.getElapsedNaturalDays());
			String photoNum = String.valueOf(group.getPhotoNum());
			QZLog.log(TAG, 4, "getView: [REPORT] recommend page exposure, position="+position+", elapsedDays="+elapsedDays+", photoNum="+photoNum);
			ClickReport.report( 468, 1, elapsedDays, true, new String[]{photoNum});
		}

		PhotoGroupViewHolder vh = null;
		// A new row inflates its layout and wires listeners and image sizes once; a recycled row
		// only gets its holder's position updated before rebinding.
		if (convertView == null) {
			itemView = mInflater.inflate(R.layout.qzone_local_photo_history_group_view, null);
			vh = new PhotoGroupViewHolder(position, itemView);
			itemView.setTag(vh);
			initViewHolder(vh);
		} else {
			itemView = convertView;
			vh = (PhotoGroupViewHolder) itemView.getTag();
			vh.position = position;
		}

		updatePadding(position, itemView);

		bindViewHolder(vh, group);

		return itemView;
	}

	/**
	 * 回收图片
	 */
	@Override
	public void onMovedToScrapHeap(View itemView) {
		// Each row's tag is its PhotoGroupViewHolder, set when the row was inflated in getView.
		PhotoGroupViewHolder vh = (PhotoGroupViewHolder) itemView.getTag();
		int count = vh.photoViews.length;
		for (int i = 0; i < count; i++) {
			vh.photoViews[i].recycle();
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is the row position written by setClickTags on the last bind, so it follows view
		// recycling.
		int position = (int) v.getTag();
		switch (v.getId()) {
		// Falls through on purpose: tapping the row's upload area does the same as the upload
		// button.
		case R.id.qzone_local_photo_group_recommend_upload_photos_layout:
			//快速上传该组的照片
		case R.id.qzone_local_photo_group_upload_photos_button:
			jumpToUploadPhotoPage(position);
			break;
		case R.id.qzone_local_photo_group_make_dynamic_album_button:
			//制作动态相册
			jumpToDynamicAlbumPage(position);
			break;
		case R.id.qzone_local_photo_group_close_button:
			//关闭推荐上传组
			closePhotoGroup(position);
			break;
		}
	}

	/**
	 * 关闭推荐上传组
	 */
	private void closePhotoGroup(int position) {
		LocalPhotoEventGroupCacheData group = (LocalPhotoEventGroupCacheData) getItem(position);
		markClosed(group);
		// The cache update runs on the background thread with a copy of mGroups taken after the
		// removal, so the cache is written without this group.
		mGroups.remove(group);
		// Because the cache is saved from a snapshot taken inside updateGroupCache, it must run
		// after the remove above.
		updateGroupCache(group);
		notifyDataSetChanged();

		//上报日志
		String elapsedDays = String.valueOf(group.getElapsedNaturalDays());
		String photoNum = String.valueOf(group.getPhotoNum());
		QZLog.log(TAG, 4, "closePhotoGroup: [REPORT] recommend page close, position="+position+", elapsedDays="+elapsedDays+", photoNum="+photoNum);
		ClickReport.report( 468, 4, elapsedDays, true, new String[]{photoNum});
	}

	/**
	 * 跳转到动态相册上传页
	 */
	private void jumpToDynamicAlbumPage(int position) {
		mCurrentGroup = (LocalPhotoEventGroupCacheData) getItem(position);
		// Passes 6 to the path helper here, while the upload page takes every path.
		ArrayList<String> listPhotos = mCurrentGroup.getAllPhotoPathsInReverseOrder(6);//获取本地照片
		if(listPhotos.isEmpty()) {
			QZLog.e(TAG,"jumpToDynamicAlbumPage: listPhotos is empty");
		}else {
			//跳转动态相册
			QzoneDynamicAlbumService.getInstance().setSelectedPaths( listPhotos );
			String url = QzoneConfig.getInstance().getConfig("QZoneSetting", "dynamicAlbumUrl", "http://pages.example/dynamic/album/tpl?source=1&_ws=5&preview=1&_wv=2098179");
			QZoneSchemeManager.openUrl(url,  mContext ,null);
			//上报日志
			String elapsedDays = String.valueOf(mCurrentGroup.getElapsedNaturalDays());
			String photoNum = String.valueOf(mCurrentGroup.getPhotoNum());
			QZLog.log(TAG, 4, "jumpToDynamicAlbumPage: [REPORT] recommend page dynamic album, position="+position+", elapsedDays="+elapsedDays+", photoNum="+photoNum);
			ClickReport.report( 468, 2, elapsedDays, true, new String[]{photoNum});
		}
	}

	/**
	 * 跳转到选照片上传界面
	 */
	private void jumpToUploadPhotoPage(int position) {
		mCurrentGroup = (LocalPhotoEventGroupCacheData) getItem(position);
		ArrayList<String> listPhotos = mCurrentGroup.getAllPhotoPathsInReverseOrder();//获取本地所有照片
		if(listPhotos.isEmpty()) {
			QZLog.e(TAG,"jumpToUploadPhotoPage: listPhotos is empty");
		}else {
			Intent intent = IntentFactory.createUploadPhotoIntent(mContext, 0, null, null);
			intent.putExtra("IsBack", true);
			intent.putExtra("photoactivity_key_type", 7);
			intent.putExtra("refer", "photoBanner");
			// The group's photo paths go along as the preselected images of the upload page.
			intent.putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path", listPhotos);
			mContext.startActivity(intent);
			
			//上报日志
			String elapsedDays = String.valueOf(mCurrentGroup.getElapsedNaturalDays());
			String photoNum = String.valueOf(mCurrentGroup.getPhotoNum());
			QZLog.log(TAG, 4, "jumpToUploadPhotoPage: [REPORT] recommend page upload photo, position="+position+", elapsedDays="+elapsedDays+", photoNum="+photoNum);
			ClickReport.report( 468, 3, elapsedDays, true, new String[]{photoNum});
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mScrollState = scrollState;
		//停止滑动
		if (scrollState == 0) {
			int headerViewsCount = 0;//首个可见itemIndex的偏移量
			if ((Object) view instanceof QZonePullToRefreshListView) {
				headerViewsCount = ((QZonePullToRefreshListView) (Object) view).getHeaderViewsCount();
			}

			// Child views include list headers, so the header count is taken off; with first
			// visible position 3 and one header, child i shows group 2+i.
			int start = view.getFirstVisiblePosition() - headerViewsCount;
			for (int i = 0; i < view.getChildCount(); i++) {
				View itemView = view.getChildAt(i);
				PhotoGroupViewHolder vh = (PhotoGroupViewHolder) itemView.getTag();
				// Children without a holder, such as header views, are skipped.
				if (null != vh) {
					LocalPhotoEventGroupCacheData group = ( LocalPhotoEventGroupCacheData ) getItem( start+i );

					if( group.mListLocalPhotoDatas == null || group.mListLocalPhotoDatas.isEmpty())
						continue;

					bindViewHolder(vh, group);
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	private void updatePadding(int position, View itemView) {
		int bottom = 0;
		// Every row but the last gets 15dp of bottom spacing; with 4 groups, positions 0 to 2 are
		// padded and 3 is not.
		if (position != getCount()-1) {
			bottom = ITEM_BOTTOM_PADDING;
		}
		// Padding is only set when it differs, so a rebind does not trigger a new layout; left,
		// top and right are always zero.
		if (itemView.getPaddingBottom() != bottom) {
			itemView.setPadding(0, 0, 0, bottom);
		}
	}

	private void bindViewHolder(PhotoGroupViewHolder vh, LocalPhotoEventGroupCacheData group) {
		// Tags are refreshed first, since a recycled row may now show a different position.
		setClickTags(vh);
		bindLocation(vh, group);
		bindTitle(vh, group);
		bindPhotos(vh, group);
	}

	private void markExposured(final LocalPhotoEventGroupCacheData group) {
		//更新曝光状态
		QzoneHandlerThreadFactory.getHandlerThread( "BackGround_HandlerThread" ).post( new Runnable() {
			public void run() {
				group.markExposured();
			}
		});
	}

	private void markClosed(final LocalPhotoEventGroupCacheData group) {
		//更新已关闭状态
		QzoneHandlerThreadFactory.getHandlerThread( "BackGround_HandlerThread" ).post( new Runnable() {
			public void run() {
				group.markClosed();
			}
		});
	}

	private void updateGroupCache(final LocalPhotoEventGroupCacheData group) {
		//更新缓存
		final ArrayList<LocalPhotoEventGroupCacheData> snapshot = new ArrayList<>(mGroups);
		QzoneHandlerThreadFactory.getHandlerThread( "BackGround_HandlerThread" ).post( new Runnable() {
			public void run() {
				LocalPhotoGuideManager.updateRecommendUploadCache( snapshot );
			}
		});
	}

	private void bindLocation(PhotoGroupViewHolder vh, LocalPhotoEventGroupCacheData group) {
		//快速滑动时不加载真实内容
		if (this.mScrollState != 2) {
			//获取展示地点
			String location = group.getSingleLocation( mShowScenePoint );
			vh.locationText.setText(location);
		} else {
			vh.locationText.setText("星期^_^");
		}
	}

	private void bindTitle(PhotoGroupViewHolder vh, LocalPhotoEventGroupCacheData group) {
		if (this.mScrollState != 2) {
			Calendar calendar = Calendar.getInstance();
			// mStartDate is in seconds, so it is scaled to milliseconds; Calendar.MONTH counts
			// from 0, hence month+1 (0 becomes 1月).
			calendar.setTimeInMillis(group.mStartDate * 1000L);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			vh.titleText.setText("推荐上传"+(month+1)+"月"+day+"日的"+group.mPhotoCnt+"张照片");
		} else {
			vh.titleText.setText("推荐上传^_^月^_^日的^_^张照片");
		}
	}

	private void bindPhotos(PhotoGroupViewHolder vh, LocalPhotoEventGroupCacheData group) {
		// Paths are fetched on every bind, even during a fling when no image is loaded.
		ArrayList<String> photopaths = group.getAllPhotoPathsInReverseOrder();
		int availableSize = photopaths.size();
		for (int i = 0; i < availableSize && i < PhotoGroupViewHolder.MAX_PHOTOS; i++) {
			vh.photoViews[i].setVisibility(View.VISIBLE);
			if (this.mScrollState != 2) {
				vh.photoViews[i].setAsyncImage(photopaths.get(i));
			} else {
				// A null path during a fling leaves the slot without a real image until the idle
				// rebind.
				vh.photoViews[i].setAsyncImage(null);
			}
		}

		// Slots past the photo count are hidden; with more than six photos this loop does not run.
		for (int j = availableSize; j < PhotoGroupViewHolder.MAX_PHOTOS; j++) {
			vh.photoViews[j].setVisibility(View.GONE);
		}

		// All optional parts are made visible first because a recycled row may have hidden them
		// for an earlier group.
		vh.itemView.setVisibility(View.VISIBLE);
		vh.photoRowBottom.setVisibility(View.VISIBLE);
		vh.thirdPhotoContainer.setVisibility(View.VISIBLE);
		vh.moreIcon.setVisibility(View.VISIBLE);
		vh.moreContainer.setVisibility(View.VISIBLE);
		// Examples: 2 photos hide the second row, 5 hide the third-slot container, 6 hide the more
		// indicator, and 9 show a more count of 9-6+1 = 4.
		if (availableSize <= 0) {
			vh.itemView.setVisibility(View.GONE);
		} else if (availableSize <= PhotoGroupViewHolder.ROW_PHOTO_COUNT) {
			vh.photoRowBottom.setVisibility(View.GONE);
		} else if (availableSize < PhotoGroupViewHolder.MAX_PHOTOS) {
			vh.thirdPhotoContainer.setVisibility(View.GONE);
		} else if (availableSize == PhotoGroupViewHolder.MAX_PHOTOS) {
			vh.moreIcon.setVisibility(View.GONE);
			vh.moreContainer.setVisibility(View.GONE);
		} else {
			vh.moreCountText.setText("" + (availableSize-PhotoGroupViewHolder.MAX_PHOTOS+1));
		}
	}

	private void setClickTags(PhotoGroupViewHolder vh) {
		vh.uploadEntry.setTag(vh.position);
		vh.closeButton.setTag(vh.position);
		vh.dynamicAlbumButton.setTag(vh.position);
		vh.uploadButton.setTag(vh.position);
	}

	private void initViewHolder(PhotoGroupViewHolder vh) {
		setClickListeners(vh);
		setupImageViews(vh);
	}

	/**
	 * 初始化九宫格布局，照片尺寸等信息
	 */
	private void setupImageViews(PhotoGroupViewHolder vh) {
		// The size is computed once and reused for every later row.
		computeImageSize();

		ViewGroup.LayoutParams p;
		for (int i = 0; i < PhotoGroupViewHolder.MAX_PHOTOS; i++) {
			p = vh.photoViews[i].getLayoutParams();
			// Square cells, and the same size is passed as the clip size so loaded images are cut
			// to the cell.
			p.width = p.height = mImageSize;
			vh.photoViews[i].setLayoutParams(p);
			vh.photoViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
			vh.photoViews[i].setAdjustViewBounds(false);
			vh.photoViews[i].setDefaultImage(R.drawable.common_image_failure);
			vh.photoViews[i].setAsyncClipSize(mImageSize, mImageSize);
		}
	}

	/**
	 * 设置点击事件
	 */
	private void setClickListeners(PhotoGroupViewHolder vh) {
		vh.uploadEntry.setOnClickListener(this);
		vh.closeButton.setOnClickListener(this);
		vh.dynamicAlbumButton.setOnClickListener(this);
		vh.uploadButton.setOnClickListener(this);
	}

	private void computeImageSize() {
		if (mImageSize <= 0){
			// One third of the screen width less 26dp; for a 1080px screen where 26dp is 78px,
			// each cell is (1080-78)/3 = 334px.
			mImageSize = (ViewUtils.getScreenWidth() - ViewUtils.dpToPx(26.0F)) / 3;
		}
	}

	/**
	 * Holds the views of one row; six photo slots split into two rows of three.
	 */
	static class PhotoGroupViewHolder {
		static final int MAX_PHOTOS = 6;
		static final int ROW_PHOTO_COUNT = 3;
		public final View itemView;
		/**
		 * Mutable because the holder moves to new positions as the row is recycled.
		 */
		public int position;

		public final View uploadEntry;
		public final TextView locationText;
		public final TextView titleText;
		public final AsyncImageView[] photoViews = new AsyncImageView[MAX_PHOTOS];
		public final View moreContainer;
		public final FrameLayout thirdPhotoContainer;
		public final ImageView moreIcon;
		public final TextView moreCountText;
		public final LinearLayout photoRowTop;
		public final LinearLayout photoRowBottom;
		public final Button dynamicAlbumButton;
		public final Button uploadButton;
		public final View closeButton;

		public PhotoGroupViewHolder(int position, View itemView) {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
			this.position = position;
			this.itemView = itemView;

			uploadEntry = itemView.findViewById(R.id.qzone_local_photo_group_recommend_upload_photos_layout);
			locationText = (TextView) itemView.findViewById(R.id.qzone_local_photo_group_location_text);
			titleText = (TextView) itemView.findViewById(R.id.qzone_local_photo_group_date_text);
			closeButton = itemView.findViewById(R.id.qzone_local_photo_group_close_button);

			photoRowTop = (LinearLayout) itemView.findViewById(R.id.qzone_first_row_photos);
			photoRowBottom = (LinearLayout) itemView.findViewById(R.id.qzone_second_row_photos);
			photoViews[0] = (AsyncImageView) itemView.findViewById(R.id.qzone_photo_view_0);
			photoViews[1] = (AsyncImageView) itemView.findViewById(R.id.qzone_photo_view_1);
			photoViews[2] = (AsyncImageView) itemView.findViewById(R.id.qzone_photo_view_2);
			photoViews[3] = (AsyncImageView) itemView.findViewById(R.id.qzone_photo_view_3);
			photoViews[4] = (AsyncImageView) itemView.findViewById(R.id.qzone_photo_view_4);
			photoViews[5] = (AsyncImageView) itemView.findViewById(R.id.qzone_photo_view_5);
			thirdPhotoContainer = (FrameLayout) itemView.findViewById(R.id.qzone_third_photo_container);
			moreIcon = (ImageView) itemView.findViewById(R.id.qzone_photo_more_icon);
			moreCountText = (TextView) itemView.findViewById(R.id.qzone_photo_more_count);
			moreContainer = itemView.findViewById(R.id.qzone_photo_more_container);

			dynamicAlbumButton = (Button) itemView.findViewById(R.id.qzone_local_photo_group_make_dynamic_album_button);
			uploadButton = (Button) itemView.findViewById(R.id.qzone_local_photo_group_upload_photos_button);
		}
	}
}
