package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.syteria.cover.ui.activity.QZoneCoverStoreThirdTabActivity;
import com.syteria.util.JumpDetailUtil;

/**
 * Confirm button of the cover store's prompt to set covers in the full app: when the full app can
 * be started it opens its cover setting, then the dialog closes.
 */
public class ConfirmDialogPositiveListener implements DialogInterface.OnClickListener {
    final QZoneCoverStoreThirdTabActivity activity;

    public ConfirmDialogPositiveListener(QZoneCoverStoreThirdTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (JumpDetailUtil.supportJumpToQzoneSchema(activity)) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("mqzonev2://arouse/setcover?source=qq&version=1"));
            intent.setPackage("com.syteria");
            activity.startActivity(intent);
        }
        dialog.dismiss();
    }
}
