/*
 * Click listener for title bar views: the clicked view's tag holds a scheme string, which is
 * opened through QZoneSchemeManager with the module's activity.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.module.QzoneReactTitleBarModule;
import com.syteria.util.scheme.QZoneSchemeManager;

import mqq.app.MobileQQ;

public class TitleBarClickListener3 implements View.OnClickListener {
  final QzoneReactTitleBarModule module;

  public TitleBarClickListener3(QzoneReactTitleBarModule module) {
    this.module = module;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onClick(View view) {
    // Views without a tag are ignored, while a tag that is not a String throws ClassCastException.
    if ((view == null) || (view.getTag() == null))
      return;
    QZoneSchemeManager.openScheme((String)view.getTag(), this.module.getActivity(), "");
  }
}
