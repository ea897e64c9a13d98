/*
 * Runnable that asks the detail activity to add its recommendation content when run; it holds no
 * state beyond the activity it was built with.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class DetailStartTask
    implements Runnable
{
    final QzoneDetailActivity activity;

    public DetailStartTask(QzoneDetailActivity activity)
    {
        this.activity = activity;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void run()
    {
        QzoneDetailActivity.addRecommendStatic(this.activity);
    }
}
