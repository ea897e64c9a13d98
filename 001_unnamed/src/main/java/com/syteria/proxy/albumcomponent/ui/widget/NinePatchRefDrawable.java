/*
 * A NinePatchDrawable that also holds its BitmapReference and constructor arguments. Callers can
 * check whether the bitmap is still valid and make a new drawable over the same reference.
 */
package com.syteria.proxy.albumcomponent.ui.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.BitmapReference;

import mqq.app.MobileQQ;

/**
 * ninePatch image drawable backed by a BitmapReference
 * 
 */
public class NinePatchRefDrawable extends NinePatchDrawable {
	private BitmapReference bitmapReference;
	private Resources resources;
	private byte[] chunks;
	private Rect padding;
	private String srcName;

	public NinePatchRefDrawable(Resources resources, BitmapReference bitmapReference, byte[] chunks, Rect padding, String srcName) {
		// A null reference passes a null bitmap to NinePatchDrawable.
		super(resources, bitmapReference == null ? null : bitmapReference.getBitmap(), chunks, padding, srcName);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.bitmapReference = bitmapReference;
		this.resources = resources;
		this.chunks = chunks;
		this.padding = padding;
		this.srcName = srcName;
	}

	public BitmapReference getBitmapReference() {
		return bitmapReference;
	}

	public boolean isBitmapAvailable() {
		if (bitmapReference != null) {
			// With no reference, this is always false.
			return bitmapReference.isValid();
		}
		return false;
	}

	public Drawable copyDrawable() {
		Drawable drawable = null;
		try {
			// The new drawable shares this one's reference, chunk, padding and name, so no bitmap
			// is copied. If construction throws, this instance is returned instead.
			drawable = new NinePatchRefDrawable(resources, bitmapReference, chunks, padding, srcName);
		} catch (Exception e) {
			e.printStackTrace();
			drawable = this;
		}
		return drawable;
	}
}
