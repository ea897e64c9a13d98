/*
 * Draws one fixed-size operation button of 57 by 28 dp in a feed: a normal or pressed background
 * with the icon centered on it. When animation is enabled, a tap on ACTION_UP starts a 480 ms
 * pulse on the icon and hands the click listener to a FeedAreaAnimationListener instead of calling
 * it directly. draw advances the pulse frame by frame, showing altIcon if one is set, and it
 * resets when the pulse ends. The static accessors let outside classes read altIcon, swap the icon
 * and clear the animating flag.
 */
package com.syteria.feed.ui.component;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

import com.syteria.feed.ui.comment.SubArea;
import com.syteria.feed.ui.comment.ViewArea;
import com.syteria.util.ViewUtils;
import com.tencent.qphone.base.util.BaseApplication;

import unnamed.FeedAreaAnimationListener;
import com.syteria.R;

/**
 * 对feed进行操作的区域，
 * 如赞、评论、分享。
 * 
 */
public class FeedOperationArea extends SubArea {
	/**
	 * Non-pressed background.
	 */
	private static Drawable normalBackground;

	/**
	 * Background when pressed.
	 */
	private static Drawable pressedBackground;
	/**
	 * Sizes in pixels, computed once; setAreaSize always applies these and ignores the requested
	 * size.
	 */
	private static int areaWidth = ViewUtils.dpToPx(57.f);
	private static int areaHeight = ViewUtils.dpToPx(28.f);

	private AnimationSet animationSet;
	private Transformation transformation;
	private Drawable icon, altIcon;

	private boolean animating;
	private boolean animated;

	/**
	 * Static accessors that give other classes direct access to private state.
	 */
	public static Drawable getAltIcon(FeedOperationArea area) {
		return area.altIcon;
	}

	public static Drawable replaceIcon(FeedOperationArea area, Drawable icon) {
		area.icon = icon;
		return icon;
	}

	public static boolean updateAnimating(FeedOperationArea area, boolean animating) {
		area.animating = animating;
		return animating;
	}
	
	/**
	 * The backgrounds are static, so every construction reloads them and sets their bounds for all
	 * instances.
	 */
	public FeedOperationArea(int type) {
		this.mode = type;
		normalBackground = BaseApplication.getContext().getResources()
				.getDrawable(R.drawable.operate_button_bg);
		normalBackground.setBounds(0, 0, areaWidth, areaHeight);
		pressedBackground = BaseApplication.getContext().getResources()
				.getDrawable(R.drawable.operate_button_pressed_bg);
		pressedBackground.setBounds(0, 0, areaWidth, areaHeight);
	}
	
