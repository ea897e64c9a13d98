package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.syteria.video.activity.RecordActivity;

/**
 * Run on the UI thread when the recorder hit an error it cannot go on from (camera, codec, SD
 * card): tells the user the error and closes the recorder once they confirm.
 */
public class ErrorDialogRunnable implements Runnable {

    final RecordActivity activity;

    final String message;

    public ErrorDialogRunnable(RecordActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this.activity)
                .setMessage(this.message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ErrorDialogRunnable.this.activity.quitRecording();
                    }
                })
                .show();
    }
}
