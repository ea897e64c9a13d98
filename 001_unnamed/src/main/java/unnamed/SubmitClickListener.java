/*
 * Click handler that hides the soft keyboard for the gift editor and closes the activity, without
 * submitting anything or setting a result.
 */
package unnamed;

import android.view.View;

import com.syteria.gift.ui.activity.QzoneGiftSendEditActivity;
import com.syteria.util.ToolUtils;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SubmitClickListener implements View.OnClickListener
{      
      final QzoneGiftSendEditActivity activity;

      public SubmitClickListener(QzoneGiftSendEditActivity paramQzoneGiftSendEditActivity){
    	  activity = paramQzoneGiftSendEditActivity;
      }
      
      @Override
      public void onClick(View paramView) {
    	CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XTP8YlYfezABPYufxfssOegUsPcq6ycJrP1RwU5eJHuP8M3W6pYMTXm8vCxTXcVjVrhg36kII4w2OAW8Q2TyQ0MBBb3JwlzBVg==", 1);
        // The keyboard is hidden before finish, while the activity and its editor view are still
        // in place.
        ToolUtils.hideSoftInput(activity, activity.giftEditor);
        activity.finish();
      }
}
