/*
 * Dialog click listener that holds a manager handler. Its onClick takes no action for any button
 * index, so a click neither resumes nor stops the video.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public class DialogCancelClickListener implements DialogInterface.OnClickListener {

    final BaseVideoManager.ManagerHandler holder;

    public DialogCancelClickListener(BaseVideoManager.ManagerHandler handler) {
        this.holder = handler;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onClick(DialogInterface dialoginterface, int which)
            {
    }
}
