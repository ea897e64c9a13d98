/*
 * Handler on a given Looper that receives the two fetch results for a history photo group adapter.
 * Each message marks its fetch done and applies the names to the adapter's groups. It then
 * refreshes through refreshIfFetchFinished, which lets the adapter wait for both results.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.album.ui.activity.QzoneHistoryPhotoGroupAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.LocalPhotoGuideManager;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class HistoryPhotoGroupHandler extends Handler {
    final QzoneHistoryPhotoGroupAdapter adapter;

    public HistoryPhotoGroupHandler(QzoneHistoryPhotoGroupAdapter adapter, Looper looper) {
        super(looper);
        this.adapter = adapter;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what values 257 and 258 are handled. Per their log lines they are the place-info
        // and festival-info results, and any other value is ignored.
        switch (msg.what) {
            case 257:
                QZLog.info("QzoneHistoryPhotoGroupAdapter", "handleMessage: MSG_FETCH_POI_INFO finished");
                // The finished flag is set before the refresh check, so the check sees this fetch
                // as done.
                QzoneHistoryPhotoGroupAdapter.setFetchGeoFinished(adapter, true);
                LocalPhotoGuideManager.applyPoiNames(msg, QzoneHistoryPhotoGroupAdapter.getGroups(adapter));
                QzoneHistoryPhotoGroupAdapter.refreshIfFetchFinished(adapter);
                break;
            case 258:
                QZLog.info("QzoneHistoryPhotoGroupAdapter", "handleMessage: MSG_FETCH_FESTIVAL_INFO finished");
                QzoneHistoryPhotoGroupAdapter.setFetchFestivalFinished(adapter, true);
                // The festival names are written from the message into the same group list used
                // for the place names.
                LocalPhotoGuideManager.applyFestivalNames(msg, QzoneHistoryPhotoGroupAdapter.getGroups(adapter));
                QzoneHistoryPhotoGroupAdapter.refreshIfFetchFinished(adapter);
                break;
        }
    }
}
