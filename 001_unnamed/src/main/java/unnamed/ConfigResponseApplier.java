package unnamed;

import QMF_PROTOCAL.mobile_get_config_rsp;

import com.syteria.config.service.QZoneConfigService;

/**
 * Runnable that hands one config response to the service.
 */
public class ConfigResponseApplier
  implements Runnable
{
  final QZoneConfigService service;
  final mobile_get_config_rsp response;

  public ConfigResponseApplier(QZoneConfigService paramQZoneConfigService, mobile_get_config_rsp parammobile_get_config_rsp)
  {
    this.service = paramQZoneConfigService;
    this.response = parammobile_get_config_rsp;
  }
  
  @Override
  public void run()
  {
    QZoneConfigService.handleConfigResponse(this.service, this.response);
  }
}
