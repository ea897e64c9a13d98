package unnamed;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.preview.QzonePictureViewer;

/**
 * A service result the picture viewer does not handle on the UI thread: applied to the viewer's
 * photos on the real-time thread, which then refreshes the viewer on the UI thread.
 */
public class RealTimeResultHandler implements Runnable {
    final QzonePictureViewer viewer;
    final QZoneResult result;

    public RealTimeResultHandler(QzonePictureViewer viewer, QZoneResult result) {
        this.viewer = viewer;
        this.result = result;
    }

    @Override
    public void run() {
        this.viewer.onQzoneResult(this.result);
    }
}
