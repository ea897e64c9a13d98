package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.syteria.widget.QzoneAlertDialog;

/**
 * The middle button of a QzoneAlertDialog: hands the click to the builder's negative listener as BUTTON_NEGATIVE.
 * The dialog closes afterwards, as an AlertDialog does.
 */
public class NegativeButtonListener implements View.OnClickListener {
    final QzoneAlertDialog.Builder builder;
    final QzoneAlertDialog dialog;

    public NegativeButtonListener(QzoneAlertDialog.Builder builder, QzoneAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        QzoneAlertDialog.Builder.getNegativeListener(this.builder).onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
        this.dialog.dismiss();
    }
}
