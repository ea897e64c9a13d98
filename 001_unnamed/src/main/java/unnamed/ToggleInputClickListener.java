/*
 * Footer click handler that always records the click. Only when the footer text equals one
 * specific resource string does it then act: it shows a no-network toast, or posts an immediate
 * refresh.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ToastUtil;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class ToggleInputClickListener implements View.OnClickListener {
  final QZoneBaseFeedActivity activity;
  
  
  @Override
  public void onClick(View v) {
    // The click is recorded even when the footer shows any other text and nothing else happens.
    RDMEtraMsgCollector.getInstance().recordClick(activity.className, v);
    String stateMoreScroll = activity.getResources().getString(2131564102);
    if (activity.footerTextView.getText().toString().equals(stateMoreScroll)) {
      if (!(activity.isNetworkAvailable())) {		
        ToastUtil.show(activity.getResources().getString(2131564216));
      } else {
        // A zero delay posts the refresh through the activity right away instead of running it
        // inline.
        activity.postRefreshDelayed(0L);
      }
    }
  }
  
  public ToggleInputClickListener(QZoneBaseFeedActivity activity) {
    this.activity = activity;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
