/*
 * Feeds a grid of feed pictures. setData keeps only pictures with a non-empty URL, stops at nine,
 * and records how many real pictures there are. getCount pads some counts with blank cells: 5
 * becomes 6, and 7 or 8 become 9. Positions below that real count get a FeedImageView that is
 * bound to its picture and loads it asynchronously. Padded positions get a plain sized view that
 * uses the empty-cell click listener. Image cells carry their position as the view tag. The
 * context is held weakly, and image cells fall back to the application context when none was set.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.FeedImageView;
import com.tencent.qphone.base.util.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import com.syteria.R;

/**
 * 多图动态的显示
 *
 */
public class FeedImagesAdapter extends BaseAdapter {

	/**
	 * View type ids must stay 0 and 1, because getViewTypeCount returns 2 and adapter view types
	 * must lie below that count.
	 */
	private static final int TYPE_COUNT_IMAGE = 0;
	private static final int TYPE_COUNT_EMPTY = 1;

	private ArrayList pictureList;

	private int itemWidth;
	private int itemHeight;
	private WeakReference contextRef;
	private CharSequence contentDescription;
	private AsyncImageable.AsyncImageListener imageListener;
	private ViewGroup.LayoutParams itemLayoutParams;
	private View.OnClickListener itemClickListener;
	private View.OnClickListener emptyClickListener;
	/**
	 * Number of real pictures kept; getCount can be larger because of padding.
	 */
	private int itemCount;
	
	public FeedImagesAdapter() {
		// Loaded once and set on every image cell.
		contentDescription = BaseApplication.getContext().getResources().getText(R.string.accessibility_feed_multi_pic_item);
	}

	public void setData(PictureInfo[] pictures, final AsyncImageable.AsyncImageListener listener, int itemWidth, int itemHeight) {
		ArrayList list = null;
		if (pictures != null) {
			list = new ArrayList();
			for (PictureInfo picture : pictures) {
				// 最多显示9张
				if (list.size() >= 9) {
					break;
				}
				if (picture != null) {
					PictureUrl url = picture.getUrl();
					if (url != null && !TextUtils.isEmpty(url.url)) {
						list.add(picture);
					}
				}
			}
		}

		this.pictureList = list;
		this.imageListener = listener;

		// 设置单个条目宽高
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		// Null pictures leave pictureList null, which makes itemCount 0 and getCount 0.
		itemCount = this.pictureList != null ? this.pictureList.size() : 0;
		notifyDataSetChanged();
	}

	public void setContext(Context context) {
		contextRef = new WeakReference(context);
	}

	/**
	 * 设置单图流的大小.
	 * 
	 * @param params
	 */
	public void setItemLayoutParams(ViewGroup.LayoutParams params) {
		itemLayoutParams = params;
	}

	/**
	 * 设置单个图片的点击监听
	 */
	public void setItemClickListener(View.OnClickListener listener) {
		this.itemClickListener = listener;
	}
	
	public void setEmptyClickListener(View.OnClickListener listener) {
		this.emptyClickListener = listener;
	}

	@Override
	public int getCount() {
		if (pictureList != null) {
			// Example: 5 pictures give 6 cells with position 5 blank; 8 pictures give 9 cells with
			// position 8 blank. Any other count, including 9, is returned as is.
			if (itemCount == 5) {
				return 6;
			} else if (itemCount == 7 || itemCount == 8) {
				return 9;
			}

			return pictureList.size();
		}
		return 0;
	}

	public PictureInfo getPicture(int position) {
		// Padded positions at or past itemCount return null.
		return (pictureList != null && position < itemCount) ? (PictureInfo) pictureList.get(position) : null;
	}
	public Object getItem(int position) {
		return getPicture(position);
	}

	public long getItemId(int position) {
		return position;
	}

	private void applyIconPosition(FeedImageView imageview, int type) {
		imageview.setImageType(type);
		// Types 1 and 2 set icon position 6, and types 3 and 4 set 2. Any other type keeps the
		// view's current icon position.
		if(type == 1 || type == 2){
			imageview.setIconPosition(6);
		}else if(type == 3 || type == 4){
			imageview.setIconPosition(2);
		}
	}

