package unnamed;

import android.widget.Scroller;

import com.syteria.preview.view.MultiTransformImageView;
import com.syteria.preview.view.MultiTransformImgPositionController;
import com.syteria.widget.util.crop.ImagePositionController;
import com.syteria.widget.util.crop.TransformImageView;

/**
 * One frame of a fling started by an image position controller. The controller starts its
 * scroller at 0,0; each frame moves the image by the distance the scroller advanced since the
 * last frame and posts itself again until the scroller finishes. Built for the crop controller
 * (TransformImageView) or the viewer's controller (MultiTransformImageView).
 */
public class FlingRunnable implements Runnable {

    private final ImagePositionController controller;

    private final TransformImageView view;

    private final MultiTransformImgPositionController multiController;

    private final MultiTransformImageView multiView;

    private int lastX;

    private int lastY;

    public FlingRunnable(ImagePositionController controller, TransformImageView view) {
        this.controller = controller;
        this.view = view;
        this.multiController = null;
        this.multiView = null;
    }

    public FlingRunnable(MultiTransformImgPositionController controller, MultiTransformImageView view) {
        this.controller = null;
        this.view = null;
        this.multiController = controller;
        this.multiView = view;
    }

    /** Called before each new fling, whose scroller starts again at 0,0. */
    public void reset() {
        this.lastX = 0;
        this.lastY = 0;
    }

    @Override
    public void run() {
        if (this.controller != null) {
            Scroller scroller = ImagePositionController.getScroller(this.controller);
            if (scroller.isFinished() || !scroller.computeScrollOffset()) {
                return;
            }
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            this.view.translateAndAlign(x - this.lastX, y - this.lastY);
            this.lastX = x;
            this.lastY = y;
            this.view.postOnAnimation(this);
            return;
        }
        // The viewer's controller resets its last touch to 0,0 before the fling and keeps the
        // last scroller position there.
        Scroller scroller = this.multiController.scroller;
        if (scroller.isFinished() || !scroller.computeScrollOffset()) {
            return;
        }
        float x = scroller.getCurrX();
        float y = scroller.getCurrY();
        this.multiView.translateAndClamp(x - this.multiController.lastTouchX, y - this.multiController.lastTouchY);
        this.multiController.lastTouchX = x;
        this.multiController.lastTouchY = y;
        this.multiView.postOnAnimation(this);
    }
}
