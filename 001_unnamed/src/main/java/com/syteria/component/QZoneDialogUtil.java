/*
 * Builds and shows QQCustomDialog instances. The confirm and cancel callbacks are wrapped in
 * listener classes that also receive this helper, so those classes can reach its dialogShowing
 * flag through the static accessors. createDialog drops one wrapper for tags 232 and 233, passes a
 * fixed mode of 230, and returns null after logging if creating or showing fails. The two show
 * methods supply string-resource labels, and the default one also supplies its title and message.
 */
package com.syteria.component;

import android.content.Context;
import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;

import mqq.app.MobileQQ;

import unnamed.QZoneDialogClickListener;
import unnamed.QZoneDialogDismissListener;

public class QZoneDialogUtil {
    public QZoneDialogUtil() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        dialogShowing = false;
    }

    private boolean dialogShowing;

    public static boolean isDialogShowing(QZoneDialogUtil util) {
        return util.dialogShowing;
    }

    public static boolean setDialogShowing(QZoneDialogUtil util, boolean showing) {
        util.dialogShowing = showing;
        return showing;
    }

    public QQCustomDialog createDialog(Context context, int dialogTag, String title, String message, String confirmButton, String cancelButton, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        // Each wrapper receives this helper together with the caller's listener.
        DialogInterface.OnClickListener wrapperConfirmListener = new QZoneDialogClickListener(this, confirmListener);
        DialogInterface.OnClickListener wrapperCancelListener = new QZoneDialogDismissListener(this, cancelListener);
        int dialogMode = 230;
        QQCustomDialog dialog = null;
        // Tag 232 removes the cancel callback and 233 removes the confirm callback; any other tag,
        // such as the 230 used below, keeps both.
        switch (dialogTag) {
            case 232:
                wrapperCancelListener = null;
                break;
            case 233:
                wrapperConfirmListener = null;
                break;
        }

        try {
            // show runs right after creation, and an exception from either step leaves the return
            // value null.
            dialog = DialogUtil.createCustomDialog(context, dialogMode, title, message, cancelButton, confirmButton, wrapperConfirmListener, wrapperCancelListener);
            dialog.show();
            dialogShowing = false;
        } catch (Exception e) {
            QZLog.printException(e);
            dialog = null;
        }
        return dialog;
    }

    public void showConfirmDialog(Context context, String title, String message,
                                                   final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        String confirmLabel = context.getResources().getString(2131564112);
        String cancelLabel = context.getResources().getString(2131565443);
        // Passes tag 230, so both wrapped callbacks are kept.
        createDialog(context, 230, title, message, confirmLabel, cancelLabel, confirmListener, cancelListener);
    }

    public void showDefaultConfirmDialog(Context context, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        String dialogTitle = context.getString(2131564563);
        String dialogMessage = context.getString(2131564564);
        String confirmLabel = context.getResources().getString(2131564112);
        String cancelLabel = context.getResources().getString(2131565443);

        createDialog(context, 230, dialogTitle, dialogMessage, confirmLabel, cancelLabel, confirmListener, cancelListener);
    }
}
