/*
 * Broadcast receiver that passes each intent with the action com.tencent.qqhead.getheadresp to
 * ImageEnvImpl.submitTask together with its env. Null intents and other actions are dropped.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.app.ImageEnvImpl;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 接收头像获取结果的广播
 */
public class HeadResponseReceiver extends BroadcastReceiver {
    final ImageEnvImpl env;

    public HeadResponseReceiver(ImageEnvImpl env) {
        this.env = env;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Putting the constant first in equals makes a null action give false instead of throwing.
        if (intent != null && "com.tencent.qqhead.getheadresp".equals(intent.getAction())) {
            ImageEnvImpl.submitTask(env, intent);
        }
    }
}
