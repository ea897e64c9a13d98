/*
 * Shows local photos as a list of rows, four images per row, grouped into clusters, and lets the
 * user pick up to 99 of them. The picked paths are then handed to the intent built by
 * createUploadPhotoIntent. onCreate starts a LoadClustersTask and a QZoneLocalService recent-image
 * query, and clusters and allPhotos are assigned in this class only through the public static
 * setters. computeClusterOffsets turns the cluster list into clusterOffsets, the first list row of
 * each cluster, and totalItemCount, the number of rows. bindHolder, getClusterIndex and
 * isClusterStart read those values to map a list row to a cluster and a row inside it. Selection
 * lives in selectedImages, changed only by selectImage and deselectImage, which both refresh the
 * bottom buttons.
 */
package com.syteria.album.local.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.album.local.business.Cluster;
import com.syteria.album.local.business.TimeLocationClustering;
import com.syteria.album.local.ui.base.GestureSelectListView;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.service.QZoneLocalService;
import com.syteria.config.BaseConfig;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.util.image.ImageInfo;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.widget.util.DateUtil;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;

import common.config.service.QzoneConfig;

import cooperation.qzone.RDMEtraMsgCollector;
import cooperation.qzone.model.GpsInfo4LocalImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ClusterLocationCallback;
import unnamed.LoadClustersTask;
import unnamed.LocalPhotoCallback;
import unnamed.PhotoClickListener2;
import unnamed.PhotoGridAdapter;
import unnamed.PhotoGridViewHolder;
import unnamed.PhotoLongClickListener;
import unnamed.GestureSelectHandler;
import unnamed.ClusterTagClickListener;
import android.app.Activity;

public class QzoneLocalRecentPhotoActivity extends QZoneTitleBarActivity implements View.OnClickListener {
	public static final String keyIsLocalRecentPhoto = "QZoneLocalRecent.key_is_local_recent_photo";

