/*
 * Handles the two completion messages for the history photo group adapter, on the looper given at
 * construction: 257 for POI names and 258 for festival names. Each case sets its own finished
 * flag, copies the names carried in the message into the adapter's groups, and calls
 * refreshIfFetchFinished last. Messages with any other what value are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.album.ui.activity.QzoneHistoryPhotoGroupAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.LocalPhotoGuideManager;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class MainThreadHandler extends Handler {

    final QzoneHistoryPhotoGroupAdapter adapter;

    /**
     * The looper decides which thread handleMessage runs on, and so which thread the adapter's
     * groups are changed on.
     */
    public MainThreadHandler(QzoneHistoryPhotoGroupAdapter adapter, Looper looper) {
        super(looper);
        this.adapter = adapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        PreciseLogCat_raven.getInstance().arxVerify(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPtRRPp/9VkfOainqn3NavqSdKnZ/CnRNL1MlEnJVqLmHH7xTjon/SiAdTgutGGgJpU+omopsI6Pn1psdlqZImibyF8pdnYSc4k=");

        switch (msg.what) {
            case 257: // MSG_FETCH_POI_INFO
                QZLog.info("QzoneHistoryPhotoGroupAdapter", "handleMessage: MSG_FETCH_POI_INFO finished");
                // The flag is set before the refresh check, so this fetch already counts as
                // finished when that check reads it.
                QzoneHistoryPhotoGroupAdapter.setFetchGeoFinished(adapter, true);
                LocalPhotoGuideManager.applyPoiNames(msg, QzoneHistoryPhotoGroupAdapter.getGroups(adapter));
                // This is called after the names are applied, so any refresh it makes shows them.
                QzoneHistoryPhotoGroupAdapter.refreshIfFetchFinished(adapter);
                break;

            case 258: // MSG_FETCH_FESTIVAL_INFO
                QZLog.info("QzoneHistoryPhotoGroupAdapter", "handleMessage: MSG_FETCH_FESTIVAL_INFO finished");
                // Mirrors case 257, using the festival flag and names.
                QzoneHistoryPhotoGroupAdapter.setFetchFestivalFinished(adapter, true);
                LocalPhotoGuideManager.applyFestivalNames(msg, QzoneHistoryPhotoGroupAdapter.getGroups(adapter));
                QzoneHistoryPhotoGroupAdapter.refreshIfFetchFinished(adapter);
                break;
        }
    }
}
