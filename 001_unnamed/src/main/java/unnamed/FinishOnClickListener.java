/*
 * Click listener that closes the activity it was built with: each click writes one log entry and
 * then calls finish on that activity.
 */
package unnamed;

import android.view.View;

import com.syteria.lbs.ui.activity.QZoneMoodSelectLocation;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FinishOnClickListener
        implements View.OnClickListener
{
    /**
     * Activity given at construction; every click finishes this same instance.
     */
    final QZoneMoodSelectLocation location;

    public FinishOnClickListener(QZoneMoodSelectLocation activity)
    {
        this.location = activity;
    }

    @Override
    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVsE+krERHkavKcQnR5Euu9OVb1NmmPoLQWFdPJg6tVmxz78hWxEgj8rPaTthIMx23Bt8uBxX0zuGODrc5Uw2JQPjq8Fw5HEDMJ7aeNLFhJGQ==", 0);
        this.location.finish();
    }
}
