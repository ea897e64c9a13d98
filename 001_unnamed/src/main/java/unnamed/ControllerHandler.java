package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.preview.view.MultiTransformImgPositionController;

/**
 * Main-thread handler of a controller. For a photo list controller, message 0 comes once the strip
 * of selected photos has been laid out at its new width and scrolls the strip to its end, where
 * the newest photo is. For the picture viewer's touch controller it times the touch gestures:
 * LONG_PRESS (2) fires a long press on the held image, while SHOW_PRESS (1) and TAP (3) only mark
 * time windows the controller asks about, so they need no work when they arrive.
 */
public class ControllerHandler extends Handler {
    /** Photo list: scroll the selected-photo strip to its end. */
    public static final int MSG_SCROLL_SELECTED_TO_END = 0;
    /** Picture viewer: the finger has stayed down long enough for a long press. */
    public static final int MSG_LONG_PRESS = 2;

    final BasePhotoModelController photoController;
    final MultiTransformImgPositionController positionController;

    public ControllerHandler(BasePhotoModelController controller) {
        super(Looper.getMainLooper());
        this.photoController = controller;
        this.positionController = null;
    }

    public ControllerHandler(MultiTransformImgPositionController controller) {
        super(Looper.getMainLooper());
        this.photoController = null;
        this.positionController = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        if (photoController != null) {
            if (msg.what == MSG_SCROLL_SELECTED_TO_END && photoController.scrollView != null) {
                photoController.scrollView.fullScroll(View.FOCUS_RIGHT);
            }
            return;
        }
        if (msg.what == MSG_LONG_PRESS) {
            positionController.startFakeDrag();
        }
    }
}
