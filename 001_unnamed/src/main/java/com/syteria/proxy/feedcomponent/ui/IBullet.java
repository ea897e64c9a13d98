/*
 * Declares a movable object drawn onto an Android Canvas, with speed, alpha, scale, bounds,
 * position and visibility. Each object carries a BulletInfo and a BulletChannel, can be hit-tested
 * through containsPoint and is released through recycle. A nested listener type receives the
 * clicked object itself.
 */
package com.syteria.proxy.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.BulletInfo;

public interface IBullet {
    public float getSpeed();

    public BulletInfo getBulletInfo();

    public BulletChannel getChannel();

    public void recycle();

    public void setSpeed(float speed);

    public void setAlpha(int alpha);

    /**
     * Takes integer sizes, whereas setWidth and getWidth use float.
     */
    public void setDimensions(int width, int height);

    public void draw(Canvas canvas);

    /**
     * Counterpart of draw that receives the x and y coordinates as arguments.
     */
    public void drawAt(Canvas canvas, float x, float y);

    public void setPosition(PointF point);

    public void setBounds(RectF bounds);

    public void attachView(View view);

    public void setBulletInfo(BulletInfo data);

    public void setChannel(BulletChannel channel);

    public void setOnBulletClickListener(OnBulletClickListener lis);

    public void setVisible(boolean visiable);

    public boolean isOutOfScreen();

    public boolean containsPoint(float x, float y);

    public float getWidth();

    public void setWidth(float width);

    public void setLineIndex(int idx);

    public void setOffset(int dx, int dy);

    public void moveTo(PointF point);

    public boolean isPaused();

    public void setScale(float scale);

    public boolean isVisible();

    public boolean isRecycled();

    /**
     * Callback type accepted by setOnBulletClickListener; it is handed the IBullet that was
     * clicked.
     */
    public static interface OnBulletClickListener {
        public void onBulletClick(IBullet bullet);
    }
}
