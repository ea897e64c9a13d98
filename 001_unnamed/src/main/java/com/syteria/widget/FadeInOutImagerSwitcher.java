/*
 * Cross-fades between pictures loaded by path or url, using an image switcher that holds two
 * crop-filled image views. setImage loads straight into the shown view with animations cleared.
 * fadeToImage loads into the hidden view with the fade pair set. Both go through load, which
 * records the path as the latest request so only its result is applied. That result is applied at
 * once when the loader returns a drawable, or later on the main thread from the load listener.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.tencent.component.media.image.ImageLoader;

import unnamed.FadeInOutDrawableUpdater;

/**
 * Shows a picture loaded from a path or url and cross-fades to the next one: the new picture is
 * loaded into the hidden view of an image switcher, which then fades it in while the old one
 * fades out.
 */
public class FadeInOutImagerSwitcher extends FrameLayout {

    private final ImageSwitcher imageSwitcher;
    /**
     * Loader results are posted through this handler so the views are touched only on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared pair of animations serves every fade, 300 ms each unless the setters change it.
     */
    private final AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
    private final AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
    private ImageLoader.Options imageOptions;
    /** The view the next picture goes into. */
    private ImageView targetView;
    /**
     * Path of the latest request; results for any other path are dropped.
     */
    private String currentPath;

    public FadeInOutImagerSwitcher(Context context) {
        this(context, null);
    }

    public FadeInOutImagerSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageSwitcher = new ImageSwitcher(context);
        // The switcher asks the factory for its two views, which then take turns as the shown and
        // the hidden view.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                return view;
            }
        });
        fadeIn.setDuration(300L);
        fadeOut.setDuration(300L);
        addView(imageSwitcher, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static ImageView getImageView(FadeInOutImagerSwitcher switcher) {
        return switcher.targetView;
    }

    public static ImageSwitcher getImageSwitcher(FadeInOutImagerSwitcher switcher) {
        return switcher.imageSwitcher;
    }

    public void setFadeInInterpolator(Interpolator interpolator) {
        fadeIn.setInterpolator(interpolator);
    }

    public void setFadeOutInterpolator(Interpolator interpolator) {
        fadeOut.setInterpolator(interpolator);
    }

    public void setFadeInDuration(long duration) {
        fadeIn.setDuration(duration);
    }

    public void setFadeOutDuration(long duration) {
        fadeOut.setDuration(duration);
    }

    /** The options pictures are loaded with. */
    public void setImageOption(ImageLoader.Options options) {
        this.imageOptions = options;
    }

    /** Shows the picture at once, without a fade. */
    public void setImage(String path) {
        imageSwitcher.setInAnimation(null);
        imageSwitcher.setOutAnimation(null);
        load(path, (ImageView) imageSwitcher.getCurrentView());
    }

    /** Loads the picture into the hidden view and fades to it. */
    public void fadeToImage(String path) {
        // A request for the path already shown or loading does nothing; two nulls count as equal.
        if (TextUtils.equals(path, currentPath)) {
            return;
        }
        imageSwitcher.setInAnimation(fadeIn);
        imageSwitcher.setOutAnimation(fadeOut);
        load(path, (ImageView) imageSwitcher.getNextView());
    }

    private void load(final String path, ImageView target) {
        currentPath = path;
        targetView = target;
        // An empty path still becomes the current path, so a pending load for the previous path is
        // dropped, but the picture on screen stays.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Drawable cached = ImageLoader.getInstance().loadDrawableWithListenerAndOptions(path,
                new ImageLoader.ImageLoadListener() {
                    @Override
                    public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options) {
                        // Example: fadeToImage("a") then fadeToImage("b") before a has loaded; the
                        // callback for a finds currentPath is b and is ignored.
                        if (TextUtils.equals(url, currentPath)) {
                            mainHandler.post(new FadeInOutDrawableUpdater(FadeInOutImagerSwitcher.this, drawable));
                        }
                    }

                    // Failures, progress and start are ignored; on failure the previous picture
                    // stays.
                    @Override
                    public void onLoadFailed(String url, ImageLoader.Options options) {
                    }

                    @Override
                    public void onLoadProgress(String url, float ratio, ImageLoader.Options options) {
                    }

                    @Override
                    public void onLoadStart(String url, ImageLoader.Options options) {
                    }
                }, imageOptions);
        // A non-null return is applied at once on the calling thread rather than posted.
        if (cached != null) {
            new FadeInOutDrawableUpdater(this, cached).run();
        }
    }
}
