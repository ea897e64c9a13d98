package unnamed;

import com.syteria.common.business.model.QzonePreUploadManager;
import com.syteria.publish.business.protocol.QZoneUploadPicRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * One picture queued for upload ahead of publishing: its path (and the path's hash, by which the
 * manager finds it), the request while it is sent, the upload parameters, and its state: 0
 * waiting, 1 uploading, 2 done, 3 failed.
 */
public class PreUploadModel {
    final QzonePreUploadManager manager;
    public final String path;
    public final int hash;
    public QZoneUploadPicRequest request;
    public int state;
    public Map uploadParams = new HashMap();

    public PreUploadModel(QzonePreUploadManager manager, String path) {
        this.manager = manager;
        this.path = path;
        this.hash = path != null ? path.hashCode() : 0;
        this.state = 0;
    }
}
