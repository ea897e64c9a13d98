/*
 * Wraps a drawable in a ScaleDrawable that matches the view width and anchors the image at the
 * centre, top or bottom. The anchor comes from a mode string parsed at construction, and the same
 * mode sets the type number the processor reports.
 */
package com.syteria.module.covercomponent.utils;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.drawable.ScaleDrawable;

import mqq.app.MobileQQ;

public class QzoneCoverFullScreenImageProcessor extends ImageProcessor
{

	public static final int MODE_CENTER = 0;
	public static final int MODE_TOP = 1;
	public static final int MODE_BOTTOM = 2;
	private static final String TAG = "QzoneCoverFullScreenImageProcessor";
	private int mode = MODE_CENTER;
	
	public QzoneCoverFullScreenImageProcessor(String mode)
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		// A null or unparseable string falls back to centre. A number outside 0 to 2 is kept as
		// given.
		if (mode == null)
			this.mode = MODE_CENTER;
			else
			try {
				this.mode = Integer.parseInt(mode); 
			} catch (Exception e) {
				FLog.debug(TAG, e.getMessage());
				this.mode = MODE_CENTER;
			}
	}
	
	@Override
	public int getType()
	{
		// Centre, top and bottom give 102, 103 and 104. A kept mode such as 5 gives 107 while
		// still scaling as centre.
		return mode + 102;
	}

	@Override
	public Drawable process(Drawable src)
	{
		Drawable dst = src;
		try {
			ScaleDrawable.ScaleType scaleType = ScaleDrawable.ScaleType.MATCH_WIDTH_CENTER;
			switch (mode) {			
			case MODE_TOP:
				scaleType = ScaleDrawable.ScaleType.MATCH_WIDTH_TOP;
				break;
			case MODE_BOTTOM:
				scaleType = ScaleDrawable.ScaleType.MATCH_WIDTH_BOTTOM;
				break;
			default:
				break;
			}
			dst = new ScaleDrawable(src, scaleType);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return dst;
	}
}
