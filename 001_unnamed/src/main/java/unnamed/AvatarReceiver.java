/*
 * Listens for head-image response broadcasts and hands each intent with that exact action to the
 * image environment's task submission; null intents and other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.app.ImageEnvImpl;

public class AvatarReceiver extends BroadcastReceiver {
    final ImageEnvImpl envImpl;

    public AvatarReceiver(ImageEnvImpl imageEnvImpl) {
        this.envImpl = imageEnvImpl;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.tencent.qqhead.getheadresp".equals(intent.getAction())) {
            ImageEnvImpl.submitTask(this.envImpl, intent);
        }
    }
}
