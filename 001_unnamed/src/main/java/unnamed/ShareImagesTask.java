/*
 * Runnable that starts a batch download of the given photo list through AlbumEnv and routes the
 * result to a ShareImagesDownloadListener for the same controller.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class ShareImagesTask implements Runnable {
    final MultipleModelController controller;
    final ArrayList photoList;

    public ShareImagesTask(MultipleModelController paramMultipleModelController, ArrayList paramArrayList) {
        controller = paramMultipleModelController;
        photoList = paramArrayList;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The current time in milliseconds, as text, serves as the id of this batch, so two runs
        // in the same millisecond get the same id.
        String str = System.currentTimeMillis() + "";
        AlbumEnv.getInstance().batchDownload(str, photoList, new ShareImagesDownloadListener(this));
    }
}
