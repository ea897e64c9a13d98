/*
 * Task that looks up one key in a function guide's extra-info map. If the value splits on
 * underscores into at least three parts, it sends a click report built from the first three.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.model.CellFunctionGuide;

import java.util.Map;

import mqq.app.MobileQQ;

public class FunctionGuideReportRunnable implements Runnable {
  final QZoneBaseFeedActivity activity;
  final CellFunctionGuide guide;
  final String key;
  
  
  @Override
  public void run() {
    Map<String, String> map = guide.extendInfo;
    if (map != null) {
      String s1 = map.get(key);
      if (s1 != null) {
        // Example: a value of a_b_c_d reports a, b and c and ignores d. A value with fewer than
        // three parts, or a missing map or key, reports nothing.
        String as[] = s1.split("_");
        if (as != null && as.length >= 3) {
          ClickReport.reportClick(as[0], as[1], as[2], true);
        }
      }
    }
  }
  
  public FunctionGuideReportRunnable(QZoneBaseFeedActivity activity, CellFunctionGuide guide, String key) {
    this.activity = activity;
    this.guide = guide;
    this.key = key;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
}
