/*
 * A Runnable that, when run, logs a fixed entry and asks the given adapter to dispatch its
 * data-set-changed notice; it holds only the adapter reference.
 */
package unnamed;

import com.syteria.detail.ui.adapter.MergeListAdapter;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MergeListAdapterTask implements Runnable
{
  public MergeListAdapterTask(MergeListAdapter adapter)
  {
    this.adapter = adapter;
  }

  final MergeListAdapter adapter;

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTkXJd6IYQMKTfdwZUJMmsTE7I/qvLv/7GCqForNOoQ6HxRqs8qwrVnTvVxbrGZuMcKnivA/P4xVL0=", 0);
    MergeListAdapter.dispatchDataSetChanged(adapter);
  }
}
