package unnamed;

import android.view.View;

import com.syteria.widget.QzoneAlertDialog;

/**
 * The middle button of a QzoneAlertDialog given no listener: it just closes the dialog.
 */
public class NegativeDismissListener implements View.OnClickListener {
    final QzoneAlertDialog.Builder builder;
    final QzoneAlertDialog dialog;

    public NegativeDismissListener(QzoneAlertDialog.Builder builder, QzoneAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
