package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.proxy.feedcomponent.manager.VideoDownloadManager;

/**
 * Storage was mounted, removed or ejected: the video cache directory may have moved, so it is
 * chosen again on next use and the remembered file paths are dropped.
 */
public class MediaStateReceiver extends BroadcastReceiver {
    final VideoDownloadManager manager;

    public MediaStateReceiver(VideoDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VideoDownloadManager.setCacheDir(null);
        VideoDownloadManager.getHashCodeToPath(this.manager).clear();
        VideoDownloadManager.getFileNameToHashCode(this.manager).clear();
    }
}
