package unnamed;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.Scroller;

import com.syteria.cover.ui.CoverMovingView;

/**
 * Plans the next drift of a moving cover, on the background thread: the image is first fitted to
 * the display area, then a new corner to drift towards is picked and the scroller started; the
 * view applies the scroller's steps as it draws and posts this task again when a drift ends.
 */
public class CoverRefreshTask implements Runnable {
    final CoverMovingView view;

    public CoverRefreshTask(CoverMovingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Drawable drawable = CoverMovingView.getNewDrawable(view);
        Rect displayRect = CoverMovingView.getDisplayRect(view);
        Scroller scroller = CoverMovingView.getScroller(view);
        if (drawable == null || displayRect == null || scroller == null) {
            return;
        }
        if (CoverMovingView.getCurrentMatrix(view) == null) {
            Matrix fit = CoverMovingView.computeFitMatrixFor(view, drawable, displayRect);
            CoverMovingView.setCurrentMatrix(view, fit != null ? fit : new Matrix());
        }
        Point target = CoverMovingView.pickStartPointFor(view,
                CoverMovingView.getOffsetX(view), CoverMovingView.getOffsetY(view));
        CoverMovingView.setLastScrollX(view, 0);
        CoverMovingView.setLastScrollY(view, 0);
        scroller.startScroll(0, 0, target.x, target.y, view.calculateDuration(target.x, target.y));
    }
}
