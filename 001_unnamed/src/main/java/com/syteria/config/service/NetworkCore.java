/*
 * Submits a QZoneGetUploadListRequest by wrapping it in a QzoneConfigIntent aimed at
 * ConfigServlet. It then starts that servlet on the AppRuntime taken from QZoneConfigService's
 * service config. One instance is created when the class loads and is shared by all callers.
 */
package com.syteria.config.service;

import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import mqq.app.AppRuntime;

public class NetworkCore
{
  private static NetworkCore INSTANCE = new NetworkCore();

  private NetworkCore()  {  }

  public static NetworkCore getInstance() {
    return INSTANCE;
  }

  public int submitRequest(QZoneGetUploadListRequest paramQZoneRequest) {
    int i = 0;
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpGF69UsOQzpMMuiX/dxSNy+fH2A4kHtH5LqZUV5oWu0IA5wzequGStxzHpVCCNpSQmo5k3XeFBMrYYGEWebkGeeK8D8/jFUvQ==", 0);
    // A null request is refused with -1.
    if (paramQZoneRequest == null)
      return -1;
    IServiceConfig localIServiceConfig;
    try { localIServiceConfig = QZoneConfigService.getInstance().getServiceConfig();
      // When the service config or its runtime is null, nothing is sent and no error is logged.
      if (localIServiceConfig != null) {
        AppRuntime localAppRuntime = localIServiceConfig.getAppruntime();
        if (localAppRuntime != null) {
          QzoneConfigIntent localQZoneIntent = new QzoneConfigIntent(BaseApplication.getContext(), ConfigServlet.class);
          localQZoneIntent.request = paramQZoneRequest;
          localAppRuntime.startServlet(localQZoneIntent);
        }
      }
    } catch (Exception localException) {
      QLog.e("NetworkCore", 1, localException.getMessage(), localException);
    }
    // 0 is returned for any non-null request, whether or not the servlet was started.
    return i;
  }
}
