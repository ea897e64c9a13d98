/*
 * Click handler for a dialog's action control. It opens the model's jump URL as a scheme in the
 * detail activity, reports the click for the model's report key, and then closes the dialog if it
 * is still showing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.feed.business.model.DialogModel;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.util.QZLog;
import com.syteria.util.scheme.QZoneSchemeManager;

import mqq.app.MobileQQ;

public class DialogActionClickListener
    implements View.OnClickListener
{
    final QzoneDetailActivity activity;
    final DialogModel model;
    final Dialog dialog;

    public DialogActionClickListener(QzoneDetailActivity activity, DialogModel model, Dialog dialog)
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
        QZoneSchemeManager.handleScheme(this.model.jumpUrl, this.activity, null);
        QBossReportManager.getInstance().reportClick(this.model.reportKey, null);
        // Dismissal errors are logged and swallowed, so the jump and the report have already
        // happened even if the dialog cannot be closed.
        try
        {
            if (dialog.isShowing())
                dialog.dismiss();
        }
        catch (Exception exception)
        {
            QZLog.printException(exception);
        }
    }
}
