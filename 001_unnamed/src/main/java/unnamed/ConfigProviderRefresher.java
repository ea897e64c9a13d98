/*
 * Runnable that reloads the provider configuration into the shared service and then applies it, so
 * both steps run in order on whichever thread executes it.
 */
package unnamed;

import com.syteria.config.service.QZoneConfigService;
import com.tencent.common.config.provider.QZConfigProviderUtil;

public class ConfigProviderRefresher
  implements Runnable
{
  final QZoneConfigService service;

  public ConfigProviderRefresher(QZoneConfigService service)
  {
    this.service = service;
  }
  
  @Override
  public void run()
  {
    this.service.providerConfig = QZConfigProviderUtil.queryConfig();
    QZoneConfigService.applyConfig(this.service);
  }
}
