/*
 * Handler that, on a message with its matching what value, refreshes the local picture viewer's
 * gallery and then clears the viewer's isNeedRefresh flag. Other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.LocalPictureViewer;

import mqq.app.MobileQQ;

public class ViewerRefreshHandler extends Handler {
    final LocalPictureViewer viewer;

    public ViewerRefreshHandler(LocalPictureViewer viewer) {
        super();
        this.viewer = viewer;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 999976) {
            viewer.refreshGallery();
            viewer.isNeedRefresh = false;
        }
    }
}
