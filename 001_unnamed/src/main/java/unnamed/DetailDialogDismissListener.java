/*
 * Dialog button listener that logs the tap and dismisses the dialog that reported it. It holds the
 * activity passed at construction but reads nothing from it when clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class DetailDialogDismissListener implements DialogInterface.OnClickListener {
   final QzoneDetailActivity activity;

   public DetailDialogDismissListener(QzoneDetailActivity activity) {
      this.activity = activity;
      // The class name is read only when this static flag is set and is then discarded.
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The log entry is written before the dismiss call, so it is recorded even if dismissing
      // throws.
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZDe6uRPDrBwBrSF8MBMVJRUSvtnOTlsaxUK5kNpmIb5snR6JmxFAIcSsupVEM47FPVM2ImTgho4UvWny3Lz8qbCJ0IA6o32I02vV2X3yb1/s+OrwXDkcQMxUIvoKKCZr+vI/BSFLLtEaJn0bmcL46AA==");
      // which is not read, so every button wired to this listener behaves the same.
      dialog.dismiss();
   }
}
