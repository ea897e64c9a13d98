/*
 * Runnable that triggers the adapter's data-set-changed dispatch when run. The refresh can
 * therefore be posted to a message queue and happens only when the queue runs it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.adapter.MergeListAdapter;

import mqq.app.MobileQQ;

public class MergeListRefreshTask implements Runnable {
   final MergeListAdapter adapter;

   public MergeListRefreshTask(MergeListAdapter adapter) {
      this.adapter = adapter;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void run() {
      MergeListAdapter.dispatchDataSetChanged(this.adapter);
   }
}
