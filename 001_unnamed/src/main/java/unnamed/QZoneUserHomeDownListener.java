/*
 * Down handler for the user home's pull-to-refresh list. When the bottom drawer is open, it closes
 * the drawer and returns true; otherwise it returns false.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QZoneUserHomeDownListener implements com.syteria.widget.QZonePullToRefreshListView.OnDownListener
{

    final QZoneUserHomeActivity activity;

    public QZoneUserHomeDownListener(QZoneUserHomeActivity qzoneuserhomeactivity)
    {
        super();
        activity = qzoneuserhomeactivity;
    }

    @Override
    public boolean onDown()
    {
        boolean flag = true;
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NxCq64JN/PhrCPPai0i0jhbLbcHu79IgjmYHixVqrq9jg==", 1);
        // A null drawer is treated like a closed one, so false is returned and nothing is changed.
        if (QZoneUserHomeActivity.getBottomDrawer(activity) == null || !QZoneUserHomeActivity.getBottomDrawer(activity).isOpen())
        {
            flag = false;
        } else
        {
            QZoneUserHomeActivity.getBottomDrawer(activity).setOpen(false);
        }
        return flag;
    }
}
