/*
 * Routes Android messages to the album activity. Each message this Handler receives is logged, and
 * a non-null one is passed to the activity's handleMessage. The no-argument Handler constructor
 * binds it to the Looper of the thread that creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.album.ui.base.QZoneAlbumBaseActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumBaseHandler extends Handler {
    final QZoneAlbumBaseActivity activity;

    public AlbumBaseHandler(QZoneAlbumBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2E+HB0dTK4EI7Qsrliv/zII4zj4oW3cwV13LRcvxNdr8iWoGMHRuKGoDD3OA+TWZkt/3U5wcCNq6cx8yY5rD4s461sfMQpl1vw==", 1);
        if (msg == null)
            return;

        this.activity.handleMessage(msg);
    }
}
