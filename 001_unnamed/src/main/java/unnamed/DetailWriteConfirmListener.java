/*
 * Dialog button listener that shows a toast built from a string resource. It then sends a write
 * operation through the shared service instance, passing the activity's handler, app id, owner
 * uin, cell id and sub id.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class DetailWriteConfirmListener implements DialogInterface.OnClickListener {
   final QzoneDetailActivity activity;

   public DetailWriteConfirmListener(QzoneDetailActivity paramQzoneDetailActivity) {
      this.activity = paramQzoneDetailActivity;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void onClick(DialogInterface paramDialogInterface, int paramInt) {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZDe6uRPDrBwBrSF8MBMVJRUSvtnOTlsaxUK5kNpmIb5snR6JmxFAIcSsupVEM47FPVM2ImTgho4UvWny3Lz8qbCJ0IA6o32I02vV2X3yb1/s+OrwXDkcQMxUIvoKKCZr+vI/BSFLLtEbz3iy+/DOCRA==");
      QzoneDetailActivity detail = this.activity;
      // The toast is shown before the request is sent, so it appears whatever the request's
      // outcome.
      detail.showToast(detail.getResources().getString(2131366869));
      // The last two arguments are fixed at 0 and null for every call, and the button index is not
      // read.
      QZoneWriteOperationService.getInstance().sendOperation(this.activity.getHandler(), this.activity.appId, QzoneDetailActivity.getOwnerUin(this.activity), this.activity.cellId, this.activity.subId, 0, null);
   }
}
