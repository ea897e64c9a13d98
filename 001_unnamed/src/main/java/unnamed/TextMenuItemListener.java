package unnamed;

import android.content.DialogInterface;

import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.widget.util.DialogUtils;

/**
 * The text long-press menu: item 0 copies; item 1 (offered only with a delete confirmation)
 * deletes through the confirmation. Anything but copy ends the operation as cancelled.
 */
public class TextMenuItemListener implements DialogInterface.OnClickListener {
    final CellTextView.OnTextOperater operater;
    final DialogUtils.OnDelComfirm delConfirm;

    public TextMenuItemListener(CellTextView.OnTextOperater operater, DialogUtils.OnDelComfirm delConfirm) {
        this.operater = operater;
        this.delConfirm = delConfirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            operater.onCopy();
            return;
        }
        if (delConfirm != null) {
            delConfirm.onConfirm();
        }
        operater.onCancel();
    }
}
