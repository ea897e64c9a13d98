/*
 * UI-thread step posted after a detail list refresh completes. If the activity's share flag is
 * set, it scrolls to the comment list; it then always clears the flag, so later completions do not
 * scroll again.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

class DetailRefreshCompleteTask
    implements Runnable
{
    final DetailRefreshListener listener;

    DetailRefreshCompleteTask(DetailRefreshListener listener)
    {
        this.listener = listener;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void run()
    {
        if (QzoneDetailActivity.isShareAllowed(this.listener.activity))
            QzoneDetailActivity.scrollToCommentList(this.listener.activity);
        QzoneDetailActivity.setShareAllowed(this.listener.activity, false);
    }
}
