/*
 * Runnable that, when run, pushes the activity's summary text into its summary update. Null or
 * empty text is skipped and nothing changes.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class DetailTextSubmitTask implements Runnable {
   final QzoneDetailActivity activity;

   public DetailTextSubmitTask(QzoneDetailActivity paramQzoneDetailActivity) {
      this.activity = paramQzoneDetailActivity;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void run() {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZDe6uRPDrBwC99zjctPsfdWU0HsQc5KbFrNqSpfGCqgKUpr6gcHgj7UAfVkHvyGAmHHSjQq6Fsc30dm6hWt7hjg==");
      if(!TextUtils.isEmpty(QzoneDetailActivity.getSummaryText(this.activity))) {
         // The text is read a second time here, so the value passed is the one this second read
         // returns, not the one tested.
         QzoneDetailActivity.updateSummary(this.activity, QzoneDetailActivity.getSummaryText(this.activity));
      }

   }
}
