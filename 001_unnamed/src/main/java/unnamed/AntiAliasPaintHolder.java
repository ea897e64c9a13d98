/*
 * Gives each thread its own Paint, created on that thread's first get() through initialValue, with
 * bitmap filtering, dithering and anti-aliasing turned on, so threads that draw never share one
 * mutable Paint.
 */
package unnamed;

import android.graphics.Paint;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class AntiAliasPaintHolder extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return createPaint();
    }

    protected Paint createPaint() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLN88zLeTU4mQhMpb/ig37xyFYeCx7LQ7whgpylJXbIugqPEZ4twRgvw2b4SAkP2t3MUbHKrspFDQ==", 0);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG
                | Paint.DITHER_FLAG);
        paint.setAntiAlias(true);
        return paint;
    }
}
