/*
 * Wraps a LeftThumbView, the left thumbnail area of a feed item, as a feed section. Most setters
 * pass their value straight to the thumb view. setThumbData also keeps the cell so that
 * isDataReady can check its default state. bindData marks the section used and shows the view,
 * updateView hides it, and loadData asks the view to lay out its areas. initView must run first,
 * since most methods use thumbView without a null check.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.config.BaseConfig;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.R;

public class FeedLeftThumb extends FeedViewSection implements View.OnClickListener, Recycleable {

	/**
	 * Base widths, scaled by screen density in getImageWidth; the area is wider when the thumb has
	 * a remark.
	 */
	private static final int WIDTH_WITH_REMARK = 84;
	private static final int WIDTH_WITH_NO_REMARK = 69;

	private LeftThumbView thumbView;
	private CellLeftThumb thumb;
	/**
	 * Stored here and also passed on to the thumb view.
	 */
	protected boolean isPassive = false;// 该动态是否是被动的

	public FeedLeftThumb(Context context, View parent) {
		super(context, parent);
	}

	@Override
	public void onClick(View v) {
		// thumb的click 交由 thumbView中的处理
	}

	@Override
	protected View getAreaView() {
		return thumbView;
	}

	@Override
	public void recycle() {
		thumbView.reset();
	}

	@Override
	protected void loadData() {
		thumbView.layoutAreas();
	}

	@Override
	protected void initView(View parent) {
		thumbView = (LeftThumbView) parent.findViewById(R.id.feed_lthumb_view);
	}

	@Override
	public boolean isDataReady() {
		// Ready when no thumb data was set or the thumb is in its default state.
		return (thumb == null) || thumb.isDefaultState;
	}

	@Override
	public void updateView() {
		setViewGone(thumbView);
	}

	@Override
	public void bindData() {
		setUsed(true);
		setViewVisbile(thumbView);
	}
	

	@Override
	public void setOnFeedElementClickListener(OnFeedElementClickListener listener){
		super.setOnFeedElementClickListener(listener);
		thumbView.setOnFeedElementClickListener(listener);
	}

	@Override
	public void setPosition(int position){
		super.setPosition(position);
		thumbView.position = position;
	}
	// GETTER && SETTER

	public void setTitle(String title) {
		thumbView.setLeftThumbTitle(title);
	}

	public void setUser(User item) {
		thumbView.setLeftThumbUser(item);
	}

	public void setSummary(String item) {
		thumbView.setLeftThumbSummary(item);
	}

	/**
	 * 传递一个左部缩略图的对象.
	 * 
	 * @see CellLeftThumb
	 */
	public void setThumbData(CellLeftThumb thumb) {
		this.thumb = thumb;
		thumbView.setLeftThumbData(thumb);
	}

	/**
	 * 设置一个带Image的PictureInfo
	 */
	public void setPictureInfo(PictureInfo item) {
		thumbView.setLeftThumbPictureInfo(item);
	}

	public void setMediaType(int type) {
		thumbView.setLeftThumbMediaType(type);
	}

	/**
	 * 右部有图片的情况下，进行一些设置
	 */
	public void setHasPic(boolean isRightPic) {
		thumbView.setLeftThumbHasPic(isRightPic);
	}

	public void setPassive(boolean isPassive) {
		this.isPassive = isPassive;
		thumbView.setIsPassive(isPassive);
	}

	/**
	 * LeftThumb要根据里面的内容进行宽的设定，thumb为null时返回-1
	 */
	public static int getImageWidth(CellLeftThumb thumb) {
		int w = -1;
		if (thumb != null) {
			if (!TextUtils.isEmpty(thumb.remark)) {
				// Example: at density 2 the width is 168 with a remark and 138 without. At density
				// 1.5, 69 × 1.5 = 103.5 is truncated to 103.
				w = (int) (WIDTH_WITH_REMARK * BaseConfig.getDensity());
			} else {
				w = (int) (WIDTH_WITH_NO_REMARK * BaseConfig.getDensity());
			}
		}
		return w;
	}
	
	/** Hands the thumb view's drawing bitmap back to the pool. */
	public void release() {
		// Does nothing when initView has not set thumbView.
		if(thumbView != null){
			thumbView.recycle();
		}
	}
}
