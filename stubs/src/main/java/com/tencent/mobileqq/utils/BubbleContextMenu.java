// Stand-in for the host messenger app's bubble context menu (com.tencent.mobileqq.utils.BubbleContextMenu).
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.utils.dialogutils.QQCustomMenu;
import com.tencent.widget.BubblePopupWindow;

/** Shows a context menu as a row of items in a bubble above a touch point. */
public final class BubbleContextMenu {
    private BubbleContextMenu() {
    }

    /**
     * Shows the menu's items above the screen point (x, y) over the anchor's window. Each item view
     * has the item's id; a click hands it to the listener and closes the menu.
     */
    public static BubblePopupWindow show(View anchor, int x, int y, QQCustomMenu menu, final View.OnClickListener listener) {
        Context context = anchor.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        final BubblePopupWindow window = new BubblePopupWindow(row,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < menu.getCount(); i++) {
            TextView item = new TextView(context);
            item.setId(menu.getItemId(i));
            item.setText(menu.getItemTitle(i));
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    window.dismiss();
                }
            });
            row.addView(item);
        }
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window.showAtLocation(anchor, Gravity.NO_GRAVITY,
                Math.max(0, x - row.getMeasuredWidth() / 2), Math.max(0, y - row.getMeasuredHeight()));
        return window;
    }
}
