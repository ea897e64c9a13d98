package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.syteria.util.QZLog;

/**
 * "Download" chosen in the dialog asking to install the full app: the app's page in the phone's
 * app store opens. Without an app store the failure is logged.
 */
public class QzoneDownloadClickListener implements DialogInterface.OnClickListener {
    private static final String PACKAGE_NAME = "com.syteria";

    final Context context;

    public QzoneDownloadClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            QZLog.w("QzoneDownloadClickListener", "no app store to open");
        }
    }
}
