/*
 * Reports photo drags in the grid as click statistics. The start of a drag sends one of two
 * reports chosen by the drag mode, and the end of a drag only writes a log entry.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.widget.dynamicgridview.DynamicGridView;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

/**
* 照片拖动监听
*/
public class PhotoDragListener implements DynamicGridView.OnDragListener {
    final QZonePublishMoodActivity activity;
    public PhotoDragListener(QZonePublishMoodActivity activity){
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    @Override
    public void onDragStart(int position, int mode) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36Aup+7MjpmdwZ0QUA317Pzss3MMsDgQwgv4EMpNHXdRzC5Bfk3Qu2CwIEMzhntx4UXOxTDjRdQ1bH4hwDiE3OpE=");
        // Mode 0 sends the report ending in "1" and mode 1 the one ending in "3"; any other mode
        // sends nothing, and the position is not used.
        if (mode == 0) {
            ClickReport.report("46", "5", "1");
        } else if (mode == 1) {
            ClickReport.report("46", "5", "3");
        }
    }

    @Override
    public void onDragEnd(int position, int mode) {
        // Nothing is reported when a drag ends.
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36Aup+7MjpmdwZ0QUA317Pzss3MMsDgQwgv4EMpNHXdRzC5Bfk3Qu2CxaKoV7aoBbgqpSAb82OoPmxUjAaIWUdhhI9D+51Y+F4A==");
    }
}
