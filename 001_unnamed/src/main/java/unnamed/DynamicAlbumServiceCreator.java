package unnamed;

import com.syteria.album.ui.activity.QzoneDynamicAlbumService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

/**
 * QzoneDynamicAlbumService 全局单例组件
 */
public final class DynamicAlbumServiceCreator extends Singleton<QzoneDynamicAlbumService, Void> {

    public DynamicAlbumServiceCreator() {
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Called by Singleton to build the single instance; the parameter is ignored.
     */
    @Override
    protected QzoneDynamicAlbumService create(Void param) {
        return new QzoneDynamicAlbumService();
    }

}
