/*
 * Shows a festival background image behind the view's children, filled with a configurable colour
 * and scaled to the view's width. setFestivalData stores the picture URLs and colour and hides the
 * view, and start() either shows at once or asks ImageLoader for the first non-empty URL. The
 * loaded drawable arrives through ImageListener or straight from the cache, goes into slot 0 of
 * drawables, and calls start() again, which posts showRunnable and makes the view visible. onDraw
 * then paints colour and bitmap, and for still images clears started after the first frame.
 */
package com.syteria.widget.overlayview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.FestivalResponse;
import com.syteria.widget.animation.particle.GifImageParticle;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.GifDrawable;
import com.tencent.component.media.image.drawable.ImageDrawable;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.BackgroundShowRunnable;

public class BackgroundView extends BaseViewGroup {
    private static final int BASE_SIZE = 33;
    private Paint fillPaint;
    private Drawable[] drawables;
    private ArrayList playUrls;
    private boolean started;
    private Matrix matrix;
    private boolean needsFadeIn;
    private int bgColor;
    private GifImageParticle gifParticle;
    private ImageLoader.Options loadOptions;
    private ImageLoader.ImageLoadListener imageLoadListener;
    private Runnable showRunnable;

    public BackgroundView(Context paramContext) {
        super(paramContext);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        // Every field is set before initialize(), because initialize() reads bgColor into
        // fillPaint and then calls hide().
        this.drawables = new Drawable[2];
        this.matrix = new Matrix();
        this.needsFadeIn = false;
        this.bgColor = 16777215;
        this.imageLoadListener = new ImageListener(this);
        this.showRunnable = new BackgroundShowRunnable(this);

        initialize();
    }

    public BackgroundView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.drawables = new Drawable[2];
        this.matrix = new Matrix();
        this.needsFadeIn = false;
        this.bgColor = 16777215;
        this.imageLoadListener = new ImageListener(this);
        this.showRunnable = new BackgroundShowRunnable(this);

