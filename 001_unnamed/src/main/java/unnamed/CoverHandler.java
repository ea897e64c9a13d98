/*
 * Handler bound to a looper chosen by the caller. On message code 1 it redraws a video cover and
 * then clears the cover's animating flag. Every other message code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoCover;

import mqq.app.MobileQQ;

public class CoverHandler extends Handler{

    final BaseVideoCover cover;

    public CoverHandler(BaseVideoCover cover, Looper looper) {
        // The looper passed in decides which thread handleMessage runs on.
        super(looper);
        this.cover = cover;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void handleMessage(Message message)
            {
        if(message.what == 1)
        {
            cover.invalidate();
            cover.animating = false;
        }
    }

}
