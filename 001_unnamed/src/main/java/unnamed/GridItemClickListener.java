/*
 * Filters item clicks before they reach the user's listener. Each click is logged. It is passed on
 * only when the grid is not in edit mode, is enabled and has a user listener set.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;
import android.widget.AdapterView;

import mqq.app.MobileQQ;

public class GridItemClickListener
  implements AdapterView.OnItemClickListener
{
  final DynamicGridView grid;

  public GridItemClickListener(DynamicGridView grid)
  {
    this.grid = grid;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Both flags are logged on every click, including clicks that are then dropped.
    DynamicGridView.log(String.format("OnItemClickListener:isEditMode=%s,isEnable=%s", new Object[] { Boolean.valueOf(this.grid.isEditMode()), Boolean.valueOf(this.grid.isEnabled()) }));
    // A click during edit mode or while the grid is disabled is swallowed without notice.
    if ((!this.grid.isEditMode()) && (this.grid.isEnabled()) && (DynamicGridView.getUserItemClickListener(this.grid) != null))
      DynamicGridView.getUserItemClickListener(this.grid).onItemClick(parent, view, position, id);
  }
}
