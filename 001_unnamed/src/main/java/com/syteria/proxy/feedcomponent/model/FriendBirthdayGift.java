/*
 * Holds one birthday gift shown in a feed. The fields marked @NeedParcel carry its texts, urls,
 * type, id, text map and extra data. The unmarked fields hold view state: view count, shown and
 * sent flags, index, load options and the two image processors. getDisplayText picks the text to
 * show from textMap.
 */
package com.syteria.proxy.feedcomponent.model;

import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.RawImageProcessor;

import java.util.Map;

import mqq.app.MobileQQ;

public class FriendBirthdayGift {
	@NeedParcel
	public String title = "";
	@NeedParcel
	public String subtitle = "";
	@NeedParcel
	public String message = "";
	@NeedParcel
	public String picUrl = "";
	@NeedParcel
	public String jumpUrl = "";
	@NeedParcel
	public String iconUrl = "";

	@NeedParcel
	public int type;
	@NeedParcel
	public int giftId;
	@NeedParcel
	public Map<Integer, String> textMap;

	@NeedParcel
	public String extra = "";

	/** 动态礼物被看次数 */
	public int count;
	/** 是否展示过 */
	public boolean shown;
	/** Whether the viewer has sent this gift, and its place among the feed's gifts. */
	public boolean isSent;
	public int index;

	/** 选项参数，用于图片加载显示 */
	public ImageLoader.Options loadOptions;

	public FriendBirthdayGift() {
		// 避免类预校验
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	/**
	 * Tries textMap keys 1, 2, 3, then 0, keeping the first non-empty value; for example {0:"a",
	 * 2:"b"} yields "b". Returns null when the map is null or empty, or when every value tried is
	 * null or empty, so callers must handle null.
	 */
	public String getDisplayText() {
		String text = null;
		if (textMap != null && textMap.size() > 0) {
			if (TextUtils.isEmpty(text)) {
				text = textMap.get(1);
			}
			if (TextUtils.isEmpty(text)) {
				text = textMap.get(2);
			}
			if (TextUtils.isEmpty(text)) {
				text = textMap.get(3);
			}
			if (TextUtils.isEmpty(text)) {
				text = textMap.get(0);
			}
			if (TextUtils.isEmpty(text)) {
				text = null;
			}
		}
		return text;
	}

	private ImageProcessor imageProcessor;
	private RawImageProcessor rawImageProcessor;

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
}
