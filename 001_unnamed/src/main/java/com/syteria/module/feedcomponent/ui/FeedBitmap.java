package com.syteria.module.feedcomponent.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import mqq.app.MobileQQ;

public final class FeedBitmap {
    /**
     * Screen width minus 10dp; at 1080px and density 3.0 that is 1080 - 30 = 1050px.
     */
    public static final int WIDTH;

    static
    {
        WIDTH = AreaManager.sScreenWidth - FeedUIHelper.dpToPx(10.0F);
    }

    protected Bitmap bitmap;
    private Canvas canvas;
    public boolean dirty;
    private int height;
    public int offsetX;
    protected int offsetY;
    protected int type;
    /** Height already drawn into the bitmap from its top; areas are drawn one below the other. */
    public int usedHeight;
    /** The bitmap is in a view's list of bitmaps it draws from. */
    public boolean attached;
    /** No room is left for another area; the pool moved on to its next bitmap. */
    public boolean isFull;
    /** How many areas were handed space in the bitmap since it was reset. */
    public int refCount;

    protected FeedBitmap(int paramInt)
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.type = paramInt;
        // Only types 1 and 2 allocate a bitmap. Any other type leaves bitmap and canvas null and
        // height 0.
        switch (this.type) {
            case 1:
                this.height = BitmapManager.largeMaxSize;
                // ARGB_4444 uses 2 bytes per pixel, so 1050 x 1000 takes about 2.1MB.
                this.bitmap = Bitmap.createBitmap(WIDTH, BitmapManager.largeMaxSize, Bitmap.Config.ARGB_4444);
                break;
            case 2:
                this.height = BitmapManager.smallMaxSize;
                this.bitmap = Bitmap.createBitmap(WIDTH, BitmapManager.smallMaxSize, Bitmap.Config.ARGB_4444);
                break;
            default:
                return;
        }
        this.canvas = new Canvas(this.bitmap);
        this.canvas.drawColor(0);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public Canvas getCanvas() {
        return this.canvas;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Clears offsets, the used height and the flags only; the bitmap's pixels are not erased.
     */
    public void reset() {
        this.offsetX = 0;
        this.offsetY = 0;
        this.dirty = false;
        this.usedHeight = 0;
        this.attached = false;
        this.isFull = false;
        this.refCount = 0;
    }
}
