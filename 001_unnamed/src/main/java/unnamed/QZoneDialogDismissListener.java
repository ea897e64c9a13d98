/*
 * Dialog button listener that forwards each click to the wrapped listener, if any, then dismisses
 * the dialog, with no guard against repeated clicks.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.component.QZoneDialogUtil;

public class QZoneDialogDismissListener implements DialogInterface.OnClickListener {
        final QZoneDialogUtil util;
        final DialogInterface.OnClickListener listener;

        public QZoneDialogDismissListener(QZoneDialogUtil util,
                    DialogInterface.OnClickListener listener) {
            this.util = util;
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
                listener.onClick(dialog, which);
            }

            // Dismiss runs after the delegate, so the delegate sees the dialog still open.
            dialog.dismiss();
        }

    }
