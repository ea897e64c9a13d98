/*
 * Draws a shower of falling, spinning image particles over the screen for festival data.
 * setFestivalData takes the image URL list and a particle count, makes one drawable slot per URL
 * and builds the particles. playAnimation first loads any missing images, and onImageLoaded calls
 * it again once every slot is filled. Playing then resets each particle at a random spot above the
 * screen, starts the orientation sensor and posts a frame runnable, and onDraw paints each
 * particle's next frame. The static accessors give the helper classes for frames, image loads and
 * orientation access to the private state.
 */
package com.syteria.widget.overlayview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.FestivalResponse;
import com.syteria.util.QZLog;
import com.syteria.widget.animation.particle.GifImageParticle;
import com.syteria.widget.util.sensor.OrientationSensor;
import com.syteria.widget.util.sensor.OrientationSensor.OnOrientationCallBack;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.Options;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.CandyViewFrameRunnable;
import unnamed.CandyViewImageLoadListener;
import unnamed.CandyViewOrientationListener;

public class CandyView extends BaseViewGroup {
	private static final int DEFAULT_COUNT = 10;
	private boolean playing;
	private CandyView.OnStateChangeListener stateListener;
	private int particleNum = 0;
	private Matrix matrix = new Matrix();
	private ArrayList imageUrls;// 图片url
	/**
	 * drawables[i] holds the loaded image for imageUrls.get(i); a null slot means that image has
	 * not arrived yet.
	 */
	private Drawable[] drawables;// 要显示的图片
	private Paint[] paints;
	private float progress = 0;
	private GifImageParticle[] particles;
	private OrientationSensor orientationSensor;
	private Runnable frameRunnable = new CandyViewFrameRunnable(this);
	private ImageLoader.ImageLoadListener imageLoadListener = new CandyViewImageLoadListener(this);
	private OrientationSensor.OnOrientationCallBack orientationCallback = new CandyViewOrientationListener(this);

	private ImageLoader.Options loadOptions;

	// Accessors used by the helper classes in the unnamed package
	public static float getProgress(CandyView view) {
		return view.progress;
	}

	public static float setProgress(CandyView view, float progress) {
		view.progress = progress;
		return progress;
	}

	public static int getParticleNum(CandyView view) {
		return view.particleNum;
	}

	public static void notifyImageLoaded(CandyView view, String url, Drawable drawable, ImageLoader.Options options) {
		view.onImageLoaded(url, drawable, options);
	}

	public static boolean isViewPlaying(CandyView view) {
		return view.playing;
	}

	public static GifImageParticle[] getParticles(CandyView view) {
		return view.particles;
	}

	public CandyView(Context context) {
		super(context);
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			System.out.print(MobileQQ.class);
		playing = false;
		initViews();
	}

