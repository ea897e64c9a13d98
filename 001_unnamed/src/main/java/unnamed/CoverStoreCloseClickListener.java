/*
 * Closes the cover store screen when the attached view is clicked, after logging the call.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverStoreActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CoverStoreCloseClickListener
    implements android.view.View.OnClickListener
{

    final QZoneCoverStoreActivity activity;

    public CoverStoreCloseClickListener(QZoneCoverStoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyKnDrALwXmenlNMITyr7SyIdGHpZ/NdhFUuv3Htga53jdQBXgWpNhv8uUjl7XUDEbWk3emsxcDA0+OrwXDkcQMwntp40sWEkZ", 1);
        activity.finish();
    }
}
