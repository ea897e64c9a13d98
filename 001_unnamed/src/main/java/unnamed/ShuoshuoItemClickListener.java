/*
 * Handles item clicks from an adapter view in the edit activity, but only writes a log entry; the
 * click changes no selection, state or text.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShuoshuoItemClickListener implements AdapterView.OnItemClickListener {
	
	final QZoneShuoshuoEditActivity activity;
	
	public ShuoshuoItemClickListener(QZoneShuoshuoEditActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onItemClick(AdapterView adapter, View view, int pos, long id) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06uTuN6rjCOiIvTI1wsvbxTH/g0hr+em0jfdQBXgWpNhv03CEQkvq5uAJFGtYCOe/M9pEgfZMA2yHvvSfMLGdCtkWwfUl9LLflVFm7/XDJ415iffm7M0ZKaus0ZcQO5+cBs=",
                1);
    }
    
}
