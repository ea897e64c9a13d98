/*
 * Crops a square from a bitmap-backed drawable and draws it scaled into a new size-by-size RGB_565
 * bitmap, returned as a SpecifiedBitmapDrawable with type 101. The ratio given at construction
 * sets how much of the shorter side the crop keeps.
 */
package com.syteria.module.covercomponent.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.BitmapReference;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.drawable.ImageDrawable;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;

import mqq.app.MobileQQ;

/**
 * 用在秀相关图片 按比例裁剪  并缩放成正方形的图片
 */
public class QzoneShowCutInnerSquareImageProcessor extends ImageProcessor
{

	private int size;
	private double ratio;

	public QzoneShowCutInnerSquareImageProcessor(int size,double ratio)
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.size = size;
		this.ratio = ratio;
	}
	
	@Override
	public int getType()
	{
		return 101;
	}

	@Override
	public Drawable process(Drawable src)
	{
		Drawable dst = src; 
		try {
			// A source that is not an ImageDrawable throws here, and the catch then returns the
			// source unchanged.
			Bitmap sorceBitmap =  ((ImageDrawable)src).getBitmapReference().getBitmap();
			Rect clipRect = null;
			Bitmap bitmap = null;
			Canvas canvas = null;
			int douPixels = 0;
			int tmpPixels = 0;
	

			clipRect = new Rect();
			bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
			canvas = new Canvas();
			
			int sorcekWidth = sorceBitmap.getWidth();
			int sorcekHeight = sorceBitmap.getHeight();
			
			int bitmapWidth = 0;
			int bitmapHeight = 0;
			
			canvas.setBitmap(bitmap);
			
			// The base square takes the shorter side of the source.
			if( sorcekHeight > sorcekWidth ){
				bitmapWidth = bitmapHeight = sorcekWidth;
			}else{
				bitmapWidth = bitmapHeight = sorcekHeight;
			}
			tmpPixels =   (int) (0.5 * (1-ratio) * bitmapHeight);//左右两侧各裁掉的大小
			douPixels =  (int) (ratio * bitmapHeight);            //裁剪后图片的最后尺寸   长宽都是douPixels
			// Example: a 400x300 source with ratio 0.8 gives base 300, tmpPixels 30 and douPixels
			// 240. The crop is then (30, 0, 270, 240), a 240-pixel square starting at the top
			// edge, which drawBitmap scales to size by size.
			clipRect.set(tmpPixels, 0, bitmapHeight - tmpPixels,douPixels); //left,top,right,bottom			
			canvas.drawBitmap(sorceBitmap, clipRect, new Rect(0, 0, size, size), new Paint());
			
			dst = new SpecifiedBitmapDrawable(BitmapReference.getBitmapReference(bitmap));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return dst;
	}

}