	@Override
	public int getItemViewType(int position) {
		return position < itemCount ? TYPE_COUNT_IMAGE : TYPE_COUNT_EMPTY;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	private View getImageView(int position, View convertView, ViewGroup parent) {
		FeedImageView imageView = null;
		if (convertView == null) {
			// 创建一个上下文
			Context context = null;
			if (contextRef != null) {
				context = (Context) contextRef.get();
			} else {
				context = BaseApplication.getContext();
			}
			imageView = new FeedImageView(context, (AttributeSet) null);
			imageView.setAdjustViewBounds(true);
			imageView.setDefaultImage(R.drawable.feed_default_showpic);
			imageView.setFailImage(R.drawable.picload_failed);
		} else {
			imageView = (FeedImageView) convertView;
		}

		PictureInfo picinfo = getPicture(position);

		// 应用图片的宽度
		AbsListView.LayoutParams imageparams = null;
		// getCount is 1 only when a single picture was kept, and that cell then uses the caller's
		// layout params instead of the item size.
		if (itemLayoutParams != null && getCount() == 1) {
			imageView.setLayoutParams(itemLayoutParams);
		} else {
			// Reused image cells already carry the AbsListView params set below; a new view has
			// none, so they are created.
			imageparams = (AbsListView.LayoutParams) imageView.getLayoutParams();
			if (imageparams == null) {
				imageparams = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
			}
			imageparams.width = itemWidth;
			imageparams.height = itemHeight;
			imageView.setLayoutParams(imageparams);
		}

		// 请求图片
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		// The loading indicator is off by default and only turned on for a lone picture further
		// down.
		imageView.setShowLoading(false);
		if (picinfo != null) {
			bindItem(imageView, position);

			applyIconPosition(imageView, picinfo.getType());
			imageView.setVedioSourceMode(picinfo.enabled);
			imageView.setAsyncImageListener(imageListener);
			imageView.setAsyncImageProcessor(picinfo.getImageProcessor());
			imageView.setAsyncClipSize(itemWidth, itemHeight);
			//设置最大的高度和宽度
			imageView.setMaxWidth(itemWidth);
			imageView.setMaxHeight(itemHeight);
			if (getCount() == 1) {
				imageView.setShowLoading(true);
			}
			// getUrl() cannot be null here, because setData dropped pictures without a URL.
			imageView.setAsyncImage(picinfo.getUrl().url, picinfo.getUrls());
		} else {
			// Clears any click listener left on a reused view.
			imageView.setOnClickListener(null);
			imageView.setImageResource(R.drawable.feed_default_showpic);
		}
		
		if(imageView != null){
			imageView.setContentDescription(contentDescription);
		}

		return imageView;
	}
	
	private View getEmptyView(int position, View convertView, ViewGroup parent){
		if(convertView == null){
			// Blank cells get the same width and height as image cells, so padded cells match the
			// pictures in size.
			convertView = new View((Context) contextRef.get(), null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
		}
		
		// 应用图片的宽度
		AbsListView.LayoutParams imageparams = (AbsListView.LayoutParams) convertView.getLayoutParams();
		imageparams.width = itemWidth;
		imageparams.height = itemHeight;
		convertView.setLayoutParams(imageparams);
		convertView.setOnClickListener(emptyClickListener);
		
		return convertView;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		int imagetype = getItemViewType(position);
		View view = null;
		switch (imagetype) {
		// Recycled views are kept per view type, so convertView here is always of the kind each
		// helper expects.
		case TYPE_COUNT_IMAGE:
			view = getImageView(position, convertView, parent);
			break;
		case TYPE_COUNT_EMPTY:
			view = getEmptyView(position, convertView, parent);
			break;
		}
		return view;
	}

	private void bindItem(FeedImageView imageView, int position) {
		// The item click listener reads this tag to know which picture was tapped.
		imageView.setTag(position);
		imageView.setOnClickListener(itemClickListener);
	}
}
