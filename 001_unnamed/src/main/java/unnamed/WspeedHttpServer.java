/*
 * HttpMultiServer that passes its string and flag straight to the superclass and keeps the given
 * HttpDeliverer in a field. After logging, buildReport returns null and getFallbackReport returns
 * the fixed string "report.example".
 */
package unnamed;

import com.syteria.statistic.access.HttpDeliverer;
import com.syteria.statistic.access.HttpMultiServer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WspeedHttpServer extends HttpMultiServer
{
  final HttpDeliverer deliverer;

  public WspeedHttpServer(HttpDeliverer deliverer, String paramString, boolean paramBoolean)
  {
    super(paramString, paramBoolean);
    this.deliverer = deliverer;
  }

  @Override
  public String buildReport()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdj5SEXvWWraiL8VCq9d5Y68MoDJidU8IRre9hacToKeGIuEUC0OU7tDzOoRFmDXtxy4gmxrgZDss=", 0);
    return null;
  }

  @Override
  public String getFallbackReport()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdj5SEXvWWraiL8VCq9d5Y68MoDJidU8IRre9hacToKeHhjijoC+jDlOaMdl309ixiizMbAthc+/2eK8D8/jFUvQ==", 0);
    return "report.example";
  }
}
