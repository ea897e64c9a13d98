package com.syteria.floatobject.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.syteria.floatobject.business.model.FloatCacheData;
import com.tencent.component.media.image.ImageLoader;

import java.util.Random;

import unnamed.FloatClearRunnable;
import unnamed.FloatDrawRunnable;
import unnamed.FloatDrawableLoadListener;
import unnamed.FloatItemHandler;
import unnamed.FloatItemSprite;
import unnamed.FloatSurfaceCallback;

/**
 * A transparent surface over a space's feed on which the space's floating decoration plays: a
 * number of copies of one picture enter from an edge, drift across while swinging, and leave (or
 * enter again when the decoration repeats). Frames are drawn on a thread of their own, every
 * 20 ms, while the surface is ready; the screen going off stops the play.
 */
public class FloatItemView extends SurfaceView {
    private static final String TAG = "FloatItemView";
    private static final int MSG_DRAW = 10;
    private static final int FRAME_DELAY = 20;

    /** The decoration shown, and its id. */
    public FloatCacheData floatData;
    public String floatId;
    /** The pictures enter again after leaving. */
    public boolean repeat;
    /** The play goes on while no picture is left (a repeating decoration). */
    public boolean loop;
    public boolean stopped = true;
    /** The floating picture. */
    public Bitmap bitmap;
    /** The picture was drawn here and not taken from the loader. */
    private boolean ownsBitmap;

    private final Object surfaceLock = new Object();
    private final SurfaceHolder surfaceHolder;
    private final Matrix drawMatrix = new Matrix();
    private final Random random = new Random();
    private boolean surfaceReady;
    private volatile boolean drawCancelled;
    private BroadcastReceiver screenOffReceiver;
    private HandlerThread drawThread;
    private Handler drawHandler;
    private FloatItem[] items = new FloatItem[0];
    private int remainingCount;
    private float itemScale;

    /** A picture of the decoration, with the frames it still waits before it enters. */
    public static class FloatItem extends FloatItemSprite {
        public int delay;
        private final FloatItemView owner;
        private boolean done;

        public FloatItem(FloatItemView view, Context context) {
            super(view, context);
            this.owner = view;
        }

        /** A frame is drawn by one thread at a time, so a count going down here is this item's. */
        @Override
        public void draw(Canvas canvas) {
            int before = this.owner.remainingCount;
            super.draw(canvas);
            if (this.owner.remainingCount < before) {
                this.done = true;
            }
        }

        public static boolean isFinished(FloatItem item) {
            return item.done;
        }
    }

