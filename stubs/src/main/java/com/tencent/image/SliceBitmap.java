// Stand-in for the host messenger app's image library: a large bitmap kept as tiles.
package com.tencent.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A bitmap too large to draw in one piece (wider or taller than SLICE_SIZE) copied into tiles of at
 * most SLICE_SIZE a side; the source may be recycled once this is built.
 */
public class SliceBitmap {
    public static final int SLICE_SIZE = 2048;

    private final int width;
    private final int height;
    private final int columns;
    private final int rows;
    private final Bitmap[] slices;

    public static boolean needSlice(Bitmap bitmap) {
        return bitmap != null && (bitmap.getWidth() > SLICE_SIZE || bitmap.getHeight() > SLICE_SIZE);
    }

    public SliceBitmap(Bitmap source) {
        width = source.getWidth();
        height = source.getHeight();
        columns = (width + SLICE_SIZE - 1) / SLICE_SIZE;
        rows = (height + SLICE_SIZE - 1) / SLICE_SIZE;
        slices = new Bitmap[columns * rows];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                int x = c * SLICE_SIZE;
                int y = r * SLICE_SIZE;
                int w = Math.min(SLICE_SIZE, width - x);
                int h = Math.min(SLICE_SIZE, height - y);
                slices[r * columns + c] = Bitmap.createBitmap(source, x, y, w, h);
            }
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSliceCount() {
        return slices.length;
    }

    /** The tile at the index (row by row, left to right). */
    public Bitmap getBitmap(int index) {
        return slices[index];
    }

    public int getByteCount() {
        int total = 0;
        for (Bitmap b : slices) {
            if (b != null && !b.isRecycled()) {
                total += b.getByteCount();
            }
        }
        return total;
    }

    public boolean isRecycled() {
        for (Bitmap b : slices) {
            if (b == null || b.isRecycled()) {
                return true;
            }
        }
        return false;
    }

    public void recyle() {
        for (Bitmap b : slices) {
            if (b != null) {
                b.recycle();
            }
        }
    }

    /** Draws the whole picture into dst, each tile into its share of it. */
    public void draw(Canvas canvas, Rect dst, Paint paint) {
        float sx = dst.width() / (float) width;
        float sy = dst.height() / (float) height;
        RectF tile = new RectF();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                Bitmap b = slices[r * columns + c];
                if (b == null || b.isRecycled()) {
                    continue;
                }
                float left = dst.left + c * SLICE_SIZE * sx;
                float top = dst.top + r * SLICE_SIZE * sy;
                tile.set(left, top, left + b.getWidth() * sx, top + b.getHeight() * sy);
                canvas.drawBitmap(b, null, tile, paint);
            }
        }
    }
}
