/*
 * Cleans up after a CopyableTextView's context menu closes. It ends the selecting state of the
 * inner text view if one exists. When the view's context is a BaseActivity, it also clears that
 * activity's menu-closed listener. The create-menu listener registers it again each time a menu is
 * built.
 */
package unnamed;

import android.view.Menu;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.widget.copyabletextview.CopyableTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CopyableTextViewContextMenuClosedListener
  implements BaseActivity.OnContextMenuClosedListener
{
  final CopyableTextView copyableTextView;

  /**
   * The create-menu listener builds one instance lazily and stores it on the view for reuse.
   */
  CopyableTextViewContextMenuClosedListener(CopyableTextView paramCopyableTextView)
  {
    this.copyableTextView = paramCopyableTextView;
  }

  @Override
  public void onMenuClosed(Menu paramMenu)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/Cy/fDOaU4XltRXJmvUwmoT2iAZzyJq/wl54MUD0SD+meinW/4GsAtyEstUSIB2rlSO4PhRz3FMtwerUVY+1xE8brERTAeCeTFViiECkJuBu+G6hLvV0s6j5U/fR0tbuGvh8PA0HB9p3NPpwdU3k3KiaFNX+/HdqHg==", 0);
    if (CopyableTextView.getTextView(this.copyableTextView) != null)
      CopyableTextView.getTextView(this.copyableTextView).setSelecting(false);
    if ((CopyableTextView.contextOf(this.copyableTextView) instanceof BaseActivity))
      ((BaseActivity)CopyableTextView.contextOf(this.copyableTextView)).setContextMenuClosedListener((BaseActivity.OnContextMenuClosedListener)null);
  }
}
