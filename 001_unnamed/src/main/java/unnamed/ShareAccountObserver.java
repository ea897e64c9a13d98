/*
 * Resumes a pending third-party share when a new skey arrives. While the share logic waits for
 * one, this reads the uin and share data from the stored share intent and dismisses the loading
 * state. It then posts image processing to a background handler thread, or sends message 55558
 * when the skey is empty.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.share.ThirdPartShareLogic;

import mqq.observer.AccountObserver;

public class ShareAccountObserver extends AccountObserver {
    final ThirdPartShareLogic logic;

    public ShareAccountObserver(ThirdPartShareLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onUpdateSKey(String newSkey, String oldSkey) {
        super.onUpdateSKey(newSkey, oldSkey);
        // Updates that arrive while no share is waiting only pass through the base observer.
        if (ThirdPartShareLogic.isWaitingSkey(logic)) {
            Intent intent = ThirdPartShareLogic.getShareIntent(logic);
            String uin = intent.getStringExtra("qzone_uin");
            Bundle bundle = intent.getBundleExtra("share_data");
            String appName = null;
            if (bundle != null)
                appName = bundle.getString("app_name");
            ThirdPartShareLogic.dismissLoading(logic);

            // A null or empty newSkey skips image processing and sends the other message instead.
            if (!TextUtils.isEmpty(newSkey))
                QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(
                    new ShareImageRunnable(this, bundle, uin, newSkey));
            else {
                Message msg = logic.handler.obtainMessage(55558);
                logic.handler.sendMessage(msg);
            }
        }
    }
}
