/*
 * Holds the shared state from which LightweightBitmapDrawable instances are built: a bitmap, its
 * paint, a density and the changing-configuration bits. Both newDrawable overloads pass this very
 * object, not a copy, so every drawable made from one state sees the same bitmap and fields. The
 * copy constructor shares the bitmap reference but gives the copy its own Paint, so paint changes
 * on one state do not reach the other.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.LightweightBitmapDrawable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class BitmapDrawableState extends Drawable.ConstantState {
    public Bitmap bitmap;
    public Paint paint;
    public int changingConfigurations;
    public int density = 160;

    public BitmapDrawableState(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The dither and bitmap-filter flags make the paint dither colours and filter the bitmap
        // when it is drawn scaled.
        paint = new Paint(Paint.DITHER_FLAG|Paint.FILTER_BITMAP_FLAG);
    }

    public BitmapDrawableState(BitmapDrawableState origin) {
        // A null origin yields a state with a null bitmap, a fresh paint, density 160 and zero
        // changing configurations.
        this(origin!=null ? origin.bitmap : null);
        if(origin != null) {
            changingConfigurations = origin.changingConfigurations;
            density = origin.density;
            // Replaces the paint made by this(...) with a copy of the origin's paint, keeping its
            // settings without sharing the object.
            paint = new Paint(origin.paint);
        }
    }

    @Override
    public Drawable newDrawable() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlVEXSkdN2bVAiXwEKMQ0D5H2Af0iJ6yG9hC4AYJmJBmqCyuISUoQ1ef",0);
        // Resources are passed as null here; the overload below passes the caller's Resources
        // instead.
        return new LightweightBitmapDrawable(this,null,null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlVEXSkdN2bVAiXwEKMQ0D5H2Af0iJ6yG9hC4AYJmJBmqAP5mnFrbxN7qqN2ASStB08=",0);
        return new LightweightBitmapDrawable(this,res,null);
    }

    @Override
    public int getChangingConfigurations() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKfZQC/TtjWLTtUrzsqBl1Dl2SsEP4amlVEXSkdN2bVAiXwEKMQ0D5HOMkPZRAHvxJpl6C860w1189u7R+SQ/NK2PA2en7les7MUbHKrspFDQ==",0);
        return changingConfigurations;
    }
}
