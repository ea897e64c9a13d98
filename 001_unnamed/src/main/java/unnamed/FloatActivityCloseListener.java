/*
 * Click listener that closes the float activity by calling finish on it whenever the view it is
 * attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;

import mqq.app.MobileQQ;

public class FloatActivityCloseListener implements View.OnClickListener {
    final QZoneAdvertiseVideoFloatActivity activity;

    public FloatActivityCloseListener(QZoneAdvertiseVideoFloatActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
