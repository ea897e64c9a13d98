/*
 * Toggles the famous space page's action sheet on each click, after recording the click under the
 * page owner's uin as a string.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneFamousSpaceHomePageActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class FamousSpaceMenuToggleListener implements View.OnClickListener {
    final QZoneFamousSpaceHomePageActivity activity;

    public FamousSpaceMenuToggleListener(QZoneFamousSpaceHomePageActivity activity) {
      this.activity = activity;
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    @Override
    public void onClick(View view) {
      RDMEtraMsgCollector.getInstance().addClickAction(String.valueOf(this.activity.getOwnerUin()), view);
      // A null dialog makes the click do nothing beyond the recording; otherwise a showing sheet
      // is dismissed and a hidden one is shown.
      if (this.activity.actionSheetDialog != null) {
        if (this.activity.actionSheetDialog.isShowing())
          this.activity.actionSheetDialog.dismiss();
        else
          this.activity.actionSheetDialog.show();
      }
    }
  }
