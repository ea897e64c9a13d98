/*
 * Captures a layout, a touch point, a text string and a text view so that showing the float menu
 * can be run later, for example from a posted Runnable. run() passes the captured values unchanged
 * to FloatMenuRelativeLayout.showMenuFrom, the same call FloatMenuDelegate makes directly.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.copyabletextview.CopyableTextView;
import com.syteria.widget.copyabletextview.FloatMenuRelativeLayout;

import mqq.app.MobileQQ;

public class FloatMenuShowTask
implements Runnable {
    final FloatMenuRelativeLayout layout;
    final float touchX;
    final float touchY;
    final String text;
    final CopyableTextView textView;

    public FloatMenuShowTask(FloatMenuRelativeLayout floatMenuRelativeLayout, float f, float f2, String string, CopyableTextView copyableTextView) {
        this.layout = floatMenuRelativeLayout;
        this.touchX = f;
        this.touchY = f2;
        this.text = string;
        this.textView = copyableTextView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        FloatMenuRelativeLayout.showMenuFrom(this.layout, this.touchX, this.touchY, this.text, this.textView);
    }
}
