package com.syteria.cover.ui;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.component.media.image.ImageLoader;

/**
 * The facade frame drawn around the user's avatar: a picture (possibly animated) loaded from its
 * url, drawn over the avatar and under the VIP banner. The avatar layer is told to redraw when
 * the picture changes.
 */
public class QzoneFacadeDecorator extends QzoneComponentDecorator implements Drawable.Callback {
    private QzoneAvatarDecorator avatarDecorator;
    private QzoneVipDecorator vipDecorator;
    private String facadeUrl;

    /**
     * The owner's facade (decoration) record as the facade service reports it: strId is the
     * facade's id ("-1" or empty when none is worn) and mapExtInfo its extra flags (e.g.
     * "isNameplate" = "1" for a nameplate). Null until it is known.
     */
    public FacadeUserInfo userInfo;

    public void setUserInfo(FacadeUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The facade record of a user: its id and extra flags. */
    public static class FacadeUserInfo {
        public String strId = "";
        public java.util.Map<String, String> mapExtInfo = new java.util.HashMap<String, String>();
    }

    public QzoneFacadeDecorator(Context context) {
        super(context);
    }

    public QzoneFacadeDecorator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The avatar layer redraws when the facade picture changes (an animation frame). */
    public void setDrawableCallBack(QzoneAvatarDecorator avatar) {
        this.avatarDecorator = avatar;
    }

    /** The VIP layer drawn over the facade. */
    public void setVipDecorator(QzoneVipDecorator vip) {
        this.vipDecorator = vip;
        setComponentView(vip);
    }

    /** Shows the facade of the given url; null or empty for none. */
    public void setFacadeUrl(String url) {
        if (TextUtils.equals(this.facadeUrl, url)) {
            return;
        }
        this.facadeUrl = url;
        stopAnimation();
        if (this.backgroundDrawable != null) {
            this.backgroundDrawable.setCallback(null);
        }
        if (TextUtils.isEmpty(url)) {
            this.backgroundDrawable = null;
            redraw();
            return;
        }
        Drawable drawable = ImageLoader.getInstance().loadDrawable(url, null);
        if (drawable != null) {
            drawable.setCallback(this);
            this.backgroundDrawable = drawable;
            prepareBounds();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        } else {
            this.backgroundDrawable = null;
            this.facadeUrl = null;
        }
        redraw();
    }

    private void redraw() {
        postInvalidate();
        if (this.avatarDecorator != null) {
            this.avatarDecorator.postInvalidate();
        }
    }

    /** Starts (or resumes) an animated facade; a still facade is left as it is. */
    public void startAnimation() {
        Drawable drawable = this.backgroundDrawable;
        if (drawable instanceof Animatable && !((Animatable) drawable).isRunning()) {
            ((Animatable) drawable).start();
        }
    }

    /** Stops an animated facade on its current frame. */
    public void stopAnimation() {
        Drawable drawable = this.backgroundDrawable;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    /** Lets go of the facade picture. */
    public void recycle() {
        stopAnimation();
        Drawable drawable = this.backgroundDrawable;
        if (drawable != null) {
            drawable.setCallback(null);
        }
        this.facadeUrl = null;
        releaseResources();
    }

    @Override
    public void reset() {
        super.reset();
        this.facadeUrl = null;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        redraw();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        postDelayed(what, when - android.os.SystemClock.uptimeMillis());
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        removeCallbacks(what);
    }
}
