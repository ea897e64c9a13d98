/*
 * Dialog click listener that forwards the click to an optional wrapped listener and then dismisses
 * the dialog. A null wrapped listener is allowed and only skips the forwarding step. Because
 * dismiss comes after the forwarded call, the wrapped listener runs while the dialog is still
 * showing.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    final DialogInterface.OnClickListener listener;

    public DismissOnClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/Oo4GxMuQj4iH0KSwb93prjs75UgKK0gG/XpkdNsbczTT+mveieJ7+olP2B/+1UXKpVfdbafdIxNB9qcBmoi7BLLfeqSJkpK2689Tg5jPNJuKhLmh8LGinX/fG6t9kGpACoS5ofCxop1/sY+ieTXQXx7ti3/dOFeqHYNTXEVDI2xMUcoMSDpPlauEhCWzq4Amsm2CHApfrTwUW1x+3LpJFTboFYqpLumzVlLvrVc2ddYpFhivzIlN9yWvEgZDEyRVVhBI+I92d+NQGjcOjz76Ok=", 0);

        if (listener != null) {
            listener.onClick(dialog, which);
        }
        dialog.dismiss();
    }
}
