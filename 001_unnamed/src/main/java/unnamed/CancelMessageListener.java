/*
 * Handles a cancelled dialog. It clears the shared dialog-showing flag and, unless the manager
 * reports its dialog as shown, opens the manager's URL silently. It then clears the pending flag
 * and sends message 137, carrying the VIP level and type, to the manager's handler. Finally it
 * sets the dialog's showing field back to true. Every manager field is read and written through
 * static accessors that take the manager.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.ui.DiamondYellowOpenActivity;
import com.syteria.module.vipcomponent.ui.VipBusinessManager;
import com.syteria.proxy.vipcomponent.VipComponentProxy;
import com.syteria.proxy.vipcomponent.adapter.VipEnv;

import java.lang.reflect.Field;

import mqq.app.MobileQQ;

public class CancelMessageListener implements DialogInterface.OnCancelListener {
    final VipBusinessManager businessManager;

    public CancelMessageListener(VipBusinessManager businessManager) {
        this.businessManager = businessManager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        DiamondYellowOpenActivity.dialogShowing = false;
        VipBusinessManager vipBusinessManager = this.businessManager;
        // The silent URL open happens only when isDialogShown is false; the pending reset and the
        // message below run in both cases.
        if (!VipBusinessManager.isDialogShown(vipBusinessManager)) {
            VipBusinessManager vipBusinessManager2 = this.businessManager;
            // TextUtils.isEmpty is true for both null and "", so a null URL is written back as an
            // empty string before it is read again for the open.
            if (TextUtils.isEmpty(VipBusinessManager.getUrl(vipBusinessManager2))) {
                VipBusinessManager vipBusinessManager3 = this.businessManager;
                VipBusinessManager.setUrl(vipBusinessManager3, "");
            }
            VipBusinessManager vipBusinessManager4 = this.businessManager;
            VipEnv.openUrlSilently(VipBusinessManager.getUrl(vipBusinessManager4));
        }
        VipBusinessManager vipBusinessManager5 = this.businessManager;
        VipBusinessManager.setPending(vipBusinessManager5, false);
        // Message.obtain takes an instance from the platform pool. arg1 holds the level and arg2
        // the type, both read from the service interface at cancel time.
        Message obtain = Message.obtain();
        obtain.what = 137;
        obtain.arg1 = VipComponentProxy.INSTANCE.getServiceInterface().getVipLevel();
        obtain.arg2 = VipComponentProxy.INSTANCE.getServiceInterface().getVipType();
        VipBusinessManager vipBusinessManager6 = this.businessManager;
        // The message is built even when the manager has no handler; in that case it is simply
        // never sent.
        if (VipBusinessManager.getHandler(vipBusinessManager6) != null) {
            VipBusinessManager vipBusinessManager7 = this.businessManager;
            VipBusinessManager.getHandler(vipBusinessManager7).sendMessage(obtain);
        }
        try {
            // Mark the dialog as still showing so it stays open
            Field declaredField = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
            // The field is looked up on the dialog class's direct superclass, and setAccessible
            // allows writing it even if it is not public. Any failure, such as a missing field, is
            // only printed, and the cancel handling above has already finished by then.
            declaredField.setAccessible(true);
            declaredField.set(dialogInterface, Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
