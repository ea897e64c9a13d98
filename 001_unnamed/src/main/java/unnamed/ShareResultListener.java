package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.syteria.share.ThirdPartShareLogic;

import cooperation.qzone.QZoneShareManager;

/**
 * The result of a third-party share: shown in the share's result dialog, with the sharing app's
 * name from the share data.
 */
public class ShareResultListener implements QZoneShareManager.ShareResultCallBack {
    final ThirdPartShareLogic logic;

    public ShareResultListener(ThirdPartShareLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onResult(boolean success, int code, String message) {
        String appName = null;
        Intent intent = ThirdPartShareLogic.getShareIntent(this.logic);
        if (intent != null) {
            Bundle data = intent.getBundleExtra("share_data");
            if (data != null) {
                appName = data.getString("app_name");
            }
        }
        this.logic.showResultDialog(appName, success, code, message);
    }
}
