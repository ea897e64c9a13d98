/*
 * Click handler for a dialog's close control: it reports a close for the model's report key and
 * dismisses the dialog if it is still showing, without opening any link.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.feed.business.model.DialogModel;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class DialogDismissClickListener
    implements View.OnClickListener
{
    final QzoneDetailActivity activity;
    final DialogModel model;
    final Dialog dialog;

    public DialogDismissClickListener(QzoneDetailActivity activity, DialogModel model, Dialog dialog)
    {
        this.activity = activity;
        this.model = model;
        this.dialog = dialog;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void onClick(View view)
    {
        QBossReportManager.getInstance().reportClose(this.model.reportKey, null);
        try
        {
            // The isShowing check skips dismissing a dialog that is already closed, and any
            // exception from dismiss is only logged.
            if (dialog.isShowing())
                dialog.dismiss();
        }
        catch (Exception exception)
        {
            QZLog.printException(exception);
        }
    }
}
