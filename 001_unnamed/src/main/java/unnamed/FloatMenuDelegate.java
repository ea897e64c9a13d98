/*
 * Forwards a selectable text view's show and hide menu requests to static methods on the
 * FloatMenuRelativeLayout it was built with, passing along the text view held in its field.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.copyabletextview.CopyableTextView;
import com.syteria.widget.copyabletextview.FloatMenuRelativeLayout;
import com.syteria.widget.copyabletextview.component.SelectableTextView;

import mqq.app.MobileQQ;

public class FloatMenuDelegate
implements SelectableTextView.MenuDelegate {
    /**
     * Not set by the constructor, so it stays null until assigned from outside, and null is what
     * both methods pass on until then.
     */
    CopyableTextView textView;
    final FloatMenuRelativeLayout layout;

    FloatMenuDelegate(FloatMenuRelativeLayout floatMenuRelativeLayout) {
        this.layout = floatMenuRelativeLayout;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onShowMenu(float f, float f2, String string) {
        FloatMenuRelativeLayout.showMenuFrom(this.layout, f, f2, string, this.textView);
    }

    @Override
    public void onHideMenu() {
        FloatMenuRelativeLayout.hideMenuFrom(this.layout, this.textView);
    }
}
