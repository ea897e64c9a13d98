/*
 * Handles the cancel button of the mobile-network prompt shown by QusicServiceHandler. It calls
 * stop on that handler's service and closes the dialog, and leaves the saved tips flag unset, so
 * the prompt can appear again.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class MusicMobileNetCancelListener implements
        DialogInterface.OnClickListener {

    MusicMobileNetCancelListener(QusicServiceHandler tmp) {
        handler = tmp;
        // 校验标志打开时引用 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        handler.service.stop();
        dialogInterface.dismiss();
    }

    final QusicServiceHandler handler;
}
