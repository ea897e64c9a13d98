/*
 * Runnable that holds a config response with its service, so the response is handled later, on
 * whatever thread runs it, through the service's static handler.
 */
package unnamed;

import QMF_PROTOCAL.mobile_get_config_rsp;

import com.syteria.config.service.QZoneConfigService;

public class ConfigResponseApplier
  implements Runnable
{
  final QZoneConfigService service;
  final mobile_get_config_rsp response;

  public ConfigResponseApplier(QZoneConfigService service, mobile_get_config_rsp response)
  {
    this.service = service;
    this.response = response;
  }
  
  @Override
  public void run()
  {
    QZoneConfigService.handleConfigResponse(this.service, this.response);
  }
}
