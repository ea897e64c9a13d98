/*
 * One animated item drawn by a FloatItemView, which owns the shared bitmap, draw matrix, view size
 * and respawn logic. Each draw call renders the bitmap at the current position and then advances
 * the state for the next frame. The heading swings between angleCenter minus and plus swingRange,
 * and the position moves by moveSpeed times scale along that heading. handleEdge then respawns or
 * finishes the item once it leaves the view. The static setters let the view set private tuning
 * fields and return the value they store.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.floatobject.ui.FloatItemView;

import mqq.app.MobileQQ;

public class FloatItemSprite {
	final FloatItemView itemView;
	public float posX;
	public float posY;
	public float scale;
	/**
	 * When true the angle decreases each frame, otherwise it increases; draw flips it at the swing
	 * limits.
	 */
	public boolean reversed;
	/**
	 * Heading in degrees: posX moves by its sine and posY by its cosine, so 0 goes straight down
	 * the screen and 90 goes right.
	 */
	public float angle;
	public int angleCenter;
	public int direction;
	public int edgeIndex;
	public int nextIndex;
	/**
	 * Distance per frame before it is multiplied by scale.
	 */
	private float moveSpeed;
	private int pivotX;
	private int pivotY;
	private int swingRange;
	private float angleStep;
	/**
	 * Set when the item leaves the view while the view is not repeating.
	 */
	boolean finished;

	public static float getMoveSpeed(FloatItemSprite sprite) {
		return sprite.moveSpeed;
	}

	public static float setMoveSpeed(FloatItemSprite sprite, float moveSpeed) {
		sprite.moveSpeed = moveSpeed;
		return moveSpeed;
	}

	public static int setSwingRange(FloatItemSprite sprite, int swingRange) {
		sprite.swingRange = swingRange;
		return swingRange;
	}

	public static float setAngleStep(FloatItemSprite sprite, float angleStep) {
		sprite.angleStep = angleStep;
		return angleStep;
	}

	public static int setPivotX(FloatItemSprite sprite, int pivotX) {
		sprite.pivotX = pivotX;
		return pivotX;
	}

	public static int setPivotY(FloatItemSprite sprite, int pivotY) {
		sprite.pivotY = pivotY;
		return pivotY;
	}

	public FloatItemSprite(FloatItemView itemView, Context paramContext) {
		this.itemView = itemView;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.finished = false;
		// The initial swing direction is chosen at random, reversed when randomInt returns 0.
		this.reversed = (FloatItemView.randomInt(itemView, 0, 1) == 0);
	}

	// Direction 0 moves down, 1 up, 2 right, 3 left. Drifting too far sideways mirrors the
	// heading around the center angle; leaving the screen respawns the item or finishes it.
	private void handleEdge() {
		if (this.direction == 0) {
			// Mirroring across angleCenter turns the item back once it drifts more than 200 pixels
			// past either side, e.g. center 0 and angle 20 becomes -20.
			if ((this.posX < -200.0F) || (this.posX > FloatItemView.getViewWidth(this.itemView) + 200))
				this.angle = (2 * this.angleCenter - this.angle);
			if (this.posY > FloatItemView.getViewHeight(this.itemView))
				if (this.itemView.repeat) {
					// On repeat, a new nextIndex is picked and the start position is recomputed
					// for the same direction, so the item reenters instead of finishing.
					this.nextIndex = FloatItemView.getNextIndex(this.itemView, this, this.direction);
					this.posY = FloatItemView.getStartY(this.itemView, this, this.edgeIndex, this.direction);
					this.posX = FloatItemView.getStartX(this.itemView, this, this.edgeIndex, this.direction);
				} else {
					// Non-repeating items set finished and notify the view.
					this.finished = true;
					FloatItemView.notifyItemFinished(this.itemView);
				}
		} else if (this.direction == 1) {
			if ((this.posX < -200.0F) || (this.posX > FloatItemView.getViewWidth(this.itemView) + 200))
				this.angle = (2 * this.angleCenter - this.angle);
			// An upward item counts as gone only when posY is below minus scale times the bitmap
			// height, which gives the bitmap room to clear the top edge.
			if (this.posY < -(this.scale * this.itemView.bitmap.getHeight()))
				if (this.itemView.repeat) {
					this.nextIndex = FloatItemView.getNextIndex(this.itemView, this, this.direction);
					this.posY = FloatItemView.getStartY(this.itemView, this, this.edgeIndex, this.direction);
					this.posX = FloatItemView.getStartX(this.itemView, this, this.edgeIndex, this.direction);
				} else {
					this.finished = true;
					FloatItemView.notifyItemFinished(this.itemView);
				}
		} else if (this.direction == 3) {
			if ((this.posY < -200.0F) || (this.posY > FloatItemView.getViewHeight(this.itemView) + 200))
				this.angle = (2 * this.angleCenter - this.angle);
			if (this.posX < -(this.scale * this.itemView.bitmap.getWidth()))
				if (this.itemView.repeat) {
					this.nextIndex = FloatItemView.getNextIndex(this.itemView, this, this.direction);
					this.posY = FloatItemView.getStartY(this.itemView, this, this.edgeIndex, this.direction);
					this.posX = FloatItemView.getStartX(this.itemView, this, this.edgeIndex, this.direction);
				} else {
					this.finished = true;
					FloatItemView.notifyItemFinished(this.itemView);
				}
		} else if (this.direction == 2) {
			if ((this.posY < -200.0F) || (this.posY > FloatItemView.getViewHeight(this.itemView) + 200))
				this.angle = (2 * this.angleCenter - this.angle);
			if (this.posX > FloatItemView.getViewWidth(this.itemView))
				if (this.itemView.repeat) {
					this.nextIndex = FloatItemView.getNextIndex(this.itemView, this, this.direction);
					this.posY = FloatItemView.getStartY(this.itemView, this, this.edgeIndex, this.direction);
					this.posX = FloatItemView.getStartX(this.itemView, this, this.edgeIndex, this.direction);
				} else {
					this.finished = true;
					FloatItemView.notifyItemFinished(this.itemView);
				}
		}
	}

	public void draw(Canvas paramCanvas) {
		if ((this.itemView.bitmap == null) || (this.itemView.bitmap.isRecycled()))
			return;
		// setRotate resets the shared matrix, which discards whatever the previous sprite left in
		// it, before this sprite's scale is added.
		FloatItemView.getDrawMatrix(this.itemView).setRotate(-this.angle + this.angleCenter, this.pivotX * this.scale, this.pivotY * this.scale);
		FloatItemView.getDrawMatrix(this.itemView).postScale(this.scale / 2.0F * FloatItemView.getItemScale(this.itemView), this.scale / 2.0F * FloatItemView.getItemScale(this.itemView));
		// Translating the canvas places the bitmap at posX,posY, and the reverse translate after
		// drawing restores the canvas for the next sprite.
		paramCanvas.translate(this.posX, this.posY);
		paramCanvas.drawBitmap(this.itemView.bitmap, FloatItemView.getDrawMatrix(this.itemView), null);
		paramCanvas.translate(-this.posX, -this.posY);
		// Swing the heading back and forth within swingRange around angleCenter
		if (this.reversed)
			this.angle -= this.angleStep;
		else
			this.angle += this.angleStep;
		// For example, with angleCenter 0, swingRange 30 and angleStep 2, an angle of 29 steps to
		// 31, is clamped to 30, and starts decreasing.
		if (this.angle > this.swingRange + this.angleCenter) {
			this.angle = (this.swingRange + this.angleCenter);
			this.reversed = true;
		} else if (this.angle < -this.swingRange + this.angleCenter) {
			this.angle = (-this.swingRange + this.angleCenter);
			this.reversed = false;
		}
		// Degrees are converted to radians; angle 90 with moveSpeed 4 and scale 1 moves 4 to the
		// right and about 0 down.
		this.posX = (float) (this.posX + this.moveSpeed * this.scale * Math.sin(this.angle / 180.0F * 3.141592653589793D));
		this.posY = (float) (this.posY + this.moveSpeed * this.scale * Math.cos(this.angle / 180.0F * 3.141592653589793D));
		// Edge handling runs after the move, so a respawned position is first drawn on the next
		// call.
		handleEdge();
	}
}
