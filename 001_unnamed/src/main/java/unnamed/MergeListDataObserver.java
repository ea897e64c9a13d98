/*
 * Data-set observer tied to a merge list adapter whose change callback is empty.
 */
package unnamed;

import android.database.DataSetObserver;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.adapter.MergeListAdapter;

import mqq.app.MobileQQ;

public class MergeListDataObserver extends DataSetObserver
{
  public MergeListDataObserver(MergeListAdapter adapter) {
    this.adapter = adapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  final MergeListAdapter adapter;

  @Override
  public void onChanged()
  {
  }
}
