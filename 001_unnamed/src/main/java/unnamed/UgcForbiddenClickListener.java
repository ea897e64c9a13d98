package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneUgcForbiddenPage;
import com.syteria.util.jump.QZoneJumpExternalManager;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class UgcForbiddenClickListener implements View.OnClickListener {
  final QzoneUgcForbiddenPage page;
  final Long uin;

  public UgcForbiddenClickListener(QzoneUgcForbiddenPage page, Long uin) {
    this.page = page;
    this.uin = uin;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view) {
    RDMEtraMsgCollector.getInstance().recordClick(page.getClass().getSimpleName(), view);
    // The Long is unboxed here, so a null uin throws on click after the click is recorded. -1: no
    // result is wanted back.
    QZoneJumpExternalManager.jumpToUserHome(page, uin.longValue(), -1);
  }
}
