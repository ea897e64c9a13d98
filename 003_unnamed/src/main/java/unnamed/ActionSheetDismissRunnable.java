/*
 * Closes an ActionSheet after sliding its buttons out. The out-animation starts on the buttons
 * container, and the closing step is posted on that view for the same duration, so the dialog goes
 * away once the slide ends. Without a container or an animation the sheet closes at once.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.widget.ActionSheet;

/**
 * Posted by ActionSheet.dismiss: slides the buttons out with the sheet's out-animation, then closes
 * the dialog and tells the sheet's OnDismissListener.
 */
public class ActionSheetDismissRunnable implements Runnable {
    final ActionSheet sheet;

    public ActionSheetDismissRunnable(ActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void run() {
        View buttons = ActionSheet.getButtonsContainer(sheet);
        Animation out = ActionSheet.getOutAnimation(sheet);
        int duration = ActionSheet.getAnimDuration(sheet);
        Runnable close = new Runnable() {
            @Override
            public void run() {
                sheet.dismissSheet();
                ActionSheet.OnDismissListener listener = ActionSheet.getDismissListener(sheet);
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        };
        if (buttons == null || out == null) {
            close.run();
            return;
        }
        out.setDuration(duration);
        // Fill-after holds the buttons at their slid-out position until the dialog is gone,
        // instead of jumping back to their start.
        out.setFillAfter(true);
        buttons.startAnimation(out);
        buttons.postDelayed(close, duration);
    }
}
