/*
 * Wraps one non-cancelable Dialog that shows a progress bar and a message. show builds it on the
 * first call, using that call's Context, and reuses it afterwards. dismiss hides it only while it
 * is showing.
 */
package com.syteria.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.DialogDismissKeyListener;

public class InProgressDialog {
    private Dialog dialog;
    private ImageView iconView;
    private ProgressBar progressBar;
    private TextView messageView;

    /**
     * Returns null until show has first been called.
     */
    public static Dialog getDialog(InProgressDialog dialog) {
        return dialog.dialog;
    }


    public InProgressDialog() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void show(Context context, String message) {
        // While the dialog is showing the call does nothing, so its message is not updated.
        if (((dialog == null) || (!dialog.isShowing()))) {
            if (dialog == null) {
                dialog = new Dialog(context, 2131493401);
                dialog.setContentView(2130905011);

                this.messageView = ((TextView) dialog.findViewById(2131362493));
                this.iconView = ((ImageView) dialog.findViewById(2131370452));
                this.progressBar = ((ProgressBar) dialog.findViewById(2131362492));

                // Back and outside touches cannot close it; key events go to a listener given this
                // wrapper.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogDismissKeyListener(this));

                this.iconView.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.VISIBLE);
            }
            this.messageView.setText(message);
            if (this.dialog != null)
                try {
                    // An exception here is printed and the dialog is left hidden.
                    this.dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    public void dismiss() {
        if ((this.dialog != null) && (this.dialog.isShowing()))
            this.dialog.dismiss();
    }
}
