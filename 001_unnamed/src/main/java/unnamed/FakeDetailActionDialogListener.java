/*
 * Dialog button listener for the fake detail activity. It deletes the video only once the page is
 * ready, and before that it shows a message from a string resource instead.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneFakeDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FakeDetailActionDialogListener implements DialogInterface.OnClickListener {
   final QzoneFakeDetailActivity fakeActivity;

   public FakeDetailActionDialogListener(QzoneFakeDetailActivity fakeActivity) {
      this.fakeActivity = fakeActivity;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLi28d4mlOItC4cRMJfDAeI1zRZMsbH951LGZjwHpCZluG4gCAUCd97vUXUHJNQAE/8aa3idEl103mAvU54S9YcPboFYqpLumzZ3Uy01S3U/uks/C14m3uKw2VHc1YBjpTf0OzP+slbv/HGhmYhWZ3iM0iHevlOfy6aRYYr8yJTfclrxIGQxMkVUmwanrsiktDg==");
      // While not ready, deleteVideoOf is never called, so repeated taps only repeat the
      // message.
      if(!QzoneFakeDetailActivity.isPageReady(this.fakeActivity)) {
         this.fakeActivity.showToastRes(2131366741);
      } else {
         // Deletion goes through a static accessor given the activity, and the button index is
         // ignored, so every wired button triggers it.
         QzoneFakeDetailActivity.deleteVideoOf(this.fakeActivity);
      }

   }
}
