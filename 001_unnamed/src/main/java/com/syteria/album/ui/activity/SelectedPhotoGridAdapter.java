/*
 * Shows a grid of selected images: each cell inflates or reuses the item layout, sets a square
 * crop of the configured thumbnail size and loads the image's small URL.
 */
package com.syteria.album.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.NetImageInfo;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.tencent.mobileqq.R;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

public class SelectedPhotoGridAdapter extends BaseAdapter {

	private Context mContext;
	private List<NetImageInfo> mItems;
	private LayoutInflater mInflater;
	private int mImageSize;
	private int mPivotSize;

	public SelectedPhotoGridAdapter(List<NetImageInfo> items, Context context) {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		mContext = context;
		// A null list becomes an empty one, so getCount returns 0.
		if (items != null){
			mItems = items;
		} else {
			mItems = new ArrayList<NetImageInfo>();
		}
		// Without a context the inflater stays null and the image size stays 0.
		if (null != mContext) {
			mInflater = LayoutInflater.from(mContext);
			mImageSize = mContext.getResources().getDimensionPixelSize(
					R.dimen.area_portrait_thumbnail_width);
			// The pivot size equals the image size, giving a square crop.
			mPivotSize = mImageSize;
		}
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.selected_photo_grid_item,
					null);
		}
		AsyncMarkImageView imageView = (AsyncMarkImageView) convertView
				.findViewById(R.id.selected_photo);
		// A new processor and sizes are set on every bind, recycled cells included.
		imageView
				.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(
						mImageSize, mPivotSize));
		imageView.setAdjustViewBounds(false);
		imageView.setFailImage(R.drawable.common_image_failure);
		imageView.setAsyncClipSize(mImageSize, mImageSize);
		NetImageInfo image = (NetImageInfo)getItem(position);
		if (image != null){
			imageView.setAsyncImage(image.smallUrl);
		}

		// The tag is the bound NetImageInfo and may be null.
		convertView.setTag(image);
		return convertView;
	}

}
