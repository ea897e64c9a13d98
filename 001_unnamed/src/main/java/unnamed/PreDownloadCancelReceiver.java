package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.util.image.FeedsImagePreDownloader;

/**
 * Hears the cancel broadcast of the feed picture pre-download and asks the downloader to cancel
 * the pictures still pending.
 */
public class PreDownloadCancelReceiver extends BroadcastReceiver {
    final FeedsImagePreDownloader downloader;

    public PreDownloadCancelReceiver(FeedsImagePreDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && FeedsImagePreDownloader.CANCEL_ACTION.equals(intent.getAction())) {
            downloader.cancelPreDownload();
        }
    }
}
