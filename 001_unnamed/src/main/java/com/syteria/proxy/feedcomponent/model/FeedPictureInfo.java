/*
 * Holds the display data for one feed picture: its urls, type, size ratios, caption, and the
 * selection, gif and crop flags, plus optional image processors for loading. The constructors set
 * the final url along with type, scale, aspect ratio, text limit and caption. Every other field
 * starts at its declared default and is changed afterwards through the public fields or the
 * setters.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.stPhotoTag;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.RawImageProcessor;

import java.util.ArrayList;
import java.util.Map;

import mqq.app.MobileQQ;

public class FeedPictureInfo {

	public static enum ImageType {
		NORMAL, IMAGE_GIF, IMAGE_GOLDEN_CUDGEL, VIDEO, MUSIC, AUDIO,

		// 左缩略图类型
		LEFT_THUMB_VIDEO, LEFT_THUMB_AUDIO, LEFT_THUMB_QQMUSIC, LEFT_THUMB_OUTAUDIO;

		/**
		 * Constructing each constant runs the same MobileQQ load check as the url-only constructor
		 * of the outer class.
		 */
		ImageType() {
			// 避免类预校验
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}
	}
	/** 类型 */
	private ImageType imageType = ImageType.NORMAL;

	/** 图片URL */
	private final PictureUrl url;
	/** 大图URL */
	private PictureUrl thumbUrl;
	/** 宽 */
	public int width;
	/** 高 */
	public int height;

	/** 是否是小图 */
	private boolean thumbnail;

	/** 选项参数，用于图片加载显示 */
	public ImageLoader.Options loadOptions;

	/** 缩放比例 */
	private float scale;

	/** 宽高比 */
	private float aspectRatio;

	/** 显示说明文字 */
	public int textLimit = 18;
	/**
	 * Starts as an empty string, but the two short constructors pass null through the main one, so
	 * caption can be null.
	 */
	public String caption = "";
	public boolean muted;

	/** 选框 */
	public boolean selected;
	public boolean visible;

	/** 相册入口 */
	public ThemeAlbumInfo themeAlbum; // 相册item数据

	public Map<Integer, String> photoLabels;
	public ArrayList<stPhotoTag> photoTags;
	public int count;

	private ImageProcessor imageProcessor;
	private RawImageProcessor rawImageProcessor;

	/** Index of the picture among the feed's pictures. */
	public int position;
	/** Drawn in the alternative (forwarded/left thumb) style. */
	public boolean altStyle;
	/** Decode at full colour depth. */
	public boolean highQuality;
	/** Prefer the better-quality url when more than one is offered. */
	public boolean preferQuality;
	/** Shown as a fixed-size card rather than by its own size. */
	public boolean cardPicture;
	/** A gif that may be animated at all, and one that starts playing by itself. */
	public boolean gifEnabled = true;
	public boolean gifAutoPlay;
	/** The crop centre as fractions of the width and height; the middle by default. */
	private float pivotX = 0.5f;
	private float pivotY = 0.5f;

	/**
	 * Only this constructor sets thumbUrl and thumbnail; the others leave them null and false.
	 */
	public FeedPictureInfo(ImageType type, PictureUrl url,
			PictureUrl thumbUrl, boolean thumbnail, float scale,
			float aspectRatio, int textLimit, String caption, String... models) {
		this.imageType = type;
		this.url = url;
		this.thumbUrl = thumbUrl;
		this.thumbnail = thumbnail;
		this.scale = scale;
		this.aspectRatio = aspectRatio;
		this.textLimit = textLimit;
		this.caption = caption;
	}

	/**
	 * Overwrites the field defaults: the given type replaces NORMAL and the given caption replaces
	 * the empty string, even when null is passed.
	 */
	public FeedPictureInfo(ImageType type, PictureUrl url, float scale,
			float aspectRatio, int textLimit, String caption, String... models) {
		this.imageType = type;
		this.url = url;
		this.scale = scale;
		this.aspectRatio = aspectRatio;
		this.textLimit = textLimit;
		this.caption = caption;
	}

	/**
	 * Delegates with a null type, so getImageType returns null rather than NORMAL and isVideo and
	 * isMusic both return false; scale and aspect ratio start at 0 and textLimit at 18.
	 */
	public FeedPictureInfo(PictureUrl url, String... models) {
		this(null, url, 0, 0, 18, null, models);
		// 避免类预校验
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public FeedPictureInfo(ImageType type, PictureUrl url, String... models) {
		this(type, url, 0, 0, 18, null, models);
	}

	public PictureUrl getUrl() {
		return url;
	}

	public boolean isCardPicture() {
		return cardPicture;
	}

	public boolean isGifEnabled() {
		return gifEnabled;
	}

	/**
	 * Auto-play counts only while gifs are enabled, so gifEnabled false with gifAutoPlay true
	 * returns false.
	 */
	public boolean isGifAutoPlay() {
		return gifEnabled && gifAutoPlay;
	}

	public float getPivotX() {
		return pivotX;
	}

	public float getPivotY() {
		return pivotY;
	}

	/**
	 * Stores the values unchecked; 0.5, 0.5 keeps the centre, and nothing here limits them to the
	 * 0..1 range.
	 */
	public void setPivot(float pivotX, float pivotY) {
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}

	public PictureUrl getThumbUrl() {
		return thumbUrl;
	}

	public boolean isThumbnail() {
		return thumbnail;
	}

	public void setImageType(ImageType type) {
		this.imageType = type;
	}

	public ImageType getImageType() {
		return imageType;
	}

	/**
	 * Matches VIDEO alone; LEFT_THUMB_VIDEO gives false, and so does a null type.
	 */
	public boolean isVideo() {
		return imageType == ImageType.VIDEO;
	}
	public boolean isMusic(){
		return imageType == ImageType.MUSIC;
	}

	public ImageProcessor getImageProcessor() {
		return imageProcessor;
	}

	public void setImageProcessor(ImageProcessor imageProcessor) {
		this.imageProcessor = imageProcessor;
	}

	public RawImageProcessor getRawImageProcessor() {
		return rawImageProcessor;
	}

	public void setRawImageProcessor(RawImageProcessor rawImageProcessor) {
		this.rawImageProcessor = rawImageProcessor;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getAspectRatio() {
		return aspectRatio;
	}

	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
	}

	public ArrayList<stPhotoTag> getPhotoTags() {
		return photoTags;
	}

	public void setPhotoTags(ArrayList<stPhotoTag> photoTags) {
		this.photoTags = photoTags;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	
}
