package unnamed;

import com.syteria.livevideo.FenvoTecVideoPreLoadApi;
import com.syteria.module.vipcomponent.common.Singleton;

/**
 * Creates the one live video preload proxy that PreLoadServerProxy.getInstance returns.
 */
public class PreLoadServerProxyFactory extends Singleton<FenvoTecVideoPreLoadApi.PreLoadServerProxy, Void> {
    @Override
    protected FenvoTecVideoPreLoadApi.PreLoadServerProxy create(Void param) {
        return new FenvoTecVideoPreLoadApi.PreLoadServerProxy(new PreLoadServerProxyToken());
    }
}
