/*
 * Turns a drawable holding a nine-patch image into a scaled drawable that keeps its stretch
 * behaviour. It draws the source bitmap, minus its outermost pixel on each side, stretched into a
 * new bitmap of the same size. It optionally scales that copy with a ScaleProcessor. If the
 * original carried a valid nine-patch chunk, it rescales the chunk to the final size, sets it on
 * the bitmap by reflection, and wraps the bitmap with NinePatchUtils.createNinePatchDrawable.
 */
package com.syteria.proxy.albumcomponent.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.NinePatchUtils;
import com.tencent.component.media.image.BitmapReference;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.drawable.BitmapRefDrawable;
import com.tencent.component.media.image.drawable.ImageDrawable;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;
import com.tencent.component.media.image.processor.ScaleProcessor;

import java.lang.reflect.Field;

import mqq.app.MobileQQ;

/**
 * drawable processor for ninepatch image
 * 
 */
public class NinePatchDrawableProcessor extends ImageProcessor {

	/**
	 * 1 means no extra scaling. Any other value targets a width of oldWidth*scale, so 0.5 on a 200
	 * px image gives 100.
	 */
	private float scale=1;
	public NinePatchDrawableProcessor(float scale){
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.scale = scale;
	}
	/**
	 * Leaves scale at 1. This constructor is the only one that sets scaleProcessor.
	 */
	public NinePatchDrawableProcessor(int newWidth, int newHeight, boolean keepRatio) {
		scaleProcessor = new ScaleProcessor(newWidth, newHeight, keepRatio);
	}

	/**
	 * Returns null for any other drawable type, and process then returns null.
	 */
	private BitmapReference extractReference(Drawable drawable) {
		BitmapReference reference = null;
		if (drawable instanceof ImageDrawable) {
			reference = ((ImageDrawable) drawable).getBitmapReference();
		} else if (drawable instanceof SpecifiedBitmapDrawable) {
			reference = ((SpecifiedBitmapDrawable) drawable).getBitmapReference();
		} else if (drawable instanceof BitmapRefDrawable) {
			reference = ((BitmapRefDrawable) drawable).getReference();
		}
		return reference;
	}

	@Override
	public Drawable process(Drawable src) {
		if (src == null)
			return null;

		BitmapReference reference = extractReference(src);
		if (reference == null) {
			src = null;
		} else {
			int oldWidth = reference.getWidth();
			int oldHeight = reference.getHeight();

			BitmapReference copy = null;
			Drawable outRef = null;
			try{
				// The copy is the full original size, so the inner area is stretched to fill it.
				// If allocating or drawing fails, the original drawable is returned as it is.
				copy = BitmapReference.getBitmapReference(Bitmap.createBitmap(reference.getWidth(), reference.getHeight(), Bitmap.Config.ARGB_8888));
				Canvas canvas = new Canvas(copy.getBitmap());
				canvas.drawBitmap(reference.getBitmap(), new Rect(1, 1, reference.getWidth() - 1, reference.getHeight() - 1),
						new Rect(0, 0, copy.getWidth(), copy.getHeight()), null);				
			}catch (Throwable e) {
				e.printStackTrace();
				return src;
			}
			// The chunk is read here because the source reference is released right after.
			byte[] ninePatchChunk = NinePatchUtils.getNinePatchChunk(reference.getBitmap());

			if (!reference.isRecycled()) {
				reference.release();
			}

			Drawable drawable = new BitmapRefDrawable(copy);
			if (scaleProcessor != null) {
				drawable = scaleProcessor.process(drawable);
			}
			if(scale!=1){				
				// Width oldWidth*scale, height 0 and keepRatio true, applied after any fixed-size
				// scaleProcessor.
				outRef = new ScaleProcessor((int)(oldWidth*scale), 0, true).process(drawable);
			}else{
				outRef = drawable;
			}
			src = outRef;

			boolean ninePatch = false;
			if (ninePatchChunk != null) {
				ninePatch = NinePatch.isNinePatchChunk(ninePatchChunk);
			}
			BitmapReference ref;
			if (outRef != null
					&& (ref = extractReference(outRef)) != null) {
				if (ninePatch && ref.getBitmap() != null) {
					// These factors compare the final bitmap with the original, e.g. 200→100 wide
					// gives 0.5. NinePatchUtils.scaleNinePatchChunk receives them.
					float widthScale = (float) ref.getWidth()/(float)oldWidth;
					float heightScale = (float) ref.getHeight()/(float)oldHeight; 
					byte[] newArray = NinePatchUtils.scaleNinePatchChunk(ninePatchChunk, widthScale, heightScale);
					// 通过反射替换bitmap的nine patch chunk
					try {
						Bitmap bitmap = ref.getBitmap();
						Class<?> clz = bitmap.getClass();
						// If the reflective write fails, the error is printed and the drawable is
						// still built with the unchanged chunk.
						Field mNinePatchChunkField = clz.getDeclaredField("mNinePatchChunk");
						mNinePatchChunkField.setAccessible(true);
						mNinePatchChunkField.set(bitmap,newArray);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// When no scaling happened, ref is the copy itself and must stay alive.
					if (copy != ref) {
						copy.release();
					}
					src = NinePatchUtils.createNinePatchDrawable(ref);
				}
			}
		}
		return src;
	}

	private ScaleProcessor scaleProcessor;
}
