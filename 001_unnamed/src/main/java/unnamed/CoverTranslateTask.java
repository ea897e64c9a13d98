/*
 * Starts an animated pan of a CoverMovingView's image. It stores the distance between the view's
 * from and to viewports, shifts the draw matrix to a start corner chosen by the view's position,
 * then restarts the scroller over a distance computed from the X and Y ranges and refreshes. All
 * view state goes through CoverMovingView's static accessors, and any exception is printed and
 * ends the pan.
 */
package unnamed;

import android.graphics.Point;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.ui.CoverMovingView;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import mqq.app.MobileQQ;

/**
 *  平移的 task
 */
public class CoverTranslateTask implements Runnable {

    final CoverMovingView view;

    public CoverTranslateTask(CoverMovingView view) {
        this.view = view;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        if (FLog.isDebugEnabled()) {
            FLog.log("CoverMovingView", FLog.LEVEL_VERBOSE, "startTranslate, thread:" + Thread.currentThread().getName());
        }
        // 计算两个viewport的距离
        try {
            CoverMovingView.setViewportDistance(this.view,
                    CoverMovingView.getViewportDistance(this.view, CoverMovingView.getFromViewport(this.view), CoverMovingView.getToViewport(this.view)));
            int tx, ty;
            // Position picks the start offset: 3 moves by both negative ranges, 2 only along X, 1
            // only along Y, and 0 or any other value leaves the matrix in place. For example,
            // rangeX 40, rangeY 20 and position 2 give (-40, 0).
            switch (CoverMovingView.getPosition(this.view)) {
                case 3:
                    tx = -CoverMovingView.getRangeX(this.view);
                    ty = -CoverMovingView.getRangeY(this.view);
                    break;
                case 2:
                    tx = -CoverMovingView.getRangeX(this.view);
                    ty = 0;
                    break;
                case 1:
                    tx = 0;
                    ty = -CoverMovingView.getRangeY(this.view);
                    break;
                case 0:
                default:
                    tx = 0;
                    ty = 0;
                    break;
            }
            Point move = CoverMovingView.computeScrollDistance(this.view, CoverMovingView.getRangeX(this.view), CoverMovingView.getRangeY(this.view));
            // Offsets are reset to zero before the matrix shift, so the new scroll is measured
            // from the start corner.
            CoverMovingView.setOffsetX(this.view, 0);
            CoverMovingView.setOffsetY(this.view, 0);
            CoverMovingView.getDrawMatrix(this.view).postTranslate(tx, ty);
            // Any scroll still running is stopped before startScroll begins a new one from 0,0 by
            // move.x and move.y, over the view's computed duration.
            CoverMovingView.getScroller(this.view).forceFinished(true);
            CoverMovingView.getScroller(this.view).startScroll(0, 0, move.x, move.y, this.view
                    .computeDuration(move.x, move.y));
            this.view.refresh();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
