// Stand-in for the host messenger app's progress dialog.
package com.tencent.mobileqq.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and a line of text. {@link #setIcon(int)} swaps the spinner for a
 * picture, e.g. to show the outcome before the dialog closes.
 */
public class QQProgressDialog extends Dialog {
    private final ProgressBar spinner;
    private final ImageView icon;
    private final TextView text;

    public QQProgressDialog(Context context) {
        super(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        spinner = new ProgressBar(context);
        icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        layout.addView(spinner);
        layout.addView(icon);
        layout.addView(text);
        setContentView(layout);
    }

    /** The line of text under the spinner. */
    public void setText(CharSequence message) {
        text.setText(message);
    }

    /** Shows the drawable resource {@code resId} in place of the spinner. */
    public void setIcon(int resId) {
        icon.setImageResource(resId);
        icon.setVisibility(View.VISIBLE);
        spinner.setVisibility(View.GONE);
    }
}
