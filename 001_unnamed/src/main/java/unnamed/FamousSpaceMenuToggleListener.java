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
      RDMEtraMsgCollector.getInstance().addClickAction(this.activity.reportPage, view);
      // The click is recorded even when no menu exists; otherwise each click flips the friend
      // setting menu between shown and dismissed.
      if (this.activity.friendSettingMenu != null) {
        if (this.activity.friendSettingMenu.isShowing())
          this.activity.friendSettingMenu.dismiss();
        else
          this.activity.friendSettingMenu.show();
      }
    }
  }
