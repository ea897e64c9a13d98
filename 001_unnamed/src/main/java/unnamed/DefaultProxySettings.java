/*
 * Proxy settings for HttpDeliverer that take host and port from the platform's default proxy
 * through android.net.Proxy. Each getter logs and then reads the system value on every call, so
 * nothing is cached here.
 */
package unnamed;

import android.net.Proxy;

import com.syteria.statistic.access.HttpDeliverer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class DefaultProxySettings extends HttpDeliverer.IProxy
{
  @Override
  public int getPort()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdj5SEXvWWraiL8VCq9d5Y69yhiI7CVwkCddRehRbvP6TpW4tqt4m1c4fi+aSlr6dpcHgqqB7/vGE=", 0);
    return Proxy.getDefaultPort();
  }

  @Override
  public String getHost()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdj5SEXvWWraiL8VCq9d5Y69yhiI7CVwkCddRehRbvP6TpW4tqt4m1c4fi+aSlr6dpcB5Hx7jUQ20=", 0);
    return Proxy.getDefaultHost();
  }
}
