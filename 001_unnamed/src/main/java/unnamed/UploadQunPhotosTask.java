package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.ui.activity.UploadPhotoStateQun4PhotoList;
import com.syteria.util.image.ImageInfo;

import cooperation.qzone.LbsData;
import cooperation.qzone.LbsDataV2;

import java.util.List;

/**
 * Queues the photos picked on the group photo list's upload screen for upload to the group album,
 * on the shared normal thread. The first extra argument is the group id (the upload screen then
 * passes its refer and client key); the place, when one was chosen, goes along. These uploads
 * carry no floating description.
 */
public class UploadQunPhotosTask implements Runnable {
    /** Pre-upload task id of an upload that did not start early. */
    private static final int NO_PRE_UPLOAD_TASK = 1;

    final UploadPhotoStateQun4PhotoList state;
    final List<ImageInfo> photos;
    final Object[] params;
    final BusinessAlbumInfo albumInfo;
    final LbsDataV2.PoiInfo poiInfo;
    final int uploadType;
    final QZonePreUploadInfo preUploadInfo;

    public UploadQunPhotosTask(UploadPhotoStateQun4PhotoList state, List<ImageInfo> photos, Object[] params,
                               BusinessAlbumInfo albumInfo, LbsDataV2.PoiInfo poiInfo, int uploadType,
                               QZonePreUploadInfo preUploadInfo) {
        this.state = state;
        this.photos = photos;
        this.params = params;
        this.albumInfo = albumInfo;
        this.poiInfo = poiInfo;
        this.uploadType = uploadType;
        this.preUploadInfo = preUploadInfo;
    }

    @Override
    public void run() {
        String qunId = param(0);
        QZoneBusinessService.getInstance().getWriteOperationService().uploadQunPicsBase(NO_PRE_UPLOAD_TASK, photos,
                qunId, albumInfo, toQzonePoi(poiInfo), uploadType, preUploadInfo, null, null);
    }

    private String param(int index) {
        return params != null && params.length > index && params[index] instanceof String ? (String) params[index] : null;
    }

    /** The place in the form the group upload takes; null for none. */
    private static LbsData.QzonePoiInfo toQzonePoi(LbsDataV2.PoiInfo poi) {
        if (poi == null) {
            return null;
        }
        LbsData.QzonePoiInfo result = new LbsData.QzonePoiInfo();
        result.poiId = poi.poiId;
        result.id = poi.poiId;
        result.name = poi.name;
        result.poiName = poi.poiName;
        result.poiDefaultName = poi.poiDefaultName;
        result.defaultName = poi.defaultName;
        result.address = poi.address;
        result.phone = poi.phone;
        result.phoneNumber = poi.phoneNumber;
        result.type = poi.type;
        result.poiType = poi.poiType;
        result.distance = poi.distance;
        result.districtCode = poi.districtCode;
        result.hotValue = poi.hotValue;
        return result;
    }
}
