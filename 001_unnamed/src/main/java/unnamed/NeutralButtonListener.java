package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.syteria.widget.QzoneAlertDialog;

/**
 * The left button of a QzoneAlertDialog: hands the click to the builder's neutral listener as BUTTON_NEUTRAL.
 * The dialog closes afterwards, as an AlertDialog does.
 */
public class NeutralButtonListener implements View.OnClickListener {
    final QzoneAlertDialog.Builder builder;
    final QzoneAlertDialog dialog;

    public NeutralButtonListener(QzoneAlertDialog.Builder builder, QzoneAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        QzoneAlertDialog.Builder.getNeutralListener(this.builder).onClick(this.dialog, DialogInterface.BUTTON_NEUTRAL);
        this.dialog.dismiss();
    }
}
