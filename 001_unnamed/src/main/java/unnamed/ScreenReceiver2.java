/*
 * Relays screen broadcasts to the listener that ScreenObserver returns for the stored observer:
 * USER_PRESENT calls onUserPresent, SCREEN_OFF calls onScreenOff, and any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.common.event.ScreenObserver;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ScreenReceiver2 extends BroadcastReceiver {
    final ScreenObserver observer;
    private String action;

    /**
     * Private, so instances can only be made from code inside this class.
     */
    private ScreenReceiver2(ScreenObserver screenObserver) {
        this.observer = screenObserver;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is kept in a field and overwritten on every broadcast.
        this.action = intent.getAction();
        if ("android.intent.action.USER_PRESENT".equals(this.action)) {
            ScreenObserver.getListener(this.observer).onUserPresent();
            return;
        }
        if ("android.intent.action.SCREEN_OFF".equals(this.action)) {
            ScreenObserver.getListener(this.observer).onScreenOff();
        }
    }
}
