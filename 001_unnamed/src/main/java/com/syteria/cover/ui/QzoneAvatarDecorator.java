/*
 * Draws a user's avatar clipped to a circle inside the ring of the square frame, then lets the
 * parent's layer chain paint the facade and VIP layers over it, and finally a round badge at the
 * ring's top right. loadAvatar, reached directly or through bindFull and updateAvatar, fills the
 * avatar bitmap and asks for a redraw. setFacadeDecorator hooks the facade in as the next layer,
 * which also hands it the frame size and the owner.
 */
package com.syteria.cover.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.tencent.component.media.image.ImageLoader;

/**
 * The user's avatar on the cover, drawn round in the ring of the frame, with the decoration layers
 * (facade, VIP) chained over it and an optional badge (a special-care mark).
 */
public class QzoneAvatarDecorator extends QzoneComponentDecorator {
    private static final String AVATAR_SCHEME = "avatar://";

    private final Paint avatarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Volatile so a bitmap set from another thread is seen by the draw, which reads it once into a
     * local so the check and the draw use the same bitmap.
     */
    private volatile Bitmap avatar;
    private QzoneFacadeDecorator facadeDecorator;
    private boolean badgeVisible;
    private boolean showAvatar = true;

    public QzoneAvatarDecorator(Context context) {
        super(context);
        this.badgePaint.setColor(0xFFFF5B5B);
    }

    public QzoneAvatarDecorator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.badgePaint.setColor(0xFFFF5B5B);
    }

    public void setFacadeDecorator(QzoneFacadeDecorator facade) {
        this.facadeDecorator = facade;
        setComponentView(facade);
    }

    /** Loads the avatar of the given user (from the cache unless forced). */
    public void loadAvatar(Activity activity, long uin, boolean force) {
        String previousUin = this.ownerUin;
        this.ownerUin = String.valueOf(uin);
        this.isOwner = uin == LoginData.getInstance().getUin();
        String url = AVATAR_SCHEME + uin;
        Drawable drawable = ImageLoader.getInstance().loadDrawable(url, null);
        // A bitmap result replaces the avatar. Otherwise the old picture stays for the same user,
        // and is cleared when forced or when the user changed, so another user's face is not left
        // showing.
        if (drawable instanceof BitmapDrawable) {
            this.avatar = ((BitmapDrawable) drawable).getBitmap();
        } else if (force || !this.ownerUin.equals(previousUin)) {
            this.avatar = null;
        }
        postInvalidate();
    }

    public void updateAvatar(long uin) {
        loadAvatar(null, uin, true);
    }

    /** Shows the given user's avatar (or only the decorations, without showAvatar). */
    public void bindFull(Activity activity, String uin, boolean force, boolean showAvatar) {
        this.showAvatar = showAvatar;
        long value = 0L;
        try {
            // A null or non-numeric uin fails to parse and falls back to 0.
            value = Long.parseLong(uin);
        } catch (NumberFormatException e) {
            value = 0L;
        }
        loadAvatar(activity, value, force);
    }

    public void refreshView() {
        notifyUpdateAllResource();
    }

    public void setAvatarClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setAvatarLongClickListener(View.OnClickListener listener) {
        // Wraps the click listener as a long-click listener that returns true, which consumes the
        // long press; passing null removes it.
        setOnLongClickListener(listener == null ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onClick(view);
                return true;
            }
        });
    }

    public void setBadgeVisible(boolean visible) {
        this.badgeVisible = visible;
        postInvalidate();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        Bitmap picture = this.avatar;
        if (this.showAvatar && picture != null && !picture.isRecycled()) {
            // With frameSize 100 and ringSize 80, the radius is 40 and left is 10. The shader
            // scales the bitmap to 80 by 80 and shifts it 10 to the right, so the circle centred
            // at (50, 40) shows all of it.
            float radius = this.ringSize / 2f;
            float left = (this.frameSize - this.ringSize) / 2f;
            BitmapShader shader = new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setScale(this.ringSize / (float) picture.getWidth(), this.ringSize / (float) picture.getHeight());
            matrix.postTranslate(left, 0);
            shader.setLocalMatrix(matrix);
            this.avatarPaint.setShader(shader);
            canvas.drawCircle(left + radius, radius, radius, this.avatarPaint);
        }
        // The facade and VIP layers are drawn after the avatar so they cover it, and the badge
        // comes last so it sits above them all.
        super.drawContent(canvas);
        if (this.badgeVisible) {
            // With the same sizes, r is 8 and the centre is (82, 8), so the badge touches the top
            // and right edges of the ring.
            float r = this.ringSize / 10f;
            canvas.drawCircle((this.frameSize + this.ringSize) / 2f - r, r, r, this.badgePaint);
        }
    }

    @Override
    protected void releaseResources() {
        this.avatar = null;
        super.releaseResources();
    }
}
