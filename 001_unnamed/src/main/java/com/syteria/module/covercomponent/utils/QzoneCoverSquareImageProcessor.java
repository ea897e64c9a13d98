/*
 * Wraps a drawable in a ScaleDrawable with the scale type given at construction, then in a
 * SpecifiedDrawable fixed at the source's intrinsic width and height, and reports type 100.
 */
package com.syteria.module.covercomponent.utils;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.drawable.ScaleDrawable;
import com.tencent.component.media.image.drawable.SpecifiedDrawable;

import mqq.app.MobileQQ;

public class QzoneCoverSquareImageProcessor extends ImageProcessor
{
	ScaleDrawable.ScaleType scaleType;

	public QzoneCoverSquareImageProcessor(ScaleDrawable.ScaleType scaleType)
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.scaleType = scaleType;
	}

	@Override
	public int getType()
	{
		return 100;
	}

	@Override
	public Drawable process(Drawable src)
	{
		// A null source, or any failure while wrapping, yields null rather than the source.
		Drawable dst = null;
		if (src != null) {
			try {
				int w = src.getIntrinsicWidth();
				int h = src.getIntrinsicHeight();
				ScaleDrawable s = new ScaleDrawable(src, scaleType);
				dst = new SpecifiedDrawable(s, w, h);
			} catch (Throwable e) {
				e.printStackTrace();
			}			
		}
		return dst;
	}
}
