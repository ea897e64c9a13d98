/*
 * An AsyncImageView that rounds its images' corners through an image processor and draws a
 * round-corner foreground, preferring quality when it loads asynchronously.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.syteria.component.cache.image.ImageProcessor;
import com.syteria.component.cache.image.processor.RoundCornerProcessor;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.syteria.R;

public class RoundCornerImageView extends AsyncImageView {
	
	/**
	 * Shared by every instance that uses the default 3.0 radius.
	 */
	private static final RoundCornerProcessor DEFAULT_PROCESSOR = new RoundCornerProcessor(3.0F);

	public RoundCornerImageView(Context context) {
		this(context, null);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setForeground(R.drawable.qz_bg_round_corner);
		// The constructor installs the shared default processor.
		setRoundCornerRadius(DEFAULT_PROCESSOR.getRadius());
		
		setAsyncPreferQuality(true);
		
		
	}
	
	public void setRoundCornerRadius(float radius)
	{
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HWxzZmX3w5h/A1X1gsne1nNmtjoTYZu34fYU04at9x2bb5x5vxAchpHmtjoTYZu34d47yrKlAFZzvX4YDee7Cwj", 0);
		setAsyncImageProcessor(createProcessor(radius));
	}
	
	private ImageProcessor createProcessor(float radius)
	{
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HWxzZmX3w5h/A1X1gsne1nNmtjoTYZu34fYU04at9x2baq9cbPxpD/WmtjoTYZu34d0/RGUnDYZh33wffVkZmbfehoDXaA2194=",
				0);
		// A radius of zero or less gives a null processor, so images are not rounded.
		if (radius <= 0) {
			return null;
		}
		// The 3.0 radius reuses the shared processor. Any other radius goes to one processor per
		// view, created once and then changed in place; for example 8f creates it and a later 5f
		// changes that same object.
		if (radius == DEFAULT_PROCESSOR.getRadius()) {
			return DEFAULT_PROCESSOR;
		}
		else if (mCachedProcessor == null) {
			mCachedProcessor = new RoundCornerProcessor(radius);
		}
		else {
			mCachedProcessor.setRadius(radius);
		}
		return mCachedProcessor;
	}
	
	private RoundCornerProcessor mCachedProcessor;
	
	
	
}