    /** Stops the play when the screen goes off. */
    public class ScreenOffReceiver extends BroadcastReceiver {
        public ScreenOffReceiver(Object unused) {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                stop();
            }
        }
    }

    public FloatItemView(Context context) {
        super(context);
        setZOrderOnTop(true);
        this.surfaceHolder = getHolder();
        this.surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        this.surfaceHolder.addCallback(new FloatSurfaceCallback(this));
        this.itemScale = context.getResources().getDisplayMetrics().density / 2.0F;
    }

    // ---- play

    /**
     * Plays the given decoration: its picture is loaded and, once there, the pictures start to
     * float. With repeat they keep entering until the view is stopped.
     */
    public void initObjects(FloatCacheData data, boolean repeat) {
        if (data == null) {
            return;
        }
        this.floatData = data;
        this.floatId = data.strId;
        String url = data.getImageUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        FloatDrawableLoadListener listener = new FloatDrawableLoadListener(this, data, repeat);
        Drawable drawable = ImageLoader.getInstance().loadDrawableWithListenerAndOptions(url, listener, null);
        if (drawable != null) {
            listener.onLoadSuccess(url, drawable, null);
        }
    }

    /** Stops drawing and clears the surface; the decoration stays, to be played again. */
    public void stop() {
        this.stopped = true;
        this.drawCancelled = true;
        Handler handler = this.drawHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.post(new FloatClearRunnable(this));
        }
    }

    /** Stops for good: the drawing thread ends and the picture is released. */
    public void destroy() {
        stop();
        HandlerThread thread = this.drawThread;
        if (thread != null) {
            thread.quitSafely();
        }
        this.drawThread = null;
        this.drawHandler = null;
        synchronized (this.surfaceLock) {
            this.items = new FloatItem[0];
            if (this.ownsBitmap && this.bitmap != null && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
            }
            this.bitmap = null;
        }
    }

    private Handler drawHandler() {
        if (this.drawHandler == null) {
            this.drawThread = new HandlerThread(TAG);
            this.drawThread.start();
            this.drawHandler = new FloatItemHandler(this, this.drawThread.getLooper());
        }
        return this.drawHandler;
    }

    private void play(int count, float speed, int maxAngle, float angleSpeed, Drawable drawable,
            int rotationX, int rotationY, int minSize, int maxSize, int direction, boolean repeat) {
        Bitmap picture = toBitmap(drawable);
        if (picture == null || count <= 0) {
            return;
        }
        synchronized (this.surfaceLock) {
            this.bitmap = picture;
            this.ownsBitmap = !(drawable instanceof BitmapDrawable);
            this.repeat = repeat;
            this.loop = repeat;
            int low = Math.max(1, Math.min(minSize, maxSize));
            int high = Math.max(low, Math.max(minSize, maxSize));
            FloatItem[] created = new FloatItem[count];
            this.items = created;
            for (int i = 0; i < count; i++) {
                FloatItem item = new FloatItem(this, getContext());
                // the size is a percent of the picture; the sprite draws at scale / 2
                item.scale = randomInt(this, low, high) / 50.0F;
                item.direction = direction;
                item.angleCenter = angleCenterOf(direction);
                item.angle = item.angleCenter;
                item.edgeIndex = i;
                item.nextIndex = i * 5 + randomInt(this, 0, 10);
                item.delay = item.nextIndex;
                FloatItemSprite.setMoveSpeed(item, speed);
                FloatItemSprite.setSwingRange(item, maxAngle);
                FloatItemSprite.setAngleStep(item, angleSpeed);
                FloatItemSprite.setPivotX(item, rotationX);
                FloatItemSprite.setPivotY(item, rotationY);
                item.posX = getStartX(this, item, i, direction);
                item.posY = getStartY(this, item, i, direction);
                created[i] = item;
            }
            this.remainingCount = count;
        }
        this.stopped = false;
        this.drawCancelled = false;
        Handler handler = drawHandler();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_DRAW);
    }

    private static int angleCenterOf(int direction) {
        switch (direction) {
            case FloatCacheData.DIRECTION_BOTTOM:
                return 180;
            case FloatCacheData.DIRECTION_LEFT:
                return 90;
            case FloatCacheData.DIRECTION_RIGHT:
                return 270;
            default:
                return 0;
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return result;
    }

    // ---- what the loading, drawing and surface helpers reach

    public static void startFloating(FloatItemView view, int count, float speed, int maxAngle, float angleSpeed, Drawable drawable,
            int rotationX, int rotationY, int minSize, int maxSize, int direction, boolean repeat) {
        view.play(count, speed, maxAngle, angleSpeed, drawable, rotationX, rotationY, minSize, maxSize, direction, repeat);
    }

    public static void initFloatItems(FloatItemView view, int count, float speed, int maxAngle, float angleSpeed, Drawable drawable,
            int rotationX, int rotationY, int minSize, int maxSize, int direction, boolean repeat) {
        view.play(count, speed, maxAngle, angleSpeed, drawable, rotationX, rotationY, minSize, maxSize, direction, repeat);
    }

    /** Posts the drawing of the next frame after delay milliseconds. */
    public static void scheduleFrame(FloatItemView view, int what, int delay) {
        Handler handler = view.drawHandler;
        if (handler == null || view.stopped) {
            return;
        }
        handler.postDelayed(new FloatDrawRunnable(view), Math.max(delay, 0));
    }

    public static void scheduleDraw(FloatItemView view, int what, int delay) {
        scheduleFrame(view, what, delay);
    }

    public static Object getSurfaceLock(FloatItemView view) {
        return view.surfaceLock;
    }

    public static Object getLock(FloatItemView view) {
        return view.surfaceLock;
    }

    public static SurfaceHolder getSurfaceHolder(FloatItemView view) {
        return view.surfaceHolder;
    }

    public static boolean isSurfaceReady(FloatItemView view) {
        return view.surfaceReady;
    }

    public static boolean setSurfaceReady(FloatItemView view, boolean ready) {
        view.surfaceReady = ready;
        return ready;
    }

    public static boolean isRunning(FloatItemView view) {
        return view.surfaceReady;
    }

    public static boolean isDrawCancelled(FloatItemView view) {
        return view.drawCancelled;
    }

    public static boolean isPaused(FloatItemView view) {
        return view.drawCancelled;
    }

    public static BroadcastReceiver setScreenOffReceiver(FloatItemView view, BroadcastReceiver receiver) {
        view.screenOffReceiver = receiver;
        return receiver;
    }

    public static BroadcastReceiver getScreenOffReceiver(FloatItemView view) {
        return view.screenOffReceiver;
    }

    public static int getItemCount(FloatItemView view) {
        return view.items.length;
    }

    public static FloatItem[] getItems(FloatItemView view) {
        return view.items;
    }

    /** Pictures still floating (a decoration that does not repeat ends when none is left). */
    public static int getRemainingCount(FloatItemView view) {
        return view.remainingCount;
    }

    public static int getActiveItemCount(FloatItemView view) {
        return view.remainingCount;
    }

    public static void notifyItemFinished(FloatItemView view) {
        if (view.remainingCount > 0) {
            view.remainingCount--;
        }
    }

    /** A random whole number from low to high, both included. */
    public static int randomInt(FloatItemView view, int low, int high) {
        if (high <= low) {
            return low;
        }
        return low + view.random.nextInt(high - low + 1);
    }

    public static int getViewWidth(FloatItemView view) {
        return view.getWidth();
    }

    public static int getViewHeight(FloatItemView view) {
        return view.getHeight();
    }

    public static Matrix getDrawMatrix(FloatItemView view) {
        return view.drawMatrix;
    }

    public static float getItemScale(FloatItemView view) {
        return view.itemScale;
    }

    /** Frames a picture waits before it enters again. */
    public static int getNextIndex(FloatItemView view, FloatItemSprite sprite, int direction) {
        return randomInt(view, 0, 50);
    }

    private static float pictureWidth(FloatItemView view, FloatItemSprite sprite) {
        return view.bitmap != null ? view.bitmap.getWidth() * sprite.scale / 2.0F * view.itemScale : 0.0F;
    }

    private static float pictureHeight(FloatItemView view, FloatItemSprite sprite) {
        return view.bitmap != null ? view.bitmap.getHeight() * sprite.scale / 2.0F * view.itemScale : 0.0F;
    }

    /** Where a picture enters across its edge: its slot among the pictures, moved a little. */
    private static float slot(FloatItemView view, int edgeIndex, int length) {
        int count = Math.max(1, view.items.length);
        float width = length / (float) count;
        return (edgeIndex % count) * width + view.random.nextFloat() * width;
    }

    public static float getStartX(FloatItemView view, FloatItemSprite sprite, int edgeIndex, int direction) {
        switch (direction) {
            case FloatCacheData.DIRECTION_LEFT:
                return -pictureWidth(view, sprite);
            case FloatCacheData.DIRECTION_RIGHT:
                return view.getWidth();
            default:
                return slot(view, edgeIndex, view.getWidth());
        }
    }

    public static float getStartY(FloatItemView view, FloatItemSprite sprite, int edgeIndex, int direction) {
        switch (direction) {
            case FloatCacheData.DIRECTION_TOP:
                return -pictureHeight(view, sprite);
            case FloatCacheData.DIRECTION_BOTTOM:
                return view.getHeight();
            default:
                return slot(view, edgeIndex, view.getHeight());
        }
    }
}
