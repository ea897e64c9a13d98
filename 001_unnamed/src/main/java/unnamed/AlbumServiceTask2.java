/*
 * Runnable that removes an uploaded photo through the album service, but only when the target is a
 * QZoneWriteOperationService and the action code is 21. The args array is positional: index 1
 * holds the album id and index 3 the photo id, both cast to String. Any other target or action
 * makes run do nothing.
 */
package unnamed;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumServiceTask2 implements Runnable {

    final QZoneAlbumService service;
    final Object target;
    final int action;
    final Object[] args;

    public AlbumServiceTask2(QZoneAlbumService service, Object target, int action, Object[] args) {
        this.service = service;
        this.target = target;
        this.action = action;
        this.args = args;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAztnrsaQkSWU6RxqIfNH+3G/8R1wIOENjsQ9MnpmP36nF4b0ayAMz4BWuOS5siDEcmZ7kFlOc3wu+Y1rQNboiz2fV09p4D8ThDsEI8ZKHdPMUZ++SyS6ganF3onubO4V4IxcIwocZ4aKk7SBCWliawfF8f/RE3t3PLo", 0);
        if ((target instanceof QZoneWriteOperationService)) {
            switch (action) {
                case 21:
                    String albumId = (String) args[1];
                    String photoId = (String) args[3];
                    // Note the argument order: removeUploadedPhoto takes the photo id first and
                    // the album id second.
                    this.service.removeUploadedPhoto(photoId, albumId);
                    break;
            }
        }
    }
}
