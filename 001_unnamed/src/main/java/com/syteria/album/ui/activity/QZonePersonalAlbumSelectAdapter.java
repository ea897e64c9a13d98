/*
 * Adapter for an album picker list: each row shows one album's cover, name, an icon chosen by
 * album type, its photo count and privacy text, plus how many photos are already selected from it.
 * The constructor reads the square cover size from a dimension resource and creates the inflater,
 * and getView uses both through bindView. When the context is a QZonePersonalAlbumSelectActivity,
 * the selected count is asked from it on every bind. A null list becomes an empty one; any other
 * list is kept by reference, so later changes to it show on the next refresh.
 */
package com.syteria.album.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncImageView;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;
import com.syteria.R;

public class QZonePersonalAlbumSelectAdapter extends BaseAdapter {
	private LayoutInflater inflater; // 布局解析器
	// 上下文
	private Context context;
	// 数据源
	private List<BusinessAlbumInfo> albumList;

	/**
	 * Cover crop size in pixels; both stay 0 until loadCropSize reads the dimension, which it only
	 * does when a context was given.
	 */
	private int cropWidth = 0;
	private int cropHeight = 0;

	/**
	 * 构造方法
	 */
	public QZonePersonalAlbumSelectAdapter(Context context, List<BusinessAlbumInfo> list) {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		if (context != null) {
			this.context = context;
			this.loadCropSize();
			inflater = LayoutInflater.from(context);
		}

		// getView also needs a non-null context, because the inflater is only created in the
		// branch above.
		if (list == null) {
			this.albumList = new ArrayList<BusinessAlbumInfo>();
		} else {
			albumList = list;
		}
	}

	/**
	 * Width and height get the same value, so covers are always cropped square, e.g. a dimension
	 * of 60px gives a 60x60 crop.
	 */
	private void loadCropSize() {
		Resources resources = context.getResources();
		if (resources != null) {
			cropWidth = resources.getDimensionPixelSize(R.dimen.qz_album_select_album_size);
			cropHeight = cropWidth;
		}
	}

	@Override
	public int getCount() {
		return albumList.size();
	}

	@Override
	public Object getItem(int position) {
		return albumList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with an album when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumSelectViewHolder viewHolder = null;

		// The row's child views are looked up once and cached in the tag, and a recycled row
		// reuses them, so bindView must reset every view whose state depends on the album.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.qz_qzone_picture_upload_local_select_album_item, null);
			viewHolder = new AlbumSelectViewHolder();
			viewHolder.coverView = (AsyncImageView) convertView.findViewById(R.id.local_select_album_item_cover);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.local_select_album_item_title);
			viewHolder.photoCountView = (TextView) convertView.findViewById(R.id.local_select_album_item_count);
			viewHolder.privacyView = (TextView) convertView.findViewById(R.id.local_select_album_item_privacy);
			viewHolder.checkView = (ImageView) convertView.findViewById(R.id.photo_select_group_check_box);
			viewHolder.selectedCountView = (TextView) convertView.findViewById(R.id.local_select_album_selected_count);
			viewHolder.countLayout = (LinearLayout) convertView.findViewById(R.id.local_select_album_select_count_layout);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.local_select_album_item_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AlbumSelectViewHolder) convertView.getTag();
		}

		BusinessAlbumInfo albumInfo = (BusinessAlbumInfo) this.getItem(position);
		// A null entry skips binding, so the row keeps whatever it last showed.
		if (albumInfo != null) {
			// 绑定View
			bindView(viewHolder, albumInfo);
		}

		return convertView;
	}

	/**
	 * 将view与数据绑定
	 */
	private void bindView(AlbumSelectViewHolder viewHolder, BusinessAlbumInfo albumInfo) {
		if (viewHolder != null && albumInfo != null) {
			// 绑定相册封面
			AsyncImageView coverView = viewHolder.coverView;
			coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			coverView.setAdjustViewBounds(false);
			coverView.setDefaultImage(R.drawable.qz_pic_default_album_cover);
			// The processor crops decoded images to the same square size the view clips to, and
			// the default image shows until loading finishes.
			coverView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(cropWidth, cropHeight));
			coverView.setAsyncClipSize(cropWidth, cropHeight);
			coverView.setAsyncImage(albumInfo.coverUrl);

			viewHolder.titleView.setText(albumInfo.albumName);

			// 相册类型图标
			int iconId = 0;
			// Checks run in order: type 5, then type 6, then the individual flag. A type 6 album
			// that is also individual gets y_a5; iconId 0 hides the icon.
			if (albumInfo.albumType == 5) {
				iconId = R.drawable.y_a3;
			} else if (albumInfo.albumType == 6) {
				iconId = R.drawable.y_a5;
			} else if (albumInfo.isIndividual) {
				iconId = R.drawable.y_a4;
			}

			if (iconId != 0) {
				viewHolder.iconView.setImageResource(iconId);
				viewHolder.iconView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iconView.setVisibility(View.GONE);
			}

			// 设置照片数量
			if (albumInfo.albumType != 21) {
				// Formats e.g. a count of 12 as "12张".
				String photoCountExt = String.format("%d张", albumInfo.photoCount);
				viewHolder.photoCountView.setText(photoCountExt);
				viewHolder.photoCountView.setVisibility(View.VISIBLE);

				// 设置权限图标
				String privacyStr = BusinessAlbumInfo.Privacy.getPrivacyText(albumInfo.privacy);
				viewHolder.privacyView.setText(privacyStr);
				// The privacy icon is set before visibility is decided, so privacy 1 keeps the
				// icon and text on the view but hides it.
				BusinessAlbumInfo.setPrivacyIcon(viewHolder.privacyView, albumInfo.privacy, 6);

				if (albumInfo.privacy == 1) {
					viewHolder.privacyView.setVisibility(View.GONE);
				} else {
					viewHolder.privacyView.setVisibility(View.VISIBLE);
				}
			} else {
				// For type 21 the privacy view shows the count instead, e.g. 4 gives " 共4个", and
				// its drawables are cleared so a recycled row's privacy icon does not remain.
				if (albumInfo.photoCount > 0) {
					viewHolder.privacyView.setVisibility(View.VISIBLE);
					viewHolder.privacyView.setText(String.format(" 共%d个", albumInfo.photoCount));
					viewHolder.privacyView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				} else {
					viewHolder.privacyView.setVisibility(View.GONE);
				}

				viewHolder.photoCountView.setVisibility(View.GONE);
			}

			// 显示已选中照片数量
			viewHolder.checkView.setVisibility(View.VISIBLE);
			// Outside that activity the count layout keeps whatever visibility the recycled row
			// last had.
			if (this.context != null && this.context instanceof QZonePersonalAlbumSelectActivity) {
				QZonePersonalAlbumSelectActivity localSelectAlbumActivity = (QZonePersonalAlbumSelectActivity) this.context;
				int selectCount = localSelectAlbumActivity.getAlbumSelectCount(albumInfo.albumId);
				if (selectCount > 0) {
					viewHolder.countLayout.setVisibility(View.VISIBLE);
					viewHolder.selectedCountView.setText("" + selectCount);
				} else {
					// INVISIBLE, not GONE, keeps the layout's space so rows line up whether or not
					// they have selections.
					viewHolder.countLayout.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	class AlbumSelectViewHolder {
		AsyncImageView coverView;
		TextView titleView;
		TextView photoCountView;
		TextView privacyView;
		ImageView checkView;
		LinearLayout countLayout;
		TextView selectedCountView;
		ImageView iconView;

		AlbumSelectViewHolder() {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}
	}
}
