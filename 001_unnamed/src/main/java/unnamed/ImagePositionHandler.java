package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.widget.util.crop.ImagePositionController;

/**
 * Timeout messages of ImagePositionController's gesture detection: 1 a tap is confirmed, 2 the
 * press became a long press, 3 no second tap came within the double-tap time, so the first tap
 * stands as a single tap (reported only when the finger is already up).
 */
public class ImagePositionHandler extends Handler {

    final ImagePositionController controller;

    public ImagePositionHandler(ImagePositionController controller) {
        super(Looper.getMainLooper());
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The tap is confirmed by the up event itself; nothing waits on this message.
                break;
            case 2:
                ImagePositionController.dispatchLongPress(this.controller);
                break;
            case 3:
                if (ImagePositionController.getDoubleTapListener(this.controller) != null
                        && !ImagePositionController.isStillDown(this.controller)) {
                    ImagePositionController.getDoubleTapListener(this.controller)
                            .onSingleTapConfirmed(ImagePositionController.getCurrentDownEvent(this.controller));
                }
                break;
            default:
                throw new RuntimeException("Unknown message " + msg);
        }
    }
}
