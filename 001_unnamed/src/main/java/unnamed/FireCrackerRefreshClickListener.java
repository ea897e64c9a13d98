/*
 * Makes a click toggle the firecracker widget's slide by calling performToggleSlide on the widget
 * it was built for; the clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerWidget;

import mqq.app.MobileQQ;

public class FireCrackerRefreshClickListener implements View.OnClickListener {
    final FireCrackerWidget widget;

    public FireCrackerRefreshClickListener(FireCrackerWidget widget) {
        this.widget = widget;
        // references MobileQQ so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        FireCrackerWidget.performToggleSlide(this.widget);
    }
}
