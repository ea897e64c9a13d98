/*
 * Dialog button listener that calls the wrapped listener at most once while the util's showing
 * flag stays set, then dismisses.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.component.QZoneDialogUtil;

public class QZoneDialogClickListener implements DialogInterface.OnClickListener {
        final QZoneDialogUtil util;
        final DialogInterface.OnClickListener listener;

        public QZoneDialogClickListener(QZoneDialogUtil util,
                    DialogInterface.OnClickListener listener) {
            this.util = util;
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The first click sets the flag before calling through, so later clicks are ignored
            // while it is true; nothing in this class clears it. A null delegate still dismisses.
            if (!QZoneDialogUtil.isDialogShowing(util)) {
                QZoneDialogUtil.setDialogShowing(util, true);

                if (listener != null) {
                    listener.onClick(dialog, which);
                }

                dialog.dismiss();
            }

        }

    }
