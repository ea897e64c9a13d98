/*
 * Runnable that tells a BaseAdapter its data set changed, so that views bound to it rebind their
 * rows. A null adapter makes the run do nothing.
 */
package unnamed;

import android.widget.BaseAdapter;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class AdapterRefreshTask implements Runnable
{

    final BaseActivity activity;
    final BaseAdapter adapter;

    public AdapterRefreshTask(BaseActivity activity, BaseAdapter adapter)
    {
        this.activity = activity;
        this.adapter = adapter;
        // The MobileQQ reference is taken only under the static flag, and its result is discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqr1Viv+9zc8sCLokN80pNZVQCQ21zzk+81CHsk+sVGw0GRwmSI8/BFw==");
        // The null check lets the task be built before an adapter exists.
        if (adapter != null)
        {
            // Adapter views expect this call on the main thread, so the task is meant to be posted
            // there.
            adapter.notifyDataSetChanged();
        }
    }
}
