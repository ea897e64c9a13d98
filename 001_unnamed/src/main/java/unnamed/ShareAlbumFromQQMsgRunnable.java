/*
 * Captures the arguments of a photo upload at construction. When run, it cancels any pending
 * upload and then calls uploadQunPictures on the write-operation service with the constant 1 and
 * the tag "share". The fields are final, so the arguments are fixed however late or on whichever
 * thread run executes.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.share.ui.activity.UploadPhotoStateShareAlbumFromQQMsg;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;

import java.util.List;

public class ShareAlbumFromQQMsgRunnable implements Runnable
{
    final BusinessAlbumInfo albumInfo;
    final int flags;
    final Object[] extras;
    final UploadPhotoStateShareAlbumFromQQMsg msg;
    /**
     * A raw List is handed straight to uploadQunPictures, and its element type is not checked
     * here.
     */
    final List photos;
    final QZonePreUploadInfo preUploadInfo;
    final LbsData.QzonePoiInfo poiInfo;

    public ShareAlbumFromQQMsgRunnable(UploadPhotoStateShareAlbumFromQQMsg paramUploadPhotoStateShareAlbumFromQQMsg, List paramList, BusinessAlbumInfo paramBusinessAlbumInfo, LbsData.QzonePoiInfo paramQzonePoiInfo, int paramInt, QZonePreUploadInfo paramQZonePreUploadInfo, Object[] paramArrayOfObject)
    {
        this.msg = paramUploadPhotoStateShareAlbumFromQQMsg;
        this.photos = paramList;
        this.albumInfo = paramBusinessAlbumInfo;
        this.poiInfo = paramQzonePoiInfo;
        this.flags = paramInt;
        this.preUploadInfo = paramQZonePreUploadInfo;
        this.extras = paramArrayOfObject;
    }

    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtJniwRdeRHK+oob7D3M7NTNNYBIqRtyMRVjh56crFuHrg01m11J0mqD+KKkkZCNjX9M1jAoOakLsTR+ZfDweP/nbnMLYHPvz5lG7sQ/Tpd12ityjryWByQD6izeYk0MX8CanaiuLr/Rk3NRAby9iEpyo2ESbjALkbedVDqVSX8KOXVQkyLNxo/uAh1jE4T9P6OdVDqVSX8KOtUwWgMUF8NjzfPdGGN0yVcHLlrw2TcoHLsIarWCOlUc=", 0);
        // Cancellation precedes the new upload call, so any pending upload is dropped before this
        // one starts.
        QZoneBusinessService.getInstance().cancelPendingUpload();
        // extras needs at least two entries with a String or null at index 1. Otherwise the index
        // or the cast throws inside run.
        QZoneBusinessService.getInstance().getWriteOperationService().uploadQunPictures(1, this.photos, "share", this.albumInfo, this.poiInfo, this.flags, this.preUploadInfo, (String)this.extras[1]);
    }
}
