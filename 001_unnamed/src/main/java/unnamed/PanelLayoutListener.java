/*
 * Infers when the soft keyboard opens and closes on the forward screen from changes in a layout's
 * height, compared with the last height stored on the activity.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final QZoneForwardActionActivity activity;
    final RelativeLayout layout;

    public PanelLayoutListener(QZoneForwardActionActivity a, RelativeLayout panelLayout) {
        this.activity = a;
        this.layout = panelLayout;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onGlobalLayout() {
        int viewHeight = layout.getHeight();
        int panelHeight = QZoneForwardActionActivity.getPanelParentHeight(this.activity);
        // A shrink of more than 150 counts as input shown: a stored 1800 and a new 1500 give 300.
        // A growth of more than 150 counts as closed, unless the emoticon panel is showing.
        if (panelHeight - viewHeight > 150) {
            activity.hint.setVisibility(View.VISIBLE);
            activity.onInputShown();
        } else if (viewHeight - panelHeight > 150 && !activity.panelShowing) {
            activity.hint.setVisibility(View.INVISIBLE);
            activity.onInputClosed();
        }
        // The stored height is updated on every layout pass, so each change is measured from the
        // previous one.
        QZoneForwardActionActivity.setPanelParentHeight(activity, viewHeight);

    }
}
