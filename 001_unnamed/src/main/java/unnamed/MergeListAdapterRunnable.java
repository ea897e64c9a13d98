/*
 * Runnable that asks the merge list adapter to dispatch its data-set-changed notification.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.adapter.MergeListAdapter;

import mqq.app.MobileQQ;

public class MergeListAdapterRunnable implements Runnable {
  final MergeListAdapter adapter;

  public MergeListAdapterRunnable(MergeListAdapter adapter) {
    this.adapter = adapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run() {
    // The dispatch runs on the thread that runs this runnable.
    MergeListAdapter.dispatchDataSetChanged(adapter);
  }
}
