package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.widget.util.DialogUtils.OnDelComfirm;

import com.syteria.widget.util.DialogUtils;
import mqq.app.MobileQQ;

public final class ConfirmClickListener3 implements DialogInterface.OnClickListener {
	final CellTextView.OnTextOperater textOperater;
    final DialogUtils.OnDelComfirm delConfirm;
	
	public ConfirmClickListener3(CellTextView.OnTextOperater textOper, DialogUtils.OnDelComfirm delConfirmListener)
	{
		this.textOperater = textOper;
		this.delConfirm = delConfirmListener;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        // Index 0 copies; any other index, including the negative button constants, runs the
        // optional confirmation and then dismisses.
        if(which == 0) {
            this.textOperater.onCopy();
        } else {
            if (this.delConfirm != null) {
                this.delConfirm.onConfirm();
            }

            // Cancel runs whether or not a confirm listener was given.
            this.textOperater.onCancel();
        }

    }
}
