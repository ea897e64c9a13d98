// Stand-in for the host messenger app's standard dialog (com.tencent.mobileqq.utils.QQCustomDialog).
package com.tencent.mobileqq.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The host's dialog: a title, a message, optional views of the caller and up to two buttons, the
 * negative one on the left and the positive one on the right. The setters return the dialog so
 * that calls can be chained; a button's listener is called with the button's DialogInterface code
 * and the dialog is dismissed after it.
 */
public class QQCustomDialog extends Dialog {
    private final LinearLayout root;
    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout customViews;
    private final Button negativeButton;
    private final Button positiveButton;

    public QQCustomDialog(Context context) {
        this(context, 0);
    }

    public QQCustomDialog(Context context, int theme) {
        super(context, theme);
        Context c = getContext();
        int padding = dp(c, 16);
        root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);

        titleView = new TextView(c);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, matchWidth());

        messageView = new TextView(c);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView.setPadding(0, padding / 2, 0, padding / 2);
        messageView.setVisibility(View.GONE);
        root.addView(messageView, matchWidth());

        customViews = new LinearLayout(c);
        customViews.setOrientation(LinearLayout.VERTICAL);
        root.addView(customViews, matchWidth());

        LinearLayout buttons = new LinearLayout(c);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = new Button(c);
        negativeButton.setVisibility(View.GONE);
        positiveButton = new Button(c);
        positiveButton.setVisibility(View.GONE);
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, matchWidth());

        setContentView(root);
    }

    /** A frame layout of the caller's: the title, message and buttons go inside it. */
    @Override
    public void setContentView(int layoutResID) {
        ViewGroup frame = (ViewGroup) getLayoutInflater().inflate(layoutResID, null);
        super.setContentView(frame);
        frame.addView(root);
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static void showText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private CharSequence text(int resId) {
        return resId != 0 ? getContext().getText(resId) : null;
    }

    public QQCustomDialog setTitle(String title) {
        showText(titleView, title);
        return this;
    }

    public QQCustomDialog setMessage(CharSequence message) {
        showText(messageView, message);
        return this;
    }

    public QQCustomDialog setMessage(int resId) {
        return setMessage(text(resId));
    }

    /** Adds a view of the caller below the message. */
    public QQCustomDialog setView(View view) {
        if (view != null) {
            customViews.addView(view, matchWidth());
        }
        return this;
    }

    private void bind(Button button, CharSequence label, final DialogInterface.OnClickListener listener, final int which) {
        button.setText(label);
        button.setVisibility(label != null && label.length() > 0 ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(QQCustomDialog.this, which);
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    public QQCustomDialog setPositiveButton(String label, DialogInterface.OnClickListener listener) {
        bind(positiveButton, label, listener, DialogInterface.BUTTON_POSITIVE);
        return this;
    }

    public QQCustomDialog setPositiveButton(int labelRes, DialogInterface.OnClickListener listener) {
        bind(positiveButton, text(labelRes), listener, DialogInterface.BUTTON_POSITIVE);
        return this;
    }

    public QQCustomDialog setNegativeButton(String label, DialogInterface.OnClickListener listener) {
        bind(negativeButton, label, listener, DialogInterface.BUTTON_NEGATIVE);
        return this;
    }

    public QQCustomDialog setNegativeButton(int labelRes, DialogInterface.OnClickListener listener) {
        bind(negativeButton, text(labelRes), listener, DialogInterface.BUTTON_NEGATIVE);
        return this;
    }
}
