// Stand-in for the host messenger app's dialog factory (com.tencent.mobileqq.utils.DialogUtil).
package com.tencent.mobileqq.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the host's dialogs. The int type (e.g. 230 for a dialog with two buttons) is the host's
 * dialog style; every type gets the same layout here. Two buttons are named left and right: the
 * left one is the negative button, the right one the positive button, and a button without a label
 * is not shown.
 */
public final class DialogUtil {
    private DialogUtil() {
    }

    /** An empty dialog of the type, to be filled with the setters. */
    public static QQCustomDialog createCustomDialog(Context context, int type) {
        return new QQCustomDialog(context);
    }

    /** Same as {@link #createCustomDialog(Context, int)}. */
    public static QQCustomDialog createDialog(Context context, int type) {
        return createCustomDialog(context, type);
    }

    /**
     * A dialog with title, message and the two buttons; the labels come left first, the listeners
     * right first (the right button's, then the left button's).
     */
    public static QQCustomDialog createCustomDialog(Context context, int type, String title, String message,
            String leftLabel, String rightLabel, DialogInterface.OnClickListener rightListener,
            DialogInterface.OnClickListener leftListener) {
        return createCustomDialog(context, type).setTitle(title).setMessage(message)
                .setNegativeButton(leftLabel, leftListener).setPositiveButton(rightLabel, rightListener);
    }

    /** Same as the eight-argument createCustomDialog. */
    public static QQCustomDialog createDialog(Context context, int type, String title, String message,
            String leftLabel, String rightLabel, DialogInterface.OnClickListener rightListener,
            DialogInterface.OnClickListener leftListener) {
        return createCustomDialog(context, type, title, message, leftLabel, rightLabel, rightListener, leftListener);
    }

    /**
     * A dialog with title and message and the system's OK button for the first listener; a Cancel
     * button is added for the second listener when there is one.
     */
    public static QQCustomDialog createCustomDialog(Context context, int type, String title, String message,
            DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        QQCustomDialog dialog = createCustomDialog(context, type).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener);
        if (cancelListener != null) {
            dialog.setNegativeButton(android.R.string.cancel, cancelListener);
        }
        return dialog;
    }

    /**
     * A dialog with a message and buttons labelled by string resources (0 for none); the first
     * listener is the left button's.
     */
    public static QQCustomDialog createCustomDialog(Context context, String message, int leftLabelRes, int rightLabelRes,
            DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
        return createCustomDialog(context, 0).setMessage(message)
                .setNegativeButton(leftLabelRes, leftListener).setPositiveButton(rightLabelRes, rightListener);
    }

    /** Same as {@link #createCustomDialog(Context, String, int, int, DialogInterface.OnClickListener, DialogInterface.OnClickListener)}. */
    public static QQCustomDialog createMessageDialog(Context context, String message, int leftLabelRes, int rightLabelRes,
            DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
        return createCustomDialog(context, message, leftLabelRes, rightLabelRes, leftListener, rightListener);
    }

    /** A spinning progress dialog showing the string resource. */
    public static ProgressDialog createProgressDialog(Context context, int messageRes) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getText(messageRes));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }
}
