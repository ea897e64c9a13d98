/*
 * Click listener that dismisses the ActionSheetDialog it was built with; each click calls dismiss
 * on that same dialog instance.
 */
package unnamed;

import android.view.View;

import com.syteria.component.ActionSheetDialog;

public class ActionSheetDismissListener2 implements View.OnClickListener {
        final ActionSheetDialog dialog;

        public ActionSheetDismissListener2(ActionSheetDialog _dialog) {
            this.dialog = _dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }

    }
