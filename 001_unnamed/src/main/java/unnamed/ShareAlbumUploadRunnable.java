/*
 * Holds the arguments of a photo upload and, when run, passes them to uploadQunPictures on the
 * write-operation service with the constant 1 and the tag "share". Unlike
 * ShareAlbumFromQQMsgRunnable, it does not cancel a pending upload first.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.share.ui.activity.UploadPhotoStateShareAlbum;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;

import java.util.List;

public class ShareAlbumUploadRunnable implements Runnable
{
    final BusinessAlbumInfo albumInfo;
    final int flags;
    /**
     * Only index 1 of this array is read, cast to String, when run executes.
     */
    final Object[] extras;
    final List photos;
    final QZonePreUploadInfo preUploadInfo;
    final LbsData.QzonePoiInfo poiInfo;
    final UploadPhotoStateShareAlbum album;

    public ShareAlbumUploadRunnable(UploadPhotoStateShareAlbum album, List photos, BusinessAlbumInfo albumInfo, LbsData.QzonePoiInfo poiInfo, int flags, QZonePreUploadInfo preUploadInfo, Object[] extras)
    {
        this.album = album;
        this.photos = photos;
        this.albumInfo = albumInfo;
        this.poiInfo = poiInfo;
        this.flags = flags;
        this.preUploadInfo = preUploadInfo;
        this.extras = extras;
    }

    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtJniwRdeRHK+oob7D3M7NTNNYBIqRtyMRUNpy80+Ov9Sn9j3beg9ZTpYHN7VmDQMRYZtPyufmjustO0BPi4IjzjAPtmHcPd0dpFCCSKR51hNIqGUUWm4nfVIiiYpFw+Xs1Q1sn8rM6eWzjdjZa5l84lc2nmKCiaMXXiQaVhS9n/ObawbJQNdjz5c2nmKCiaMXfA0Ecj95eu8M6Irg+2302uDd5Mg+PacIw==", 0);
        // If extras has fewer than two entries, or index 1 holds a non-String, run throws at this
        // call.
        QZoneBusinessService.getInstance().getWriteOperationService().uploadQunPictures(1, this.photos, "share", this.albumInfo, this.poiInfo, this.flags, this.preUploadInfo, (String)this.extras[1]);
    }
}
