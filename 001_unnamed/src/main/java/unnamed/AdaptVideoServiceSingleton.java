/*
 * Gives the Singleton base its value: create builds a new QzoneAdaptVideoService and ignores its
 * Void argument, which carries nothing.
 */
package unnamed;

import com.syteria.common.business.service.QzoneAdaptVideoService;
import com.syteria.module.vipcomponent.common.Singleton;

/**
 * Creates the one QzoneAdaptVideoService that QzoneAdaptVideoService.getInstance returns.
 */
public class AdaptVideoServiceSingleton extends Singleton<QzoneAdaptVideoService, Void> {
    @Override
    protected QzoneAdaptVideoService create(Void unused) {
        return new QzoneAdaptVideoService();
    }
}
