/*
 * Global layout listener that detects the soft keyboard opening or closing. It compares the
 * current height of a layout with the height last stored on the activity. A drop of more than 150
 * shows the hint and calls onInputShown. A rise of more than 150 while the panel is not showing
 * hides the hint and calls onInputClosed. Every pass then stores the new height.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;
import android.view.View;

public class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final QZoneForwardActionActivity activity;
    final RelativeLayout layout;

    public KeyboardHeightListener(QZoneForwardActionActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
        // Class reference used by the NotDoVerifyClasses hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onGlobalLayout() {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAEjgqp7B/7iPW9gqellWKvV5VFn34QXED4f8ILekCD8P3U/xI82/iBRgLeDbwojYzLpaBRjwwrtEf+CbY9liJYcAyVJysKmlbI=");
        int layoutHeight = layout.getHeight();
        // Example: with a stored height of 1800 and a current height of 1000, heightDiff is 800,
        // which is over 150, so input counts as shown. With 1000 stored and 1800 current,
        // heightDiff is -800 and the else branch sees 800.
        int heightDiff = QZoneForwardActionActivity.getPanelParentHeight(activity) - layoutHeight;
        // A height change of more than 150 is taken as the soft keyboard opening or closing
        if (heightDiff > 150) {
            activity.hint.setVisibility(View.VISIBLE);
            activity.onInputShown();
        } else if (layoutHeight - QZoneForwardActionActivity.getPanelParentHeight(activity) > 150 && !activity.panelShowing) {
            // INVISIBLE keeps the view's space in the layout.
            activity.hint.setVisibility(View.INVISIBLE);
            activity.onInputClosed();
        }
        // Stored on every pass, small changes included, so the next comparison always uses the
        // latest height.
        QZoneForwardActionActivity.setPanelParentHeight(activity, layoutHeight);
    }
}
