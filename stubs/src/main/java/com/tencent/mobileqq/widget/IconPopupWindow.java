// Stand-in for the host messenger app's popup menu of text entries.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small popup menu: entries added with {@link #addItem} are shown in a column below (or above)
 * an anchor view; tapping one closes the menu and runs its listener.
 */
public class IconPopupWindow extends PopupWindow {
    /** Show the menu below the anchor, its right edge on the anchor's. */
    public static final int SHOW_BELOW = 1;
    /** Show the menu above the anchor. */
    public static final int SHOW_ABOVE = 2;

    private final Context context;
    private final LinearLayout column;

    public IconPopupWindow(Context context) {
        super(context);
        this.context = context;
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(0xF0333333);
        setContentView(column);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Adds an entry with this text; {@code listener} runs when it is tapped. */
    public void addItem(CharSequence text, final View.OnClickListener listener) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        column.addView(item);
    }

    /** Shows the menu at {@code anchor}: {@link #SHOW_BELOW} or {@link #SHOW_ABOVE}. */
    public void show(View anchor, int mode) {
        if (isShowing()) {
            dismiss();
            return;
        }
        column.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xoff = anchor.getWidth() - column.getMeasuredWidth();
        if (mode == SHOW_ABOVE) {
            showAsDropDown(anchor, xoff, -anchor.getHeight() - column.getMeasuredHeight(), Gravity.START);
        } else {
            showAsDropDown(anchor, xoff, 0, Gravity.START);
        }
    }
}
