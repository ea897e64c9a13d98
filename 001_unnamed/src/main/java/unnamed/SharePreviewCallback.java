package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.share.QzoneSharePreviewDialog;
import com.syteria.share.ThirdPartShareLogic;

import cooperation.qzone.QZoneShareManager;

/**
 * The share preview's confirm button and text: the text typed in the preview is kept as the
 * share's summary, and confirming sends the share to the feed with that summary; its result goes
 * to the given callback.
 */
public class SharePreviewCallback implements DialogInterface.OnClickListener, TextWatcher {
    final ThirdPartShareLogic logic;
    final Activity activity;
    final QZoneShareManager.ShareResultCallBack callback;

    public SharePreviewCallback(ThirdPartShareLogic logic, Activity activity, QZoneShareManager.ShareResultCallBack callback) {
        this.logic = logic;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String summary = this.logic.pendingShareText;
        if (dialog instanceof QzoneSharePreviewDialog) {
            summary = ((QzoneSharePreviewDialog) dialog).getContent();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        ThirdPartShareLogic.setPreviewShowing(this.logic, false);
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }
        this.logic.sendShareToQzone(ThirdPartShareLogic.getShareIntent(this.logic), summary, this.callback);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.logic.pendingShareText = s != null ? s.toString() : null;
    }
}
