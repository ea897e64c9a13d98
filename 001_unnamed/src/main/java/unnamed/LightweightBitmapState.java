/*
 * Shareable drawable state for LightweightBitmapDrawable, holding a bitmap, paint and target
 * density. Each new drawable gets the bitmap, with resources when they are given.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.drawable.LightweightBitmapDrawable;

import mqq.app.MobileQQ;

public final class LightweightBitmapState extends Drawable.ConstantState
{
	public Bitmap bitmap;
	public Paint paint;
	public int changingConfigurations;
	/**
	 * 160 is the medium (mdpi) screen density.
	 */
	public int targetDensity = 160;

	public LightweightBitmapState(Bitmap bitmap)
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
		this.bitmap = bitmap;
		this.paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
	}

	public LightweightBitmapState(LightweightBitmapState orig)
	{
		this(orig.bitmap);
		this.changingConfigurations = orig.changingConfigurations;
		this.targetDensity = orig.targetDensity;
		// The paint is copied so the copy can change it without touching orig; the bitmap is
		// shared.
		this.paint = new Paint(orig.paint);
	}

	@Override
	public Drawable newDrawable()
	{
		// Only the bitmap is handed on; this state's paint and density are not passed to the
		// drawable.
		return new LightweightBitmapDrawable(this.bitmap);
	}

	@Override
	public Drawable newDrawable(Resources res)
	{
		return new LightweightBitmapDrawable(res, this.bitmap);
	}

	@Override
	public int getChangingConfigurations()
	{
		return this.changingConfigurations;
	}
}
