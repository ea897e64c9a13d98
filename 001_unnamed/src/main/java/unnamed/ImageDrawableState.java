/*
 * Shareable drawable state for ImageDrawable, holding either a BitmapReference or a plain Bitmap,
 * plus size, gravity, paint and density. Each new drawable is given this same state object.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.BitmapReference;
import com.syteria.component.drawable.ImageDrawable;

import mqq.app.MobileQQ;

public final class ImageDrawableState extends Drawable.ConstantState
{
	public BitmapReference bitmapRef;
	public Bitmap bitmap;
	/**
	 * Gravity.FILL (119) by default: the bitmap is stretched over the bounds.
	 */
	public int gravity = 119;
	public int height;
	public Paint paint;
	public int width;
	public int changingConfigurations;
	/**
	 * 160 is the medium (mdpi) screen density.
	 */
	public int targetDensity = 160;

	public ImageDrawableState(BitmapReference ref, int width, int height)
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
		this.bitmapRef = ref;
		this.width = width;
		this.height = height;
		this.paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
	}

	public ImageDrawableState(Bitmap bitmap, int width, int height)
	{
		// Goes through the reference constructor with a null reference, then sets the bitmap, so
		// only the bitmap is set.
		this((BitmapReference) null, width, height);
		this.bitmap = bitmap;
	}

	public ImageDrawableState(ImageDrawableState orig)
	{
		this(orig.bitmapRef, orig.width, orig.height);
		this.changingConfigurations = orig.changingConfigurations;
		this.targetDensity = orig.targetDensity;
		this.bitmap = orig.bitmap;
		this.gravity = orig.gravity;
		// The paint is copied so changes on the copy leave orig's paint alone; the bitmap and
		// reference are shared.
		this.paint = new Paint(orig.paint);
	}

	@Override
	public Drawable newDrawable()
	{
		// Hands this state object itself to the new drawable, with null resources.
		return new ImageDrawable(this, null, null);
	}

	@Override
	public Drawable newDrawable(Resources res)
	{
		return new ImageDrawable(this, res, null);
	}

	@Override
	public int getChangingConfigurations()
	{
		return this.changingConfigurations;
	}
}
