package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.component.media.image.ImageManager;

/**
 * Storage was mounted, removed or ejected: the remembered writable directories and the scanned
 * cache no longer hold, so both are dropped and the cache is scanned again.
 */
public class MediaReceiver extends BroadcastReceiver {
    final ImageManager manager;

    public MediaReceiver(ImageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ImageManager.getWritableDirs().clear();
        ImageManager.setCacheScanned(false);
        ImageManager.getWorkHandler(this.manager).post(new Runnable() {
            @Override
            public void run() {
                ImageManager.scanCache(MediaReceiver.this.manager);
            }
        });
    }
}
