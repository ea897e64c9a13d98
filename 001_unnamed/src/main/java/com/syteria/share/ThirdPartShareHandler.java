package com.syteria.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.data.OpenID;

import mqq.app.MobileQQ;

/**
 * Handler of a third-party share run by ThirdPartShareLogic. 55555: the local images are uploaded,
 * the share goes on with the text typed in the preview. 55556 (open id not known in time) and
 * 55557 (open id answer in obj) end the account check, whichever comes first. 55558: no skey, the
 * share failed. 999908: the share request's QZoneResult, handed to the share's result callback.
 * Messages of a cancelled share are dropped.
 */
public class ThirdPartShareHandler extends Handler {
    final ThirdPartShareLogic logic;

    public ThirdPartShareHandler(ThirdPartShareLogic logic) {
        super(Looper.getMainLooper());
        this.logic = logic;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null || ThirdPartShareLogic.isCancelled(this.logic)) {
            return;
        }
        Intent intent = ThirdPartShareLogic.getShareIntent(this.logic);
        Bundle shareData = intent != null ? intent.getBundleExtra("share_data") : null;
        switch (msg.what) {
            case 55555:
                ThirdPartShareLogic.ensureShareCallback(this.logic);
                this.logic.sendShareToQzone(intent, this.logic.pendingShareText, this.logic.shareCallback);
                return;
            case 55556:
                removeMessages(55557);
                this.logic.startQzoneShare(false);
                return;
            case 55557: {
                removeMessages(55556);
                boolean otherAccount = false;
                if (msg.obj instanceof OpenID && shareData != null) {
                    String wanted = shareData.getString("open_id");
                    if (!TextUtils.isEmpty(wanted)) {
                        otherAccount = !wanted.equals(((OpenID) msg.obj).openID);
                    }
                }
                this.logic.startQzoneShare(otherAccount);
                return;
            }
            case 55558: {
                String appName = shareData != null ? shareData.getString("app_name") : "";
                this.logic.showResultDialog(appName, false, -2, null);
                return;
            }
            case 999908: {
                if (ThirdPartShareLogic.getProgressDialog(this.logic) != null) {
                    ThirdPartShareLogic.getProgressDialog(this.logic).dismiss();
                    ThirdPartShareLogic.setProgressDialog(this.logic, null);
                }
                QZoneResult result = QZoneResult.unpack(msg);
                if (result == null) {
                    String appName = shareData != null ? shareData.getString("app_name") : "";
                    this.logic.showResultDialog(appName, false, -1, null);
                    return;
                }
                ThirdPartShareLogic.ensureShareCallback(this.logic);
                this.logic.shareCallback.onResult(result.getSucceed(), result.getReturnCode(), result.getMessage());
                return;
            }
            default:
                return;
        }
    }
}