	private static final int COLUMN_COUNT = 4;
	private static final int MAX_SELECT_COUNT = 99;
	private static final int MAX_PREVIEW_SIZE = 300;
	private static final int IMAGE_CACHE_BYTES = 20 * 1024;
	private static final int LBS_REQUEST_TYPE = 18;
	private static final int MODE_REFRESH = 0;
	private static final int MODE_LOAD_MORE = 1;
	/**
	 * The public static methods below give other classes, such as the listeners and tasks built
	 * with this activity, access to its private fields and methods; each one only forwards to the
	 * matching member.
	 */
	public static int getTotalItemCount(QzoneLocalRecentPhotoActivity activity) {
		return activity.totalItemCount;
	}
	public static int getItemIndex(QzoneLocalRecentPhotoActivity activity, int clusterIndex, int row, int column) {
		return activity.getItemOffset(clusterIndex, row, column);
	}
	public static LayoutInflater getInflater(QzoneLocalRecentPhotoActivity activity) {
		return activity.inflater;
	}
	public static LinearLayout getHeaderView(QzoneLocalRecentPhotoActivity activity) {
		return activity.headerView;
	}
	public static TimeLocationClustering getClustering(QzoneLocalRecentPhotoActivity activity) {
		return activity.clustering;
	}
	public static TimeLocationClustering setClustering(QzoneLocalRecentPhotoActivity activity, TimeLocationClustering clustering) {
		activity.clustering = clustering;
		return clustering;
	}
	public static GestureSelectListView getListView(QzoneLocalRecentPhotoActivity activity) {
		return activity.listView;
	}
	public static ImageInfo getImageInfo(QzoneLocalRecentPhotoActivity activity, int clusterIndex, int row, int column) {
		return activity.getImageInfo(clusterIndex, row, column);
	}
	public static ImageInfo findImageByPath(QzoneLocalRecentPhotoActivity activity, String path) {
		return activity.findPhotoByPath(path);
	}
	public static List getAllPhotos(QzoneLocalRecentPhotoActivity activity) {
		return activity.allPhotos;
	}
	public static List setClusters(QzoneLocalRecentPhotoActivity activity, List clusters) {
		activity.clusters = clusters;
		return clusters;
	}
	public static PhotoGridAdapter getAdapter(QzoneLocalRecentPhotoActivity activity) {
		return activity.adapter;
	}
	/**
	 * Must run after setClusters so the row offsets and row total match the new cluster list.
	 */
	public static void refreshClusterOffsets(QzoneLocalRecentPhotoActivity activity) {
		activity.computeClusterOffsets();
	}
	public static void loadClusters(QzoneLocalRecentPhotoActivity activity, int mode) {
		activity.startLoadTask(mode);
	}
	public static void initHolderViews(QzoneLocalRecentPhotoActivity activity, PhotoGridViewHolder holder, View view) {
		activity.initHolderViews(holder, view);
	}
	public static void bindHolder(QzoneLocalRecentPhotoActivity activity, PhotoGridViewHolder holder, View view, int position) {
		activity.bindHolder(holder, view, position);
	}
	public static boolean canSelectMore(QzoneLocalRecentPhotoActivity activity) {
		return activity.checkSelectionLimit();
	}
	public static boolean isClusterSelected(QzoneLocalRecentPhotoActivity activity, Cluster cluster) {
		return activity.isClusterFullySelected(cluster);
	}
	public static boolean isImageSelected(QzoneLocalRecentPhotoActivity activity, ImageInfo info) {
		return activity.isSelected(info);
	}
	public static int[] getClusterOffsets(QzoneLocalRecentPhotoActivity activity) {
		return activity.clusterOffsets;
	}
	public static int getGroupTimeMin(QzoneLocalRecentPhotoActivity activity) {
		return activity.groupTimeMin;
	}
	public static List setAllPhotos(QzoneLocalRecentPhotoActivity activity, List allPhotos) {
		activity.allPhotos = allPhotos;
		return allPhotos;
	}
	public static boolean deselectClusterStatic(QzoneLocalRecentPhotoActivity activity, Cluster cluster) {
		return activity.deselectCluster(cluster);
	}
	public static boolean deselectImageStatic(QzoneLocalRecentPhotoActivity activity, ImageInfo info) {
		return activity.deselectImage(info);
	}
	public static int getGroupTimeMax(QzoneLocalRecentPhotoActivity activity) {
		return activity.groupTimeMax;
	}
	public static boolean selectImageStatic(QzoneLocalRecentPhotoActivity activity, ImageInfo info) {
		return activity.selectImage(info);
	}
	public static int getGroupDistanceMax(QzoneLocalRecentPhotoActivity activity) {
		return activity.groupDistanceMax;
	}
	public static int getGroupMergeCount(QzoneLocalRecentPhotoActivity activity) {
		return activity.groupMergeCount;
	}
	/**
	 * Number of list rows across all clusters, rebuilt by computeClusterOffsets.
	 */
	private int totalItemCount = 0;
	/**
	 * View ids of the four image cells in a row, indexed by column in initHolderViews.
	 */
	private int[] imageViewIds = {2131298865, 2131298866, 2131298867, 2131298868};
	private int imageWidth;
	private int imageHeight;

	private int markerOffsetY;
	private int markerOffsetX;
	private int columnSpacing;
	private int emptyPadding;
	private int selectedPadding;

	private LayoutInflater inflater;
	private GestureSelectListView listView;
	private LinearLayout headerView;
	private PhotoGridAdapter adapter;
	private TextView confirmButton;
	private TextView previewButton;

	private TimeLocationClustering clustering;
	private List clusters;
	private List allPhotos;
	/**
	 * clusterOffsets[i] is the first list row of cluster i; the values ascend, as
	 * getClusterIndex's binary search requires.
	 */
	private int[] clusterOffsets;

	private List selectedImages = new ArrayList();

	/**
	 * Grouping thresholds read from the "PhotoView" config; this class only stores them and
	 * exposes them through the static getters.
	 */
	private int groupTimeMin;
	private int groupTimeMax;
	private int groupDistanceMax;
	private int groupMergeCount;

	private View.OnClickListener selectAllClickListener = new ClusterTagClickListener(this);

	private View.OnClickListener photoClickListener = new PhotoClickListener2(this);

	private View.OnLongClickListener photoLongClickListener = new PhotoLongClickListener(this);

