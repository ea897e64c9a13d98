/*
 * Dialog click listener that reaches the video manager through the handler's manager field. For
 * every button index, the call it makes is resumeVideo.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public class DialogStopClickListener implements DialogInterface.OnClickListener {

    final BaseVideoManager.ManagerHandler holder;

    public DialogStopClickListener(BaseVideoManager.ManagerHandler holder) {
        this.holder = holder;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onClick(DialogInterface dialoginterface, int which)
            {
        // The handler's manager field must be set before the dialog can be clicked.
        holder.manager.resumeVideo();
    }
}
