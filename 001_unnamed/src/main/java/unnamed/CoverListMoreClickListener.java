/*
 * Forwards a click on a view to the cover item click listener held by the adapter, after logging
 * the call. When the adapter has no such listener set, the click is only logged and nothing else
 * happens.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverListMoreAdapter;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CoverListMoreClickListener
    implements android.view.View.OnClickListener
{

    final QZoneCoverListMoreAdapter adapter;

    public CoverListMoreClickListener(QZoneCoverListMoreAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPf+dfJSlbmXwmfk7ypk/lBX5J1/jXNBMH5lw//Hy7MqIJKda5t6IzwCpEjnHhQ6Bp4rwPz+MVS9", 0);
        if(adapter.onCoverItemClickListener != null)
            adapter.onCoverItemClickListener.onCoverItemClick(view);
    }
}
