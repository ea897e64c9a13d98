/*
 * Click handler on the detail screen that records the click against the activity's class name. It
 * then opens the personal home page of the activity's target uin, passing the activity's jump
 * reference.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.util.jump.QZoneJumpExternalManager;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class DetailJumpClickListener
    implements View.OnClickListener
{
    final QzoneDetailActivity activity;

    public DetailJumpClickListener(QzoneDetailActivity activity)
    {
        this.activity = activity;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void onClick(View view)
    {
        // The click is collected before the jump starts.
        RDMEtraMsgCollector.getInstance().collectClick(this.activity.className, view);
        QZoneJumpExternalManager.jumpToPersonHome(this.activity, this.activity.targetUin, this.activity.getJumpRef());
    }
}
