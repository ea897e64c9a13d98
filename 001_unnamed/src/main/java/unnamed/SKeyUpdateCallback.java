package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.share.ThirdPartShareLogic;
import com.syteria.util.QZLog;

import cooperation.qzone.QZoneShareManager;

import java.util.ArrayList;

import mqq.observer.AccountObserver;

/**
 * Hears the host's answer to an skey refresh. The login ticket manager's refresh only logs it (the
 * host keeps the new skey, which LoginData reads). A third-party share waiting for the skey goes
 * on: its local images are uploaded with the new skey off the UI thread, the share data is given
 * the uploaded urls and the share's handler gets message 55555; without an skey it gets 55558.
 */
public class SKeyUpdateCallback extends AccountObserver {
    private static final String TAG = "SKeyUpdateCallback";

    final ThirdPartShareLogic logic;

    public SKeyUpdateCallback() {
        this(null);
    }

    public SKeyUpdateCallback(ThirdPartShareLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onUpdateSKey(final String newSkey, String oldSkey) {
        super.onUpdateSKey(newSkey, oldSkey);
        if (this.logic == null) {
            if (TextUtils.isEmpty(newSkey)) {
                QZLog.w(TAG, "skey refresh returned no skey");
            } else {
                QZLog.i(TAG, "skey refreshed");
            }
            return;
        }
        ThirdPartShareLogic.ensureHandler(this.logic);
        final Handler handler = this.logic.handler;
        final Intent intent = ThirdPartShareLogic.getShareIntent(this.logic);
        if (TextUtils.isEmpty(newSkey) || intent == null) {
            handler.sendEmptyMessage(55558);
            return;
        }
        final String uin = intent.getStringExtra("qzone_uin");
        final Bundle bundle = intent.getBundleExtra("share_data");
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new Runnable() {
            @Override
            public void run() {
                if (bundle != null) {
                    ArrayList<String> images = bundle.getStringArrayList("image_url");
                    ArrayList<String> uploaded = QZoneShareManager.processImageUrls(images, uin, newSkey, "1");
                    bundle.putStringArrayList("image_url", uploaded);
                    intent.putExtra("share_data", bundle);
                }
                handler.sendEmptyMessage(55555);
            }
        });
    }
}
