/*
 * Click handler for the firecracker widget. A tap on a collapsed widget only slides it open. A tap
 * on an expanded widget builds a jump link from the widget's uin and data and opens it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerWidget;
import com.syteria.firecracker.QzoneFireCrackerService;
import com.syteria.util.scheme.QZoneSchemeManager;

import mqq.app.MobileQQ;

public class FireCrackerClickListener
  implements View.OnClickListener
{
  final FireCrackerWidget widget;

  public FireCrackerClickListener(FireCrackerWidget widget)
  {
    this.widget = widget;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    if (!FireCrackerWidget.isExpanded(this.widget))
    {
      FireCrackerWidget.performToggleSlide(this.widget);
      return;
    }
    // A null or empty url does nothing. Otherwise the scheme is opened with the root view's
    // context.
    String url = QzoneFireCrackerService.getJumpUrl(FireCrackerWidget.getUin(this.widget), FireCrackerWidget.getData(this.widget));
    if (!TextUtils.isEmpty(url))
      QZoneSchemeManager.openScheme(url, FireCrackerWidget.getRootView(this.widget).getContext(), null);
  }
}
