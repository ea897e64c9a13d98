/*
 * Shows a feed item's text-and-picture content with an optional voice bubble, as one section of a
 * feed view. initView looks up the content view and audio bubble in the parent view. The setters
 * store the feed data, pictures, picture type, flags and audio list, and loadData hands them to
 * the content view and places the bubble. Picture clicks arrive through onPictureClick or onClick,
 * and both become a PHOTO element click that carries the section position and the picture index.
 * Most methods use contentView directly, so initView must have set it first.
 */
package com.syteria.feed.ui.component;

import com.syteria.feed.ui.comment.AreaLayoutParams;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syteria.common.business.model.AudioInfo;
import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.widget.model.ClickedPicture;

import java.util.ArrayList;

import unnamed.FeedSectionListener;
import com.syteria.component.cache.image.ImageProcessor;
import com.syteria.R;

public class FeedForward extends FeedViewSection implements FeedSectionListener,
		View.OnClickListener, Recycleable {

	protected FeedContentView contentView;
	protected BusinessFeedData feedData;
	protected boolean clickable = true;
	/**
	 * Passed to the content view, and also written into the audio bubble key as "_isF" or "_notF".
	 */
	protected boolean isFirst = true;
	protected boolean isCompact = false;
	/**
	 * First part of the audio bubble key; it is empty unless setKeyPrefix is called.
	 */
	protected String keyPrefix = "";

	private PictureInfo[] pictures;
	/**
	 * A picture type of 3 counts as "no pictures" when the audio bubble is placed.
	 */
	private int picType;
	/**
	 * Only the first element is read, and it is cast to AudioInfo.
	 */
	private ArrayList audioInfos;
	private AudioFeedBubble audioBubble;

	public FeedForward(Context context, View parent) {
		super(context, parent);
	}

	@Override
	public void onPictureClick(FeedMultiPicView pic, Object data) {
		// Only image tag data is handled; any other tag object is ignored.
		if (data != null && data instanceof FeedContent.FeedImageTagData) {
			FeedContent.FeedImageTagData tagData = (FeedContent.FeedImageTagData) data;
			feedElementClickListener.onElementClick(FeedElement.PHOTO, new ClickedPicture(position, tagData.index, null, clickable), pic);
		}
	}
	
	/**
	 * 处理单图点击事件
	 */
	@Override
	public void onClick(View v) {
		if(feedElementClickListener != null){
			// The view's tag is expected to be a FeedImageTagData; a null tag means nothing is
			// reported.
			FeedContent.FeedImageTagData data = (FeedContent.FeedImageTagData) v.getTag();
			if(data != null){
				feedElementClickListener.onElementClick(FeedElement.PHOTO, new ClickedPicture(position, data.index, null, clickable), v);
			}
		}
	}
	
	@Override
	protected void initView(View parent) {
		if (parent != null) {
			// 监听Feed内容上的点击事件
			contentView = (FeedContentView) parent.findViewById(R.id.feed_content_text);
			contentView.setOnClickListener(this);
			audioBubble = (AudioFeedBubble) parent.findViewById(R.id.audio_feed_bubble);
		}
	}
	
	public void setAudioInfos(ArrayList audioInfos){
		this.audioInfos = audioInfos;
	}
	
	public void setKeyPrefix(String keyPrefix){
		this.keyPrefix = keyPrefix;
	}
	
	private void updateAudioBubble(boolean hasPictures){
		if (audioInfos != null && audioInfos.size() != 0) {
			AudioInfo info = (AudioInfo) audioInfos.get(0);
			audioBubble.setIsWithPic(hasPictures);
			audioBubble.setAudioInfo(info);
			// Example: prefix "p", first item, duration 12 gives "p_0_isF_12".
			audioBubble.setUniKey(keyPrefix + "_" + 0 + (isFirst?"_isF":"_notF") + "_" + info.duration);
			audioBubble.setBusinessFeedData(feedData);
			
			// If the voice player's current playable has this bubble's key, the bubble shows
			// playing (1) or stopped (0), so a rebound view matches the audio that is playing.
			// Otherwise its state is left as it is.
			if(AudioMediaPlayer.getInstance(AudioMediaPlayer.TYPE_VOICE).getSoundPlayable() != null
					&& audioBubble.getKey().equals(AudioMediaPlayer.getInstance(AudioMediaPlayer.TYPE_VOICE).getSoundPlayable().getKey())) {
	            if(AudioMediaPlayer.playState == AudioMediaPlayer.STATE_PLAYING) {
	            	audioBubble.setCurrentState(1);
	            } else {
	                audioBubble.setCurrentState(0);
	            }
	        }
			
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) audioBubble.getLayoutParams();
			// Margins are scaled by ratio and truncated after adding 0.5. With ratio 1.5 and
			// pictures, left is (int)30.5 = 30 and top is (int)(-35.5) = -35. Without pictures
			// they are 15 and 11.
			params.leftMargin = (int) (((hasPictures) ? 20 : 10) * ratio + 0.5f);
			params.topMargin = (int) (((hasPictures) ? -24 : 7) * ratio + 0.5f);
			audioBubble.setLayoutParams(params);
			setViewVisbile(audioBubble);
		} else {
			setViewGone(audioBubble);
		}
	}
	
	@Override
	public void setOnFeedElementClickListener(OnFeedElementClickListener listener) {
		super.setOnFeedElementClickListener(listener);
		// Gives the content view the same listener, so clicks inside the content reach the same
		// handler.
		contentView.setOnFeedElementClickListener(listener);
	}

	@Override
	protected void loadData() {
		// Uses default area params when no layout params were set.
		contentView.setContentInfo(layoutParams != null ? layoutParams : AreaLayoutParams.getDefaultParams(), feedData, pictures, picType, isFirst, isCompact, false);
		// Example: picType 3 with two pictures gives false, so the bubble gets the no-picture
		// margins.
		updateAudioBubble(picType != 3 && pictures != null && pictures.length > 0);
	}

	@Override
	public boolean isDataReady() {
		// This section always reports that it is not ready.
		return false;
	}

	@Override
	protected View getAreaView() {
		return contentView;
	}

	@Override
	public void recycle() {
		contentView.recycle();
	}

	@Override
	public void updateView() {
		contentView.requestLayout();
		// The bubble stays hidden until the next loadData finds audio to show.
		setViewGone(audioBubble);
	}

	@Override
	public void bindData() {
	}

	// GETTER && SETTER
	public void setCompact(boolean isCompact) {
		this.isCompact = isCompact;
	}

	/**
	 * 设置是不是第一个展示的动态
	 */
	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public void setFeedData(BusinessFeedData data) {
		feedData = data;
	}

	public void setPicType(int type) {
		picType = type;
	}

	@Override
	public void setPosition(int position) {
		super.setPosition(position);
		// Keeps the content view's position in step with the section's position.
		contentView.feedPosition = position;
	}

	public void setPictures(PictureInfo[] pictures) {
		this.pictures = pictures;
	}
	
	/** Lets the content view go of its bitmaps and areas. */
	public void release() {
		// Does nothing if initView got a null parent and never set contentView.
		if (contentView != null){
			contentView.recycle();
		}
	}

/**
 * Factories that build image processors for a single picture and for one grid cell, given the
 * photo mode, the picture and the target width and height.
 */
public abstract interface ImageProcessorSupplier
{
  public abstract ImageProcessor createSingleImageProcessor(FeedViewBuilder.PhotoMode photoMode, PictureInfo picture, int width, int height);

  public abstract ImageProcessor createGridImageProcessor(FeedViewBuilder.PhotoMode photoMode, PictureInfo picture, int width, int height);
}
}