        initialize();
    }

    public BackgroundView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.drawables = new Drawable[2];
        this.matrix = new Matrix();
        this.needsFadeIn = false;
        this.bgColor = 16777215;
        this.imageLoadListener = new ImageListener(this);
        this.showRunnable = new BackgroundShowRunnable(this);

        initialize();
    }

    /**
     * Without a drawable this only starts a load; setLoadedDrawable calls start() again once the
     * picture is there, and the second call shows the view.
     */
    public void start() {
        if (this.started)
            return;
        if (hasAllDrawables()) {
            this.started = true;

            showView();
        } else {
            loadPlayUrl();
        }
    }
    public boolean isStarted() {
        return this.started;
    }

    /**
     * Returns true as soon as any slot holds a drawable, so a single loaded picture is enough.
     */
    private boolean hasAllDrawables() {
        if (this.drawables != null)
            for (Drawable j : this.drawables) {
                if (j != null)
                    return true;
            }

        return false;
    }

    private void loadPlayUrl() {
        if ((this.playUrls == null) || (this.playUrls.size() == 0))
            return;

        // Stops at the first non-empty URL, so at most one image is requested per call.
        for (int i = 0; i < this.playUrls.size(); i++) {
            String str = (String) this.playUrls.get(i);
            if (!TextUtils.isEmpty(str)) {
                Drawable drawable = ImageLoader.getInstance(getContext()).loadImage(str, this.imageLoadListener, this.loadOptions);
                // A non-null return means ImageLoader already had the image, so it is stored and
                // shown here without waiting for the listener.
                if (drawable != null) {
                    setLoadedDrawable(str, drawable, this.loadOptions);
                }
                return;
            }

        }

    }

    private void showView() {
        // Dropping any pending showRunnable before posting keeps at most one queued at a time.
        removeCallbacks(this.showRunnable);
        post(this.showRunnable);

        if (this.needsFadeIn) {
            clearAnimation();

            AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            localAlphaAnimation.setDuration(1000L);
            localAlphaAnimation.setFillAfter(true);
            startAnimation(localAlphaAnimation);

            // Cleared so the one-second fade plays only once after each new URL list, not on every
            // later start().
            this.needsFadeIn = false;
        }
        setVisibility(View.VISIBLE);
    }
    public void stop() {
        if (this.started) {
            this.started = false;
        }
    }
    public void hide() {
        stop();

        setVisibility(View.GONE);
    }

    public void setFestivalData(FestivalResponse festivalData) {
        if (festivalData == null) {
            return;
        }

        // Stops and hides first, so a fresh start() is needed to show the new data.
        hide();

        // List equals compares contents, so passing the same URLs again keeps the loaded drawables
        // and skips the fade.
        if ((this.playUrls == null) || (!this.playUrls.equals(festivalData.playUrlList))) {
            this.playUrls = festivalData.playUrlList;
            this.drawables = new Drawable[this.playUrls.size()];
            this.needsFadeIn = true;
        }

        try {
            // Parsing as a long and casting keeps the low 32 bits, so "4294901760" becomes the int
            // -65536; a missing or non-numeric value falls back to the default colour.
            this.bgColor = (int) Long.valueOf(festivalData.getParameter("bgcolor")).longValue();
        } catch (Exception localException) {
            this.bgColor = 16777215;
        }
    }

    private void initialize() {
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        // The paint takes bgColor only here, at construction; later colour changes reach the
        // screen through drawColor in onDraw, not through this paint.
        this.fillPaint.setColor(this.bgColor);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setAlpha(255);

        this.loadOptions = new ImageLoader.Options();
        this.loadOptions.useGifStream = false;
        this.loadOptions.postToMain = true;

        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false);

        hide();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getVisibility() == View.GONE) {
            return;
        }

        Drawable drawable = this.drawables[0];
        if(drawable == null) {
            return;
        }

        boolean is_gif = false;
        Bitmap bitmap = null;

        // The colour is drawn before any bitmap, so it shows wherever the scaled image does not
        // cover.
        canvas.drawColor(this.bgColor);
        if ((drawable instanceof ImageDrawable)) {
            bitmap = ((ImageDrawable) drawable).getBitmap();
        }
        else if ((drawable instanceof GifDrawable)) {
            is_gif = true;
            if (this.gifParticle != null) {
                // For a GIF, the frame drawn is whatever the particle currently holds, so the
                // picture only changes when the view is redrawn.
                Drawable tmpDrawable = this.gifParticle.getCurrentDrawable();
                if ((tmpDrawable instanceof BitmapDrawable)) {
                    bitmap = ((BitmapDrawable) tmpDrawable).getBitmap();
                }
            }
        }
        else{
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }

        float f = 1.0F;
        if(bitmap != null) {
            // Scales to fit the width: a 1080-pixel-wide view with a 540-pixel bitmap gives f =
            // 2.0, applied to both axes so the aspect ratio is kept.
            f = (float) getWidth() / bitmap.getWidth();
        }

        canvas.save();
        canvas.scale(f, f);

        if ((bitmap != null) && (!bitmap.isRecycled())) {
            canvas.drawBitmap(bitmap, this.matrix, this.fillPaint);
        }
        canvas.restore();

        // A still image needs no further frames, so started is cleared after the first draw; GIFs
        // keep it set.
        if (!is_gif) {
            stop();
        }

        super.onDraw(canvas);
    }

    private void setLoadedDrawable(String paramString,
                                   Drawable paramDrawable, ImageLoader.Options paramOptions) {

        // The URL only has to be in the current list; whatever its index, the drawable always goes
        // into slot 0, which is the one onDraw reads.
        int i = this.playUrls.indexOf(paramString);
        if (i > -1) {
            this.drawables[0] = paramDrawable;
            if ((paramDrawable instanceof GifDrawable)) {
                this.gifParticle = new GifImageParticle();
                this.gifParticle.setDrawable(paramDrawable);
            }

            // A GifDrawable gets a fresh particle each time, replacing the one onDraw used before.
            start();
        }
    }

    /**
     * Takes each festival picture as it arrives (on the main thread, as loadOptions asks) and
     * hands it to setLoadedDrawable, which starts the show once a picture is there.
     */
    static class ImageListener implements ImageLoader.ImageLoadListener {
        final BackgroundView view;

        ImageListener(BackgroundView view) {
            this.view = view;
        }

        @Override
        public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options) {
            if (drawable != null) {
                this.view.setLoadedDrawable(url, drawable, options);
            }
        }
    }

    /**
     * Each child is forced visible, measured with the parent's size as an upper bound, and pinned
     * to the top-left corner at its measured size.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cnt = getChildCount();

        for(int i = 0; i < cnt; i ++) {
            View v = getChildAt(i);
            v.setVisibility(View.VISIBLE);
            v.measure(android.view.View.MeasureSpec.makeMeasureSpec(r-l, android.view.View.MeasureSpec.AT_MOST),
                    android.view.View.MeasureSpec.makeMeasureSpec(b-t, android.view.View.MeasureSpec.AT_MOST));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
    }

}
