/*
 * Cleans up after the copy context menu closes. It turns off the text view's selection mode, then
 * removes itself as the hosting activity's menu-closed listener so later menu closes in that
 * activity no longer reach this text view.
 */
package unnamed;

import android.view.Menu;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.copyabletextview.CopyableTextView;

import mqq.app.MobileQQ;

public class ContextMenuCloseListener
implements BaseActivity.OnContextMenuClosedListener {
    final CopyableTextView textView;

    ContextMenuCloseListener(CopyableTextView copyableTextView) {
        this.textView = copyableTextView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onMenuClosed(Menu menu) {
        if (CopyableTextView.getTextView(this.textView) != null) {
            CopyableTextView.getTextView(this.textView).setSelecting(false);
        }
        // Only a BaseActivity host had this listener registered by CopyableContextMenuCreator, so
        // other contexts need no unregistering.
        if (CopyableTextView.contextOf(this.textView) instanceof BaseActivity) {
            ((BaseActivity)CopyableTextView.contextOf(this.textView)).setContextMenuClosedListener((BaseActivity.OnContextMenuClosedListener) null);
        }
    }
}
