/*
 * Plays a particle's GIF image frame by frame on wall-clock time. setDrawable resets the counters
 * for a GifDrawable. Each nextFrame call then compares the time since the last step with the
 * current frame's duration, steps and wraps frameIndex, and counts loops. Any other drawable is
 * returned unchanged.
 */
package com.syteria.widget.animation.particle;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.drawable.GifDrawable;

import mqq.app.MobileQQ;

public class GifImageParticle extends ImageParticle {
	public int frameIndex;
	public int frameCount;

	public long lastFrameTime;
	public int delayTicks;

	public int loopCount;

	public GifImageParticle() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		frameIndex = 0;
		frameCount = 0;

		lastFrameTime = 0;
		delayTicks = 0;

		loopCount = 0;
	}

	@Override
	public void setDrawable(Drawable drawable) {
		// A null drawable is ignored, so the particle keeps the image it had.
		if (drawable != null) {
			super.setDrawable(drawable);
			if (this.drawable instanceof GifDrawable) {
				this.frameIndex = 0;
				this.frameCount = ((GifDrawable) drawable).getNumberOfFrames();

				this.loopCount = 0;
			}
		}
	}

	public int getDrawableSize() {
		return ((GifDrawable) drawable).getNumberOfFrames();
	}

	/**
	 * 提取下一张Gif图片
	 */
	public Drawable nextFrame() {
		Drawable frame = null;

		if (drawable instanceof GifDrawable) {
			// Each call made while delayTicks is positive uses up one tick and returns null.
			if (delayTicks <= 0) {
				int duration = ((GifDrawable) drawable).getDuration(frameIndex);
				if (lastFrameTime == 0) {
					lastFrameTime = System.currentTimeMillis();
				}

				long time = System.currentTimeMillis() - lastFrameTime;
				// It steps at most one frame per call: with frameCount 3 at frameIndex 2, the
				// index wraps to 0 and loopCount becomes 1.
				if (time >= duration) {
					lastFrameTime = System.currentTimeMillis();

					frameIndex++;
					if (frameIndex >= frameCount) {
						frameIndex = 0;
						loopCount++;
					}
				}

				frame = ((GifDrawable) drawable).getFrame(frameIndex);
			} else {
				delayTicks--;
			}
		} else {
			frame = drawable;
		}

		return frame;
	}


	/** The frame shown now, without moving on. */
	public Drawable getCurrentDrawable() {
		if (drawable instanceof GifDrawable) {
			return ((GifDrawable) drawable).getFrame(frameIndex);
		}
		return drawable;
	}
}
