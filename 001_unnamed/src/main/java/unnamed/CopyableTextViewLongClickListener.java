/*
 * Turns a long click into the view's context menu. showContextMenu makes Android call the view's
 * create-menu listener. Returning true consumes the event, so no click follows.
 */
package unnamed;

import android.view.View;

import com.syteria.widget.copyabletextview.CopyableTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CopyableTextViewLongClickListener
  implements View.OnLongClickListener
{
  final CopyableTextView copyableTextView;

  public CopyableTextViewLongClickListener(CopyableTextView copyableTextView)
  {
    this.copyableTextView = copyableTextView;
  }

  @Override
  public boolean onLongClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/Cy/fDOaU4XltRXJmvUwmoT2iAZzyJq/wl54MUD0SD+meinW/4GsAtxOHCMW9cOgqLesFR/h2zwNC53wnFdEgjC8xdI0hte2ZslTVJgA330EIlB/H+gB/Is=", 0);
    view.showContextMenu();
    return true;
  }
}
