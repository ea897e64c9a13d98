/*
 * Runnable that asks the activity's album service to load the photos of the current album, passing
 * the fromCache flag unchanged. The service and the album id are both read from the activity when
 * the task runs, not when it is built, so a task posted early uses the values present at run time.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListLoadTask implements Runnable {
    final QZonePersonalPhotoListActivity activity;
    final boolean fromCache;

    public PersonalPhotoListLoadTask(QZonePersonalPhotoListActivity paramActivity, boolean paramBoolean) {
        this.activity = paramActivity;
        this.fromCache = paramBoolean;
    }

    @Override
    public void run() {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAVHLEArbqAqpzYOreMAFcfEg4WrjoyHCL4LJko6kBHIQw7V8eGprHk5KpJ97RFp+zUqCiy2u0zEhSgG+9kT+2421Bqzv2/6IaJ/kAfbccIt0gYlKEknMqNbMUbHKrspFDQ==", 1);
        // Without a service, or with a null or empty album id, the task does nothing.
        if ((QZonePersonalPhotoListActivity.getAlbumService(this.activity) == null) || (TextUtils.isEmpty(QZonePersonalPhotoListActivity.getAlbumId(this.activity))))
            return;

        QZonePersonalPhotoListActivity.getAlbumService(this.activity).loadPhotos(QZonePersonalPhotoListActivity.getAlbumId(this.activity), this.fromCache);
    }
}
