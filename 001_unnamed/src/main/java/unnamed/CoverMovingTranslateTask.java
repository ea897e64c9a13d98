/*
 * Starts the cover's moving animation. It sets the target point from the container size, then
 * pre-shifts the matrix by minus the moving width, the height, or both, depending on the
 * transition type; 0 and unknown types leave it unshifted. It then resets the offsets and restarts
 * the scroller over the distance computed for the moving size. onTranslateFinished is called right
 * after the scroll starts, not when it ends, and any exception is printed and swallowed.
 */
package unnamed;

import android.graphics.Point;

import com.syteria.cover.ui.CoverMovingView;
import com.syteria.util.QZLog;

public class CoverMovingTranslateTask implements Runnable {
	final CoverMovingView view;

	public CoverMovingTranslateTask(CoverMovingView view) {
		this.view = view;
	}

	public void run() {
		QZLog.debug("CoverMovingView", "startTranslate, thread:" + Thread.currentThread().getName());
		try {
			CoverMovingView.setTargetPoint(view, CoverMovingView.computeDistance(view, CoverMovingView.getContainerWidth(view), CoverMovingView.getContainerHeight(view)));
			int srcX = 0;
			int srcY = 0;
			switch (CoverMovingView.getTransitionType(view)) {
			case 1:
				srcY = -CoverMovingView.getMovingHeight(view);
				break;
			case 2:
				srcX = -CoverMovingView.getMovingWidth(view);
				break;
			case 3:
				srcX = -CoverMovingView.getMovingWidth(view);
				srcY = -CoverMovingView.getMovingHeight(view);
				break;
			case 0:
			default:
				break;
			}
			Point distance = CoverMovingView.computeDistance(view, CoverMovingView.getMovingWidth(view), CoverMovingView.getMovingHeight(view));
			CoverMovingView.setOffsetX(view, 0);
			CoverMovingView.setOffsetY(view, 0);
			CoverMovingView.getMatrix(view).postTranslate(srcX, srcY);

			CoverMovingView.getScroller(view).forceFinished(true);
			CoverMovingView.getScroller(view).startScroll(0, 0, distance.x, distance.y, view.calculateDuration(distance.x, distance.y));
			view.onTranslateFinished();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
