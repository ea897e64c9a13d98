// Stand-in for the host messenger app's bubble-shaped popup menu window.
package com.tencent.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/** A popup window whose dismiss listener is the host's own type. */
public class BubblePopupWindow extends PopupWindow {

    public interface OnDismissListener {
        void onDismiss();
    }

    public BubblePopupWindow(Context context) {
        super(context);
    }

    public BubblePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        if (listener == null) {
            super.setOnDismissListener(null);
            return;
        }
        super.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
    }
}
