/*
 * Handles a back tap on the location screen. It reports the tap to the click collector under the
 * screen's log tag, then finishes the screen.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class BackClickListener2 implements View.OnClickListener {
    final QZoneMoodSelectLocation location;

    public BackClickListener2(QZoneMoodSelectLocation location) {
        this.location = location;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // The tap is recorded first, while the screen is still open; the next line then closes it.
        RDMEtraMsgCollector.getInstance().collectClick(location.logTag, view);
        location.finish();
    }
}
