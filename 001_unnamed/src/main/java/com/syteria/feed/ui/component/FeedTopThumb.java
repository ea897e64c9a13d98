/*
 * Wraps a TopThumbView from the feed layout as one feed section, forwarding layout params, the
 * click listener, the feed position and each piece of thumbnail data to it. findViews must run
 * before the other calls because they use thumbView directly; only onRecycled checks it for null.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.view.View;

import com.syteria.common.business.model.User;
import com.syteria.feed.business.model.PicText;
import com.syteria.feed.ui.comment.AreaLayoutParamsBase;
import com.syteria.feed.ui.comment.Recycleable;

public class FeedTopThumb extends FeedViewSection implements View.OnClickListener, Recycleable {
	private TopThumbView thumbView;
	private PicText picData;

	public FeedTopThumb(AreaLayoutParamsBase layoutParams, Context context, View feedRoot) {
		super(layoutParams, context, feedRoot);
	}

	public FeedTopThumb(AreaLayoutParamsBase layoutParams, Context context, View feedRoot, int secType) {
		super(layoutParams, context, feedRoot, secType);
	}

	@Override
	protected void bindParams() {
		thumbView.setAreaParams(this.areaParams);
	}

	@Override
	protected void findViews(View root) {
		// Looks the view up by viewId from the base class; the cast requires that id to belong to
		// a TopThumbView.
		thumbView = (TopThumbView) root.findViewById(viewId);
	}

	@Override
	public boolean isEmpty() {
		// Tracks only picture data, so a section with a title, user or summary set but no PicText
		// still counts as empty.
		return picData == null;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void show() {
		showView(this.thumbView);
	}

	@Override
	public void hide() {
		hideView(this.thumbView);
	}

	@Override
	public void refresh() {
		thumbView.refreshView();
	}

	@Override
	public void setOnFeedElementClickListener(OnFeedElementClickListener l) {
		super.setOnFeedElementClickListener(l);
		thumbView.setOnFeedElementClickListener(l);
	}

	@Override
	public void setFeedPos(int pos) {
		super.setFeedPos(pos);
		// The feed position is also stored as the thumbnail view's picIndex.
		thumbView.picIndex = pos;
	}

	public void setThumbTitle(String title) {
		thumbView.setLeftThumbTitle(title);
	}
	
	public void setThumbUser(User user) {
		thumbView.setLeftThumbUser(user);
	}
	
	public void setThumbSummary(String summary) {
		thumbView.setLeftThumbSummary(summary);
	}

	public void setPicData(PicText data) {
		// Kept here only so isEmpty can answer; the view receives the same object.
		picData = data;
		thumbView.setTopThumbData(data);
	}

	public void setPictureInfo(PictureInfo data) {
		thumbView.setLeftThumbPictureInfo(data);
	}

	public void setThumbAlign(int align) {
		thumbView.setThumbAlign(align);
	}

	@Override
	public void onRecycled() {
		if (thumbView != null)
			thumbView.onRecycled();
	}

	public void setThumbExtra(String timeAndLbs) {
		thumbView.setThumbExtra(timeAndLbs);
	}

	public void setPositionMask(int maskSize) {
		thumbView.setPositionMask(maskSize);
	}
}
