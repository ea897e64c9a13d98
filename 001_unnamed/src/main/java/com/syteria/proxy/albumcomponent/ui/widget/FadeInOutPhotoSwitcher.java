package com.syteria.proxy.albumcomponent.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

import unnamed.SwitcherImageUpdater;

/**
 * Shows a local photo that changes with a cross-fade: two image views in a view switcher; the
 * next photo is loaded into the hidden one, which then fades in while the shown one fades out.
 */
public class FadeInOutPhotoSwitcher extends FrameLayout {

    private final ViewSwitcher viewSwitcher;
    private final AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
    private final AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
    private ImageLoader.Options imageOptions;
    /** The photo asked for last; a photo that arrives late for an older request is dropped. */
    private String currentPath;

    public FadeInOutPhotoSwitcher(Context context) {
        this(context, null);
    }

    public FadeInOutPhotoSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.viewSwitcher = new ViewSwitcher(context);
        for (int i = 0; i < 2; i++) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.viewSwitcher.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        this.viewSwitcher.setInAnimation(this.fadeIn);
        this.viewSwitcher.setOutAnimation(this.fadeOut);
        addView(this.viewSwitcher, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setFadeInInterpolator(Interpolator interpolator) {
        this.fadeIn.setInterpolator(interpolator);
    }

    public void setFadeOutInterpolator(Interpolator interpolator) {
        this.fadeOut.setInterpolator(interpolator);
    }

    public void setFadeInDuration(int millis) {
        this.fadeIn.setDuration(millis);
    }

    public void setFadeOutDuration(int millis) {
        this.fadeOut.setDuration(millis);
    }

    /** How the photos are decoded (size, processor); null for the loader's defaults. */
    public void setImageOption(ImageLoader.Options options) {
        this.imageOptions = options;
    }

    /** Loads the photo and fades to it once it is there. */
    public void fadeToPhoto(String path) {
        load(path, true);
    }

    /** Shows the photo at once, without a fade. */
    public void setPhotoPath(String path) {
        load(path, false);
    }

    private void load(final String path, final boolean fade) {
        this.currentPath = path;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ImageLoader.ImageLoadListener listener = new ImageLoader.ImageLoadListener() {
            @Override
            public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options) {
                if (path.equals(currentPath)) {
                    show(drawable, fade);
                }
            }
        };
        Drawable cached = ImageLoader.getInstance().loadDrawableWithListenerAndOptions(path, listener, this.imageOptions);
        if (cached != null) {
            show(cached, fade);
        }
    }

    private void show(final Drawable drawable, boolean fade) {
        if (fade) {
            post(new SwitcherImageUpdater(this, drawable));
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    ((ImageView) viewSwitcher.getCurrentView()).setImageDrawable(drawable);
                }
            });
        }
    }

    /** The image view the next photo goes into: the hidden one. */
    public static ImageView getImageView(FadeInOutPhotoSwitcher switcher) {
        return (ImageView) switcher.viewSwitcher.getNextView();
    }

    public static ViewSwitcher getViewSwitcher(FadeInOutPhotoSwitcher switcher) {
        return switcher.viewSwitcher;
    }
}
