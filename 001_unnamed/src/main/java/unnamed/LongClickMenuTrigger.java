/*
 * On a long click, opens the clicked view's context menu and returns true so the long click counts
 * as consumed; the stored text view is never read.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.copyabletextview.CopyableTextView;

import mqq.app.MobileQQ;

public class LongClickMenuTrigger
implements View.OnLongClickListener {
    final CopyableTextView textView;

    public LongClickMenuTrigger(CopyableTextView copyableTextView) {
        this.textView = copyableTextView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        view.showContextMenu();
        return true;
    }
}
