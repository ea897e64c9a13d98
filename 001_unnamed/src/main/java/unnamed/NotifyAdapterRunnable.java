/*
 * Wraps an adapter refresh in a Runnable so it can be queued and run later. Running it calls
 * notifyDataSetChanged on the adapter given at construction.
 */
package unnamed;

import android.widget.BaseAdapter;

import com.syteria.common.activities.base.BaseActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class NotifyAdapterRunnable implements Runnable {
    final BaseActivity activity;
    final BaseAdapter adapter;

    public NotifyAdapterRunnable(BaseActivity activity, BaseAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqr1Viv+9zc8sCLokN80pNZVQCQ21zzk+81CHsk+sVGw0GRwmSI8/BFw==", 1);
        // A null adapter makes the run a no-op instead of throwing.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
