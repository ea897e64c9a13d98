/*
 * Dialog click listener that first passes the click, with its button index, to a wrapped listener
 * if one was given, and then dismisses the dialog. Since dismiss is the last step, the wrapped
 * listener acts before the dialog closes, and a null listener leaves only the dismiss.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class DismissOnClickListenerWrapper implements DialogInterface.OnClickListener {

    final DialogInterface.OnClickListener listener;

    public DismissOnClickListenerWrapper(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/Oo4GxMuQj4iH0KSwb93prjs75UgKK0gG/XpkdNsbczTT+mveieJ7+olP2B/+1UXKpVfdbafdIxNB9qcBmoi7BLLfeqSJkpK2689Tg5jPNJuKhLmh8LGinX/fG6t9kGpACoS5ofCxop1/sY+ieTXQXx7ti3/dOFeqHYNTXEVDI2xMUcoMSDpPlauEhCWzq4Amsm2CHApfrTwUW1x+3LpJFTboFYqpLumzVlLvrVc2ddYpFhivzIlN9yWvEgZDEyRVVhBI+I92d+Nw7Cv19Bk7kQ=", 0);

        if (listener != null) {
            listener.onClick(dialog, which);
        }
        dialog.dismiss();
    }
}
