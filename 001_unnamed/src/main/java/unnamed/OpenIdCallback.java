package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.share.ThirdPartShareLogic;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.data.OpenID;

/**
 * Answer of the host to the open-id query of a share from another app: when the open id of the
 * logged-in account differs from the one the share was made for (or none is known), the login
 * dialog is shown; otherwise the share preview opens. A cancelled share is left alone.
 */
public class OpenIdCallback implements BusinessObserver {
    final ThirdPartShareLogic logic;

    public OpenIdCallback(ThirdPartShareLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onUpdate(int type, boolean isSuccess, Object data) {
        if (ThirdPartShareLogic.isCancelled(this.logic)) {
            return;
        }
        String wanted = null;
        Intent intent = ThirdPartShareLogic.getShareIntent(this.logic);
        Bundle shareData = intent != null ? intent.getBundleExtra("share_data") : null;
        if (shareData != null) {
            wanted = shareData.getString("open_id");
        }
        boolean same = isSuccess && data instanceof OpenID && !TextUtils.isEmpty(wanted)
                && wanted.equals(((OpenID) data).openID);
        this.logic.startQzoneShare(!same);
    }
}
