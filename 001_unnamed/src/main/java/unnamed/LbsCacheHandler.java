/*
 * Handler bound to the given Looper that starts a location request on the QZoneLbsCache location
 * service whenever it handles a message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.lbs.business.model.QZoneLbsCache;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class LbsCacheHandler extends Handler {
    public LbsCacheHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p/zKaXboUDKem0TurxOrsE5aL5kkvjHUmdldd+c4VP3Ahp1ATAAIBZA5sSrE7e/KcS7CGq1gjpVH",
                0);
        // Nothing in the message is read, so every message leads to this same locate call, with
        // both flags false and no listener.
        QZoneLbsCache.getInstance().getLocationService().locateWithListener(false, false, null);
    }
}
