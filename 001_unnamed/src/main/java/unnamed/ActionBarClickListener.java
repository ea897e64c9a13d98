/*
 * Handles a click on the gift edit screen's action bar button. With no network it only shows a
 * toast; otherwise it submits the gift, reports RESULT_OK and closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.syteria.gift.ui.activity.QzoneGiftSendEditActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ActionBarClickListener implements View.OnClickListener
{
    final QzoneGiftSendEditActivity activity;

    public ActionBarClickListener(QzoneGiftSendEditActivity editActivity) {
    	activity = editActivity;
    }
    
    @Override
    public void onClick(View view)
    {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XTP8YlYfezABPYufxfssOegUsPcq6ycJrA7xpoISUwHEAqRI5x4UOgaeK8D8/jFUvQ==", 1);
    	// The network check comes first, so while offline nothing is submitted and the screen
    	// stays open.
    	if(!activity.isNetworkAvailable())
    	  activity.showToast("网络无连接");
    	else
    	{
    		activity.submitGift();
    		// setResult runs before finish so that the caller receives RESULT_OK.
    		activity.setResult(Activity.RESULT_OK);
    		activity.finish();
    	}
    }
}
