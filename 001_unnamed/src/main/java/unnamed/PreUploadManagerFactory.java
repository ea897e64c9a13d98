package unnamed;

import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.publish.business.QzonePreUploadManager;

/**
 * Creates the one pre-upload manager that QzonePreUploadManager.getInstance returns.
 */
public class PreUploadManagerFactory extends Singleton<QzonePreUploadManager, Void> {
    @Override
    protected QzonePreUploadManager create(Void param) {
        return new QzonePreUploadManager();
    }
}
