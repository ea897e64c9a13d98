/*
 * Dialog key listener that dismisses the dialog held by an InProgressDialog when a key event
 * arrives while that dialog is showing, whatever the key code or action.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syteria.widget.InProgressDialog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DismissOnBackKeyListener
    implements DialogInterface.OnKeyListener
{
    final InProgressDialog dialog;

    public DismissOnBackKeyListener(InProgressDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/EI14t6DnH5mIJnojFkVzapzGv2ylDxRxU6J9hAcUKA8/e+UK1xFeaWbO4xKmr89fqzjk4klQojBBlo9hGsZD9xSNp4FqaNgkQuQX5N0LtgsGQixe9H6jZKsFumC84zsiMnnB5JN/WiFhsqpjRy/zwZ6GgNdoDbX3g==", 0);
        // The event is consumed only when a showing dialog is dismissed; false leaves the key to
        // the dialog's default handling.
        if ((InProgressDialog.getDialog(this.dialog) != null) && (InProgressDialog.getDialog(this.dialog).isShowing()))
        {
            InProgressDialog.getDialog(this.dialog).dismiss();
            return true;
        }
        return false;
    }
}
