package unnamed;

import android.content.DialogInterface;

import com.syteria.share.ThirdPartShareLogic;

/**
 * When the share preview closes, however it closes, a new preview may be shown again.
 */
public class ShareDismissListener implements DialogInterface.OnDismissListener {
    final ThirdPartShareLogic logic;

    public ShareDismissListener(ThirdPartShareLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ThirdPartShareLogic.setPreviewShowing(this.logic, false);
    }
}