	public CandyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		playing = false;
		initViews();
	}

	public CandyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		playing = false;
		initViews();
	}

	public boolean isPlaying() {
		return playing;
	}

	public void playAnimation() {
		if (playing) {
			return;
		}
		// Returns without playing while any slot is empty; the loads started here re-enter
		// playAnimation through onImageLoaded.
		if (!allImagesLoaded()) {
			loadImages();
			return;
		}
		playing = true;

		setVisibility(View.VISIBLE);
		for (int i = 0; i < particleNum; ++i) {
			resetParticle(particles[i]);
		}
		orientationSensor.start();
		scheduleFrame();
		if (stateListener != null) {
			stateListener.onShown();
		}

	}
	

	public void setOnStateChangeListener(CandyView.OnStateChangeListener listener) {
		stateListener = listener;
	}

	private void scheduleFrame() {
		// Removing first clears any queued copy, so this call never leaves the runnable queued
		// twice.
		removeCallbacks(frameRunnable);
		post(frameRunnable);
	}

	private void loadImages() {
		if (imageUrls == null || imageUrls.size() == 0) {
			return;
		}

		int len = imageUrls.size();
		for (int i = 0; i < len; ++i) {
			String url = (String) imageUrls.get(i);
			if (!TextUtils.isEmpty(url)) {
				Drawable drawable = ImageLoader.getInstance(getContext()).loadImage(url, imageLoadListener, loadOptions);
				if (drawable != null) {
					// returned right away, 触发imageLoaded
					onImageLoaded(url, drawable, loadOptions);
				}
			}
		}
	}

	private void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
		// A URL that is not in the current list, such as one from an older list, is ignored. A URL
		// listed twice always maps to its first slot.
		int i = imageUrls.indexOf(url);
		if (i > -1) {
			drawables[i] = drawable;
			// 图片是否都准备好了
			boolean allLoaded = true;
			int size = drawables.length;
			for (int j = 0; j < size; ++j) {
				if (drawables[j] == null) {
					allLoaded = false;
					break;
				}
			}
			if (allLoaded) {
				if (QZLog.isLoggable()) {
					QZLog.log("FeastivalTest", 1, "show CandyDialog");
				}
				playAnimation();
			}
		}
	}

	private boolean allImagesLoaded() {
		// With no drawables array, as before any festival data arrives, this reports true.
		if (drawables != null) {
			int len = drawables.length;

			for (int i = 0; i < len; ++i) {
				if (drawables[i] == null) {
					return false;
				}
			}
		}
		return true;
	}

	public void stopAnimation() {
		if (playing) {
			orientationSensor.stop();
			playing = false;
			setVisibility(View.GONE);
			if (stateListener != null) {
				stateListener.onHidden();
			}
		}
	}

	private void initViews() {
		setWillNotDraw(false);
		orientationSensor = new OrientationSensor(getContext());
		orientationSensor.setOnOrientationCallBack(orientationCallback);
		stopAnimation();

		loadOptions = new ImageLoader.Options();
		loadOptions.useMemoryCache = false;
		loadOptions.useMemoryCache = true;
	}

	private void createParticles() {
		particles = new GifImageParticle[particleNum];
		paints = new Paint[particleNum];
		for (int i = 0; i < particleNum; i++) {
			GifImageParticle particle = new GifImageParticle();
			resetParticle(particle);
			particles[i] = particle;
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.RED);
			paint.setAlpha(particle.alpha);
			paint.setAntiAlias(true);
			paints[i] = paint;
		}
	}
	
	private void resetParticle(GifImageParticle particle) {
		if (particle != null) {
			// Vertical speed falls in [-2, 1) and downward acceleration in [0.02, 0.03), so some
			// particles first rise before they fall.
			particle.setVelocity(0, (float) (3 * Math.random() - 2), 0);// 初始速度
			particle.setAcceleration(0, (float) (0.01f * Math.random() + 0.02f), 0);// 加速度
			particle.setAlpha(255);// 透明度
			// x lies anywhere across the screen width and y between -510 and -10, so particles
			// start above the top edge.
			particle.setPosition((float) (Math.random() * getScreenWidth()),(float) (-500 * Math.random() - 10), 0);// 初始位置
			particle.setRotation(0, 0, (float) (180 * Math.random() - 90));// 初始角度
			particle.setAngularVelocity((float) (3 * Math.random() - 1.5) );// 初始角速度
			// Scale is in [0.5, 1) times density; at density 2, a random 0.4 gives (0.2 + 0.5) * 2
			// = 1.4.
			float scale = (float) ((0.5 * Math.random() + 0.5) * density);
			particle.setScale(scale, scale, 1.0f);
			// Math.random() * length floors to a valid index; with 3 images, 0.7 gives 2.1 and so
			// index 2. Empty slots pass null, which setDrawable ignores.
			if (drawables != null) {
				particle.setDrawable(drawables[((int) (Math.random() * drawables.length))]);
			}
		}
	}
	

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < particleNum; ++i) {
			GifImageParticle particle = particles[i];
			Paint paint = paints[i];
			// Particles that have fallen below the screen are skipped here, not recycled.
			if (particle.y > getScreenHeight()) {
				continue;
			}

			Drawable drawable = particle.nextFrame();
			// A null frame, as when no drawable is set or a delay tick is being used up, sends the
			// particle back to a fresh start.
			if (drawable == null) {
				resetParticle(particle);
				continue;
			}
			Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
			// save and restore keep each particle's translate, scale and rotate from carrying over
			// to the next particle.
			canvas.save();
			canvas.translate(particle.x, particle.y);
			canvas.scale(particle.scaleX, particle.scaleY);
			canvas.rotate(particle.rotation);

			drawable.draw(canvas);
			if (bitmap != null && !bitmap.isRecycled()) {
				canvas.drawBitmap(bitmap, matrix, paint);
			}
			canvas.restore();
		}
	}
	


	protected void onLayout(boolean changed, int left, int top, int r, int b) {
		int num = getChildCount();
		for (int i = 0; i < num; ++i) {
			View child = getChildAt(i);
			child.setVisibility(View.VISIBLE);
			// Each child may be at most as large as this view and is placed at its top-left
			// corner.
			child.measure(MeasureSpec.makeMeasureSpec(r - left, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(b - top, MeasureSpec.AT_MOST));
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}

	public void setFestivalData(FestivalResponse bannerInfo) {
		if ((bannerInfo == null) || (bannerInfo.playUrlList == null) || (bannerInfo.playUrlList.isEmpty())) {
			return;
		}
		stopAnimation();
		// List equality compares contents, so the same URLs keep the drawables already loaded and
		// a replay can start at once. A different list gets new empty slots.
		if (imageUrls == null || !(imageUrls.equals(bannerInfo.playUrlList))) {
			imageUrls = bannerInfo.playUrlList;
			drawables = new Drawable[imageUrls.size()];
		}
		
		try {
			// A missing or non-numeric value falls back to 1, as does a negative one; "0" keeps
			// zero particles.
			particleNum = Integer.valueOf(bannerInfo.getParameter("particlenum"));
		} catch (Exception e) {
			particleNum = 1;
		}
		if (particleNum < 0) {
			particleNum = 1;
		}
		
		// Particles are rebuilt on every call, so particleNum always matches the array lengths.
		createParticles();
	}



    /**
     * Listener for CandyView play state changes.
     */
    public interface OnStateChangeListener {
        /** Called when the animation starts playing. */
        public void onShown();
        /** Called when the animation stops. */
        public void onHidden();
    }
}
