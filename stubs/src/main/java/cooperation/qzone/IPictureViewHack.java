// Stand-in for the host messenger app's picture viewer hook: a view that takes the viewer's touches.
package cooperation.qzone;

import android.graphics.Matrix;
import android.view.MotionEvent;

public interface IPictureViewHack {
    /** Handles a touch on the picture drawn with the matrix; true when consumed. */
    boolean handleTouch(MotionEvent event, Matrix matrix);
}
