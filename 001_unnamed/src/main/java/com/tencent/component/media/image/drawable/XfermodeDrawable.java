/*
 * Wraps a drawable and, at each draw, sets a transfer mode on the Paint of the wrapped drawable,
 * which is looked up by its type. findPaint knows BitmapDrawable, NinePatchDrawable, ShapeDrawable
 * and ImageDrawable, and looks through other DrawableContainers to their current drawable. A
 * drawable with no such Paint cannot be wrapped. The mode is kept in XfermodeState, so copies made
 * through newDrawable keep it.
 */
package com.tencent.component.media.image.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.ShapeDrawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class XfermodeDrawable extends DrawableContainer {
	private final XfermodeState state;

	public XfermodeDrawable(Drawable drawable) {
		this(drawable, null);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public XfermodeDrawable(Drawable drawable, Xfermode xfermode) {
		// Throws for a non-null drawable with no reachable Paint; a null drawable passes the
		// check.
		if (!supportsXfermode(drawable)) {
			throw new RuntimeException("No xfermode support for "
					+ drawable.getClass().getSimpleName());
		}

		state = new XfermodeState(drawable, this, xfermode);
		setContainerState(state);
	}

	public void setXfermode(Xfermode xfermode) {
		// Compares by reference; the paint itself only picks up the mode at the next draw.
		if (state.xfermode != xfermode) {
			state.xfermode = xfermode;
			invalidateSelf();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		Drawable drawable = state.drawable;
		// The Paint belongs to the wrapped drawable and is changed in place, so it keeps this mode
		// after the draw; a null mode clears any mode already on it.
		Paint paint = findPaint(drawable);

		Xfermode xfermode = state.xfermode;
		if (paint != null) {
			if (paint.getXfermode() != xfermode) {
				paint.setXfermode(xfermode);
			}
		}

		super.draw(canvas);
	}

	/**
	 * Returns the input unchanged when it is null or has no reachable Paint, so callers avoid the
	 * constructor's exception.
	 */
	public static Drawable wrapWithXfermode(Drawable drawable, Xfermode xfermode) {
		if (drawable == null)
			return drawable;
		if (!supportsXfermode(drawable))
			return drawable;

		return new XfermodeDrawable(drawable, xfermode);
	}

	public static boolean supportsXfermode(Drawable drawable) {
		return drawable == null || findPaint(drawable) != null;
	}

	private static Paint findPaint(Drawable drawable) {
		Paint paint = null;
		// An XfermodeDrawable yields no Paint here, so one cannot wrap another, nor a container
		// whose current drawable is one.
		if (drawable != null && !(drawable instanceof XfermodeDrawable)) {
			if (drawable instanceof BitmapDrawable) {
				paint = ((BitmapDrawable) drawable).getPaint();
			} else if (drawable instanceof NinePatchDrawable) {
				paint = ((NinePatchDrawable) drawable).getPaint();
			} else if (drawable instanceof ShapeDrawable) {
				paint = ((ShapeDrawable) drawable).getPaint();
			} else if (drawable instanceof ImageDrawable) {
				paint = ((ImageDrawable) drawable).getPaint();
			} else if (drawable instanceof DrawableContainer) {
				// Recurses through nested containers down to their current drawable.
				paint = findPaint(((DrawableContainer) drawable).getCurrentDrawable());
			}
		}
		return paint;
	}

	private XfermodeDrawable(XfermodeState state, Resources r) {
		// Uses a copy of the given state, owned by this drawable, like the other containers here.
		this.state = new XfermodeState(state, this, r);
		setContainerState(this.state);
	}

	static class XfermodeState extends ContainerState {
		Xfermode xfermode;

		XfermodeState(Drawable drawable, DrawableContainer owner,
				Xfermode xfermode) {
			super(drawable, owner);
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
			this.xfermode = xfermode;
		}

		XfermodeState(XfermodeState state, DrawableContainer owner, Resources res) {
			super(state, owner, res);
			xfermode = state.xfermode;
		}

		@Override
		public Drawable newDrawable() {
			return new XfermodeDrawable(this, null);
		}
	}
}
