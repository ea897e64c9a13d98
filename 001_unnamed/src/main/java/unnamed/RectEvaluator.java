/*
 * Interpolates a Rect for an Android property animator by moving each edge linearly from the start
 * value to the end value. If either value is null it falls back to the stored view's current
 * bounds, or to an empty rect at the origin when there is no view.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class RectEvaluator
implements TypeEvaluator {
    final DynamicGridView gridView;
    final View view;

    public RectEvaluator(DynamicGridView dynamicGridView, View view) {
        this.gridView = dynamicGridView;
        this.view = view;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public Object evaluate(float f, Object object, Object object2) {
        // Both values must be Rect or null; any other type makes the cast throw
        // ClassCastException.
        return this.interpolateRect(f, (Rect)object, (Rect)object2);
    }

    public Rect interpolateRect(float f, Rect rect, Rect rect2) {
        Rect rect3;
        if (rect != null && rect2 != null) {
            int n = this.interpolate(rect.left, rect2.left, f);
            int n2 = this.interpolate(rect.top, rect2.top, f);
            int n3 = this.interpolate(rect.right, rect2.right, f);
            int n4 = this.interpolate(rect.bottom, rect2.bottom, f);
            rect3 = new Rect(n, n2, n3, n4);
        } else if (this.view != null) {
            rect3 = new Rect(this.view.getLeft(), this.view.getTop(), this.view.getRight(), this.view.getBottom());
        } else {
            rect3 = new Rect(0, 0, 0, 0);
        }
        return rect3;
    }

    /**
     * The cast truncates toward zero: from 10 to 20 at fraction 0.25 gives 12.5, returned as 12,
     * and from -10 to 0 at 0.25 gives -7.5, returned as -7.
     */
    public int interpolate(int n, int n2, float f) {
        return (int)(n + (n2 - n) * f);
    }
}
