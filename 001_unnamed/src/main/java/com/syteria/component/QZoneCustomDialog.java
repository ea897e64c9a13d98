/*
 * Wraps the base dialog so that show() swallows any exception, dismiss() records that the dialog
 * was closed, and the button setters return this dialog for chaining.
 */
package com.syteria.component;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.mobileqq.utils.QQCustomDialog;

public class QZoneCustomDialog extends QQCustomDialog {
    private boolean dismissed = false;

    public QZoneCustomDialog(Context context) {
        super(context);
    }

    public QZoneCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        // Failures to show the dialog are ignored.
        try {
            super.show();
            // Cleared only after super.show() returns normally, so a show that throws leaves the
            // flag as it was.
            this.dismissed = false;
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Set after super.dismiss(), so the flag stays false if the base dismiss throws.
        this.dismissed = true;
    }

    public boolean isDismissed() {
        return this.dismissed;
    }

    @Override
    public QQCustomDialog setNegativeButton(String negativeString, DialogInterface.OnClickListener listener) {
        return withNegativeButton(negativeString, listener);
    }

    /**
     * Returns the subtype, so further calls keep the QZoneCustomDialog type; setNegativeButton
     * delegates here.
     */
    public QZoneCustomDialog withNegativeButton(String negativeString, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(negativeString, listener);
        return this;
    }

    @Override
    public QQCustomDialog setPositiveButton(String buttonName, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(buttonName, listener);
        return this;
    }
}
