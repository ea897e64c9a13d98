/*
 * Dialog button listener that dismisses the dialog it is attached to, whatever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 点击后关闭对话框
 */
public final class DismissClickListener3 implements DialogInterface.OnClickListener {
    public DismissClickListener3() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // The which argument is ignored.
        d.dismiss();
    }
}
