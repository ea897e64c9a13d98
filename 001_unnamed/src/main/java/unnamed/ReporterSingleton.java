package unnamed;

import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.util.image.FeedsImgPredownReporter;

/**
 * Holder of the one FeedsImgPredownReporter: the Singleton base calls create once, on the first getInstance.
 */
public final class ReporterSingleton extends Singleton<FeedsImgPredownReporter, Void> {
    @Override
    protected FeedsImgPredownReporter create(Void param) {
        return new FeedsImgPredownReporter();
    }
}
