/*
 * Drag listener for the photo grid that sends a click report when an item is dragged onto slot 0
 * or 1; other targets and every drop send nothing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class MoodDragReportListener implements DynamicGridView.OnDragListener {
    final QZonePublishMoodActivity activity;

    public MoodDragReportListener(QZonePublishMoodActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onDrag(int dragFrom, int dragTo) {
        // Only dragTo is checked, so a drag from 3 to 1 sends the report whose third code is "3".
        if (dragTo == 0) {
            ClickReport.report("46", "5", "1");
        } else if (dragTo == 1) {
            ClickReport.report("46", "5", "3");
        }
    }

    @Override
    public void onDrop(int dragFrom, int dragTo) {
    }
}
