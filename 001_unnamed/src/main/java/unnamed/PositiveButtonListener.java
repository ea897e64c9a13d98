package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.syteria.widget.QzoneAlertDialog;

/**
 * The right button of a QzoneAlertDialog: hands the click to the builder's positive listener as BUTTON_POSITIVE.
 * The dialog closes afterwards, as an AlertDialog does.
 */
public class PositiveButtonListener implements View.OnClickListener {
    final QzoneAlertDialog.Builder builder;
    final QzoneAlertDialog dialog;

    public PositiveButtonListener(QzoneAlertDialog.Builder builder, QzoneAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        QzoneAlertDialog.Builder.getPositiveListener(this.builder).onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
        this.dialog.dismiss();
    }
}