	private GestureSelectListView.OnSelectListener selectListener = new GestureSelectHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(2130904231);
		// initDimensions must run before initViews, because it sets the inflater that
		// createHeaderView uses and the cell size used when rows are built.
		this.initDimensions();
		this.initViews();
		// Passes 1, the same value as MODE_LOAD_MORE.
		this.startLoadTask(1);
		this.loadLocalPhotos();
	}

	private void initDimensions() {
		Resources resources = this.getResources();
		int sidePadding = resources.getDimensionPixelSize(2131494056);
		this.columnSpacing = resources.getDimensionPixelSize(2131494057);
		// Fits four square cells and three gaps between the side paddings; for example, a 1080 px
		// screen with 20 px padding and 8 px spacing gives (1080 - 40 - 24) / 4 = 254 px.
		this.imageWidth = (BaseConfig.getScreenWidth() - sidePadding * 2 - this.columnSpacing * 3) / 4;
		this.imageHeight = this.imageWidth;
		this.markerOffsetY = resources.getDimensionPixelSize(2131493921);
		this.markerOffsetX = resources.getDimensionPixelSize(2131493922);
		this.emptyPadding = resources.getDimensionPixelSize(2131494059);
		this.selectedPadding = resources.getDimensionPixelSize(2131494058);
		this.inflater = LayoutInflater.from(this);
		// Config defaults when no value is set: 900, 5400, 10000 and 2.
		this.groupTimeMin = QzoneConfig.getInstance().getConfig("PhotoView", "GroupTimeMin", 15 * 60);
		this.groupTimeMax = QzoneConfig.getInstance().getConfig("PhotoView", "GroupTimeMax", 5400);
		this.groupDistanceMax = QzoneConfig.getInstance().getConfig("PhotoView", "GroupDistanceMax", 10000);
		this.groupMergeCount = QzoneConfig.getInstance().getConfig("PhotoView", "GroupMergeCount", 2);
	}

	private void initViews() {
		this.listView = (GestureSelectListView) this.findViewById(2131301407);
		this.setupTitleBar();
		this.initBottomButtons();
		this.initListView();
	}

	private void setupTitleBar() {
		if(this.leftButton != null) {
			this.leftButton.setVisibility(View.GONE);
		}

		if(this.getTitleTextView() != null) {
			this.titleTextView.setText(2131365574);
		}

		if(this.rightButton != null) {
			this.rightButton.setVisibility(View.VISIBLE);
			this.rightButton.setText(2131365115);
			this.rightButton.setOnClickListener(this);
		}

	}

	private void initBottomButtons() {
		this.confirmButton = (TextView) this.findViewById(2131301406);
		// Both bottom buttons start disabled and are enabled by updateSelectionUi once something
		// is selected.
		this.confirmButton.setEnabled(false);
		this.confirmButton.setOnClickListener(this);
		this.previewButton = (TextView) this.findViewById(2131301405);
		this.previewButton.setEnabled(false);
		this.previewButton.setOnClickListener(this);
	}

	private void initListView() {
		this.listView = (GestureSelectListView) this.findViewById(2131301407);
		this.headerView = this.createHeaderView();
		this.listView.addHeaderView(this.headerView);
		this.adapter = new PhotoGridAdapter(this);
		this.listView.setGestureEnabled(true);
		this.listView.setSelectChangedListener(this.selectListener);
	}

	private LinearLayout createHeaderView() {
		LinearLayout layout = (LinearLayout) this.inflater.inflate(2130904233, (ViewGroup) null);
		layout.setOnClickListener(this);
		return layout;
	}

	/**
	 * The mode value is handed straight to LoadClustersTask; onCreate passes 1.
	 */
	private void startLoadTask(int mode) {
		(new LoadClustersTask(this, mode)).execute(new Object[0]);
	}

	private void initHolderViews(PhotoGridViewHolder holder, View view) {
		holder.headerLayout = (LinearLayout) view.findViewById(2131301408);
		holder.timeText = (TextView) view.findViewById(2131298864);
		holder.selectAllButton = (TextView) view.findViewById(2131301409);
		holder.locationText = (TextView) view.findViewById(2131301410);

		for(int column = 0; column < 4; ++column) {
			// Each cell is forced to the square size from initDimensions, whatever the layout
			// declared.
			holder.imageViews[column] = (AsyncMarkImageView) view.findViewById(this.imageViewIds[column]);
			ViewGroup.LayoutParams layoutParams = holder.imageViews[column].getLayoutParams();
			layoutParams.width = this.imageWidth;
			layoutParams.height = this.imageHeight;
			holder.imageViews[column].setLayoutParams(layoutParams);
		}
	}

	/**
	 * Binds one list row: finds its cluster and its row inside the cluster, shows the cluster
	 * header only on the cluster's first row, and fills up to four image cells.
	 */
	private void bindHolder(PhotoGridViewHolder holder, View view, int position) {
		int clusterIndex = this.getClusterIndex(position);
		Cluster cluster = (Cluster) this.clusters.get(clusterIndex);
		ArrayList images = cluster.getImages();
		int pageCount = cluster.getPageCount();
		// Row inside the cluster; for example, with offsets [0, 3] and position 4, the cluster
		// index is 1 and the row is 1.
		int row = position - this.clusterOffsets[clusterIndex];
		// Only the last row of a cluster may be partially filled.
		int visibleCount = images.size() % 4;
		// Only the row at pageCount - 1 can be short; for example, 10 images leave 10 % 4 = 2
		// cells on that row, and a multiple of four fills it.
		if(visibleCount == 0 || row != pageCount - 1) {
			visibleCount = 4;
		}

		int column;
		// Unused cells are hidden rather than removed so the row keeps its grid alignment; cells
		// that are used are made visible again below.
		for(column = visibleCount; column < 4; ++column) {
			holder.imageViews[column].setVisibility(View.INVISIBLE);
		}

		if(this.isClusterStart(position)) {
			holder.headerLayout.setVisibility(View.VISIBLE);
			// The time label is computed once and cached on the cluster: a merged cluster shows
			// the date of its first image, any other shows a range from its last image's time to
			// its first's.
			if(cluster.timeLabel == null) {
				if(cluster.merged) {
					cluster.timeLabel = DateUtil.formatDate(((ImageInfo) images.get(0)).lastModified);
				} else {
					cluster.timeLabel = DateUtil.formatRangeTime(((ImageInfo) images.get(images.size() - 1)).lastModified, ((ImageInfo) images.get(0)).lastModified, this);
				}
			}

			holder.timeText.setText(cluster.timeLabel);
			if(cluster.gpsInfo == null) {
				holder.locationText.setVisibility(View.GONE);
			} else if(cluster.label != null) {
				holder.locationText.setVisibility(View.VISIBLE);
				holder.locationText.setText(cluster.label);
			} else {
				holder.locationText.setVisibility(View.GONE);
				GpsInfo4LocalImage gpsInfo = cluster.gpsInfo;
				if(gpsInfo != null) {
					float latitude = gpsInfo.latitude;
					float longitude = gpsInfo.longitude;
					ArrayList gpsList = new ArrayList();
					// Only coordinates strictly inside ±91 latitude and ±181 longitude are looked
					// up.
					if(latitude < 91.0F && latitude > -91.0F && longitude < 181.0F && longitude > -181.0F) {
						gpsList.add(gpsInfo);
						ClusterLocationCallback callback = new ClusterLocationCallback(this, cluster);
						QZoneLbsService.getInstance().requestGeoInfo(callback, 18, gpsList);
					}
				}
			}

			// The select-all button carries its cluster as the tag, and its text depends on
			// whether every image of the cluster is already selected.
			holder.selectAllButton.setTag(cluster);
			if(this.isGroupFullySelected(clusterIndex)) {
				holder.selectAllButton.setText(2131365573);
			} else {
				holder.selectAllButton.setText(2131365572);
			}

			holder.selectAllButton.setOnClickListener(this.selectAllClickListener);
		} else {
			holder.headerLayout.setVisibility(View.GONE);
		}

		for(column = 0; column < visibleCount; ++column) {
			// Image index inside the cluster is row * 4 + column; for example, row 2, column 1
			// reads image 9.
			ImageInfo info = (ImageInfo) images.get(row * 4 + column);
			AsyncMarkImageView imageView = holder.imageViews[column];
			imageView.setVisibility(View.VISIBLE);
			imageView.setTag(info);
			imageView.setAdjustViewBounds(false);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setMarker(2130838607, 3);
			imageView.setMarkerPaddingOffset( - this.markerOffsetX, this.markerOffsetY);
			imageView.setForgroundMaskColor(1728053247);
			// The selection marker is reset on each bind so a reused cell never keeps the previous
			// image's state.
			imageView.setMarkerVisible(this.isSelected(info));
			imageView.setOnClickListener(this.photoClickListener);
			imageView.setOnLongClickListener(this.photoLongClickListener);
			if(info != null && info.path != null) {
				imageView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(this.imageWidth, this.imageHeight));
				imageView.setAsyncClipSize(this.imageWidth, this.imageHeight);
				imageView.setAsyncImage(info.path);
			}
		}

	}

	// Maps a list row to the index of the cluster that contains it.
	public int getClusterIndex(int position) {
		int length = this.clusterOffsets.length;
		// A miss returns ~insertionPoint, so ~found - 1 is the last cluster that starts before the
		// position; for example, offsets [0, 3, 5] and position 4 give found = ~2 and cluster 1,
		// while position 3 hits index 1 directly.
		int found = binarySearch(this.clusterOffsets, 0, length, position);
		int clusterIndex;
		if(found < 0) {
			clusterIndex = ~found - 1;
		} else {
			clusterIndex = found;
		}

		return clusterIndex;
	}

	// Returns the index of the key if found, otherwise -(insertion point) - 1.
	private static int binarySearch(int[] array, int start, int length, int key) {
		// low and high are exclusive bounds; the loop keeps array[low] < key <= array[high] until
		// they are adjacent.
		int low = start - 1;
		int high = start + length;

		while(high - low > 1) {
			int middle = (high + low) / 2;
			if(array[middle] < key) {
				low = middle;
			} else {
				high = middle;
			}
		}

		// high at the end of the range means every element is smaller than the key; with [0, 3, 5]
		// and key 7, the result is ~3, which getClusterIndex turns into the last cluster, 2.
		if(high == start + length) {
			return ~(start + length);
		} else {
			// high ^ -1 equals ~high, the same encoding as the branch above; with [0, 3, 5] and
			// key 4, high ends at 2 and the result is ~2.
			return array[high] != key ? high ^ -1 : high;
		}
	}

	/**
	 * Linear scan over clusterOffsets; true only for a row that begins a cluster.
	 */
	boolean isClusterStart(int position) {
		boolean isStart = false;

		for(int i = 0; i < this.clusterOffsets.length; ++i) {
			if(position == this.clusterOffsets[i]) {
				isStart = true;
				break;
			}
		}

		return isStart;
	}

	/**
	 * True when every image of the cluster is selected, including a cluster with no images; false
	 * for an index past the end of the list.
	 */
	boolean isGroupFullySelected(int clusterIndex) {
		if(clusterIndex < this.clusters.size()) {
			Iterator iterator = ((Cluster) this.clusters.get(clusterIndex)).getImages().iterator();

			ImageInfo info;
			do {
				if(!iterator.hasNext()) {
					return true;
				}

				info = (ImageInfo) iterator.next();
			} while(this.isSelected(info));

			return false;
		} else {
			return false;
		}
	}

	private boolean isSelected(ImageInfo info) {
		if(info == null) {
			return false;
		} else {
			return this.selectedImages.contains(info);
		}
	}

	/**
	 * Selects every image of the cluster that is not yet selected and stops at the first one that
	 * selectImage refuses, for example at the limit of 99 or for a missing file; images selected
	 * before that stay selected.
	 */
	private boolean isClusterFullySelected(Cluster cluster) {
		if(cluster != null) {
			int count = cluster.getImageCount();

			for(int i = 0; i < count; ++i) {
				ImageInfo info = (ImageInfo) cluster.getImages().get(i);
				if(!this.isSelected(info) && !this.selectImage(info)) {
					return false;
				}
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Removes each selected image of the cluster; returns true for any non-null cluster, even if
	 * nothing was selected.
	 */
	private boolean deselectCluster(Cluster cluster) {
		boolean result = false;
		if(cluster != null) {
			int count = cluster.getImageCount();

			for(int i = 0; i < count; ++i) {
				ImageInfo info = (ImageInfo) cluster.getImages().get(i);
				if(this.isSelected(info)) {
					this.deselectImage(info);
				}
			}

			result = true;
		}

		return result;
	}

	/** Selects the picture; true when the selection changed. */
	public static boolean selectImage(QzoneLocalRecentPhotoActivity activity, ImageInfo info) {
		return activity.selectImage(info);
	}

	/** Deselects the picture; true when the selection changed. */
	public static boolean deselectImage(QzoneLocalRecentPhotoActivity activity, ImageInfo info) {
		return activity.deselectImage(info);
	}

	private boolean selectImage(ImageInfo info) {
		boolean added = false;
		// Checks run in order: null, the 99-image limit, file existence, then duplicates, so a
		// full selection shows the limit toast even for an image that is already selected.
		if(info != null && this.checkSelectionLimit() && this.isValidImagePath(info.path) && !this.selectedImages.contains(info)) {
			added = this.selectedImages.add(info);
			if(added) {
				this.updateSelectionUi();
			}
		}

		return added;
	}

	private boolean deselectImage(ImageInfo info) {
		// Returns false when the image was not selected, and then the buttons are not refreshed.
		boolean removed = this.selectedImages.remove(info);
		if(removed) {
			this.updateSelectionUi();
		}

		return removed;
	}

	private boolean checkSelectionLimit() {
		boolean canSelect = false;
		// With 99 images already selected, adding one more is refused and the limit message is
		// shown.
		if(this.selectedImages.size() >= 99) {
			this.showToast(String.format(this.getString(2131365110), new Object[] {Integer.valueOf(99)}));
		} else {
			canSelect = true;
		}

		return canSelect;
	}

	private boolean isValidImagePath(String path) {
		boolean valid = true;
		// A path whose file no longer exists on disk is refused with a toast.
		if(!ImageInfo.isExistingFile(path)) {
			this.showToast(this.getString(2131365112));
			valid = false;
		}

		return valid;
	}

	private void updateSelectionUi() {
		int count = this.selectedImages.size();
		// A non-empty selection enables both buttons, writes the count into the confirm text, and
		// switches the confirm button to the wider selected padding.
		if(count > 0) {
			this.confirmButton.setEnabled(true);
			this.previewButton.setEnabled(true);
			String text = String.format(this.getResources().getString(2131365109), new Object[] {Integer.valueOf(count)});
			this.confirmButton.setText(text);
			this.confirmButton.setPadding(this.selectedPadding, 0, this.selectedPadding, 0);
		} else {
			this.confirmButton.setEnabled(false);
			this.previewButton.setEnabled(false);
			this.confirmButton.setText(2131365576);
			this.confirmButton.setPadding(this.emptyPadding, 0, this.emptyPadding, 0);
		}

	}

	@Override
	public void onClick(View view) {
		// Every click is recorded first; only the three ids below trigger an action, and clicks on
		// any other id are only recorded.
		RDMEtraMsgCollector.getInstance().recordClick(this.pageName, view);
		if(view != null) {
			switch(view.getId()) {
			case 2131297360:
				this.onBackClicked();
				break;
			// These two ids are the preview and confirm buttons found in initBottomButtons.
			case 2131301405:
				this.previewSelected();
				break;
			case 2131301406:
				this.confirmSelection();
			}
		}

	}

	private void confirmSelection() {
		if(this.selectedImages.size() > 0) {
			ArrayList<String> paths = new ArrayList<String>();
			// Paths keep the selection order, while the GPS info sent comes from the image with
			// the newest lastModified; on a tie the earlier selected image wins.
			ImageInfo latest = (ImageInfo) this.selectedImages.get(0);

			ImageInfo info;
			for(Iterator iterator = this.selectedImages.iterator(); iterator.hasNext(); paths.add(info.path)) {
				info = (ImageInfo) iterator.next();
				if(latest.lastModified < info.lastModified) {
					latest = info;
				}
			}

			Intent intent = IntentFactory.createUploadPhotoIntent((Context) this, 0, (String) null, (String) null);
			intent.putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path", paths);
			intent.putExtra("QZoneUploadPhotoActivity.key_gps_info", latest.gpsInfo);
			intent.putExtra("IsBack", true);
			intent.putExtra("refer", this.getIntent().getStringExtra("refer"));
			intent.putExtra("photoactivity_key_type", 6);
			intent.putExtra("QZoneLocalRecent.key_is_local_recent_photo", true);
			this.startActivity(intent);
			// The picker closes after starting the upload screen, so going back does not return
			// here.
			this.finish();
		}

	}

	private void previewSelected() {
		if(this.selectedImages != null && this.selectedImages.size() != 0) {
			// Request code 6002 is the one onActivityResult checks, so a RESULT_OK from the viewer
			// also closes this screen.
			PictureViewerFactory.showLocalPictureViewerForRecent(this, this.selectedImages, 0, 6002, 2);
		}

	}

	/**
	 * Returns null when the cluster index or the row * 4 + column index is past the data.
	 */
	private ImageInfo getImageInfo(int clusterIndex, int row, int column) {
		ImageInfo info;
		if(clusterIndex >= this.clusters.size()) {
			info = null;
		} else {
			Cluster cluster = (Cluster) this.clusters.get(clusterIndex);
			int index = row * 4 + column;
			if(index >= cluster.getImageCount()) {
				info = null;
			} else {
				info = (ImageInfo) cluster.getImages().get(index);
			}
		}

		return info;
	}

	/**
	 * Returns the index across all photos: the sizes of the earlier clusters plus the position
	 * inside this cluster, capped at its last image; for example, sizes [10, 6] with cluster 1,
	 * row 1, column 3 give 10 + min(5, 7) = 15, and row -1 gives the cluster start, 10.
	 */
	private int getItemOffset(int clusterIndex, int row, int column) {
		int offset = 0;

		for(int i = 0; i <= clusterIndex - 1; ++i) {
			offset += ((Cluster) this.clusters.get(i)).getImageCount();
		}

		if(row == -1) {
			return offset;
		} else {
			return offset + Math.min(((Cluster) this.clusters.get(clusterIndex)).getImageCount() - 1, row * 4 + column);
		}
	}

	/**
	 * For each cluster, records its first row, sets its row count through computePageCount(4),
	 * copies the GPS info of its first image that has any, and adds its rows to totalItemCount.
	 */
	private void computeClusterOffsets() {
		if(this.clusters != null) {
			if(this.clusters.size() > 0) {
				// An empty cluster list keeps the previous offsets array; only totalItemCount
				// drops to 0.
				this.clusterOffsets = new int[this.clusters.size()];
			}

			this.totalItemCount = 0;

			for(int i = 0; i < this.clusters.size(); ++i) {
				this.clusterOffsets[i] = this.totalItemCount;
				Cluster cluster = (Cluster) this.clusters.get(i);
				cluster.computePageCount(4);
				ArrayList images = cluster.getImages();

				for(int j = 0; j < images.size(); ++j) {
					GpsInfo4LocalImage gpsInfo = ((ImageInfo) images.get(j)).gpsInfo;
					if(gpsInfo != null) {
						cluster.gpsInfo = gpsInfo;
						break;
					}
				}

				this.totalItemCount += cluster.getPageCount();
			}

		}
	}

	private void loadLocalPhotos() {
		QZoneLocalService.getInstance().queryRecentImages(new LocalPhotoCallback(this));
	}

	/**
	 * Linear search of allPhotos; returns the first photo whose path is exactly equal, or null for
	 * an empty path, a missing list or no match.
	 */
	private ImageInfo findPhotoByPath(String path) {
		ImageInfo result;
		if(TextUtils.isEmpty(path)) {
			result = null;
		} else if(this.allPhotos == null) {
			result = null;
		} else {
			Iterator iterator = this.allPhotos.iterator();

			ImageInfo info;
			do {
				if(!iterator.hasNext()) {
					return null;
				}

				info = (ImageInfo) iterator.next();
			} while(!path.equals(info.path));

			result = info;
		}

		return result;
	}

	@Override
	public boolean IIsWrapContent() {
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 6002 && resultCode == Activity.RESULT_OK) {
			this.finish();
		}

	}
}
