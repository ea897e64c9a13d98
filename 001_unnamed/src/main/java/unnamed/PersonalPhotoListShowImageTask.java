/*
 * Runs on the UI thread after a successful load. It closes any showing progress dialog, resolves
 * the listener's URL to a local file through ImageLoader, and hands that file to returnCoverFile.
 * If no file is found, it reports a failure instead.
 */
package unnamed;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.component.cache.image.ImageLoader;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.io.File;

class PersonalPhotoListShowImageTask implements Runnable {
    final PersonalPhotoListImageLoadListener listener;
    final ImageLoader.Options options;
    final String url;

    PersonalPhotoListShowImageTask(PersonalPhotoListImageLoadListener paramQZonePersonalPhotoListImageLoadListener, String paramString, ImageLoader.Options paramOptions) {
        this.listener = paramQZonePersonalPhotoListImageLoadListener;
        this.url = paramString;
        this.options = paramOptions;
    }

    @Override
    public void run() {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAR10LAwnWyZmT7BJn2NxYxAGLNnXRsryQitMegLOT0HvxgzNV5YPypdf+SAKdbzqdXhKopkk2CuL31+cEbJuJ5fD91jA3NDuxlPwmKH8Fitd", 1);
        // While the activity is finishing, the task changes no dialog and delivers no file.
        if (this.listener.activity.isFinishing())
            return;

        if ((QZonePersonalPhotoListActivity.getProgressDialog(this.listener.activity) != null) && (QZonePersonalPhotoListActivity.getProgressDialog(this.listener.activity).isShowing()))
            QZonePersonalPhotoListActivity.getProgressDialog(this.listener.activity).dismiss();

        // The file is looked up by the listener's imageUrl rather than by url; onImageLoaded posts
        // this task only when the two are equal.
        File localFile = ImageLoader.getInstance().resolveFile(this.listener.imageUrl);
        if (localFile != null) {
            QZonePersonalPhotoListActivity.returnCoverFile(this.listener.activity, localFile);
            return;
        }

        // A missing local file goes down the listener's failure path, which shows its message and
        // schedules the dismiss.
        this.listener.onImageFailed(this.url, this.options);
    }
}
