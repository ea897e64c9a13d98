/*
 * Runnable that, when the detail activity holds a non-empty relation comment index, writes that
 * same value back through the activity's setter; a null or empty index leaves everything
 * unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class DetailFeedLoadTask
    implements Runnable
{
    final QzoneDetailActivity activity;

    public DetailFeedLoadTask(QzoneDetailActivity activity)
    {
        this.activity = activity;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void run()
    {
        // TextUtils.isEmpty treats null and "" alike, so both skip the setter.
        if (!TextUtils.isEmpty(QzoneDetailActivity.getRelationCommentIndex(this.activity)))
            QzoneDetailActivity.setRelationCommentIndex(this.activity, QzoneDetailActivity.getRelationCommentIndex(this.activity));
    }
}
