/*
 * Forwards a dialog's cancel event, such as a back press or outside touch, to the text operator's
 * onCancel, whichever dialog fired it.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;

import mqq.app.MobileQQ;

public final class CancelClickListener4 implements DialogInterface.OnCancelListener {
	/**
	 * Must be non-null, because onCancel calls it without a check.
	 */
	final CellTextView.OnTextOperater textOperater;
	
	public CancelClickListener4(CellTextView.OnTextOperater textOper)
	{
		this.textOperater = textOper;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.textOperater.onCancel();
	}
}
