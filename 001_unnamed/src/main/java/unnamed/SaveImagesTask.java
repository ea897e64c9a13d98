/*
 * Starts the batch download of the chosen cover images through AlbumEnv.
 * CoverImageDownloadListener then reports the result back to the album-picker activity.
 */
package unnamed;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class SaveImagesTask implements Runnable {
    final ArrayList coverPaths;
    final QZonePersonalAlbumSelectActivity activity;

    public SaveImagesTask(QZonePersonalAlbumSelectActivity activity, ArrayList coverPaths) {
        this.activity = activity;
        this.coverPaths = coverPaths;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The batch key is the current time in milliseconds as a decimal string, so starts in
        // different milliseconds get different keys.
        AlbumEnv.getInstance().batchDownload(System.currentTimeMillis() + "", this.coverPaths, new CoverImageDownloadListener(this));
    }
}
