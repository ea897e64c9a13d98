/*
 * Wraps another drawable in a DrawableContainer and draws it through a transformation matrix
 * concatenated onto the canvas. The matrix is a field of this drawable, not of MatrixState.
 * setMatrix copies the caller's values into that field, so later edits to the caller's object have
 * no effect.
 */
package com.tencent.component.media.image.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class MatrixDrawable extends DrawableContainer {
	private final MatrixState state;
	private final Matrix matrix = new Matrix();

	static class MatrixState extends ContainerState {

		MatrixState(Drawable drawable, DrawableContainer owner) {
			super(drawable, owner);
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}

		MatrixState(ContainerState container_state, DrawableContainer owner, Resources res) {
			super(container_state, owner, res);
		}

		@Override
		public Drawable newDrawable() {
			return new MatrixDrawable(this, null);
		}
	}

	public MatrixDrawable(Drawable drawable) {
		this(drawable, null);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public MatrixDrawable(Drawable drawable, Matrix matrix) {
		state = new MatrixState(drawable, this);
		setContainerState(state);

		setMatrix(matrix);
	}

	/**
	 * Returns the held instance itself, so editing it changes later draws but triggers no
	 * invalidateSelf.
	 */
	public Matrix getMatrix() {
		return matrix;
	}

	public void setMatrix(Matrix matrix) {
		// An identity argument is treated as null, and set(null) resets the held matrix to
		// identity. Invalidation happens only when the held matrix would actually change.
		if (matrix != null && matrix.isIdentity()) {
			matrix = null;
		}

		if ((matrix == null && !this.matrix.isIdentity())
				|| (matrix != null && !this.matrix.equals(matrix))) {

			this.matrix.set(matrix);
			invalidateSelf();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// The identity case skips the save and concat work entirely.
		if (matrix.isIdentity()) {
			super.draw(canvas);
		} else {
			// Restoring to the recorded count undoes this save and any extra saves the wrapped
			// drawing left behind.
			final int saveCount = canvas.getSaveCount();

			canvas.save();
			canvas.concat(matrix);

			super.draw(canvas);

			canvas.restoreToCount(saveCount);
		}
	}

	private MatrixDrawable(MatrixState state, Resources res) {
		this.state = new MatrixState(state, this, res);
		setContainerState(this.state);
	}
}