	public void setIconAndAnimate(Drawable icon, boolean animate){
		this.icon = icon;
		// Bounds start at the origin at the icon's intrinsic size; draw moves the canvas so the
		// icon sits centered.
		this.icon.setBounds(0, 0, this.icon.getIntrinsicWidth(), this.icon.getIntrinsicHeight());
		animated = animate;
		if(animated)
			startAnimation();
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public int getWidth() {
		return this.width;
	}
	
	/**
	 * Both scales pivot on the icon's center in absolute pixels. The second starts at 240 ms, and
	 * 1.3 times 0.769 is about 1.0, so the pulse grows by 30% and then shrinks back. Passing true
	 * to AnimationSet makes both children share one interpolator.
	 */
	private void startAnimation(){
		if (transformation == null)
			transformation = new Transformation();
		ScaleAnimation scaleAnim = new ScaleAnimation(1.f, 1.3f, 1.f, 1.3f, ScaleAnimation.ABSOLUTE, icon.getIntrinsicWidth() / 2, 
				ScaleAnimation.ABSOLUTE, icon.getIntrinsicHeight() / 2);
		scaleAnim.setDuration(240);

		ScaleAnimation scaleAnim2 = new ScaleAnimation(1.f, 0.769f, 1.f, 0.769f, ScaleAnimation.ABSOLUTE, icon.getIntrinsicWidth() / 2,
				ScaleAnimation.ABSOLUTE, icon.getIntrinsicHeight() / 2);
		scaleAnim2.setDuration(240);
		scaleAnim2.setStartOffset(240);
		
		animationSet = new AnimationSet(true);
		animationSet.addAnimation(scaleAnim);
		animationSet.addAnimation(scaleAnim2);
		
		Interpolator interpolator = AnimationUtils.loadInterpolator(BaseApplication.getContext(),
																					2130968704);
		animationSet.setInterpolator(interpolator);
	}
	
	/**
	 * Each call with true builds a new animation set.
	 */
	public void setAnimated(boolean animate){
		animated = animate;
		if(animated)
			startAnimation();
	}
	
	/**
	 * Used only while the pulse runs; without it, the normal icon pulses.
	 */
	public void setAltIcon(Drawable icon){
		altIcon = icon;
		altIcon.setBounds(0, 0, altIcon.getIntrinsicWidth(), altIcon.getIntrinsicHeight());
	}
	
	public void setIcon(Drawable icon){
		this.icon = icon;		
		this.icon.setBounds(0, 0, this.icon.getIntrinsicWidth(), this.icon.getIntrinsicHeight());
	}

	public boolean isAnimating(){ return animating; }
	
	@Override
	public void draw(Canvas canvas, Paint paint) {
		// Nothing is drawn until both the background and the icon are set.
		if (normalBackground != null && icon!=null) {
			if (pressed) {
				pressedBackground.draw(canvas);
			} else {
				normalBackground.draw(canvas);
			}
			// Centers the icon. For example, a 171 px area and a 60 px icon give an offset of (171
			// - 60) / 2 = 55.
			int offsetX = (FeedOperationArea.areaWidth - icon.getIntrinsicWidth())/2;
			int offsetY = (FeedOperationArea.areaHeight - icon.getIntrinsicHeight())/2;
			if(animated && animating){
				if(animating){
					// True while frames remain. The translation is post-applied so that scaling
					// happens about the icon's own center before the icon moves to its centered
					// spot, and postInvalidate asks for the next frame.
					if(animationSet.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation)){
						Matrix matrix = transformation.getMatrix();
						matrix.postTranslate(offsetX, offsetY);
						canvas.save();
						canvas.concat(matrix);

						if(altIcon != null){
							altIcon.draw(canvas);
						}else{
							icon.draw(canvas);
						}

						canvas.restore();
						postInvalidate();
					}else{
						// On the last frame the icon is drawn unscaled, the set is reset and
						// animating is cleared. Later frames take the plain branch, which draws
						// icon, not altIcon.
						canvas.translate(offsetX, offsetY);
						if(altIcon != null){
							altIcon.draw(canvas);
						}else{
							icon.draw(canvas);
						}
						canvas.translate(-offsetX, -offsetY);

						animationSet.reset();
						animating = false;
					}
				}
			}else{
				canvas.translate(offsetX, offsetY);
				// don't use alt icon as regular
				icon.draw(canvas);
				canvas.translate(-offsetX, -offsetY);
				
				animating = false;
			}
		}
	}
	

	@Override
	public boolean handleTouch(MotionEvent event, ViewArea.OnAreaClickedListener l, ViewArea.OnAreaLongClickedListener ll) {
		// DOWN marks the area pressed. UP releases it and fires only when a click listener exists
		// and no pulse is running. Any other action, including moves, cancels the press, and every
		// event is reported as consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			setPressed(true);
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			setPressed(false);
			if (l != null && !animating) {
				if(animated){
					// The animation listener receives the click listener. It is set after start,
					// so the click is not reported from here.
					animationSet.start();
					animating = true;
					animationSet.setAnimationListener(new FeedAreaAnimationListener(this, l));
					invalidate();
				}else{
					l.onAreaClicked(this, null);
				}
			}
		} else {
			// cancel press
			cancelPress();
		}
		return true;
	}

	@Override
	public void setAreaSize(int w, int h) {
		this.width = areaWidth;
		this.height = areaHeight;
	}
	
	/**
	 * Also drops pending message 0 from the inherited handler and clears the long-click flag, so a
	 * cancelled press cannot fire later.
	 */
	@Override
	public void cancelPress() {
		setPressed(false);
		handler.removeMessages(0);
		longClickTriggered = false;
		postInvalidate();
	}
}
