package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.widget.ActionSheet;

/**
 * Posted by ActionSheet.show once the buttons are built: sizes the window and slides the buttons in
 * with the sheet's in-animation.
 */
public class ActionSheetShowRunnable implements Runnable {
    final ActionSheet sheet;

    public ActionSheetShowRunnable(ActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void run() {
        ActionSheet.adjustWindow(sheet);
        View buttons = ActionSheet.getButtonsContainer(sheet);
        Animation in = ActionSheet.getInAnimation(sheet);
        if (buttons != null && in != null) {
            in.setDuration(ActionSheet.getAnimDuration(sheet));
            in.setFillAfter(true);
            buttons.startAnimation(in);
        }
    }
}
