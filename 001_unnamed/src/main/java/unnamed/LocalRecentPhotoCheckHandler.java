package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.album.local.ui.base.LocalRecentPhotoCheckManager;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.util.QZLog;

import java.util.List;

/**
 * Answer to the place lookup the recent-photo check makes for the banner's photos (message 293).
 * The lbs service has already put the places into the geo cache, from which the banner's place
 * line is read; here the outcome is logged.
 */
public class LocalRecentPhotoCheckHandler extends Handler {
    private static final String TAG = "LocalRecentPhotoCheck";
    private static final int MSG_BATCH_GEO = 293;

    final LocalRecentPhotoCheckManager manager;

    public LocalRecentPhotoCheckHandler(LocalRecentPhotoCheckManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_BATCH_GEO) {
            return;
        }
        QZoneResult result = QZoneResult.fromMessage(msg);
        if (result != null && result.isSuccess() && result.getData() instanceof List) {
            QZLog.d(TAG, "banner photo places resolved: " + ((List) result.getData()).size());
        } else {
            QZLog.d(TAG, "banner photo places not resolved");
        }
    }
}
