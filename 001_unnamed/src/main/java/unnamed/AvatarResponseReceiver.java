/*
 * Listens for head-response broadcasts and hands each matching Intent to ImageEnvImpl.submitTask,
 * which queues the work for the shared image environment.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.app.ImageEnvImpl;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AvatarResponseReceiver extends BroadcastReceiver {
    final ImageEnvImpl imageEnv;

    public AvatarResponseReceiver(ImageEnvImpl imageEnv) {
        this.imageEnv = imageEnv;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null Intent and any other action are ignored, so a registration that also matches
        // other actions does no harm.
        if (intent != null && "com.tencent.qqhead.getheadresp".equals(intent.getAction())) {
            ImageEnvImpl.submitTask(imageEnv, intent);
        }
    }
}
