/*
 * HeaderGridView tied to a PullToRefreshHeaderGridView given at construction. getContextMenuInfo
 * only logs and defers to the superclass.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.syteria.signin.ui.widget.HeaderGridView;
import com.syteria.signin.ui.widget.PullToRefreshHeaderGridView;
import com.syteria.widget.internal.EmptyViewMethodAccessor;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RefreshHeaderGridView extends HeaderGridView
  implements EmptyViewMethodAccessor
{
  final PullToRefreshHeaderGridView refreshView;

  public RefreshHeaderGridView(PullToRefreshHeaderGridView refreshView, Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.refreshView = refreshView;
  }

  @Override
  public ContextMenu.ContextMenuInfo getContextMenuInfo()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRLvtUdJh7MFSs8XlXM2q8zZZO7jLNQmpPsqG8cJlaGFYHZ5DzrnNsbnb+bJ7b4KL2GsBG6DZ5sWBusRFMB4J5M+eDgE3ERYxcuwhqtYI6VRw==", 0);
    return super.getContextMenuInfo();
  }

  @Override
  public void setEmptyView(View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRLvtUdJh7MFSs8XlXM2q8zZZO7jLNQmpPsqG8cJlaGFYHZ5DzrnNsbnb+bJ7b4KL1kqXKOD4tnE6ZwYUXfgzwACe2njSxYSRk=", 0);
    // Calls to setEmptyView on the grid are handed to the owning refresh view rather than applied
    // to the grid.
    this.refreshView.setEmptyView(paramView);
  }

  @Override
  public void setEmptyViewInternal(View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxRLvtUdJh7MFSs8XlXM2q8zZZO7jLNQmpPsqG8cJlaGFYHZ5DzrnNsbnb+bJ7b4KL1kqXKOD4tnE6ZwYUXfgzwA4dMdKxguzB8J7aeNLFhJGQ==", 0);
    // Offers the only way here to reach the inherited setEmptyView, since the override above sends
    // that call back to the owner.
    super.setEmptyView(paramView);
  }
}
